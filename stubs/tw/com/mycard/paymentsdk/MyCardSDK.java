/*
 * Stand-in for the MyCard payment SDK (billing service, not rebuilt): starts its pay screen
 * (MyCardPayActivity) for a result with the SDK's request code 9999, for the auth code that the
 * game's server gave. Its callers pass the sandbox flag as a Boolean, null when the server set none.
 */
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;

public class MyCardSDK {

    public static final int REQUEST_CODE = 9999;

    private final Activity activity;

    public MyCardSDK(Activity activity) {
        this.activity = activity;
    }

    public void StartPayActivityForResult(Boolean sandboxMode, String authCode) {
        Intent intent = new Intent(activity, MyCardPayActivity.class)
                .putExtra("sandboxMode", sandboxMode)
                .putExtra("authCode", authCode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
