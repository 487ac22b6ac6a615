/*
 * Cancel button of RegisterTextActivity. A tap only finishes the activity, with no result set
 * here.
 */
package app.galrerio;

import android.view.View;

class RegisterTextCancelListener implements View.OnClickListener{
     private final RegisterTextActivity activity; 
     
     RegisterTextCancelListener(RegisterTextActivity act){this.activity=act;} 
     
     @Override 
     public void onClick(View v) {
    	 activity.finish();
     } 
}
