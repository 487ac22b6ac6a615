/*
 * Marks a tapped row of the PayPal item list as selected: the adapter records the position and is
 * told to redraw, so the highlight moves to that row.
 */
package app.cyrino;

import android.view.View;
import android.widget.AdapterView;

import an1.itemlist.DetailListAdapter;

class PaypalItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

	PaypalItemSelectListener(final Paypal_mobile_Activity _activity, final DetailListAdapter adapter) {
		this.activity = _activity;
		this.adapter = adapter;
	}

	final Paypal_mobile_Activity activity;

	private final DetailListAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
		// Without this call the list keeps drawing the previous highlight.
		adapter.notifyDataSetChanged();

	}

};
