/*
 * Stateless helpers for the login screens: a first-run flag in SharedPreferences, input checks
 * that return numeric error codes, account-name normalisation, result intents, and toast or
 * loading-view feedback for task results. Validators return 0 for valid input or a code that
 * getErrorMessage turns into the text shown to the user. The tasks pass their progress commands to
 * handleUiCommand and their final results to showResultMessage.
 */
package an1.galrerio.auth;

import app.totalset.InputValidator;

import an1.mellevia.popup.AccountHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

public class LoginUtils {
	private static String PREFS_NAME = "NAMEOFTRYPLAYSIGN";

	public static int getFirstRunFlag(Context context) {
		SharedPreferences saving = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Returns 0 when the flag was never saved.
		int savedFlag = saving.getInt("ISTRYPLAYFRIST", 0);

		return savedFlag;
	}

	public static void saveFirstRunFlag(Context context, int value) {
		SharedPreferences saving = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = saving.edit();

		edit.putInt("ISTRYPLAYFRIST", value);

		// commit writes synchronously and returns only after the value is stored, so a read
		// straight after sees it.
		edit.commit();

	}

	/**
	 * Returns 1 for null or empty, 5 for a length outside 3..32, otherwise 0. No character check
	 * is made here.
	 */
	public static int checkUsernameFormat(String username) {
		if (username == null || username.length() <= 0) {
			return 1;
		}
		if (username.length() < 3 || username.length() > 32) {
			return 5;
		}
		
		return 0;

	}

	public static int checkEmail(String email) {
		if (email == null || email.length() <= 0) {
			return 4;
		}
		if (!InputValidator.isEmail(email)) {
			return 4;
		}
		return 0;
	}

	/**
	 * Checks run in a fixed order and the first failure wins. For example, a valid email username
	 * with passwords "abc" and "abcd" gives 2, because the match test comes before the length
	 * test, while "abc" and "abc" gives 7. A username of "ab" gives 5 before either password is
	 * looked at.
	 */
	public static int validateRegistration(String username, String password1,
			String password2,String email
			) { 
		
		if(username == null || username.length() <= 0 )
		{
			return 1;
		}
		if(username.length() < 3 || username.length() > 32) {return 5;}  
        
        // The username must also pass the phone or email format check; only the length was tested
        // above.
        if (!(InputValidator.isPhoneNumber(username) || InputValidator.isEmail(username))) {  
            return 5;  
        }  
        
        if( password1 == null || password1.length() <= 0 ||
        		password2 == null || password2.length() <= 0)
        {
			return 1;
        }
        
        if(!password1.equals(password2))
        {
        	return 2;
        }
        
        if(password1.length() < 6 || password1.length() > 20 )
        {
        	return 7;
        }
        
        if(password2.length() < 6 || password2.length() > 20 )
        {
        	return 7;
        }
        
        if(email == null || email.length() <= 0 )
		{
			return 4;
		}
        
		if(  !InputValidator.isEmail(email)) {  
		   return 4;  
		}  	
     
        return 0; 
        
	}
	
	public static boolean isValidUsername(String username) {
		if (username != null && username.length() > 0) {
			if (username.length() >= 3 && username.length() <= 32) {
				return true;
			}
		}
		return false;
	}

	public static boolean isValidPassword(String password1) {
		if (password1 != null && password1.length() > 0) {
			if (password1.length() >= 6 && password1.length() <= 20) {
				return true;
			}
		}
		return false;
	}
	
	public static String appendDomain(String account) {
		if (account != null && account.length() > 0) {
			if (!InputValidator.isEmail(account)) {
				account = account + "@gameportal.example";
			}
		} else {
			account = "";
		}
		return account;
	}
	
	/**
	 * An account that is already an email is kept. For a null or non-email account, lastFilledName
	 * is used instead, with appendDomain applied.
	 */
	public static String resolveAccount(String account,String lastFilledName){
		if(account != null)
		{
			if( !InputValidator.isEmail(account))
			{
				account = LoginUtils.appendDomain(lastFilledName);
			}
		}else
		{
			account = LoginUtils.appendDomain(lastFilledName);
		}
		return account;
	}
	
