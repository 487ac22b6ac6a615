package an1.mellevia.popup;

import android.view.View;

class JumpPayClickListener implements View.OnClickListener {
		final JumpPopup HelpPop;
		JumpPayClickListener(JumpPopup HelpPop){
			this.HelpPop=HelpPop;
		}
		@Override
		public void onClick(View v) {
			HelpPop.getPopupWindow().dismiss();
			HelpPop.listener.onResult(0, null, v);
			
		}
	}
