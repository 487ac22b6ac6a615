/*
 * Send button handler for the card dialog; only dialog id 1 acts, copying the activity's current
 * card to the clipboard.
 */
package an1.mellevia.loginBinding;

import android.view.View;

//弹出对话框中的内容，点击复制按钮就调用copyCard,之后弹出提示
class CardDialogClickListener implements View.OnClickListener {
	final LoginBindingActivity activity;
	private final int dialogType;

	CardDialogClickListener(LoginBindingActivity activity, int dialogType) {
		this.activity = activity;
		this.dialogType = dialogType;
	}

	@Override
	public void onClick(View v) {
		switch (dialogType) {
		case 1:
			activity.copyCard(activity.card);
			break;

		default:
			break;
		}
	}

}
