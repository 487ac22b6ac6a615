/*
 * Click handler that opens KefuActivity with an explicit Intent built from the DbaActivity,
 * without asking for a result back.
 */
package app.galrerio;

import an1.mellevia.popwindow.kefuservice.KefuActivity;

import android.content.Intent;
import android.view.View;

// Starts KefuActivity
class DbaKefuClickListener implements View.OnClickListener {

  final DbaActivity activity;

  DbaKefuClickListener(DbaActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    Intent kefuIntent = new Intent(activity, KefuActivity.class);
    activity.startActivity(kefuIntent);
  }
}
