/*
 * Tapping the loading overlay hides it, so the page below is reachable before loading finishes;
 * the back key does the same in melleviaWebServerView.
 */
package mellevia.popontop.part;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
		final melleviaWebServerView webServerView;
		
	    LoadingClickListener(melleviaWebServerView webServerView)
	    {
		  this.webServerView=webServerView;
	    }
		
		@Override
		public void onClick(View view) {
			if (webServerView.loadingView.getVisibility() == View.VISIBLE)
				webServerView.loadingView.setVisibility(View.GONE);
		}
	}
