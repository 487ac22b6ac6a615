/*
 * Android service that draws a draggable floating button over other apps and routes its actions.
 * onCreate builds the gesture detector and FxTimerManager, inflates the overlay, then starts the
 * once-a-second check that reports through sendMessage. sendMessage handles codes from the timer
 * and the menu listeners: 100 and 101 show or hide the root, 102 stops the service, and 3xx codes
 * open pages or the exit dialog. View changes are handed to messageHandler, and onMessage acts on
 * codes 100, 101, 105 and 106. Start intents with ActID 201 store the site and game codes, and
 * ActID 200 re-enables the button.
 */
package mellevia.popontop.part;

import an1.example.testfacec.R;
import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;
import an1.mellevia.popwindow.DiscussiongroupActivity.TaoLunActivity;
import an1.mellevia.popwindow.kefuservice.KefuActivity;
import an1.mellevia.popwindow.newpart.showGiftList;
import an1.galrerio.auth.LoginHost;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import app.totalset.ScreenScaler;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FxService extends Service implements MessageReceiver,LoginHost {

	/**
	 * rootView is the left handle that takes touches and whose size is used in drag and snap math;
	 * floatView is the whole inflated overlay added to the window.
	 */
	View rootView, floatView;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	public String gameCode,siteCode;
	/**
	 * Filled from the display metrics, then swapped in initFloatView so width is the longer side
	 * in landscape and the shorter side in portrait.
	 */
	private int screenWidth, screenHeight;
	
	GestureDetector gestureDetector = null;
	FxTimerManager timerManager = null;
	PopLayoutController popLayoutController = null;

	// if present,gameCode,siteCode is as following errorXXXX
	private String gameUrl = "http://activity.popgame.example/game_mobile_ac/ship/info.jsp",
			siteCodeKey = "errorSiteCode", gameCodeKey = "errorGameCode";

	protected MessageHandler messageHandler = new MessageHandler(this);

	/**
	 * Builds params for a non-focusable, wrap-content overlay anchored top-left, so x and y are
	 * offsets from the top-left corner and key input still reaches the app below.
	 */
	private void initFloatView() {
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication()
				.getSystemService(getApplication().WINDOW_SERVICE);
		layoutParams.type = LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();
		screenWidth = dMetrics.widthPixels;
		screenHeight = dMetrics.heightPixels;
		
		// The scaler receives the raw display size, before the orientation swap below.
		ScreenScaler.getInstance().setScreenSize(screenWidth, screenHeight);
		
		//init screen
		int width = melleviaSDKBaseSetting.getIsLandscape() ? Math
				.max(screenWidth, screenHeight) : Math.min(screenWidth,
				screenHeight);
		int height = melleviaSDKBaseSetting.getIsLandscape() ? Math.min(
				screenWidth, screenHeight) : Math.max(screenWidth, screenHeight);
		// Example: a 1080x1920 reading with landscape set gives width 1920 and height 1080, so the
		// button starts at x 0, y 540.
		screenWidth = width;
		screenHeight = height;

		layoutParams.x = 0;
		layoutParams.y = screenHeight/2;

		floatView = LayoutInflater.from(getApplication()).inflate(
				R.layout.mellevia_toppop_viewroot, null);
		// The view must be added before the controller looks up its children and applies the
		// default collapsed state.
		windowManager.addView(floatView, layoutParams);
		popLayoutController = new PopLayoutController(this, floatView);
		popLayoutController.initViews();
		
		// Measuring with UNSPECIFIED specs gives the views their natural size, so measured widths
		// and heights are usable by drag and snap before the first layout pass.
		floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
		rootView = popLayoutController.getLeftView();
		
		rootView.setOnTouchListener(new FxTouchListener(this));
		
	}

	private void showExitDialog(){
       AlertDialog.Builder builder = new AlertDialog.Builder(FxService.this);
	   builder.setMessage(getString(R.string.mellevia_toppop_dialog_msg));
		builder.setPositiveButton(getString(R.string.lzpayment_ali_ensure),
				new FxOkClickListener(FxService.this));
		builder.setNeutralButton(getString(R.string.lzpayment_ali_cancel),
				new FxCancelClickListener(this));
		AlertDialog dialog = builder.create();
		// The dialog is built from a service context rather than an activity, so its window is
		// given the system alert type in order to be shown.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * stop self Service
	 */
    public void stopFloatService(){
    	FxService.this.stopSelf();
    }

    /**
     * Codes 100 and 101 are forwarded only when they would change the root's visibility, so the
     * once-a-second checks do not repost an unchanged state.
     */
    @Override
    public void sendMessage(int message,String msg ,Object objParam) {
    	switch (message) {
    	case 100:
    		// -100 is what getRootVisibility returns when no root view was found; in that case
    		// nothing is shown.
    		if(popLayoutController.getRootVisibility()!=View.VISIBLE && popLayoutController.getRootVisibility()!=-100)
    		  messageHandler.obtainMessage(message).sendToTarget();
    		break;
    	case 101:
    		if(popLayoutController.getRootVisibility()==View.VISIBLE)
    		  messageHandler.obtainMessage(message).sendToTarget();
    		break;
    		
    	case 102:
    		stopFloatService();
    	break;
    	case 300:
    		// Menu actions clear the foreground flag, so later ticks send 101 and the button stays
    		// hidden while the opened page is in front. Closing the web page sends ActID 200 to
    		// turn the button back on.
    		timerManager.setForeground(false);
    		sendMessage(101,"",null);
    		// A null URL makes openPopup use its own fallback. The code keys come from readExtras,
    		// or keep their error defaults.
    		PopUrlLauncher.openPopup(this, null, siteCodeKey, gameCodeKey, staticDataForPop.getSsionid(), staticDataForPop.getGameid(), staticDataForPop.getGlevel(), staticDataForPop.getMoreinfo(), getPackageName());;
    	break;
    	
    	case 301:
    		timerManager.setForeground(false);
    		sendMessage(101,"",null);
    		Intent intentKF = new Intent(this, KefuActivity.class);
    		intentKF.setAction(Intent.ACTION_MAIN);
    		intentKF.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		this.startActivity(intentKF);
    		break;
    	case 312:
    		// The dialog is not built here: code 106 goes to messageHandler, and onMessage then
    		// calls showExitDialog.
    		messageHandler.obtainMessage(106).sendToTarget();
    		break;
    	case 313:
    		timerManager.setForeground(false);
    		sendMessage(101,"",null);
    		Intent intent = new Intent(this, showGiftList.class);
    		intent.putExtra("siteCode", siteCode);
    		intent.putExtra("gameCode", gameCode);
    		intent.setAction(Intent.ACTION_MAIN);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		this.startActivity(intent);
    		break;
    	case 314:
    		timerManager.setForeground(false);
    		sendMessage(101,"",null);
    		Intent intentGJ = new Intent(this, TaoLunActivity.class);
    		intentGJ.putExtra("gameCode", gameCode);
    		intentGJ.setAction(Intent.ACTION_MAIN);
    		intentGJ.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		this.startActivity(intentGJ);
    		break;
    	}
    }
    
    /**
     * Each key present in the extras replaces the current value, and absent keys keep it. The
     * public gameCode and siteCode then mirror the key fields.
     */
    public void readExtras(Bundle extras) {
		gameUrl = extras.containsKey("gameURL") ? extras.getString("gameURL")
				: gameUrl;
		siteCodeKey = extras.containsKey("siteCode") ? extras
				.getString("siteCode") : siteCodeKey;
		gameCodeKey = extras.containsKey("gameCode") ? extras
				.getString("gameCode") : gameCodeKey;
		gameCode=gameCodeKey;
		siteCode=siteCodeKey;
    }

	@Override
	public IBinder onBind(Intent intent) {
      
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		gestureDetector = new GestureDetector(FxService.this,new FxGestureListener(this));
		timerManager = new FxTimerManager(this);
		// The check timer starts only after initFloatView, because each tick reaches sendMessage,
		// which reads popLayoutController.
		initFloatView();
		timerManager.start();
	}
	
	@Override
	public void onDestroy(){
		if (floatView != null) {
			windowManager.removeView(floatView);
		}
		if (timerManager != null) {
			timerManager.stopTimers();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Intents without extras, without ActID, or with another id change nothing. 200 marks the
		// app as foreground and shows the button; 201 stores the codes.
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				if (extras.containsKey("ActID")) {
					switch (extras.getInt("ActID")) {
					case 200:
						timerManager.setForeground(true);
						sendMessage(100, "",null);
						break;
					case 201:
						readExtras(extras);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 100:
			popLayoutController.setRootVisible(true);
			break;
		case 101:
			popLayoutController.setRootVisible(false);
			break;
		case 105:
			snapToEdge();
			break;
		case 106:
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public Context getContext() {
		return FxService.this;
	}
	
	public void snapToEdge() {
		// Moves the window to the nearer side with a 2-pixel margin. Example: with screenWidth
		// 1920, a handle 100 wide and x 1200, x becomes 1818.
		if (layoutParams.x < screenWidth / 2) {
			layoutParams.x = 2;
		} else {
			layoutParams.x = screenWidth - rootView.getMeasuredWidth() - 2;
		}
		windowManager.updateViewLayout(floatView, layoutParams);
	}
}
