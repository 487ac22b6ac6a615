/*
 * Hides the activity's popView when clicked; INVISIBLE keeps its space in the layout.
 */
package app.galrerio;

import android.view.View;

// Hides popView (sets visibility to INVISIBLE)
class BandDismissClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandDismissClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.popView.setVisibility(View.INVISIBLE);
  }
}
