/*
 * Wraps the Apache HttpClient for form POSTs. setbypost sends name-value pairs and returns a
 * two-element String array: a RESULTSIGNAL_ code and the body text. Other classes parse that body
 * as JSON, either themselves or through turnStringIntoData. getValuePair builds the pair list from
 * alternating name and value arguments.
 */
package calvator.paymentStuff.httpstuff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calvator.paymentStuff.zt.totalset.typeUrl;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class httpstuff {
  public static final int RESULTSIGNAL_OK = 20000 ;
  public static final int RESULTSIGNAL_ERROR = 20001 ;
  public static final int RESULTSIGNAL_NULL = 20002 ;
  public static final int RESULTSIGNAL_HTTPERROR = 20003 ;
  /**
   * Creates a fresh client for each call and sends the pairs URL-encoded. Only HTTP 200 yields
   * RESULTSIGNAL_OK with the body. Other statuses give RESULTSIGNAL_ERROR, and protocol or I/O
   * exceptions give RESULTSIGNAL_HTTPERROR; both leave the body null, which getLunplayHttpData
   * uses to detect failure.
   */
  public String[] setbypost(String url,List<BasicNameValuePair> resultfor){
    int strResult = RESULTSIGNAL_NULL;
    String strbuilder = null;
    HttpPost httpPost = new HttpPost(url);
    HttpClient httpclient = new DefaultHttpClient();
    typeUrl.typeUrlLogi(url,resultfor);
    try {
      httpPost.setEntity(new UrlEncodedFormEntity(resultfor));
      HttpResponse httpResponse = httpclient.execute(httpPost);
      // Status 200 is the only success; a 201 or a redirect status counts as an error, and the
      // body is not read.
      if (null != httpResponse && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        strbuilder  = EntityUtils.toString(httpResponse.getEntity());
        strResult = RESULTSIGNAL_OK;
        LogShow.mykind().loginfo("httpstuf_setbyget",strbuilder);
      }else{
        strResult = RESULTSIGNAL_ERROR;
        LogShow.mykind().loginfo("httpstuf_setbyget",strbuilder);
        LogShow.mykind().loginfo("httpResponse StatusCode",""+httpResponse.getStatusLine().getStatusCode());
      }
    }catch (ClientProtocolException e) {
      strResult = RESULTSIGNAL_HTTPERROR;
      e.printStackTrace();
    } catch (IOException e) {
      strResult = RESULTSIGNAL_HTTPERROR;
      e.printStackTrace();
    }
    return new String[]{String.valueOf(strResult),strbuilder};
  }

  /**
   * Uses the same status rule as getLunplayHttpData's version, but adds no "mymsg" entry. Status 1
   * gives "OK", anything else gives "NOOK", and unparsable JSON gives an empty map.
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
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return temp;
  }

  /**
   * Pairs the arguments in order, so ("pwid", a, "pwvalue", b) gives two pairs. An odd count
   * returns null instead of a list, and zero arguments return an empty list.
   */
  public List<BasicNameValuePair> getValuePair(String ...args){
    List<BasicNameValuePair> temp = null;
    if(args.length%2 == 0){
      temp = new ArrayList<BasicNameValuePair>();
      for(int index = 0 ; index < args.length ; index = index+2){
        temp.add(new BasicNameValuePair(args[index],args[index+1]));
      }
    }
    return temp;
  }
}
