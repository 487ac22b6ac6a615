/*
 * Click handler that opens ModifyPwdActivity for a result with request code 20001, so the reply
 * reaches the DbaActivity's onActivityResult under that code.
 */
package app.galrerio;

import an1.galrerio.usernamedba.ModifyPwdActivity;

import android.content.Intent;
import android.view.View;

// Starts ModifyPwdActivity for result
class DbaModifyPwdClickListener implements View.OnClickListener {

  final DbaActivity activity;

  DbaModifyPwdClickListener(DbaActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    Intent modifyIntent = new Intent(activity, ModifyPwdActivity.class);
    activity.startActivityForResult(modifyIntent, 20001);
  }
}
