package an1.mellevia.popup;

import android.view.View;

class JumpCloseClickListener implements View.OnClickListener {
	final JumpPopup HelpPop;
	JumpCloseClickListener(JumpPopup HelpPop){
		this.HelpPop=HelpPop;
	}
	@Override
	public void onClick(View v) {
		HelpPop.dismissPopup();
		
	}
}
