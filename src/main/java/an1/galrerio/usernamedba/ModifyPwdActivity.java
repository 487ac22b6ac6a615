/*
 * Password-change screen: on submit, from the button or from the enter key on the confirmation
 * field, onSubmit reads the four fields and starts a PwdChangeTask, which runs checkInput and the
 * server call in the background. System back finishes with code 1002 and the back image with 1003,
 * both through LoginUtils.finishWithInfo. The loadingView field is shared with PwdChangeTask,
 * which toggles it during the request.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.TextSizeScaler;

/**
 * 修改密码的界面
 */
public class ModifyPwdActivity extends Activity {
    private EditText usernameEdit;
    private EditText rawPasswordEdit;
    private EditText newPasswordEdit;
    private EditText newPassword2Edit;
    View loadingView = null;

    private ImageView backButton;

    // 返回0表示校验通过，其他值为错误码
    final int checkInput(String userName, String password, String newPassword,
            String newPassword2) {
        // The codes go to LoginUtils.getErrorMessage; an empty or null username returns 1 before
        // the format check.
        if (null == userName || 0 >= userName.length()) {
            return 1;
        }
        if (!LoginUtils.isValidUsername(userName)) {
            return 5;
        }
        if (!LoginUtils.isValidPassword(password)) {
            return 6;
        }
        // Both new-password fields must be non-null and non-empty, else 8; a blank confirmation
        // field gives 8, not 2.
        if (null != newPassword && null != newPassword2
                && newPassword.length() > 0 && newPassword2.length() > 0) {
            if(!newPassword.equals(newPassword2)){
                return 2;
            }
            // Mismatch is tested first, so "abc" and "abcd" give 2 while "abc" typed twice gives
            // 7; lengths 6 to 20 pass.
            if ((newPassword.length() < 6)
                    || (newPassword.length() > 20)
                    || newPassword2.length() < 6
                    || newPassword2.length() > 20) {
                return 7;
            }
        } else {
            return 8;
        }
        return 0;
    }

    /**
     * 注册事件监听
     */
    private void initViews() {
        // 返回
        backButton = (ImageView)this.findViewById(R.id.modify_myback);
        backButton.setOnClickListener(new ModifyPwdCancelListener(this));

        // 提交请求
        Button submitBtn = (Button)this.findViewById(R.id.suremodiry);
        submitBtn.setOnClickListener(new ModifyPwdSubmitListener(this));

        usernameEdit = (EditText)this.findViewById(R.id.modify_username);
        rawPasswordEdit = (EditText)this.findViewById(R.id.modify_rawpassword);
        newPasswordEdit = (EditText)this.findViewById(R.id.modify_newpassword);
        newPassword2Edit = (EditText)this
                .findViewById(R.id.modify_newpassword2);

        // Enter in the confirmation field submits through ModifyPwdCallback, the same path as the
        // button.
        new ModifyPwdCallback(this)
                .bindKeyListener(newPassword2Edit, 0, 0, 0, null);

        TextSizeScaler.getInstance().setTextScale(usernameEdit);
        TextSizeScaler.getInstance().setTextScale(rawPasswordEdit);
        TextSizeScaler.getInstance().setTextScale(newPasswordEdit);
        TextSizeScaler.getInstance().setTextScale(newPassword2Edit);

        TextView modifyTitleView = (TextView)this
                .findViewById(R.id.changepes_titlevalue);
        TextSizeScaler.getInstance().setTextScale(modifyTitleView);

        TextSizeScaler.getInstance().setTextScale(submitBtn);

        // Must be set before any submit, since PwdChangeTask reads activity.loadingView for its
        // progress updates.
        loadingView = findViewById(R.id.mellevia_loadView_new);
        LoginUtils.bindClose(loadingView);
    }

    /**
     * Each call creates a new task, since an AsyncTask instance can only be executed once.
     */
    protected void onSubmit(View v) {
    	String userName = usernameEdit.getText().toString();
        String password = rawPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String newPassword2 = newPassword2Edit.getText().toString();
        PwdChangeTask pwdChangeTask = new PwdChangeTask(this);
        // The order must match runCheckInBackground: username, current password, new password,
        // confirmation.
        pwdChangeTask.execute(new String[]{userName, password, newPassword, newPassword2});
    }

    @Override
    public void onBackPressed() {
        LoginUtils.finishWithInfo(this, 1002, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.mellevia_loginregroot_modifypwd);
        initViews();
    }
}
