/*
 * Adapts a list of MycardIngame_mobile_DJ_model entries into an1_listshow_n rows, caching each
 * row's child views in a DetailViewHolder kept in the view's tag. getView titles the entry named
 * "MycardIngame_mobile_DJ" with its name and every other entry with its amount, price and units.
 * It then styles the row by comparing its position with selectedPosition, which
 * setSelectedPosition only stores until the list is redrawn.
 */
package an1.itemlist;

import an1.example.testfacec.R;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/*
 * an1_listshow_n
 * 
 */

public class DetailListAdapter extends BaseAdapter {

	/**
	 * Every element must be a MycardIngame_mobile_DJ_model, because getView casts without
	 * checking.
	 */
	List items;
	protected Context context;
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	protected int selectedPosition = -1;

	private View.OnClickListener clickListener;

	public DetailListAdapter(Context context, List items,
			View.OnClickListener clickListener) {
		super();
		this.context = context;
		this.items = items;
		this.clickListener = clickListener;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailViewHolder holder;

		// Null means no recycled row is available, so the layout is inflated and its four child
		// views are looked up once into the holder.
		if (convertView == null) {
			holder = new DetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.an1_listshow_n, null);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.an1_itemimg);
			holder.backgroundImage = (ImageView) convertView
					.findViewById(R.id.an1_itemimgbg);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.an1_itemtxt2);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.an1_itembut);

			convertView.setTag(holder);
		} else {

			holder = (DetailViewHolder) convertView.getTag();
		}
		// For example, amount 100, amount unit "pts", price 30 and price unit "TWD" give the title
		// "100pts =30TWD".
		if("MycardIngame_mobile_DJ".equals(((MycardIngame_mobile_DJ_model) items.get(position)).getName())) {
			holder.titleText.setText(((MycardIngame_mobile_DJ_model) items.get(position)).getName());
			holder.titleText.setTextSize(20);
		} else {
			holder.titleText.setText(String.valueOf(((MycardIngame_mobile_DJ_model) items.get(position)).getAmount())
					+ ((MycardIngame_mobile_DJ_model) items.get(position)).getAmountUnit() + " ="
					+ ((MycardIngame_mobile_DJ_model) items.get(position)).getPrice()
					+ ((MycardIngame_mobile_DJ_model) items.get(position)).getPriceUnit());
			holder.titleText.setTextSize(20);
		}
		// The position tag lets the one shared listener tell which row's button was clicked.
		holder.actionButton.setTag(position);
		holder.actionButton.setOnClickListener(clickListener);

		if (selectedPosition == position) {
			holder.iconImage.setSelected(true);
			holder.backgroundImage.setSelected(true);
			holder.actionButton.setSelected(true);
			// Alpha 136 of 255 makes the title about half transparent, white when selected and
			// black otherwise.
			holder.titleText.setTextColor(Color.argb(136, 255, 255, 255));
			holder.actionButton.setTextColor(Color.argb(255, 0, 0, 0));
			holder.actionButton.setEnabled(true);
			holder.actionButton.setFocusable(true);
		} else {
			holder.iconImage.setSelected(false);
			holder.backgroundImage.setSelected(false);
			holder.actionButton.setSelected(false);
			holder.titleText.setTextColor(Color.argb(136, 0, 0, 0));
			holder.actionButton.setTextColor(Color.argb(255, 255, 255, 255));
			holder.actionButton.setFocusable(false);
		}

		return convertView;
	}
}
