/*
 * Runs the timers that drive the floating button. start schedules a ProcessCheckTask every second
 * that calls isAppInForeground and sends 100 or 101 to the callback. While the app is in the
 * background, an ExpiryTask is armed once to send 102 after six hours, and returning to the
 * foreground cancels it. Both tasks share the one Timer field, and stopTimers cancels everything.
 */
package mellevia.popontop.part;

import an1.galrerio.auth.LoginHost;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class FxTimerManager
{
	Timer timer = new Timer();
	LoginHost callback = null;
	private Context context = null;
	private TimerTask checkTask = null;
	private boolean expiryScheduled = false;
	/**
	 * Set by the service and read on the timer thread. When false, foreground ticks send 101, so
	 * the button stays hidden while an opened page is in front.
	 */
	AtomicBoolean foreground = new AtomicBoolean(true);
	
    public FxTimerManager(LoginHost callback)
    {
    	this.callback = callback;
    	context = callback.getContext();
    }
    
    /**
     * 定時發消息
     */
	public void startChecking() {
		timer.schedule(new ProcessCheckTask(this),
				1000, 1000);
    }

    public void setForeground(boolean isFore)
    {
    	foreground.set(isFore);
    }
    
    /**
     * 過期發送
     */
	public void startExpiryTimer() {
		// expiryScheduled makes repeated background ticks arm the task only once, so the six hours
		// count from the first background tick instead of restarting every second.
		if (!expiryScheduled) {
			if (checkTask != null)
				checkTask.cancel();
			checkTask = createExpiryTask();
			timer.schedule(checkTask, 21600000);// 21600000ms = 6小時後發送停止消息
			expiryScheduled = true;
		}
	}

	public void cancelExpiryTimer() {
		if (expiryScheduled) {
			if (checkTask != null) {
				checkTask.cancel();
				checkTask = null;
			}
			expiryScheduled = false;
		}
	}
	
	public TimerTask createExpiryTask() {
		return new ExpiryTask(this);
	}
	
	public void stopTimers()
	{
		if(timer!=null)
		  timer.cancel();
		if(checkTask != null)
		  checkTask.cancel();
		
		timer = null;
	}

    public void start()
    {
    	startChecking();
    }
    
	/*
	 * 判斷進程是否在前台
	 */
	public boolean isAppInForeground() {
		// Looks for this package's process in the running list and reports foreground only when
		// its importance is IMPORTANCE_FOREGROUND. No match, or no context, gives false.
		if (context != null) {
			List<RunningAppProcessInfo> set = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
					.getRunningAppProcesses();
			for (RunningAppProcessInfo info : set) {
				if (info.processName.equals(context.getPackageName())) {
					if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
						return true;
					else
						return false;
				}
			}
		}
		return false;
	}
}
