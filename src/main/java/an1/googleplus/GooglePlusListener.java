/*
 * Supplies the Context that GooglePlusLogin works with and receives its status codes, each with an
 * optional message.
 */
package an1.googleplus;

import android.content.Context;

public interface GooglePlusListener {
	/**
	 * 获取 Context 对象
	 */
	public Context getContext2();
	
	/**
	 * 通知 SDK.
	 * @param code 状态码.
	 * @param message 额外的信息.
	 */
	public void notifyResult(int code, String message);
}
