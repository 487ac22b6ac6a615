/*
 * Per-row holder kept in a row view's tag, so a recycled row reuses the ImageView it already
 * found.
 */
package an1.example.testfacec;

import android.widget.ImageView;

public class ItemHolder
{
	final ItemAdapter owner;
	public ImageView icon;
	public boolean checked;

	public ItemHolder(ItemAdapter itemadapter)
	{
		super();
		owner = itemadapter;
		checked = false;
	}
}
