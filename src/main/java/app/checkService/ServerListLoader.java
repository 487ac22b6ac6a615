/*
 * Fetches the server list for a game and passport by posting a form, and keeps the parsed JSON for
 * later reads through getServerList. loadServerList returns 0 when the response code is "001" and
 * 2 for any other code. It returns 1 when there is no network or the reply cannot be parsed, and
 * in both of those cases it also sends message 2 with an error text to the given handler.
 */
package app.checkService;

import an1.example.testfacec.R;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListLoader {
	
	private String serverText = null;
	private JSONObject serverList = null;
	
	ServerListLoader() {}
	
	public int  loadServerList(Context context, Handler handler, String gameCode, String passport)
	{	
		List<NameValuePair> pairs = new LinkedList<NameValuePair>();
		
		pairs.add(new BasicNameValuePair("gameCode", gameCode));
		pairs.add(new BasicNameValuePair("passport", passport));
        
        boolean isAvaialble = (new PayHelper()).isNetworkAvailable(context);
   	 	
   	 	String serviceList = null;
   	 	
    	if (isAvaialble) {
    		
    		serviceList = HttpHelper.getInstance().postForm("http://appsmobile.store.example/store/mobile/dict/mobile_store_getServerListItemByGame.jsp", pairs);
   	      	
   	      	
   	      	try {
   	      		
				JSONObject json = new JSONObject(serviceList);
			
				if (json.getString("code").equals("001"))
				{
					// Only a successful response is kept, so getServerList stays null until a load
					// returns 0.
					this.serverList = json;
					return 0;
				}
				return 2;
				
			} catch (JSONException e) {
				handler.obtainMessage(2, "JSON 解析错误"  ).sendToTarget();
				e.printStackTrace();
			}
       	}
       	else
       		handler.obtainMessage(2, context.getResources().getString(R.string.Error_002) 
       				+ "，" + 
       				context.getResources().getString(R.string.Error_002_w)).sendToTarget();
    	
    	return 1;
	}
	
	public JSONObject getServerList() {
		return serverList;
	}
}
