/*
 * Drives the demo activity: its buttons fetch an order from StubServer and start the payment
 * screen for a result, and the result fed back is shown in a dialog; a second test runs the string
 * self-test. The payment screen is opened from the very intent the demo started, so its extras and
 * request code are checked as the demo builds them.
 */
package calvator.paymentStuff.testFace;

import static calvator.paymentStuff.LzPay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class testActivityTest {

    @Test
    public void demoFetchesAnOrderOpensItsWayAndShowsWhatComesBack() throws Exception {
        StubServer.start();
        testActivity demo = Robolectric.buildActivity(testActivity.class).setup().get();
        demo.findViewById(id("button50")).performClick();
        demo.findViewById(id("button1")).performClick();
        // The order is fetched before the payment screen starts, so the started activity is polled
        // for rather than read at once.
        Wait.until("the payment screen", () -> shadowOf(demo).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
        StubServer.Request order = StubServer.last("/rojo/rojopay.jsp");
        // The server saw p 105 and pw m_Fami, and the p extra passed on begins with 105 and a bar.
        assertEquals("105 m_Fami", order.get("p") + " " + order.get("pw"));
        Bundle extras = started.intent.getExtras();
        assertEquals(100, started.requestCode);
        assertEquals(800, extras.getInt("theorientation"));
        assertTrue(extras.getString("p"), extras.getString("p").startsWith("105|"));

        Activity pay = open(started.intent);
        assertEquals(string("LUNQIPAYMENT_PAYMENTNAME_QUANJIA"), text("lzpay_nextroot_label_top"));
        pay.onBackPressed();
        result(pay);
        // receiveResult hands the payment screen's code and intent to the demo, whose dialog shows
        // the code as its title and the text as its message.
        shadowOf(demo).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SENTBACK_IDNAME = 1400", shadowOf(shown).getTitle());
        assertEquals("SENTBACK_VALUENAME = " + string("LUNQIPAYMENT_STRING_RESULT_SHOW"), shadowOf(shown).getMessage());
    }

    @Test
    public void stringSelfTestFindsEveryString() throws Exception {
        testActivity demo = Robolectric.buildActivity(testActivity.class).setup().get();
        assertTrue(new testresource().testString());
        demo.findViewById(id("button60")).performClick();
        Wait.until("the test dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("mytest", dialogMessage());
    }
}
