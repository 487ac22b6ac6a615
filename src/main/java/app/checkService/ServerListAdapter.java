/*
 * Base list adapter whose row count comes from setCount rather than from items. Its getView asks
 * the ItemViewProvider for a view but returns the convertView it was given. getItem always returns
 * null, and each item id is its position.
 */
package app.checkService;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ServerListAdapter extends BaseAdapter {
	private ItemViewProvider listener = null;
	private int count = 0;
	private int selectedIndex = -1;

	public ArrayList items = new ArrayList();

	public ServerListAdapter(ItemViewProvider provider) {
		setListener(provider);
	}

	public ItemViewProvider getListener() {
		return this.listener;
	}

	public void setListener(ItemViewProvider provider) {
		this.listener = provider;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		listener.getItemView(convertView, null);

		return convertView;

	}
}
