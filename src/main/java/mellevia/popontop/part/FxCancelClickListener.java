/*
 * Neutral-button handler for the exit dialog. It only dismisses the dialog, so the floating
 * service and its view keep running.
 */
package mellevia.popontop.part;

import android.content.DialogInterface;

class FxCancelClickListener implements DialogInterface.OnClickListener {
		final FxService service;
	
	    FxCancelClickListener(FxService service)
	    {
		  this.service=service;
	    }
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
