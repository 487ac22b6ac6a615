/*
 * Loading task that downloads the server list for the owner's game code and player ID. execute
 * shows the loading view and counts itself in busyChecker. It hands a successful result to
 * parseServerList or toasts an error, then releases the counter and hides the loading view.
 */
package app.checkService;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.miderel.LoadingHandler;

class ServerFetchTask extends LoadingHandler {
	final checkServiceAct owner;

	int retryCount = 0;

	ServerFetchTask(checkServiceAct owner, Context context, View container) {
		super(context, container);

		this.owner = owner;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void execute(Handler handler) {
		// 显示等待框
		owner.handler.obtainMessage(103, 1, 0).sendToTarget();

		owner.busyChecker.increment();

		owner.setThreadName("tempRunner");

		ServerListLoader serverListLoader = new ServerListLoader();
		// A return value of 0 marks success.
		if (serverListLoader.loadServerList(this.getContext(), handler, owner.gameCode, owner.playerId) == 0) {
			owner.parseServerList(serverListLoader.getServerList());
		} else {
			owner.handler.obtainMessage(100, "伺服器信息錯誤").sendToTarget();
		}

		owner.busyChecker.decrement();

		owner.handler.obtainMessage(103, 0, 0).sendToTarget();
	}

	@Override
	public void onTaskMessage(Message msg) {
	}
}
