/*
 * Caches the two text views of one reply row for CommentReplyAdapter, together with the adapter
 * that created it.
 */
package an1.mellevia.popwindow.comment;

import android.widget.TextView;

public class CommentReplyHolder
{
    TextView textView;
    final CommentReplyAdapter owner;
    TextView writerView;

    public CommentReplyHolder(CommentReplyAdapter owner)
    {
        this.owner = owner;
    }
}
