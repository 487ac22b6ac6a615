/*
 * Checks that the popup hands its exchange-ratio text to the listener both when the stub server
 * answers and when no network is active. Each popup is built on a bare activity, and listener
 * calls are gathered as code and text in a copy-on-write list. The waits then count entries in
 * that list: one after the first popup, two after the second.
 */
package app.evlelin.use;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.totalset.GlobalConfig;
import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class BaiduSdkPopupTest {

    @Test
    public void theRatioTextReachesTheListenerWithOrWithoutNetwork() throws Exception {
        StubServer.start();
        // Set on the static GlobalConfig before any popup is built.
        GlobalConfig.gameCode = "g01";
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new CopyOnWriteArrayList<>();
        new BaiduSdkPopup(a).setListener((code, text, view) -> shown.add(code + " " + text));
        Wait.until("the ratio", () -> shown.size() == 1);
        assertEquals("1 星海傳說：1 L點 = 10 鑽石", shown.get(0));

        // Clears the active network, so the second popup must give code 0 with the placeholder
        // text.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new BaiduSdkPopup(a).setListener((code, text, view) -> shown.add(code + " " + text));
        Wait.until("the placeholder", () -> shown.size() == 2);
        assertEquals("0 暫無兌換比例信息，敬請期待！", shown.get(1));
    }
}
