/*
 * Backs a list of FriendInfo rows. Each row shows the friend's name, starts an ImageLoadTask for
 * the picture, and ticks its checkbox when the friend's id is in
 * ShowFriendsActivity.selectedFriends. Alongside this it keeps a static map from row position to
 * false, which is shared by every adapter instance and refilled whenever the list is set.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;

public class FriendsAdapter extends BaseAdapter {
	private LinkedList friends;
	private LayoutInflater inflater;
	/**
	 * Static, so it is shared across adapter instances; keys are Integer positions and values are
	 * Boolean. initCheckStates only overwrites positions below the new size, so entries left from
	 * a longer earlier list stay.
	 */
	private static HashMap checkedStates = new HashMap();

	public FriendsAdapter(Context context, LinkedList friends) {
		this.friends = friends;
		Log.d("---第二次---", "" + this.friends);
		inflater = LayoutInflater.from(context);
		initCheckStates();
	}

	public static HashMap getCheckedStates() {
		return checkedStates;
	}

	private void initCheckStates() {
		// A null list throws NullPointerException here, while getCount treats null as empty.
		for (int i = 0; i < friends.size(); i++) {
			getCheckedStates().put(i, false);
		}
	}

	public void setFriends(LinkedList friends){
		this.friends = friends;
		this.notifyDataSetChanged();
		initCheckStates();
	}
	@Override
	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids change when the list changes.
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		// Only freshly inflated rows look up their child views; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fbinvit_friends_item, null);
			holder = new FriendViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.friends_name);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_friends);
			convertView.setTag(holder);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.friend_cb);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((FriendInfo) friends.get(position)).getName());
		// Each bind starts a new ImageLoadTask and wraps the URL in a String[], as the task's
		// doInBackground cast requires.
		new ImageLoadTask(holder.imageView).execute(new String[] { ((FriendInfo) friends
				.get(position)).getImageUrl() });
		// The box shows whether the friend is among the ones to invite.
		holder.checkBox.setChecked(ShowFriendsActivity.selectedFriends.contains(((FriendInfo) friends.get(position)).getId()));
		return convertView;
	}

}
