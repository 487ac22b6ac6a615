package app.galrerio;

import an1.galrerio.auth.LoginUtils;

import android.app.Activity;
import android.view.View;

// Calls finishWithInfo with code 1002
class DbaBackClickListener implements View.OnClickListener {

  final DbaActivity activity;

  DbaBackClickListener(DbaActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // The (String) cast on null selects the String overload of finishWithInfo.
    LoginUtils.finishWithInfo((Activity) activity, 1002, (String) null);
  }
}
