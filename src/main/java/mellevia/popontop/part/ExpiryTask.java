/*
 * One-shot timer task armed by FxTimerManager. When it fires, it sends code 102, which stops the
 * service, then cancels itself and the shared timer.
 */
package mellevia.popontop.part;

import java.util.TimerTask;

class ExpiryTask extends TimerTask {
    final FxTimerManager timerManager;
	
    ExpiryTask(FxTimerManager timerManager)
    {
	  this.timerManager=timerManager;
    }

		@Override
		public void run() {
			if (timerManager.callback != null) 
			{
				timerManager.callback.sendMessage(102, "",null);
				cancel();
				timerManager.timer.cancel();
			}
		}
}
