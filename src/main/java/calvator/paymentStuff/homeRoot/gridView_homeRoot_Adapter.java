/*
 * Grid adapter that builds one cell per entry of data through baseRoot_totleReact and caches the
 * cells in vilist by position; with no data it reports zero items.
 */
package calvator.paymentStuff.homeRoot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import calvator.paymentStuff.baseRoot.baseRoot_totleReact;

public class gridView_homeRoot_Adapter extends BaseAdapter {
	private int type;
	private int[] data = null;
	private ArrayList<View> vilist = null;

	gridView_homeRoot_Adapter(int type) {
		this.type = type;
		vilist = new ArrayList<View>();
	}

	gridView_homeRoot_Adapter(int type, int[] data) {
		this.type = type;
		this.data = data;
		vilist = new ArrayList<View>();
	}

	public View getViewFarmeById(Context context, ViewGroup container,
			String tag, int id) {
		View vi = null;
		if (data != null) {
			// The cell is tagged "type|value", e.g. type 5 and data[id] 3 give "5|3".
			vi = new baseRoot_totleReact().homeRoot_GridView_getView(context,
					type, data[id], type + "|" + data[id]);
		}
		return vi;
	}

	@Override
	public int getCount() {
		return (data == null) ? 0 : data.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds missing cells in order up to position and never reuses convertView, so asking
		// first for position 3 builds cells 0 to 3.
		while (vilist.size() <= position) {
			buildView(parent.getContext(), null, vilist.size());
		}
		return vilist.get(position);
	}

	public View buildView(Context context, ViewGroup container, int id) {
		vilist.add(getViewFarmeById(context, container, "", id));
		return vilist.get(id);
	}
}
