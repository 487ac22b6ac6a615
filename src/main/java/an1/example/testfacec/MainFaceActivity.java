/*
 * Hosts the payment-method picker. On creation it records the screen size, enables a fixed set of
 * payment codes and starts background work. loadCashFlow posts game and server data to the
 * cash-flow service and turns the returned JSON list into adapter items, which setupGrid shows in
 * a grid sized by computeGridSizes. A chosen item's code goes through startPayment either to a web
 * launcher or to a payment activity; Google instead starts a background runnable. Results come
 * back through onActivityResult and onResult and are posted to messageHandler as dialog messages.
 * Helpers cover the scrolling notice, wallet checks, APK download and install, and a Google Play
 * change report.
 */
package an1.example.testfacec;

import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;
import an1.payfor_MOL_test.PayForAct_MOL_LP;
import an1.payfor_MOL_test.PayForAct_MOL_ST;
import an1.payfor_lcard_test.PayForAct_Lcard;
import an1.payfor_mo9_test.PayForAct_mo9;
import an1.payfor_mycard_test.PayForAct_mycard;
import an1.payfor_stk_test.PayForAct_stk;
import an1.payfor_webway_test.payfor_webway;
import an1.payfor_zfb_test.PayForAct_zfb;

import app.cyrino.MycardADSL_mobile_DJ_Activity;
import app.cyrino.MycardATM_mobile_DJ_Activity;
import app.cyrino.MycardCreditCard_mobile_DJ_Activity;
import app.cyrino.MycardIngame_mobile_DJ_Activity;
import app.cyrino.MycardMember_mobile_DJ_Activity;
import app.cyrino.MycardPHONE_mobile_DJ_Activity;
import app.cyrino.Paypal_mobile_Activity;
import app.payment.PaymentLauncher;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.LoadingDialog;
import app.totalset.PayHelper;
import app.totalset.showdialog;
import app.evlelin.use.BaiduSdkPopup;
import app.evlelin.use.MelleviaAutoScrollTextView;
import app.evlelin.use.ResultListener;
import app.totalset.ScreenScaler;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFaceActivity extends Activity implements ResultListener{
	
	/**
	 * Being static, this is read once when the class loads, so later orientation changes don't
	 * alter it; 720 in landscape, otherwise 432, is the base width handed to ScreenScaler in
	 * computeGridSizes.
	 */
	private static final int gridWidth = melleviaSDKBaseSetting.getIsLandscape() ? 720 : 432;
	
    /**
     * The message codes sent to messageHandler: Result_Show_Dialog carries a dialog type in arg1
     * and its content in obj, PayProgressOff comes from onResult's 1001 case, and PayResultPsOK
     * carries only a failure message.
     */
    private final static int Result_Show_Dialog = 1;
    private final static int PayProgressOff = 7;
    private final static int PayResultPsOK=8;
    
    private final static String URL_CASHFLOW = "http://apps.paystore.example/store/mobile/dict/mobile_store_cashFlow.jsp";
   
    /**
     * Maps payment code to 1 (shown) or 0 (hidden); it is filled by initPayMethodFlags, which
     * onCreate runs, and parsePayMethods needs it filled first.
     */
    private static HashMap paymentFlags;
    
    /**
     * Holds the last "code" from reportGooglePlayChange; inside onActivityResult the parameter of
     * the same name hides this field.
     */
    public String resultCode="";
    public String lastResponse="";
    String dialogContent;
    /** the wallet's package name from the Google route check, "" while none is given */
    String walletFlag="";
    
    private LoadingDialog loader;
    private Thread googleThread;
    private Handler mainHandler = new Handler();
    WeakActivityHandler messageHandler;
    ProgressDialog progressD = null;
    ItemAdapter payAdapter;
    String titleText;
    
    private MelleviaAutoScrollTextView textView = null;
    
    PopupWindow popupWindow = null;
    TextView statusText = null;    
    public File apkFile;
    public String payNote;
    int[] imageGridSize = null;
    int[] listGridSize = null;
    private int[] gridSize = null;
    
    /**
     * These three are built at field initialisation with this activity, so they exist before
     * onCreate runs.
     */
    Runnable googleRunnable = new ActivityLoadRunnable(this);
    private Handler resultHandler = new PayResultHandler(this);	
	private Handler downloadHandler = new DownloadResultHandler(this);
    
    /**
     * 功能: 私有函数,用于更新或显示 公告。
     *
     * @param  status  0:停止轮询  1:启动轮询
     * @param  msg 公告的消息。
     */ 
    void updateMarquee(int status,String msg){
    	// A blank or null message returns at once, even when status is 0, so stopping the scroll
    	// also needs a non-blank message.
    	if( msg == null || TextUtils.isEmpty(msg.trim())) return;
    	//公告未生成，初始化并开启
    	if(textView == null){
    		//绑定控件
    		textView = (MelleviaAutoScrollTextView)findViewById(R.id.mellevia_marquee);
    		//配置控件
    		textView.setText(msg);
    		// Text, speed and width are set only on the first call; later calls only start or stop
    		// the scroll and never change the shown text.
    		textView.setSpeed(1.5f);
    		//获取屏幕宽度优化位置
    		int width = getWindowManager().getDefaultDisplay().getWidth();
    		// The display width lets the view place its scrolling text across the full screen.
    		textView.init(width);
    		textView.setVisibility(View.VISIBLE);
    		//开始轮询
    		textView.startScroll();
    	}
    	//已生成公告，直接调用轮询控制
    	if(status == 0){
    		//停止轮询
    		textView.stopScroll();
    	}
    	else{
    		// After a first call with status 0, the view is started and then stopped straight
    		// away; any other status leaves it scrolling.
    		textView.startScroll();
    	}
    }
    
	/**
	 * A width or height of -1 leaves that dimension as it is; re-setting the same params object
	 * makes the view apply the change.
	 */
	void setViewSize(View view,int width,int height){
		if(width !=-1)
			view.getLayoutParams().width = width;
		if(height !=-1)
			view.getLayoutParams().height = height;
		view.setLayoutParams(view.getLayoutParams());
	}
	
	public boolean isPackageInstalled(String packagename) {
	    // Null or empty names are reported as not installed without asking the package manager.
	    if (packagename == null || "".equals(packagename))
	        return false;
	    try {
	        // GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept; a missing
	        // package throws NameNotFoundException, which maps to false.
	        getPackageManager().getApplicationInfo(packagename,PackageManager.GET_UNINSTALLED_PACKAGES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	/**
	 * 功能: 启动已安装的钱包包。
	 *
	 * @return 是否已启动
	 */
	static boolean openPackage(Context context, String packagename) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
		// The package manager returns no launch intent for a package that isn't installed or has
		// no launcher activity, so false means nothing was started.
		if (intent == null)
			return false;
		context.startActivity(intent);
		return true;
	}
    
    protected File downloadApk(String httpUrl) {
    	        URL url = null;
    	        File file=null;
    	        // Both the folder and the file sit at the root of external storage, and each
    	        // download overwrites the same updata.apk.
    	        File fileFolder = new File(new String(Environment.getExternalStorageDirectory().getPath() +File.separator));// 文件夹目录
    	        //如果目录不存在的话，创建目录
    	        if (!fileFolder.exists()){
    	            fileFolder.mkdir();
    	        }
    	        
    	        file = new File(new String(Environment.getExternalStorageDirectory().getPath() +File.separator) + "updata" + ".apk");
    	     // 创建URL
    	        try {
    				// 钱包安装包只经 https 下载
    				url = new URL(httpUrl.replaceFirst("^http://", "https://"));
    			} catch (MalformedURLException e1) {
    				e1.printStackTrace();
    				// On a malformed URL nothing is downloaded and the returned file may not
    				// exist, so callers can't infer success from the return value.
    				return file;
    			}
    	        try {
    	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	            // 获得输入流
    	            InputStream is = conn.getInputStream();
    	            // 获得输出流
    	            FileOutputStream fos = new FileOutputStream(file);
    	            
    	            // 设置缓冲区大小
    	            byte[] bs = new byte[256];
    	            conn.connect();
    	            int responseCode=conn.getResponseCode();
     	            // Status 400 or above only shows a toast; no message reaches downloadHandler
     	            // in that case.
     	            if(responseCode>=400)
     	            {
     	                Toast.makeText(this, "連接超時", Toast.LENGTH_SHORT).show();
     	            }
     	            else
     	            {
     	    	            // Copies in 256-byte chunks until read returns 0 or -1 at end of
     	    	            // stream.
     	    	            while (is != null) {
     	    	                int btyeRead = is.read(bs);
     	    	                if (btyeRead <= 0) {
     	    	                    break;
     	    	                } else {
     	    	                    // 将数据写入文件
     	    	                    fos.write(bs, 0, btyeRead);
     	    	                }
     	    	            }
     	    	           // apkFile is set before message 0 is sent, so the handler's receiver
     	    	           // finds the finished file in place.
     	    	           apkFile = file;
    	     	           Message msg = new Message();
    	     	          msg.what = 0;
    	     	          this.downloadHandler.sendMessage(msg);  
     	            }

    	            // 关闭资源
    	            conn.disconnect();
    	            fos.close();
    	            is.close();
    	        	           
    	        } catch (IOException e) {
    	            // 打印异常
    	            e.printStackTrace();
    	            // Any I/O failure, including in opening the connection or file, sends message
    	            // 1 instead of 0.
    	            this.downloadHandler.sendEmptyMessage(1);
    	        }

    	        return file;
    	    }
    /**
     * loader is created in onCreate, so both of these need onCreate to have run.
     */
    void pauseLoading() {
    	loader.dismissIfShowing();
    }
    
    void resumeLoading() {
    	loader.show();
    }
    
    public void reportGooglePlayChange() {
        try {
            //创建post方式
            HttpPost request = new HttpPost(
                    "https://apps.paystore.example/googleplay_change/index.jsp?");
            //创建表单内容对象
            List<NameValuePair> pairList = new LinkedList<NameValuePair>();

            //post相关键值对
            pairList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
            // The three GlobalConfig values must already be set; they are read when the request is
            // built.
            pairList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
            pairList.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));
            
            //设置post参数
            request.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
            
            HttpResponse resp = new DefaultHttpClient().execute(request);
            //发送post请求并获得返回值
            int statusCode = resp.getStatusLine().getStatusCode();
    		// Only status 200 is parsed; other statuses post nothing and leave resultCode
    		// unchanged.
    		if(statusCode ==200){
    			HttpEntity he = resp.getEntity();		    			
    			String respStr = EntityUtils.toString(he);
    			JSONObject json = new JSONObject(respStr);
    			resultCode = json.getString("code");
    			if(resultCode.equals("1")){
    				// A missing "url" makes getString throw JSONException, so code 1 without a url
    				// never posts message 3 and the exception reaches the caller through rethrow.
    				json.getString("url");
    				// resultHandler gets what 3 for code "1", 2 for "0" and 4 for "-1", each with
    				// the raw response; any other code updates resultCode but posts nothing.
    				resultHandler.obtainMessage(3,respStr).sendToTarget();
    			}
    			else if(resultCode.equals("0")){
    				resultHandler.obtainMessage(2,respStr).sendToTarget();
    			}
    			else if(resultCode.equals("-1")){
    				resultHandler.obtainMessage(4,respStr).sendToTarget();
    			}
    		}
        } catch (Throwable e) {
            //异常原样抛给调用者
            throw MainFaceActivity.<RuntimeException>rethrow(e);
        }
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
    
	/**
	 * 功能:  解析服务器返回的json数据,生成支付渠道的 map。
	 *
	 * @param  jsonString 服务器返回的json格式化字符串 。
	 * @return 支付渠道的 map
	 */
    private HashMap parsePayMethods(String jsonString){
    	HashMap result = new HashMap<String,ItemData>();
    	try {
    		JSONObject jsonObject = new JSONObject(jsonString);
    		// The title is built only when both names are present; otherwise titleText keeps its
    		// earlier value, which is null before any success.
    		if(!jsonObject.isNull("gameName") && !jsonObject.isNull("serverName")){
        		titleText = String.format(getResources().getString(R.string.TITLE_PAYONE), jsonObject.getString("gameName"),jsonObject.getString("serverName"));
        		PayHelper.lastKey=titleText;
			}
    		// A missing "cashFlow" array throws here, and the empty map is returned.
    		JSONArray jsonArray = jsonObject.getJSONArray("cashFlow");
    		String payCode = "";
    		JSONObject payJson = null;
    		ItemData itemData;
    		int itemIndex=0;
    		for(int k =0;k<jsonArray.length();k++){
    			payJson = jsonArray.getJSONObject(k);
    			payCode = payJson.getString("name");
    			// Entries whose name is absent from paymentFlags or flagged 0 (such as Mo9CNY) are
    			// skipped without using up an index.
    			if(paymentFlags.containsKey(payCode)){
    				if((Integer)paymentFlags.get(payCode)==1){
    					itemData = new ItemData(this);
    					itemData.bind(payJson.getInt("level"),payJson.getInt("ischange"),payCode);
    					// Keys are PayHelper.keyIdKey plus a running index, so they stay
    					// contiguous: with three accepted entries they end in 0, 1 and 2 whatever
    					// their places in the array.
    					result.put(PayHelper.keyIdKey+itemIndex, itemData);
    					itemIndex++;
    				}   				
    			}
    		}
    	}catch (JSONException e) {
			// A parse error part-way through keeps the entries already added and returns that
			// partial map.
			e.printStackTrace();
		}
    	return result;
    }
    
	/**
	 * 功能:  根据支付渠道 创建 payIntent 对象。
	 *
	 * <p>Google 渠道启动线程,返回 null。
	 * @param  payCode 支付渠道名称
	 * @return 支付页面的 Intent, 没有则为 null
	 */
    private Intent createPayIntent(String payCode)
    {
    	Intent payIntent = null;
    	// Each Google selection starts a new thread running the same googleRunnable, and no intent
    	// is returned.
    	if(payCode.equals("Google")){
    		googleThread = new Thread(googleRunnable);
			googleThread.start();
    	}
    	else if(payCode.equals("Alipay_mb")){
    		payIntent = new Intent(this, PayForAct_zfb.class);
		}else if(payCode.equals("D91pay")){
			//该渠道没有支付页面
		}else if(payCode.equals("Mo9CNY")){
			payIntent = new Intent(this, PayForAct_mo9.class);
		}else if(payCode.equals("Mo9USD")){
			payIntent = new Intent(this, PayForAct_mo9.class);
		}else if(payCode.equals("Mol_pin")){
			payIntent = new Intent(this, PayForAct_MOL_ST.class);
		}else if(payCode.equals("Mol")){
	        payIntent = new Intent(this, PayForAct_MOL_LP.class);
		}
		else if(payCode.equals("Lcard_mobile")){  //Lcard_mobile
			payIntent = new Intent(this, PayForAct_Lcard.class);
		}
		else if(payCode.equals("Gash_mobile")){
			// For these codes GlobalConfig.currencyCode is set to the chosen code before the
			// intent is built; the other branches leave it as it was.
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this, PayForAct_stk.class);
		}
		else if(payCode.equals("MycardIngame_mobile")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this, PayForAct_mycard.class);
		}
		else if(payCode.equals("MycardIngame_mobile_DJ")){
			payIntent = new Intent(this, MycardIngame_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("MycardMember_mobile_DJ")){
			payIntent = new Intent(this, MycardMember_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("MycardATM_mobile_DJ")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this,MycardATM_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("MycardPHONE_mobile_DJ")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this,MycardPHONE_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("MycardCreditCard_mobile_DJ")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this,MycardCreditCard_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("MycardADSL_mobile_DJ")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this,MycardADSL_mobile_DJ_Activity.class);
		}
		else if(payCode.equals("Paypal_mobile")){
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this,Paypal_mobile_Activity.class);
		}
		else {//webway
			GlobalConfig.currencyCode = payCode;
			payIntent = new Intent(this, payfor_webway.class);
		}
    	return payIntent;
    }
    
    /**
     * 功能: 设置状态文本框信息。
     *
     * @param  text 设置要显示的文本内容 。
     */
    final void setStatusText(String text)
    {
    	// statusText is never assigned here, so the call is skipped while it stays null.
    	if (statusText != null)
    	{
    		statusText.setText(text);
    	}
    }
    
    /**
     * 功能:  1，POST提交普通参数到服务器，并获取服务器返回的JS格式化的金额流字符串
     *         2，然后调用 Map parsePayMethods(String jsonString)获取 key_obejct对应的map,并创建适配器
     */
    final void loadCashFlow()
    {
    	List<NameValuePair> payParams = new ArrayList<NameValuePair>();
    	
		payParams.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		payParams.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		
		payParams.add(new BasicNameValuePair("packageName",GlobalConfig.packageName));
		payParams.add(new BasicNameValuePair("glevel",String.valueOf(GlobalConfig.gameLevel)));
		payParams.add(new BasicNameValuePair("isNew",String.valueOf(1)));
		
		payParams.add(new BasicNameValuePair("isDJ","yes"));
		
		payParams.add(new BasicNameValuePair("language","TW"));
    	payParams.add(new BasicNameValuePair("lp_device","android"));

    	PayHelper helper = new PayHelper();
		// Without a network no request is made and payAdapter keeps its previous value.
		if (!helper.isNetworkAvailable(this))
		{
			// arg1 0 with an int[] of two string resource ids is the shape showResultDialog's type
			// 0 takes.
			messageHandler.obtainMessage(Result_Show_Dialog, 0, 0, new int[]{R.string.Error_002, R.string.Error_002_w}).sendToTarget();
		}	
		else
		{
			// The post blocks until the server answers, and all outcomes are reported through
			// messageHandler rather than by touching views.
			String result = HttpHelper.getInstance().postForm(URL_CASHFLOW, payParams);
			if (result == null)
			{
				messageHandler.obtainMessage(Result_Show_Dialog, 0, 0, new int[]{R.string.Error_005, R.string.Error_005_w}).sendToTarget();
			}
			else
			{
				// payAdapter is replaced only when a response arrives; setupGrid must run
				// afterwards to show it.
				payAdapter = new ItemAdapter(this, this, messageHandler, parsePayMethods(result));
			}
		}
    }
    
    final void startPayment(String payCode)
	{
		Intent payIntent = null;
		// These four codes bypass createPayIntent and are handed to PaymentLauncher.
		if (payCode.equals("m_JoinCard") || payCode.equals("m_MobileAPT") || payCode.equals("m_MobileFET") || payCode.equals("m_Fami"))
		{
			startWebPayment(payCode);
		}
		else
		{
			payIntent = createPayIntent(payCode);
			// A null intent (Google, D91pay) means nothing is started here.
			if (payIntent != null)
			{
				startActivity(payIntent);
			}
		}
	}
    
    final void setupGrid()
    {	 
	    GridView list = (GridView) this.findViewById(R.id.an1_gridview);
	    // gridSize comes from computeGridSizes, which must run first or this line throws a
	    // NullPointerException.
	    list.getLayoutParams().width = gridSize[0];
	    list.setLayoutParams(list.getLayoutParams());
		 list.setAdapter(payAdapter);	
		 ((TextView)this.findViewById(R.id.an1_mypayonetitle)).setText(titleText);
    }
    
	private void startWebPayment(String payMethod)
    {
		// The activity is passed twice, once for each of the launcher's context-type arguments.
		new PaymentLauncher(payMethod, this, this).start();
    }
    final void startBackgroundCheck()
    {
    	NoticeFetchThread checkThread = new NoticeFetchThread(this);
    	checkThread.start();
    }
    
    private String[] parseStatusResponse(String responseContent)
    {
    	String[] result = null;
    	try
		{
			JSONObject jsonObject = new JSONObject(responseContent);
			// Returns {flag, title, text}, and onActivityResult treats flag "1" as success; a
			// response without "status" leaves result null and gets the generic fallback below.
			if (!jsonObject.isNull("status"))
			{
				String status = jsonObject.getString("status");
				if (status.equals("1"))
				{
					if (!jsonObject.isNull("tid"))
					{
						// With status "1" and a tid, a transaction check starts and flag "0" is
						// returned; status "1" without a tid returns flag "1".
						queryTransaction(0, jsonObject.getString("tid"));
						result = new String[]{"0", getString(R.string.Error_003), getString(R.string.an1_lzpayment_1000codeuploading)};
					}
					else
						result = new String[]{"1", getString(R.string.Error_003), getString(R.string.Error_003_w_in3min)};
				}
				else
					result = new String[]{"1", getString(R.string.Error_004), getString(R.string.Error_004_w)};
			}
		}
		catch(JSONException e)
		{
			// Unparseable text gives flag "1" with the Error_0010 title.
			result = new String[]{"1", getString(R.string.Error_0010), getString(R.string.Error_009_w)};
			e.printStackTrace();
		}
		if (result == null)
		{
			result = new String[]{"1", getString(R.string.an1_lzpayment_dialogtitle), getString(R.string.Error_009_w)};
		}
		return result;
    }
    
    /**
     * 功能: 首次调用时创建弹出窗口。
     */
    final void showPopup()
    {
    	// The popup is built only once; later calls return without change.
    	if (popupWindow == null)
    	{
    		BaiduSdkPopup popup = new BaiduSdkPopup(this);
    		popup.setListener(new TextViewCallback(this));
    		popupWindow = popup.getPopupWindow();
    	}
    }
    
    final void computeGridSizes()
    {
		// Landscape uses three columns and portrait two, each an equal share of the scaled grid
		// width.
		int column_count = melleviaSDKBaseSetting.getIsLandscape() ? 3 : 2;
		gridSize = ScreenScaler.getInstance().scaleFaceSizeBy(gridWidth, column_count, 1);
		int itemWidth = gridSize[0] / column_count;
		//preview width of an1_listshowtable_n
		View preview = LayoutInflater.from(this).inflate(R.layout.an1_listshowtable_n, null);
		// The image width is taken from the item layout's own params by inflating a throwaway
		// copy.
		int previewWidth = preview.findViewById(R.id.an1_imgs).getLayoutParams().width;
		//resize to keep 5 x 3 ratio
		imageGridSize = ScreenScaler.getInstance().scaleFaceSizeBy(previewWidth, 5, 3);
		//if the item width too small for current preview size, shrink the image to fit
		if (itemWidth < imageGridSize[0])
		{
			// Shrinks to 10 below the item width, rounded down to a multiple of 5 so the 5:3
			// height is exact: an item width of 216 with a wider image gives 206, then 205, and
			// height 205/5*3 = 123.
			int targetWidth = itemWidth - 10;
			targetWidth = targetWidth - targetWidth % 5;
			imageGridSize[0] = targetWidth;
			imageGridSize[1] = targetWidth / 5 * 3;
		}
		//item width, and image height plus the width left over beside the image
		int offset = itemWidth - imageGridSize[0];
		// Continuing that example, offset is 216 - 205 = 11, so listGridSize is {216, 134}.
		listGridSize = new int[]{itemWidth, imageGridSize[1] + offset};
    }
    
    final void showLoadingDialog(){
		try {
			// The dialog is indeterminate and kept in progressD; UrlLoadRunnable then runs on its
			// own thread.
			progressD = ProgressDialog.show(this, "請稍等...","數據正在加載中......", true);
			Thread thread = new Thread(new UrlLoadRunnable(this));
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	void installApk(File updataFile){
        Log.e("OpenFile", updataFile.getName());  
        Intent intent = new Intent();  
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.setAction(Intent.ACTION_VIEW);  
        intent.setDataAndType(Uri.fromFile(updataFile),  
                "application/vnd.android.package-archive");  
        startActivity(intent);  
    }
    
    private void queryTransaction(int mode, String transactionId)
    {
    	// Runs OrderCheckTask with the transaction id from parseStatusResponse.
    	new OrderCheckTask(this).execute(transactionId);
    }
    void closeActivity()
    {
    	this.finish();
    }
    
    public static boolean isProcessRunning(Context context, String processName) {  
        boolean isRunning = false;  
        ActivityManager am = (ActivityManager) context   
                .getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> lists = am   
                .getRunningAppProcesses();  
        // Scans every running process without stopping early; true if any name matches exactly.
        for (ActivityManager.RunningAppProcessInfo info : lists) {  
            if (info.processName.equals(processName)) {  
                isRunning = true;  
            }  
        }  
        return isRunning;  
    }
    
    public void showResultDialog(int type, Object content)
    {
    	// content must match type: 0 takes an int[] of two resource ids, 1 and 2 take a String[]
    	// of title and text; other types show nothing.
    	switch(type)
    	{
    	case 0:
    		int[] sizes = (int[])content;
    		new showdialog(this, sizes[0], sizes[1]);
    		break;
    	case 1:
    		String[] texts = (String[])content;
    		new showdialog(this,texts[0],texts[1]);
    		break;
    	case 2:
    		texts = (String[])content;
    		new showdialog().showConfirmDialog(this, texts[0], texts[1], 0);
    		break;
    	}
    }
    
	@Override
	public void onResult(int actionCode, String msg, Object object) {
		switch (actionCode) {
		case 1000:
			// 1000 sends what 3 and 1001 sends PayProgressOff; other codes are ignored.
			messageHandler.sendEmptyMessage(3);
			break;
		case 1001:
			messageHandler.sendEmptyMessage(PayProgressOff);
			break;
		}	
	}
    
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	String title;
    	String text;
    	boolean success = true;
    	switch (requestCode)
    	{
    	// Only request code 50000 is handled; results for other requests are dropped.
    	case 50000:
        	// Without returned data no code line is appended and the result is shown as a failure.
        	if (data == null || !data.hasExtra("SENTBACK_VALUENAME"))
    		{
    			title = getString(R.string.an1_lzpayment_dialogtitle);
    			text = getString(R.string.Error_0010_w);
    			success = false;
    		}
    		else
    		{
    			text = data.getExtras().getString("SENTBACK_VALUENAME");
        		switch(resultCode)
        		{
        		case 1000:
        			// Code 1000 takes title, text and success from the server response parsed by
        			// parseStatusResponse.
        			String[] statuses = parseStatusResponse(text);
        			title = statuses[1];
        			text = statuses[2];
        			success = Integer.valueOf(statuses[0]).intValue() == 1;
        			break;
        			
        		// These codes keep success true and add the generic note: 1300 with text X yields
        		// "X\n<note>\ncode : 1300" in a confirm dialog.
        		case 1100:
        		case 1300:
        		case 1400:
        			title = getString(R.string.an1_lzpayment_dialogtitle);
        			text += "\n" + getString(R.string.Error_009_w);
        			break;
        		// These codes keep the returned text but mark failure.
        		case 1200:
        		case 1500:
        		case 1600:
        			title = getString(R.string.an1_lzpayment_dialogtitle);
        			success = false;
        			break;
        
        		default:
        			title = getString(R.string.an1_lzpayment_dialogtitle);
        			text = getString(R.string.Error_0010_w);
        			success = false;
        			break;
        		}
        		text += "\ncode : " + resultCode;
    		}
    		// Every branch reaches here, so each 50000 result produces exactly one message.
    		handlePayResult(resultCode, title, text, success);
    		break;
    	}
    }
	
	public void handlePayResult(int code, String title, String message, boolean toSuccess)
	{
		if (toSuccess)
		{
			// Success posts a type-2 confirm dialog with title and message; failure posts
			// PayResultPsOK with the message alone, dropping the title.
			messageHandler.obtainMessage(Result_Show_Dialog, 2, 0, new String[]{title, message}).sendToTarget();
		}
		else
			messageHandler.obtainMessage(PayResultPsOK, message).sendToTarget();
	}
	
    @Override
	protected void onDestroy() {
		// loader is null if onCreate stopped before creating it.
		if (loader != null)
		{
			loader.release();
		}
		super.onDestroy();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.an1_activity_main_n);
        // Screen size goes to ScreenScaler first so that later scaling calls work from this
        // display.
        ScreenScaler.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        // Flags must be in place before InitThread starts, since parsePayMethods reads them.
        initPayMethodFlags();
   	    ImageView imageView = (ImageView) this.findViewById(R.id.an1_mytitlebut);
	    imageView.setOnClickListener(new StartClickListener(this));
	    loader = new LoadingDialog(this, true);
	    // messageHandler is created before any thread starts, so posts from background work find
	    // it set.
	    messageHandler = new WeakActivityHandler(this);
	    showPopup();
	    findViewById(R.id.mellevia_maititle_blvalue).setOnClickListener(new PopupClickListener(this));
	    InitThread initThread = new InitThread(this);
	    // InitThread starts last, after the views, loader, handler and popup above exist.
	    initThread.start();
    }
    
    public void onPayMethodSelected(Object selected)
    {
    	// selected must be an ItemData built by parsePayMethods; its name is the payment code.
    	ItemData itemData = (ItemData)selected;
		startPayment(itemData.name);
    }

    void initPayMethodFlags()
    {
    	// Reassigns the shared static map on every onCreate; codes marked 1 are shown, 0 hidden,
    	// and codes absent here never appear.
    	paymentFlags = new HashMap<String,Integer>();
    	paymentFlags.put("Google", 1);
    	paymentFlags.put("Alipay_mb", 1);
    	paymentFlags.put("Tenpay", 1);
    	paymentFlags.put("D91pay", 1);
    	paymentFlags.put("Mo9CNY", 0);
    	paymentFlags.put("Mo9USD", 1);
    	paymentFlags.put("Mol_pin", 1);
    	paymentFlags.put("Mol", 1);
    	paymentFlags.put("Paypal_mobile", 1);
    	paymentFlags.put("Yeepay", 1);
    	paymentFlags.put("Lcard_mobile", 1);
    	paymentFlags.put("Gash_mobile", 1);
    	paymentFlags.put("GashBeanfun_mobile", 1);
    	paymentFlags.put("GashATM_mobile", 1);
    	paymentFlags.put("GashPHONE_mobile", 1);
    	paymentFlags.put("MycardIngame_mobile", 1);
    	paymentFlags.put("m_JoinCard", 1);
    	paymentFlags.put("m_MobileAPT", 1);
    	paymentFlags.put("m_MobileFET", 1);
    	paymentFlags.put("m_Fami", 1);
    	paymentFlags.put("MycardIngame_mobile_DJ", 1);
    	paymentFlags.put("MycardMember_mobile_DJ", 1);
    	paymentFlags.put("MycardATM_mobile_DJ", 1);
    	paymentFlags.put("MycardPHONE_mobile_DJ", 1);
    	paymentFlags.put("MycardCreditCard_mobile_DJ", 1);
    	paymentFlags.put("MycardADSL_mobile_DJ", 1);
    	paymentFlags.put("Paypal_mobile", 1);
    }
}
