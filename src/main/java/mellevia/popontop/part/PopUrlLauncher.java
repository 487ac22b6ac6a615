/*
 * Builds URL-encoded query strings and opens melleviaWebServerView with a URL and query in its
 * extras. openPopup fills every missing argument with "NULL", splits the session into time and ck,
 * and passes the joined query, which the page then posts.
 */
package mellevia.popontop.part;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PopUrlLauncher {
	public static String defaultValue = "NULL",tag="lunqiforwebdataupdata";

	private static String orDefault(String data) {
		return nullToDefault(data, defaultValue);
	}

	private static String nullToDefault(String data, String defaultData) {
		if (data == null)
			return defaultData;
		else
			return data;
	}
	
	public static String buildQuery(String...params)
	{
		String query="";
		// Only a non-empty, even-length list of alternating names and values is used; anything
		// else returns an empty string. Only values are encoded. Example: ("a","x y","b","1")
		// gives "a=x%20y&b=1".
		if(params!=null && params.length>0 && params.length%2==0)
		{
		  query="";
		  for(int i=0;i<params.length;i+=2)
		  {
				query+=params[i]+"="+Uri.encode(params[i+1])+"&";
		  }
		 // Drops the "&" left after the last pair.
		 query=query.substring(0,query.length()-1);
		}
		return query;
	}

	public static void openWebView(Context activity, String url, String query) {
		Intent intent = new Intent(activity, melleviaWebServerView.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putString("param", query);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	public static void openPopup(Context activity, String url, String siteCode,
			String gameCode,
			String session, String gameid, String glevel, String moreinfo,
			String pkgName) {

		url = nullToDefault(url,
				"https://appsmobile.popgame.example/popoPlus/index_zx.jsp");

		String
		    siteCodeValue = orDefault(siteCode), 
		    gameCodeValue = orDefault(gameCode);

		String 
		    sessionValue = orDefault(session), 
		    gameidValue = orDefault(gameid), 
		    glevelValue = orDefault(glevel), 
		    moreinfoValue = orDefault(moreinfo), 
		    pkgNameValue = orDefault(pkgName),
		    time=defaultValue,
		    ck=defaultValue;

		// A session like "1700,abc" gives time 1700 and ck abc. With fewer than two comma parts
		// both stay "NULL", and any further parts are ignored.
		if(sessionValue!=null && !sessionValue.equals(defaultValue))
		{
			String[] ckData = sessionValue.split(",");
			if(ckData!=null && ckData.length>=2)
			{
				time=ckData[0];
				ck=ckData[1];;
			}
		}

		String query = buildQuery(
				"siteCode",siteCodeValue,
				"gameCode",gameCodeValue,
				"gameid", gameidValue,
				"glevel", glevelValue, 
				"moreinfo", moreinfoValue, 
				"time", time, 
				"ck", ck, 
				"packageName",pkgNameValue);
		openWebView(activity, url, query);
	}
}
