/*
 * Records the tapped topic row from the view's tag and starts answerListRunnable on a new thread
 * to fetch that row's replies.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
	final TaoLunActivity activity;

	AnswerClickListener(TaoLunActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int index = (Integer) view.getTag();
		activity.clickedIndex = index;
		// Row 0 keeps selection 0; any other row n becomes n+1, e.g. row 2 gives 3.
		if (activity.clickedIndex == 0) {
			activity.selection = activity.clickedIndex;
		} else {
			activity.selection = (activity.clickedIndex + 1);
		}
		System.out.println("-----------" + index);
		activity.answerThread = new Thread(activity.answerListRunnable);
		activity.answerThread.start();
	}

}
