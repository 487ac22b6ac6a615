/*
 * Polls a test's condition, running the main looper's pending work before each check so results
 * posted back from background threads are applied. Between checks it sleeps 20 ms, and it fails
 * the test with the given description once 15 seconds have passed without the condition holding.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that the SDK does on background threads and hands back to the main looper. */
public final class Wait {

    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a fresh idle and check, so work that lands just
            // before time runs out still counts.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before failing, so the runner still sees the
                // interruption.
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }
}
