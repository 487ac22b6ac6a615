/*
 * Static holder for the share data that ShareInfoFetcher fills and other code reads through the
 * getters, plus a share type and channel set from outside. Status starts at 0, and
 * ShareInfoFetcher sets it to 1 once the info is stored. KefuActivity reads shareType when it is
 * constructed.
 */
package an1.mellevia.popwindow.share;

public class ShareUtils {

	private static String shareUrl;
	private static String shareTitle;
	private static String shareDescription;
	private static String shareImageUrl;
	private static String shareChannel;
	private static String shareType;
	private static int shareStatus = 0;
	public static int getShareStatus() {
		return shareStatus;
	}

	public static void setShareStatus(int shareStatus) {
		ShareUtils.shareStatus = shareStatus;
	}

	
	public static void setShareChannel(String channel) {
		ShareUtils.shareChannel = channel;
	}
	/**
	 * Parameters come in the order url, imageUrl, title, description, unlike the field order, and
	 * ShareInfoFetcher passes them in that order.
	 */
	public static  void  setShareInfo(String url, String imageUrl, String title, String description){
		ShareUtils.shareUrl = url;
		ShareUtils.shareTitle = title;
		ShareUtils.shareDescription = description;
		ShareUtils.shareImageUrl = imageUrl;
	}
	public static String getShareType() {
		return shareType;
	}
	public static void setShareType(String shareType) {
		ShareUtils.shareType = shareType;
	}
	public static  String getShareTitle(){
		return shareTitle;
	}
	public static  String getShareUrl(){
		return shareUrl;
	}
	public static String getShareImageUrl() {
		return shareImageUrl;
	}
	public static String getShareDescription() {
		return shareDescription;
	}
	/**
	 * This is an instance method over static fields, so any instance prints the shared values.
	 * Type, channel and status are left out.
	 */
	@Override
	public String toString() {
		return "ShareUtils [shareUrl=" + shareUrl + ", shareTitle="
				+ shareTitle + ", shareDescription=" + shareDescription
				+ ", shareImageUrl=" + shareImageUrl + "]";
	}

}
