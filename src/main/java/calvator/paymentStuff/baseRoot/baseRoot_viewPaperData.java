/*
 * Defines the page way codes, the payment-window names, the four-page order the pager shows and
 * the lookup from a way code to a layout resource name. baseRoot_center compares the payment name
 * from privateData_atAll against the NAME_PW strings and switches on the way codes to fill each
 * page. The way codes lie in 10010–10017 and so stay clear of the routing codes in
 * baseRoot_totoleRecatData.
 */
package calvator.paymentStuff.baseRoot;

import android.content.Context;

import calvator.paymentStuff.totoleJob.getIdStuff;

public class baseRoot_viewPaperData {
    public final static int BASEROOT_PAYMENTWAY_NEXTROOT_TWO = 10011;// 兩位元的
    public final static int BASEROOT_PAYMENTWAY_NEXTROOT_ONE = 10013;// 單位元
    public final static int BASEROOT_PAYMENTWAY_NEXTROOT_NONE = 10014;
    public final static int BASEROOT_PAYMENTWAY_RESULTROOT = 10012;// 成功界面
    public final static int BASEROOT_PAYMENTWAY_HOMEROOT = 10010;
    public final static int BASEROOT_PAYMENTWAY_HOMEROOT_ONE = 10015;
    public final static int BASEROOT_PAYMENTWAY_HOMEROOT_PW = 10017;
    public final static int BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR = 10016;
    public final static String NAME_PW_JOINCARD = "m_JoinCard";
    public final static String NAME_PW_YATAI = "m_MobileAPT";
    public final static String NAME_PW_YUANCHUAN = "m_MobileFET";
    public final static String NAME_PW_QUANJIA = "m_Fami";
    public final static String NAME_PW_ZFB = "m_Alipay";
    public final static int row = 2;
    public final static float itemDt = 0.6f;
    /**
     * 基础背景页面列表，只有第一项可用。
     */
    static final int paymentWayName[] = new int[]{
            BASEROOT_PAYMENTWAY_HOMEROOT_PW,
            BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR,
            BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR,
            BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR};

    /**
     * Unknown codes fall through to the standfor layout, as do HOMEROOT_PW and STANDFOR; e.g.
     * 10016 maps to lzpayment_layoutroot_standfor, while RESULTROOT shares the nextroot layout.
     */
    public int getLayoutId(Context context, int way) {
        String layoutName;
        switch (way) {
            case BASEROOT_PAYMENTWAY_NEXTROOT_TWO:
            case BASEROOT_PAYMENTWAY_NEXTROOT_ONE:
            case BASEROOT_PAYMENTWAY_NEXTROOT_NONE:
                layoutName = "lzpayment_layoutroot_nextroot";
                break;
            case BASEROOT_PAYMENTWAY_RESULTROOT:
                layoutName = "lzpayment_layoutroot_nextroot";
                break;
            case BASEROOT_PAYMENTWAY_HOMEROOT:
                layoutName = "lzpayment_layoutroot_homeroot";
                break;
            case BASEROOT_PAYMENTWAY_HOMEROOT_PW:
            case BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR:
            default:
                layoutName = "lzpayment_layoutroot_standfor";
                break;
        }
        return new getIdStuff().getLayoutIdByName(context, layoutName);
    }
}
