/*
 * Stand-in for the Facebook SDK's AppInviteDialog (social service, not rebuilt): shows the invite
 * screen (FacebookActivity) for a result, which the activity hands to the CallbackManager that the
 * callback was registered on; a completed invite answers the data the screen sent back.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    /** A completed app invite, with the data it answered. */
    public static final class Result {

        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    private final Activity activity;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(AppInviteContent content) {
        FacebookActivity.start(activity, FacebookActivity.INVITE_REQUEST, content.toBundle());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(FacebookActivity.INVITE_REQUEST, callback,
                data -> new Result(data == null || data.getExtras() == null ? new Bundle() : data.getExtras()));
    }
}
