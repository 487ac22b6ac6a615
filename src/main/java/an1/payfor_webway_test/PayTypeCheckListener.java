/*
 * Records the pay type the user picks in payfor_webway's radio group by mapping the button's index
 * to a ContentItem code.
 */
package an1.payfor_webway_test;

import app.totalset.Logger;
import app.totalset.PayHelper;
import app.evlelin.use.ContentItem;

import android.widget.CompoundButton;

class PayTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final payfor_webway activity;
	int position;
	
	PayTypeCheckListener(payfor_webway activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	/*
	 * 獲取選擇的支付方式編碼
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this callback and is ignored. position must equal the index used
		// as the map key suffix.
		if(isChecked) {
			activity.selectedPayType = ((ContentItem)activity.payTypeMap.get(PayHelper.keyIdKey + position)).code;
			Logger.getInstance().log("onCheckedChanged", activity.selectedPayType + ":" + position);
		}
	}
}
