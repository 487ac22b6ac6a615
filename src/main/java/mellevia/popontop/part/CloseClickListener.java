/*
 * Click handler for the web page's title button; it hides loading, sends ActID 200 to FxService,
 * and closes the page.
 */
package mellevia.popontop.part;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
		final melleviaWebServerView webServerView;
		
	    CloseClickListener(melleviaWebServerView webServerView)
	    {
		  this.webServerView=webServerView;
	    }
		
		@Override
		public void onClick(View view) {
			webServerView.closeAndStartService();
		}
	}
