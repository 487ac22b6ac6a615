package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

//对话框内容的响应事件
class CardCopyListener implements DialogInterface.OnClickListener {
	final RewardTask activity;
	private final String card;

	CardCopyListener(RewardTask activity, String cardId) {
		this.activity = activity;
		this.card = cardId;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("------複製被點擊了------", "-----我草 複製被點擊了---");

		ClipboardManager cmb = (ClipboardManager) activity.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(card);
		Toast.makeText(activity.context,
				activity.context.getString(R.string.invit_obtain_get_card_success),
				Toast.LENGTH_SHORT).show();
	}

}
