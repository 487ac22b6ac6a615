/*
 * Checks that the game's settings in the static melleviaSDKBaseSetting reach other parts of the
 * app. AppsFlyer is configured and started by callAppsFlyerOncreat, the login screen takes the
 * Facebook app id, the toolbar window is placed for portrait, and a completed L-point exchange is
 * logged as a payment event. The settings are static, so the After method puts the defaults back
 * for the tests that follow.
 */
package an1.part.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import an1.example.testfacec.R;
import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;
import app.galrerio.Login;
import app.galrerio.newViewMainLoginActivity;
import app.miderel.ExchangeGame;
import app.miderel.payActivityForNet;
import app.totalset.ScreenScaler;
import mellevia.popontop.part.Toolbar;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.Accounts;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class appsflyer_controlTest {

    @After
    public void theDefaultSettingsAgain() {
        // Restores the static settings that this test changes, so later screens start from the
        // defaults.
        melleviaSDKBaseSetting.setFacebookAppID("000000");
        melleviaSDKBaseSetting.setIsLandscape(true);
    }

    @Test
    public void theGamesSettingsReachTheScreensAndAppsFlyerStartsAndHearsAnExchange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppsFlyerLib.events and launches are static and build up across tests, so the events are
        // cleared and the launch count is compared against a baseline.
        AppsFlyerLib.events.clear();
        int launches = AppsFlyerLib.launches;
        // ScreenScaler reads the orientation once, when it loads: the other tests' screens expect it loaded in landscape.
        ScreenScaler.getInstance();
        melleviaSDKBaseSetting.setFacebookAppID("246813579");
        melleviaSDKBaseSetting.setIsLandscape(false);
        // Sets the key from a string resource, sets TWD as the currency, turns off device tracking
        // and log output, and starts one launch.
        new appsflyer_control().callAppsFlyerOncreat(app);
        assertEquals(app.getString(R.string.an1_appsflyername), AppsFlyerLib.appsFlyerKey);
        assertEquals("TWD", AppsFlyerLib.currencyCode);
        assertTrue(AppsFlyerLib.deviceTrackingDisabled && AppsFlyerProperties.getInstance().logOutputDisabled);
        assertEquals(launches + 1, AppsFlyerLib.launches);

        Login.device();
        // The login screen is built only so that its start-up applies the Facebook app id set
        // above.
        Robolectric.buildActivity(newViewMainLoginActivity.class, Login.fromGame()).setup();
        assertEquals("246813579", FacebookSdk.getApplicationId());
        assertEquals("246813579", AppEventsLogger.activeAppId);

        Toolbar.start();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // In portrait the toolbar window is placed halfway down the longer side of the screen: on
        // a 1080×1920 screen, y is 960.
        assertEquals(Math.max(screen.widthPixels, screen.heightPixels) / 2,
                ((WindowManager.LayoutParams) windows.get(windows.size() - 1).getLayoutParams()).y);

        // ExchangeGame.player(500) prepares the account that the item300 exchange below pays from.
        Accounts.Account player = ExchangeGame.player(500);
        payActivityForNet exchange = ExchangeGame.open(ExchangeGame.intent(player, "item300")).get();
        exchange.findViewById(R.id.an1_lpchang_duihuannow).performClick();
        Wait.until("the exchange", () -> ShadowToast.showedToast("L點兌換成功"));
        Object payment = AppsFlyerLib.events.stream().filter(e -> e.getKey().equals("payment")).findFirst().get().getValue();
        // The payment event is "userId|LP order number|300", so it carries the order number and
        // the amount paid.
        assertTrue(String.valueOf(payment), String.valueOf(payment).matches(player.userId + "\\|LP[0-9]+\\|300"));
    }
}
