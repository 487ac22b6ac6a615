/*
 * Process-wide holder for an account and token, created on the first getInstance call.
 * parseCredentials splits at commas and keeps the first two parts, so "u1,abc" gives account u1
 * and token abc. Input with no second part, such as "u1" or "u1,", throws
 * ArrayIndexOutOfBoundsException.
 */
package app.miderel;

public class LoginSession {

    private static LoginSession instance = null;
    private String account = null;
    private String token = null;

    private LoginSession(){
    }

    public static LoginSession getInstance(){
        if(instance == null){
            instance = new LoginSession();
        }
        return instance;
    }

    public void parseCredentials(String credentialStr){
        String[] arr = credentialStr.split(",");
        this.account = arr[0];
        this.token = arr[1];
    }

    public String getAccount(){
        return account;
    }

    public String getToken(){
        return token;
    }
}
