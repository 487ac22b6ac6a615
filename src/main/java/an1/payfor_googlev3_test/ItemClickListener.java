/*
 * List click listener that takes the order id at the clicked position and stores that position as
 * activity.lastIndex for the consume threads. It then shows the error dialog and closes the popup.
 */
package an1.payfor_googlev3_test;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final PayForAct_googlev3 activity;

	ItemClickListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view,
			int index, long id) {
		String orderId = (String) activity.orderList.get(index);
		activity.lastIndex = index;
		activity.showErrorDialog(orderId);
		activity.popupWindow.dismiss();
	}
}
