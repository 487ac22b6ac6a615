/*
 * Click handler that only shows a short toast with the loading text, using the clicked view's
 * context and the activity's string resources.
 */
package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

// Shows a toast with the loading message
class BandLoadClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandLoadClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(
        v.getContext(),
        activity.getString(R.string.an1_dialog_loadword),
        Toast.LENGTH_SHORT)
        .show();
  }
}
