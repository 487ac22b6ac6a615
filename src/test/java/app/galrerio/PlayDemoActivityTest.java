/*
 * Starts PlayDemoActivity directly with an explicit intent, checks that its hint band shows some
 * text, and checks that tapping demo_myback finishes the activity.
 */
package app.galrerio;

import static app.galrerio.Login.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayDemoActivityTest {

    @Test
    public void theTrialHintOpensAndItsBackButtonClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDemoActivity.class);
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are read.
        PlayDemoActivity a = Robolectric.buildActivity(PlayDemoActivity.class, intent).setup().get();
        assertTrue(text(a, "hintband").length() > 0);
        tap(a, "demo_myback");
        assertTrue(a.isFinishing());
    }
}
