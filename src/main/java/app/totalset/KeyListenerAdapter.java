/*
 * Forwards every key event to the handler's onKeyEvent and returns false, so the event is never
 * consumed and the view's normal key handling still runs.
 */
package app.totalset;

import android.view.KeyEvent;
import android.view.View;

class KeyListenerAdapter implements View.OnKeyListener {
	final KeyHandlerBase keyHandler;

	KeyListenerAdapter(KeyHandlerBase owner) {
		this.keyHandler = owner;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		keyHandler.onKeyEvent(view, keyCode, event);
		return false;
	}

}
