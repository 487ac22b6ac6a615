/*
 * Fluent builder for a themed dialog that holds the Facebook LoginButton, a title, a negative
 * button, and either a message or a custom view. The setters store values and return this; create
 * inflates the layout and wires those values in, so the setters must run before create.
 * notifyNegative lets callers fire the negative listener without a click.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

/**
 * Builds the Facebook login dialog. negativeListener is package-visible so LoginNegativeClickListener
 * can call it.
 */
public class LoginDialogBuilder {
	OnClickListener negativeListener;
	private Context context;
	private String positiveText;
	private String negativeText;
	private String message;
	private View customView;
	private OnClickListener positiveListener;
	private String title;

	public LoginDialogBuilder(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Builds a dialog only to pass as the listener's argument; that dialog is never shown, and the
	 * method returns null. setNegativeButton must have been called first, or a
	 * NullPointerException follows.
	 */
	public ThemedDialog notifyNegative() {
		ThemedDialog dialog = new ThemedDialog(context, R.style.Dialog);
		negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		return null;
	}

	public LoginDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public LoginDialogBuilder setPositiveButton(String okText,
			OnClickListener positiveOnClickListener) {
		this.positiveText = okText;
		positiveListener = positiveOnClickListener;
		return this;
	}

	public ThemedDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ThemedDialog dialog = new ThemedDialog(context, R.style.Dialog);

		View view = inflater. inflate(R.layout.fbinvit_login_dialog, null);
		LoginButton loginButton = (LoginButton) view.findViewById(R.id.login_button);
		// At login the button asks only for the user_friends read permission.
		loginButton.setReadPermissions("user_friends");
		dialog.addContentView(view, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		((TextView) view.findViewById(R.id.title)).setText(title);
		((Button) view.findViewById(R.id.negativeButton)).setText(negativeText);
		// Without a negative listener the button still shows its text but has no click handler.
		if (negativeListener != null) {
			((Button) view.findViewById(R.id.negativeButton))
					.setOnClickListener(new LoginNegativeClickListener(this, dialog));
		}
		// A message wins: the custom view replaces the content area only when message is null, and
		// it fills it with -1, -1, which are MATCH_PARENT in both directions.
		if (message != null) {
			((TextView) view.findViewById(R.id.message)).setText(message);
		} else if (customView != null) {
			((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) view.findViewById(R.id.content)).addView(customView,
					new LayoutParams(-1, -1));
		}
		dialog.setContentView(view);
		return dialog;
	}

	public LoginDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public LoginDialogBuilder setNegativeButton(String text,
			OnClickListener listener) {
		this.negativeText = text;
		// The listener is read at call time by LoginNegativeClickListener and notifyNegative, so
		// replacing it after create changes what the button does.
		this.negativeListener = listener;

		return this;
	}

}
