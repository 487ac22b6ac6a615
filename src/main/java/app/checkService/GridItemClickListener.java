/*
 * Records the tapped grid position as the selected index on the owning page's adapter. It reads
 * the adapter field directly, so init() must have set it before any tap.
 */
package app.checkService;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final CheckServicePage owner ;
	
	GridItemClickListener (CheckServicePage owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		this.owner.adapter.setSelectedIndex(position);
	}	
}
