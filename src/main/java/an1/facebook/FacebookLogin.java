/*
 * Wraps the Facebook LoginManager around one CallbackManager. init must run first, because every
 * other method uses the SDK setup, the callback manager and the login manager it creates. Login
 * results come back through the Activity's onActivityResult, which the host must route to
 * handleActivityResult. The CallbackManager then hands them to FacebookLoginCallback, which
 * reports to the listener stored here.
 */
package an1.facebook;

import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

public class FacebookLogin {
	private LoginManager loginManager = null;
	private CallbackManager callbackManager;
	FacebookLoginListener listener = null;
	
	
	/**
	 * @return always 0
	 */
	public int requestPublishPermissions(Activity activity) {
		
        loginManager.logInWithPublishPermissions(
                activity,
                null);
        return 0;
	}
	public String getAccessToken() {
		boolean hasToken = AccessToken.getCurrentAccessToken() != null;
		String accessToken = null;
        if (hasToken) {
        	accessToken = AccessToken.getCurrentAccessToken().getToken();
        }
        return accessToken;
	}
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * The SDK is initialised and the app ID set before the callback and login managers are created
	 * and linked.
	 */
	public void init(Context context, FacebookLoginListener listener) {
		this.listener = listener;
		FacebookSdk.sdkInitialize(context.getApplicationContext());
		FacebookSdk.setApplicationId(melleviaSDKBaseSetting.getFacebookAppID());
		callbackManager = CallbackManager.Factory.create();
		loginManager = LoginManager.getInstance();
		
        loginManager.registerCallback(callbackManager, new FacebookLoginCallback(this));
		
	}
	public void logOut() {
		loginManager.logOut();
	}
}
