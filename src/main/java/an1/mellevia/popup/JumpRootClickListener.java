package an1.mellevia.popup;

import android.view.View;

class JumpRootClickListener implements View.OnClickListener {
		final JumpPopup HelpPop;
		JumpRootClickListener(JumpPopup HelpPop){
			this.HelpPop=HelpPop;
		}
		@Override
		public void onClick(View v) {
			HelpPop.dismissPopup();
			
		}
	}
