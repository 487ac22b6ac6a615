/*
 * Lets a subclass receive a view's key events: bindKeyListener replaces the view's key listener
 * with an adapter that calls onKeyEvent.
 */
package app.totalset;

import android.view.KeyEvent;
import android.view.View;

/**
 * <p>
 * Base for KeyListener
 * </p>
 */
public abstract class KeyHandlerBase {

	public void bindKeyListener(final View v, int a, int b, int c,
			final Object parameter) {
		v.setOnKeyListener(new KeyListenerAdapter(this));
	}

	abstract void onKeyEvent(View view, int keyCode, KeyEvent event);

}
