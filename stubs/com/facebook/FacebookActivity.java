/*
 * Stand-in for the Facebook app's log-in, share, game-request and invite screens (sign-in and
 * social service, not rebuilt). LoginManager, LoginButton, ShareDialog, GameRequestDialog and
 * AppInviteDialog start it for a result with their own request codes, and the starting activity
 * hands that result to its CallbackManager. It completes at once for the one local user
 * (RESULT_OK). A test picks another outcome by handing the starting activity a result of its own:
 * RESULT_CANCELED cancels, and data with an EXTRA_ERROR message is an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_ERROR = "com.facebook.error";
    public static final int LOGIN_REQUEST = 0xface;
    public static final int SHARE_REQUEST = LOGIN_REQUEST + 1;
    public static final int GAME_REQUEST = LOGIN_REQUEST + 2;
    public static final int INVITE_REQUEST = LOGIN_REQUEST + 3;

    /** Starts this screen for a result; the request's content goes along as extras. */
    public static void start(Activity activity, int requestCode, Bundle request) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class).putExtras(request), requestCode);
    }

    /**
     * Returns no data, so nothing in the request's extras affects the outcome; the SDK's screen
     * waits for the user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
