/*
 * Click listener that ends the given RegisterActivity through LoginUtils.finishWithInfo with
 * result 1002 and no info; it does nothing if the activity is null.
 */
package app.galrerio;

import an1.galrerio.auth.LoginUtils;

import android.view.View;

class RegisterBackListener implements View.OnClickListener{
     private final RegisterActivity activity; 
     
     RegisterBackListener(RegisterActivity act){this.activity=act;} 
     
     @Override 
     public void onClick(View v) {
    	 LoginUtils.finishWithInfo(activity, 1002,null);
     } 
}
