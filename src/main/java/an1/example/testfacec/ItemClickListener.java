/*
 * Click listener that looks up the clicked icon's map entry using the key stored in the icon's
 * tag. It posts that entry to the adapter's handler as message 2.
 */
package an1.example.testfacec;

import android.view.View;

class ItemClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Object data = adapter.itemMap.get((String) view.getTag());
		adapter.handler.obtainMessage(2, data).sendToTarget();
	}

	final ItemAdapter adapter;

	ItemClickListener(ItemAdapter itemadapter)
	{
		super();
		adapter = itemadapter;
	}
}
