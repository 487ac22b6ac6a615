/*
 * Click handler for a menu button; it sends code 313, which makes FxService hide the button and
 * open the gift list with the site and game codes.
 */
package mellevia.popontop.part;

import android.view.View;

class GiftListClickListener implements View.OnClickListener 
	{
		final PopLayoutController popLayoutController;
		
	    GiftListClickListener(PopLayoutController popLayoutController)
	    {
		  this.popLayoutController=popLayoutController;
	    }
		
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(313,"",null);
		}
	}
