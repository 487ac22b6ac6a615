/*
 * Process-wide singleton holding the signed-in user's session and points. A session ID is handed
 * out only for the login ID last recorded with setLastLogin. Clearing lastLogin therefore hides
 * the session from getSessionIdFor without erasing it.
 */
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
    private String email;
    private String sessionId = null;
    private int totalPoints, usedPoints;
    private int status;
    //最后登录
    private String lastLogin = null;
    private JSONObject userJson = null;
    private String itemContent = null;
    private String itemTitle = null;
    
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
    public void setUserInfo(String userId, String email, int totalPoints, int usedPoints){
    	this.userId = userId;
    	this.email = email;
    	this.totalPoints = totalPoints;
    	this.usedPoints = usedPoints;

    }

    public void setUserJson(JSONObject userJson){
    	this.userJson = userJson;
    }

    public String getUserId(){
        return userId;
    }
    
    /**
     * Returns null when loginId is null, when lastLogin is null, or when they differ. For example,
     * after setLastLogin("p1"), "p1" gets the session and "p2" gets null.
     */
    public String getSessionIdFor(String loginId){
    	if (matchesLastLogin(loginId))
    		return sessionId;
    	else
    		return null;
    }

    /**
     * Total minus used points; for example, 100 and 30 give 70. Nothing here stops the result from
     * going negative.
     */
    public int getRemainingPoints() {
        return totalPoints - usedPoints;
    }
    
    public boolean matchesLastLogin(String loginId){
    	if (loginId==null)
    		return false;
    	return loginId.equals(lastLogin);
    }
    
    public String getItemContent(){
    	return this.itemContent;
    }
    //最后登陆  
    public void setLastLogin(String loginId){
    	// Every change, including clearing to null, is logged under the userInfoKeeper tag.
    	lastLogin = loginId;
    	Logger.getInstance().log("userInfoKeeper", "theLastLogin= "+lastLogin );
    }
    
    public String getItemTitle(){
    	return this.itemTitle;
    }
    
    public void setItemContent(String itemContent){
    	this.itemContent = itemContent;
    }
    
    public int getStatus(){
        return status;
    }
    
    public void setItemTitle(String itemTitle){
    	this.itemTitle = itemTitle;
    }
    public String getDefaultValue() {
        return String.valueOf(0);
    }
}
