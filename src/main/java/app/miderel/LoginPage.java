package app.miderel;

import android.content.Context;
import android.os.Message;
import android.view.View;

import app.evlelin.use.ResultCallback2;

public class LoginPage implements MessageReceiver{

    private Context context;
    private View view;
    private ResultCallback2 callback = null;
    /**
     * Created with the page, so messages reach onMessage on the main thread.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * With this constructor, view stays null.
     */
    public LoginPage(Context context){
        this.context = context;
    }

    public LoginPage(Context context, View view){
        this.context = context;
        this.view = view;
    }

    public void setCallback(ResultCallback2 callback){
        this.callback = callback;
    }

    @Override
    public void onMessage(Message message){

    }

    public View getView(){
        return this.view;
    }

    public Context getContext(){
        return this.context;
    }

    public ResultCallback2 getCallback(){
        return this.callback;
    }
}
