/*
 * Base for pages that hold a context, an optional view and an optional ResultListener, and that
 * receive messages through their own MessageHandler. onMessage is empty here, so a subclass
 * overrides it to act on messages. The getters return exactly what the constructor and setCallback
 * stored.
 */
package app.miderel;

import android.content.Context;
import android.os.Message;
import android.view.View;

import app.evlelin.use.ResultListener;

public class BasePage implements MessageReceiver{

    private Context context;
    private View view;
    /**
     * Stays null until setCallback runs, so getCallback can return null.
     */
    private ResultListener callback = null;
    /**
     * Created with the page, so messages reach onMessage on the main thread.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * With this constructor, view stays null.
     */
    public BasePage(Context context){
        this.context = context;
    }

    public BasePage(Context context, View view){
        this.context = context;
        this.view = view;
    }

    public void setCallback(ResultListener callback){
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

    public ResultListener getCallback(){
        return this.callback;
    }
}
