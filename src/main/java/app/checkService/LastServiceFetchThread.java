/*
 * Background thread that reads the player's stored last server, parses it into the owner and then
 * starts the server request.
 */
package app.checkService;

//查找最近登陸服務區
class LastServiceFetchThread extends Thread {
	final checkServiceAct owner;

	LastServiceFetchThread(checkServiceAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PrefsHelper pref = new PrefsHelper();
		String data = pref.getString(this.owner, "MELLEVIA_LASTSERVICE_KEEP", this.owner.playerId);

		this.owner.parseLastService(data);
		// 開始請求服務器
		this.owner.startServerFetch();
	}
}
