/*
 * Turns a billing response code into a "code:text" string. The array index is the code, so
 * TEXTS[3] is "3:Billing Unavailable".
 */
package an1.payfor_googlev3_test;

/**
 * Texts of the billing service's response codes.
 */
class BillingResponseText {
	private static final String[] TEXTS = { "0:OK", "1:User Canceled", "2:Unknown",
			"3:Billing Unavailable", "4:Item unavailable", "5:Developer Error", "6:Error",
			"7:Item Already Owned", "8:Item not owned" };

	static String responseText(int code) {
		// A code outside 0-8, such as -1 or 9, gives "-1:Unknown" or "9:Unknown".
		if (code < 0 || code >= TEXTS.length)
			return code + ":Unknown";
		return TEXTS[code];
	}
}
