/*
 * Holds the integer codes that route views and clicks between the screen modules, grouped by
 * range: 104xx for the pager adapter, 105xx for the home screen, 106xx for next-step payment
 * types, 107xx for edit-field modes, 108xx for the start guide and 109xx for results. These codes
 * are the first fields of the '|'-separated view tags parsed in baseRoot_totleReact, and its
 * switch statements compare them directly, so every value must stay distinct.
 */
package calvator.paymentStuff.baseRoot;

public class baseRoot_totoleRecatData {
    /**
     * 这里放路由类相关的，比如传给NEEXTROOT的各种数据，每种数据几个子项。
     */
    // ==========================home類的==========
    public final static int TYPE_ADAPTER_BASEROOT = 10400;
    // ===========================类型首页部分====
    public final static int TYPE_HOMEROOT_ROOT = 10500;
    /**
     * 這個下面有子链接
     */
    public final static int TYPE_HOMEROOT_GRIDVIEW = 10510;
    /**
     * The values sit just above TYPE_HOMEROOT_GRIDVIEW, one per grid entry under it.
     */
    public final static int TYPE_HOMEROOT_GRIDVIEW_JOINCARD = 10511;
    public final static int TYPE_HOMEROOT_GRIDVIEW_YATAI = 10512;
    public final static int TYPE_HOMEROOT_GRIDVIEW_YUANCHUAN = 10513;
    public final static int TYPE_HOMEROOT_GRIDVIEW_QUANJIA = 10514;
    public final static int TYPE_HOMEROOT_BUTTON_SENDONE = 10550;
    public final static int TYPE_HOMEROOT_BUTTON_SENDONE_ONE = 10551;
    /**
     * 基礎數據，要傳遞類型的。
     */
    public final static int NEXTROOT_BASEDATA = 10600;
    // 步騾界面的類型
    public final static int NEXTROOT_PAYMENTTYPE_INJOINCARD = 10601;
    public final static int NEXTROOT_PAYMENTTYPE_YATAI = 10602;
    public final static int NEXTROOT_PAYMENTTYPE_YUANCHUAN = 10603;
    public final static int NEXTROOT_PAYMENTTYPE_QUANJIA = 10604;
    public final static int NEXTROOT_PAYMENTTYPE_YATAI_ONE = 10605;
    public final static int NEXTROOT_PAYMENTTYPE_RESULT = 10606;
    public final static int NEXTROOT_PAYMENTTYPE_QUANJIA_ONE = 10607;
    public final static int NEXTROOT_PAYMENTTYPE_YUANCHUAN_ONE = 10608;
    public final static int NEXTROOT_PAYMENTTYPE_RUNJOINCARD = 10609;
    public final static int NEXTROOT_PAYMENTTYPE_YATAI_TWO = 10610;
    public final static int NEXTROOT_PAYMENTTYPE_YUANCHUAN_TWO = 10611;
    // 數據輸入情況
    public final static int NEXTROOT_EDITYPE_TWOEDIT = 10700;
    public final static int NEXTROOT_EDITYPE_ONEEDIT = 10701;
    public final static int NEXTROOT_EDITYPE_NOEDIT = 10702;
    public final static int RUSULTROOT_BASEDATA = 10900;
    public final static int RUSULTROOT_RUSULTBUTTON = 10901;
    // 起始界面
    public final static int GUIDIMAGE_BASEDATA = 10800;
    public final static int GUIDIMAGE_VIEWCLICK_GOLAST = 10801;
    public final static int GUIDIMAGE_VIEWCLICK_GONEXT = 10802;
    public final static int GUIDIMAGE_VIEWCLICK_SANDBACK = 10803;
}
