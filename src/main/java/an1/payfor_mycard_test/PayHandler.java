/*
 * Turns messages from worker threads and callbacks into UI actions on the activity, chosen by
 * what: result dialogs, toasts, status text and enabling the submit button. SHOW_RESULT and
 * SHOW_FAIL_RESULT both pass arg1 as the dialog type and obj as the text data to showResult.
 */
package an1.payfor_mycard_test;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class PayHandler extends Handler {

	final static int INIT_BUTTON = 0;
	final static int SHOW_RESULT = 1;
	final static int SHOW_FAIL_RESULT = 2;
	final static int SHOW_TOAST = 3;
	final static int RECOVER_BUTTON = 4;
	final static int SET_STATUS = 5;
	
	PayForAct_mycard activity;
	
	PayHandler(PayForAct_mycard activity_)
	{
		activity = new WeakReference<PayForAct_mycard>(activity_).get();
	}	
	
	@Override
	public void dispatchMessage(Message msg)
	{
		switch ( msg.what ){
		case INIT_BUTTON:
			////初始化提交按钮
			activity.initSubmitButton();
			break;
		case SHOW_RESULT:
			////显示结果
			activity.showResult(msg.arg1, msg.obj);
			break;
		case SHOW_FAIL_RESULT:
			activity.showResult(msg.arg1, msg.obj);
		    break;
		case SHOW_TOAST:
			// For SHOW_TOAST, obj must be a String.
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case RECOVER_BUTTON:
			////恢复按钮
			activity.submitButton.setEnabled(true);
			break;
		case SET_STATUS:
			activity.setStatus((String) msg.obj);
			break;
		default:
			break;
		}
		
	}
	
}
