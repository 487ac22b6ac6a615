/*
 * Receives completion messages on the thread that created it and closes the list's refresh header
 * or load-more footer. What 0 and 3 end a refresh, 1 and 4 end a load more, and 3 and 4 also show
 * a toast; any other code goes to the base Handler.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RefreshHandler extends Handler {
	final TaoLunActivity activity;

	RefreshHandler(TaoLunActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg)
    {
            if (msg.what == 0)
            {
                    // The adapter is notified only when refreshMode is 1; otherwise the header
                    // just closes.
                    if(activity.refreshMode == 1)
                    {
                            activity.commentAdapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
            }
            else
            {
                    if(msg.what == 1)
                    {
                            activity.listView.onMoreComplete();
                    }
                    else
                    {
                            // What 4 comes from LoadMoreTask when the last page is already loaded.
                            if (msg.what == 4)
                            {
                                    activity.listView.onMoreComplete();
                                    Toast.makeText(  activity, "沒有更多數據！", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                    // What 3 comes from RefreshTask when no topics are loaded yet.
                                    if (msg.what == 3)
                                    {
                                            activity.listView.onRefreshComplete();
                                            Toast.makeText(activity, "已是最新数据！",
                                            		Toast.LENGTH_LONG).show();
                                    }
                                    else
                                    {
                                            super.handleMessage(msg);
                                    }
                            }

                    }

            }
    }

	

}
