package app.galrerio;

import android.view.View;

class RegisterTextBackListener2 implements View.OnClickListener{
     private final RegisterTextActivity activity; 
     
     RegisterTextBackListener2(RegisterTextActivity activity_){this.activity=activity_;} 
     
     @Override 
     public void onClick(View arg0) {
    	 activity.finish();
     } 
}
