/*
 * Customer-service web screen: it loads a URL built by ServiceRequest.buildDefaultParams into a
 * WebView with JavaScript enabled, posting args[1] as the body when it is non-null. A loading
 * overlay is shared with BdServerWebClient, BdServerLoadingClickListener and BdServerBackListener:
 * page starts show it, and page finishes or a tap hide it. System back first hides a visible
 * overlay and closes the screen only on a later press.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;
import app.totalset.ServiceRequest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.apache.http.util.EncodingUtils;

public class melleviaBDServerNew extends Activity {
    View loadingView;

    Button titleButton;

    /**
     * The extras bundle is ignored; the arguments always come from
     * ServiceRequest.buildDefaultParams, read as the URL at index 0 and optional post data at
     * index 1.
     */
    private String[] loadArgs(Bundle extra) {
        return ServiceRequest.buildDefaultParams(this);
    }

    /**
     * Null check lets this run even if onCreate failed before the overlay was found.
     */
    void closeServer() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        finish();
    }

    void loadUrl(String[] args) {
    	WebView wv = (WebView)findViewById(R.id.an1_yibaotestweb);
    	wv.getSettings().setJavaScriptEnabled(true);
    	if (null != args[1]) {
    		// args[1] goes through EncodingUtils.getBytes with the charset name "BASE64" and is
    		// sent as the POST body.
    		byte[] post = EncodingUtils.getBytes(args[1], "BASE64");
    		wv.postUrl(args[0], post);
    	} else {
    		wv.loadUrl(args[0]);
    	}

        wv.setWebViewClient(new BdServerWebClient(this));
    }

    @Override
    public void onBackPressed() {
        if (View.VISIBLE == loadingView.getVisibility()) {
            loadingView.setVisibility(View.GONE);
        } else {
            closeServer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_PROGRESS);  
        setProgressBarIndeterminateVisibility(true);
        setContentView( R.layout.mellevia_bdyld_mainserver_root);

        loadingView = findViewById(R.id.mellevia_dbyld_loading);
        titleButton = (Button)findViewById( R.id.an1_mytitlebut);
        titleButton.setOnClickListener(new BdServerBackListener(this));
        loadingView.setOnClickListener(new BdServerLoadingClickListener(this));
        TextView view = (TextView)this.findViewById(R.id.an1_mypayonetitle);
        if (null != view) {
            view.setText("客服頁面");
        }
        loadUrl(loadArgs(getIntent().getExtras()));
        // Shown right after loading begins, so the overlay is visible even before
        // BdServerWebClient.onPageStarted fires.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }
}
