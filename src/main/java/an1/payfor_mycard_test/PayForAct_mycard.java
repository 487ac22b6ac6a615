/*
 * Card top-up screen that reads an account and password and runs the payment requests off the UI
 * thread. Submit disables its button and starts a thread calling submitPayment, which either
 * reports empty input or starts PaymentThread. Results, toasts and button re-enabling come back as
 * PayHandler messages, which run on the thread that built the handler in initViews. A title tap
 * opens a popup whose callback supplies the view that status text is written into.
 */
package an1.payfor_mycard_test;

import an1.example.testfacec.R;
import app.evlelin.use.BaiduSdkPopup;
import app.totalset.Logger;
import app.totalset.PayHelper;
import app.totalset.showdialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PayForAct_mycard extends Activity {
	private EditText accountInput;
    private EditText passwordInput; 
	Button submitButton = null;
	
	////帐号
	String account;
	////密码
	String password;
	
	static boolean initialized = false;

	String lastEvent;  

	PayHandler handler;
	
	PopupWindow popup = null; 
	TextView titleView = null;
	
	////显示结果对话框，data为标题与内容（字符串或字符串资源id）
	final void showResult(int type, Object data)
	{
		// Index 0 is the title and index 1 the body; int[] entries are string resource ids, and
		// any type other than int[] or String[] fails the cast.
		String[] texts;
		if (data instanceof int[]) {
			int[] ids = (int[]) data;
			texts = new String[]{getString(ids[0]), getString(ids[1])};
		} else {
			texts = (String[]) data;
		}
		// Types 0 and 1 show the same dialog. Type 2 uses showConfirmDialog() with a trailing 0.
		switch (type) {
		case 0:
			new showdialog(this, texts[0], texts[1]);
			break;
		case 1:
			new showdialog(this, texts[0], texts[1]);
			break;
		case 2:
			new showdialog().showConfirmDialog(this, texts[0], texts[1], 0);
			break;
		default:
			break;
		}
	}
	
	final void setStatus(String text)
	{
		// titleView is set only by the popup callback, so status text sent before that is dropped.
		if (titleView != null) {
			titleView.setText(text);
		}
	}
	
	////判断是否能提交充值，能则返回true，否则返回false
	final boolean submitPayment()
	{
		boolean flag = true;
		account = "";
		password = "";
		// Trimming makes input of only whitespace count as empty.
		account = accountInput.getText().toString().trim(); 
		password = passwordInput.getText().toString().trim(); 
		
		if (account.length() == 0 || password.length() == 0 ){			
			String[] tmp = {"输入错误", "账户名或密码为空\n请重新输入"};
			
			// Re-enables the submit button that the click listener disabled.
			handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();
			
			handler.obtainMessage(PayHandler.SHOW_RESULT, 
					0, 
					0, 
					tmp).sendToTarget();
			flag = false;
		} else{
			// PaymentThread reads the account and password fields set above.
			new PaymentThread(this).start();
		}
		return flag;
	}

	
	private void initTitleButton()
	{
		initPopup(); 
		
		findViewById(R.id.mellevia_mycardtitle_blvalue).setOnClickListener(new PopupClickListener(this));
	}
	
	final void initPopup()
	{
		// The popup is built once, and each title tap reuses it.
		if ( popup == null ){
			BaiduSdkPopup popupBuilder = new BaiduSdkPopup(this);
			popupBuilder.setListener(new PopupCallback(this));
			popup = popupBuilder.getPopupWindow();
		}
	}
	
	////初始化页面元素   
    void initViews(){ 
    	////关闭按钮，退出页面
    	ImageView close_button = (ImageView) findViewById(R.id.an1_mytitlebut); 
    	close_button.setOnClickListener(new CloseClickListener(this));
		////帐号、密码输入框
		accountInput = (EditText) findViewById(R.id.an1_editText1_myca);
		passwordInput = (EditText) findViewById(R.id.an1_editText2_myca);
		
		setTitle(PayHelper.lastKey);
		
		// The handler is built on the thread running onCreate or onResume, so messages from worker
		// threads are handled there.
		handler = new PayHandler(this);
		
		initSubmitButton();
    }
    
    
    protected void showToast(String text)
    {
    	handler.obtainMessage(
    			PayHandler.SHOW_TOAST,
    			text)
    			.sendToTarget();
    }
    
    ////用户点击关闭按钮时调用的  
    void close()
    {
    	////activity销毁
    	finish();
    }
    
    void setTitle(String title)
    {
    	TextView tv = (TextView)findViewById(R.id.an1_mypayonetitle);   	
    	tv.setText(title);
    }

    ////初始化提交按钮
    void initSubmitButton()
    {
    	submitButton = (Button) findViewById(R.id.an1_button1_mycard);
    	submitButton.setEnabled(true);
    	submitButton.setOnClickListener(new SubmitClickListener(this)); 	
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.an1_activity_main_mycard);
        initTitleButton();
        initViews();
        // The flag is static, so all instances share it; the first onResume after onCreate skips
        // initViews and clears it, so each later resume rebuilds the views and handler.
        initialized = true;
        lastEvent = "onCreate";
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	Logger.getInstance().log("onPause", lastEvent);
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	if ( !initialized ){
    		initViews();
    	}
    	initialized = false;
    	Logger.getInstance().log("onResume", lastEvent);
    }

    @Override
    public void onStop()
    {
    	super.onStop();
    	lastEvent = "onStop";
    	Logger.getInstance().log("onStop", lastEvent);
    }
    
}
