/*
 * Checks the customer-service WebView screen in two ways. In one it is opened from the floating
 * toolbar, where the URL it loads and the file chooser of the newer WebView API are tested. In the
 * other it is built directly and asked through ReWebChomeClient.openFileChooser, which shows a
 * camera-or-gallery choice. Every file request starts an activity for result, and the screen
 * passes the result back to the page callback, recorded in handed, as one Uri or as null.
 */
package an1.mellevia.popwindow.kefuservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import an1.example.testfacec.R;
import mellevia.popontop.part.FxService;
import mellevia.popontop.part.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {

    /** What the page was handed, each time. */
    private final List<Object> handed = new ArrayList<>();

    @Test
    public void serviceUrlIsLoadedAndTheFilePickedGoesBackToThePage() throws Exception {
        Toolbar.player("35");
        FxService fx = Toolbar.start();
        KefuActivity kefu = Toolbar.open(fx, R.id.mellevia_toppop_root_rightserver, KefuActivity.class);
        // The URL is loaded after the activity starts, so the test waits until one has been
        // recorded.
        Wait.until("the service page", () -> shadowOf(kefu.webView).getLastLoadedUrl() != null);
        assertEquals("http://appsmobile.example/service/index_v2.jsp?packageName=an1.example.testfacec&siteCode=tw&gameCode=g01",
                shadowOf(kefu.webView).getLastLoadedUrl());

        // the page's <input type=file>, as the WebView asks for it
        shadowOf(kefu.webView).getWebChromeClient().onShowFileChooser(kefu.webView, handed::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(kefu).getNextStartedActivityForResult();
        // The newer chooser path uses request code 4, which keeps it apart from the option codes 0
        // and 1 used by choose.
        assertEquals(4, chooser.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(kefu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked content Uri reaches the page as a one-element array.
        assertArrayEquals(new Uri[] {picked}, (Uri[]) handed.get(0));

        kefu.findViewById(R.id.an1_mytitlebut).performClick();
        // The title button starts a service whose Intent carries ActID 200.
        assertEquals(200, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("ActID", 0));
        fx.onDestroy();
    }

    /** Opened as the payment and account screens open it, on a WebView that asks through openFileChooser. */
    @Test
    public void galleryAndCameraChoicesAreHandedBackAndACancelGivesNothing() throws Exception {
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class)).setup().get();
        // One callback serves every choose call; handed is cleared before each call.
        ValueCallback<Object> page = handed::add;
        Uri gallery = Uri.parse("content://gallery.example/photo/8");
        // Registers the bytes a content query on this Uri returns, so the copy can be checked.
        shadowOf(kefu.getContentResolver()).registerInputStream(gallery, new ByteArrayInputStream("photo".getBytes()));
        // A gallery pick is handed back as a file Uri, and that file holds the bytes read from the
        // content Uri.
        assertEquals("photo", new String(Files.readAllBytes(new File(choose(kefu, page, 1, Activity.RESULT_OK, new Intent().setData(gallery)).getPath()).toPath())));

        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The camera result carries only a Bitmap in the data extra, and the screen writes it to a
        // non-empty file.
        Uri camera = choose(kefu, page, 0, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // chooserIntent holds the Intent last built for the camera option.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kefu.chooserIntent.getAction());
        assertEquals(true, new File(camera.getPath()).length() > 0);

        // A cancel, and an OK with no Intent, both give the page null, and each still answers it
        // exactly once.
        assertNull(choose(kefu, page, 0, Activity.RESULT_CANCELED, null));
        assertNull(choose(kefu, page, 0, Activity.RESULT_OK, null));
    }

    /** The page asks for a file, the player picks the option (0 camera, 1 gallery), the app answers: what the page gets, once. */
    private Uri choose(KefuActivity kefu, ValueCallback<Object> page, int option, int result, Intent answer) {
        handed.clear();
        new ReWebChomeClient(kefu).openFileChooser(page, "image/*", "");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        ShadowActivity.IntentForResult started = shadowOf(kefu).getNextStartedActivityForResult();
        // The request code equals the option tapped: 0 for camera and 1 for gallery.
        assertEquals(option, started.requestCode);
        shadowOf(kefu).receiveResult(started.intent, result, answer);
        // Exactly one callback per request, so the page is never left waiting or answered twice.
        assertEquals(1, handed.size());
        return (Uri) handed.get(0);
    }
}
