/*
 * Checks the toolbar's news screen end to end under Robolectric. The PostingWebView shadow keeps
 * the URL and body that the page POSTs. The test makes a level-35 player, starts the toolbar and
 * taps its right-hand button. It then checks the POST and the title, that the toolbar hides while
 * the screen is up, and that it shows again after the screen's title button closes it and the
 * restart intent reaches the service.
 */
package mellevia.popontop.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import an1.example.testfacec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Accounts;

/**
 * The Config line makes every WebView in this class use PostingWebView, which is what lets
 * Shadow.extract below be cast to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = melleviaWebServerViewTest.PostingWebView.class)
public class melleviaWebServerViewTest {

    /** Keeps what the page was asked to POST, which Robolectric's WebView does not record. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * The last URL and body passed to postUrl; both are null until the page posts, and a later
         * post overwrites them.
         */
        String url;
        byte[] body;

        /**
         * Replaces ShadowWebView's postUrl, so nothing is loaded; only the arguments are kept for
         * the assertions.
         */
        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    @Test
    public void newsPagePostsThePlayersDataAndGivesBackTheToolbar() throws Exception {
        Accounts.Account player = Toolbar.player("35");
        FxService fx = Toolbar.start();
        melleviaWebServerView news = Toolbar.open(fx, R.id.mellevia_toppop_root_rightmsg, melleviaWebServerView.class);
        PostingWebView page = Shadow.extract(news.findViewById(R.id.an1_yibaotestweb));
        // session[0] is the time and session[1] the session, split from what Toolbar.player
        // stored.
        String[] session = staticDataForPop.getSsionid().split(",");
        assertEquals("https://appsmobile.popgame.example/popoPlus/index_zx.jsp", page.url);
        // The whole body is compared as one string, so the field order, the values from
        // Toolbar.SITE, GAME and the level, and the percent-encoding of moreinfo must all match
        // exactly.
        assertEquals("siteCode=tw&gameCode=g01&gameid=" + player.userId + "&glevel=35&moreinfo=%E5%8B%87%E8%80%85%E5%B0%8F%E6%98%8E&time=" + session[0]
                + "&ck=" + session[1] + "&packageName=an1.example.testfacec", new String(page.body, StandardCharsets.UTF_8));
        assertEquals("資訊", ((TextView) news.findViewById(R.id.an1_mypayonetitle)).getText().toString());
        // The toolbar is hidden by work posted to the main looper, so visibility is only checked
        // after the looper has run it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fx.floatView.getVisibility());

        // The title button finishes the screen and starts the service again. Robolectric does not
        // deliver that intent, so the test passes it to onStartCommand itself, with startId 2.
        news.findViewById(R.id.an1_mytitlebut).performClick();
        assertTrue(news.isFinishing());
        fx.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fx.floatView.getVisibility());
        fx.onDestroy();
    }
}
