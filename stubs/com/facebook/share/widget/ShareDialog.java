/*
 * Stand-in for the Facebook SDK's ShareDialog (social service, not rebuilt): shows the share
 * screen (FacebookActivity) for a result, which the activity hands to the CallbackManager that the
 * callback was registered on. Links and photos can both be shown.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Always true here; the SDK's canShow checks whether the dialog can show that content
        // type.
        return true;
    }

    public void show(ShareContent content) {
        FacebookActivity.start(activity, FacebookActivity.SHARE_REQUEST, content.toBundle());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(FacebookActivity.SHARE_REQUEST, callback,
                data -> new Sharer.Result(UUID.randomUUID().toString()));
    }
}
