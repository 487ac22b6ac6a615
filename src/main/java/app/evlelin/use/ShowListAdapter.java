/*
 * Binds a HashMap of ContentItem entries to list rows, keyed by PayHelper.keyIdKey plus the row
 * position. The map therefore needs one such key for every position from 0 to size - 1. Each row
 * is inflated once and reused through a ViewHolder stored as its tag. The row at selectedPosition
 * is drawn selected with inverted colors. Each button click posts that row's item to the handler
 * through ButtonClickListener.
 */
package app.evlelin.use;

import an1.example.testfacec.R;
import app.totalset.PayHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class ShowListAdapter extends BaseAdapter {
	protected HashMap data;
	protected Context context;
	protected Handler handler;
	
	/**
	 * -1 matches no row, so by default every row is drawn unselected.
	 */
	protected int selectedPosition = -1;
	public void setSelectedPosition(int sp)
	{
		this.selectedPosition = sp;
	}
	
	public ShowListAdapter(Context context, Handler handler, HashMap data) 
	{
		this.context = context;
		this.handler = handler;
		this.data = data; 
	}
 
	@Override
	public int getCount() 
	{
		return data.size(); 
	}

	@Override
	public Object getItem(int position) 
	{  
		return null; 
	}
 
	@Override
	public long getItemId(int position) 
	{
		return position; 
	}
 
	@Override
	public boolean isEnabled(int position) 
	{
		return true; 
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{   
		ViewHolder holder = null;
		if (convertView == null) {    
				holder = new ViewHolder(this); 
				convertView = LayoutInflater.from(context).inflate(R.layout.an1_listshow_n, null);
				
				holder.iconView = (ImageView)convertView.findViewById(R.id.an1_itemimg);
				holder.backgroundView = (ImageView)convertView.findViewById(R.id.an1_itemimgbg);
				holder.textView = (TextView)convertView.findViewById(R.id.an1_itemtxt2);
				holder.button = (Button)convertView.findViewById(R.id.an1_itembut); 
				convertView.setTag(holder); 
		} 
		else
		{    
			holder = (ViewHolder) convertView.getTag(); 
		}
		// Position 2 reads the key keyIdKey + "2"; a missing key leaves oItem null.
		ContentItem oItem = (ContentItem)data.get( PayHelper.keyIdKey + position);
		
		holder.textView.setText( oItem.displayText );
		
		// A new listener is set on every bind, replacing the one from the row's earlier position,
		// so recycled rows report their current item.
		holder.button.setOnClickListener( new ButtonClickListener(this, PayHelper.keyIdKey + position));
		
		if(this.selectedPosition == position)
		{
			holder.iconView.setSelected(true);
			holder.backgroundView.setSelected(true);
			holder.button.setSelected(true); 
			
			holder.textView.setTextColor(Color.argb(0X88, 0XFF, 0XFF, 0XFF));
			holder.button.setTextColor(Color.argb(0XFF, 0X00, 0X00, 0X00));
			holder.button.setEnabled(true); 
			holder.button.setFocusable(true);
		}
		else
		{
			// Selection, colors and focusability are set back here, because a recycled view keeps
			// the values from its last bind.
			holder.iconView.setSelected(false);
			holder.backgroundView.setSelected(false);
			holder.button.setSelected(false); 
			holder.textView.setTextColor(Color.argb(0X88, 0X00, 0X00, 0X00));
			holder.button.setTextColor(Color.argb(0XFF, 0XFF, 0XFF, 0XFF));
			holder.button.setFocusable(false);
		}
		 
		return convertView;  
	}
	
}
