/*
 * Click handler that only shows a short toast of the an1_dialog_loadword text, using the clicked
 * view's context.
 */
package app.miderel;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class LoadingClickListener implements View.OnClickListener {
    final payActivityForNet owner;

    LoadingClickListener(payActivityForNet activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), view.getContext().getText(R.string.an1_dialog_loadword), Toast.LENGTH_SHORT).show();
    }
}
