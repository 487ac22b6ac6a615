/*
 * Caches one row's icon, background, title and button views so a recycled row skips findViewById;
 * owner holds the creating DetailListAdapter.
 */
package an1.itemlist;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * an1_listshow_n
 * 
 */

public class DetailViewHolder {
	public ImageView iconImage;
	public ImageView backgroundImage;
	public TextView titleText;
	public Button actionButton;
	public boolean ready;
	final DetailListAdapter owner;

	public DetailViewHolder(DetailListAdapter parent) {
		owner = parent;
		ready = false;
	}
}
