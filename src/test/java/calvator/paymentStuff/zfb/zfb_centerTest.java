/*
 * Checks that the m_Alipay face shows its name and APP01, and that its send button only toasts
 * that it is not supported while the screen stays open.
 */
package calvator.paymentStuff.zfb;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class zfb_centerTest {

    @Test
    public void alipayFaceOnlySaysItIsNotSupported() throws Exception {
        Activity a = open(fromPaymentLauncher("m_Alipay", "1"));
        assertEquals(string("LUNQIPAYMENT_PAYMENTNAME_ALIPAY"), text("lzpay_nextroot_label_top"));
        assertEquals("APP01", text("lzpay_nextroot_label_bottom"));
        // Send raises a toast and leaves the activity running.
        view("lzpay_nextroot_sendbutton").performClick();
        assertEquals("alipay is not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
