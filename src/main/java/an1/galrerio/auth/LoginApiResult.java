package an1.galrerio.auth;

/**
 * The outcome of a LoginApi call. Status 100 means success, 101 a local error (no network, an
 * answer that can't be read) and 102 a code of the server's other than the call's success code.
 */
public class LoginApiResult {
	private int status;
	private String message;
	private String errorCode;
	private String serverCode;
	private String type;

	LoginApiResult(int status, String message, String errorCode, String serverCode, String type) {
		this.status = status;
		this.message = message;
		this.errorCode = errorCode;
		this.serverCode = serverCode;
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getServerCode() {
		return serverCode;
	}

	// the account type, sent on as "type|tag" by LoginDataSender
	public String getType() {
		return type;
	}
}
