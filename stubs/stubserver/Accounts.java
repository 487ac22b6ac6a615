/*
 * Part of the stand-in for the game's servers (see StubServer): the players' accounts, shared by
 * every endpoint that logs in, checks a session or changes an account. In memory, per JVM.
 */
package stubserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Accounts {

    /** One player's account. */
    public static final class Account {
        public final String userId;
        public String name;
        public String password;
        public String email;
        /** A trial ("試玩") account that has not been bound to a name of its own yet. */
        public boolean trial;
        /** How a trial account was made: "mobile_fs" (quick log-in), "facebook" or "googlePlus". */
        public String site;
        /** The L-point balance. */
        public int lpoints;

        Account(String userId, String name, String password) {
            this.userId = userId;
            this.name = name;
            this.password = password;
        }
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(100001);
    private static final Map<String, Account> BY_NAME = new ConcurrentHashMap<>();
    private static final Map<String, Account> BY_SESSION = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /** A new account, or null when the name is taken. */
    public static synchronized Account register(String name, String password) {
        if (name == null || BY_NAME.containsKey(name.toLowerCase())) {
            return null;
        }
        Account account = new Account(String.valueOf(NEXT_ID.getAndIncrement()), name, password);
        BY_NAME.put(name.toLowerCase(), account);
        return account;
    }

    public static Account find(String name) {
        return name == null ? null : BY_NAME.get(name.toLowerCase());
    }

    /** The account with this player id (the passport the game sends), or null. */
    public static Account byId(String userId) {
        for (Account account : BY_NAME.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** The account when the password is its own, else null. */
    public static Account login(String name, String password) {
        Account account = find(name);
        return account != null && account.password.equals(password) ? account : null;
    }

    /** Gives the account a new name (binding a trial account), or false when the name is taken. */
    public static synchronized boolean rename(Account account, String newName) {
        if (newName == null || BY_NAME.containsKey(newName.toLowerCase())) {
            return false;
        }
        BY_NAME.remove(account.name.toLowerCase());
        account.name = newName;
        BY_NAME.put(newName.toLowerCase(), account);
        return true;
    }

    /** Adds L-points to the balance of the player with this id, as a top-up that a channel credited. */
    public static synchronized void credit(String userId, int lpoints) {
        Account account = byId(userId);
        if (account != null) {
            account.lpoints += lpoints;
        }
    }

    /** Opens a session for the account and returns its id. */
    public static String openSession(Account account) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        BY_SESSION.put(sessionId, account);
        return sessionId;
    }

    /** The account of an open session, or null. */
    public static Account bySession(String sessionId) {
        return sessionId == null ? null : BY_SESSION.get(sessionId);
    }

    /** Ends a session (an expired or logged-out one). */
    public static void closeSession(String sessionId) {
        if (sessionId != null) {
            BY_SESSION.remove(sessionId);
        }
    }
}
