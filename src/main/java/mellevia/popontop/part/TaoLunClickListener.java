/*
 * Click handler for a menu button; it sends code 314, which makes FxService hide the button and
 * open TaoLunActivity with the game code.
 */
package mellevia.popontop.part;

import android.view.View;

class TaoLunClickListener implements View.OnClickListener{
		final PopLayoutController popLayoutController;
		
	    TaoLunClickListener(PopLayoutController popLayoutController)
	    {
		  this.popLayoutController=popLayoutController;
	    }
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(314,"",null);
		}
	}
