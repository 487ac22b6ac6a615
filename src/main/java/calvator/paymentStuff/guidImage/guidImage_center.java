/*
 * Builds the guide-image screen and routes its clicks. dealChangeClick switches on way: the
 * go-last and go-next cases ask a new guidImage_controler to slide the current context view to the
 * previous or next picture, the send-back case hands the click to the result screen's button
 * handler, and other values are ignored.
 */
package calvator.paymentStuff.guidImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.resultRoot.resultRoot_center;
import calvator.paymentStuff.totoleJob.getIdStuff;

public class guidImage_center {

	public void dealChangeClick(View vi, int way, int what, int arg1, int arg2,
			Object obj) {
		switch (way) {
		case baseRoot_totoleRecatData.GUIDIMAGE_VIEWCLICK_GOLAST:
			new guidImage_controler().dealClickShowImageView(
					new baseRoot_center().getContextViewNow(), true);
			break;
		case baseRoot_totoleRecatData.GUIDIMAGE_VIEWCLICK_GONEXT:
			new guidImage_controler().dealClickShowImageView(
					new baseRoot_center().getContextViewNow(), false);
			break;
		case baseRoot_totoleRecatData.GUIDIMAGE_VIEWCLICK_SANDBACK:
			new resultRoot_center().dealResultButtonClick(vi, 0,
					baseRoot_totoleRecatData.RUSULTROOT_RUSULTBUTTON, null);
			break;
		default:
			break;
		}
	}

	public void runFace(View vi) {
		new guidImage_controler().buildFace(vi);
	}

	public View getguidImageRoot(Context context, RelativeLayout root) {
		View vi = LayoutInflater.from(context).inflate(
				new getIdStuff().getLayoutIdByName(context,
						"lzpayment_layoutroot_guidimage"), null);
		// With a root given, the inflated layout is added to it and the root is returned instead,
		// so callers get the container either way.
		if (root != null) {
			root.addView(vi);
			vi = root;
		}
		return vi;
	}
}
