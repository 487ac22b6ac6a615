/*
 * Handler for the popup's first-page button: it resets paging, reloads the first page of purchases
 * and rebuilds the list adapter.
 */
package an1.payfor_googlev3_test;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

class RefreshPopupClickListener implements View.OnClickListener
{
	private final PayForAct_googlev3 activity;

	RefreshPopupClickListener(PayForAct_googlev3 activity) {
		this.activity = activity;
	}

	public void onClick(View view)
	{
		 // Clearing the token makes loadInventory fetch the first page again.
		 this.activity.continuationToken = null;
		 // The return code is ignored, so buildOrderList runs even for an empty or unsupported
		 // result.
		 this.activity.loadInventory();
		 this.activity.orderList = this.activity.buildOrderList();
		 this.activity.popupList.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, this.activity.orderList));
		  
	      PopupWindow localPopupWindow = this.activity.popupWindow;
	      // update is called only while the popup is on screen.
	      if (localPopupWindow.isShowing())
	        localPopupWindow.update();
	 }
}
