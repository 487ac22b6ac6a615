/*
 * Holds popup-window data in static fields, so every caller reads and writes one shared copy
 * whatever instance it uses.
 */
package mellevia.popontop.part;

/**
 * 用来保存窗口界面中的数据
 *
 */
public class staticDataForPop  {
	private static String sessionId="null";
	private static String gameId="null";
	private static String gLevel="null";
	private static String moreInfo="null";
	private static String serverCode="null";
	private static String gameName="null";
	private static String roleId="null";
	/**
	 * These two start as Java null rather than the text "null", so their getters return null until
	 * the two-argument setData runs.
	 */
	private static String gameCode=null;
	private static String siteCode=null;
	
	/**
	 * Instances carry no state of their own; all members are static.
	 */
	public staticDataForPop(){
	}
	/**
	 * Resets session, game, level, info, server, name and role id to "null"; gameCode and siteCode
	 * keep their values.
	 */
	public static void clearAll(){
		sessionId="null";
		gameId="null";
		gLevel="null";
		moreInfo="null";
		serverCode="null";
		gameName="null";
		roleId="null";
	}
	public static String getSsionid(){
		return sessionId;
	}
	public static String getGameid(){
		return gameId;
	}
	public static String getGlevel(){
		return gLevel;
	}
	public static String getMoreinfo(){
		return moreInfo;
	}
	public static String getServerCode(){
		return serverCode;
	}
	
	/**
	 * Replaces all seven session fields in one call; a null argument stores real null, so getters
	 * then no longer return the "null" text.
	 */
	public static void setData(String sessionid,String gameid,String glevel,String moreinfo,String servercode,String gamename,String roleid){
		sessionId=sessionid;
		gameId=gameid;
		gLevel=glevel;
		moreInfo=moreinfo;
		serverCode=servercode;
		gameName=gamename;
		roleId=roleid;
	}
	public static void setData(String gamecode,String sitecode){
		gameCode=gamecode;
		siteCode=sitecode;
	}
	public static String getSiteCode(){
		return siteCode;
	}
	public static String getGameCode(){
		return gameCode;
	}
	public static String getRoleId(){
		return roleId;
	}
	public static String getGameName() {
		return gameName;
	}

}
