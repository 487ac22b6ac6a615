/*
 * Enter-game button of BandActivity. bandType is read at click time and passed to dispatchAction,
 * and the popup is hidden after that call returns.
 */
package app.galrerio;

import android.view.View;

// Sets autoBind=false, logs in directly with the bandType's login and hides popView
class BandEnterGameClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandEnterGameClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // autoBind is cleared before the login starts, so it signs in instead of binding.
    activity.autoBind = false;
    activity.dispatchAction(activity.bandType);
    // INVISIBLE hides popView but keeps its space in the layout, unlike GONE.
    activity.popView.setVisibility(View.INVISIBLE);
  }
}
