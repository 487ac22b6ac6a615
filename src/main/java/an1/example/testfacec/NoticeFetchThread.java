/*
 * Background thread that fetches a store notice for the configured game code and passes it to the
 * activity's messageHandler. When a network is available, it posts the gameCode form field. A null
 * response or no network posts message 1 with an array holding a title id and then a text id. A
 * JSON reply whose code is "003" posts the decoded cont text as message 4 with arg1 set to 1. Any
 * other code, a parse failure or a blank notice posts nothing.
 */
package an1.example.testfacec;

import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeFetchThread extends Thread
{

    public void run()
    {
        List lparams = new ArrayList();
        BasicNameValuePair paramskey = new BasicNameValuePair("gameCode", GlobalConfig.gameCode);
        lparams.add(paramskey);
        String respones = "";
        PayHelper helper = new PayHelper();
        if (helper.isNetworkAvailable(activity))
        {
            respones = HttpHelper.getInstance().postForm(
                "http://appsmobile.gamestore.example/store/mobile/dict/mobile_store_notice.jsp", lparams);
            // A null body is treated as a failed request and reported with the Error_005 ids.
            if (respones == null)
            {
                int errorIds[] = new int[2];
                errorIds[0] = R.string.Error_005;
                errorIds[1] = R.string.Error_005_w;
                Message messageto = activity.messageHandler.obtainMessage(1, 0, 0, errorIds);
                messageto.sendToTarget();
            } else
            {
                try
                {
                    JSONObject resultJson = new JSONObject(respones);
                    String codestr = resultJson.getString("code");
                    if (codestr.equals("003"))
                    {
                        String conString = resultJson.getString("cont");
                        // cont arrives URL-encoded: a plus sign becomes a space and percent
                        // escapes become UTF-8 characters.
                        conString = URLDecoder.decode(conString, "UTF-8");
                        // Notices that are empty or only whitespace are skipped, so no empty
                        // notice is posted.
                        if (conString != null && !TextUtils.isEmpty(conString.trim()))
                        {
                            Message messageto = activity.messageHandler.obtainMessage(4, 1, 0, conString);
                            messageto.sendToTarget();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }

            }
        } else
        {
            int errorIds[] = new int[2];
            errorIds[0] = R.string.Error_002;
            errorIds[1] = R.string.Error_002_w;
            Message messageto = activity.messageHandler.obtainMessage(1, 0, 0, errorIds);
            messageto.sendToTarget();
        }
    }

    final MainFaceActivity activity;

    NoticeFetchThread(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }
}
