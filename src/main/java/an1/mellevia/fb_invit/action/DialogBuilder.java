/*
 * Collects dialog texts and listeners through chained setters, then create inflates one layout
 * into a themed LoadingDialog and shows or hides each part by whether its text was set. Button
 * clicks go through the Positive, Negative and GetCard click listeners. Each holds this builder
 * and the dialog and reads the matching listener field from the builder at click time, so setters
 * called after create still change what a click does.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBuilder {

    private Context context;
    private View contentView;
    private String message;
    /**
     * Package-visible so the click listener classes can read them on each click.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener getCardListener;
    private String title;
    private String positiveText;
    private String negativeText;
    private String getCardText;
    private String giftCard;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        final LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.fbivite_dialog_getgift_layout, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));


        // Each optional part follows the same rule: a non-null text shows and fills the view, and
        // null hides it with GONE so it takes no space.
        if (giftCard != null) {
            ((EditText) layout.findViewById(R.id.invit_edt_gift_card)).setText(giftCard);
        } else {
            layout.findViewById(R.id.invit_edt_gift_card).setVisibility(View.GONE);
        }
        // The get-card button is wired whenever its text is set, so setGetCardButton must receive
        // a non-null listener along with the text.
        if (getCardText != null) {
            ((Button) layout.findViewById(R.id.invit_bt_get_card)).setText(getCardText);
            ((Button) layout.findViewById(R.id.invit_bt_get_card)).setOnClickListener(new GetCardClickListener(this, dialog));
        } else {
            layout.findViewById(R.id.invit_bt_get_card).setVisibility(View.GONE);
        }
        ((TextView) layout.findViewById(R.id.title)).setText(title);



        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            // A positive text without a listener gives a button with no click handler attached
            // here.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // message takes precedence; contentView replaces the content container's children only
        // when no message was set.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (contentView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * Each setter only stores its value and returns this, so calls can be chained in any order
     * before create.
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setGetCardButton(String gctext, DialogInterface.OnClickListener listener) {
        this.getCardText = gctext;
        this.getCardListener = listener;
        return this;
    }


    public DialogBuilder setTitle(String tTitle) {
        this.title = tTitle;
        return this;

    }

    public DialogBuilder setPositiveButton(String ptext, DialogInterface.OnClickListener listener) {
        this.positiveText = ptext;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setGiftCard(String cardNumber) {
        this.giftCard = cardNumber;
        return this;
    }
}
