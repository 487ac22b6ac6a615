/*
 * Started service whose only job is to open FB_InviteLoginActivity in a new task when it is
 * started with the expected extra. It does not support binding, because onBind returns null.
 */
package an1.mellevia.fb_invit.action;

import mellevia.popontop.part.FxTimerManager;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FB_IivitService extends Service {

    FxTimerManager timerManager = null;

    private void launchLoginActivity() {
        Intent intent = new Intent(this, FB_InviteLoginActivity.class);
        //从Service启动Activity需要设置这个标志
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //重寫binding抽象方法
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Only an extra FB_IivitService_mellevia equal to 20151218 opens the login activity. Intents
        // without it are ignored.
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null && args.containsKey("FB_IivitService_mellevia")) {
                // getInt returns 0 when the value under that key is not an int, so such an intent
                // opens nothing.
                int arg = args.getInt("FB_IivitService_mellevia");

                switch (arg) {
                    case 20151218:
                        launchLoginActivity();
                }
            }
        }


    }


    //unbind方法
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
