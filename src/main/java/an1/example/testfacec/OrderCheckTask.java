/*
 * AsyncTask that checks an order by its tid and reports the outcome to the activity's
 * messageHandler. doInBackground passes the first parameter to queryOrder. queryOrder sends
 * message 3 on entry and message 7 on exit, and in between posts the tid form field to the order
 * check endpoint. It turns the JSON reply into a title and text pair, which sendResult posts as
 * message 1 with arg1 2 and a two-element String array.
 */
package an1.example.testfacec;

import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import android.os.AsyncTask;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class OrderCheckTask extends AsyncTask
{

    private void sendResult(int type, String title, String text, boolean paramBoolean)
    {
        Message msg = activity.messageHandler.obtainMessage(1, 2, 0, (new String[] {title, text}));
        msg.sendToTarget();
    }

    private void sendProgress(boolean flag)
    {
        Message message = activity.messageHandler.obtainMessage(flag ? 3 : 7);
        message.sendToTarget();
    }

    protected String queryOrder(String tids[])
    {
        sendProgress(true);
        String noNetworkTitle = "";
        String errorString = "";
        List params = new LinkedList();
        BasicNameValuePair tidvalue = new BasicNameValuePair("tid", tids[0]);
        params.add(tidvalue);
        String resultCode = "";
        PayHelper helper = new PayHelper();
        // With no network, the Error_002 strings are looked up but no result message is sent. Only
        // the two progress messages go out.
        if (!helper.isNetworkAvailable(activity))
        {
            noNetworkTitle = activity.getString(R.string.Error_002);
            resultCode = activity.getResources().getString(R.string.Error_002_w);
        }
        else
        {
            JSONObject resultJson;
            String response = HttpHelper.getInstance().postForm("http://pay.gamestore.example/store/pay/mobile/mobile_checkorder.jsp",
                params);
            try
            {
                resultJson = new JSONObject(response);
                // When code is present, the final resultCode is the code string itself. Code "3"
                // replaces the title and text with the Error_003 and Error_003_w_ok strings.
                if (!resultJson.isNull("code"))
                {
                    if (!resultJson.isNull("msg"))
                    {
                        resultCode = resultJson.getString("msg");
                    }
                    else
                    {
                        resultCode = activity.getString(R.string.Error_0011_w);
                    }
                    resultCode = resultJson.getString("code");
                    if (resultCode.equals("3"))
                    {
                        errorString = activity.getString(R.string.Error_003);
                        resultCode = activity.getString(R.string.Error_003_w_ok);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Any reply that did not fill both strings falls back to Error_003 and
            // Error_003_w_in3min. For example, a code of "1" leaves errorString empty, so the
            // fallback is shown. A JSONException also ends up here, because both strings are still
            // empty.
            if (errorString.length() <= 0 || resultCode.length() <= 0)
            {
                errorString = activity.getString(R.string.Error_003);
                resultCode = activity.getString(R.string.Error_003_w_in3min);
            }
            sendResult(0, errorString, resultCode, true);
        }
        sendProgress(false);
        return null;
    }

    final MainFaceActivity activity;

    OrderCheckTask(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }

    /**
     * Only params[0] is used, cast to String, so callers must pass the tid as the first argument.
     */
    protected Object doInBackground(Object params[])
    {
        return queryOrder(new String[] {(String) params[0]});
    }
}
