/*
 * Touch handler on the floating handle. Every event goes to the gesture detector for taps and
 * drags, and lifting the finger snaps the window to the nearer side.
 */
package mellevia.popontop.part;

import android.view.MotionEvent;
import android.view.View;

class FxTouchListener implements View.OnTouchListener {
		final FxService service;

		FxTouchListener(FxService fxService) {
			service = fxService;
			moved = false;
		}

		boolean moved;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action=event.getAction() ;
			service.gestureDetector.onTouchEvent(event);
			if(action==MotionEvent.ACTION_UP) 
				service.snapToEdge();
			return true;
		}
}
