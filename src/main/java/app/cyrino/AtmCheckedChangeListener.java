/*
 * Checked-change listener holding a fixed label: when its button becomes checked, it asks the ATM
 * activity for the other item list under that label, and unchecking does nothing.
 */
package app.cyrino;

import android.widget.CompoundButton;

class AtmCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MycardATM_mobile_DJ_Activity activity;
    String label;

    AtmCheckedChangeListener(MycardATM_mobile_DJ_Activity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.requestItemListOther(this.label);
        }
    }
}
