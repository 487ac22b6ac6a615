package an1.mellevia.popup;

import app.totalset.Logger;

import org.json.JSONObject;

/**
 * 存储用户个人信息的类.
 *
 */
public class UserInfo {
    private static UserInfo instance = null;
    private String userId;
    private String sessionKey;
    private String sessionId = null;
    private int totalPoints, usedPoints;
    private int status;
    //最后登录
    private String lastLogin = null;
    private JSONObject userJson = null;
    private String displayName = null;
    private String avatarUrl = null;
    
    private UserInfo(){
    	status = -1;
    }
    public static UserInfo getInstance(){
    	if (instance==null)
    		instance = new UserInfo();
    	return instance;
    }
    public void setStatus(int m){
        status = m;
    }
    public void setSessionId(String m){
    	this.sessionId = m;
    }
    public void setUserInfo(String userId, String sessionKey, int totalPoints, int usedPoints){
    	this.userId = userId;
    	this.sessionKey = sessionKey;
    	this.totalPoints = totalPoints;
    	this.usedPoints = usedPoints;

    }

    public void setUserJson(JSONObject m){
    	this.userJson = m;
    }

    public String getUserId(){
        return userId;
    }
    
    public String getSessionIdFor(String m){
    	if (matchesLastLogin(m))
    		return sessionId;
    	else
    		return null;
    }

    public int getRemainingPoints() {
        return totalPoints - usedPoints;
    }
    
    public boolean matchesLastLogin(String m){
    	if (m==null)
    		return false;
    	return m.equals(lastLogin);
    }
    
    public String getDisplayName(){
    	return this.displayName;
    }
    //最后登陆  
    public void setLastLogin(String m){
    	lastLogin = m;
    	Logger.getInstance().log("userInfoKeeper", "theLastLogin= "+lastLogin );
    }
    
    public String getAvatarUrl(){
    	return this.avatarUrl;
    }
    
    public void setDisplayName(String m){
    	this.displayName = m;
    }
    
    public int getStatus(){
        return status;
    }
    
    public void setAvatarUrl(String m){
    	this.avatarUrl = m;
    }
    public String getDefaultValue() {
        return String.valueOf(0);
    }
}
