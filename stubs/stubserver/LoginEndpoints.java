/*
 * Part of the stand-in for the game's servers (see StubServer): the log-in screens' requests.
 * login.do answers log-in, Facebook log-in, register, trial account, password mail, password
 * change and mobile_auth (the session that the game gets); the Google pages hand out the app's
 * client id and a session for a Google token; mobileadv.do takes the install report and
 * adv_mobile.jsp the log-in report of a known account. A Facebook or Google player gets an
 * account of the server's own, with no name of its own (Accounts' trial flag) until it is bound.
 * Tokens are read in the form that the sign-in stand-ins make them ("local.<user>.<rest>").
 */
package stubserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginEndpoints {

    private static final String LOGIN = "/login.do";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Facebook and Google users ("fb:<id>", "google:<account>") and the accounts made for them. */
    private static final Map<String, Accounts.Account> LINKED = new ConcurrentHashMap<>();
    /** Google client ids handed out, by package name. */
    private static final Map<String, String> CLIENT_IDS = new ConcurrentHashMap<>();

    private LoginEndpoints() {
    }

    /** Sets the log-in endpoints on the server; a test that replaced one calls it again. */
    public static void register() {
        StubServer.on(LOGIN, "mobile_login", LoginEndpoints::login);
        StubServer.on(LOGIN, "mobile_fb_login", LoginEndpoints::facebookLogin);
        StubServer.on(LOGIN, "mobile_register", LoginEndpoints::registerAccount);
        StubServer.on(LOGIN, "mobile_trial_login", LoginEndpoints::trialLogin);
        StubServer.on(LOGIN, "mobile_getBackPassword", LoginEndpoints::mailPassword);
        StubServer.on(LOGIN, "mobile_modifyPassword", LoginEndpoints::changePassword);
        StubServer.on(LOGIN, "mobile_auth", LoginEndpoints::auth);
        StubServer.on("/google/mobile_init_request.jsp", LoginEndpoints::googleInit);
        StubServer.on("/google/mobile_request.jsp", LoginEndpoints::googleSession);
        StubServer.on("/mobileadv.do", "installInfo", LoginEndpoints::install);
        StubServer.on("/adv/adv_mobile.jsp", LoginEndpoints::report);
    }

    private static String login(StubServer.Request r) {
        Accounts.Account account = Accounts.login(r.get("username"), r.get("password"));
        if (account == null) {
            return StubServer.json("code", 1001, "msg", "帳號或密碼錯誤");
        }
        return session(account, account.trial ? "trial" : "member");
    }

    private static String facebookLogin(StubServer.Request r) {
        String user = tokenUser(r.get("access_token"));
        if (user == null) {
            return StubServer.json("code", 1002, "msg", "Facebook 授權無效");
        }
        return session(linked("fb:" + user), "facebook");
    }

    private static String registerAccount(StubServer.Request r) {
        String name = r.get("username");
        String password = r.get("password");
        if (empty(name) || empty(password)) {
            return StubServer.json("code", 1003, "msg", "帳號或密碼不可為空");
        }
        Accounts.Account account = Accounts.register(name, password);
        if (account == null) {
            return StubServer.json("code", 1004, "msg", "帳號已存在");
        }
        account.email = r.get("email");
        return session(account, "member");
    }

    /** A new trial account; its name (id) and password (ps) go back for the player to keep. */
    private static String trialLogin(StubServer.Request r) {
        if (empty(r.get("gameCode")) || empty(r.get("sitecode"))) {
            return StubServer.json("code", 1005, "msg", "參數不完整");
        }
        Accounts.Account account = newAccount("guest");
        return StubServer.json("code", 1000, "msg", "試玩登入成功", "sessionID", Accounts.openSession(account),
                "type", "trial", "id", account.name, "ps", account.password, "siteCode", r.get("sitecode"),
                "t", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static String mailPassword(StubServer.Request r) {
        Accounts.Account account = Accounts.find(r.get("username"));
        if (account == null || account.email == null || !account.email.equalsIgnoreCase(r.get("email"))) {
            return StubServer.json("code", 1006, "msg", "帳號與郵箱不符");
        }
        return StubServer.json("code", 1000, "msg", "密碼已寄出");
    }

    private static String changePassword(StubServer.Request r) {
        Accounts.Account account = Accounts.login(r.get("username"), r.get("password"));
        String password = r.get("newpassword");
        if (account == null) {
            return StubServer.json("code", 1001, "msg", "帳號或密碼錯誤");
        }
        if (empty(password) || !password.equals(r.get("renewpassword"))) {
            return StubServer.json("code", 1007, "msg", "兩次輸入的新密碼不同");
        }
        account.password = password;
        return StubServer.json("code", 1000, "msg", "密碼已修改");
    }

    /** The game's session: the account's passport and the site (pnCode) of the session given. */
    private static String auth(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.get("SessionID_LP"));
        if (account == null || empty(r.get("sitecode"))) {
            return StubServer.json("code", 1407, "msg", "登入已逾時，請重新登入");
        }
        return StubServer.json("code", 1406, "msg", "驗證成功", "passport", account.name, "pnCode", r.get("sitecode"),
                "userid", account.userId, "sessionID", r.get("SessionID_LP"));
    }

    /** The Google client id of the app's package. */
    private static String googleInit(StubServer.Request r) {
        String packageName = r.get("packageName");
        if (empty(packageName) || empty(r.get("gameCode"))) {
            return StubServer.json("code", "002", "msg", "參數不完整");
        }
        String appid = CLIENT_IDS.computeIfAbsent(packageName, p -> token(12) + ".apps.local");
        return StubServer.json("code", "001", "appid", appid);
    }

    /** A session for a Google token made for the package's client id. */
    private static String googleSession(StubServer.Request r) {
        String token = String.valueOf(r.get("access_token"));
        String suffix = "." + CLIENT_IDS.get(String.valueOf(r.get("packagename")));
        if (suffix.equals(".null") || !token.startsWith("local.") || !token.endsWith(suffix)
                || token.length() <= "local.".length() + suffix.length()) {
            return StubServer.json("code", "1401", "msg", "Google 授權無效");
        }
        Accounts.Account account = linked("google:" + token.substring(6, token.length() - suffix.length()));
        return StubServer.json("code", "1400", "msg", "OK", "sessionID", Accounts.openSession(account), "type", "google");
    }

    private static String install(StubServer.Request r) {
        if (empty(r.get("packagename")) || empty(r.get("device_id"))) {
            return StubServer.json("code", "002", "msg", "參數不完整");
        }
        return StubServer.json("code", "001", "msg", "OK");
    }

    private static String report(StubServer.Request r) {
        if (Accounts.find(r.get("passport")) == null) {
            return StubServer.json("code", "002", "msg", "查無此帳號");
        }
        return StubServer.json("code", "001", "msg", "OK");
    }

    private static String session(Accounts.Account account, String type) {
        return StubServer.json("code", 1000, "msg", "登入成功", "sessionID", Accounts.openSession(account), "type", type);
    }

    /** The user of a token that a sign-in stand-in made, or null. */
    private static String tokenUser(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        return parts.length == 3 && parts[0].equals("local") && !parts[1].isEmpty() ? parts[1] : null;
    }

    private static Accounts.Account linked(String user) {
        return LINKED.computeIfAbsent(user, u -> newAccount(u.substring(0, u.indexOf(':'))));
    }

    private static Accounts.Account newAccount(String prefix) {
        Accounts.Account account = null;
        while (account == null) {
            account = Accounts.register(prefix + token(6), token(10));
        }
        account.trial = true;
        account.site = prefix.equals("fb") ? "facebook" : prefix.equals("google") ? "googlePlus" : "mobile_fs";
        return account;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String token(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) {
            s.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        return s.toString();
    }
}
