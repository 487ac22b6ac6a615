/*
 * Entry point for the payment-method screen and for reusing its layout as a result screen.
 * runBuildFace fills in the transaction and order labels, the amount, a grid of payment ways fed
 * by gridView_homeRoot_Adapter, and the send button. A grid click only records the chosen way in
 * homeRoot_TempData; dealAction's send case then reads and clears it, maps it to a payment type
 * and hands off to nextRoot_center. The result variants inflate the home layout into the next
 * container, hide the grid and show an animated tip instead.
 */
package calvator.paymentStuff.homeRoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.nextRoot.nextRoot_center;
import calvator.paymentStuff.totoleJob.getIdStuff;

public class homeRoot_center {

	public void runBuildFace(View vi, int type, int way) {
		homeRoot_controler calssTemp = new homeRoot_controler();
		calssTemp.setLabel(vi,
				"交易序號："+privateData_atAll.getMyKind().getTranId(),
				"訂單編號："+privateData_atAll.getMyKind().getOrderId());
		// Parsing through Integer drops leading zeros, e.g. "0150" shows as 150; a non-numeric
		// value throws NumberFormatException.
		calssTemp.setMoneyLabel(vi, String.valueOf((int) (Integer
				.valueOf(privateData_atAll.getMyKind().getMoneyValue()))));
		calssTemp.buildGridView(vi, new gridView_homeRoot_Adapter(
				baseRoot_totoleRecatData.TYPE_HOMEROOT_GRIDVIEW,
				homeRoot_viewPaperData.paymentWayName));
		calssTemp.buildFace(vi, type, way);
		calssTemp.isShowTheGirdView(vi, true);
	}

	public View gridView_getView(Context context, int way, Object obj) {
		return new homeRoot_controler().GridViewGetView(context, way, obj);
	}

	public void dealAction(View vi, int way, Object obj) {
		switch (way) {
		case baseRoot_totoleRecatData.TYPE_HOMEROOT_BUTTON_SENDONE:
			// Reading the grid type also resets it, so pressing send twice without a new grid
			// click maps 0 and passes -1 unless 0 is a listed way.
			new nextRoot_center().dealClick(vi,
					0,
					getTypeIdById(homeRoot_TempData.getmykind()
							.getGirdViewType()), 0, 0, 0, null);
			break;
		case baseRoot_totoleRecatData.TYPE_HOMEROOT_BUTTON_SENDONE_ONE:
			new baseRoot_center().greenPointAndViewPaperRun(1, 2, 2);
			break;
		default:
			break;
		}
	}

	public void dealGridViewClick(int type, int what, int arg1, int arg2,
			Object obj) {
		// Only type is kept; the other arguments are ignored.
		homeRoot_TempData.getmykind().puninGirdViewType(type);
	}

	/**
	 * Translates a home-screen payment way into the next screen's payment type; any unlisted id
	 * gives -1.
	 */
	private int getTypeIdById(int id) {
		int idd = -1;
		switch (id) {
		case homeRoot_viewPaperData.HOMEROOT_PAYMENTWAY_JOINCARD:
			idd = baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_INJOINCARD;
			break;
		case homeRoot_viewPaperData.HOMEROOT_PAYMENTWAY_YATAI:
			idd = baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YATAI;
			break;
		case homeRoot_viewPaperData.HOMEROOT_PAYMENTWAY_YUANCHUAN:
			idd = baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_YUANCHUAN;
			break;
		case homeRoot_viewPaperData.HOMEROOT_PAYMENTWAY_FAMILYMARK:
			idd = baseRoot_totoleRecatData.NEXTROOT_PAYMENTTYPE_QUANJIA;
			break;
		default:
			break;
		}
		return idd;
	}
	
	public View getResultRootView(Context context){//without bean of facesizedeal
		return LayoutInflater.from(context).inflate(new getIdStuff().getLayoutIdByName(context, "lzpayment_layoutroot_homeroot"), null);
	}
	
	/**
	 * Turns the home layout into a result view: fixed button text, grid hidden, tip label shown
	 * with margins and a slide-in.
	 */
	public void runFaceResultRootView(View vi,String labelOne,String labelTwo){
		homeRoot_controler temp=new homeRoot_controler();
		temp.setLabel(vi, labelOne, labelTwo);
		temp.setButtonOnButtom(vi,"返回遊戲");
		temp.isShowTheGirdView(vi, false);
		temp.setLabelForTip(vi, null);
		temp.setLabelForTipAmi(vi);
	}
	/**
	 * Same as buildResultFace plus a switch to the next view; buildResultFace only prepares the
	 * view without showing it.
	 */
	public void dealGoToResultClkick(View vi,String labelOne,String labelTwo){
		baseRoot_center baseRoottemp=new baseRoot_center();
		RelativeLayout viRoot=(RelativeLayout)baseRoottemp.getContextViewNext();
		View viFace=new homeRoot_controler().getResultRootView(vi.getContext());
		viRoot.addView(viFace);
		runFaceResultRootView(viFace, labelOne, labelTwo);
		baseRoottemp.goToNextView();
	}
	public void buildResultFace(View vi,String labelOne,String labelTwo){
		baseRoot_center baseRoottemp=new baseRoot_center();
		RelativeLayout viRoot=(RelativeLayout)baseRoottemp.getContextViewNext();
		View viFace=new homeRoot_controler().getResultRootView(vi.getContext());
		viRoot.addView(viFace);
		runFaceResultRootView(viFace, labelOne, labelTwo);
	}
	

}
