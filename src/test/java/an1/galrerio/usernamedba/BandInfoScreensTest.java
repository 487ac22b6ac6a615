/*
 * Opens each screen from an explicit Intent and checks that it is not finishing. It then looks up
 * the back view's id by name in the an1.example.testfacec resources, clicks it, and expects the
 * screen to be finishing.
 */
package an1.galrerio.usernamedba;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens of this package that nothing in the SDK opens: each opens from its Intent and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class BandInfoScreensTest {

    @Test
    public void eachOpensAndItsBackButtonClosesIt() {
        closes(FbBandActivity.class, "fbband_myback");
        closes(NotRegisterBandActivity.class, "band_myback");
        closes(melleviaBDServerNew.class, "an1_mytitlebut");
    }

    private static void closes(Class<? extends Activity> type, String back) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        assertFalse(type.getSimpleName(), a.isFinishing());
        // getIdentifier returns 0 for an unknown name; findViewById then gives null and the click
        // throws.
        a.findViewById(a.getResources().getIdentifier(back, "id", "an1.example.testfacec")).performClick();
        assertTrue(type.getSimpleName(), a.isFinishing());
    }
}
