/*
 * Handler that reacts to a download outcome on the thread it is bound to. Code 0 dismisses the
 * activity's progress dialog, shows a short toast and then installs the activity's apkFile. Code 1
 * dismisses the dialog and shows a different toast. Every other code is ignored.
 */
package an1.example.testfacec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadResultHandler extends Handler
{

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            activity.progressD.dismiss();
            Toast toast = Toast.makeText(activity.getApplicationContext(), "\u4E0B\u8F09\u6210\u529F\uFF01", Toast.LENGTH_SHORT);
            toast.show();
            activity.installApk(activity.apkFile);
            break;
        case 1:
            activity.progressD.dismiss();
            Toast.makeText(activity.getApplicationContext(), "連接超時", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    final MainFaceActivity activity;

    DownloadResultHandler(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }
}
