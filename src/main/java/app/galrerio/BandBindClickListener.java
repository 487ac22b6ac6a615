/*
 * Bind button of BandActivity. The listener keeps only the activity, so autoBind and bandType are
 * used as they stand at click time.
 */
package app.galrerio;

import android.view.View;

// Sets autoBind=true and calls showLoading
class BandBindClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandBindClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // autoBind is set before showLoading runs with the current bandType.
    activity.autoBind = true;
    activity.showLoading(activity.bandType);
  }
}
