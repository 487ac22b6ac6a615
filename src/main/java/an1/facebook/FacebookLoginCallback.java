/*
 * Turns Facebook login outcomes into listener calls on the owning FacebookLogin. Success reads the
 * current access token back through the owner, cancel sends a fixed code, and error sends a fixed
 * code with the exception message as the message.
 */
package an1.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback {
    final FacebookLogin owner;

    FacebookLoginCallback(FacebookLogin owner)
    {
        super();
        this.owner = owner;
    }

    public void onLoginSuccess(LoginResult result)
    {
        String token = owner.getAccessToken();
        // 2000: token available, 2003: no token
        int code = token != null ? 2000 : 2003;
        owner.listener.sendResult(code, 0, 0, token, null);
    }

    public void onCancel()
    {
        owner.listener.sendResult(2001, 0, 0, null, null);
    }

    public void onError(FacebookException exception)
    {
        owner.listener.sendResult(2002, 0, 0, exception.getMessage(), null);
    }

    /**
     * The untyped callback interface delivers an Object, so it is cast to LoginResult here.
     */
    public void onSuccess(Object obj){
    	onLoginSuccess((LoginResult) obj);
    }
}
