/*
 * Runs the init request for a payment. It posts the account and game fields held by
 * dealLunplayData through httpstuff.setbypost and parses the JSON reply. On success it stores the
 * returned transaction values in privateData_atAll for the later payment requests. The result is a
 * two-element String array: a status code (one of the INTRESULT_ constants, as text) and a message
 * for the user. turnStringIntoData separately sorts a later payment reply by its status field.
 */
package calvator.paymentStuff.httpstuff;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calvator.paymentStuff.lzpaymentsdkdemo.dealLunplayData;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.zt.totalset.typeUrl;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class getLunplayHttpData {
    /**
     * Only INTRESULT_OK means success, and callers compare against it after parsing element 0 with
     * Integer.valueOf.
     */
    static final int INTRESULT_NOSERVER = 10000;
    static final int INTRESULT_JSONERROR = 10100;
    static final int INTRESULT_OK = 10200;
    static final int INTRESULT_VALUELOST =  10300;
    static final int INTRESULT_CODEERROR =  10400;
    /**
     * This must finish before anything reads the transaction values from privateData_atAll,
     * because this method is what fills them. The context is used for messages; only the
     * missing-field and JSON-error branches check it for null.
     */
    public String[] runForLunplayData(Context context){
        String url = "https://pay.gamestore.example/store/mobilepay/mobile/mobile_init.jsp";
        List<BasicNameValuePair> getData = new ArrayList<BasicNameValuePair>();
        getData.add(new BasicNameValuePair("passport", dealLunplayData.getMyKind().getMelleviaPassport()));
        getData.add(new BasicNameValuePair("pw",dealLunplayData.getMyKind().getMelleviaPw()));
        getData.add(new BasicNameValuePair("p",dealLunplayData.getMyKind().getMelleviaP()));
        getData.add(new BasicNameValuePair("gameCode",dealLunplayData.getMyKind().getMelleviaGameCode()));
        getData.add(new BasicNameValuePair("serverCode",dealLunplayData.getMyKind().getMelleviaServerCode()));
        getData.add(new BasicNameValuePair("siteCode",dealLunplayData.getMyKind().getMelleviaSiteCode()));
        typeUrl.typeUrlLogi(url,getData);

        String strtemp[] = new httpstuff().setbypost(url, getData);
        // setbypost leaves the body null on any non-200 reply or thrown I/O error, so every
        // transport failure ends here with INTRESULT_NOSERVER.
        if(strtemp[1] == null){
            return new String[]{String.valueOf(INTRESULT_NOSERVER), new getIdStuff().getStringByName(context, "LUNQIPAYMENT_LOGOUT_HTTPERROR")};
        }
        int strResult = -1;
        String strValue = null;
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(strtemp[1]);
            // A code of "8" is the only accepted reply. Any other or absent code falls to
            // INTRESULT_CODEERROR, with the server's msg when one is present.
            if(tempJson != null
                    && !tempJson.isNull("code")
                    && tempJson.getString("code").equals("8")){
                // All seven fields must be present and non-null. If any one is missing, nothing is
                // stored and the result is INTRESULT_VALUELOST.
                if(!tempJson.isNull("aoid")
                        && !tempJson.isNull("tid")
                        && !tempJson.isNull("p")
                        && !tempJson.isNull("v_code")
                        && !tempJson.isNull("sdk_url")
                        && !tempJson.isNull("pw")
                        && !tempJson.isNull("appid")){
                    String appid = tempJson.getString("appid");
                    String aoid = tempJson.getString("aoid");
                    String tid = tempJson.getString("tid");
                    String p = tempJson.getString("p");
                    String v_code = tempJson.getString("v_code");
                    String sdk_url = tempJson.getString("sdk_url");
                    String pw = tempJson.getString("pw");
                    String pw_url = "http://pay.gamestore.example/store/mobilepay/mobile/mobile_getpskkey.jsp";
                    // Saves these values, plus the fixed "1" and the key-request address, in the
                    // shared privateData_atAll instance, whose getters the payment tasks read in
                    // the later steps.
                    privateData_atAll.getMyKind().putAllValue(
                            appid,
                            aoid,
                            tid,
                            p,
                            v_code,
                            sdk_url,
                            "1",
                            pw,
                            pw_url
                    );
                    strResult = INTRESULT_OK;
                    strValue = context.getString(new getIdStuff().getStringIdByName(context,"LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"));
                }else{
                    strResult = INTRESULT_VALUELOST;
                    if(context != null){
                        strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_STRING_HTTP_ERROR"));
                    }else{
                        strValue = "SERVER ERROR";
                    }
                }

            }else {
                strResult = INTRESULT_CODEERROR;
                if(tempJson != null && !tempJson.isNull("msg")){
                    strValue = tempJson.getString("msg");
                }else{
                    strValue = "error";
                }
            }

        } catch (JSONException e) {
            // Reached when the body is not valid JSON, or when a getString call fails on a field
            // that was checked above.
            strResult = INTRESULT_JSONERROR;
            if(context != null){
                strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_STRING_HTTP_JSON_ERROR"));
            }else{
                strValue = "JSON ERROR";
            }
            e.printStackTrace();
        }
        // The code goes out as decimal text; for example, INTRESULT_OK becomes "10200".
        return new String[]{
                new StringBuilder().append(strResult).toString(),
                strValue
        };

    }

    /**
     * Sorts a payment reply. A status whose text parses to the integer 1 gives "OK"; anything else
     * gives "NOOK", with ErrMsg copied under "mymsg" when present. "Value" always holds the raw
     * text. Text that is not JSON leaves the map empty, and a non-numeric status makes
     * Integer.valueOf throw NumberFormatException out of this method.
     */
    public HashMap<String, String> turnStringIntoData(String jsonText){
        HashMap<String, String> temp = new HashMap<String, String>();
        JSONObject jsonTemp = null;
        try{
            jsonTemp = new JSONObject(jsonText);
            if (jsonTemp.has("status") &&
                    Integer.valueOf((String)jsonTemp.getString("status")) == 1) {
                temp.put("status", "OK");
                temp.put("Value", jsonText);
            } else {
                temp.put("status", "NOOK");
                temp.put("Value", jsonText);
                if(jsonTemp.has("ErrMsg")){
                    temp.put("mymsg",jsonTemp.getString("ErrMsg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
