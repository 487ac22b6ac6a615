/*
 * Part of the stand-in for the game's servers (see StubServer): the MyCard and PayPal top-ups.
 * payListConvert.do (mycardConvertMobile) opens a conversion for a player's passport and hands out
 * its token t and check code ck; getAuthCode_lp.jsp turns a conversion and an item of the
 * catalogue (CatalogEndpoints) into a MyCard trade and its auth code; paysuccess_lp.jsp credits the
 * trade's L-points once MyCard holds it paid. mycardingame.do (getMycardTradeType, storeTradeType1)
 * with a second conversion carrying the trade number stores a MyCard in-game card. The PayPal
 * screen asks isPaySuccessBefore.jsp, opens an order at init_paypal.jsp and has it credited at
 * mobile_feeback_paypal.jsp once PayPal holds the payment approved. mobileadv.do installAndPayInfo
 * records the stats reports. Conversions, trades and orders live in memory; a passport with no
 * account, an unknown token, item or card, or a payment not completed is refused.
 * Nothing is paid unless a test's own call says so: MyCard holds a trade paid only after
 * payMyCardTrade, a card exists only after issueMyCard, and PayPal approves a payment only after
 * approvePaypal.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MyCardEndpoints {

    public static final String CONVERT = "/openWeb/payListConvert.do";
    public static final String AUTH_CODE = "/store/mycard/dj/getAuthCode_lp.jsp";
    public static final String PAY_SUCCESS = "/store/mycard/dj/paysuccess_lp.jsp";
    public static final String INGAME = "/mycard/mycardingame.do";
    public static final String STATS = "/mobileadv.do";
    static final String PAID_BEFORE = "/store/paypal/mobile/isPaySuccessBefore.jsp";
    public static final String PAYPAL_INIT = "/store/paypal/mobile/init_paypal.jsp";
    public static final String PAYPAL_FEEDBACK = "/store/paypal/mobile/mobile_feeback_paypal.jsp";
    /** The PayPal application that this server's orders are paid to. */
    static final String PAYPAL_CLIENT_ID = "stub-paypal-client";

    /** The MyCard environment this server's trades run in, sent as sandBoxMode; null when not set. */
    public static volatile String sandBoxMode = "true";

    private static final Map<String, Conversion> CONVERSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Trade> TRADES = new ConcurrentHashMap<>();
    private static final Map<String, String[]> CARDS = new ConcurrentHashMap<>();
    private static final Map<String, Trade> PAYPAL_ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, String> PAYPAL_APPROVED = new ConcurrentHashMap<>();
    private static final Set<String> PAYPAL_PAYERS = ConcurrentHashMap.newKeySet();

    /** A conversion: whose, for how many L-points, for which card trade (or none), and its check code. */
    private static final class Conversion {
        final String passport;
        final String lpoint;
        final String tradeNo;
        final String ck = id();

        Conversion(String passport, String lpoint, String tradeNo) {
            this.passport = passport;
            this.lpoint = lpoint;
            this.tradeNo = tradeNo;
        }
    }

    /** A MyCard trade or a PayPal order: whose, the L-points it credits and whether it was. */
    private static final class Trade {
        final Accounts.Account account;
        int lpoint;
        boolean paid;
        boolean credited;

        Trade(Accounts.Account account, int lpoint) {
            this.account = account;
            this.lpoint = lpoint;
        }
    }

    private MyCardEndpoints() {
    }

    /** Sets the endpoints on the server; a test that replaced one calls it again. */
    public static void register() {
        StubServer.on(CONVERT, "mycardConvertMobile", MyCardEndpoints::convert);
        StubServer.on(AUTH_CODE, MyCardEndpoints::authCode);
        StubServer.on(PAY_SUCCESS, MyCardEndpoints::paySuccess);
        StubServer.on(INGAME, "getMycardTradeType", MyCardEndpoints::tradeType);
        StubServer.on(INGAME, "storeTradeType1", MyCardEndpoints::storeCard);
        StubServer.on(STATS, "installAndPayInfo", r -> StubServer.json("code", "1", "msg", "ok"));
        StubServer.on(PAID_BEFORE, MyCardEndpoints::paidBefore);
        StubServer.on(PAYPAL_INIT, MyCardEndpoints::paypalInit);
        StubServer.on(PAYPAL_FEEDBACK, MyCardEndpoints::paypalFeedback);
    }

    /** MyCard's record that the player paid the trade of this auth code. Only a test's own call makes it. */
    public static void payMyCardTrade(String authCode) {
        Trade trade = TRADES.get(String.valueOf(authCode));
        if (trade != null) {
            trade.paid = true;
        }
    }

    /** Issues a MyCard in-game card worth a number of points. Only a test's own call issues one. */
    public static void issueMyCard(String number, String password, int points) {
        CARDS.put(number, new String[] {password, String.valueOf(points)});
    }

    /** PayPal's record that it approved a payment for an order. Only a test's own call makes it. */
    public static void approvePaypal(String paymentId, String lpOrderId) {
        PAYPAL_APPROVED.put(paymentId, String.valueOf(lpOrderId));
    }

    /** Opens a conversion; with a lunplayTradeNo it must be the player's open card trade. */
    private static String convert(StubServer.Request r) {
        Accounts.Account account = Accounts.byId(r.get("passport"));
        String lpoint = r.get("lpoint");
        String tradeNo = r.get("lunplayTradeNo");
        if (account == null) {
            return StubServer.json("code", "101", "msg", "帳號不存在");
        }
        if (lpoint == null || !lpoint.matches("[0-9]+") || empty(r.get("siteCode"))) {
            return StubServer.json("code", "102", "msg", "參數錯誤");
        }
        Trade trade = tradeNo == null ? null : TRADES.get(tradeNo);
        if (tradeNo != null && (trade == null || trade.account != account || trade.credited)) {
            return StubServer.json("code", "103", "msg", "交易不存在");
        }
        String t = id();
        Conversion c = new Conversion(account.userId, lpoint, tradeNo);
        CONVERSIONS.put(t, c);
        return StubServer.json("code", "004", "msg", "兌換已建立", "t", t, "ck", c.ck, "lpoint", lpoint,
                "passport", account.userId, "siteCode", r.get("siteCode"), "lunplayTradeNo", tradeNo == null ? "" : tradeNo);
    }

    /** The conversion that t and ck name for this passport and L-points, used up; or null. */
    private static Conversion conversion(StubServer.Request r) {
        Conversion c = CONVERSIONS.get(String.valueOf(r.get("t")));
        if (c == null || !c.ck.equals(r.get("ck")) || !c.passport.equals(r.get("passport")) || !c.lpoint.equals(r.get("lpoint"))) {
            return null;
        }
        CONVERSIONS.remove(r.get("t"));
        return c;
    }

    private static String authCode(StubServer.Request r) {
        CatalogEndpoints.Item item = CatalogEndpoints.item(r.get("itemCode"));
        if (ExchangeEndpoints.serverName(r.get("gameCode"), r.get("serverCode")) == null) {
            return StubServer.json("code", "111", "msg", "遊戲或伺服器不存在");
        }
        if (item == null || !item.cashFlow.startsWith("Mycard") || !item.paymentType.equals(r.get("paymentType"))
                || !String.valueOf(item.lpoint).equals(r.get("lpoint"))) {
            return StubServer.json("code", "112", "msg", "商品不存在");
        }
        Conversion c = conversion(r);
        if (c == null) {
            return StubServer.json("code", "113", "msg", "驗證失敗，請重新兌換");
        }
        String authCode = "MC" + id();
        TRADES.put(authCode, new Trade(Accounts.byId(c.passport), item.lpoint));
        return sandBoxMode == null ? StubServer.json("code", "011", "msg", "取得授權碼", "authCode", authCode)
                : StubServer.json("code", "011", "msg", "取得授權碼", "authCode", authCode, "sandBoxMode", sandBoxMode);
    }

    private static String paySuccess(StubServer.Request r) {
        Trade trade = TRADES.get(String.valueOf(r.get("authCode")));
        if (trade == null) {
            return StubServer.json("code", "121", "msg", "交易不存在");
        }
        if (!trade.paid) {
            return StubServer.json("code", "122", "msg", "MyCard交易未完成");
        }
        return credit(trade, "012");
    }

    /** Opens a card trade for a fresh conversion. */
    private static String tradeType(StubServer.Request r) {
        if (ExchangeEndpoints.serverName(r.get("gameCode"), r.get("serverCode")) == null) {
            return StubServer.json("code", "131", "msg", "遊戲或伺服器不存在");
        }
        Conversion c = conversion(r);
        if (c == null || c.tradeNo != null) {
            return StubServer.json("code", "132", "msg", "驗證失敗");
        }
        String tradeNo = "LP" + id();
        TRADES.put(tradeNo, new Trade(Accounts.byId(c.passport), 0));
        return StubServer.json("code", "011", "msg", "交易已建立", "lunplayTradeNo", tradeNo, "mycardTradeType", "1");
    }

    /** Stores a card on the trade of a conversion; the card's points are credited once. */
    private static String storeCard(StubServer.Request r) {
        Conversion c = conversion(r);
        if (c == null || c.tradeNo == null || !c.tradeNo.equals(r.get("lunplayTradeNo"))) {
            return StubServer.json("code", "141", "msg", "驗證失敗");
        }
        String[] card = CARDS.get(String.valueOf(r.get("cardNum")));
        if (card == null || !card[0].equals(r.get("cardPwd"))) {
            return StubServer.json("code", "142", "msg", "卡號或密碼錯誤");
        }
        Trade trade = TRADES.get(c.tradeNo);
        if (trade.credited) {
            return StubServer.json("code", "143", "msg", "交易已完成");
        }
        CARDS.remove(r.get("cardNum"));
        trade.lpoint = Integer.parseInt(card[1]);
        credit(trade, "014");
        return StubServer.json("code", "014", "msg", "儲值成功", "carPoint", card[1]);
    }

    private static String paidBefore(StubServer.Request r) {
        Accounts.Account account = Accounts.byId(r.get("passport"));
        if (account == null) {
            return StubServer.json("code", "0", "msg", "帳號不存在");
        }
        return PAYPAL_PAYERS.contains(account.userId) ? StubServer.json("code", "2", "msg", "已儲值過")
                : StubServer.json("code", "1", "msg", "首次儲值");
    }

    /** Opens a PayPal order for an item's price; a first-time payer must leave a phone and an e-mail. */
    private static String paypalInit(StubServer.Request r) {
        Accounts.Account account = Accounts.byId(r.get("passport"));
        if (account == null) {
            return StubServer.json("code", "1", "msg", "帳號不存在");
        }
        if (ExchangeEndpoints.serverName(r.get("gameCode"), r.get("serverCode")) == null) {
            return StubServer.json("code", "2", "msg", "遊戲或伺服器不存在");
        }
        String money = String.valueOf(r.get("money"));
        if (!money.matches("[1-9][0-9]*") || !"USD".equals(r.get("currency"))
                || CatalogEndpoints.item("PAYPAL_" + money) == null) {
            return StubServer.json("code", "3", "msg", "金額錯誤");
        }
        if (!PAYPAL_PAYERS.contains(account.userId) && (empty(r.get("tele")) || empty(r.get("email")))) {
            return StubServer.json("code", "4", "msg", "首次儲值請填寫電話與電子郵件");
        }
        String lpOrderId = "PP" + id();
        int lpoint = CatalogEndpoints.item("PAYPAL_" + money).lpoint;
        PAYPAL_ORDERS.put(lpOrderId, new Trade(account, lpoint));
        return StubServer.json("code", "6", "msg", "訂單已建立", "clientID", PAYPAL_CLIENT_ID,
                "productName", ExchangeEndpoints.gameName(r.get("gameCode")) + " " + lpoint + CatalogEndpoints.COIN,
                "amount", new BigDecimal(money).setScale(2).toPlainString(), "currency", "USD", "lpOrderID", lpOrderId);
    }

    private static String paypalFeedback(StubServer.Request r) {
        Trade order = PAYPAL_ORDERS.get(String.valueOf(r.get("lpOrderId")));
        if (order == null || !order.account.userId.equals(r.get("passport"))) {
            return StubServer.json("code", "7", "msg", "訂單不存在");
        }
        if (!String.valueOf(r.get("lpOrderId")).equals(PAYPAL_APPROVED.get(String.valueOf(r.get("paymentID"))))) {
            return StubServer.json("code", "8", "msg", "PayPal付款未完成");
        }
        order.paid = true;
        PAYPAL_PAYERS.add(order.account.userId);
        return credit(order, "9");
    }

    private static synchronized String credit(Trade trade, String okCode) {
        if (trade.credited) {
            return StubServer.json("code", "120", "msg", "交易已入點");
        }
        trade.credited = true;
        trade.account.lpoints += trade.lpoint;
        return StubServer.json("code", okCode, "msg", "儲值成功，獲得" + trade.lpoint + CatalogEndpoints.COIN);
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
