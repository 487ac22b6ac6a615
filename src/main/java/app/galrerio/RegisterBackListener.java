package app.galrerio;

import an1.galrerio.auth.LoginUtils;

import android.view.View;

class RegisterBackListener implements View.OnClickListener{
     private final RegisterActivity activity; 
     
     RegisterBackListener(RegisterActivity activity_){this.activity=activity_;} 
     
     @Override 
     public void onClick(View arg0) {
    	 LoginUtils.finishWithInfo(activity, 1002,null);
     } 
}
