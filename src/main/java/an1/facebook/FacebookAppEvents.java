/*
 * Starts and stops Facebook app event logging for a context, always passing the app ID read from
 * melleviaSDKBaseSetting so both calls use the same ID.
 */
package an1.facebook;

import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAppEvents {
	public static void activateApp(Context context) {
		AppEventsLogger.activateApp(context, melleviaSDKBaseSetting.getFacebookAppID());
	}
	public static void deactivateApp(Context context) {
		AppEventsLogger.deactivateApp(context, melleviaSDKBaseSetting.getFacebookAppID());
	}
}
