/*
 * Dialog button listener for the credit-card activity whose click handler takes no action of its
 * own.
 */
package app.cyrino;

import android.content.DialogInterface;

class CardDialogClickListener implements DialogInterface.OnClickListener {
    final MycardCreditCard_mobile_DJ_Activity activity;

    CardDialogClickListener(MycardCreditCard_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
