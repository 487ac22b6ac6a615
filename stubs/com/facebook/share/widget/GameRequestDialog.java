/*
 * Stand-in for the Facebook SDK's GameRequestDialog (social service, not rebuilt): shows the game
 * request screen (FacebookActivity) for a result, which the activity hands to the CallbackManager
 * that the callback was registered on. The screen is started on the main thread.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

    /** A sent game request. */
    public static final class Result {
    }

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(GameRequestContent content) {
        activity.runOnUiThread(() -> FacebookActivity.start(activity, FacebookActivity.GAME_REQUEST, content.toBundle()));
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        // Each result is empty; the SDK's GameRequestDialog.Result carries getRequestId and
        // getRequestRecipients.
        callbackManager.register(FacebookActivity.GAME_REQUEST, callback, data -> new Result());
    }
}
