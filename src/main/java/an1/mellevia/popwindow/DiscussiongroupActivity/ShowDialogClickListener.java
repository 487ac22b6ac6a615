/*
 * Opens the reply dialog for a tapped topic row, setting dialogMode 1 first and using the row
 * index from the view's tag as the dialog id.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final TaoLunActivity activity;

	ShowDialogClickListener(TaoLunActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int index = 0;
		activity.dialogMode = 1;
		index = (Integer) view.getTag();
		System.out.println("-----------" + index);
		activity.showDialog(index);

	}

}
