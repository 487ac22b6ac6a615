/*
 * Holds process-wide payment and session settings in static fields that PayHelper, ServiceRequest
 * and the request code read directly; one lazily created instance also carries the item and
 * cash-flow maps.
 */
package app.totalset;

import java.util.HashMap;

public class GlobalConfig {
	static GlobalConfig instance = null;

	public static String platform = "mobile";
	public static String channel = "mobile";

	public static String lpoint;
	public static String siteCode;
	public static String gameCode;
	public static String serverCode;
	public static String packageName;

	public static String playerId;
	public static String currency;

	public static boolean isPayReady = false;
	public static String currencyCode = "Mo9CNY";

	public HashMap itemMap = null;

	public HashMap cashFlowMap = null;

	public static String itemCode = null;
	public static String orderTag;
	public static String priceCode;
	public static String chargeCode;

	public static String sessionToken = null;

	public static int gameLevel = -2;

	public static int retryCount = 0;
	public static String passport;
	public static boolean debugMode = false;

	public static int status = 0;

	private GlobalConfig() {
	}

	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static GlobalConfig getInstance() {
		if (instance == null) {
			instance = new GlobalConfig();
		}
		return instance;
	}

	public void setLpoint(String lpoint) {
		GlobalConfig.lpoint = lpoint;
	}

	/**
	 * Although called on the instance, these assignments write static fields, so they change the
	 * codes seen by every caller, including PayHelper.buildCashFlowUrl.
	 */
	public void setPaymentCodes(String site, String game, String server,
			String packageName) {
		this.siteCode = site;
		this.gameCode = game;
		this.serverCode = server;
		this.packageName = packageName;
	}

}
