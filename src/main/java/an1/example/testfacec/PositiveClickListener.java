/*
 * Dialog listener for the positive button of PayResultHandler's wallet dialog. It asks that
 * handler's activity to show its loading dialog.
 */
package an1.example.testfacec;

import android.content.DialogInterface;

class PositiveClickListener
	implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        handler.activity.showLoadingDialog();
    }

    final PayResultHandler handler;

    PositiveClickListener(PayResultHandler payresulthandler)
    {
        super();
        handler = payresulthandler;
    }
}
