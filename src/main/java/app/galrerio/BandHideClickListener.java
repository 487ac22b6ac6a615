package app.galrerio;

import android.view.View;

// Sets autoBind=false, updates the band label and hides popView
class BandHideClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandHideClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // autoBind is cleared before the label is refreshed from bandType and before popView is
    // hidden.
    activity.autoBind = false;
    BandActivity.setBandLabelOf(activity, activity.bandType);
    activity.popView.setVisibility(View.INVISIBLE);
  }
}
