/*
 * A TimerTask that counts down from 2 through the owner's handler. The first two runs post "1" and
 * then "0" as message 2. The third run calls owner.sendMessage(0) and cancels the task.
 */
package an1.mellevia.popup;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{

    final CountdownPopup owner;

    CountdownTask(CountdownPopup popup)
    {
        super();
        remaining = 2;
        owner = popup;
    }

    public void run()
    {
        remaining = remaining - 1;
        if (remaining >= 0)
        {
            owner.handler.obtainMessage(2, String.valueOf(remaining)).sendToTarget();
        } else
        {
            owner.sendMessage(0);
            cancel();
        }
    }

    int remaining;
}
