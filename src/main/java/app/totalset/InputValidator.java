/*
 * Static format checks built on one helper, matches, which returns false for null. Every check is
 * therefore false for null input. The check* and is*Account methods only delegate or combine the
 * base checks.
 */
package app.totalset;

/**
 * Format checks of the account screens. Each rule is the one that its callers' messages state.
 */
public class InputValidator {

	private static boolean matches(String value, String regex) {
		// String.matches needs the whole string to match, so the patterns need no ^ or $ anchors.
		return value != null && value.matches(regex);
	}

	/** 3-20 characters: a letter or digit first, then letters, digits, _ @ or . */
	public static boolean isValidAccount(String account) {
		// "a_b" passes with 3 characters. "_ab" fails on its first character, and "ab" fails as
		// too short.
		return matches(account, "[A-Za-z0-9][A-Za-z0-9_@.]{2,19}");
	}

	/** 6-20 letters or digits. */
	public static boolean isValidPassword(String password) {
		return matches(password, "[A-Za-z0-9]{6,20}");
	}

	public static boolean checkPassword(String password) {
		return isValidPassword(password);
	}

	/** An e-mail address whose name starts with a letter or digit. */
	public static boolean isEmail(String email) {
		return matches(email, "[A-Za-z0-9][\\w.-]*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}

	public static boolean checkEmail(String email) {
		return isEmail(email);
	}

	/** An e-mail address of 3-32 characters. */
	public static boolean isEmailAccount(String account) {
		// Both checks have to pass. A valid e-mail address of 33 characters fails on length.
		return matches(account, ".{3,32}") && isEmail(account);
	}

	/** A phone number: 3-32 digits. */
	public static boolean isPhoneNumber(String number) {
		return matches(number, "[0-9]{3,32}");
	}

	public static boolean isPhoneAccount(String account) {
		return isPhoneNumber(account);
	}
}
