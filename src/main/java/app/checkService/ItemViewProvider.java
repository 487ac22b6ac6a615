/*
 * Supplies item objects and item views; ServerListAdapter calls getItemView to build its rows.
 */
package app.checkService;

import android.os.Message;
import android.view.View;

public interface ItemViewProvider {
	public abstract Object getItemAt(int position);

	public abstract View getItemView(View convertView, Message message);
}
