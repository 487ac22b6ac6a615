/*
 * Runs the m_Fami face under Robolectric from its payment page into the image guide, steps forward
 * and back through the guide's images, and checks that send then closes the screen with code 1400
 * and the show-result string. Each image change is awaited with Wait.until rather than read
 * straight after the click.
 */
package calvator.paymentStuff.guidImage;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class guidImage_centerTest {

    @Test
    public void guideStepsThroughTheImagesAndReturns1400() throws Exception {
        Activity a = open(fromPaymentLauncher("m_Fami", "1050|FM12345"));
        view("lzpay_nextroot_sendbutton").performClick();
        assertEquals(1, pageIndex());
        assertEquals("fami_step1", view("lzpay_guidimage_show_one").getTag());

        view("lzpay_guidimage_gonext").performClick();
        Wait.until("the next image", () -> view("lzpay_guidimage_show_two").getVisibility() == View.VISIBLE);
        assertEquals("fami_step2", view("lzpay_guidimage_show_two").getTag());
        view("lzpay_guidimage_golast").performClick();
        Wait.until("the first image", () -> view("lzpay_guidimage_show_one").getVisibility() == View.VISIBLE);
        // A second back press on the first image changes nothing on screen; the toast is the only
        // sign that the end was hit.
        view("lzpay_guidimage_golast").performClick();
        Wait.until("the end toast", () -> "it is the first or last one".equals(ShadowToast.getTextOfLatestToast()));

        view("lzpay_nextroot_sendbutton").performClick();
        assertEquals("1400 " + string("LUNQIPAYMENT_STRING_RESULT_SHOW"), result(a));
    }
}
