/*
 * Background step for pull-down refresh: reloads page 1 of topics and then sends what 0 to
 * mainHandler, or sends what 3 when nothing is loaded to refresh.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Message;

class RefreshTask implements Runnable {
	final TaoLunActivity activity;

	RefreshTask(TaoLunActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		
		if ((activity.questionModels != null) && (activity.questionModels.size() > 0)) {
			activity.canRefresh = "0";
			try {
				
				activity.refreshing = "1";
				activity.scrollPosition = activity.listView.getSelectedItemPosition();
				activity.loadQuestionPage(1);
				// Reset so the next load more asks for page 2; skipped when loadQuestionPage
				// throws.
				activity.pageNo = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 不可刷新状态
			Message msg = new Message();
			msg.what = 0;
			activity.mainHandler.sendMessage(msg);
		} else {
			// 显示是最新数据
			Message msg = new Message();
			msg.what = 3;
			activity.mainHandler.sendMessage(msg);
		}
	}
}
