/*
 * List adapter for pay options. Each row shows the item name and an icon picked by the pay-way
 * number of the provider's String[] item. Rows are recycled through an ItemHolder stored as the
 * view tag.
 */
package an1.payfor_MOL_test;

import app.checkService.ItemViewProvider;
import app.checkService.ServerListAdapter;

import an1.example.testfacec.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PayItemAdapter 
extends ServerListAdapter 
{

	PayItemAdapter(ItemViewProvider provider) {
		super(provider);
	}

	/**
	 * Maps pay way 0 to the lunqimolpaymolwallet drawable and 1 to lunqimolpaymolpin; any other
	 * value gives -1.
	 */
	private int getIconResource(int payWay) 
	{
		
		int iconResource;
		
		switch (payWay) 
		{
		
			case 0:
				
				iconResource = R.drawable.lunqimolpaymolwallet;
				
				break;
    		
			case 1:
				
				iconResource = R.drawable.lunqimolpaymolpin;
				
				break;
    		
    		default:
    			iconResource = -1;
    			break;
		}
		
		return iconResource;
	}
	
	
	public View getView(int position, View convertView,ViewGroup parent) 
	{
		
		View itemView = null;
		ItemHolder holder = null;

		if (convertView == null) 
		{
			// New rows come from the provider; when it returns null, that null goes straight back
			// to the list.
			itemView = getListener().getItemView(convertView,null);
		
			if(itemView == null) 
			{
				return itemView;
			} 
			else 
			{
				holder = new ItemHolder(this);
				
				holder.itemText = ((TextView) itemView.findViewById(R.id.an1_checkservice_itemtext));
		    
				holder.itemImage = ((ImageView) itemView.findViewById(R.id.an1_checkservice_itemimg));
		        
				itemView.setTag(holder);	
			}
		} 
		else 
		{
			// A recycled row reuses the holder attached when it was first created, so no
			// findViewById is needed.
			itemView = convertView;
		    holder = (ItemHolder) itemView.getTag();
		}
		// entry 0 is the item name, entry 1 the pay way that picks the icon
		String[] info = (String[]) getListener().getItemAt(position);

		holder.itemText.setText(info[0]);	
		
		// info[1] must be an integer string, or Integer.valueOf throws NumberFormatException.
		holder.itemImage.setImageResource(getIconResource(Integer.valueOf(info[1])));

		// Tags the text view with its position, e.g. "checkservice_item_id|2" for the third row.
		holder.itemText.setTag("checkservice_item_id|" + position);

		return itemView;
	}
}
