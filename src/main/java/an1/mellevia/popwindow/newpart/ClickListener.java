/*
 * Click listener whose action is fixed by the viewType given at construction: type 1 copies the
 * activity's current pendingComment through copyToClipboard, and any other type does nothing.
 */
package an1.mellevia.popwindow.newpart;

import android.view.View;

class ClickListener implements View.OnClickListener {
    private final int viewType;
    private final showGiftList activity;

    ClickListener(showGiftList activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View v) {
        switch (viewType) {
            case 1:
                activity.copyToClipboard(activity.pendingComment);
                break;
        }
    }
}
