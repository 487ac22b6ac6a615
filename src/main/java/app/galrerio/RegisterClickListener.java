package app.galrerio;

import android.view.View;

/**
 * Same action as Enter in RegisterKeyListener.
 */
class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity df;
	RegisterClickListener(RegisterActivity xx){
		df = xx;
	}
	@Override
public void onClick(View v) {
    df.onRegisterClick(v);
}
}
