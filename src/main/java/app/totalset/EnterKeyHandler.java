/*
 * Turns raw key events into one onEnterPressed call for each Enter key-down, ignoring key-up and
 * every other key; subclasses supply the reaction.
 */
package app.totalset;

import android.view.KeyEvent;
import android.view.View;

public abstract class EnterKeyHandler extends KeyHandlerBase {
	@Override
	void onKeyEvent(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onEnterPressed(view, keyCode, event);
			}
			break;
		default:
			break;
		}
	}

	public abstract void onEnterPressed(View view, int keyCode, KeyEvent event);
}
