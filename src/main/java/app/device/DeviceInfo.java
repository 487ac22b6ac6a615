/*
 * Collects device and app facts: the model, the OS release, the Android ID, the app version from
 * the package manager, and the active connection type. getActiveNetworkType returns the
 * connectivity type name. When that name is "mobile", it replaces the name with a generation label
 * from getNetworkGeneration, or with null when a default proxy host is set. The version getters
 * are static and take a Context, while the other getters need an instance.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
	/**
	 * Maps the telephony network type to a label. For example, NETWORK_TYPE_HSPAP gives "3G" and
	 * NETWORK_TYPE_LTE gives "4G". NETWORK_TYPE_UNKNOWN and any type not listed here, including
	 * newer ones, fall through to "5".
	 */
	private static String getNetworkGeneration(Context context) {
		switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "5";
		}
		return "5";
	}

	/**
	 * Returns null when the lookup throws, after printing the stack trace. The two version getters
	 * read fields straight from this result.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	public String getAndroidId(Activity activity) {
		return Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Returns null when there is no active network or it isn't connected, and also for "mobile"
	 * behind a proxy. Any other connected type is returned exactly as getTypeName reports it.
	 */
	public String getActiveNetworkType(Context context) {
		String networkName = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();

		// Uses isConnected, so a network that is only available but not connected still yields
		// null.
		if ((networkInfo != null)
				&& (networkInfo.isConnected() == true)) {
			networkName = networkInfo.getTypeName();
			if (networkName.equals("mobile")) {
				// mobile networks report their generation only when no proxy is set
				if (TextUtils.isEmpty(Proxy.getDefaultHost()) == true) {
					networkName = getNetworkGeneration(context);
				} else {
					networkName = null;
				}

			}
		}
		return networkName;
	}
}
