/*
 * Stand-in for the Facebook SDK's LoginButton (sign-in service, not rebuilt): a button that, when
 * clicked, logs in through LoginManager with the read permissions it was given, from the activity
 * it is shown in.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {

    private List<String> readPermissions = Arrays.asList();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Log in with Facebook");
        }
        // A click always logs in, even when a user is signed in; the SDK's button offers to log
        // out then.
        setOnClickListener(view -> LoginManager.getInstance().logInWithReadPermissions(activity(), readPermissions));
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = Arrays.asList(permissions);
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
