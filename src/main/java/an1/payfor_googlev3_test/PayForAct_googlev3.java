/*
 * Google Play purchase screen built on MyListBuildActivity. Choosing a list item in onMessage
 * sends an init record with the item's amount and code. onResult then takes the server's
 * lunplayOrderId as extraData and either starts OrderBroadcastThread when isnewapk is "1" or
 * launches the billing purchase flow when it is "0". The error button opens a popup listing order
 * ids of pending purchases from billingHelper.getPurchases, paged by a continuation token.
 * billingHelper is created in buildAdapter and disposed in onDestroy.
 */
package an1.payfor_googlev3_test;

import an1.example.testfacec.MyListBuildActivity;
import an1.example.testfacec.ListQueryThread;
import an1.example.testfacec.R;
import app.totalset.EventReporter;
import app.totalset.GlobalConfig;
import app.totalset.Logger;
import app.evlelin.use.ContentItem;
import app.evlelin.use.ShowListAdapter;
import an1.mellevia.popup.UserInfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForAct_googlev3 extends MyListBuildActivity{
		
	// (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
 // The item to purchase
    public   String itemName ;
    /**
     * Always equal to itemName after onMessage. It is sent as the "itemCode" extra by
     * OrderBroadcastThread.
     */
    public String itemCode;
    /**
     * Comes from the launching intent's bundle key "isnewapk"; onResult compares it with "1" and
     * "0".
     */
    public String isNewApk ;
    /**
     * Comes from the launching bundle and forms the prefix of OrderBroadcastThread's action.
     */
    public String packageName;

    boolean busy = false;
    /** the premium upgrade is held */
    boolean paymentInProgress = false;

	/**
	 * Order id from the init reply. It is passed to launchPurchaseFlow and to the broadcast, and
	 * stays null until onResult reads a code "9" reply.
	 */
	String extraData=null;

	@Override
	public void onMessage(int msgType, Object value) 
	{
    	// value must be a ContentItem, or this cast throws ClassCastException.
    	final ContentItem item = (ContentItem)value;
    
	    List<NameValuePair> paramList = new LinkedList<NameValuePair>();                             
		paramList.add(new BasicNameValuePair("passport", GlobalConfig.passport));   
		paramList.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));                
		paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));                
		paramList.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));                       
		paramList.add(new BasicNameValuePair("money",item.amount));
		paramList.add(new BasicNameValuePair("currency",GlobalConfig.currency));
		// The item's code becomes both itemName, which is handed to launchPurchaseFlow, and
		// itemCode.
		itemName = item.code;
		itemCode = itemName;
		paramList.add(new BasicNameValuePair("itemCode", itemName));
		paramList.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		// The same URL and parameter list go to EventReporter.reportEvent and to a ListQueryThread
		// started right after.
		paramList.add(new BasicNameValuePair("payGameLpoint", UserInfo.getInstance().getDefaultValue()));

		EventReporter.reportEvent("http://pay.gamestore.example/store/googlepay/initrecord.jsp",paramList);
		ListQueryThread listQueryThread =new ListQueryThread(PayForAct_googlev3.this,"http://pay.gamestore.example/store/googlepay/initrecord.jsp",paramList);
     	listQueryThread.start();
	}

	static final String TAG = "PayForAct_google_show";
	 
	 BillingHelper billingHelper;

	private Button firstPageButton;
    private Button nextPageButton;
    private String orderIdPrefix;
    
    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // very important:
        Logger.getInstance().log(TAG, "Destroying helper.");
        // The null check covers an activity destroyed before buildAdapter created the helper.
        if (billingHelper != null) {
        	billingHelper.dispose();
        }
        
        billingHelper= null;
        
        super.onDestroy();
    }
    
    @Override
    public void onResume(){

    	// cashFlow is set before the superclass call, so it already holds "Google" while
    	// super.onResume runs; onCreate does the same.
    	cashFlow="Google";
    	
    	super.onResume();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	cashFlow="Google";

    	super.onCreate(savedInstanceState);
    	
    	try{
    		
    		// An exception here, for example from a missing "bundle" extra, is only printed, and
    		// it leaves isNewApk and packageName null.
    		Bundle mBundle = getIntent().getBundleExtra("bundle");
    		isNewApk = mBundle.getString("isnewapk");
    		packageName = mBundle.getString("packageName");
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    
   /**
    * Sets the Google layout and wires its error button to PopupClickListener, which opens the
    * pending-order popup.
    */
   @Override
	public void showLayout() 
	{
	  setContentView(R.layout.an1_activity_main_fri_google);
    	errorButton = (ImageButton) findViewById(R.id.an1_mytitle_google_errorbutton);
    
	  this.errorButton.setOnClickListener(new PopupClickListener(this));
	}
	
	/**
	 * Shows a three-button dialog with chuDeStr as its message. Positive goes to
	 * ConsumeDialogListener, negative to CancelDialogListener, and neutral to
	 * ConfirmDialogListener.
	 */
	final void showErrorDialog(String chuDeStr) {

		Resources res = getResources();

		AlertDialog.Builder adb = new AlertDialog.Builder(
				PayForAct_googlev3.this);
		adb.setTitle(res.getString(R.string.an1_google_pop_dialog_item));
		adb.setMessage(chuDeStr);

		adb.setPositiveButton(
				res.getString(R.string.an1_google_pop_dialog_ok),
				new ConsumeDialogListener(this))
				.setNegativeButton(
						res.getString(R.string.an1_google_pop_dialog_notok),
						new CancelDialogListener(this))
				.setNeutralButton(
						res.getString(R.string.an1_google_pop_dialog_oksure),
						new ConfirmDialogListener(this));
		adb.show();

	}
	private ImageButton errorButton = null;
    // Callback for when a purchase is finished
    OnPurchaseListener purchaseFinishedListener = new PurchaseFinishedListener(this);

	/**
	 * Logs msg with a fixed prefix, then shows "Error: " + msg in an alert.
	 */
	void logError(String msg) {
    	Logger.getInstance().log(TAG, "**** TrivialDrive Error: " + msg);
		showAlert("Error: " + msg);
	}
	
	void showAlert(String message) {
    	AlertDialog.Builder bld = new AlertDialog.Builder(this);
    	bld.setMessage(message);
    	bld.setNeutralButton("OK", null);
    	Logger.getInstance().log(TAG, "Showing alert dialog: " + message);
    	bld.create().show();
	}
	 OnInventoryListener inventoryListener = new QueryInventoryListener(this);
	 
	    PopupWindow popupWindow = null;
	    ListView popupList = null;
	    /**
	     * Raw purchase map from getPurchases. INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST
	     * and INAPP_DATA_SIGNATURE_LIST are parallel lists indexed alike.
	     */
	    HashMap inventory = null;
	    /**
	     * Order-id strings from buildOrderList, shown in popupList.
	     */
	    ArrayList orderList = null;
	    
	    /**
	     * Creates a new billingHelper and starts its setup before the superclass builds the
	     * adapter, so the helper exists whenever an adapter has been built.
	     */
	    @Override
	    public ShowListAdapter buildAdapter() {
	         initBilling();

	          return super.buildAdapter();
	      }
	    
	    /**
	     * Replaces billingHelper with a fresh one bound to uiHandler, with debug logging off, and
	     * starts setup with SetupFinishedListener.
	     */
	    void initBilling() {
	    	
	    	billingHelper = new BillingHelper(this, uiHandler);
	         billingHelper.enableDebugLogging(false);
	         
	         Logger.getInstance().log(TAG, "Starting setup.");
	         billingHelper.startSetup(new SetupFinishedListener(this));
		}

	    /**
	     * Token for the next page of purchases. Null means there is no further page, which
	     * disables the next-page button.
	     */
	    String continuationToken = null;
	    int lastIndex = -1;

	    /**
	     * Removes entry 0 from all three parallel lists together so they stay aligned. Does
	     * nothing when inventory is null.
	     */
	    protected void consumeFirstPurchase() {
	    	if (inventory != null) {
	    		((ArrayList) inventory.get("INAPP_PURCHASE_ITEM_LIST")).remove(0);
	    		((ArrayList) inventory.get("INAPP_PURCHASE_DATA_LIST")).remove(0);
	    		((ArrayList) inventory.get("INAPP_DATA_SIGNATURE_LIST")).remove(0);
	    	}
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	Logger.getInstance().log(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    	// billingHelper gets the result first. When it declines, message 2 with the deleteok
	    	// string id is posted and the superclass handles the result.
	    	if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	    		uiHandler.obtainMessage(2, 0, 0, Integer.valueOf(R.string.an1_google_pop_dialog_deleteok))
	    				.sendToTarget();
	    		super.onActivityResult(requestCode, resultCode, data);
	    	} else {
	    		Logger.getInstance().log(TAG, "onActivityResult handled by IABUtil.");
	    	}
	    }

 OnConsumeListener consumeListener = new ConsumeFinishedListener(this);

    /**
     * Styles the popup list and routes item clicks to ItemClickListener.
     */
    private ListView styleListView(ListView list)
    {
     list.setDivider(getResources().getDrawable(android.R.color.background_light));
     list.setDividerHeight(2);
     list.setFadingEdgeLength(0);
     list.setBackgroundDrawable(getResources().getDrawable(android.R.color.background_dark));
     list.setCacheColorHint(0);
     list.setOnItemClickListener(new ItemClickListener(this));
     return list;
    }
    
    // 0: purchases loaded, 1: no result, 2: billing not supported, 3: no pending purchases
    final int loadInventory()
    {
      // Fetches the page of purchases for continuationToken and saves the next token. A
      // RemoteException or JSONException is only printed, and the code then goes on to the token
      // step with whatever inventory holds.
      try
      {
        if (!this.billingHelper.checkSupported(GlobalConfig.packageName))
          return 2;
        this.inventory = this.billingHelper.getPurchases(this.continuationToken);
        if (this.inventory == null)
          return 1;
        // An empty item list returns 3 before the token step, so continuationToken keeps its
        // previous value.
        if (((ArrayList)this.inventory.get("INAPP_PURCHASE_ITEM_LIST")).size() == 0)
          return 3;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      if (this.inventory.containsKey("INAPP_CONTINUATION_TOKEN"))
      {
        // The next-page token is the first element of the list under INAPP_CONTINUATION_TOKEN.
        this.continuationToken = ((String)((ArrayList)this.inventory.get("INAPP_CONTINUATION_TOKEN")).get(0));
        return 0;
      }
      // Without the token key this is the last page, which disables the next-page button.
      this.continuationToken = null;
		
      return 0;
    }

    final ArrayList buildOrderList()
    {
      // Each entry is the orderid string resource followed by the purchase's orderId; for example,
      // prefix "Order " and orderId "123" give "Order 123".
      this.orderIdPrefix = getString(R.string.an1_google_pop_orderid);
      ArrayList orderIds = new ArrayList();

      // A purchase whose JSON fails to parse is printed and skipped. The result can then be
      // shorter than the purchase lists, and its indexes no longer match theirs.
      Iterator purchaseIterator = ((ArrayList)this.inventory.get("INAPP_PURCHASE_DATA_LIST")).iterator();
   
      for (;purchaseIterator.hasNext();)
        try
        {
          String purchaseData = (String)purchaseIterator.next();
          JSONObject purchaseJson = new JSONObject(purchaseData);
          orderIds.add(new StringBuilder(String.valueOf(this.orderIdPrefix)).append(purchaseJson.getString("orderId")).toString());
        }
        catch (JSONException e1)
        {
          e1.printStackTrace();
        }
         
      return orderIds;
    }

  
    final void showOrderPopup()
    {
      // Only result 0 shows the popup. Results 2 and 3 have their own toasts, and 1 falls to the
      // default toast.
      switch (loadInventory())
      {
      case 0:
        this.orderList = buildOrderList();
        // The popup view, its page buttons and its list are built once, on the first successful
        // load, and reused after that.
        if (this.popupWindow == null)
        {
          LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View popupView = inflater.inflate(R.layout.an1_google_pop, null);
          this.firstPageButton = (Button)popupView.findViewById(R.id.an1_google_pop_fripage);
          this.nextPageButton = (Button)popupView.findViewById(R.id.an1_google_pop_nextpage);
         
          this.firstPageButton.setOnClickListener(new RefreshPopupClickListener(this));
          this.nextPageButton.setOnClickListener(new NextPageClickListener(this));
          this.popupList = styleListView((ListView)popupView.findViewById(R.id.an1_google_pop_list));
          // The popup is a fixed 400 by 400, focusable and closes on outside touches.
          this.popupWindow = new PopupWindow(popupView, 400, 400);
          this.popupWindow.setFocusable(true);
          this.popupWindow.setOutsideTouchable(true);
          this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
          this.popupWindow.setWindowLayoutMode(400, 400);
        }
        // Runs on every show so the next-page button follows the continuationToken just loaded.
        updatePrevNextButtons();
        this.popupList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.orderList));
        this.popupWindow.update();
        this.popupWindow.showAtLocation(this.errorButton, Gravity.CENTER, 0, 0);
        break;
      case 2:
        Toast.makeText(this, "環境不支持", Toast.LENGTH_SHORT).show();
        break;
      case 3:
        Toast.makeText(this, "並無未提交的交易記錄", Toast.LENGTH_SHORT).show();
        break;
      default:
        Toast.makeText(this, "環境不支持，或無交易數據", Toast.LENGTH_SHORT).show();
        break;
      }
    }
    
    /**
     * The next-page button is enabled only while a continuation token exists.
     */
    private void updatePrevNextButtons()
    {
      if (this.continuationToken == null)
     	 this.nextPageButton.setEnabled(false);
      else
     	 this.nextPageButton.setEnabled(true);
    }

    /**
     * Event 0 toasts the string resource id in extra, 1 passes the Integer to handleControl, 2
     * toasts the String extra, and any other event is ignored.
     */
    @Override
    public void onEvent(int what,Object extra) {
    	switch(what){
    	
		case 0:
			Toast.makeText(PayForAct_googlev3.this, getString((Integer)extra), Toast.LENGTH_SHORT).show();
    		break;
    	case 1:
    		handleControl((Integer)extra);
    		break;
		case 2:
			Toast.makeText(PayForAct_googlev3.this, (String)extra, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
    	}
    }
    
    /**
     * Handles the init-record reply. Code "9" yields the lunplayOrderId used as extraData; any
     * other code posts message 4 with the Error_005 pair and stops.
     */
    @Override
    public void onResult(Object result) {
    	
    	try {
			JSONObject json = new JSONObject((String)result);
			if(!json.isNull("code")&&json.getString("code").equals("9"))
			{
				Log.e("orderid",extraData+",itemCode:"+itemCode);
				extraData = json.getString("lunplayOrderId");
				
				//run a thread
				if(isNewApk.equals("1"))
				{
					// With isNewApk "1" only the broadcast runs, because the purchase step below
					// needs "0".
					OrderBroadcastThread broadcast = new OrderBroadcastThread(this);
					broadcast.start();
				}
			}else{
				
				uiHandler.obtainMessage(4,
						0,
						0,
						new int[]{R.string.Error_005,R.string.Error_005_w})
						.sendToTarget();
				return;
			}
		} catch (JSONException e) {
			// A JSONException is only printed, and the method goes on to the purchase step with
			// extraData unchanged.
			e.printStackTrace();
		}
    	// Only "0" starts the billing flow; a value other than "0" or "1" does neither this nor
    	// the broadcast.
    	if(isNewApk.equals("0")) {//google old
    		if (billingHelper.checkSupported(GlobalConfig.packageName))
		 		{
					// RC_REQUEST comes back in onActivityResult, where
					// billingHelper.handleActivityResult is tried first.
					billingHelper.launchPurchaseFlow(PayForAct_googlev3.this,
							itemName, RC_REQUEST, 
				   purchaseFinishedListener, extraData);
	    
					// 启动成功
					Logger.getInstance()
							.log("PayForAct_google_show",
									"launchPurchaseFlow--支付 = suknow =" + itemName + "RC_REQUEST" + RC_REQUEST + 
											"mPurchaseFinishedListener = " + purchaseFinishedListener + "extraData = " + extraData);
					   Logger.getInstance().log("googleway", "启动成功 判断成功");
		 		}else{//不支持支付	 
					
					// When billing is unsupported, message 4 carries the Error_008 pair and no
					// purchase starts.
					uiHandler.obtainMessage(4,
							0,
							0,
							new int[]{R.string.Error_008,R.string.Error_008_w})
							.sendToTarget();
					
					Logger.getInstance().log("googleway", "启动成功 判断不成功");
	            }
    	}
    }
}
