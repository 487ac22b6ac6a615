/*
 * Countdown popup driven by messages posted to a main-looper handler. sendMessage queues open or
 * close requests. Opening shows the popup over the anchor built in initViews and starts a
 * one-second Timer. Closing goes through CountdownDismissListener, which stops the timer and
 * reports to the listener set by setListener.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.evlelin.use.ResultListener;
import app.totalset.ScreenScaler;

import java.util.Timer;

public class CountdownPopup extends PopupHelper {
	// 弹窗容器
	View contentView = null;

	TextView countdownText = null;

	private ResultListener listener = null;

	// 關閉彈窗
	boolean dismissing = false;

	private Timer timer = null;

	Handler handler = new CountdownHandler(this, Looper.getMainLooper());

	void initViews(View v) {
		getPopupWindow().setAnimationStyle(R.style.PopupAnimation_noleave);

		AccountHelper api = new AccountHelper();
		// The anchor later passed to showAtLocation comes from AccountHelper, not from the
		// inflated view v.
		contentView = api.lay_frem(context);

		countdownText = (TextView) v.findViewById(R.id.lpchange_timecount);
		countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.getInstance().computeScaledTextSize(countdownText.getTextSize()));
		countdownText.setText(String.valueOf(60/30));
	}

	public CountdownPopup(Context context) {
		super(context);

		getPopupWindow().setOnDismissListener(new CountdownDismissListener(this));
	}

	@Override
	public View createPopupView() {
		return ((Activity) context).getLayoutInflater().inflate(R.layout.mellevia_lpchange_outpopwin, null);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void sendMessage(int arg) {
		// 0-關閉彈窗； 1-打開彈窗
		handler.obtainMessage(0, arg, 0).sendToTarget();
	}

	@Override
	public void setupPopupView(View contentView) {
		initViews(contentView);
	}

	/**
	 * Requires setListener to have been called first; it always reports status 0 with an empty
	 * string.
	 */
	final void notifyClosed() {
		listener.onResult(0, "", null);
	}

	final void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new CountdownTask(this), 1000, 1000);
		}
	}

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
		}

		// The field is cleared so the next startTimer builds a new Timer, because a cancelled
		// Timer cannot schedule tasks again.
		timer = null;
	}
}
