/*
 * Shows a login prompt built by LoginDialogBuilder and routes Facebook login results to
 * LoginCallback. onCreate builds and shows the dialog, then creates a CallbackManager and
 * registers it with LoginManager. onActivityResult forwards every result to that manager.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

/**
 * FB邀請登陸頁面
 */

public class FB_InviteLoginActivity extends Activity {
    //创建Fb_invite的登錄LoginDialogBuilder对象
    LoginDialogBuilder loginDialogBuilder;
    private CallbackManager callbackManager;


    private void builLoginDialog() {
        loginDialogBuilder = new LoginDialogBuilder(this);
        loginDialogBuilder.setTitle(getString(R.string.ivit_login_title));
        loginDialogBuilder.setMessage(getString(R.string.ivit_login_msg));
        loginDialogBuilder.setPositiveButton(null
                , new NoopClickListener(this));
        loginDialogBuilder.setNegativeButton(null
                , new FinishClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // callbackManager is created in onCreate, so it exists before any login result arrives
        // here; without this forwarding, LoginCallback would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builLoginDialog();
        loginDialogBuilder.create().show();

        //在oncreat里声明callbackmanager对象
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));

    }

}
