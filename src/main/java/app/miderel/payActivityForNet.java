package app.miderel;

import an1.example.testfacec.R;
import an1.mellevia.popup.BiliChangePopup;
import an1.mellevia.popup.CountdownPopup;
import an1.mellevia.popup.JumpPopup;
import an1.mellevia.popup.LpChangeMorePopup;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;
import an1.mellevia.popwindow.kefuservice.KefuActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.checkService.PrefsHelper;
import app.totalset.ScreenScaler;

public class payActivityForNet extends Activity implements MessageReceiver
{
	// ======================
	MessageHandler handler = new MessageHandler(this);

	private View rootView;
	View payView;
	View tryPlayView;

	private LpChangePanel lpChangePanel = null;

	private TryPlayPanel tryPlayPanel = null;

	private boolean firstResume = true;

	private TaskCounter taskCounter = null;

	private void showLoading(int type)
	{
		if (loadingView == null)
		{
			loadingView = rootView.findViewById(R.id.mellevia_loadView_new);//获得加载界面
			loadingView.findViewById(R.id.mellevia_new_loadingview_rootlayout).setOnClickListener(new LoadingClickListener(this));
		}
		if (loadingView != null)
		{
			if (type == 1)
			{
				loadingView.setVisibility(View.VISIBLE);
			}
			else
			{
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	void startLogin(int prog, int cancelPart)
	{
		LoadingHandler handler = new SessionIdTask(this, this, payView);
		handler.onProgress(prog, cancelPart);
		handler.startLoad();
	}

	private void runGc()
	{
		System.gc();
	}

	boolean canPay = true;

	// ==========

	private View loadingView;

	final void showPopup(int type, int index, String message)
	{
		PopupWindow popup = getPopup();
		switch (type)
		{
		case 0:
			if (popup.isShowing())
			{
				popup.dismiss();
			}
			break;
		case 1:
			// Fall through
			if (!popup.isShowing())
			{
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
		case 2:
			if (!popup.isShowing())
			{
				jumpPopup.postMessage(index, message);
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
			break;
		case 3:
			if (!popup.isShowing())
			{
				jumpPopup.postMessage(index, message);
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
			break;
		}
	}

	final void showPopupMessage(String message)
	{

	}

	// ----------------------
	void finishWithResult(int status, Object data)
	{
		// ==========
		String result = null;
		if (status == 1000)
		{
			result = (String) data;
		}

		// ==========
		new AccountHelper().getIntentResult(this, status, result);
		handler.obtainMessage(5).sendToTarget();
		finish();

	}

	void startTryPlay(String name, String pass)
	{
		PrefsHelper exchPrefs = new PrefsHelper();
		exchPrefs.putStrings(this, "TRYPLAY_GETDBDATA_KEEPNAME", new String[]
		{ "TRYPLAY_GETDBDATA_TILEDUSERNAME", "TRYPLAY_GETDBDATA_TILEDPASSWORD" }, new String[]
		{ name, pass });

		AccountHelper api = new AccountHelper();
		api.saveName(this, true, name, pass);

	}
	void trackTask(boolean started)
	{
		if (taskCounter.updateAndCheck(started))
		{
			handler.obtainMessage(8, 1, 0).sendToTarget();
		}
		else
		{
			handler.obtainMessage(8, 0, 0).sendToTarget();
		}
	}
	boolean checkSession(String sessionId)
	{
		boolean ok = true;
		if (sessionId == null || sessionId.length() == 0)
		{// 无效检查
			startLogin(1, 0);
			handler.obtainMessage(2, "ssionid 過期，請重新進入").sendToTarget();
			ok = false;
		}
		return ok;
	}
	private void initPayPanel()
	{
		// 初始化面板
		lpChangePanel.setCallback(new PayCommandDispatcher(this));

		// 绑定面板参数
		handler.obtainMessage(6).sendToTarget();

		// 刷新點數
		new LoadBalanceThread(this).start();

	}

	// 提交查詢结果
	final void startAccountUpgrade(String credentials)
	{
		LoadingHandler handler = new PayLoginLoadingHandler(this, this, payView);
		handler.onEvent(0, 0, 0, credentials);
		handler.startLoad();
	}

	private void startLoad()
	{
		new FetchInfoTask(this, this, payView).startLoad();
	}

	// 向伺服器檢查sessionId
	final void startSessionCheck()
	{
		new CheckSessionTask(this, this, payView).startLoad();
	}

	final void startRecharge()
	{
		if (!canPay)
		{
			handler.obtainMessage(13).sendToTarget();
		}
		else
		{
			new PointExchangeTask(this, this, payView).startLoad();
		}
	}
	private PopupWindow popupWindow = null;
	private JumpPopup jumpPopup = null;

	// App Control Access
	PopupWindow getPopup()
	{
		if (popupWindow == null)
		{
			JumpPopup popup = new JumpPopup(this);
			popup.setListener(new ButtonCallback(this));
			popupWindow = popup.getPopupWindow();
			jumpPopup = popup;
		}
		return popupWindow;
	}

	final boolean isCalling()
	{
		boolean running;
		if (taskCounter.hasActiveTasks())
		{
			handler.obtainMessage(2, "通訊中，請勿退出").sendToTarget();
			running = true;
		}
		else
		{
			running = false;
		}
		return running;
	}

	private BiliChangePopup biliChangePopup = null;
	private LpChangeMorePopup lpChangeMorePopup = null;
	private CountdownPopup countdownPopup = null;

	// Access to class pop-up settings
	final BiliChangePopup getBiliChangePopup()
	{
		if (biliChangePopup == null)
		{
			biliChangePopup = new BiliChangePopup(this);
			biliChangePopup.setListener(new NullDialogCallback(this));
		}
		return biliChangePopup;
	}

	final LpChangeMorePopup getLpChangeMorePopup()
	{
		if (lpChangeMorePopup == null)
		{
			lpChangeMorePopup = new LpChangeMorePopup(this);
			lpChangeMorePopup.setListener(new NullResultCallback(this));
		}
		return lpChangeMorePopup;
	}

	final CountdownPopup getCountdownPopup()
	{
		if (countdownPopup == null)
		{
			countdownPopup = new CountdownPopup(this);
			countdownPopup.setListener(new PayLoginCallback(this));
		}
		return countdownPopup;
	}

	final void startLoadData()
	{
		startLoad();
	}

	// 檢查面板狀態
	final void checkLpPoint()
	{
		if (UserInfo.getInstance().getStatus() == -1)
		{
			handler.obtainMessage(2, "儲值項錯誤，請再次嘗試").sendToTarget();
		}
		else
		{
			if (UserInfo.getInstance().getStatus() <= UserInfo.getInstance().getRemainingPoints())
			{
				handler.obtainMessage(7, 0, 0).sendToTarget();
				startRecharge();
			}
			else if (UserInfo.getInstance().getStatus() > UserInfo.getInstance().getRemainingPoints())// 不足
			{
				showPopup(2, 1, this.getResources().getString(R.string.lpchange_lesslpoint));
			}
		}
	}

	private void resetState()
	{
		showPopup(0, 0, "");
		getLpChangeMorePopup().sendMessage(0);
		getBiliChangePopup().postState(0);
		getBiliChangePopup().postState(0);

	}
	private void showPayError()
	{
		AlertDialog.Builder payDialog = new AlertDialog.Builder(this);
		payDialog.setTitle(getResources().getText(R.string.lpchange_payerrormsgtitle));
		payDialog.setMessage(getResources().getText(R.string.lpchange_payerror));
		payDialog.setPositiveButton(getResources().getText(R.string.lpchange_payerrormsgleft), new BackClickListener(this));
		payDialog.setNegativeButton(getResources().getText(R.string.lpchange_payerrormsgright), new ExitClickListener(this));
		payDialog.create().show();
	}

	// =============在線客服==============
	final void openKefu()
	{
		Intent i = new Intent(this, KefuActivity.class);
		startActivity(i);
	}

	// Message processing
	@Override
	public void onMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
		{
			lpChangePanel.setTitle((String) msg.obj);
			break;
		}
		case 1:
		{
			lpChangePanel.setServiceText(msg.arg1, (String) msg.obj);
			break;
		}
		case 2:
		{
			String text = (String) msg.obj;
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			break;

		}
		case 3:
		{
			// 刷新面板
			lpChangePanel.refreshBalance();
			break;
		}
		case 4:
		{
			View view = (View) msg.obj;
			view.setEnabled(msg.arg1 == 1);
			break;
		}
		case 5:
		{
			resetState();
			break;
		}
		case 6:
		{
			// 绑定面板参数
			lpChangePanel.refresh();
			break;
		}
		case 7:
		{
			if (lpChangePanel == null)
				break;
			if (msg.arg1 == 0)
				lpChangePanel.disableButtons();
			else
				lpChangePanel.enableButtons();
			break;
		}
		case 8:
		{
			showLoading(msg.arg1);
			break;
		}
		case 9:
		{
			// 绑定面板参数
			tryPlayPanel.refresh();
			break;
		}
		case 10:
		{
			View view = (View) msg.obj;
			int visibility = (msg.arg1 == 1 ? View.VISIBLE : View.INVISIBLE);
			view.setVisibility(visibility);
			break;
		}
		case 11:
		{
			showPopup(msg.arg1, msg.arg2, (String) msg.obj);
			break;
		}
		case 12:
			if (lpChangePanel != null)
				lpChangePanel.setTryPayText((String) msg.obj);
			break;
		case 13:
			showPayError();
			break;
		}
	}

	public void onCancelClick()
	{
		if (!isCalling())
			finishWithResult(1003, null);
	}
	@Override
	public void onBackPressed()
	{
		if (!isCalling())
			finishWithResult(1002, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		ScreenScaler.getInstance().setScreenSize(this.getWindowManager().getDefaultDisplay().getWidth(),
				this.getWindowManager().getDefaultDisplay().getHeight());

		// ==========
		rootView = this.getLayoutInflater().inflate(R.layout.an1_newlpchange_layoutroot, null);
		this.setContentView(rootView);

		// 加载游戏信息
		AccountHelper api = new AccountHelper();

		boolean playInfo = api.getg_ParamWill(getIntent().getExtras());

		// ==========
		if (!playInfo)
		{
			Toast.makeText(this, "数据不完整，请再次进入啊", Toast.LENGTH_SHORT).show();
			finishWithResult(1001, null);
			return;
		}

		// 初始化 handlers
		taskCounter = new TaskCounter();

		initViews();
	}

	@Override
	public void onDestroy()
	{
		handler.obtainMessage(7, 1, 0).sendToTarget();
		handler.obtainMessage(8, 0, 0).sendToTarget();
		// ==========
		new AccountHelper().save_clear();
		runGc();

		super.onDestroy();
	}

	private void initViews()
	{
		payView = rootView.findViewById(R.id.mellevia_newlpchange_paynow);// 儲值画面
		lpChangePanel = new LpChangePanel(this, payView);// 画面组建添加

		initPayPanel();

	}

	@Override
	public void onPause()
	{
		super.onPause();
		System.gc();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		resumeCheck();
		System.gc();
	}

	private void resumeCheck()
	{
		// 刚进入，还不是充值画面.
		if (firstResume)
		{
			firstResume = false;
			return;// 立即返回
		}

		// 退出充值画面施行检查操作
		startSessionCheck();
	}

	final void initTryPlayPanel()
	{
		if (tryPlayPanel == null)
		{
			tryPlayView = rootView.findViewById(R.id.mellevia_newlpchange_tryplay);
			tryPlayPanel = new TryPlayPanel(this, tryPlayView);
			tryPlayPanel.setCallback(new PayStatusListener(this));
			handler.obtainMessage(9).sendToTarget();
		}
		handler.obtainMessage(10, 1, 0, tryPlayView).sendToTarget();
		handler.obtainMessage(10, 0, 0, payView).sendToTarget();
	}
}
