/*
 * Builds and drives the paged payment screen. runBuildFace wires the full-screen overlay and
 * installs a ViewPager adapter over baseRoot_viewPaperData.paymentWayName. That adapter calls back
 * into viewPaperGetView for each page's way code. Each page is inflated from a layout chosen by
 * that code and then handed to the home, next-step or payment-window builder. Most other methods
 * find views by resource name under the root view held in keepData, so that root must be stored
 * there before any navigation, overlay or loading call runs. Navigation moves the pager one page
 * forward or back.
 */
package calvator.paymentStuff.baseRoot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calvator.paymentStuff.homeRoot.homeRoot_center;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.nextRoot.nextRoot_center;
import calvator.paymentStuff.nextRoot.nextRoot_controler;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;
import calvator.paymentStuff.zfb.zfb_center;

public class baseRoot_center {
    public void runBuildFace(View vi) {
        // 在這裡構建介面
        baseRoot_controler classtemp = new baseRoot_controler();
        classtemp.setFillScreenInClick(vi);
        // Page i of the pager gets way code i from paymentWayName; TYPE_ADAPTER_BASEROOT is the
        // type that baseRoot_totleReact routes back to viewPaperGetView.
        classtemp.buildViewPaper(vi,
                new viewPaper_baseRoot_Adapter(
                        baseRoot_totoleRecatData.TYPE_ADAPTER_BASEROOT,
                        baseRoot_viewPaperData.paymentWayName));
    }

    /**
     * Called once per page through the adapter and baseRoot_totleReact; way picks both the layout
     * and the builder that fills it. Way codes with no case here, such as
     * BASEROOT_PAYMENTWAY_HOMEROOT_STANDFOR or BASEROOT_PAYMENTWAY_RESULTROOT, return the bare
     * inflated layout.
     */
    public View viewPaperGetView(Context context, int way, Object obj) {
        View vi = LayoutInflater.from(context).inflate(
                new baseRoot_viewPaperData().getLayoutId(context, way),
                null);
        switch (way) {
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_NEXTROOT_TWO:
                new nextRoot_controler().buildEditText(
                        vi,
                        baseRoot_totoleRecatData.NEXTROOT_EDITYPE_TWOEDIT);
                break;
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_HOMEROOT:
                new homeRoot_center()
                        .runBuildFace(
                                vi,
                                baseRoot_totoleRecatData.TYPE_HOMEROOT_ROOT,
                                baseRoot_totoleRecatData.TYPE_HOMEROOT_BUTTON_SENDONE);
                break;
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_NEXTROOT_ONE:
                new nextRoot_controler()
                        .buildEditText(
                                vi,
                                baseRoot_totoleRecatData.NEXTROOT_EDITYPE_ONEEDIT);
                break;
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_HOMEROOT_ONE:
                new homeRoot_center()
                        .runBuildFace(
                                vi,
                                baseRoot_totoleRecatData.TYPE_HOMEROOT_ROOT,
                                baseRoot_totoleRecatData.TYPE_HOMEROOT_BUTTON_SENDONE_ONE);
                break;
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_NEXTROOT_NONE:
                new nextRoot_controler()
                        .buildEditText(
                                vi,
                                baseRoot_totoleRecatData.NEXTROOT_EDITYPE_NOEDIT);
                break;

            // The payment name comes from privateData_atAll, and the inflated layout's root must
            // be a RelativeLayout because the chosen payment view is added into it.
            case baseRoot_viewPaperData.BASEROOT_PAYMENTWAY_HOMEROOT_PW:
                getViewByPW(context,
                        privateData_atAll.getMyKind().getPW(),
                        (RelativeLayout) vi);
                break;
        }

        return vi;
    }

    /**
     * Only id reaches the pager, which moves the pager in the keepData root to that page index.
     */
    public void greenPointAndViewPaperRun(int from, int to, int id) {
        baseRoot_controler classtemp = new baseRoot_controler();
        classtemp.runViewPaper(keepData.getMyKind().getRootView(), id);
    }

    /**
     * Steps the pager back one page and returns the index it was on before. A return of 0 tells
     * the caller the first page was already showing and nothing moved; e.g. on page 2 it moves to
     * 1 and returns 2.
     */
    public int dealBackClick(View vi) {
        // 在這裡處理返回鍵
        ViewPager temp = (ViewPager) vi.findViewById(new getIdStuff()
                .getIdByName(vi.getContext(),
                        "lzpay_baseroot_viewpager"));
        int id = temp.getCurrentItem();
        if (id > 0) {
            temp.setCurrentItem(id - 1);
        }
        return id;
    }

    /**
     * Asks the root pager's adapter for the view of the page now showing; the cast requires that
     * adapter to be a viewPaper_baseRoot_Adapter.
     */
    public View getContextViewNow() {
        View viRoot = keepData.getMyKind().getRootView();
        ViewPager temp = (ViewPager) viRoot.findViewById(new getIdStuff()
                .getIdByName(viRoot.getContext(),
                        "lzpay_baseroot_viewpager"));
        viewPaper_baseRoot_Adapter adatemp = (viewPaper_baseRoot_Adapter) temp
                .getAdapter();
        return adatemp.getViewContext(temp.getCurrentItem());
    }

