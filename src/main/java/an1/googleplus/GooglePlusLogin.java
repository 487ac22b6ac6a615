/*
 * Drives a Google Plus sign-in over a GoogleApiClient built in init from the listener's Context.
 * That Context must be an Activity, because resolutions and token recovery are started from it.
 * startSignIn connects, and the connection callbacks report to the listener according to the
 * pendingAction set beforehand. The host must forward activity results to handleActivityResult so
 * that a resolved sign-in reconnects.
 */
package an1.googleplus;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

public class GooglePlusLogin implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	private Context context = null;
	private GooglePlusListener listener = null;
	private boolean resolving;
    private ConnectionResult connectionResult;
	/**
	 * Counts reconnects made after a resolution intent could not be sent; it goes back to 0 once
	 * the limit of 10 is reached.
	 */
	private int resolveAttempts = 0;
	private boolean actionDone = false;
	private int pendingAction = 0;
	GoogleApiClient apiClient;
	
	public GooglePlusLogin() {
	}
	
	/**
	 * Does nothing when the stored failure has no resolution. Otherwise it starts the resolution
	 * under request code 10010. If that intent cannot be sent, it reconnects up to 10 times; the
	 * next failure after that notifies 104 and resets the counter.
	 */
	private void resolveConnectionFailure(){
        if (connectionResult.hasResolution()) {
            try {
                resolving = true;
                connectionResult.startResolutionForResult((Activity) context, 10010);
            } catch (IntentSender.SendIntentException e) {
                resolving = false;
                if(resolveAttempts < 10){
                	apiClient.connect();
                	resolveAttempts++;
                }
                else{
                	resolveAttempts = 0;
                	listener.notifyResult(104, "");
                }
            }
        }
	}
	/**
	 * Blocks in GoogleAuthUtil for a token whose audience is the given client ID; for example,
	 * "abc" gives the scope audience:server:client_id:abc. Returns null on any failure. For a
	 * recoverable failure it also launches the recovery activity under request code 10020, whose
	 * result arrives in handleActivityResult.
	 */
	public String fetchAccessToken(String webLoginId){
        String emailAddress = Plus.AccountApi.getAccountName(apiClient);
        String scope = "audience:server:client_id:"+webLoginId;
        String token = null;
        try {
        	token = GoogleAuthUtil.getToken(context, emailAddress, scope );
        } catch (UserRecoverableAuthException e) {
            e.printStackTrace();
            ((Activity) context).startActivityForResult(e.getIntent(), 10020);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GoogleAuthException e) {
            e.printStackTrace();
        }
		return token;
	}
    public void clearAccountAndReconnect(){
        if (apiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(apiClient);
            apiClient.reconnect();
        }
    }
	
	public void setPendingAction(int flag) {
		this.pendingAction = flag;
	}
    /**
     * Handles only the two request codes used here. On RESULT_OK it connects again unless the
     * client is already connected or connecting, so no second connect is issued.
     */
    public void handleActivityResult(int requestCode, int responseCode, Intent intent) {
        switch (requestCode) {
            case 10010:
            case 10020:
                resolving = false;
                if (responseCode == Activity.RESULT_OK) {
                    // Make sure the app is not already connected or attempting to connect
                    if (!apiClient.isConnected() && !apiClient.isConnecting()) {
                    	apiClient.connect();
                    }
                }
                break;
        }
    }

	public void init(GooglePlusListener listener) {
		this.context = listener.getContext2();
		this.listener = listener;

		apiClient = new GoogleApiClient.Builder(context)
                .addApi(Plus.API, Plus.PlusOptions.builder().addActivityTypes(MomentUtil.ACTIONS).build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

    }
	public void revokeAccess(){
        if (apiClient.isConnected()) {
            Plus.AccountApi.revokeAccessAndDisconnect(apiClient)
                    .setResultCallback(new GooglePlusRevokeCallback(this));
        }
	}


	/**
	 * Returns true only when a connection is already in progress. When already connected it
	 * notifies 103 at once; otherwise it starts connecting and the outcome arrives in the
	 * callbacks.
	 */
	public boolean startSignIn() {
		boolean holdByExternal = false;
		 if (apiClient.isConnected()) {
			 listener.notifyResult(103, "");
		 }
		 else if (apiClient.isConnecting()) {
			 holdByExternal = true;
		 }
		 else {
			 apiClient.connect();
		 }
		 return holdByExternal;
	}
	
    @Override
    public void onConnected(Bundle connectionHint) {
        // Connected: apiClient can be used to access Google APIs on behalf of the user.
        switch (pendingAction) {
            case 100:
                listener.notifyResult(103, "");
                actionDone = false;
                break;
            case 101:
                clearAccountAndReconnect();
                actionDone = true;
                listener.notifyResult(105, context.getString(R.string.an1_google_plus_opoutmsg));
                break;
            case 102:
                revokeAccess();
                actionDone = true;
                listener.notifyResult(105, context.getString(R.string.an1_google_plus_opremovemsg));
                break;
        }

    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Save the result and try to resolve the connection failure.
        connectionResult = result;
        // connectionResult is stored first because resolveConnectionFailure reads it. Errors other
        // than SIGN_IN_REQUIRED notify 104 with the error code as text.
        switch (result.getErrorCode()){
            case ConnectionResult.SIGN_IN_REQUIRED:
            {
                if (!actionDone)
                    resolveConnectionFailure();
                else{
                    pendingAction = 0;
                    actionDone = false;
                }
                break;
            }
            default:
            {
                listener.notifyResult(104, ""+result.getErrorCode());
            }
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
    	apiClient.connect();
    }


	
}
