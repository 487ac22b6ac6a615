/*
 * Handler that routes payment messages for the activity. Message 2 starts PayForAct_googlev3 with
 * isnewapk "0". Message 3 parses a JSON reply into the activity's download URL, dialog text and
 * wallet package name, then either launches the payment screen or offers a dialog. Message 4 only
 * logs. The parsed fields are stored on the activity, so the dialog listeners and UrlLoadRunnable
 * can read them later.
 */
package an1.example.testfacec;

import an1.payfor_googlev3_test.PayForAct_googlev3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends Handler
{

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 2:
        {
            Intent intent = new Intent(activity, PayForAct_googlev3.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("isnewapk", "0");
            intent.putExtra("bundle", bundle1);
            activity.startActivity(intent);
            break;
        }
        case 3:
        {
            // If a key is missing, the JSONException stops parsing at that key. Later fields,
            // walletFlag included, keep their previous values, and packageName stays null.
            String response = message.obj.toString();
            String packageName = null;
            try
            {
                JSONObject json = new JSONObject(response);
                activity.lastResponse = json.getString("url");
                activity.dialogContent = json.getString("dialogContent");
                packageName = json.getString("packageName");
                activity.walletFlag = packageName;
                Log.e("packageName", "+++++++++++++++++++++++++++++++" + packageName);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("packageName", e.toString());
            }
            // walletFlag must be neither empty nor the text "null", otherwise no screen or dialog
            // appears. For example, a reply whose packageName is "null" ends here.
            if (!activity.walletFlag.equals("") && !activity.walletFlag.equals("null"))
            {
                // When the wallet app is installed, the payment screen starts with isnewapk "1"
                // and the package name whether or not openPackage succeeds. Only the log entry
                // differs between the two paths.
                if (activity.isPackageInstalled(packageName))
                {
                    Log.i("\u5b58\u5728\u8be5\u5305\u540d",
                            "\u5b58\u5728\u6539\u5305\u540d\u5e76\u4e14\u8981\u6253\u5f00");
                    if (MainFaceActivity.openPackage(activity, packageName))
                    {
                        Intent intent = new Intent(activity, PayForAct_googlev3.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("isnewapk", "1");
                        bundle1.putString("packageName", packageName);
                        intent.putExtra("bundle", bundle1);
                        activity.startActivity(intent);
                        Log.i("\u94b1\u5305\u5df2\u7ecf\u542f\u52a8", "\u94b1\u5305\u5df2\u7ecf\u542f\u52a8");
                        break;
                    }
                    Intent intent = new Intent(activity, PayForAct_googlev3.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("isnewapk", "1");
                    bundle1.putString("packageName", packageName);
                    intent.putExtra("bundle", bundle1);
                    activity.startActivity(intent);
                    break;
                }
                // Reached only when the wallet is not installed. The dialog shows dialogContent.
                // Its positive button leads to the activity's showLoadingDialog, and the negative
                // button only logs.
                new AlertDialog.Builder(activity).setTitle("\u89aa\u611b\u7684\u73a9\u5bb6").setMessage(activity.dialogContent)
                        .setPositiveButton("\u78ba\u5b9a", new PositiveClickListener(this))
                        .setNegativeButton("\u53d6\u6d88", new NegativeClickListener(this)).show();
            }
            break;
        }
        case 4:
            Log.e("log", "\u53C2\u6570\u4E0D\u5B8C\u6210");
            break;

        default:
            break;
        }
    }

    final MainFaceActivity activity;

    PayResultHandler(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }
}