    /**
     * Same lookup as getContextViewNow but for the index after the current one; on the last page
     * that index is one past the final page.
     */
    public View getContextViewNext() {
        View viRoot = keepData.getMyKind().getRootView();
        ViewPager temp = (ViewPager) viRoot.findViewById(new getIdStuff()
                .getIdByName(viRoot.getContext(),
                        "lzpay_baseroot_viewpager"));
        viewPaper_baseRoot_Adapter adatemp = (viewPaper_baseRoot_Adapter) temp
                .getAdapter();
        return adatemp.getViewContext(temp.getCurrentItem() + 1);

    }

    /**
     * Resolves the id with the Context stored in keepData rather than with the root view's own
     * Context.
     */
    public ViewPager getViewPaper() {
        return (ViewPager) keepData
                .getMyKind()
                .getRootView()
                .findViewById(
                        new getIdStuff().getIdByName(keepData.getMyKind()
                                        .getContext(),
                                "lzpay_baseroot_viewpager"));
    }

    /**
     * Uses a fresh instance because the class keeps no fields; e.g. on page 0 it requests page 1
     * through greenPointAndViewPaperRun.
     */
    public void goToNextView() {
        baseRoot_center temp = new baseRoot_center();
        int from = temp.getViewPaper().getCurrentItem();
        int to = from + 1;
        temp.greenPointAndViewPaperRun(from, to, to);
    }

    /**
     * May return null when the root layout has no view with that name, which is why the show and
     * hide methods below check for null.
     */
    public View getFillSence() {
        return keepData
                .getMyKind()
                .getRootView()
                .findViewById(
                        new getIdStuff().getIdByName(keepData.getMyKind()
                                        .getContext(),
                                "lzpay_baseroot_fillscreen"));
    }

    /**
     * Visibility is set only when it actually changes; hiding uses GONE, so the overlay also stops
     * taking layout space.
     */
    public void setFillSenceShow() {
        View vi = getFillSence();
        if (vi != null && vi.getVisibility() != View.VISIBLE) {
            vi.setVisibility(View.VISIBLE);
        }
    }

    public void setFillSenceHide() {
        View vi = getFillSence();
        if (vi != null && vi.getVisibility() == View.VISIBLE) {
            vi.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the payment view named by pwName and appends it to root; pwName must not be null,
     * since equals is called on it. Most names get the nextRoot view and a dealClick with the
     * matching NEXTROOT_PAYMENTTYPE code. NAME_PW_QUANJIA swaps in a separately inflated frame
     * layout before dealClick. NAME_PW_ZFB gets the nextRoot view filled by zfb_center. Any other
     * name yields null, so nothing is added.
     */
    private View getViewByPW(Context context, String pwName,
                             RelativeLayout root) {
        nextRoot_center temp = new nextRoot_center();
        View vi = temp.getNextRootView(context);
        if (pwName.equals(baseRoot_viewPaperData.NAME_PW_JOINCARD)) {
            temp.dealClick(vi, -1,
                    baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_INJOINCARD,
                    0, 0, 0, null);
        } else if (pwName.equals(baseRoot_viewPaperData.NAME_PW_YATAI)) {
            temp.dealClick(vi, -1,
                    baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI, 0, 0, 0,
                    null);
        } else if (pwName.equals(baseRoot_viewPaperData.NAME_PW_YUANCHUAN)) {
            temp.dealClick(vi, -1,
                    baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN, 0,
                    0, 0, null);
        } else if (pwName.equals(baseRoot_viewPaperData.NAME_PW_QUANJIA)) {
            int layoutId = new getIdStuff().getLayoutIdByName(context,
                    "lzpayment_layoutroot_framroot");
            vi = LayoutInflater.from(context).inflate(layoutId, null);
            temp.dealClick(vi, -1,
                    baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA, 0, 0,
                    0, null);
        } else if (pwName.equals(baseRoot_viewPaperData.NAME_PW_ZFB)) {
            new zfb_center().buildFace(vi);
        } else {
            vi = null;
        }
        // When root is null the built view is only returned, not attached.
        if (vi != null && root != null)
            root.addView(vi);
        return vi;
    }

    /**
     * vi must contain the showtip TextView; otherwise the lookup returns null and setText throws.
     */
    public void setTipsWords(View vi, String tips) {
        TextView vitemp = (TextView) vi.findViewById(new getIdStuff()
                .getIdByName(vi.getContext(),
                        "lzpay_homeroot_showtip"));
        vitemp.setText(tips);
    }

    /**
     * Works like setFillSenceShow but on the loading view; a missing view is silently skipped.
     */
    public void setLoadingViewShow() {
        View vi = keepData
                .getMyKind()
                .getRootView()
                .findViewById(
                        new getIdStuff().getIdByName(
                                keepData.getMyKind().getContext(),
                                "lzpay_baseroot_loadingview"));
        if (vi != null && vi.getVisibility() != View.VISIBLE) {
            vi.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingViewHide() {
        View vi = keepData
                .getMyKind()
                .getRootView()
                .findViewById(
                        new getIdStuff().getIdByName(
                                keepData.getMyKind().getContext(),
                                "lzpay_baseroot_loadingview"));
        if (vi != null && vi.getVisibility() == View.VISIBLE) {
            vi.setVisibility(View.GONE);
        }
    }
}
