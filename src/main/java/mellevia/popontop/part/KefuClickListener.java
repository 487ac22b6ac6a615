/*
 * Click handler for the service button; it sends code 301, which makes FxService hide the button
 * and open KefuActivity in a new task.
 */
package mellevia.popontop.part;

import android.view.View;

class KefuClickListener implements View.OnClickListener{
		final PopLayoutController popLayoutController;
		
	    KefuClickListener(PopLayoutController popLayoutController)
	    {
		  this.popLayoutController=popLayoutController;
	    }
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(301,"",null);
		}
}
