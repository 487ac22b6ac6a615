/*
 * Result listener that stores the passed object as the activity's statusText and then posts the
 * text to messageHandler as message 5. An object that is not a TextView throws ClassCastException.
 */
package an1.example.testfacec;

import android.widget.TextView;

import app.evlelin.use.ResultListener;

class TextViewCallback
	implements ResultListener
{

    @Override
    public void onResult(int status, String text, Object textView)
    {
        activity.statusText = (TextView)textView;
        activity.messageHandler.obtainMessage(5, text).sendToTarget();
    }

    final MainFaceActivity activity;

    TextViewCallback(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }
}
