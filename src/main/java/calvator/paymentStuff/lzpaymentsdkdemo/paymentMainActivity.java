/*
 * Hosts the payment screens. onCreate applies the requested orientation, records the display size,
 * inflates the root layout and stores both the view and this activity in keepData. It then starts
 * a background task that copies the launch extras into the dealLunplayData and privateData_atAll
 * singletons. If that copy succeeds, the UI thread builds the interface from the stored root view.
 * On a failed copy, a back press from the first page or a click callback, dwalResultById puts an
 * id and a message into the result Intent and finishes; finishing and destruction both clear the
 * shared singletons.
 */
package calvator.paymentStuff.lzpaymentsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.httpstuff.LogShow;
import calvator.paymentStuff.nextRoot.nextRoot_privateTempData;
import calvator.paymentStuff.resultRoot.resultRoot_center;
import calvator.paymentStuff.totoleInterface.clickCallBack;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;
import calvator.paymentStuff.totoleJob.storeData;

public class paymentMainActivity extends Activity implements clickCallBack {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation extra is optional; without it the screen is locked to sensor portrait.
        Bundle bundletemp = this.getIntent().getExtras();
        if(bundletemp.containsKey("theorientation")) {	//方向，橫豎屏
            setOrientation(
                    bundletemp.getInt("theorientation")
            );
        } else {
            setOrientation(storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT);
        }
        //注入屏幕樣式
        facesizedeal.getmykind().putin(
                this.getWindowManager().getDefaultDisplay().getWidth(),
                this.getWindowManager().getDefaultDisplay().getHeight()
        );

