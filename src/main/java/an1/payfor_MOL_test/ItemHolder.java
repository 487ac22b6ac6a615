/*
 * View holder that caches one list row's text and image views; PayItemAdapter stores it as the
 * row's tag.
 */
package an1.payfor_MOL_test;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder 
{	
	public TextView itemText;
	public ImageView itemImage;
	final PayItemAdapter adapter;
	  
	public ItemHolder(PayItemAdapter holder) {
		this.adapter = holder;
	}
}
