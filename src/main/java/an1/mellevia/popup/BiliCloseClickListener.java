package an1.mellevia.popup;

import android.view.View;

class BiliCloseClickListener implements View.OnClickListener {
	final BiliChangePopup HelpPop;
	BiliCloseClickListener(BiliChangePopup HelpPop){
		this.HelpPop=HelpPop;
	}
	@Override
	public void onClick(View v) {
		HelpPop.dismissPopup();
		
	}
}
