/*
 * Forwards a tap on the tui value label to the owning page's callback as result code 12, passing
 * the tapped view.
 */
package app.checkService;

import android.view.View;

class TuiValueClickListener implements View.OnClickListener {
		
	final CheckServicePage owner ;
		
	TuiValueClickListener (CheckServicePage owner) {
		this.owner = owner;
	}
		
	@Override
	public void onClick(View view) {
			
		this.owner.getCallback().onResult(12, null, view);
	}
}
