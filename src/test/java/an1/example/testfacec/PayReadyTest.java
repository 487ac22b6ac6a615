/*
 * Checks that pay screens refuse to work when opened before any game's extras have been read.
 * GlobalConfig.isPayReady starts false in this sandbox, and both the MOL and zfb screens then show
 * Error_001. The MOL screen leaves its title button without a click listener, and the zfb list
 * gets no adapter, so neither loads anything.
 */
package an1.example.testfacec;

import static an1.example.testfacec.Store.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import an1.payfor_MOL_test.PayForAct_MOL_ST;
import an1.payfor_zfb_test.PayForAct_zfb;
import app.totalset.GlobalConfig;

/**
 * The pay-ready check, in a sandbox of its own (a package of its own to instrument gives a fresh one), where the SDK's
 * state is as a game first starts it: no game's extras have been read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "payready")
public class PayReadyTest {

    @Test
    public void aPayScreenOpenedBeforeTheGamesExtrasWereReadShowsError001AndLoadsNothing() {
        // The precondition holds only because this sandbox is fresh; in a shared one an earlier
        // Store.ready would have set the flag.
        assertFalse(GlobalConfig.isPayReady);
        Activity page = Robolectric.buildActivity(PayForAct_MOL_ST.class).setup().get();
        assertError001(page);
        assertFalse(page.findViewById(R.id.an1_mytitlebut).hasOnClickListeners());

        Activity list = Robolectric.buildActivity(PayForAct_zfb.class).setup().get();
        assertError001(list);
        assertNull(((ListView) list.findViewById(R.id.an1_testlist)).getAdapter());
    }

    private static void assertError001(Activity a) {
        // getTitle returns a CharSequence, so String.valueOf turns it into a String before the
        // compare.
        assertEquals(a.getString(R.string.Error_001), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals(a.getString(R.string.Error_001_w), dialogMessage());
    }
}
