/*
 * Part of the stand-in for the game's servers (see StubServer): the Facebook invite activity of a
 * game (activeCode = gameCode + "LP_FBIVIT_ANDRIOD"). inrecord.do saveFBShareInvite_MB records the
 * friends a player sent a game request to, each friend once; getInviteNum_MB counts them;
 * getInvitePrize_MB gives the gift of 5, 10 or 20 invites once each, for the player's open session:
 * a card code that the server issues for 5 and 10, the 20 gift sent to the role in the game. The
 * players are the passports (Accounts' user ids). It also answers the next page of invitable
 * friends that the Facebook stand-in (com.facebook.GraphRequest) links to, for its current token.
 */
package stubserver;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public final class InviteEndpoints {

    static final String RECORD = "/active/inrecord.do";
    /** The friends each player invited, by "passport|activeCode". */
    private static final Map<String, Set<String>> INVITED = new ConcurrentHashMap<>();
    /** The gifts given, as "passport|activeCode|invites", with their card code or "". */
    private static final Map<String, String> GIVEN = new ConcurrentHashMap<>();

    private InviteEndpoints() {
    }

    static void register() {
        StubServer.on(RECORD, "saveFBShareInvite_MB", InviteEndpoints::saveInvite);
        StubServer.on(RECORD, "getInviteNum_MB", InviteEndpoints::inviteNum);
        StubServer.on(RECORD, "getInvitePrize_MB", InviteEndpoints::invitePrize);
        StubServer.on("/me/invitable_friends", InviteEndpoints::friendsPage);
    }

    private static Set<String> invited(StubServer.Request r) {
        return INVITED.computeIfAbsent(r.get("passport") + "|" + r.get("activeCode"), k -> ConcurrentHashMap.newKeySet());
    }

    /** fbids is a JSON array of URL-encoded friend ids; inviteFbid is the player's own Facebook id. */
    private static String saveInvite(StubServer.Request r) throws Exception {
        String inviter = r.get("inviteFbid");
        JSONArray ids = new JSONArray(String.valueOf(r.get("fbids")).startsWith("[") ? r.get("fbids") : "[]");
        if (empty(r.get("passport")) || empty(r.get("activeCode")) || empty(inviter) || ids.length() == 0) {
            return StubServer.json("code", "1000", "msg", "資料不完整");
        }
        boolean added = false;
        for (int i = 0; i < ids.length(); i++) {
            String id = URLDecoder.decode(ids.getString(i), StandardCharsets.UTF_8);
            added |= !id.isEmpty() && !id.equals(inviter) && invited(r).add(id);
        }
        return added ? StubServer.json("code", "1", "msg", "邀請已記錄") : StubServer.json("code", "0", "msg", "好友均已邀請過");
    }

    private static String inviteNum(StubServer.Request r) {
        if (empty(r.get("passport")) || empty(r.get("activeCode"))) {
            return StubServer.json("code", "1000", "msg", "資料不完整");
        }
        return StubServer.json("code", "1001", "num", invited(r).size());
    }

    /** ck is the player's open session (a "name,session" pair is taken as its session). */
    private static String invitePrize(StubServer.Request r) {
        String ck = String.valueOf(r.get("ck"));
        Accounts.Account account = Accounts.bySession(ck.substring(ck.lastIndexOf(',') + 1));
        String todo = String.valueOf(r.get("todo"));
        if (account == null || !account.userId.equals(r.get("passport"))) {
            return StubServer.json("code", "1001", "msg", "登入已逾時，請重新登入");
        }
        if (!todo.matches("5|10|20")) {
            return StubServer.json("code", "1002", "msg", "查無此禮包");
        }
        if (invited(r).size() < Integer.parseInt(todo)) {
            return StubServer.json("code", "1003", "msg", "邀請好友未滿" + todo + "位");
        }
        boolean toRole = todo.equals("20");
        if (toRole && (empty(r.get("serverCode")) || empty(r.get("roleid")) || "null".equals(r.get("roleid")))) {
            return StubServer.json("code", "1004", "msg", "請先進入遊戲建立角色");
        }
        String card = toRole ? "" : "IV" + todo + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        if (GIVEN.putIfAbsent(r.get("passport") + "|" + r.get("activeCode") + "|" + todo, card) != null) {
            return StubServer.json("code", "1005", "msg", "您已領取過此禮包");
        }
        return toRole ? StubServer.json("code", "1888", "iscard", "no", "msg", "禮包已發送到角色" + r.get("roleid"))
                : StubServer.json("code", "1888", "iscard", "yes", "card", card, "msg", "恭喜獲得邀請" + todo + "人禮包");
    }

    /** The next page of invitable friends, for Facebook's current token. */
    private static String friendsPage(StubServer.Request r) throws Exception {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || !token.getToken().equals(r.get("access_token"))) {
            return null;
        }
        return GraphRequest.invitableFriends(token.getToken(), Integer.parseInt(r.get("after")), r.get("limit")).toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
