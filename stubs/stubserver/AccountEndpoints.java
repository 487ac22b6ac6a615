/*
 * Part of the stand-in for the game's servers (see StubServer): the account requests that several
 * parts of the SDK share. upgradeUserAccount binds the trial account of a session to a name and
 * password of the player's own (the log-in screens, the exchange screen's trial panel, binding).
 */
package stubserver;

public final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register() {
        StubServer.on("/login.do", "upgradeUserAccount", AccountEndpoints::upgrade);
    }

    private static String upgrade(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.get("SessionID_LP"));
        String name = r.get("username");
        String password = r.get("password");
        if (account == null) {
            return StubServer.json("code", 1101, "msg", "登入已逾時，請重新登入");
        }
        if (!account.trial) {
            return StubServer.json("code", 1102, "msg", "此帳號已綁定");
        }
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return StubServer.json("code", 1103, "msg", "帳號或密碼不可為空");
        }
        if (!password.equals(r.get("repassword"))) {
            return StubServer.json("code", 1104, "msg", "兩次輸入的密碼不一致");
        }
        if (!Accounts.rename(account, name)) {
            return StubServer.json("code", 1105, "msg", "帳號已存在");
        }
        account.password = password;
        account.email = r.get("email");
        account.trial = false;
        return StubServer.json("code", 1108, "msg", "帳號升級成功");
    }
}
