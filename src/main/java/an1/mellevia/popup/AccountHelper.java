/*
 * Keeps a list of saved account name and password pairs in a private SharedPreferences file,
 * remembers one pair for auto-fill, checks typed credentials, and fetches user and item data from
 * remote endpoints into UserInfo and GlobalConfig. Saved pairs are stored as "name,pass" strings
 * under keyAccount plus a 1-based index, with the count under code_name. save_delMy and save_addMy
 * keep that index range packed, and saveName picks between them from save_delMy's result. Network
 * methods return integer result codes and send status or error text to the caller's Handler as
 * what=2 messages.
 */
package an1.mellevia.popup;

import an1.example.testfacec.MainFaceActivity;
import an1.example.testfacec.R;
import app.miderel.LoginSession;
import an1.payfor_MOL_test.PayForAct_MOL_PW;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.InputValidator;
import app.totalset.Logger;
import app.totalset.PayHelper;
import mellevia.popontop.part.staticDataForPop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelper {


	/**
	 * Preference key for the remembered password; rememberAccount writes it and loadName reads it.
	 */
	private String keyRemember = "p_o_s_s_w_o_r_d_k_e_y";

	/**
	 * Preference key for the number of saved pairs; valid slots run from 1 to this count.
	 */
	private String code_name = "t_h_r_m_y_n_u_m_s_f_o_r";
	
	/**
	 * Default returned for missing keys; comparing against it is how the code tells an absent slot
	 * or value from a stored one.
	 */
	private String acc_pass_name = "t_h_r_m_y_n_o_n_a_m_e";
	
	/**
	 * Preference key for the remembered account name, paired with keyRemember.
	 */
	private String keyUsername = "m_y_p_o_s_s_p_o_r_t_k_e_y";

	/**
	 * Prefix of the per-slot keys; the slot index is appended, e.g. prefix + 3 for the third pair.
	 */
	private String keyAccount = "m_y_i_t_e_m_s_e_t_i_n_f_o_r_k_e_e_p";

	/**
	 * Name of the preferences file shared by every method here.
	 */
	private String keyData = "ddt_name_data_sppp";

	/*
	 * 返回对应整数(0-已更新;1-已删除;2-未找到) */
	
	private int save_delMy(Context tocontext, boolean bsave, String strName, String strPass) {
      // Stays 1 only when a matching entry was found with bsave false and therefore deleted.
      int result = 1;
     
		SharedPreferences prefs = tocontext.getSharedPreferences(keyData, Context.MODE_PRIVATE);
		
		int ncount = prefs.getInt(code_name, 0);
		
		SharedPreferences.Editor editor = prefs.edit();
		// Once the target is found with bsave false, every later entry is written one slot lower.
		// With A, B, C in slots 1 to 3, deleting B writes C to slot 2, removes slot 3 and sets the
		// count to 2.
		boolean bFound = false;
		for (int i = 1; i <= ncount; i++) {
			String key = keyAccount + i;
			String item = prefs.getString(key, acc_pass_name);
			if (item.equals(acc_pass_name) == true)       //无此条目-不执行下面内容
				continue;
			// Each stored item must contain a comma, because account[1] is read when an entry is
			// shifted.
			String account[] = item.split(",");
			if (account[0].equals(strName)== true) {  
				bFound = true;
				if (bsave) {                             //更新该账号的密码
					editor.putString(key, strName + "," + strPass);
					// Updating returns at once, so the count and the other slots are left
					// untouched.
					editor.commit();
					return 0;
				}
				else         continue;
			}
			
			if (bFound) {                                //已找到，后续条目前移一位
				key = keyAccount + (i - 1);
				String strItem = account[0] + "," + account[1];
				editor.putString(key, strItem);
			}
		}

		// Nothing is committed on the not-found path, so an unknown name leaves the file
		// unchanged.
		if (bFound==true) {
			
			editor.remove(keyAccount + ncount);          
			editor.putInt(code_name, ncount - 1);       //当前条目-1
			editor.commit();
			
		} else                             //未找到，返回2
			result = 2;
			
		return result;
	}

	/* 追加账号，超过20条时丢弃最早的一条 */
	private void save_addMy(Context tocontext, String strName, String strPass) {
		if (strName == null || strName.length() == 0)
			return;
		if (strPass == null || strPass.length() == 0)
			return;
		SharedPreferences prefs = tocontext.getSharedPreferences(keyData, Context.MODE_PRIVATE);  //初始
		// 取出原有条数
		int ncount = prefs.getInt(code_name, 0);                                   //没值-ncount为0
		// Reads below go through prefs rather than the editor, so each shift sees the values as
		// they were before this call.
		SharedPreferences.Editor editor = prefs.edit();
		ncount++;
		// Reached only when 20 pairs are already stored. Slot i takes slot i+1's value for i from
		// 0 to 19, which overwrites the oldest pair in slot 1; the new pair then goes to slot 20
		// and the count stays 20.
		if (ncount > 20) {                         //超过20条才执行
			for (int i = 0; i <ncount -1 ; i++) { 
				String keyDel = keyAccount + i;
				editor.remove(keyDel);
				
				String keyNext = keyAccount + (i + 1);
				String item = prefs.getString(keyNext, acc_pass_name);
				editor.putString(keyDel, item);                          // 前移一位
			}
			--ncount;                   //条数自减一
		}
		// Normal case: with 3 pairs stored, the new one is written to slot 4 and the count becomes
		// 4.
		String key = keyAccount + ncount;
		String item = strName + "," + strPass;
		editor.putString(key, item);
		editor.putInt(code_name, ncount);
		editor.commit();
	}
	
	/**
	 * Copies the optional moreinfo and excinfo extras into GlobalConfig and raises retryCount by 1
	 * and 16 respectively. Starting from 0, the count therefore reads 1, 16 or 17 depending on
	 * which extras were present; save_clear resets all three values.
	 */
	private int save_dat_choose(Bundle bundle) {
		if (bundle.containsKey("moreinfo")) {
			GlobalConfig.retryCount++;
			GlobalConfig.priceCode=bundle.getString("moreinfo");
		}

		if (bundle.containsKey("excinfo")) {
			GlobalConfig.retryCount+=16;
			GlobalConfig.orderTag = bundle.getString("excinfo");
		}
		return 0;
	}
	/* 记住身份信息 */
	private void rememberAccount(Context tocontext,String strName, String strPass) {
		if (strName == null || strName.length() == 0)
			return;
		if (strPass == null || strPass.length() == 0)
			return;
		// Overwrites any previously remembered pair; loadName returns it only while the saved list
		// is non-empty.
		SharedPreferences.Editor editor = tocontext.getSharedPreferences(
				keyData, Context.MODE_PRIVATE).edit();
		editor.putString(keyUsername, strName);
		editor.putString(keyRemember, strPass);
		editor.commit();
	}

	/* 不记住身份信息 */
	private void rememberNone(Context tocontext,String strUser, String strPass) {
		// Removal happens only when both arguments are non-empty; their values do not choose which
		// entries are removed.
		if (strUser == null || strUser.length() == 0)
			return;
		if (strPass == null || strPass.length() == 0)
			return;
		SharedPreferences.Editor editor = tocontext.getSharedPreferences(
					keyData, Context.MODE_PRIVATE).edit();
		editor.remove(keyUsername);
		editor.remove(keyRemember);
		editor.commit();
		
	}

	public int getUserInfo(Context tocontext, Handler uihandler,String sessionId) {
		// Returns 0 on server code 1000, after storing the user data; 5 on 1001, after clearing
		// the last login; 3 on any other code; 4 when sessionId is null or empty; and 1 when the
		// network is unavailable or the reply fails to parse.
		int resultCode = 1;
		if (sessionId != null && sessionId.length() != 0) {
			
			List<BasicNameValuePair> lpVaList = new LinkedList<BasicNameValuePair>();
			lpVaList.add(new BasicNameValuePair("method", "js_getUser"));
			lpVaList.add(new BasicNameValuePair("callback", null));
			lpVaList.add(new BasicNameValuePair("SessionID_LP", sessionId));
			
			// The logged line masks the session value instead of printing it.
			Logger.getInstance().log("lpcheck","lpcheck url = https://auth.sdkhost.example/login.do?method=js_getUser&SessionID_LP=***&callback=");
			String webResult=null;
			if (new PayHelper().isNetworkAvailable(tocontext) == true) {
				webResult = HttpHelper.getInstance().postForm("https://auth.sdkhost.example/login.do", lpVaList);
				
				try {
					String code, msg;
					JSONObject jsonObject = new JSONObject(webResult);
					code = jsonObject.getString("code");
					msg = jsonObject.getString("msg");
					// The server's msg is posted before the code is examined, so the handler
					// receives it for every reply that parses.
					uihandler.obtainMessage(2, msg == null ? "返回錯誤" : msg).sendToTarget();
					if (code.equals(""+1000) == true) {
						String passport;
						String username, email;
						int ttpoint, flag;
					    
						// All five user fields are read before anything is stored, so a missing
						// field throws JSONException and leaves GlobalConfig and UserInfo
						// unchanged.
						JSONObject jO_data = jsonObject.getJSONObject("user");
						passport = jO_data.getString("passport");
						username = jO_data.getString("username");
						email = jO_data.getString("email");
						ttpoint = jO_data.getInt("totalpoint");
						flag = jO_data.getInt("usepoint");

						GlobalConfig.passport = passport;

						UserInfo.getInstance().setUserInfo(username,email, ttpoint, flag);
						UserInfo.getInstance().setUserJson(jO_data);
						
						resultCode = 0;  
					} else {
						if (code.equals("" + 1001) == true) {
							UserInfo.getInstance().setLastLogin(null);
							resultCode = 5;  
						} else
							resultCode = 3;
					}
				} catch (JSONException e) {
					uihandler.obtainMessage(2, "JSON 解析错误")
							.sendToTarget();
					e.printStackTrace();
				}
			}else {
				// Joins two string resources with a full-width comma; resultCode stays 1.
				uihandler.obtainMessage(2,
						tocontext.getResources().getString(R.string.Error_002) + "，"
								+ tocontext.getResources().getString(R.string.Error_002_w))
						.sendToTarget();
			}
		} else
			resultCode = 4;

		return resultCode;
	}
	
	public int getUidCode(Context tocontext, Handler uiHandler,
			String itemCode, int sdkTotal, int gameisAdmin) {
		// Returns 0 when the reply code is "003", after storing lpoint, title and item content in
		// UserInfo. Returns 3 for any other code, and 1 when offline or when the reply fails to
		// parse.
		int resultCode = 1;
		

		{
			List<BasicNameValuePair> lpVaList = new LinkedList<BasicNameValuePair>();
			lpVaList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));//gameCode
			lpVaList.add(new BasicNameValuePair("itemCode", itemCode));    //支付代码
			// Numbers are sent as decimal strings, e.g. sdkTotal 50 becomes "50".
			lpVaList.add(new BasicNameValuePair("LpointValue", sdkTotal+""));
			lpVaList.add(new BasicNameValuePair("isnew", gameisAdmin+""));
			
			String webResult;			
			if (new PayHelper().isNetworkAvailable(tocontext) == true) {
				webResult = HttpHelper.getInstance().postForm("http://store.sdkhost.example/store/mobile/dict/mobile_store_getPayItemByGame.jsp", lpVaList);
				try {
					String code;
					JSONObject jsonObject = new JSONObject(webResult);
					code = jsonObject.getString("code");
					if (code.equals("003") == true) {
						String itemname = jsonObject.getString("itemCont");
						String title = jsonObject.getString("title");
						int lpoint = jsonObject.getInt("lpoint");               //初始化道具信息
						UserInfo.getInstance().setStatus(lpoint);      //保存lpoint、标题和道具内容
						UserInfo.getInstance().setItemTitle(title);
						UserInfo.getInstance().setItemContent(itemname);
						resultCode = 0;
					} else
						resultCode = 3;
				} catch (JSONException e) {
					uiHandler.obtainMessage(2, "JSON 解析错误")
							.sendToTarget();
					e.printStackTrace();
				}
			} else {
				uiHandler.obtainMessage(2,
						tocontext.getResources().getString(R.string.Error_002) + "，"
								+ tocontext.getResources().getString(R.string.Error_002_w))
								.sendToTarget();					
				
			}
		}
		return resultCode;		
	}
	
	/**
	 * @param tocontext
	 * @param result
	 * @param resnew
	 */
	public Intent getIntentResult(Activity tocontext,int result,String resnew) {
		Intent intent=new Intent();
		// Maps an exit reason to an activity result code plus an info extra. 1000 passes resnew
		// through with 1024, 1001 gives 1023, 1002 and 1003 both give 1022, and anything else
		// gives 1020. The same Intent is set on the activity and returned.
		switch (result) {
		case 1000:{
			intent.putExtra("info", resnew);
			tocontext.setResult(1024, intent);
			
			break;}
		case 1001:{
			intent.putExtra("info", "参数不完整");
			tocontext.setResult(1023, intent);
			
			break;}
		case 1002:{
			intent.putExtra("info", "按back鍵退出");
			tocontext.setResult(1022, intent);
			
			break;}
		case 1003:{
			intent.putExtra("info", "按返回按鈕退出");
			tocontext.setResult(1022, intent);			
			break;}
		default:{
			intent.putExtra("info", "未知原因退出");
			tocontext.setResult(1020, intent); 
			break;
		}
		}
		return intent;
	}
	
    public  void saveName(Context tocontext, boolean bsave, String strName, String strPass){
       
    		if (strName == null || strName.length() == 0)
    			return;
    		if (strPass == null || strPass.length() == 0)
    			return;
        
    		// There are four outcomes. With bsave and a known name, the password is updated and
    		// the pair remembered. Without bsave and a known name, the pair is deleted and the
    		// remembered pair forgotten. With bsave and a new name, the pair is appended and
    		// remembered. Without bsave and a new name, nothing happens.
    		switch (save_delMy(tocontext, bsave, strName, strPass)) {
    			case 0 :                       //已更新
    				rememberAccount(tocontext, strName, strPass);
    				break;
    			case 1 :                       //已删除
    				rememberNone(tocontext, strName, strPass);

    				break;
    			case 2 :                       //新账号
    				if (!bsave)
    					break;
    				save_addMy(tocontext, strName, strPass);
    				rememberAccount(tocontext, strName, strPass);
    				break;
    		}
    	
    
   }
    
     
   public boolean save_clear() {
	
	  // Resets the three values that save_dat_choose sets.
	  GlobalConfig.retryCount=0;
	  GlobalConfig.priceCode=null;
	  GlobalConfig.orderTag = null;
	  
	  if( GlobalConfig.retryCount==0&&GlobalConfig.priceCode==null&& GlobalConfig.orderTag== null)
		   return true;
		  else
		   return false;
		  
		  
   }
	
   public boolean save_checkMy(Context tocontext, String username, String password) {
		
		// A null name or password shows a toast and then falls through to the final return false.
		if (password == null || username == null) {
			
			Toast.makeText(tocontext, "帳號和密碼不能為空", Toast.LENGTH_SHORT)
					.show();
			
		
		} else {
			
			
			Logger.getInstance().log("註冊登錄","判斷");
			
			
			// Checks run in order and stop at the first failure, each with its own toast: empty
			// name, empty password, name format, then password format.
			if (username.length() == 0) {
				Toast.makeText(tocontext, "帳號不能為空", Toast.LENGTH_SHORT)
						.show();
				
				
				
				return false;
			}
			if (password.length() == 0) {
				Toast.makeText(tocontext, "密碼不能为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (InputValidator.isValidAccount(username) == false) {
				Toast.makeText(tocontext, "帳號只能是3-20位數字或字母（區分大小寫）開頭+數字字母_@.組合",
						Toast.LENGTH_SHORT).show();
				return false;
			}
			if (InputValidator.isValidPassword(password) == false) {
				Toast.makeText(tocontext, "請輸入6-20位數字或字母組合的密碼",
						Toast.LENGTH_SHORT).show();
				return false;

			}
			return true;
		}
		return false;
	}
   
   
	public boolean getg_ParamWill(Bundle bundle) {
		// All eight keys must be present; otherwise nothing is written and false is returned.
		if (bundle != null && bundle.isEmpty() == false
				&& bundle.containsKey("state") == true
				&& bundle.containsKey("gameid") == true
				&& bundle.containsKey("itemCode") == true
				&& bundle.containsKey("siteCode") == true
				&& bundle.containsKey("gameCode") == true
				&& bundle.containsKey("serverCode") == true
				&& bundle.containsKey("packageName") == true
				&& bundle.containsKey("glevel") == true) {
			int state = bundle.getInt("state");
		
			GlobalConfig.getInstance().setPaymentCodes(
					bundle.getString("siteCode"),
					bundle.getString("gameCode"),
					bundle.getString("serverCode"),
					bundle.getString("packageName"));
			
			GlobalConfig.gameLevel = bundle.getInt("glevel");
			GlobalConfig.status = state;
			GlobalConfig.itemCode = bundle.getString("itemCode");
			GlobalConfig.playerId = bundle.getString("gameid");
			// State 0 also needs ssionid, which is parsed into the login session. Without it the
			// method returns false after the GlobalConfig fields above have already been set.
			if (state == 0) {
				if (bundle.containsKey("ssionid") == true) {
					GlobalConfig.chargeCode = bundle.getString("ssionid");
					LoginSession loginSession = LoginSession.getInstance();
					loginSession.parseCredentials(GlobalConfig.chargeCode);
				} else
					return false;
			}

			// setData reads ssionid and moreinfo straight from the bundle; String.valueOf turns a
			// missing value into the text "null".
			save_dat_choose(bundle);
			staticDataForPop.setData(String.valueOf(bundle.getString("ssionid")), bundle.getString("gameid"), String.valueOf(bundle.getInt("glevel")),
					String.valueOf(bundle.getString("moreinfo")), bundle.getString("serverCode"), staticDataForPop.getGameName(), staticDataForPop.getRoleId());

			// isPayReady is set only on this success path.
			GlobalConfig.isPayReady = true;
			return true;
		}

		return false;
	}
	public String[] loadName(Context tocontext){


		String username, password;
		String[] result = null;
		
		SharedPreferences prefs = tocontext.getSharedPreferences(keyData,Context.MODE_PRIVATE);   //获取流
		//取出原有条数
		
		int itemNums = prefs.getInt(code_name, 0);   //返回  0

		// The remembered pair is returned only when at least one saved pair exists and both
		// remembered values are present; otherwise the result is null.
		if (itemNums != 0) {
			username = prefs.getString(keyUsername, acc_pass_name);
			password = prefs.getString(keyRemember, acc_pass_name);
			if (username.equals(acc_pass_name) == false
					&& password.equals(acc_pass_name) == false) {
				result = new String[2];
				result[0] = username;
				result[1] = password;
			}
		}
		return result;
	}
	
	
	public int gameFroceType(Bundle bundle){

		int result = -1;
		// Returns 3 unless siteCode and optiontype are both present. Otherwise it returns 0 for
		// "login", 1 for "regirst" and 2 for any other value, copying gameCode only when it is
		// supplied.
		if (bundle.containsKey("siteCode") == true
				&& bundle.containsKey("optiontype") == true) {
			GlobalConfig.siteCode = bundle.getString("siteCode");
			
			
			if (bundle.containsKey("gameCode") == true) {
				GlobalConfig.gameCode = bundle.getString("gameCode");
			}
			String optiontype = bundle.getString("optiontype");
			if (optiontype.equals("login") == true)
				result = 0;
			else if (optiontype.equals("regirst") == true)
				result = 1;
			else
				result = 2;

		} else
			result = 3;

		return result;
	}
	public HashMap newran(Context tocontext) {
    	
		SharedPreferences prefs = tocontext.getSharedPreferences(keyData,
				Context.MODE_PRIVATE);
		
		HashMap maps = new HashMap();

		int itemNums = prefs.getInt(code_name, 0);
		
		// Walks the slots from the highest index down to 1, skipping absent ones. Because later
		// puts win, a name stored twice maps to the password in its lower slot. For example, slots
		// 1 "a,1" and 2 "b,2" give {a=1, b=2}.
		if (itemNums > 0) {
			do {
				String key = keyAccount + itemNums;
				String item = prefs.getString(key, acc_pass_name);     //取出索引对应的值
				if (item.equals(acc_pass_name) != true) {
					String account[] = item.split(",");
					maps.put(account[0], account[1]);                          //解析
					}
				itemNums--;
			} while (itemNums > 0);
		}
		return maps;
    }
    
    
    public void goye(Context context) {
		Intent intent;

		// uisite_idx is fixed at 0, so MainFaceActivity is the activity started.
		int uisite_idx = 0;
		switch (uisite_idx) {
		case 0:intent = new Intent(context, MainFaceActivity.class);  break;
	    case 1:intent = new Intent(context, PayForAct_MOL_PW.class);  break;
			
		default:intent = new Intent(context, MainFaceActivity.class); break;
		}
		context.startActivity(intent);
	
	}
    public View lay_frem(Context context) {
 		ViewGroup vp;
 		
 		// context must be an Activity. Returns the first child of its content frame, which
 		// BiliChangePopup uses as the anchor when showing.
 		vp = (ViewGroup) ((Activity) context)
 				.findViewById(android.R.id.content);		
 		return vp.getChildAt(0);
 	}
}
