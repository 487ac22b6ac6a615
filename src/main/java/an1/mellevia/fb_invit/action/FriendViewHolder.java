/*
 * Caches the three child views of one friend row, so FriendsAdapter looks them up once per
 * inflated row.
 */
package an1.mellevia.fb_invit.action;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendViewHolder {
	ImageView imageView;
	TextView nameView;
	CheckBox checkBox;
}
