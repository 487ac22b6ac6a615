/*
 * Click listener whose only work is calling showOrderPopup on the activity. The activity decides
 * which page appears.
 */
package an1.payfor_googlev3_test;

import android.view.View;

/**
 * Shows the next page of pending purchases: the popup loads from the continuation token that the
 * last page left.
 */
class NextPageClickListener implements View.OnClickListener {
	private final PayForAct_googlev3 activity;

	NextPageClickListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.showOrderPopup();
	}
}
