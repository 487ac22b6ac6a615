/*
 * Builds the topic list. Row i shows the ThemModel at comments[i] with its time, role name, title
 * and content. Below them, an inner MyListView uses a ThemeReplyAdapter to show replies[i], that
 * topic's reply list. The two lists are index-aligned, so replies needs a non-null entry for every
 * index of comments. Rows are recycled through a CommentHolder kept in the view's tag. Each row's
 * reply text and more button carry the row position as their tag and share the listeners given to
 * the constructor, so a listener reads getTag() to learn which topic was clicked.
 */
package an1.mellevia.popwindow.comment;

import an1.example.testfacec.R;
import an1.mellevia.popwindow.Discussiongroup.view.MyListView;
import an1.mellevia.popwindow.Discussiongroup.view.ThemModel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{
    /**
     * One ThemModel per row; getCount follows this list's size.
     */
    private List comments;
    private Context context;
    private CommentHolder holder;
    private LayoutInflater inflater;
    private CommentReplyAdapter replyAdapter;
    /**
     * One List of ThemModel_Chirld per topic, at the same index as the topic in comments.
     */
    private List replies;
    private OnClickListener replyListener;
    /**
     * Set from the constructor parameter named onClickListener and attached to each row's more
     * button.
     */
    private OnClickListener moreListener;

    public CommentAdapter(Context context, List comments, List replies, OnClickListener replyListener,OnClickListener onClickListener, CommentReplyAdapter replyAdapter)
    {
        this.context = context;
        this.comments = comments;
        this.replies = replies;
        this.inflater = LayoutInflater.from(context);
        this.replyListener = replyListener;
        this.replyAdapter = replyAdapter;
        this.moreListener = onClickListener;
    }

    /**
     * Swaps the list references without copying, so later changes the caller makes to them show up
     * on the next bind; callers follow this with notifyDataSetChanged.
     */
    public void setData(List comments, List replies){
    	this.comments=comments;
    	this.replies=replies;
    }
    
    public int getCount() {
        return this.comments.size();
    }

    public Object getItem(int position) {
        return this.comments.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so a topic's id changes when rows shift.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_comment, null);
            this.holder = new CommentHolder();
            this.holder.photoView = (ImageView) convertView.findViewById(R.id.iv_user_photo);
            this.holder.moreButton = (Button) convertView.findViewById(R.id.btn_more);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            this.holder.titleView=(TextView) convertView.findViewById(R.id.tv_user_title);
            this.holder.commentView = (TextView) convertView.findViewById(R.id.tv_user_comment);
            this.holder.replyView = (TextView) convertView.findViewById(R.id.tv_user_reply);
            this.holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            this.holder.repliesList = (MyListView) convertView.findViewById(R.id.lv_user_comment_replys);
            // The tag is set again on every bind below, because a recycled view still carries the
            // position of its earlier row.
            this.holder.replyView.setTag(Integer.valueOf(position));
            convertView.setTag(this.holder);
        } else {
            // holder is a single field overwritten on each call, so it refers to this row's views
            // only while this getView runs.
            this.holder = (CommentHolder) convertView.getTag();
        }
        
        // The list at this position must be non-null. The more button is hidden with
        // View.INVISIBLE, which keeps its space, when there are no replies.
        if(((List) this.replies.get(position)).isEmpty()){
        	 this.holder.moreButton.setVisibility(View.INVISIBLE);
        }
        else{
        	 this.holder.moreButton.setVisibility(View.VISIBLE);
        	}
        
        this.holder.timeView.setText(((ThemModel) this.comments.get(position)).getTime());
        this.holder.nameView.setText("角色名:"+((ThemModel) this.comments.get(position)).getGameRoleName());
        this.holder.titleView.setText(((ThemModel) this.comments.get(position)).getTitle());
        this.holder.commentView.setText(((ThemModel) this.comments.get(position)).getContent());
        // A transparent selector keeps the inner list from showing a pressed highlight.
        this.holder.repliesList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (this.replies.get(position) != null) {
                Log.d("position", this.replies.get(position).toString()+ "-->" + position);
                // A fresh ThemeReplyAdapter per bind keeps the inner list pointing at this
                // position's current replies even in a recycled row.
                this.holder.repliesList.setAdapter(new ThemeReplyAdapter(this.context, (List) this.replies.get(position)));
                this.holder.replyView.setTag(Integer.valueOf(position));
            	// Tags are reset on every bind so clicks on a recycled row report its current
            	// position.
            	this.holder.moreButton.setTag(Integer.valueOf(position));
                this.holder.replyView.setOnClickListener(this.replyListener);
                this.holder.moreButton.setOnClickListener(this.moreListener);
        } else {
                this.holder.repliesList.setAdapter(new ThemeReplyAdapter(this.context, (List) this.replies.get(position)));
                this.holder.replyView.setTag(Integer.valueOf(position));
                this.holder.moreButton.setTag(Integer.valueOf(position));
                this.holder.replyView.setOnClickListener(this.replyListener);
                this.holder.moreButton.setOnClickListener(this.moreListener);
        
		}
        
        return convertView;
        }
}
