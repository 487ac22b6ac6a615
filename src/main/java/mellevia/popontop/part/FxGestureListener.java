/*
 * Gesture callbacks fed by FxTouchListener for the floating handle: a tap toggles the menu, and a
 * drag moves the whole overlay window.
 */
package mellevia.popontop.part;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FxGestureListener extends GestureDetector.SimpleOnGestureListener {
		final FxService service;
		
	    FxGestureListener(FxService service)
	    {
		  this.service=service;
	    }

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			service.popLayoutController.toggleExpanded();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			
			// Centres the handle under the finger using raw screen coordinates, with y raised a
			// further 25 pixels. Snapping to a side happens later, on ACTION_UP.
			service.layoutParams.x = (int) e2.getRawX() - service.rootView.getMeasuredWidth() / 2;
			service.layoutParams.y = (int) e2.getRawY() - service.rootView.getMeasuredHeight() / 2 - 25;

			service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
			return true;
		}
	}
