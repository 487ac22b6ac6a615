/*
 * Wraps static AppsFlyerLib calls used at app start and for in-app events. callAppsFlyerOncreat
 * runs setup in a fixed order: log output disabled, key read from the an1_appsflyername string
 * resource, currency set to TWD, device tracking disabled, then sendTracking. Every SDK call
 * except the log setting sits in a try that prints and swallows exceptions, so one failing step
 * does not stop the later ones.
 */
package an1.part.appsflyer;

import an1.example.testfacec.R;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

public class appsflyer_control {
	
	public void callAppsFlyerOncreat(Context context){
		setLogShowDisableBeTrue();
		setupMethod(context);
		setCurrencyCode();
		fbset();
		myOnCreat(context);
	}
	
	public void setLogShowDisableBeTrue(){
		AppsFlyerProperties.getInstance().disableLogOutput(true);
	}
	
	//initial the key
	public void setupMethod( Context context){
		try{
			AppsFlyerLib.setAppsFlyerKey( context.getString(R.string.an1_appsflyername) );
		}catch( Exception e ){
			e.printStackTrace();
		}
		
	}
	
	public void setUseHTTPFalbackFalse(){
		try{
			AppsFlyerLib.setUseHTTPFalback(true);
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	
	public void fbset(){
		try{
			AppsFlyerLib.setDeviceTrackingDisabled(true);
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	public void myOnCreat( Context context){
		try{
			AppsFlyerLib.sendTracking( context );
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	public void sentEvent( Context context, String eventname, String eventvalue  ){
		try{
			AppsFlyerLib.sendTrackingWithEvent( context, eventname, eventvalue );
		}catch( Exception e ){
			e.printStackTrace();
		}
		
	}
	
	
	public void setCurrencyCode( ){
		try{
			AppsFlyerLib.setCurrencyCode( "TWD" );
		}catch( Exception e ){
			e.printStackTrace();
		}
		
	}
	/**
	 * Overload for any currency code; callAppsFlyerOncreat uses the no-argument version instead.
	 */
	public void setCurrencyCode( String coinset ){
		try{
			AppsFlyerLib.setCurrencyCode( coinset );
		}catch( Exception e ){
			e.printStackTrace();
		}
		
	}

}
