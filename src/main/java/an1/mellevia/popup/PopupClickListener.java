/*
 * Dismisses the owner's popup when its root view is clicked while the popup is showing; clicks on
 * any other view are ignored.
 */
package an1.mellevia.popup;

import android.view.View;

/**
 * click listener for popup view root.
 * a click on the root dismisses the showing popup.
 *
 */
class PopupClickListener implements android.view.View.OnClickListener {

    final PopupHelper owner;

    PopupClickListener(PopupHelper owner)
    {
        super();
        this.owner = owner;
    }

    public void onClick(View v)
    {
        if (v.equals(owner.rootView) && owner.popupWindow.isShowing())
            owner.popupWindow.dismiss();
    }
}
