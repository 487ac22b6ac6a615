/*
 * Forwards a tap on the server value label to the owning page's callback as result code 11,
 * passing the tapped view.
 */
package app.checkService;

import android.view.View;

class ServerValueClickListener implements View.OnClickListener {
	
	final CheckServicePage owner ;
	
	ServerValueClickListener (CheckServicePage owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		this.owner.getCallback().onResult(11, null, view);
	}	
}
