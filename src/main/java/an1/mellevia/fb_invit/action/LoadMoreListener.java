/*
 * Called by CreatMyGridView when an idle scroll ends at the last item.
 */
package an1.mellevia.fb_invit.action;

public interface LoadMoreListener {
    void onLoadMore();
}
