/*
 * Holds a static method taking a URL string and Apache name-value parameters.
 */
package calvator.paymentStuff.zt.totalset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class typeUrl {
    public static void typeUrlLogi(String url,List<BasicNameValuePair> params){
    }
}
