/*
 * Grid adapter that shows one clickable icon for each entry of a shared map. Each entry's key is
 * PayHelper.keyIdKey followed by its position. Row views are inflated once, sized from the
 * activity's listGridSize and imageGridSize, and reused through an ItemHolder kept in the view
 * tag. A click goes through ItemClickListener, which reads the same key back from the icon's tag
 * and posts the matching item to the handler.
 */
package an1.example.testfacec;

import app.totalset.PayHelper;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;

class ItemAdapter extends BaseAdapter
{

	public int getCount()
	{
		return itemMap.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0L;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		ItemHolder holder = null;
		// Sizes and the click listener are set only on a fresh view. Recycled views keep them, so
		// only the image and the key tag change per position.
		if (view == null)
		{
			holder = new ItemHolder(this);
			view = LayoutInflater.from(context)
					.inflate(R.layout.an1_listshowtable_n, null);
			activity.setViewSize(view.findViewById(R.id.an1_mainact_itemimgs_out),
					activity.listGridSize[0], activity.listGridSize[1]);
			activity.setViewSize(view.findViewById(R.id.an1_imgs),
					activity.imageGridSize[0], activity.imageGridSize[1]);
			holder.icon = (ImageView) view.findViewById(R.id.an1_imgs);
			holder.icon.setOnClickListener(new ItemClickListener(this));
			view.setTag(holder);
		}
		else
		{
			holder = (ItemHolder) view.getTag();
		}
		// For example, position 2 gives keyIdKey followed by "2". The map must hold an ItemData
		// for every position from 0 to size minus one, or data is null on the next line.
		String key = (new StringBuilder(String.valueOf(PayHelper.keyIdKey)))
				.append(position).toString();
		ItemData data = (ItemData) itemMap.get(key);
		holder.icon.setImageResource(data.iconRes);
		// The icon carries the same key as its tag, so a click can find its item without knowing
		// the position.
		holder.icon
				.setTag((new StringBuilder(String.valueOf(PayHelper.keyIdKey)))
						.append(position).toString());
		return view;
	}

	final MainFaceActivity activity;
	Context context;
	Handler handler;
	HashMap itemMap;
	int iconIds[];

	public ItemAdapter(MainFaceActivity mainfaceactivity, Context context,
			Handler handler, HashMap itemMap)
	{
		super();
		activity = mainfaceactivity;
		iconIds = (new int[] { R.drawable.bg_bg01, R.drawable.bg_bg01,
				R.drawable.bg_google });
		this.context = context;
		this.handler = handler;
		this.itemMap = itemMap;
	}
}
