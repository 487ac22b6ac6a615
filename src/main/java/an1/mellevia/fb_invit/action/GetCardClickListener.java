/*
 * Forwards a get-card click to the builder's getCardListener with the dialog and BUTTON_POSITIVE.
 * PositiveClickListener sends the same code, so the which argument cannot tell them apart.
 */
package an1.mellevia.fb_invit.action;

import android.content.DialogInterface;
import android.view.View;

/**
 * 获取Gift CARD按钮监听器
 */
class GetCardClickListener implements View.OnClickListener {
    private final LoadingDialog dialog;
    final DialogBuilder builder;

    GetCardClickListener(DialogBuilder tDialogBuilder, LoadingDialog dialog) {
        builder = tDialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.getCardListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
