/*
 * Part of the stand-in for the game's servers (see StubServer): the cash-flow item catalogue,
 * mobile_store_cashFlow_items.jsp. For a game, one of its servers and a cash flow (a payment
 * channel), it lists what the player can buy: each item's price (amount in currency), the
 * L-points (lpoint, in coinname) and the game gold it buys, its item code, its payment type and a
 * line of text, plus the channel's payment types. The games and the cash flows are this server's
 * own data, below; an unknown game, server, cash flow or payment type is refused. One answer
 * serves every caller: the MyCard and PayPal screens (POST, ItemCode, PaymentType, payTypeArray,
 * a paymentType filter, the default type payTypeCode's items when none is named), the list screens
 * through PayHelper (GET, itemCode, gameGold), the MOL screens through PayApi, the web channel
 * (payTypeArray, isShowPayTypeCode) and Gash (payTypeCode).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CatalogEndpoints {

    public static final String ITEMS = "/store/mobile/dict/mobile_store_cashFlow_items.jsp";
    /** The name of the L-points that an item buys. */
    public static final String COIN = "L點";
    /** The known game; it and its servers are the exchange's (ExchangeEndpoints). */
    public static final String GAME = "g01";
    /** Game gold per L-point, and L-points per unit of each currency. */
    private static final int GOLD_PER_LPOINT = 10;
    private static final Map<String, Integer> LPOINTS_PER_UNIT = Map.of("TWD", 1, "USD", 30, "CNY", 5, "MYR", 8);
    private static final Map<String, CashFlow> CASH_FLOWS = new LinkedHashMap<>();
    private static final Map<String, Item> ITEMS_BY_CODE = new LinkedHashMap<>();

    /** One item for sale: its code, cash flow and payment type, its price and the L-points it buys. */
    public static final class Item {
        public final String code;
        public final String cashFlow;
        public final String paymentType;
        public final int amount;
        public final String currency;
        public final int lpoint;

        Item(String code, String cashFlow, String paymentType, int amount, String currency, int lpoint) {
            this.code = code;
            this.cashFlow = cashFlow;
            this.paymentType = paymentType;
            this.amount = amount;
            this.currency = currency;
            this.lpoint = lpoint;
        }
    }

    /** One channel: its currency, the prices it sells and its payment types (name, code). */
    private static final class CashFlow {
        final String currency;
        final int[] amounts;
        final String[][] payTypes;

        CashFlow(String currency, int[] amounts, String[]... payTypes) {
            this.currency = currency;
            this.amounts = amounts;
            this.payTypes = payTypes;
        }
    }

    static {
        flow("MycardIngame_mobile_DJ", "TWD", new int[] {150, 300, 450, 1000}, new String[] {"MyCard點數卡", "MC_INGAME"});
        flow("MycardMember_mobile_DJ", "TWD", new int[] {150, 300, 500, 1000}, new String[] {"MyCard會員扣點", "MC_MEMBER"});
        flow("MycardATM_mobile_DJ", "TWD", new int[] {300, 500, 1000},
                new String[] {"實體ATM", "MC_ATM_REAL"}, new String[] {"網路ATM", "MC_ATM_WEB"});
        flow("MycardPHONE_mobile_DJ", "TWD", new int[] {150, 300, 500},
                new String[] {"中華電信", "MC_TEL_CHT"}, new String[] {"台灣大哥大", "MC_TEL_TWM"}, new String[] {"遠傳電信", "MC_TEL_FET"});
        flow("MycardCreditCard_mobile_DJ", "TWD", new int[] {150, 300, 1000},
                new String[] {"VISA", "MC_CARD_VISA"}, new String[] {"MasterCard", "MC_CARD_MASTER"});
        flow("MycardADSL_mobile_DJ", "TWD", new int[] {150, 300, 500},
                new String[] {"HiNet寬頻", "MC_ADSL_HINET"}, new String[] {"SeedNet寬頻", "MC_ADSL_SEED"});
        flow("Paypal_mobile", "USD", new int[] {5, 10, 30}, new String[] {"PayPal", "PAYPAL"});
        flow("Gash_mobile", "TWD", new int[] {150, 300, 500}, new String[] {"GASH點數", "GASH_POINT"});
        flow("GashBeanfun_mobile", "TWD", new int[] {150, 300}, new String[] {"beanfun!", "GASH_BEANFUN"});
        flow("GashATM_mobile", "TWD", new int[] {300, 1000}, new String[] {"實體ATM", "GASH_ATM_REAL"}, new String[] {"網路ATM", "GASH_ATM_WEB"});
        flow("GashPHONE_mobile", "TWD", new int[] {150, 300},
                new String[] {"中華電信", "GASH_TEL_CHT"}, new String[] {"台灣大哥大", "GASH_TEL_TWM"});
        flow("Mol", "MYR", new int[] {10, 20, 50}, new String[] {"MOL Points", "MOL_POINT"});
        flow("Mo9CNY", "CNY", new int[] {30, 68, 128}, new String[] {"mo9先玩後付", "MO9_CNY"});
        flow("Mo9USD", "USD", new int[] {5, 10, 20}, new String[] {"mo9", "MO9_USD"});
        flow("Alipay_mb", "CNY", new int[] {30, 68, 128}, new String[] {"支付寶", "ALIPAY"});
        flow("Tenpay", "CNY", new int[] {30, 68}, new String[] {"財付通", "TENPAY"});
        flow("Yeepay", "CNY", new int[] {30, 68}, new String[] {"易寶", "YEEPAY"});
        flow("Google", "USD", new int[] {5, 10, 20}, new String[] {"Google Play", "GOOGLE"});
    }

    private CatalogEndpoints() {
    }

    public static void register() {
        StubServer.on(ITEMS, CatalogEndpoints::items);
    }

    private static void flow(String name, String currency, int[] amounts, String[]... payTypes) {
        CASH_FLOWS.put(name, new CashFlow(currency, amounts, payTypes));
        for (String[] type : payTypes) {
            for (int amount : amounts) {
                Item item = new Item(type[1] + "_" + amount, name, type[1], amount, currency, lpoints(currency, amount));
                ITEMS_BY_CODE.put(item.code, item);
            }
        }
    }

    private static String items(StubServer.Request r) {
        String game = ExchangeEndpoints.gameName(r.get("gameCode"));
        String server = ExchangeEndpoints.serverName(r.get("gameCode"), r.get("serverCode"));
        CashFlow flow = CASH_FLOWS.get(String.valueOf(r.get("cashFlow")));
        if (game == null || server == null) {
            return StubServer.json("code", "002", "msg", "遊戲或伺服器不存在");
        }
        if (flow == null) {
            return StubServer.json("code", "005", "msg", "金流不存在");
        }
        String wanted = r.get("paymentType");
        if (wanted == null || wanted.isEmpty()) {
            wanted = flow.payTypes[0][1];
        }
        List<Object> types = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (String[] type : flow.payTypes) {
            types.add(Map.of("payTypeName", type[0], "PaymentType", type[1], "payTypeCode", type[1]));
            if (wanted.equals(type[1])) {
                for (int amount : flow.amounts) {
                    Item item = ITEMS_BY_CODE.get(type[1] + "_" + amount);
                    items.add(new LinkedHashMap<>(Map.of("amount", amount, "itemCode", item.code, "ItemCode", item.code,
                            "lpoint", item.lpoint, "gameGold", item.lpoint * GOLD_PER_LPOINT, "PaymentType", type[1],
                            "coinname", COIN, "currency", flow.currency, "desc", type[0] + " " + amount + flow.currency)));
                }
            }
        }
        if (items.isEmpty()) {
            return StubServer.json("code", "006", "msg", "付款方式不存在");
        }
        // The web channel shows its payment-type choice when this is 0.
        return StubServer.json("code", "003", "msg", "查詢成功", "gameName", game, "serverName", server,
                "coinname", COIN, "currency", flow.currency, "payTypeCode", flow.payTypes[0][1],
                "isShowPayTypeCode", flow.payTypes.length > 1 ? "0" : "1", "payTypeArray", types, "cashFlowItemArray", items);
    }

    /** The L-points that an amount of a currency buys. */
    static int lpoints(String currency, int amount) {
        return amount * LPOINTS_PER_UNIT.get(currency);
    }

    /** An item that a cash flow sells, by its item code, or null. */
    public static Item item(String itemCode) {
        return itemCode == null ? null : ITEMS_BY_CODE.get(itemCode);
    }
}
