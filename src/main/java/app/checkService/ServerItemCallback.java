/*
 * Handles choices on the server page for checkServiceAct and refuses every action with a toast
 * while busyChecker counts active network tasks. Each server choice is saved as the last service
 * and returned with status 1000. Status 10 returns 1003 so the user can switch account.
 */
package app.checkService;

import app.evlelin.use.ResultListener;

class ServerItemCallback implements ResultListener {
	final checkServiceAct owner;

	ServerItemCallback(checkServiceAct owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int status, String result, Object contentView) {
		// 通讯中，不可退出
		if (owner.busyChecker.hasActiveTasks()) {
			owner.handler.obtainMessage(100, "通訊中，請勿退出").sendToTarget();
			return;
		}

		switch (status) {
			case 1000:
				// 玩家选择某个服务器
				String[] clickData = result.split("\\|");
				// The tag has the form "checkservice_item_id|<position>", so
				// "checkservice_item_id|4" gives position 4.
				int position = Integer.valueOf(clickData[1]);
				// 检查服务器是否有效
				if (!owner.hasServerAt(position)) {
					return;
				}

				// 儲存最後登陸服務器
				String keep = owner.saveLastService(owner.serverNames[position], owner.serverAddresses[position], owner.serverCodes[position]);
				
				// 開始跳轉
				owner.finishWithResult(1000, keep);

				break;
			case 12:
				// 换服登陸
				if (owner.recommendedServer != null && owner.recommendedServer.length == 3) {
					// 儲存換服登陸服務器
					keep = owner.saveLastService(owner.recommendedServer[0], owner.recommendedServer[1], owner.recommendedServer[2]);

					// 開始跳轉
					owner.finishWithResult(1000, keep);
				}

				break;
			// hasServerList becomes true only after a stored record was parsed, so
			// lastServiceParts has been set when this case reads it.
			case 11:
				// 上次登陸服務器
				if (owner.hasServerList) {
					// 儲存最近登陸服務器
					keep = owner.saveLastService(owner.lastServiceParts[0], owner.lastServiceParts[1], owner.lastServiceParts[2]);

					// 開始跳轉
					owner.finishWithResult(1000, keep);
				}

				break;
			case 10:
				// 切换帐号
				owner.finishWithResult(1003, null);

				break;

		}
	}
}
