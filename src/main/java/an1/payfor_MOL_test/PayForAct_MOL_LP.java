package an1.payfor_MOL_test;

import an1.example.testfacec.MyListBuildActivity;
import app.evlelin.use.ContentItem;
import app.totalset.GlobalConfig;

import android.content.Intent;
import android.os.Bundle;

/**
 * 莫爾儲值
 * 
 */
public class PayForAct_MOL_LP  extends MyListBuildActivity {
	

	// 獲取選中的值，保存到GlobalConfig 对象，再打開支付網頁
	@Override
	public void onMessage(int what, Object obj) {
		// obj must be a ContentItem. Its L-points are saved in GlobalConfig, which the web page then
		// sends as lpoint.
		ContentItem item = (ContentItem) obj;
		String lpoint = item.lpoint;
		GlobalConfig.getInstance().setLpoint(lpoint);

		Intent intent = new Intent(this, PayForAct_MOL_LP_WEB.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before calling super so the value is already in place while the superclass onCreate
		// runs.
		cashFlow = "Mol";
		super.onCreate(savedInstanceState);
	}

	// 給予不一樣的值
	@Override
	public void onResume() {
		// Reassigned before super.onResume so the same value applies again when the activity
		// returns to the foreground.
		cashFlow = "Mol";
		super.onResume();
	}

}
