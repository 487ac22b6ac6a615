/*
 * Forwards a button click to the builder's negativeListener with the dialog and BUTTON_NEGATIVE,
 * reading the listener at click time; DialogBuilder attaches this only when that listener is
 * non-null.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    private final LoadingDialog dialog;
    final DialogBuilder builder;

    NegativeClickListener(DialogBuilder tDialogBuilder, LoadingDialog dialog) {
        builder = tDialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
