/*
 * Holds the HTTP endpoints of the invite feature as mutable public statics, which the tasks
 * started by ShowFriendsActivity read. The three activity endpoints share one path and differ only
 * in the method query parameter.
 */
package an1.mellevia.fb_invit.action;

/**
 * Api接口类，用来管理所有对API的访问请求
 */
public class ApiUrls {
  
	public static String gameNameUrl = "https://appsmobile.gamesite.example/service/get_gameName_by_packageName_cs.jsp?";
	// FB 点击分享按钮的URL 
	public static String fbShareUrl="https://appsmobile.gamesite.example/fbshare/index.jsp";

	// FB发送邀请
	public static String saveInviteUrl = "https://activity.gamesite.example/active/inrecord.do?method=saveFBShareInvite_MB";
    public static String inviteNumUrl = "https://activity.gamesite.example/active/inrecord.do?method=getInviteNum_MB";
    public static String appTag = "LP_FBIVIT_ANDRIOD";
    public static String invitePrizeUrl = "https://activity.gamesite.example/active/inrecord.do?method=getInvitePrize_MB";

}
