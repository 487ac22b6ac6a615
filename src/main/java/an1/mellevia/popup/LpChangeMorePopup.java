/*
 * Popup with two tabs of trade records, each shown in its own WebView. setupPopupView finds the
 * close button, the tab buttons and the web views, wires their click listeners and posts a record
 * query for each view. Tab clicks call selectTab and hideWebViews, then make one view visible.
 * sendMessage posts open and close requests to LpChangeMoreHandler on the main looper, and that
 * handler also reloads both pages on every show. Each query carries the game code and the player's
 * session ID, and the session ID is masked in the log.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import app.totalset.GlobalConfig;
import app.totalset.Logger;
import app.evlelin.use.ResultListener;

import org.apache.http.util.EncodingUtils;

/**
 * 
 * @ClassName: LpChangeMorePopup
 * @Description: 樂點明細
 */
public class LpChangeMorePopup extends PopupHelper {
	// 弹窗容器
	View contentView = null;

	private ResultListener listener = null;

	// 标签
	Button changeButton = null;
	Button payButton = null;

	// 明細
	WebView changeWebView = null;
	WebView payWebView = null;

	private Handler handler = new LpChangeMoreHandler(this, Looper.getMainLooper());

	public LpChangeMorePopup(Context context) {
		super(context);

		getPopupWindow().setOnDismissListener(new PopupDismissListener(this));
	}

	@Override
	public View createPopupView() {
		return ((Activity) context).getLayoutInflater().inflate(R.layout.mellevia_lpmsg_web, null);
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
	 * Tab listeners call this and then make one view visible, so only the chosen tab's page shows.
	 */
	void hideWebViews() {
		changeWebView.setVisibility(View.GONE);
		payWebView.setVisibility(View.GONE);
	}

	private void loadRecordPage(WebView webView, int tabId) {
		String query = buildRecordQuery(tabId);
		webView.postUrl("https://records.example/mobile/tradeRecord/getTradeRecord.jsp", EncodingUtils.getBytes(query, "base64"));

		// RecordWebViewClient keeps any followed link inside this view.
		webView.setWebViewClient(new RecordWebViewClient(this));
	}

	private String buildRecordQuery(int tabId) {
		StringBuilder sb = new StringBuilder("todo=");
		sb.append(tabId == 1 ? "lpoint" : "gpoint");
		sb.append("&gameCode=").append(GlobalConfig.gameCode);
		sb.append("&SessionID_LP=").append(UserInfo.getInstance().getSessionIdFor(GlobalConfig.playerId));

		String query = sb.toString();
		// 日誌中不輸出會話ID
		Logger.getInstance().log("lpchangemoremsgpopwin",
				"url = " + query.substring(0, query.indexOf("&SessionID_LP=")) + "&SessionID_LP=***");
		return query;
	}

	/**
	 * The lpchangemsg2 background marks the selected button and lpchangemsg1 marks the other one.
	 */
	final void selectTab(int which) {
		// 0: 兑换明细; 1: 交易记录;
		if (which == 0) {
			changeButton.setBackgroundResource(R.drawable.lpchangemsg2);
			payButton.setBackgroundResource(R.drawable.lpchangemsg1);
		} else {
			changeButton.setBackgroundResource(R.drawable.lpchangemsg1);
			payButton.setBackgroundResource(R.drawable.lpchangemsg2);
		}
	}

	final void dismissPopup() {
		PopupWindow popup = getPopupWindow();
		if (popup.isShowing()) {
			popup.dismiss();
		}
		// This is logged even when the popup was already closed.
		Logger.getInstance().log("mywonpopwin", "关闭弹窗");
	}

	/**
	 * contentView comes from AccountHelper.lay_frem, not from v, and is the anchor later passed to showAtLocation.
	 */
	void initViews(View v) {
		AccountHelper api = new AccountHelper();
		contentView = api.lay_frem(context);

		// 关闭按钮
		v.findViewById(R.id.mellevia_baidusdk_statictitle_img).setOnClickListener(new ClosePopupClickListener(this));

		// 标签
		changeButton = (Button) v.findViewById(R.id.lpchange_msgcha_but);
		changeButton.setOnClickListener(new ChangeTabClickListener(this));

		payButton = (Button) v.findViewById(R.id.lpchange_msgpay_but);
		payButton.setOnClickListener(new PayTabClickListener(this));

		// 明細
		changeWebView = (WebView) v.findViewById(R.id.lpchange_msgweb_cha);
		payWebView = (WebView) v.findViewById(R.id.lpchange_msgweb_pay);

		// Both pages are posted at setup, so switching tabs only toggles visibility and sends no
		// new request.
		loadRecordPage(changeWebView, 0);
		loadRecordPage(payWebView, 1);
	}

}
