/*
 * Shows the activity_bandfb layout as a static screen whose only wired control is the back image,
 * which finishes the activity through FbBackClickListener.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class FbBandActivity extends Activity {
	    //返回按钮
	    private ImageView backButton;
	    /**
	     * 注册事件监听
	     */
	    private void initViews() {
	        //返回
	        this.backButton = (ImageView) this.findViewById( R.id.fbband_myback);
	        this.backButton.setOnClickListener(new FbBackClickListener(this));
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before initViews, or findViewById returns null and the
	        // listener setup fails.
	        this.setContentView( R.layout.activity_bandfb);
	        initViews();
	    }
}
