/*
 * Background thread that gives the service page its callback, user name and last service, posts
 * 101 for layout and then starts the server-list fetch, counting itself in busyChecker meanwhile.
 */
package app.checkService;

//请求服务器
class ServerRequestThread extends Thread {
	final checkServiceAct owner;

	ServerRequestThread(checkServiceAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.busyChecker.increment();

		owner.servicePage.setCallback(owner.createItemListener());
		owner.servicePage.setNameValue(owner.userName);
		owner.servicePage.setServerValue(owner.lastService);
		owner.servicePage.init();

		owner.handler.obtainMessage(101).sendToTarget();

		new ServerFetchTask(owner, owner, null).startLoad();

		owner.busyChecker.decrement();
	}
}
