/*
 * Runs the same two-request payment as myHttpAsyncTask. doInBackground first runs the init request
 * through getLunplayHttpData.runForLunplayData, which fills privateData_atAll. It then puts the
 * returned transaction id into params[5] before the payment requests. It returns a code plus a
 * user-facing message built from string resources through getIdStuff, so the Context given to the
 * constructor must stay usable while the task runs.
 */
package calvator.paymentStuff.httpstuff;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.testFace.MD5;
import calvator.paymentStuff.totoleJob.getIdStuff;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class myHttpAsyncTaskNew extends AsyncTask<String, Integer, String[]> {
    /**
     * Every branch that builds a message reads string resources through this context.
     */
    private Context context = null;
    public myHttpAsyncTaskNew(Context context){
        this.context = context;
    }

    @Override
    protected String[] doInBackground(String... params) {
        publishProgress(1);
        int strResult = 20001;
        String strValue = null;
        //步骤1
        getLunplayHttpData classbase = new getLunplayHttpData();
        String[] stepTid = classbase.runForLunplayData(context);
        // Any init failure skips both payment requests and passes the init message through
        // unchanged as the result text.
        if(Integer.valueOf(stepTid[0]) == getLunplayHttpData.INTRESULT_OK){
            // getStep1 sends this slot as pwvalue, so whatever the caller put in params[5] is
            // replaced before any request goes out.
            params[5] = privateData_atAll.getMyKind().getTranId();//the key is asked for the tid that init just gave
            HashMap<String, String> hashtemp = null;
            String[] step2 = getDataForHttp(params);
            if(Integer.valueOf(step2[0]) == 20000){
                // Uses getLunplayHttpData's parser because it also copies ErrMsg into "mymsg",
                // which the failure branch below reads.
                hashtemp = classbase.turnStringIntoData(step2[1]);
                if(hashtemp != null){
                    if(hashtemp.containsKey("status")){
                        // Only status 1 gets here; the message is the pay-ok resource followed by
                        // a fixed suffix.
                        if(hashtemp.get("status").equals("OK")){
                            strResult = 20000;
                            strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_ALIPAY_PAYOK"));
                            strValue = strValue+"\n msg : ok";
                            putData(hashtemp);
                        }else{
                            strResult = 20001;
                            // Prefers the server's ErrMsg text. Without it, the message is the
                            // HTTP-error resource with a "lost msg" suffix.
                            if(hashtemp.containsKey("mymsg")){
                                strValue = hashtemp.get("mymsg");
                            }else{
                                strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_LOGOUT_HTTPERROR"));
                                strValue = strValue+"\n msg : lost msg";
                            }
                        }
                    }else {
                        // The parser puts "status" in every map except the one it returns for a
                        // non-JSON reply, so this branch means the payment reply was not JSON.
                        strResult = 20001;
                        strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"));
                        strValue = strValue+"\n msg : status";
                    }
                }else {
                    strResult = 20001;
                    strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"));
                    strValue = strValue+"\n msg : lzJsonError";
                }
            }else {
                // Reached when getStep1 failed or the payment POST did not get a 200 reply.
                strResult = 20001;
                strValue = context.getString(new getIdStuff().getStringIdByName(context, "LUNQIPAYMENT_PAYMENTNAME_LZVALUELOST"));
            }
        }else{
            strResult = 20001;
            strValue = stepTid[1];
        }
        // Hides the loading view before the pair is returned; onPostExecute receives it, but that
        // method's body is empty.
        publishProgress(0);
        return new String[]{String.valueOf(strResult),strValue};
    }
    public void putData(HashMap temp){
        //暂时无用
    }

    @Override
    protected void onPostExecute(String... results) {
    }

    /**
     * 通过我方请求 PW_forlzpayment
     * @param params ....
     * @return
     * String[] 返回值【0】: Value  int 20000正常 20001错误
     * String[] 返回值【1】：pw_forlzpayment String
     */
    public String[] getStep1(String ...params){
        int strResult = 20001;
        String strValue = null;
        //过程1 生成提交vcode网址所需值
        httpstuff httptemp = new httpstuff();
        // Slot 7 goes out as pwid and slot 5, now the transaction id, as pwvalue; params must hold
        // at least eight elements.
        List<BasicNameValuePair> tempdata = httptemp.getValuePair(
                "pwid" , params[7],
                "pwvalue" , params[5]
        );
        //步骤二，提交二第一个WEB请求，获取Vcode值
        String[] strtemp = httptemp.setbypost(privateData_atAll.getMyKind().getPWurl(), tempdata);
        // Parses only a 200 reply. A missing key or a non-JSON body gives 20001 with a null value,
        // which getDataForHttp treats as failure.
        if(Integer.valueOf(strtemp[0]) == 20000){
            JSONObject obj = null;
            try {
                obj = new JSONObject(strtemp[1]);
                if(!obj.isNull("pw_forlzpayment")){
                    strResult = 20000;
                    strValue = obj.getString("pw_forlzpayment");
                }else{
                    strResult = 20001;
                }
            } catch (JSONException e) {
                strResult = 20001;
                e.printStackTrace();
            }
        }
        //end 过程1 生成提交vcode网址所需值
        return new String[]{strResult+"",strValue};
    }

    public String[] getStep2(String ...params){
        String[] step2 = null;
        httpstuff httptemp = new httpstuff();
        // Takes ext1, ext2 and v_code from slots 0, 1 and 4, and everything else from
        // privateData_atAll. Because of the Integer.valueOf round trip, the stored amount must be
        // integer text.
        List<BasicNameValuePair> tempdata = httptemp.getValuePair(
                "ext1", params[0] ,
                "ext2", params[1] ,
                "tid", privateData_atAll.getMyKind().getTranId() ,
                "pw", privateData_atAll.getMyKind().getPW() ,
                "p", String.valueOf(Integer.valueOf(privateData_atAll.getMyKind().getMoneyValue())) ,
                "v_code", params[4] ,
                "lang", "1"
        );
        step2 = httptemp.setbypost(privateData_atAll.getMyKind().getSDKUrl(), tempdata);
        return step2;
    }
    /**
     * Chains the two requests. The amount and phone become ext1 and ext2, and step1's
     * pw_forlzpayment value is passed in slot 4, which getStep2 sends as v_code. A failed first
     * step gives {"20001", ""}, and doInBackground maps that to the value-lost message.
     */
    public String[] getDataForHttp(String ...params){
        //个数要求params【0】：空
        //个数要求params【1】:空
        //个数要求params【2】:空
        //个数要求params【3】:实际金额
        //个数要求params【4】:手机
        //个数要求params【5】:密码
        //个数要求params【6】:空
        //个数要求params【7】:账户

        String[] step1 = null;
        String[] step2 = null;
        step1 = getStep1(params);
        if(Integer.valueOf(step1[0]) == 20000){
            step2 = getStep2(params[3],
                    params[4],
                    "",
                    step1[0],
                    step1[1],
                    ""
            );
        }else{

            step2 = new String[]{"20001",""};
        }
        return step2;
    }


    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Called on the UI thread for each publishProgress in doInBackground.
        theLoadingView(progress[0]);
    }

    /**
     * Only 0 and 1 change the view, each through a freshly created baseRoot_center.
     */
    private void theLoadingView(int id){
        switch (id){
                //0：关闭动画
            case 0:{
                baseRoot_center temp = new baseRoot_center();
                temp.setFillSenceHide();
                temp.setLoadingViewHide();
                break;
            }

            //1：打开动画
            case 1:{
                baseRoot_center temp = new baseRoot_center();
                temp.setFillSenceShow();
                temp.setLoadingViewShow();
                break;
            }
        }
    }

    /**
     * Produces a getStep1-style success body whose value is the MD5 of the seed plus a fixed
     * suffix.
     */
    private String[] getTestVcode(String seed){
        String strvalue = "{\"pw_forlzpayment\": \""+ MD5.getMD5(seed+ "pgstest")+"\"}";
        String[] strtemp = new String[]{
                "20000",strvalue
        };
        return strtemp;
    }

}
