/*
 * Click handler for the message button; it sends code 300, which makes FxService hide the button
 * and open the web page through PopUrlLauncher.openPopup.
 */
package mellevia.popontop.part;

import android.view.View;

class WebPageClickListener implements View.OnClickListener {
		final PopLayoutController popLayoutController;
		
	    WebPageClickListener(PopLayoutController popLayoutController)
	    {
		  this.popLayoutController=popLayoutController;
	    }
	
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(300,"",null);
		}
	}
