/*
 * Thread that starts an activity for the action packageName + ".MyBroadcast", passing the current
 * order id and item code as extras.
 */
package an1.payfor_googlev3_test;

import android.content.Intent;
import android.util.Log;

class OrderBroadcastThread extends Thread{
	
	private  final PayForAct_googlev3 activity;
	
	OrderBroadcastThread(PayForAct_googlev3 activity){
	 	  this.activity = activity;
	 }
	 
	 /**
	  * extraData and itemCode are read when the thread runs, not when it is created.
	  */
	 public void run(){
		  Intent intent = new Intent(activity.packageName+".MyBroadcast");
		    intent.putExtra("orderid",activity.extraData);
		    intent.putExtra("itemCode",activity.itemCode);
		    activity.startActivity(intent); 
		    Log.e("orderid",activity.extraData+",itemCode:"+activity.itemCode);
	 }
}
