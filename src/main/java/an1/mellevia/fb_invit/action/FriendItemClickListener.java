/*
 * Handles a tap on a friend row. It flips the row's checkbox, stores the new state by position in
 * FriendsAdapter's shared map, and adds or removes the friend's id and name in the static lists
 * that ShowFriendsActivity sends invites from.
 */
package an1.mellevia.fb_invit.action;

import android.view.View;
import android.widget.AdapterView;

//设置点击条目是响应的事件，来显示对勾的图片，即点击item就选中复选框
class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final ShowFriendsActivity activity;

	FriendItemClickListener(ShowFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FriendViewHolder holder = (FriendViewHolder) view.getTag();
		holder.checkBox.toggle();
		FriendsAdapter.getCheckedStates().put(position,
				holder.checkBox.isChecked());
		// Id and name pass through static fields of ShowFriendsActivity, so the last tapped friend
		// stays there after this call.
		ShowFriendsActivity.selectedIds = activity.friendList.get(position).getId();
		ShowFriendsActivity.selectedNames = activity.friendList.get(position).getName();
			ShowFriendsActivity.selectedNames = activity.friendList.get(position).getName();
			// 点击两次过后就恢复了原来的状态：Toggle开关
			if (ShowFriendsActivity.selectedFriends.contains(ShowFriendsActivity.selectedIds)
					&& ShowFriendsActivity.invitedFriends.contains(ShowFriendsActivity.selectedNames)) {
				// Removal happens only when both lists hold the entry; otherwise both get
				// appended.
				ShowFriendsActivity.selectedFriends.remove(ShowFriendsActivity.selectedIds);
				ShowFriendsActivity.invitedFriends.remove(ShowFriendsActivity.selectedNames);
			} else {
				ShowFriendsActivity.selectedFriends.add(ShowFriendsActivity.selectedIds);
				ShowFriendsActivity.invitedFriends.add(ShowFriendsActivity.selectedNames);
			}
	}

}
