/*
 * Dialog button listener for the in-game activity whose click handler takes no action of its own.
 */
package app.cyrino;

import android.content.DialogInterface;

class IngameDialogClickListener implements DialogInterface.OnClickListener {
    final MycardIngame_mobile_DJ_Activity activity;

    IngameDialogClickListener(MycardIngame_mobile_DJ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
