package app.galrerio;

import android.content.DialogInterface;

// Sets the Google+ login's pending action to 100 and signs in again
class XinViewRetryClickListener implements DialogInterface.OnClickListener {

  final xinViewActivity activity;

  XinViewRetryClickListener(xinViewActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The pending action is set to 100 before startSignIn() is called, and the dialog is left to
    // its own handling.
    activity.googlePlusLogin.setPendingAction(100);
    activity.googlePlusLogin.startSignIn();
  }
}
