package app.miderel;

import an1.example.testfacec.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

//消息處理器
public class LoadingHandler implements MessageReceiver {
    private Context context = null;
    private View rootView;

    public LoadingHandler(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    //消息循環
    public MessageHandler handler = new MessageHandler(this);

    //子線程執行這個方法
    public void execute(Handler hander) {

    }

    //主線程接收消息
    @Override
    public void onMessage(Message msg) {
        // The message codes are 0 for onSuccess, 1 for onTaskMessage, 2 for a short toast of msg.obj
        // (which must be a String), and 3 to show the loading view when arg1 is 1 or hide it
        // otherwise. Other codes are ignored.
        switch (msg.what) {
            case 0:
                onSuccess();
                break;
            case 1:
                onTaskMessage(msg);
                break;
            case 2:
                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                setLoadViewVisible(msg.arg1);
                break;
            default:
        }
    }

    public void onSuccess() {

    }

    public Context getContext() {
        return this.context;
    }

    public void onTaskMessage(Message msg) {

    }

    //最后一个参数是自定义类型
    public void onEvent(int what, final int arg1, int arg2, Object obj) {

    }

    //設置加載Loading的可見性
    void setLoadViewVisible(int b) {
        // The view is looked up on every call. If the root has no such child, the message does
        // nothing.
        View loadView = rootView.findViewById(R.id.mellevia_loadView_new);
        if (loadView != null) {
            if (b == 1) {
                loadView.setVisibility(View.VISIBLE);
            } else {
                loadView.setVisibility(View.GONE);
            }
        }
    }

    public void onProgress(int total, int current) {

    }

    /**
     * Each call starts a new thread, so calling this twice runs execute twice at the same time.
     */
    public void startLoad() {
        ExecuteThread tThread = new ExecuteThread(this);
        tThread.start();
    }
}
