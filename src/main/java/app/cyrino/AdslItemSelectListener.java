/*
 * Marks a tapped row of the ADSL item list as selected: the adapter records the position and is
 * told to redraw, so the highlight moves to that row.
 */
package app.cyrino;

import android.view.View;
import android.widget.AdapterView;

import an1.itemlist.DetailListAdapter;

class AdslItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

	AdslItemSelectListener(final MycardADSL_mobile_DJ_Activity _activity, final DetailListAdapter adapter) {
		this.activity = _activity;
		this.adapter = adapter;
	}

	final MycardADSL_mobile_DJ_Activity activity;
	private final DetailListAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
		// Without this call the list keeps drawing the previous highlight.
		adapter.notifyDataSetChanged();

	}

};
