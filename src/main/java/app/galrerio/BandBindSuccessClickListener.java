package app.galrerio;

import android.view.View;

// Reports result 1025 with the bind-success message and hides popView
class BandBindSuccessClickListener implements View.OnClickListener {

  final BandActivity activity;

  BandBindSuccessClickListener(BandActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    // Reports code 1025 with the fixed bind message before popView is hidden.
    activity.onBandResult(1025, "綁定成功,請重新登陸遊戲");
    activity.popView.setVisibility(View.INVISIBLE);
  }
}
