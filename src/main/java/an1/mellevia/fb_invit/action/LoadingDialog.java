/*
 * Themed Dialog with no added behavior, built and returned by DialogBuilder.create.
 */
package an1.mellevia.fb_invit.action;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用的Dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
