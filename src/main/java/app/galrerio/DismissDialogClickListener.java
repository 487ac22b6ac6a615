/*
 * Dialog button handler that cancels the clicked dialog, which fires any cancel listener, and then
 * dismisses it, whichever button was pressed.
 */
package app.galrerio;

import android.content.DialogInterface;

// Cancels and dismisses the dialog
class DismissDialogClickListener implements DialogInterface.OnClickListener {

  final xinViewActivity activity;

  DismissDialogClickListener(xinViewActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    dialog.dismiss();
  }
}
