/*
 * Dialog subclass that only passes a theme resource to Dialog's constructor; LoginDialogBuilder
 * creates it with R.style.Dialog.
 */
package an1.mellevia.fb_invit.action;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
}
