/*
 * Process-wide static store for the signed-in user's fields and the next friends page link. Every
 * value starts as the literal string "null", which callers compare against to detect an unset
 * value. setUserInfo replaces all seven user fields at once.
 */
package an1.mellevia.fb_invit.action;

/**
 * Session类，用来存储用户的认证信息
 */
public class UserSession {

	private static String userId = "null";

	private static String userName = "null";

	private static String token = "null";

	private static String email = "null";

	private static String phone = "null";

	private static String avatar = "null";

	private static String level = "null";

	private static String shareUrl = "null";

	public static String getShareUrl() {
		return shareUrl;
	}

	public static void setShareUrl(String shareUrl) {
		UserSession.shareUrl = shareUrl;
	}

	public static void setUserInfo(String userName, String token, String email,
			String phone, String level, String userId, String avatar) {
		UserSession.userName = userName;
		UserSession.token = token;
		UserSession.email = email;
		UserSession.phone = phone;
		UserSession.level = level;
		UserSession.userId = userId;
		UserSession.avatar = avatar;
	}

	/**
	 * Restores the string "null" default, unlike setShareUrl(null), which stores a Java null.
	 */
	public static void clearShareUrl() {
		shareUrl = "null";
	}

	public static String getUserId() {
		return userId;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getToken() {
		return token;
	}

	public static String getEmail() {
		return email;
	}

	public static String getPhone() {
		return phone;
	}


	public static String getAvatar() {
		return avatar;
	}

	public static String getLevel() {
		return level;
	}

}
