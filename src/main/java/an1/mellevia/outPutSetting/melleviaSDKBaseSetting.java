/*
 * Holds process-wide static settings that the floating service reads: an app id string, and
 * whether the screen is treated as landscape when sizing the overlay.
 */
package an1.mellevia.outPutSetting;

public class melleviaSDKBaseSetting {
	/*FACEBOOK申請的id*/
	private static String facebookAppId="000000";
	
	/*是否是橫屏*/
	private static boolean isLandscape=true;

	public static String getFacebookAppID() {
		return facebookAppId;
	}

	public static boolean getIsLandscape() {
		return isLandscape;
	}

	public static void setFacebookAppID(String aFacebookAppID) {
		melleviaSDKBaseSetting.facebookAppId = aFacebookAppID;
	}

	public static void setIsLandscape(boolean aIsLandscape) {
		melleviaSDKBaseSetting.isLandscape = aIsLandscape;
	}
	
}
