/*
 * Dialog listener for the negative button of PayResultHandler's wallet dialog. It only writes an
 * info log entry; the dialog closes as standard AlertDialog buttons do.
 */
package an1.example.testfacec;

import android.content.DialogInterface;
import android.util.Log;

class NegativeClickListener
	implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        Log.i("alertdialog", " 取消下载钱包！");
    }

    final PayResultHandler handler;

    NegativeClickListener(PayResultHandler payresulthandler)
    {
        super();
        handler = payresulthandler;
    }
}
