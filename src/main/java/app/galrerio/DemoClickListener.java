package app.galrerio;

import android.view.View;

// Hands the clicked view's context to the login activity.
class DemoClickListener implements View.OnClickListener {

  final newViewMainLoginActivity activity;

  /**
   * Passes the clicked view's context, not the stored activity, as the context argument.
   */
  DemoClickListener(newViewMainLoginActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.handleLoginState(v.getContext());
  }
}
