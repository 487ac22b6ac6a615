/*
 * Lazy singleton with no state. log checks GlobalConfig.debugMode on every call, so switching the
 * flag takes effect on the next call.
 */
package app.totalset;

import android.util.Log;

/**
 * Debug log of the SDK. It writes to logcat only while GlobalConfig.debugMode is on; a null
 * message is logged as "null".
 */
public class Logger {
	private static Logger instance = null;

	private Logger() {
	}

	public static Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	public void log(String tag, String msg) {
		if (GlobalConfig.debugMode) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
