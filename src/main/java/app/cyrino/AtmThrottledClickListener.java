/*
 * Base click listener that forwards clicks to the subclass's onThrottledClick and keeps the last
 * forwarded time for each instance.
 */
package app.cyrino;

import android.view.View;

import java.util.Calendar;

public abstract class AtmThrottledClickListener implements View.OnClickListener {
    final MycardATM_mobile_DJ_Activity activity;
    private long lastClickTime;

    public abstract void onThrottledClick(View view);

    public AtmThrottledClickListener(MycardATM_mobile_DJ_Activity activity) {
        this.lastClickTime = 0;
        this.activity = activity;
    }

    // Ignores clicks that follow the last handled one within a second
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks keep the old time: with clicks at 5000, 5800 and 6001 ms, the first and
        // third pass.
        if (currentTime - this.lastClickTime > 1000) {
            this.lastClickTime = currentTime;
            onThrottledClick(v);
        }
    }
}