        //取得界面
        View viRoot = LayoutInflater.from(this)
                .inflate(
                        new getIdStuff().getLayoutIdByName(this, "lzpayment_layoutroot_baseroot"), null
                );
        setContentView(viRoot);
		/*
		 * 数据注入
		 */
        keepData.getMyKind().putin(this, viRoot);
        // These must be stored before the background task starts, because onPostExecute reads the
        // root view back from keepData to build the interface.
        keepData.getMyKind().putInCallBack(this);
        // 設置為初始化界面
        new baseRoot_center().setFillSenceShow();
        //非同步取得所有基礎資料
        runBuildFaceAsyncTask(this.getIntent().getExtras());
    }

    @Override
    public void onBackPressed(){
        //判斷是否為最後頁
        if(nextRoot_privateTempData.getMyKind().getIsTheLastOne()) {
            new resultRoot_center().dealResultButtonClick(null, 0, baseRoot_totoleRecatData.RUSULTROOT_RUSULTBUTTON,null);
            nextRoot_privateTempData.getMyKind().clearIsTheLastOne();
        } else {
            //返回鍵處理
            int pd = new baseRoot_center().dealBackClick(
                    keepData.getMyKind().getRootView()
            );
            // dealBackClick returns 0 when there is no earlier page. Any other value means it
            // stepped back, and the next-content container is emptied of its views.
            if(pd==0) {
                //已经到了第一页，退出
                dwalResultById(1200, new String[] {"",
                        new getIdStuff().getStringByName(this, "LUNQIPAYMENT_STRING_RESULT_BACK")});
            } else {
                RelativeLayout rlAll = (RelativeLayout)new baseRoot_center().getContextViewNext();
                rlAll.removeAllViews();
            }
        }
    }


    private void runBuildFaceAsyncTask(Bundle inBundle) {
        // doInBackground only parses the Bundle into the singletons, off the UI thread.
        // onPostExecute then runs on the UI thread and touches the views there.
        new AsyncTask<Bundle, Integer, Integer>() {

            @Override
            protected void onPostExecute(Integer result) {
                switch (result.intValue()) {
                    case 1:
                        new baseRoot_center().setFillSenceShow();
                        //建立界面
                        new baseRoot_center().runBuildFace(
                                keepData.getMyKind().getRootView()
                        );
                        new baseRoot_center().setFillSenceHide();
                        break;
                    // Any result other than 1 ends the activity; the background step returns only
                    // 0 or 1. dwalResultById reads index 1 of {strout, ""}, so the caller receives
                    // result code 1600 with an empty SENTBACK_VALUENAME, and the text appears only
                    // in the toast.
                    default:
                        String strout = "數據不完整，請再次進入";
                        Toast.makeText(paymentMainActivity.this, strout, Toast.LENGTH_SHORT).show();
                        dwalResultById(1600, new String[] {strout, ""});
                        break;
                }
                System.gc();
            }

            @Override
            protected Integer doInBackground(Bundle... params) {
                //注入所有数据
                int cs = 0;
                if(getLqiDataByBundle(params[0])) {
                    cs = 1;
                }
                return cs;
            }
        }.execute(inBundle);
    }

    /**
     * Handles the isFam=true path. It requires eight keys and passes nine values to putAllValue in
     * that method's fixed order, so the "aoid" value lands in the appid slot. "orderId" is not
     * among the required keys, so a Bundle without it still succeeds and stores a null order id.
     */
    private boolean getDataByBundle(Bundle temp) {
        boolean pd = false;
        if(
                temp.containsKey("aoid") &&
                        temp.containsKey("tid") &&
                        temp.containsKey("p") &&
                        temp.containsKey("v_code") &&
                        temp.containsKey("sdk_url") &&
                        temp.containsKey("lang") &&
                        temp.containsKey("pw") &&
                        temp.containsKey("pw_url")
                ){
            privateData_atAll.getMyKind().putAllValue(
                    temp.getString("aoid"),  		//--aoid
                    temp.getString("orderId"), 		//--orderid
                    temp.getString("tid"), 	//--tid
                    temp.getString("p"), 	//--p
                    temp.getString("v_code"),
                    temp.getString("sdk_url"),
                    temp.getString("lang"),
                    temp.getString("pw"),
                    temp.getString("pw_url")
            );
            pd = true;
        }
        return pd;
    }

    @Override
    public void clickCallBack_Fun(int action, int father, int mother, Object Data) {
        // Data must be a String[]. It needs index 2 when action is 1000, otherwise index 1.
        dwalResultById(action, (String[])Data);
    }

    /**
     * Every exit path ends here, and the id becomes both the result code and SENTBACK_IDNAME. For
     * example, a back press on the first page sends 1200, with the localized back string at index
     * 1 as the message.
     */
    private void dwalResultById(int id, String[] value) {
        Bundle b = new Bundle();
        switch (id) {
            case 1000:
                b.putInt("SENTBACK_IDNAME", id);
                b.putString("SENTBACK_VALUENAME", value[2]);
                break;
            default:
                b.putInt("SENTBACK_IDNAME", id);
                b.putString("SENTBACK_VALUENAME", value[1]);
                break;
        }

        Intent intent=new Intent();
        intent.putExtras(b);
        setResult(id, intent);
        dealfinish();
    }

    private void dealfinish() {
        // Clears the shared data before finishing so a later launch starts empty. onDestroy runs
        // the privateData_atAll clear again and also empties dealLunplayData.
        nextRoot_privateTempData.getMyKind().clearAllTempData();
        privateData_atAll.getMyKind().clearAllInPutData();
        this.finish();
    }


    /**
     * Only the two known ids request an orientation. LAND requests sensor landscape only when the
     * current configuration is portrait, and an unknown id requests nothing. The id is stored in
     * privateData_atAll in every case, unknown ids included.
     */
    private void setOrientation(int id) {
        switch (id) {
            case storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_LAND:
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
        }
        privateData_atAll.getMyKind().putOrientationId(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogShow.mykind().loginfo("MainActivity", "onConfigurationChanged");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dealLunplayData.getMyKind().clearAll();

        privateData_atAll.getMyKind().clearAllInPutData();
    }

    /**
     * Chooses the launch mode from "isFam"; a missing key returns false. When isFam is false, six
     * keys are required: they fill dealLunplayData, and privateData_atAll receives fixed literal
     * strings in every slot except p (slot 3) and pw (slot 7), with "1" as the language. When
     * isFam is true, getDataByBundle parses the full key set.
     */
    private boolean getLqiDataByBundle(Bundle temp) {
        boolean pd = false;

        if(
                temp.containsKey("isFam")
                ) {
            if(!temp.getBoolean("isFam")) {
                if(
                        temp.containsKey("passport") &&
                                temp.containsKey("pw") &&
                                temp.containsKey("p") &&
                                temp.containsKey("gameCode") &&
                                temp.containsKey("serverCode") &&
                                temp.containsKey("siteCode")
                        ){
                    dealLunplayData.getMyKind().setInData(
                            temp.getString("passport"),
                            temp.getString("gameCode"),
                            temp.getString("serverCode"),
                            temp.getString("siteCode"),
                            temp.getString("pw"),
                            temp.getString("p")
                    );
                    //注入參數
                    String strpaw = temp.getString("pw");
                    privateData_atAll.getMyKind().putAllValue(
                            "appid",  		        //--appid
                            "aoid", 		        //--orderid
                            "tid", 	                //--tid
                            temp.getString("p"), 	//--p
                            "vcode",
                            "sdkurl",
                            "1",
                            strpaw,
                            "pwurl"
                    );
                    pd = true;
                }
            } else {
                pd = getDataByBundle(temp);
            }
        }
        return pd;
    }
}
