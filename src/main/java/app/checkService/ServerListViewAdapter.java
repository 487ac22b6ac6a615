/*
 * Adapter for the server list: rows come from the ItemViewProvider, and each row shows a server
 * name and a hot, new or recommended icon taken from the arrays passed to setData. Those arrays
 * must be at least as long as the count set on the base class.
 */
package app.checkService;

import an1.example.testfacec.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ServerListViewAdapter extends ServerListAdapter {
    private int[] iconTypes;
    private String[] names;

    ServerListViewAdapter(ItemViewProvider provider) {
        super(provider);
    }

    private int iconForType(int tag) {
        switch (tag) {
            case 0: // hot
                return R.drawable.lunqicheckservicehot;
            case 2: // tui
                return R.drawable.lunqicheckservicetui;
            case 1: // new
                return R.drawable.lunqicheckservicenew;
        }

        return -1;
    }

    public void setData(String[] names, int[] icons) {
        this.names = names;
        this.iconTypes = icons;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // New rows cache their text and image views in the view tag, so recycled rows skip
        // findViewById.
        if(convertView==null){
            convertView = getListener().getItemView(convertView, null);
            if (convertView == null)
                return convertView;

            viewHolder = new ViewHolder(this);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.an1_checkservice_itemtext);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.an1_checkservice_itemimg);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(this.names[position]);
        viewHolder.imageView.setImageResource(iconForType(this.iconTypes[position]));
        // ServerItemCallback parses the position from this tag when the text is clicked.
        viewHolder.textView.setTag("checkservice_item_id|" + position);

        return convertView;
    }
}
