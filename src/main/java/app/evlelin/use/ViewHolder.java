/*
 * Caches one row's child views, so ShowListAdapter can rebind a recycled row without searching its
 * view tree again.
 */
package app.evlelin.use;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder 
{
	final ShowListAdapter owner;
	
	public ImageView iconView;
	public ImageView backgroundView;
	public TextView textView;   
	public boolean flag;
	public Button button;

	public ViewHolder(ShowListAdapter owner)
	{
		this.owner = owner;
		flag = false;
	}
}
