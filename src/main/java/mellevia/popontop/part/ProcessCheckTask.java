/*
 * Once-a-second check. With no callback, it stops the timer. In the foreground, it cancels expiry
 * and shows or hides the button by the foreground flag. In the background, it arms expiry and
 * hides the button.
 */
package mellevia.popontop.part;

import java.util.TimerTask;

class ProcessCheckTask extends TimerTask {
    final FxTimerManager timerManager;
	
    ProcessCheckTask(FxTimerManager timerManager)
    {
	  this.timerManager=timerManager;
    }

		@Override
		public void run() {
			if (timerManager.callback == null) 
			{
				cancel();
				timerManager.timer.cancel();
			} 
			else 
			{
				if (timerManager.isAppInForeground()) {
					timerManager.cancelExpiryTimer();
					timerManager.callback.sendMessage(timerManager.foreground.get() ? 100 : 101, "",null);
				} else {
					timerManager.startExpiryTimer();
					timerManager.callback.sendMessage(101, "",null);
				}
			}
		}
}
