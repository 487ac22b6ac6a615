/*
 * Checks the m_Fami payment page's fields and camera button, and that a tap on the camera saves a
 * picture of the payment code only when external storage reports free blocks. Storage is mounted
 * and sized through Robolectric shadows, and each tap is judged by the message of the dialog it
 * raises.
 */
package calvator.paymentStuff.nextRoot;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class quanjiaRoot_controlerTest {

    @Test
    public void famiSavesThePaymentCodePictureWhenTheCardHasRoom() throws Exception {
        open(fromPaymentLauncher("m_Fami", "1050|FM12345"));
        assertEquals("FM12345", text("lzpay_nextroot_edittextname"));
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_TRANID") + "1400000000tabcd", text("lzpay_nextroot_label_bottom"));
        assertEquals(string("LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI"), text("lzpay_nextroot_sendbutton"));
        LayerDrawable camera = (LayerDrawable) view("lzpay_nextroot_cameraview").getBackground();
        assertEquals(Color.rgb(161, 161, 161), ((GradientDrawable) camera.getDrawable(0)).getColor().getDefaultColor());
        assertEquals(Color.rgb(215, 215, 215), ((GradientDrawable) camera.getDrawable(1)).getColor().getDefaultColor());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String card = Environment.getExternalStorageDirectory().getPath();

        // registerStats takes the total, free and available block counts; with 0 free of 1000 the
        // tap ends in the storage error dialog.
        ShadowStatFs.registerStats(card, 1000, 0, 0);
        assertEquals(string("LUNQIPAYMENT_PHOTO_SDERROR"), tapCamera());

        ShadowStatFs.registerStats(card, 1000, 256, 256);
        String saved = string("LUNQIPAYMENT_PHOTO_VALUE1") + "lzpaymentfamilypictures" + string("LUNQIPAYMENT_PHOTO_VALUE2");
        assertEquals(saved, tapCamera());
        // Only the second tap wrote a file, so the folder holds exactly one picture.
        assertEquals(1, new File(card, "lzpaymentfamilypictures").list().length);
    }

    private static String tapCamera() {
        // The previous dialog is kept so that the wait ends on a new dialog, not on one an earlier
        // tap left behind.
        Object before = ShadowAlertDialog.getLatestAlertDialog();
        view("lzpay_nextroot_cameraview").performClick();
        Wait.until("the picture", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return dialogMessage();
    }
}
