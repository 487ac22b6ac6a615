package app.galrerio;

import android.view.View;

/**
 * Same action as Enter in GetBackPwdKeyListener.
 */
class GetBackPwdClickListener implements View.OnClickListener {
	final GetBackPwdActivity df;
	GetBackPwdClickListener(GetBackPwdActivity xx){
		df = xx;
	}
	@Override
	public void onClick(View v) {
		df.submitRequest(v);
	}
}
