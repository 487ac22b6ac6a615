/*
 * Checked-change listener holding a fixed label: when its button becomes checked, it asks the
 * credit-card activity for other cash-flow items under that label, and unchecking does nothing.
 */
package app.cyrino;

import android.widget.CompoundButton;

class CardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MycardCreditCard_mobile_DJ_Activity activity;
    String label;

    CardCheckedChangeListener(MycardCreditCard_mobile_DJ_Activity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.requestOtherCashFlowItems(this.label);
        }
    }
}
