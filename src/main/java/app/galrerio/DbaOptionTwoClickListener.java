/*
 * Click handler that calls startBand on the DbaActivity with 2, its only difference from option
 * one.
 */
package app.galrerio;

import android.view.View;

// Calls startBand(2)
class DbaOptionTwoClickListener implements View.OnClickListener {

  final DbaActivity activity;

  DbaOptionTwoClickListener(DbaActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.startBand(2);
  }
}
