/*
 * Routes clicks from the invite screen's buttons to ShowFriendsActivity according to the
 * actionType fixed at construction. Type 1 logs out, type 2 sends invites to the selected friends,
 * and types 3 to 5 request the invite prize for tiers 5, 10 and 20. Every action except logout
 * first needs a game id from staticDataForPop that is neither empty nor the text "null". When that
 * check or the action's own condition fails, a toast is shown instead.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;
import mellevia.popontop.part.staticDataForPop;

import android.text.TextUtils;
import android.view.View;

class ActionButtonListener implements View.OnClickListener {
	final ShowFriendsActivity activity;
	private int actionType;

	public ActionButtonListener(ShowFriendsActivity activity, int actionType) {
		this.activity = activity;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v) {
		// Any actionType outside 1 to 5 makes the click do nothing.
		switch (actionType) {
		case 1:
			activity.logoutAndFinish();
			break;
		case 2:
			if (staticDataForPop.getGameid().equals("null")
					|| staticDataForPop.getGameid().equals("")) {
				ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
						R.string.ivit_login_erro));
			} else {
				// Joining the shared selectedFriends list gives "" when nothing is selected, so
				// the invite runnable is posted to the activity's handler only for a non-empty
				// selection.
				if (!TextUtils.join(",", ShowFriendsActivity.selectedFriends).equals("")) {
					activity.handler.post(new SendInviteRunnable(
							ActionButtonListener.this));
				} else {
					ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
							R.string.ivit_invit_erro));
				}
			}
			break;

		case 3:
			if (staticDataForPop.getGameid().equals("null")
					|| staticDataForPop.getGameid().equals("")) {
				ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
						R.string.ivit_login_erro));
			} else {
				// Each tier needs pageCount above the tier minus one. For example, tier 5 needs at
				// least 5, so a pageCount of 4 shows the gift error toast.
				if (ShowFriendsActivity.pageCount > 4) {
					activity.requestInvitePrize(5);
				} else {
					ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
							R.string.ivit_success_getGift_erro));
				}
			}
			break;
		case 4:
			if (staticDataForPop.getGameid().equals("null")
					|| staticDataForPop.getGameid().equals("")) {
				ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
						R.string.ivit_login_erro));
			} else {
				if (ShowFriendsActivity.pageCount > 9) {
					activity.requestInvitePrize(10);
				} else {
					ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
							R.string.ivit_success_getGift_erro));
				}
			}
			break;
		case 5:
			if (staticDataForPop.getGameid().equals("null")
					|| staticDataForPop.getGameid().equals("")) {
				ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
						R.string.ivit_login_erro));
			} else {
				if (ShowFriendsActivity.pageCount > 19) {
					activity.requestInvitePrize(20);
				} else {
					ShowFriendsActivity.showToast(activity.getApplicationContext().getString(
							R.string.ivit_success_getGift_erro));
				}
			}
			break;
		default:
			break;
		}
	}

}
