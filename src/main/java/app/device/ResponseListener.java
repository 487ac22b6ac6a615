/*
 * Receives a finished HTTP task's body, status, tag and request id.
 */
package app.device;

public interface ResponseListener {
	void onResult(String body, int statusCode, String tag, int requestId);
}
