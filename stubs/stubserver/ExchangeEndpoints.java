/*
 * Part of the stand-in for the game's servers (see StubServer): what the L-point exchange screen
 * and the server choice call. login.do mobile_passport_login swaps the session that the game hands
 * over for an exchange session, js_getUser reads the player of a session (with its balance, how a
 * trial account was made and whether it is bound), the game info, the pay item, the server list
 * and the exchange-ratio text (content.jsp) come from a small catalogue of games,
 * saveTransactionMobileGameParam keeps the game's parameter for the next exchange, and pay.do
 * chargeToGame takes the item's L-points off the balance (a short balance or a closed session is
 * refused). Accounts and sessions are those of Accounts.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExchangeEndpoints {

    /** One game of the catalogue: its servers {code, name, address, tag 0 hot/1 new/2 recommended} and items {code, title, text, L-points}. */
    private static final class Game {
        final String name;
        final String ratio;
        final Map<String, String[]> servers = new LinkedHashMap<>();
        final Map<String, String[]> items = new LinkedHashMap<>();

        Game(String name, String ratio) {
            this.name = name;
            this.ratio = ratio;
        }
    }

    private static final Map<String, Game> GAMES = new LinkedHashMap<>();
    private static final Map<String, String> GAME_PARAMS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1);

    static {
        Game g = new Game("星海傳說", "1 L點 = 10 鑽石");
        g.servers.put("s01", new String[] {"s01", "天鷹一服", "10.0.1.1:7001", "0"});
        g.servers.put("s02", new String[] {"s02", "青龍二服", "10.0.1.2:7001", "2"});
        g.servers.put("s03", new String[] {"s03", "朱雀三服", "10.0.1.3:7001", "1"});
        g.items.put("item300", new String[] {"item300", "鑽石 3000 顆", "兌換後鑽石即時到帳", "300"});
        g.items.put("item1000", new String[] {"item1000", "鑽石 10000 顆", "加贈月卡一張", "1000"});
        GAMES.put("g01", g);
    }

    private ExchangeEndpoints() {
    }

    /** The name of a known game, or null. */
    static String gameName(String gameCode) {
        Game game = gameCode == null ? null : GAMES.get(gameCode);
        return game == null ? null : game.name;
    }

    /** The name of a known server of a game, or null. */
    static String serverName(String gameCode, String serverCode) {
        Game game = gameCode == null ? null : GAMES.get(gameCode);
        String[] server = game == null || serverCode == null ? null : game.servers.get(serverCode);
        return server == null ? null : server[1];
    }

    static void register() {
        StubServer.on("/login.do", "mobile_passport_login", ExchangeEndpoints::passportLogin);
        StubServer.on("/login.do", "js_getUser", ExchangeEndpoints::getUser);
        StubServer.on("/store/mobile/dict/mobile_store_getgameInfo_public.jsp", ExchangeEndpoints::gameInfo);
        StubServer.on("/store/mobile/dict/mobile_store_getPayItemByGame.jsp", ExchangeEndpoints::payItem);
        StubServer.on("/store/mobile/dict/mobile_store_getServerListItemByGame.jsp", ExchangeEndpoints::serverList);
        StubServer.on("/store/mobile/dict/mobile_store_content.jsp", ExchangeEndpoints::content);
        StubServer.on("/mgameparam/mobileGameParam.do", "saveTransactionMobileGameParam", ExchangeEndpoints::saveGameParam);
        StubServer.on("/pay.do", "chargeToGame", ExchangeEndpoints::charge);
    }

    /** ck is an open session of the player whose id is passport; the answer opens the exchange session. */
    private static String passportLogin(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.get("ck"));
        if (account == null || !account.userId.equals(r.get("passport"))) {
            return StubServer.json("code", 1001, "msg", "登入資料錯誤，請重新登入");
        }
        return StubServer.json("code", 1000, "msg", "登入成功", "sessionID", Accounts.openSession(account),
                "isUpgreat", account.trial ? 1 : 0);
    }

    private static String getUser(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.get("SessionID_LP"));
        if (account == null) {
            return StubServer.json("code", 1001, "msg", "登入已逾時，請重新登入");
        }
        JSONObject user = new JSONObject(Map.of("passport", account.userId, "username", account.name,
                "email", account.email == null ? "" : account.email, "totalpoint", account.lpoints, "usepoint", 0,
                "sitecode", account.site == null ? "" : account.site, "isupgrade", account.trial ? 0 : 1));
        return StubServer.json("code", 1000, "msg", "查詢成功", "user", user);
    }

    private static String gameInfo(StubServer.Request r) {
        Game game = GAMES.get(r.get("gameCode"));
        String[] server = game == null ? null : game.servers.get(r.get("serverCode"));
        if (server == null) {
            return StubServer.json("code", "0", "msg", "查無此遊戲或伺服器");
        }
        return StubServer.json("code", "1", "gameName", game.name, "serverName", server[1]);
    }

    private static String payItem(StubServer.Request r) {
        Game game = GAMES.get(r.get("gameCode"));
        String[] item = game == null ? null : game.items.get(r.get("itemCode"));
        if (item == null) {
            return StubServer.json("code", "002", "msg", "查無此道具");
        }
        return StubServer.json("code", "003", "title", encode(item[1]),
                "itemCont", encode("兌換需 " + item[3] + " L點，" + item[2]), "lpoint", Integer.parseInt(item[3]));
    }

    private static String serverList(StubServer.Request r) {
        Game game = GAMES.get(r.get("gameCode"));
        if (game == null) {
            return StubServer.json("code", "002", "msg", "查無此遊戲");
        }
        JSONArray list = new JSONArray();
        JSONObject recommended = null;
        for (String[] s : game.servers.values()) {
            Map<String, Object> server = new LinkedHashMap<>(Map.of("serverCode", encode(s[0]),
                    "serverName", encode(s[1]), "serverAddress", encode(s[2])));
            if (recommended == null && s[3].equals("2")) {
                recommended = new JSONObject(server);
            }
            server.put("tag", Integer.parseInt(s[3]));
            list.put(new JSONObject(server));
        }
        return StubServer.json("code", "001", "list", list, "tjsv", recommended);
    }

    private static String content(StubServer.Request r) {
        Game game = GAMES.get(r.get("gameCode"));
        if (game == null) {
            return StubServer.json("code", "002", "msg", "查無此遊戲");
        }
        return StubServer.json("code", "003", "cont", encode(game.name + "：" + game.ratio));
    }

    private static String saveGameParam(StubServer.Request r) {
        Game game = GAMES.get(r.get("gameCode"));
        if (game == null || !game.servers.containsKey(r.get("serverCode")) || empty(r.get("passport"))
                || empty(r.get("param"))) {
            return StubServer.json("code", "001", "msg", "參數錯誤");
        }
        GAME_PARAMS.put(r.get("passport") + "|" + r.get("gameCode") + "|" + r.get("serverCode"), r.get("param"));
        return StubServer.json("code", "003", "msg", "參數已儲存");
    }

    /** Takes LPoint off the balance of the session's player and delivers to the game's server. */
    private static String charge(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.get("SessionID_LP"));
        if (account == null) {
            return StubServer.json("code", "1010", "msg", "登入已逾時，請重新登入");
        }
        Game game = GAMES.get(r.get("gamecode"));
        if (game == null || !game.servers.containsKey(r.get("servercode"))) {
            return StubServer.json("code", "3002", "msg", "查無此遊戲或伺服器");
        }
        String points = String.valueOf(r.get("LPoint"));
        if (!points.matches("[1-9][0-9]{0,8}")) {
            return StubServer.json("code", "3003", "msg", "兌換點數錯誤");
        }
        int price = Integer.parseInt(points);
        synchronized (account) {
            if (account.lpoints < price) {
                return StubServer.json("code", "3001", "msg", "L點餘額不足");
            }
            account.lpoints -= price;
        }
        String param = GAME_PARAMS.remove(account.userId + "|" + r.get("gamecode") + "|" + r.get("servercode"));
        return StubServer.json("code", "3000", "msg", "兌換成功", "orderID", "LP" + NEXT_ORDER.getAndIncrement(),
                "passport", account.userId, "LPoint", price, "param", param);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
