/*
 * Wraps private SharedPreferences files, each named by preName, for reading and writing string
 * values. Reads of a missing key return a fixed sentinel string, which CheckServicePage turns into
 * a placeholder label.
 */
package app.checkService;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	
	public String getString(Context context, String preName, String keyStr) {

		SharedPreferences prefs = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
		
		return prefs.getString(keyStr, "MELLEVIA_LASTSERVICE_KEEP_NODATA");
	}
	
	/**
	 * targets must hold at least as many entries as keyStrs, or indexing fails; all values are
	 * written in one synchronous commit.
	 */
	public void putStrings(Context context, String preName, String[] keyStrs, String[] targets) {
		
		SharedPreferences.Editor editer = context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit();
		
		for (int i = 0 ; i < keyStrs.length ; i++)
			editer.putString(keyStrs[i], targets[i]);
		
		editer.commit();
	}
	
	/**
	 * Nothing is written when the key or target is null or empty. With check false an existing
	 * value is overwritten; with check true only a missing key is set.
	 */
	public void putStringIfAbsent(Context context, boolean check, String preName, String keyStr, String target) {
		
		if ( keyStr != null && keyStr.length() != 0) {
		
			if ( target != null && target.length() != 0) {
				
				SharedPreferences pref =  context.getSharedPreferences(preName, Context.MODE_PRIVATE);
				if ( check == false ||  pref.contains(keyStr) == false) {
					
					SharedPreferences.Editor edit = pref.edit();
		     		edit.putString(keyStr, target);
		     		edit.commit();
				}
			}
		}
	}
	
	public String[] getStrings(Context context, String preName,  String[] keyStrs) {
		
		SharedPreferences prefs = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
		String[] result = new String[keyStrs.length];
		
		for (int i = 0 ; i < keyStrs.length ; i++)
			result[i] = prefs.getString(keyStrs[i], "MELLEVIA_LASTSERVICE_KEEP_NODATA");

		return result;
	}
	
	/**
	 * Commits even when the key was absent, in which case no change is written.
	 */
	public void removeString(Context context, String preName, String keyStr) {

		SharedPreferences prefs = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editer = prefs.edit();

		if (prefs.contains(keyStr))
			editer.remove(keyStr);		

		editer.commit();
	}
}
