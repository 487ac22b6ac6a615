/*
 * Holds a grid cell's text and image views together with the adapter that owns the cell.
 */
package app.checkService;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView textView;
	public ImageView imageView;

	final ServerListViewAdapter owner;
	
	public ViewHolder(ServerListViewAdapter owner) {
		super();
		this.owner = owner;
	}
}
