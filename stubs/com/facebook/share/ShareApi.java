/*
 * Stand-in for the Facebook SDK's ShareApi (social service, not rebuilt): shares without a screen
 * for a user whose access token holds publish_actions, making up the post's id; without that
 * permission the share is an error. A test reaches the error by logging out.
 */
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public final class ShareApi {

    private ShareApi() {
    }

    /**
     * Calls back at once on the calling thread and posts nothing, where the SDK shares through
     * Graph requests.
     */
    public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getPermissions().contains("publish_actions")) {
            callback.onError(new FacebookException("publish_actions has not been granted"));
        } else {
            callback.onSuccess(new Sharer.Result(UUID.randomUUID().toString()));
        }
    }
}
