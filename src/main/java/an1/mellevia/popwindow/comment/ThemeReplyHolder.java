/*
 * Caches the three text views of one reply row for ThemeReplyAdapter, together with the adapter
 * that created it.
 */
package an1.mellevia.popwindow.comment;

import android.widget.TextView;

public class ThemeReplyHolder {

	TextView writerView;
	TextView textView;
	TextView roleView;
	final ThemeReplyAdapter owner;
	
	public  ThemeReplyHolder(ThemeReplyAdapter owner){
		this.owner = owner;
	}
	
}
