/*
 * Holds one process-wide set of six strings (passport, game code, server code, site code, pw and
 * p) in a lazily created singleton. Callers fill it with setInData or by passing a Bundle to
 * dealSetIn, read it through the getters, and empty it with clearAll. Each fill overwrites all six
 * fields together.
 */
package calvator.paymentStuff.lzpaymentsdkdemo;

import android.os.Bundle;

public class dealLunplayData {

    private static dealLunplayData mykind = null;
    private String passport;
    private String gameCode;
    private String serverCode;
    private String siteCode;
    private String pw;
    private String pParam;

    private dealLunplayData() {

    }

    /**
     * Creates the instance on the first call with no synchronization. Later calls return that same
     * instance, because nothing in this class resets mykind; clearAll only nulls the fields.
     */
    public static dealLunplayData getMyKind() {
        if(mykind == null) {
            mykind = new dealLunplayData();
        }
        return mykind;
    }

    public void setInData(String strpassport, String strgameCode, String strserverCode, String strsiteCode, String strpw, String strpParam) {
        passport = strpassport;
        gameCode = strgameCode;
        serverCode = strserverCode;
        siteCode = strsiteCode;
        pw = strpw;
        pParam = strpParam;
    }

    public String getMelleviaPassport() {
        return passport;
    }

    public String getMelleviaGameCode() {
        return gameCode;
    }

    public String getMelleviaServerCode() {
        return serverCode;
    }

    public String getMelleviaSiteCode() {
        return siteCode;
    }

    public String getMelleviaPw() {
        return pw;
    }

    public String getMelleviaP() {
        return pParam;
    }

    public void clearAll() {
        passport = null;
        gameCode = null;
        serverCode = null;
        siteCode = null;
        pw = null;
        pParam = null;
    }

    /**
     * Fills the fields only when all seven keys are present. The "aoid" key must exist, but its
     * value is never stored. A key that is present with a null value still passes the check and is
     * stored as null. When any key is missing, the method returns false and the earlier values
     * stay as they were.
     */
    public boolean dealSetIn(Bundle temp) {
        boolean pd = false;

        if(
                temp.containsKey("aoid") &&
                        temp.containsKey("passport") &&
                        temp.containsKey("gameCode") &&
                        temp.containsKey("serverCode") &&
                        temp.containsKey("siteCode") &&
                        temp.containsKey("pw") &&
                        temp.containsKey("p")

                ) {
            setInData(
                    temp.getString("passport"),
                    temp.getString("gameCode"),
                    temp.getString("serverCode"),
                    temp.getString("siteCode"),
                    temp.getString("pw"),
                    temp.getString("p")
            );
            pd = true;
        }
        return pd;
    }
}
