package an1.example.testfacec;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener
	implements android.widget.AdapterView.OnItemClickListener
{

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		activity.listAdapter.setSelectedPosition(i);
		activity.listAdapter.notifyDataSetChanged();
	}

	final MyListBuildActivity activity;

	ItemSelectListener(MyListBuildActivity mylistbuildactivity)
	{
		super();
		activity = mylistbuildactivity;
	}
}
