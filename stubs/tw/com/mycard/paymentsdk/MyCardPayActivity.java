/*
 * Stand-in for the MyCard payment SDK's pay screen (billing service, not rebuilt). It answers
 * unpaid: RESULT_CANCELED. Only a test makes a payment succeed, by handing the starting activity
 * RESULT_OK with Config.PaySDK_Result = {"returnCode":"1","payResult":"3"} of its own.
 */
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.os.Bundle;

public class MyCardPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
