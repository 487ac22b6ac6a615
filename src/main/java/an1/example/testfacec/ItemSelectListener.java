/*
 * List item listener that records the clicked position as the adapter's selection and then
 * notifies the adapter, so the list redraws with the new selection.
 */
package an1.example.testfacec;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener
	implements android.widget.AdapterView.OnItemClickListener
{

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		activity.listAdapter.setSelectedPosition(position);
		activity.listAdapter.notifyDataSetChanged();
	}

	final MyListBuildActivity activity;

	ItemSelectListener(MyListBuildActivity mylistbuildactivity)
	{
		super();
		activity = mylistbuildactivity;
	}
}
