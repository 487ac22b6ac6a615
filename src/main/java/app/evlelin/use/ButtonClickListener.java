/*
 * Turns a row-button click into a message sent to the adapter's handler: what is 3, and obj is the
 * ContentItem stored under this row's key.
 */
package app.evlelin.use;

import app.totalset.Logger;

import android.os.Message;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener
{
	final ShowListAdapter owner;
	String key;
	public ButtonClickListener(ShowListAdapter owner, String key)
	{
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onClick(View v)
	{
		Message m = new Message();
		ContentItem oItem = (ContentItem)owner.data.get(key);
		
		m.what = 3;
		m.obj = oItem;
		owner.handler.sendMessage( m );
		
		Logger.getInstance().log("MyAdapter_onClick", key);
		Logger.getInstance().log("click", key);
	}
}
