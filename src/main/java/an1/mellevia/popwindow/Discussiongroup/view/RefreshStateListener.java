package an1.mellevia.popwindow.Discussiongroup.view;

/**
 * 刷新监听器，需要进行刷新时实现此接口，在onRefreshStateChange方法中返回是否刷新成功。
 * 
 */
public interface RefreshStateListener {
	/**
	 * 开始刷新，在其中进行获取数据的操作，完成后return true,如果失败，返回false
	 */
	public boolean onRefreshStateChange(DynamicListView listView,boolean refresh);
}
