package an1.galrerio.auth;

import android.view.View;

/**
 * Set by LoginUtils.bindClose on a loading overlay: a tap closes the overlay.
 */
class CloseClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
	}
}
