/*
 * Does the low-level view work for the paged payment screen: sizing and filling the ViewPager,
 * switching its page, animating the title dots between pages, scaling their margins and wiring the
 * full-screen overlay. Every method finds its views by resource name under the view passed in, so
 * that view must be the root that holds those names. The constructor is package-private, so only
 * classes in this package can create one.
 */
package calvator.paymentStuff.baseRoot;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

public class baseRoot_controler {

    baseRoot_controler() {

    }

    public void buildFace(View vi) {
    }

    /**
     * The width comes from facesizedeal for the argument 2, and reassigning the same params object
     * makes the pager lay out again at that width. The touch listener returns false, so it
     * consumes nothing and swipes still reach the pager.
     */
    public void buildViewPaper(View vi, PagerAdapter data) {
        ViewPager temp = (ViewPager) vi.findViewById(new getIdStuff()
                .getIdByName(vi.getContext(), "lzpay_baseroot_viewpager"));
        temp.getLayoutParams().width = facesizedeal.getmykind()
                .getViewPaperSize(2);
        temp.setLayoutParams(temp.getLayoutParams());
        temp.setAdapter(data);
        temp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Moves the highlight from dot 'from' to dot 'to'. dt is -1 when moving forward and 1
     * otherwise, which includes from == to. Both dots pass dt*size to layoutStuff and then share
     * one slide from -dt*size to 0 over 500 ms; e.g. from 0 to 1 with getDtr 1 gives dt -1, size
     * 168 and a slide from 168 px to 0.
     */
    public void rungGeenPoint(View vi, int from, int to) {
        int dt = -1;
        if (from < to) {
            dt = -1;
        } else {
            dt = 1;
        }
        int size = (int) (168 * facesizedeal.getmykind().getDtr());
        View vitempa = vi.findViewById(new getIdStuff().getIdByName(
                vi.getContext(), "lzpay_baseroot_title_imageView" + from));
        int fromNum[] = new int[2];
        vitempa.getLocationOnScreen(fromNum);
        // Each dot is hidden while its margin and image change, and is shown again only after its
        // animation has started.
        vitempa.setVisibility(View.GONE);
        View vitempb = vi.findViewById(new getIdStuff().getIdByName(
                vi.getContext(), "lzpay_baseroot_title_imageView" + to));
        int toNum[] = new int[2];
        vitempb.getLocationOnScreen(toNum);
        vitempb.setVisibility(View.GONE);
        layoutStuff classtemp = new layoutStuff();
        classtemp.dealMarginChangeByTime(vitempa,
                layoutStuff.MARGIN_LEFT, 1, dt * size);
        classtemp.dealMarginChangeByTime(vitempb,
                layoutStuff.MARGIN_LEFT, 1, dt * size);
        Animation ani = new TranslateAnimation(dt * -1 * size, 0, 0, 0);
        ani.setDuration(500);
        // Keeps the animation's final transform applied after it ends.
        ani.setFillAfter(true);
        ((ImageView) vitempa)
                .setImageResource(new getIdStuff().getDrawableIdByName(
                        vi.getContext(), "lzpayment_yuandian_drak"));
        ((ImageView) vitempb)
                .setImageResource(new getIdStuff().getDrawableIdByName(
                        vi.getContext(), "lzpayment_yuandian_light"));
        vitempa.startAnimation(ani);
        vitempb.startAnimation(ani);
        vitempa.setVisibility(View.VISIBLE);
        vitempb.setVisibility(View.VISIBLE);
    }

    public void runViewPaper(View vi, int id) {
        ViewPager vitemp = (ViewPager) vi.findViewById(new getIdStuff()
                .getIdByName(vi.getContext(), "lzpay_baseroot_viewpager"));
        vitemp.setCurrentItem(id);
    }

    /**
     * Scales the left margin of each of the four dots by getDtr, rounding up; e.g. a margin of 10
     * with a factor of 1.25 becomes 13. Each call scales the current margin again, so repeated
     * calls compound.
     */
    public void setGreenPointLocal(View vi) {
        // 現在數量是固定的。
        for (int i = 0; i < 4; i++) {
            View temp = vi.findViewById(new getIdStuff().getIdByName(
                    vi.getContext(), "lzpay_baseroot_title_imageView" + i));
            float left = ((ViewGroup.MarginLayoutParams) temp.getLayoutParams()).leftMargin
                    * facesizedeal.getmykind().getDtr();
            ((ViewGroup.MarginLayoutParams) temp.getLayoutParams()).leftMargin = (int) Math
                    .ceil(left);
            temp.setLayoutParams(temp.getLayoutParams());
        }
    }

    /**
     * is true shows the overlay; false removes it with GONE.
     */
    public void setFillScreen(View vi, boolean is) {
        vi.findViewById(
                new getIdStuff().getIdByName(vi.getContext(),
                        "lzpay_baseroot_fillscreen")).setVisibility(
                is ? View.VISIBLE : View.GONE);

    }

    /**
     * Setting a click listener makes the overlay clickable, so taps on it are consumed instead of
     * reaching the views beneath, and each tap shows a short toast.
     */
    public void setFillScreenInClick(View vi) {
        vi.findViewById(
                new getIdStuff().getIdByName(vi.getContext(),
                        "lzpay_baseroot_fillscreen")).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 提示通訊中
                        Toast.makeText(v.getContext(), "通訊中...",
                                Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
