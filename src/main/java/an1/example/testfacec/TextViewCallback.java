package an1.example.testfacec;

import android.widget.TextView;

import app.evlelin.use.ResultListener;

class TextViewCallback
	implements ResultListener
{

    @Override
    public void onResult(int i, String s, Object obj)
    {
        activity.statusText = (TextView)obj;
        activity.messageHandler.obtainMessage(5, s).sendToTarget();
    }

    final MainFaceActivity activity;

    TextViewCallback(MainFaceActivity mainfaceactivity)
    {
        super();
        activity = mainfaceactivity;
    }
}
