/*
 * Holds the views of one item_comment row, so CommentAdapter looks them up once per inflated view
 * and then reuses them from the view's tag.
 */
package an1.mellevia.popwindow.comment;

import an1.mellevia.popwindow.Discussiongroup.view.MyListView;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CommentHolder
{
    Button moreButton;
    TextView nameView;
    TextView titleView;
    TextView commentView;
    ImageView photoView;
    MyListView repliesList;
    TextView replyView;
    TextView timeView;
}
