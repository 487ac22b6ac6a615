/*
 * Back button of BandActivity. The screen closes through LoginUtils.finishWithInfo with no info,
 * as in DbaBackClickListener.
 */
package app.galrerio;

import an1.galrerio.auth.LoginUtils;

import android.view.View;

// Calls finishWithInfo with code 1002
class BandBackClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandBackClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    LoginUtils.finishWithInfo(activity, 1002, null);
  }
}
