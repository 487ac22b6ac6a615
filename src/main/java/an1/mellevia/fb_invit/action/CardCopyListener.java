/*
 * Dialog button handler that copies the card string given at construction to the clipboard through
 * the RewardTask's context, then shows a success toast; the "which" index is ignored.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

//对话框内容的响应事件
class CardCopyListener implements DialogInterface.OnClickListener {
	final RewardTask rewardTask;
	private final String card;

	CardCopyListener(RewardTask rewardTask, String cardId) {
		this.rewardTask = rewardTask;
		this.card = cardId;
	}

	/**
	 * The suppression covers the deprecated text ClipboardManager.setText call below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("------複製被點擊了------", "-----我草 複製被點擊了---");

		ClipboardManager cmb = (ClipboardManager) rewardTask.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(card);
		Toast.makeText(rewardTask.context,
				rewardTask.context.getString(R.string.invit_obtain_get_card_success),
				Toast.LENGTH_SHORT).show();
	}

}
