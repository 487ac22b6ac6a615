/*
 * Hides the web screen's loading overlay when it is tapped while visible; a tap on an already
 * hidden overlay does nothing, and the next page start shows it again.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class BdServerLoadingClickListener implements View.OnClickListener {
    final melleviaBDServerNew activity;

    BdServerLoadingClickListener(melleviaBDServerNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
