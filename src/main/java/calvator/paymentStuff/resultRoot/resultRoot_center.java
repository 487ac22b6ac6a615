/*
 * Builds the payment result screen and, when its result button is pressed, turns the stored
 * payment way and HTTP response into a three-slot array of code, message and detail for the
 * registered callback. buildFace fills a view through homeRoot_controler. dealResultButtonClick
 * runs buildResultAndReturn on a worker thread and hands the array to the keepData callback on the
 * UI thread. Codes are 1000 for a non-blank response, 1100 for errors or missing data, 1300 and
 * 1400 for two specific ways, and 1500 for a JSON parse failure. All state comes from the
 * singletons privateData_atAll, nextRoot_privateTempData and keepData, not from fields.
 */
package calvator.paymentStuff.resultRoot;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.homeRoot.homeRoot_controler;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.nextRoot.nextRoot_privateTempData;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

import org.json.JSONException;
import org.json.JSONObject;

public class resultRoot_center {

	/**
	 * Fills the view returned by homeRoot_controler in place. The button text is looked up by
	 * resource name with the context held in keepData, not with the context argument.
	 */
	public View buildFace(Context context,String labelOne,String labelTwo,String money){
		
		homeRoot_controler temp = new homeRoot_controler();
		
		View vi = temp.getResultRootView(context);
		
			/**
			 * set the two label string;
			 */
			temp.setLabel(vi, labelOne, labelTwo);
					
			/**
			 * set the text of the bottom button;
			 */
			String strtemp = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_BACKTOGAME");
			temp.setButtonOnButtom(vi,strtemp);
				
			/**
			 * turn off the grid view;
			 */
			temp.isShowTheGirdView(vi, false);
			
			/**
			 * set the label for the tip words;
			 */
			temp.setLabelForTip(vi,null);
			temp.setLabelForTipAmi(vi);
			
			temp.setMoneyLabel(vi,money);
			
			// RUSULTROOT_RUSULTBUTTON passed here is the same constant dealResultButtonClick
			// switches on.
			temp.setButton(vi, baseRoot_totoleRecatData.RUSULTROOT_BASEDATA, baseRoot_totoleRecatData.RUSULTROOT_RUSULTBUTTON);
		
		return vi;
	}
	
	/**
	 * Only a way equal to RUSULTROOT_RUSULTBUTTON does anything; type and obj are not read.
	 */
	public void dealResultButtonClick(View vi,int type,int way,Object obj){

			switch(way){
			
				case baseRoot_totoleRecatData.RUSULTROOT_RUSULTBUTTON:
					
					new AsyncTask<String, Integer, String[]>(){
						
						@Override
						protected String[] doInBackground(String... params){
							
							return buildResultAndReturn();
						}
							
						@Override
						protected void onPostExecute(String[] str){
							
							// str[0] holds the code as text, such as "1100", so the toast shows
							// the code, and Integer.valueOf turns it back into the int passed
							// first to the callback.
							Toast.makeText(keepData.getMyKind().getContext(), str[0], Toast.LENGTH_SHORT).show();
							keepData.getMyKind().getCallBack().clickCallBack_Fun(Integer.valueOf(str[0]),0,0,str);
							
						}
					}.execute();
					
					break;
				
				default:
					break;
				
			}
	}
	
	/**
	 * The way string picks the result: m_JoinCard, m_MobileFET and m_Alipay read the HTTP response
	 * through returnStringValue, and any unlisted or null way gives 1100. For example, m_Fami
	 * yields {"1400", RESULT_SHOW text, "GET_HTTP_RESULT_DATA_ISNULL"}.
	 */
	public String[] buildResultAndReturn(){
	
		String str = privateData_atAll.getMyKind().getPW();
		
		String[] strary = new String[3];
		
		if(str != null){
			
			if(str.equals("m_JoinCard")){
				
				returnStringValue(strary);
				
			}else if(str.equals("m_Fami")){

				/**
				 *for show the result page;
				 */
				getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1400);
				
			}else if(str.equals("m_MobileAPT")){
				
				/**
				 *for show the info of the msg;
				 */
				getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1300);
				
			}else if(str.equals("m_MobileFET")){
				
				returnStringValue(strary);
				
			}else if(str.equals("m_Alipay")){

				returnStringValue(strary);
				
			}else{
				
				getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1100);
				
			}
				
		}else{
			
			getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1100);
		}
		
		return strary;
		
	}
	
	/**
	 * Writes the code, the message found by resource name, and value into slots 0 to 2, so str
	 * needs at least three slots. An id outside 1000, 1100, 1300, 1400 and 1500 leaves str
	 * unchanged.
	 */
	private void getStringResult(String[] str,String value,int id){
		
		switch(id){
	
		case 1100:
			str[0] = String.valueOf(1100);
			str[1] = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_ERROR");
			str[2] = value;
			break;
		
		case 1400:
			str[0] = String.valueOf(1400);
			str[1] = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_SHOW");
			str[2] = value;
			break;
			
		case 1300:
			str[0] = String.valueOf(1300);
			str[1] = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_SHOULDCHECK");
			str[2] = value;
			break;
	
		case 1500:
			str[0] = String.valueOf(1500);
			str[1] = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_HTTP_JSON_ERROR");
			str[2] = value;
			break;
			
		case 1000:
			str[0] = String.valueOf(1000);
			str[1] = new getIdStuff().getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULTE_OK");
			str[2] = value;
			break;
			
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private boolean getJsonErrorDeal(String[] str,String taget){
		
		boolean result = false;
		
		if(!taget.equals("GET_HTTP_RESULT_DATA_ISNULL")){
			
			try {
						
				JSONObject objthrough = new JSONObject(taget);
				
				result = true;
				
			} catch (JSONException e) {
						
				getStringResult(str,"GET_HTTP_RESULT_DATA_ISNULL",1500);
				
				e.printStackTrace();						
			}
		}
					
		return result;
	}
	
	/**
	 * Returns true only for a non-blank response string, which becomes slot 2 under code 1000. A
	 * null or blank string, or no HTTP result at all (isHashMapOk false), gives 1100.
	 */
	private boolean returnStringValue(String[] strary){
		
		boolean result = false;
		
		if(nextRoot_privateTempData.getMyKind().isHashMapOk()){
			
			String strtemp = nextRoot_privateTempData.getMyKind().getHttpValueString();
			
			if(strtemp != null && strtemp.trim().length() > 0){
				
				getStringResult(strary,strtemp,1000);
				
				getJsonErrorDeal(strary,"GET_HTTP_RESULT_DATA_ISNULL");
				result = true;
			}else{
				getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1100);
			}
		}else{
			getStringResult(strary,"GET_HTTP_RESULT_DATA_ISNULL",1100);
		}
		
		return result;
	}
	
}
