/*
 * Dialog button listener that dismisses the dialog, then calls the owner's onCancelClick.
 */
package app.miderel;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {
    final payActivityForNet owner;

    BackClickListener(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onCancelClick();
    }
}
