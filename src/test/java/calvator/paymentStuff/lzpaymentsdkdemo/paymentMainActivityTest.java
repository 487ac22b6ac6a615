/*
 * Checks the payment activity as it is entered: which face the pw extra picks and how that face is
 * labelled, the scale a wide landscape screen gets, what an intent lacking an extra returns, and
 * how the back key first steps back a page and then closes. Screens are opened and results read
 * through the LzPay helpers, where result() gives the code, a space and the returned text.
 */
package calvator.paymentStuff.lzpaymentsdkdemo;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.totoleJob.facesizedeal;

@RunWith(RobolectricTestRunner.class)
public class paymentMainActivityTest {

    @Test
    public void showsTheFaceThatPwNames() throws Exception {
        open(fromPaymentLauncher("m_Fami", "30|FM12345"));
        assertEquals(string("LUNQIPAYMENT_PAYMENTNAME_QUANJIA"), text("lzpay_nextroot_label_top"));
        // The m_Fami face hides the second input box, while the m_MobileAPT face opened next shows
        // it.
        assertEquals(View.GONE, view("lzpay_nextroot_edittextnums").getVisibility());

        open(fromJoinCardPayTask("m_MobileAPT", "30"));
        assertEquals(string("LUNQIPAYMENT_PAYMENTNAME_YATAI"), text("lzpay_nextroot_label_top"));
        assertEquals("$30", text("lzpay_nextroot_moneyvalue"));
        assertEquals(View.VISIBLE, view("lzpay_nextroot_edittextnums").getVisibility());
    }

    @Test
    @Config(qualifiers = "w1920dp-h1200dp-land-mdpi")
    public void aWideLandscapeScreenScalesTheDesignToItsWidth() throws Exception {
        open(fromPaymentLauncher("m_Fami", "30|FM12345").putExtra("theorientation", 801));
        // The 800x480 design fits 1920x1200 at 2.4; at 2.5 (by the height) it would be 2000 px wide.
        assertEquals(2.4f, facesizedeal.getmykind().getDtr(), 0.001f);
    }

    @Test
    public void incompleteExtrasGive1600() throws Exception {
        Intent withoutIsFam = fromPaymentLauncher("m_JoinCard", "30");
        // With isFam removed the screen only toasts and returns 1600 with an empty message, so the
        // result string is the code and a trailing space.
        withoutIsFam.removeExtra("isFam");
        Activity a = open(withoutIsFam);
        assertEquals("數據不完整，請再次進入", ShadowToast.getTextOfLatestToast());
        assertEquals("1600 ", result(a));
    }

    @Test
    public void backKeyStepsBackThenCloses() throws Exception {
        Activity a = openFetAndSendFirstStep();
        assertEquals(1, pageIndex());

        a.onBackPressed();
        assertEquals(0, pageIndex());
        // Stepping back also empties the container that baseRoot_center hands out for the next
        // page.
        assertEquals(0, ((ViewGroup) new baseRoot_center().getContextViewNext()).getChildCount());
        a.onBackPressed();
        assertEquals("1200 " + string("LUNQIPAYMENT_STRING_RESULT_BACK"), result(a));
    }
}
