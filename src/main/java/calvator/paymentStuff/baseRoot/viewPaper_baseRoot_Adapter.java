/*
 * Supplies the base pager with its pages. The page count is the length of the way-code array, and
 * each page view is built by routing that page's way code through baseRoot_totleReact.
 */
package calvator.paymentStuff.baseRoot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import calvator.paymentStuff.totoleView.baseViewPagerAdapter;

public class viewPaper_baseRoot_Adapter extends baseViewPagerAdapter {
    private int type = 0;
    private int[] data = null;

    viewPaper_baseRoot_Adapter(int type) {
        this.type = type;
    }

    viewPaper_baseRoot_Adapter(int type, int[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int setSize() {
        // Without an array, as with the one-argument constructor, the pager gets no pages.
        return data == null ? 0 : data.length;
    }

    @Override
    public View getViewFarmeById(Context context, ViewGroup container,
                                 String viewTag, int id) {
        return new baseRoot_totleReact().baseRoot_viewPaper_getView(context,
                type, data[id], viewTag);
    }
}
