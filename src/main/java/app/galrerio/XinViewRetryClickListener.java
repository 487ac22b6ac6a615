package app.galrerio;

import android.content.DialogInterface;

// Sets the second login helper's status to 100 and resets it
class XinViewRetryClickListener implements DialogInterface.OnClickListener {

  final xinViewActivity activity;

  XinViewRetryClickListener(xinViewActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The status is set to 100 before reset() is called, and the dialog is left to its own
    // handling.
    activity.loginHelper2.setStatus(100);
    activity.loginHelper2.reset();
  }
}
