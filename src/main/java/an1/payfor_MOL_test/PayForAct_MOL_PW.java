/*
 * Activity that shows MOL top-up items in a grid and drives the payment flow. onCreate inflates
 * the root view and starts TitleLoadTask, which fills the item arrays and adapter and then posts
 * message 102. handleTag turns an item tag into startPay, which runs PayTask, and the SDK
 * callbacks come back through handleResult to CheckTask. The tasks update the screen by posting
 * codes 100 to 104 to messageHandler, and onMessage turns these into toasts, title text, adapter
 * binding, view wiring and the loading overlay. The busy flag set by those tasks makes
 * onBackPressed warn instead of finishing.
 */
package an1.payfor_MOL_test;

import app.checkService.ItemViewProvider;
import an1.mellevia.popup.BiliChangePopup;
import an1.example.testfacec.R;
import app.miderel.LoadingHandler;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;
import app.totalset.ScreenScaler;
import app.totalset.Logger;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mol.payment.MOLPayment;

public class PayForAct_MOL_PW extends Activity implements ItemViewProvider, MessageReceiver{
	/**
	 * Both constants are read once, when the class is loaded. Landscape gives a layout width of
	 * 720 with 3 columns, otherwise 432 with 2.
	 */
	private final static int LAYOUT_SIZE = melleviaSDKBaseSetting.getIsLandscape()?720:432;
	private final static int COLUMN_COUNT = melleviaSDKBaseSetting.getIsLandscape()?3:2;

	
	MessageHandler messageHandler = new MessageHandler(this);
	/**
	 * 1 selects the "pin" order method in PayTask. handleTag sets it to 0 before each item
	 * payment.
	 */
	int payMode = 1;
	String cashFlow = "Mol";
	
	private View rootView = null;
	MOLPayment molPayment = null;
	/**
	 * Parallel arrays that TitleLoadTask fills from one JSON array, so one position gives the
	 * amount, item code and lpoint of the same item.
	 */
	String amounts[] = null;
	String itemCodes[] = null;
	String lpoints[] = null;
	String pageTitle = null;
	PayItemAdapter itemAdapter = null;
	String currency = null;
	String coinName = null;
	private int[] itemSize = null;
	private int[] outerSize = null;
	private int[] gridSize = null;
	private BiliChangePopup biliChangePopup = null;

	/**
	 * Set by the tasks during server requests. isBusyAndWarn reads it to block leaving the screen.
	 */
	boolean busy = false;

	final void logStep(String log) {
	}
	/**
	 * Fits items into columns. If gridSize[0] were 1080 with 3 columns, columnWidth is 360. An
	 * itemSize width of 400 is then too wide, so it becomes 360 - 10 = 350, is trimmed to 348 to
	 * be divisible by 3, and gets height 116. The margin of 12 gives outerSize {360, 128}.
	 * rootView must already be inflated.
	 */
	final void computeLayout() {
		gridSize = ScreenScaler.getInstance().scaleFaceSizeBy(LAYOUT_SIZE, COLUMN_COUNT, 1);
		int columnWidth = gridSize[0] / COLUMN_COUNT;
		itemSize = ScreenScaler.getInstance().scaleFaceSizeBy(rootView.findViewById(R.id.an1_checkservice_itemroot).getLayoutParams().width, 3, 1);
		if (columnWidth < itemSize[0]) {
			int width = columnWidth - 10;
			width = width - width % 3;
			itemSize[0] = width;
			itemSize[1] = width / 3;
		}
		int margin = columnWidth - itemSize[0];
		outerSize = new int[] { columnWidth, itemSize[1] + margin };
		messageHandler.obtainMessage(102).sendToTarget();
	}

	/**
	 * Created lazily and cached, so the CheckCallback listener is attached only on first use.
	 */
	final BiliChangePopup getBiliChangePopup() {
		BiliChangePopup popup = biliChangePopup;
		if (popup == null) {
			popup = new BiliChangePopup(this);
			biliChangePopup = popup;
			popup.setListener(new CheckCallback(this));
		}
		return popup;
	}
	
	final boolean isBusyAndWarn() {
		if(busy){
			messageHandler.obtainMessage(100, "通訊中，請勿退出")
					.sendToTarget();
		}
		return busy;
	}

	Bundle createBundle(String referenceId, String paymentId) {
		Bundle bundle = new Bundle();
		bundle.putString("referenceId", referenceId);
		bundle.putString("paymentId", paymentId);
		return bundle;
	}
	private void loadPayData(){
		LoadingHandler loadingHandler = new TitleLoadTask(this, this, null);
		new PayCheckThread(this).start();
		loadingHandler.startLoad();
	}
	
