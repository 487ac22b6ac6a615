/*
 * Collects three endpoint address constants in one class, so other code can refer to them by name.
 */
package calvator.paymentStuff.httpstuff;

public class urlHead {
    public static final String URL_GETORDERID = "http://coin.portal.example/over.aspx";
    public static final String URL_PAYMENTTYPE_ZFB = "https://paycheck.example/sdkmobile/LAlipayCheck.aspx";
    public static final String URL_PAYMENTTYPE_JOINCARD = "http://mobilepay.portal.example/mobile/mobile.aspx";
}
