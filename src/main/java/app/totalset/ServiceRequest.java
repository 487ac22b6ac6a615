/*
 * Builds the service request as a two-element array of address and query text; the values are
 * concatenated unencoded, so a null siteCode appears as "siteCode=null".
 */
package app.totalset;

import android.content.Context;

public class ServiceRequest {

	private static String serviceUrl = "http://appsmobile.portal.example/service/index.jsp";

	public static String getServiceUrl() {
		return serviceUrl;
	}

	public static String[] buildDefaultParams(Context context) {
		return buildParams(context, serviceUrl, GlobalConfig.siteCode,
				GlobalConfig.gameCode);
	}

	public static String[] buildParams(Context context, String serviceUrl,
			String site, String game) {
		return new String[] {
				serviceUrl,
				"packageName=" + context.getPackageName() + "&siteCode=" + site
						+ "&gameCode=" + game };
	}

}
