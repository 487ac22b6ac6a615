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
    public void setStatus(int status){
        this.status = status;
    }
    public void setSessionId(String sessionId){
    	this.sessionId = sessionId;
    }
    public void setUserInfo(String userId, String sessionKey, int totalPoints, int usedPoints){
    	this.userId = userId;
    	this.sessionKey = sessionKey;
    	this.totalPoints = totalPoints;
    	this.usedPoints = usedPoints;

    }

    public void setUserJson(JSONObject userJson){
    	this.userJson = userJson;
    }

    public String getUserId(){
        return userId;
    }
    
    public String getSessionIdFor(String loginId){
    	if (matchesLastLogin(loginId))
    		return sessionId;
    	else
    		return null;
    }

    public int getRemainingPoints() {
        return totalPoints - usedPoints;
    }
    
    public boolean matchesLastLogin(String loginId){
    	if (loginId==null)
    		return false;
    	return loginId.equals(lastLogin);
    }
    
    public String getDisplayName(){
    	return this.displayName;
    }
    //最后登陆  
    public void setLastLogin(String loginId){
    	lastLogin = loginId;
    	Logger.getInstance().log("userInfoKeeper", "theLastLogin= "+lastLogin );
    }
    
    public String getAvatarUrl(){
    	return this.avatarUrl;
    }
    
    public void setDisplayName(String displayName){
    	this.displayName = displayName;
    }
    
    public int getStatus(){
        return status;
    }
    
    public void setAvatarUrl(String avatarUrl){
    	this.avatarUrl = avatarUrl;
    }
    public String getDefaultValue() {
        return String.valueOf(0);
    }
}
