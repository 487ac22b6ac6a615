/*
 * Part of the stand-in for the game's servers (see StubServer): the LzPayment module's endpoints.
 * mobile_init.jsp opens an order, mobile_getpskkey.jsp hands out the key for a value, the sdk_url
 * that the init hands out (joincard.aspx, mobile.aspx) takes the payment and the FET confirm, and
 * rojopay.jsp opens the demo's order. Orders live in memory; keys are signed with a secret made
 * at start, and a payment whose key, order or card does not check out is refused with ErrMsg.
 * Nothing is paid unless a test's own call allows it: a JoinCard is known only once issueCard has
 * issued it, and a FET payment needs the SMS code that only smsCode reads. A paid order of a player
 * adds its amount's L-points (TWD) to the player's balance.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LzPaymentEndpoints {

    static final String INIT = "/store/mobilepay/mobile/mobile_init.jsp";
    static final String KEY = "/store/mobilepay/mobile/mobile_getpskkey.jsp";
    static final String JOINCARD = "/sdkMobile/joincard.aspx";
    static final String MOBILE = "/sdkmobile/mobile.aspx";
    static final String DEMO = "/rojo/rojopay.jsp";
    private static final List<String> WAYS = Arrays.asList("m_JoinCard", "m_MobileAPT", "m_MobileFET", "m_Fami", "m_Alipay");

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SECRET = token(16);
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final Set<String> CARDS = ConcurrentHashMap.newKeySet();

    private static final class Order {
        final String tid = System.currentTimeMillis() / 1000 + "t" + token(4);
        final String aoid = "AO" + token(6);
        final String pw;
        final String p;
        String passport;
        String sessionId;
        String smsCode;
        boolean paid;

        Order(String pw, String p) {
            this.pw = pw;
            this.p = p;
        }
    }

    private LzPaymentEndpoints() {
    }

    /** Sets the module's endpoints on the server; a test that replaced one calls it again. */
    public static void register() {
        StubServer.on(INIT, LzPaymentEndpoints::init);
        StubServer.on(KEY, LzPaymentEndpoints::key);
        StubServer.on(JOINCARD, LzPaymentEndpoints::pay);
        StubServer.on(MOBILE, LzPaymentEndpoints::pay);
        StubServer.on(DEMO, LzPaymentEndpoints::demoOrder);
    }

    /** Issues a prepaid JoinCard; it pays one order. Only a test's own call issues one: no card is known otherwise. */
    public static void issueCard(String number) {
        CARDS.add(number);
    }

    /** The verification code sent by SMS for a FET session, as the player reads it off the phone. */
    public static String smsCode(String sessionId) {
        for (Order o : ORDERS.values()) {
            if (sessionId != null && sessionId.equals(o.sessionId)) {
                return o.smsCode;
            }
        }
        return null;
    }

    /** Opens an order for the player's passport, game and server (also the app's rockpay init, see StoreEndpoints). */
    static String init(StubServer.Request r) {
        for (String name : new String[] {"passport", "pw", "p", "gameCode", "serverCode", "siteCode"}) {
            if (empty(r.get(name))) {
                return StubServer.json("code", "2", "msg", "缺少參數 " + name);
            }
        }
        if (!r.get("p").matches("[1-9][0-9]*")) {
            return StubServer.json("code", "3", "msg", "金額錯誤");
        }
        Order o = open(r.get("pw"), r.get("p"));
        o.passport = r.get("passport");
        return StubServer.json("code", "8", "appid", r.get("gameCode") + "." + r.get("serverCode"), "aoid", o.aoid,
                "tid", o.tid, "p", o.p, "v_code", sign("v", o.tid), "sdk_url", sdkUrl(o.pw), "pw", o.pw);
    }

    /** The key for a value: pwid ps3 for a tid, ps4 for a tid and its SessionID. */
    static String key(StubServer.Request r) {
        String pwid = r.get("pwid");
        if (!("ps3".equals(pwid) || "ps4".equals(pwid)) || empty(r.get("pwvalue"))) {
            return StubServer.json("msg", "key request refused");
        }
        return StubServer.json("pw_forlzpayment", sign(pwid, r.get("pwvalue")));
    }

    /** Pays an open order whose key checks out: by ext1/ext2 or, with O_OPT, by the FET SMS code. */
    private static String pay(StubServer.Request r) {
        Order o = ORDERS.get(String.valueOf(r.get("tid")));
        if (o == null || o.paid) {
            return refuse("訂單不存在或已完成");
        }
        if (r.get("O_OPT") != null) {
            if (o.sessionId == null || !o.sessionId.equals(r.get("SessionID"))
                    || !sign("ps4", o.tid + o.sessionId).equals(r.get("v_code"))) {
                return refuse("驗證資料不符");
            }
            if (!o.smsCode.equals(r.get("O_OPT"))) {
                return refuse("簡訊驗證碼錯誤");
            }
            return paid(o);
        }
        if (!sign("ps3", o.tid).equals(r.get("v_code")) || !o.pw.equals(r.get("pw")) || !o.p.equals(r.get("p"))) {
            return refuse("驗證資料不符");
        }
        String ext1 = String.valueOf(r.get("ext1"));
        if ("m_JoinCard".equals(o.pw)) {
            // The SDK sends the card number with q, t and m put in at places 0, 2 and 4.
            boolean laidOut = ext1.matches("q.t.m.*");
            String card = laidOut ? "" + ext1.charAt(1) + ext1.charAt(3) + ext1.substring(5) : ext1;
            if (card.length() < 10) {
                return refuse("卡號長度不足");
            }
            if (!laidOut || !CARDS.remove(card)) {
                return refuse("查無此卡號");
            }
            return paid(o);
        }
        if (empty(r.get("ext1")) || empty(r.get("ext2"))) {
            return refuse("請填寫手機付款資料");
        }
        if ("m_MobileAPT".equals(o.pw)) {
            // The charge waits for the player's SMS reply, which no one sends here: the order stays unpaid.
            return StubServer.json("status", "1", "tid", o.tid, "ErrMsg", "");
        }
        if ("m_MobileFET".equals(o.pw)) {
            o.sessionId = "S" + token(6);
            o.smsCode = String.format("%06d", RANDOM.nextInt(1000000));
            return StubServer.json("status", "1", "tid", o.tid, "SessionID", o.sessionId, "ErrMsg", "");
        }
        return refuse("不支援的付款方式");
    }

    /** The demo's order for a payment way; FamilyMart's amount carries its payment code. */
    private static String demoOrder(StubServer.Request r) {
        String pw = r.get("pw");
        String p = String.valueOf(r.get("p"));
        if (!WAYS.contains(pw) || !p.matches("[1-9][0-9]*")) {
            return StubServer.json("status", "ERROR");
        }
        Order o = open(pw, p);
        return StubServer.json("status", "OK", "aoid", o.aoid, "tid", o.tid, "p", o.p, "pw", pw,
                "v_code", sign("v", o.tid), "sdk_url", sdkUrl(pw));
    }

    /** FamilyMart's amount carries the payment code that the player pays with at the shop. */
    private static Order open(String pw, String p) {
        Order o = new Order(pw, "m_Fami".equals(pw) ? p + "|FM" + token(5).toUpperCase() : p);
        ORDERS.put(o.tid, o);
        return o;
    }

    /** Whether the order of a tid has been paid (the store's order check, see StoreEndpoints). */
    static boolean isPaid(String tid) {
        Order o = tid == null ? null : ORDERS.get(tid);
        return o != null && o.paid;
    }

    private static String paid(Order o) {
        o.paid = true;
        if (o.passport != null) {
            Accounts.credit(o.passport, CatalogEndpoints.lpoints("TWD", Integer.parseInt(o.p.split("\\|")[0])));
        }
        return StubServer.json("status", "1", "tid", o.tid, "aoid", o.aoid, "p", o.p, "ErrMsg", "");
    }

    private static String refuse(String message) {
        return StubServer.json("status", "0", "ErrMsg", message);
    }

    private static String sdkUrl(String pw) {
        if ("m_MobileAPT".equals(pw) || "m_MobileFET".equals(pw)) {
            return "http://pay.gamestore.example" + MOBILE;
        }
        return "http://pay.gamestore.example" + JOINCARD;
    }

    private static String sign(String kind, String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((kind + "|" + value + "|" + SECRET).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
