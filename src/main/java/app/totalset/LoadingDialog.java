/*
 * Wraps a styled Dialog holding a progress bar from one of two layouts; callers show it, update
 * progress while it is visible, and finally release it.
 */
package app.totalset;

import an1.example.testfacec.R;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingDialog {
	View contentView;
	Dialog dialog;
	private ProgressBar progressBar;

	public LoadingDialog(Activity activity, boolean renderById) {
		if (renderById) {
			contentView = View.inflate(activity,
					R.layout.an1_popwindow_y, null);//调用悬浮层的布局
		} else {
			contentView = View.inflate(activity,
					R.layout.an1_popwindow, null);
		}
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.an1_pop_progressBar1);
		dialog = new Dialog(activity, R.style.an1_mydialog);
		dialog.setContentView(contentView);
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Progress is applied only while the dialog is visible, so updates sent before show() are
	 * dropped.
	 */
	public void setProgress(int progress) {
		if (progressBar != null && dialog.isShowing())
			progressBar.setProgress(progress);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void dismissIfShowing() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * After release every field is null, so later show, dismiss and setProgress calls do nothing
	 * because of their null checks.
	 */
	public void release() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();

			dialog.cancel();
		}
		dialog = null;
		contentView = null;
		progressBar = null;
	}
}
