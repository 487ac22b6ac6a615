/*
 * Lists HashMap items, one row per item, each inflated from item_comment_reply and showing the
 * map's "content" value. Views are recycled through a CommentReplyHolder stored in the view's tag,
 * so findViewById runs only when a new row is inflated.
 */
package an1.mellevia.popwindow.comment;

import an1.example.testfacec.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CommentReplyAdapter extends BaseAdapter
{
    private CommentReplyHolder holder;
    private LayoutInflater inflater;
    private List items;

    public CommentReplyAdapter(Context context, List items)
    {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount()
    {
        // items must be non-null, since size() is called on it directly.
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_comment_reply, null);
            holder = new CommentReplyHolder(this);
            holder.textView = (TextView)convertView.findViewById(R.id.tv_comment_reply_text);
            holder.writerView = (TextView)convertView.findViewById(R.id.tv_comment_reply_writer);
            convertView.setTag(holder);
        } else
        {
            holder = (CommentReplyHolder)convertView.getTag();
        }
        // Each item must be a HashMap with a non-null "content" entry, because toString is called
        // on the value.
        holder.textView.setText(((HashMap)items.get(position)).get("content").toString());
        return convertView;
    }
}
