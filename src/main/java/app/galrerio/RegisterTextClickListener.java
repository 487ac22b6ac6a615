package app.galrerio;

import android.content.Intent;
import android.view.View;

/**
 * Starts RegisterTextActivity with startActivity, so no result comes back here.
 */
class RegisterTextClickListener implements View.OnClickListener {
final RegisterActivity df;
RegisterTextClickListener(RegisterActivity xx){
	df = xx;
}
	@Override
	public void onClick(View v) {
		Intent intent = null;
        intent  = new Intent(df, RegisterTextActivity.class);
		
		df.startActivity(intent);
	}
}
