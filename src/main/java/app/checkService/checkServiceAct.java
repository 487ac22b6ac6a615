/*
 * Activity for choosing a game server. onCreate reads userName, gameCode and gameid and builds the
 * service page. One background thread then loads the stored last server, and another prepares the
 * page and downloads the server list. Worker threads post numbered messages to the handler, and
 * onMessage applies them to the UI. Choices and the back key end the activity with a status, and a
 * server choice also returns its saved "name|address|code" record. busyChecker counts running
 * network work, and back presses and choices are refused while it is nonzero.
 */
package app.checkService;

import an1.example.testfacec.R;

import an1.mellevia.popup.AccountHelper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import app.miderel.TaskCounter;
import app.evlelin.use.ResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class checkServiceAct extends Activity implements MessageReceiver {
	// 管理界面
	private View rootView = null;

	// 通讯任务计数
	TaskCounter busyChecker = null;

	// 消息处理器
	MessageHandler handler = new MessageHandler(this);

	// 服务器列表适配器
	CheckServicePage servicePage = null;

	// 服务器代号
	String[] serverCodes = null;

	// 服务器地址
	String[] serverAddresses = null;

	// 服务器名称
	String[] serverNames = null;

	// 游戏id
	String playerId = null;
	// 游戏代号
	String gameCode = null;
	// 用户名
	String userName = null;

	/**
	 * True when a stored last-server record was parsed; case 11 in ServerItemCallback checks it
	 * before reading lastServiceParts.
	 */
	boolean hasServerList = false;

	/**
	 * Name of the last server, or the no-data marker when no record is stored.
	 */
	String lastService = null;
	String[] lastServiceParts = null;

	/**
	 * Recommended server as {name, address, code}, URL-decoded from the tjsv object.
	 */
	String[] recommendedServer = null;

	// 儲存最近登陸服務器
	final String saveLastService(String name, String address, String code) {
		// Fields are joined with '|' in the order that parseLastService and ServerItemCallback
		// read back.
		String keep = name + "|" + address + "|" + code;
		new PrefsHelper().putStringIfAbsent(this, false, "MELLEVIA_LASTSERVICE_KEEP", playerId, keep);

		return keep;
	}

	// 開始請求服務器
	final void startServerFetch() {
		// Adapter setup first; it starts the list download when done. Both raise busyChecker
		// while running.
		new ServerRequestThread(this).start();
	}

	// 結果跳轉
	final void finishWithResult(int status, String result) {
		// 开始跳转
		new AccountHelper().getIntentResult(this, status, result);

		finish();
	}

	// 解析服務器記錄
	void parseLastService(String data) {
		// 重置
		if (data.equals("MELLEVIA_LASTSERVICE_KEEP_NODATA")) {
			// The marker means no record is stored; lastService then holds the marker string
			// itself.
			hasServerList = false;
			lastService = data;
		} else {
			hasServerList = true;

			// A stored "Alpha|host|A1" gives the parts {Alpha, host, A1} and lastService "Alpha".
			lastServiceParts = data.split("\\|");
			lastService = lastServiceParts[0];
		}
	}

	// 解析服務器列表JSON
	void parseServerList(JSONObject data) {
		if (data == null) {
			handler.obtainMessage(100, "JSON為空，請再次嘗試").sendToTarget();
		} else {
			try {
				JSONArray list = data.getJSONArray("list");
				// The arrays are sized from the list, so an empty list gives empty arrays and zero
				// rows.
				serverNames = new String[list.length()];
				int[] tags = new int[list.length()];
				serverCodes = new String[list.length()];
				serverAddresses = new String[list.length()];
				JSONObject tjsv = data.getJSONObject("tjsv");
				recommendedServer = new String[] { URLDecoder.decode(tjsv.getString("serverName"), "UTF-8"),
						URLDecoder.decode(tjsv.getString("serverAddress"), "UTF-8"),
						URLDecoder.decode(tjsv.getString("serverCode"), "UTF-8") };
				
				servicePage.setTuiValue(recommendedServer[0]);
				for (int i = 0; i < list.length(); i++) {
					JSONObject server = list.getJSONObject(i);
					serverNames[i] = URLDecoder.decode(server.getString("serverName"), "UTF-8");
					tags[i] = server.getInt("tag");
					serverCodes[i] = URLDecoder.decode(server.getString("serverCode"), "UTF-8");
					serverAddresses[i] = URLDecoder.decode(server.getString("serverAddress"), "UTF-8");
				}

				// A last server that is missing from the new list is removed from preferences and
				// reset to the marker, and message 104 updates the page. With no record stored,
				// the marker is what gets compared, so this branch runs as well.
				if (!containsLastService(serverNames)) {
					clearLastService();
					parseLastService("MELLEVIA_LASTSERVICE_KEEP_NODATA");
					lastServiceParts = null;

					handler.obtainMessage(104, lastService).sendToTarget();
				}

				// Data is set before the count, both from the same arrays, so rows drawn after the
				// 102 refresh read arrays of matching length.
				servicePage.getAdapter().setData(serverNames, tags);
				servicePage.getAdapter().setCount(serverNames.length);

			}
			catch (JSONException e) {
				// On either error no 102 refresh is posted, and the arrays may be only partly
				// filled.
				handler.obtainMessage(100, "JSON解析錯誤").sendToTarget();
				e.printStackTrace();
				return;
			}
			catch (UnsupportedEncodingException e) {
				handler.obtainMessage(100, "utf-8解碼錯誤").sendToTarget();
				e.printStackTrace();
				return;
			}

			handler.obtainMessage(102).sendToTarget();
		}
	}

	boolean hasServerAt(int index) {
		if (serverNames == null)
			return false;

		if (serverAddresses == null) {
			return false;
		}
		if (serverCodes == null) {
			return false;
		}
		return ((serverNames.length >= index) && (serverAddresses.length >= index) && (serverCodes.length >= index));
	}

	/**
	 * All three keys must be present; otherwise no field is read and onCreate stops before
	 * building the page.
	 */
	private boolean readArguments(Bundle bundle) {
		// 检测参数
		if (!bundle.containsKey("userName") || !bundle.containsKey("gameCode") || !bundle.containsKey("gameid")) {
			return false;
		} else {
			// 获取参数
			userName = bundle.getString("userName");
			this.gameCode = bundle.getString("gameCode");
			this.playerId = bundle.getString("gameid");
			return true;
		}
	}

	private boolean containsLastService(String[] entries) {
		for (String entry : entries) {
			if (entry.equals(lastService)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// 加载适配器页面
		servicePage = new CheckServicePage(this, rootView);
	}

	final void setThreadName(String name) {
	}

	// 服务器列表监听
	final ResultListener createItemListener() {
		return new ServerItemCallback(this);
	}

	// 最近登陸服務器
	private void startLastServiceFetch() {
		LastServiceFetchThread lastLoaderThread = new LastServiceFetchThread(this);
		lastLoaderThread.start();
	}

	// 移除最近登陸服務器
	private void clearLastService() {
		PrefsHelper ph = new PrefsHelper();
		// Removes the stored record keyed by the player ID, the same key that saveLastService
		// writes.
		ph.removeString(this, "MELLEVIA_LASTSERVICE_KEEP", playerId);
	}

	@Override
	public void onMessage(Message msg) {
		// 100 shows a toast, 101 adjusts the layout, 102 refreshes the list, 103 shows the loading
		// view when arg1 is 1 and hides it otherwise, and 104 shows a new last-server value.
		switch (msg.what) {
			case 104:
				servicePage.updateServerValue((String) msg.obj);
				break;
			case 101:
				servicePage.adjustLayout();
				break;
			case 102:
				servicePage.refresh();
				break;
			case 103:
				if (msg.arg1 == 1) {
					rootView.findViewById(R.id.mellevia_loadView_new).setVisibility(View.VISIBLE);
				} else {
					rootView.findViewById(R.id.mellevia_loadView_new).setVisibility(View.GONE);
				}
				break;
			case 100:
				Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is refused while network tasks run; otherwise status 1002 ends the activity.
		if (busyChecker.hasActiveTasks()) {
			handler.obtainMessage(100, "通訊中，請勿退出").sendToTarget();
		} else {
			// 按後退鍵跳出
			finishWithResult(1002, null);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取屏幕的长宽
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The screen size goes to ScaleManager, whose scale ServerItemHolder uses for item sizes.
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		// 设置缩放比例
		ScaleManager.getInstance().setScreenSize(screenWidth, screenHeight);

		rootView = this.getLayoutInflater().inflate(R.layout.an1_checkservice_root, null);
		this.setContentView(rootView);

		// 初始化
		busyChecker = new TaskCounter();

		Bundle args = getIntent().getExtras();
		// On missing arguments only a toast is shown; servicePage stays null and nothing is
		// fetched.
		if (!this.readArguments(args)) {
			handler.obtainMessage(100, "參數不完整，請再次登陸").sendToTarget();
		} else {
			// 创建适配器
			this.initAdapter();

			// servicePage must exist before this call, because the chain of threads started here
			// configures it.
			this.startLastServiceFetch();
		}
	}

	@Override
	public void onDestroy() {
		// Clears the task count when the activity is destroyed.
		busyChecker.reset();

		super.onDestroy();
	}

}
