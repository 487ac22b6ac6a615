/*
 * Callers here pass status 1 with loaded text, or 0 with a fallback message.
 */
package app.evlelin.use;

/**
 * 用于传递网络请求结果的消息接口。
 * 
 */
public interface ResultListener
{
	public void onResult(int status, String result,
			Object textView);
}
