/*
 * Calls the account and payment web services with form posts built from GlobalConfig and the
 * UserInfo and LoginSession singletons. Every method follows one pattern: check the network
 * through PayHelper, post, parse the JSON reply, send any message to the given Handler as message
 * 2, and return a status. The status is 1 when there is no network or the reply cannot be parsed,
 * 0 on the expected success code and 3 for other codes, with 5 and 6 for a few named cases. The
 * calls run synchronously on the caller's thread.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;
import app.miderel.LoginSession;
import app.totalset.EventReporter;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;
import app.totalset.PayHelper;
import app.totalset.PaymentTracker;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayApiClient ac = new PlayApiClient();
 * ac.login(context, handler);
 *
 */
public class PlayApiClient {
	 private JSONObject lastResponse = null;
	 public PlayApiClient(){
	 }
	 /**
	  * On code 1000 the sessionID goes into UserInfo, and the result is 6 if isUpgreat is 1, else
	  * 0; other codes give 3. The session is stored before isUpgreat is read, so a reply missing
	  * that field still saves the session but returns 1. The server's msg is shown whenever it
	  * parses, even on failure.
	  */
	 public int login(Context context, Handler toaster){
		 int errorCode = 1;

		 final List<NameValuePair> params = new LinkedList<NameValuePair>();
		 params.add(new BasicNameValuePair("method", "mobile_passport_login"));
		 params.add(new BasicNameValuePair("passport", GlobalConfig.playerId));
		 params.add(new BasicNameValuePair("sitecode", GlobalConfig.siteCode));
		 params.add(new BasicNameValuePair("t", LoginSession.getInstance().getAccount()));
		 params.add(new BasicNameValuePair("ck", LoginSession.getInstance().getToken()));
		 params.add(new BasicNameValuePair("callback", null));
		 // The logged URL mirrors the posted parameters, with the token replaced by a fixed mask.
		 Logger.getInstance().log(
		   "httpUrlRun",
		   "https://login.service.example/login.do" + "?method=mobile_passport_login&passport="
		     + GlobalConfig.playerId + "&sitecode=" + GlobalConfig.siteCode
		     + "&t=" +LoginSession.getInstance().getAccount()+ "&ck=" + "***" + "&callback");
		 if (new PayHelper().isNetworkAvailable(context)) {
		  // The reply string goes straight into JSONObject, so a reply that is not a JSON object
		  // lands in the catch below.
		  String jsonString = HttpHelper.getInstance().postForm("https://login.service.example/login.do", params);
		  
		  try {
	      JSONObject json = new JSONObject(jsonString);
	      int code = json.getInt("code");
	      toaster.obtainMessage(2, json.getString("msg")).sendToTarget();
	      if (code == 1000) {
	       String sid = json.getString("sessionID");
	       UserInfo.getInstance().setSessionId(sid);
	       int upgrade = json.getInt("isUpgreat");
	       errorCode = upgrade == 1 ? 6 : 0;
	      }
	      else
	       errorCode = 3;

		  } catch (JSONException jError) {
		   // A parse failure, including a missing field, leaves the result at 1 after this message
		   // is posted.
		   toaster.obtainMessage(2, "JSON \u89e3\u6790\u9519\u8bef").sendToTarget();
		   jError.printStackTrace();
		  }

		 } else {
		  // Without network, the message is two string resources joined by a fixed character, and
		  // the result stays 1.
		  toaster.obtainMessage(2,
		    context.getResources().getString(R.string.Error_002) + "\uff0c"
		      + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
		 }

		 return errorCode;
	 }
	 
	 /**
	  * Sends params as one opaque string for the current game and server. Only code "003" gives 0,
	  * and the toast shows msg with the code appended; for example, msg "ok" gives "okcode:003".
	  */
	 public int saveGameParam(Context context, Handler toaster, String params){
		 int errorCode = 1;

		 final List<NameValuePair> list = new LinkedList<NameValuePair>();
		 list.add(new BasicNameValuePair("method", "saveTransactionMobileGameParam"));
		 list.add(new BasicNameValuePair("passport", GlobalConfig.playerId));
		 list.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		 list.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		 list.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		 list.add(new BasicNameValuePair("param", params));
		 
		 if (new PayHelper().isNetworkAvailable(context)) {
		  String jsonString = HttpHelper.getInstance().postForm("http://pay.service.example/mgameparam/mobileGameParam.do", list);
		  try {
			  JSONObject json = new JSONObject(jsonString);
			  String code = json.getString("code");
			  String msg = json.getString("msg");
			  toaster.obtainMessage(2, msg + "code:" +code).sendToTarget();
			  if (code != null && code.equals("003")) {
				  errorCode = 0;
			  }
			  else {
			      errorCode = 3;
			  }
		  } catch (JSONException jError) {
			  toaster.obtainMessage(2, "JSON \u89e3\u6790\u9519\u8bef").sendToTarget();
			  jError.printStackTrace();
		  }
		  
		 } else {
		  toaster.obtainMessage(2, 
		    context.getResources().getString(R.string.Error_002) +
		    "\uff0c" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
		 }
	     
	     return errorCode;
	 }
	 //升级帐号
	 public int upgradeAccount(Context context, Handler toaster, String account, String pwd, String repeatePwd,
	   String sid) {
	    // Only code 1108 gives 0. The email field is the account name with a fixed domain
	    // appended, so it changes whenever the account does.
	    int errorCode = 1;
	    final List<NameValuePair> paramList = new LinkedList<NameValuePair>();
	    paramList.add(new BasicNameValuePair("method", "upgradeUserAccount"));
	    paramList.add(new BasicNameValuePair("username", account));
	    paramList.add(new BasicNameValuePair("password", pwd));
	    paramList.add(new BasicNameValuePair("repassword", repeatePwd));
	    paramList.add(new BasicNameValuePair("SessionID_LP", sid));
	    paramList.add(new BasicNameValuePair("email", account + "@user.service.example"));
	    
	    EventReporter.reportEvent("https://login.service.example/login.do", paramList);
	    if (new PayHelper().isNetworkAvailable(context)) {

	     String jsonString = HttpHelper.getInstance().postForm("https://login.service.example/login.do", paramList);
	     try {
	      JSONObject json = new JSONObject(jsonString);
	      int code = json.getInt("code");
	      toaster.obtainMessage(2, json.getString("msg")).sendToTarget();
	      if (code == 1108)
	       errorCode = 0;
	      else
	       errorCode = 3;
	     } catch (JSONException jError) {
	      toaster.obtainMessage(2, "JSON \u89e3\u6790\u9519\u8bef").sendToTarget();
	      jError.printStackTrace();
	     }
	    } else {
	     toaster.obtainMessage(2,
	       context.getResources().getString(R.string.Error_002) + "\uff0c"
	         + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
	    }
	    
	    return errorCode;
	   }
	 
	 /**
	  * Unlike the other calls, this sends no method parameter and shows no message on success.
	  * Code "1" formats the TITLE_PAYONE template with gameName and then serverName into
	  * PayHelper.lastKey and returns 0.
	  */
	 public int loadGameInfo(Context context, Handler toaster) {
		    int errorCode = 1;
		    final List<NameValuePair> paramList = new LinkedList<NameValuePair>();
		    paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		    paramList.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));

		    if (new PayHelper().isNetworkAvailable(context)) {

		     String jsonString = HttpHelper.getInstance().postForm("http://appsmobile.service.example/store/mobile/dict/mobile_store_getgameInfo_public.jsp", paramList);
		     try {
		      JSONObject json = new JSONObject(jsonString);
		      
		      String code = json.getString("code");
		      if (code != null && code.equals("1")){
		       PayHelper.lastKey = String.format(context.getResources().getString(R.string.TITLE_PAYONE), json.getString("gameName"), json.getString("serverName"));
		       errorCode = 0;
		      }
		      else
		       errorCode = 3;
		     } catch (JSONException jError) {
		      toaster.obtainMessage(2, "JSON \u89e3\u6790\u9519\u8bef").sendToTarget();
		      jError.printStackTrace();
		     }

		    } else {
		     toaster.obtainMessage(2, 
		       context.getResources().getString(R.string.Error_002) +
		       "\uff0c" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
		    }
		    
		    return errorCode;
		   }
	 /**
	  * Needs a session tied to the current player. If UserInfo's lastLogin is not
	  * GlobalConfig.playerId, getSessionIdFor gives null, lastLogin is cleared, and 5 is returned
	  * without any request. The user status is sent as LPoint, so -1 is sent until setStatus is
	  * called.
	  */
	 public int chargeToGame(Context context, Handler toaster) {
	    int errorCode = 1;
	    String sid = UserInfo.getInstance().getSessionIdFor(GlobalConfig.playerId);
	    if (sid == null || sid.length() == 0) {
	     UserInfo.getInstance().setLastLogin(null);
	     return 5;
	    }
	    final List<NameValuePair> params = new LinkedList<NameValuePair>();
	    params.add(new BasicNameValuePair("method", "chargeToGame"));
	    params.add(new BasicNameValuePair("LPoint", String.valueOf(UserInfo.getInstance().getStatus())));
	    params.add(new BasicNameValuePair("gamecode", GlobalConfig.gameCode));
	    params.add(new BasicNameValuePair("servercode", GlobalConfig.serverCode));
	    params.add(new BasicNameValuePair("SessionID_LP", sid));
	    params.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));  // 游戏的包名
	    params.add(new BasicNameValuePair("type", "android"));
	    params.add(new BasicNameValuePair("callback", null));

	    Logger.getInstance().log(
	      "duihuannow",
	          "url = https://apps.service.example/pay.do?method=chargeToGame&LPoint="
	            + String.valueOf(UserInfo.getInstance().getStatus()) + "&gameCode="
	            + GlobalConfig.gameCode + "&serverCode=" + GlobalConfig.serverCode
	            + "&SessionID_LP=" + "***" + "&callback=");

	    if (new PayHelper().isNetworkAvailable(context)) {

	     String jsonString = HttpHelper.getInstance().postForm("https://apps.service.example/pay.do",
	       params);

	     try {
	      JSONObject json = new JSONObject(jsonString);
	      String code = json.getString("code");
	      String msg = json.getString("msg");
	      toaster.obtainMessage(2, msg + "code:" + code).sendToTarget();
	      // 3000 caches the whole reply in JsonCache and passes it to PaymentTracker before
	      // returning 0. 1010 clears lastLogin, so the next call fails fast with 5. 3004 gives 6,
	      // and anything else gives 3.
	      if (code != null && code.equals("3000")) {
	       JsonCache.getInstance().setJson(json);
	       PaymentTracker.trackPaymentJson(context, json.toString());
	       Logger.getInstance().log("duihuannow", "json = " + json.toString());
	       errorCode = 0;
	      } else if (code != null && code.equals("1010")) {
	       UserInfo.getInstance().setLastLogin(null);
	       errorCode = 5;
	      } else if (code != null && code.equals("3004")) {
	       errorCode = 6;
	      } else {
	       errorCode = 3;
	      }
	     } catch (JSONException jError) {
	      toaster.obtainMessage(2, "JSON \u89e3\u6790\u9519\u8bef").sendToTarget();
	      jError.printStackTrace();
	     }

	    } else {
	     toaster.obtainMessage(2, 
	       context.getResources().getString(R.string.Error_002) +
	       "\uff0c" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
	    }

	    return errorCode;
	   }
}
