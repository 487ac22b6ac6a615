package an1.payfor_googlev3_test;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Loads the next page of pending purchases, from the continuation token of the last page.
 */
class NextPageClickListener implements View.OnClickListener {
	private final PayForAct_googlev3 activity;

	NextPageClickListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.loadInventory();
		this.activity.orderList = this.activity.buildOrderList();
		this.activity.popupList.setAdapter(new ArrayAdapter(this.activity,
				android.R.layout.simple_list_item_1, this.activity.orderList));
		this.activity.updatePrevNextButtons();
		if (this.activity.popupWindow.isShowing())
			this.activity.popupWindow.update();
	}
}
