package app.galrerio;

import android.view.View;

class RegisterTextCancelListener implements View.OnClickListener{
     private final RegisterTextActivity activity; 
     
     RegisterTextCancelListener(RegisterTextActivity activity_){this.activity=activity_;} 
     
     @Override 
     public void onClick(View arg0) {
    	 activity.finish();
     } 
}
