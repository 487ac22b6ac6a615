/*
 * Receives each login outcome as a numeric code plus optional values, message and data.
 */
package an1.facebook;

public interface FacebookLoginListener {
	public void sendResult( int code, int value1, 
		   int value2,  String message,  Object data);
}
