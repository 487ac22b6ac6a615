/*
 * Title-button click handler that hides the web screen's loading view and finishes the screen
 * through closeServer.
 */
package an1.galrerio.usernamedba;

import android.view.View;

// 返回时，先关闭界面，然后finish。
class BdServerBackListener implements View.OnClickListener {
    final melleviaBDServerNew activity;

    BdServerBackListener(melleviaBDServerNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeServer();
    }
}
