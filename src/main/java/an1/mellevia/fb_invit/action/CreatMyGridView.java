/*
 * Two-column grid that is its own scroll listener and asks a LoadMoreListener for more data when
 * scrolling stops at the end of the list. onScroll records the position and onScrollStateChanged
 * decides whether to load. The loading flag blocks repeat requests until resetLoading clears it.
 */
package an1.mellevia.fb_invit.action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

//上拉加載更多
public class CreatMyGridView extends GridView implements AbsListView.OnScrollListener {
    /**
     * 滚动的时候，最后一个可见条目，在adapter当中条目的的位置
     */
    int lastVisibleItem = 0;
    /**
     * adapter中条目的总数
     */
    int totalItemCount = 0;
    private LoadMoreListener loadListener; //加载更多的监听器
    boolean loading = false;//加载更多，true表示正在加载

    public CreatMyGridView(Context context, AttributeSet atts) {
        super(context, atts);
        initView(context);
    }

    public CreatMyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * A grid has a single scroll listener, so a later setOnScrollListener call elsewhere would
     * replace this one and stop load-more.
     */
    private void initView(Context context) {
        this.setOnScrollListener(this);
        //设置列数与间距
        this.setNumColumns(2);
        this.setHorizontalSpacing(8);
        this.setVerticalSpacing(8);
    }

    /**
     * 设置是否在加载的状态
     */
    public void resetLoading() {
        loading = false;
        invalidate();

    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // This is one past the last visible index, so it equals the item count only at the bottom:
        // first 10 plus 10 visible with 20 items gives 20 == 20.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断滚动到底部
        if (lastVisibleItem == totalItemCount) {
            //判断当前状态的时候能否加载
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loading) {
                //设置为加载状态
                loading = true;
                //提供加载数据（请求第二页数据）
                loadListener.onLoadMore();
            }
        }
    }

    /**
     * 设置加载更多监听器
     */
    public void setOnLoadListener(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }


}
