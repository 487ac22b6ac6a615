/*
 * Forwards a button click to the builder's positiveListener with the dialog and BUTTON_POSITIVE,
 * reading the listener at click time; DialogBuilder attaches this only when that listener is
 * non-null.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    private final LoadingDialog dialog;
    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder dialogBuilder, LoadingDialog dialog) {
        builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
