/*
 * Stand-in for the MyCard payment SDK's Config: the key of the result extra that the pay screen
 * answers with, a JSON text with returnCode and payResult.
 */
package tw.com.mycard.paymentsdk.baseLib;

public final class Config {

    public static final String PaySDK_Result = "PaySDK_Result";

    private Config() {
    }
}
