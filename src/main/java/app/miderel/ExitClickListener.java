/*
 * Dialog button listener that dismisses the dialog, then calls the owner's openKefu.
 */
package app.miderel;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final payActivityForNet owner;

    ExitClickListener(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.openKefu();
    }
}