	/**
	 * Returns the "info" extra, or "Unknown Result" when there is no intent or no such extra.
	 */
	public static String getResultInfo(Intent data)
	{
		String info = null;
		if(data != null)
		{
			info = data.getExtras().getString("info");
			if(info == null)
			{
				info = "Unknown Result";
			}
		}else
		{
			info = "Unknown Result";
		}
		return info;
	}
	
	public static String getErrorMessage(Context context,int errorCode)
	{
		// Codes without a case, 0 included, fall back to this same text as code 3.
		String errorMessage = "帳號只能是手機號碼或郵箱號";
		switch(errorCode)
		{
		case 1:
			errorMessage = "賬號或密碼為空";
			break;
		
		case 2:
			errorMessage = "兩次輸入的密碼不同";
			break;
		case 3:
			errorMessage = "帳號只能是手機號碼或郵箱號";
			break;
		case 4:
			errorMessage = "填入的保密郵箱不是郵箱格式";
			break;
		case 5:
			errorMessage = "帳號只能是3-32位數字或字母（區分大小寫）開頭+數字字母的郵箱，\n或3-32位數字組成的手機號";
			break;
		case 6:
			errorMessage = "原始密碼為空或長度不夠";
			break;
		case 7:
			errorMessage = "請輸入6-20位數字或字母組合的密碼";
			break;
		case 8:
			errorMessage = "新密碼為空或長度不夠";
			break;
		
		}
		
		return errorMessage;
	}
	
	public static void finishWithInfo(Activity activity,int result,String info)
	{
		if(activity != null)
		{
			// AccountHelper sets the result before finish, so the caller receives it.
			new AccountHelper().getIntentResult(activity, result, info);
			activity.finish();
		}
	}
	
	public static void setResultIntent(Activity activity,int result,Intent data)
	{
		if(activity != null && data != null)
		{
			activity.setResult(result, data);
		}
	}
	
	public static void setResultWithInfo(Activity activity,int result,String info)
	{
		if(activity != null)
		{
			Intent data = new Intent();
			data.putExtra("info", info);
			activity.setResult(result,data);
		}
	}
	
	public static void showResultMessage(Context context,LoginApiResult result)
	{
		String showMsg = buildResultMessage(context, result);
		if(showMsg != null)
		{
			Toast.makeText(context.getApplicationContext(), showMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Status 100 gives only the message, 101 adds the base code, 102 adds the base and server
	 * codes, and any other status gives "nodata". A null result gives null, and showResultMessage
	 * then shows nothing, as happens after a failed registration check.
	 */
	public static String buildResultMessage(Context context,LoginApiResult result)
	{
		 String showMsg = null;
			if(result != null)
			{
			switch(result.getStatus())
			{
			case 100:
				showMsg = result.getMessage();
				break;
			case 101:
				showMsg = result.getMessage() + "\n" + "base code:" + result.getErrorCode();
				break;
			case 102:
				showMsg = result.getMessage() + "\n" + "base code:" + result.getErrorCode() + "\n" + "server code:" + result.getServerCode();
				break;
			default:
				showMsg = "nodata";
			}
			}
			return showMsg;
	}
	
	// command[0]: 0 toggles the loading view (command[1] "1" shows it), 1 shows command[1] as a toast
	public static void handleUiCommand(Context context,View loadingView,String...command)
	{
		// Integer.valueOf throws NumberFormatException if command[0] is not numeric. Types other
		// than 0 and 1 do nothing.
		int type = Integer.valueOf(command[0]);
		switch(type)
		{
		case 0:
			setViewVisible(Integer.valueOf(command[1]), loadingView);
			break;
		case 1:
			Toast.makeText(context.getApplicationContext(), command[1], Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	
	
	private static void setViewVisible(int state,View view)
	{
		if(view != null)
		{
		// Only state 1 makes the view visible; every other value hides it with GONE, not
		// INVISIBLE.
		view.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		}
	}
	
	public static void bindClose(View view)
	{
		if(view != null)
		{
		view.setOnClickListener(new CloseClickListener());
		}
	}

}
