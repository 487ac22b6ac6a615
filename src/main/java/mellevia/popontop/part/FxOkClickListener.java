/*
 * Positive-button handler for the exit dialog. It collapses the menu if a controller exists, then
 * stops the service, whose onDestroy removes the overlay and timers.
 */
package mellevia.popontop.part;

import android.content.DialogInterface;

class FxOkClickListener implements DialogInterface.OnClickListener{
		final FxService service;
	
	FxOkClickListener(FxService service)
	{
		this.service=service;
	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(service.popLayoutController!=null)
				service.popLayoutController.setExpanded(false);
			service.stopFloatService();
		}
	}
