/*
 * Click handler for the hide button; it sends code 312, which FxService turns into message 106 and
 * then shows the exit confirmation dialog.
 */
package mellevia.popontop.part;

import android.view.View;

class DialogClickListener implements View.OnClickListener{
		final PopLayoutController popLayoutController;
		
	    DialogClickListener(PopLayoutController popLayoutController)
	    {
		  this.popLayoutController=popLayoutController;
	    }
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(312,"",null);
		}
	}
