/*
 * Background step for pull-up load more: fetches the next page of topics, or tells mainHandler
 * with what 4 that no pages remain.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Message;

class LoadMoreTask implements Runnable {
	final TaoLunActivity activity;

	LoadMoreTask(TaoLunActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		int pageCount = 0;
		try {			
			// Page count is totalCount/8 rounded up, e.g. 17 gives 3 and 16 gives 2; with
			// totalCount 0 it stays 0, so the what 4 branch runs.
			if(TaoLunActivity.totalCount%8 == 0){
				pageCount = TaoLunActivity.totalCount/8;
			}else if(TaoLunActivity.totalCount % 8 >0){
				pageCount = TaoLunActivity.totalCount/8 + 1;//总页数
			}
			
			if(activity.pageNo < pageCount){				
				activity.pageNo = activity.pageNo+1;//页码先加一再载入数据
			
			activity.loadingMore = "1";
			activity.selection = activity.listView.getLastVisiblePosition();
			activity.loadQuestionPage(activity.pageNo);
			}else{
				Message msg = new Message();
				msg.what = 4;
				activity.mainHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
