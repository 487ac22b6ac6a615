package an1.galrerio.auth;

import android.content.Context;

/**
 * The screen or service that a login presenter or the toolbar's timers report to.
 */
public interface LoginHost {
	Context getContext();

	void sendMessage(int what, String token, Object extra);
}
