/*
 * Runs the Gash ATM screen: it waits for the server's pay types to fill a radio group, then a
 * purchase posts the chosen type and item to the pay page. PostRecorder keeps the URL and body of
 * that post.
 */
package an1.payfor_webway_test;

import static an1.example.testfacec.Store.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import an1.example.testfacec.R;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class payfor_webwayTest {

    @Test
    public void theChosenPayTypeAndItemArePostedToThePayPage() throws Exception {
        ready(GAME);
        payfor_webway a = channel("GashATM_mobile", payfor_webway.class);
        RadioGroup types = (RadioGroup) a.findViewById(R.id.an1_RadioGroup_web);
        // The radio buttons are added only after the server's pay types arrive; there are two.
        Wait.until("the pay types", () -> types.getChildCount() == 2);
        assertEquals("實體ATM", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) types.getChildAt(0)).isChecked());
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        buy(a, 1);
        // The purchase starts payfor_webway_web.
        assertTrue(next(a, payfor_webway_web.class) != null);
        assertEquals("http://pay2.gamepay.example/store/gash/mobile/index_vn.jsp?", PostRecorder.url);
        assertEquals("passport=" + passport() + "&siteCode=tw&serverCode=s02&gameCode=g01&payType=GASH_ATM_WEB&lpoint=1000"
                + "&payTag=payGpointAndLpoint&payGameLpoint=0", PostRecorder.body);
    }
}
