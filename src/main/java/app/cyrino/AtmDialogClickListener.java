/*
 * Dialog button listener for the ATM activity whose click handler takes no action of its own.
 */
package app.cyrino;

import android.content.DialogInterface;

class AtmDialogClickListener implements DialogInterface.OnClickListener {
    final MycardATM_mobile_DJ_Activity activity;

    AtmDialogClickListener(MycardATM_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
