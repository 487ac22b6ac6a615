/*
 * Shows the replies under one topic. Each item is a ThemModel_Chirld shown in an
 * item_comment_reply row as its content with a fixed prefix, its game role name and its time.
 * CommentAdapter creates one of these for each topic row's inner MyListView. Views are recycled
 * through a ThemeReplyHolder kept in the view's tag.
 */
package an1.mellevia.popwindow.comment;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel_Chirld;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ThemeReplyAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ThemeReplyHolder holder;
	private List items;

	public ThemeReplyAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, so a reply appended to it elsewhere is counted
		// on the next getCount.
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_comment_reply,null);
			this.holder = new ThemeReplyHolder(this);
			this.holder.textView = (TextView) convertView
					.findViewById(R.id.tv_comment_reply_text);
			this.holder.writerView = (TextView) convertView
					.findViewById(R.id.tv_comment_reply_writer);
			this.holder.roleView = (TextView)convertView
					.findViewById(R.id.tv_role_reply_text);
			convertView.setTag(this.holder);
		} else {
			this.holder = (ThemeReplyHolder) convertView.getTag();
		}
		// getContent() must be non-null, because toString is called on it.
		holder.textView.setText("回復:"
				+ ((ThemModel_Chirld) items.get(position)).getContent().toString());
		// Unlike the content, the role name and time go to setText without a toString call.
		holder.roleView.setText(((ThemModel_Chirld) items.get(position)).getGameRoleName());
		holder.writerView.setText(
		((ThemModel_Chirld) items.get(position)).getTime());
		
		return convertView;
	}

}