	/**
	 * onEvent must deliver the bundle before startLoad, because CheckTask.execute reads it.
	 */
	void handleResult(boolean isPin, Bundle bundle) {
		LoadingHandler loadingHandler = new CheckTask(this, this, null);
		loadingHandler.onEvent(0, 0, 0, bundle);
		loadingHandler.startLoad();
	}

	/**
	 * Needs gridSize, outerSize and itemSize from computeLayout. It runs for message 103.
	 */
	private void bindViews() {
		View tmpView = rootView.findViewById(R.id.an1_mytitlebut);
		tmpView.setOnClickListener(new FinishClickListener(this));
		tmpView = rootView.findViewById(R.id.mellevia_maititle_blvalue);
		tmpView.setOnClickListener(new PayOptionClickListener(this));
		tmpView = rootView.findViewById(R.id.mellevia_titleservice);
		tmpView.setOnClickListener(new ErrorWebClickListener(this));
		tmpView = rootView.findViewById(R.id.an1_checkservice_outroot);
		layoutItem(tmpView);
		tmpView = tmpView.findViewById(R.id.an1_checkservice_itemtext);
		tmpView.setOnClickListener(new ConfirmClickListener(this));
		GridView gridView = (GridView) rootView.findViewById(R.id.an1_gridview);
		gridView.setSelector(new ColorDrawable(0));
		gridView.getLayoutParams().width = gridSize[0];
		gridView.setLayoutParams(gridView.getLayoutParams());
	}

	private void layoutItem(View itemView) {
		View tmpView = itemView.findViewById(R.id.an1_checkservice_outroot);
		tmpView.getLayoutParams().width = outerSize[0];
		tmpView.getLayoutParams().height = outerSize[1];
		tmpView.setLayoutParams(tmpView.getLayoutParams());
		tmpView = itemView.findViewById(R.id.an1_checkservice_itemroot);
		tmpView.getLayoutParams().width = itemSize[0];
		tmpView.getLayoutParams().height = itemSize[1];
		tmpView.setLayoutParams(tmpView.getLayoutParams());
		tmpView = itemView.findViewById(R.id.an1_checkservice_itemtext);
		ScreenScaler.getInstance().scaleTextView((TextView) tmpView);
	}

	/**
	 * The second '|'-separated field of the tag is the item index, so "item|2" pays amounts[2]. A
	 * tag without '|' throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
	 * NumberFormatException.
	 */
	void handleTag(String tag) {
		Logger.getInstance().log("PayForAct_MOL_PW",
				"dealWithClick tag = " + tag);
		tag = tag.split("\\|")[1];
		int position = Integer.valueOf(tag);
		payMode = 0;
		startPay(0, amounts[position]);
	}

	@Override
	public View getItemView(View convertView, Message msg) {
		View item = getLayoutInflater()
				.inflate(R.layout.an1_molpay_item, null);
		layoutItem(item);
		View tmpView = item.findViewById(R.id.an1_checkservice_itemtext);
		tmpView.setOnClickListener(new TagClickListener(this));
		return item;
	}

	/**
	 * Returns the label and a second field "0". With amount "100", currency "TWD", lpoint "500"
	 * and coinName "pts", the label is "100TWD=500pts".
	 */
	@Override
	public Object getItemAt(int position) {

		return new String[] {
				new StringBuilder(String.valueOf(amounts[position]))
						.append(currency).append("=")
						.append(lpoints[position]).append(coinName).toString(),
				String.valueOf(0) };
	}
	/**
	 * Each call builds a new PayTask. obj is the amount string, delivered through onEvent before
	 * startLoad.
	 */
	public void startPay(int mode, Object obj) {
		LoadingHandler loadingHandler = new PayTask(this, this, null);
		loadingHandler.onEvent(0, 0,0,obj);
		loadingHandler.startLoad();
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 100:
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 101:
			TextView textView = (TextView) rootView
					.findViewById(R.id.an1_mypayonetitle);
			textView.setText((String) msg.obj);
			break;
		case 102:
			((TextView) rootView.findViewById(R.id.an1_mypayonetitle))
					.setText(pageTitle);
			((GridView) rootView.findViewById(R.id.an1_gridview))
					.setAdapter(itemAdapter);
			break;
		case 103:
			bindViews();
			break;
		case 104:
			// arg1 1 shows the loading view. Any other value hides it.
			if (msg.arg1 == 1) {
				rootView.findViewById(R.id.mellevia_loadView_new).setVisibility(
						View.VISIBLE);
			} else {
				rootView.findViewById(R.id.mellevia_loadView_new).setVisibility(
						View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (!isBusyAndWarn()) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.an1_payformol_root,
				null);
		setContentView(rootView);
		loadPayData();
		Logger.getInstance().log("onCreate", "PayForAct_MOL_PW");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
