/*
 * Click handler that calls startBand on the DbaActivity with 1; the listener holds no other state.
 */
package app.galrerio;

import android.view.View;

// Calls startBand(1)
class DbaOptionOneClickListener implements View.OnClickListener {

  final DbaActivity activity;

  DbaOptionOneClickListener(DbaActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.startBand(1);
  }
}
