/*
 * Keeps the current launch's payment parameters and requested orientation in a lazily created
 * singleton. paymentMainActivity fills it through putAllValue and putOrientationId, and readers
 * use the getters. clearAllInPutData both empties the fields and drops the instance, so the next
 * getMyKind call builds a fresh one.
 */
package calvator.paymentStuff.lzpaymentsdkdemo;

import calvator.paymentStuff.totoleJob.storeData;

public class privateData_atAll {

    private static privateData_atAll myKind = null;	//自己實例化
    private String appid = null;
    private String tranid = null;
    private String strValue = null;
    private String orderId = null;
    private String vcode = null;
    private String sdk_url = null;
    private String land = null;
    private String pw = null;
    private String pwurl = null;

    /**
     * Defaults to portrait. Because clearAllInPutData discards the instance, the next instance
     * starts again from this default.
     */
    private int OrientationId = storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT;


    private privateData_atAll() {

    }

    //取自己實例化
    public static privateData_atAll getMyKind(){
        if(myKind == null) {
            myKind = new privateData_atAll();
        }
        return myKind;
    }

    protected void putin(String appid, String tranid) {
        this.appid = appid;
        this.tranid = tranid;
    }

    //取得appid
    public String getAppid(){
        return appid;
    }

    //取得交易id
    public String getTranId(){
        return tranid;
    }


    //保存从上传入来的消费值
    protected void putMoneyValue(int money) {
        strValue = String.valueOf(money);
    }

    //取得消费值
    public String getMoneyValue() {
        return strValue;
    }

    /**
     * The values are positional and need at least nine strings in the order appid, orderId,
     * tranid, amount, vcode, sdk_url, language, pw, pwurl. Fewer than nine throws
     * ArrayIndexOutOfBoundsException, and any beyond nine are ignored. Index 3 overwrites the same
     * field that putMoneyValue sets.
     */
    public void putAllValue(String... str) {
        appid = str[0];
        orderId = str[1];
        tranid = str[2];
        strValue = str[3];
        vcode = str[4];
        sdk_url = str[5];
        land = str[6];
        pw = str[7];
        pwurl = str[8];
    }

    public String getOrderId() {
        return orderId;
    }

    public String getVcode() {
        return vcode;
    }

    public String getSDKUrl() {
        return sdk_url;
    }

    public String getLand() {
        return land;
    }

    public String getPW() {
        return pw;
    }

    public void putOrientationId(int id) {
        OrientationId = id;
    }

    public int getOrientationId(){
        return OrientationId;
    }

    public String getPWurl() {
        return pwurl;
    }

    /**
     * After myKind is nulled, a reference obtained earlier still points to this cleared object,
     * while getMyKind hands out a new one.
     */
    public void clearAllInPutData() {
        appid = null;
        tranid = null;
        strValue = null;
        orderId = null;
        vcode = null;
        sdk_url = null;
        land = null;
        pw = null;
        pwurl = null;
        myKind = null;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }
}
