/*
 * Static entry points a host app calls to start and stop the floating-button service and to start
 * the friend-invite service. Starting stores the share settings and codes, then sends ActID 201,
 * so FxService reads the codes. The button becomes visible only when a timer check finds the app
 * in the foreground with the flag set.
 */
package mellevia.popontop.part;

import an1.mellevia.fb_invit.action.FB_IivitService;
import an1.mellevia.fb_invit.action.UserSession;
import an1.mellevia.popwindow.share.ShareUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class melleviaServiceCtr {
	/*用戶里朋友邀請服務
	 * cenId:中心ID
	 * userId：用戶ID
	 * userName：用戶姓名
	 * token：用戶token
	 * mailSuffix：郵件後綴
	 * phoneNum：移動電話號碼
	 * photoStr:用戶頭像base64
	 * */
	public static void fbIviteFriendsService(Context c,String cenId,String userId,String userName,String token,String mailSuffix,String phoneNum,String photoStr)
	{
		UserSession.setUserInfo(cenId, userId, userName, token, mailSuffix,phoneNum,photoStr);
		Intent intent=new Intent(c, FB_IivitService.class);
		Bundle extras=new Bundle();
		// The intent carries only this integer extra; the user details go to UserSession above
		// instead.
		extras.putInt("FB_IivitService_mellevia", 20151218);
		intent.putExtras(extras);
		c.startService(intent);
	}
	/*停止已经开启的悬浮服务。。。搭配strartMelleviaService使用*/
	public static void stoptMelleviaService(Context c)
	{
		Intent intent = new Intent(c, FxService.class);
		// Stopping ends FxService, whose onDestroy removes the overlay and cancels its timers.
		c.stopService(intent);
	}
	/*启动并显示悬浮框服务。。。搭配stoptMelleviaService使用*/
	public static void strartMelleviaService(Context c,String siteCode,String gameCode,String shareType)
	{
		ShareUtils.setShareType(shareType);
		ShareUtils.setShareChannel(gameCode);
		// Codes are stored statically as well, because FxService reads session and game data from
		// staticDataForPop when opening the web page.
		staticDataForPop.setData(gameCode, siteCode);
		Intent intent = new Intent(c, FxService.class);

        Bundle mExtras = new Bundle();
        mExtras.putString("siteCode", siteCode);
        mExtras.putString("gameCode", gameCode);
        mExtras.putInt("ActID", 201);

        intent.putExtras(mExtras);

        c.startService(intent);
	}

}
