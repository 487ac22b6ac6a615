/*
 * Holds the state for one invite round: it opens a Facebook game request dialog to the given
 * recipients and registers an InviteCallback. Its package fields act as a shared channel for later
 * steps. InviteSendThread reads passport, activeCode, inviterId and friendIds, then sets
 * resultMessage and sends message to handler. ResultHandler shows resultMessage as a toast.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.List;

public class InviteRequestTask implements Runnable {
	private List recipientIds;
	Handler handler;
	List friendIds;
	Message message;
	static int MSG_INVITE_RESULT = 11;
	String resultMessage;
	String passport;
	String inviteUrl;
	String activeCode;
	String inviterId;
	String encodedFriendIds;
	Context context;
	private GameRequestDialog requestDialog;
	private CallbackManager callbackManager;
	private String objectId;

	public InviteRequestTask(Context context, List recipientIds,
			String gameCode, List friendIds, String inviterId,
			GameRequestDialog requestDialog, CallbackManager callbackManager) {
		// A Handler made without a Looper binds to the constructing thread's looper, so this task
		// must be built on a thread that has one, normally the UI thread.
		handler = new ResultHandler(this);
		this.context = context;
		this.recipientIds = recipientIds;
		this.message = new Message();
		this.friendIds = friendIds;
		this.inviterId = inviterId;
		this.requestDialog = requestDialog;
		this.callbackManager = callbackManager;
		this.inviteUrl = ApiUrls.saveInviteUrl;
		this.passport = UserSession.getEmail();
		this.activeCode = gameCode + ApiUrls.appTag;
		// Reads the request object id from the application's meta-data; if the package lookup
		// fails objectId stays null, and a manifest with no meta-data makes ai.metaData null so
		// getString throws NullPointerException.
		try {
			ApplicationInfo ai = this.context
					.getPackageManager()
					.getApplicationInfo(this.context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			objectId = bundle.getString("lq.fb.invit_friend.objectID");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// Recipient ids are joined with commas, for example ["1","2"] becomes "1,2"; the filters
		// are set to null.
		GameRequestContent content = new GameRequestContent.Builder()
				.setMessage(context.getString(R.string.invit_discription))
				.setTo(TextUtils.join(",", recipientIds))
				.setActionType(GameRequestContent.ActionType.SEND)
				.setObjectId(objectId).setFilters(null).build();
		// The callback is registered on the same dialog right after show; results reach it through
		// callbackManager.
		requestDialog.show(content);
		requestDialog.registerCallback(callbackManager,
				new InviteCallback(this));
	}
}
