/*
 * Forwards a tap on the title button to the owning page's callback as result code 10, passing the
 * tapped view.
 */
package app.checkService;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
		
	final CheckServicePage owner ;
		
	TitleClickListener (CheckServicePage owner) {
		this.owner = owner;
	}
		
	@Override
	public void onClick(View view) {
		this.owner.getCallback().onResult(10, null, view);
	}	
}
