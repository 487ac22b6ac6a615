package calvator.paymentStuff.testFace;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import calvator.paymentStuff.httpstuff.LogShow;
import calvator.paymentStuff.nextRoot.nextRoot_privateData;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

public class testresource {
	/**
	 * The constructor is package-private, so only classes in this package can create an instance.
	 */
	testresource() {
		
	}
	
	/**
	 * Checks each string resource key in turn and returns true only if every key yields non-empty
	 * text. Some keys appear more than once, so each repeat is looked up and counted again. A
	 * passing key writes one "testString" log line with its id and text.
	 */
	public boolean testString() {	
		// keepData.getMyKind() must already have a context when this runs. Every lookup below
		// calls getContext() on it again.
		getIdStuff getid = new getIdStuff();
		
		boolean allPass = true;
		// Each key is looked up twice, once for its id and once for its text, and the pair goes to
		// testStringItem. The id call and the text call must use the same key, or the log line
		// pairs an id with another key's text.
		int stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_confirm_title");
 		String strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_confirm_title");
		// Once any check fails, the && stops calling testStringItem for every later key, so only
		// keys up to the first failure are logged. The lookups on the two lines above each check
		// still run for every key, and the method still returns false.
		allPass = allPass && testStringItem(stringId,strr);
		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_processing");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_processing");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_download");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_download");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_msp");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_msp");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_alipay");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_alipay");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_download_fail");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_download_fail");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_redo");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_redo");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_msp");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_msp");
 		allPass = allPass && testStringItem(stringId,strr);
 		
		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_alipay");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_alipay");
 		allPass = allPass && testStringItem(stringId,strr);

 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_BACK");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_BACK");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_JOINCORD");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_JOINCORD");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_TIPSWORD_SENTBACKMSG");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_TIPSWORD_SENTBACKMSG");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		// This reads index 2 of nextRoot_privateData.payMentName. Together with the later reads of
 		// indices 0, 1, 3 and 4, the array must hold at least five entries, or this method throws
 		// ArrayIndexOutOfBoundsException.
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[0]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[0]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		// This key was already checked a few lines above. It is looked up again here, and its
 		// result counts toward allPass once more.
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[1]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[1]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[3]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[3]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2]);
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_YANZHENGMA");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_YANZHENGMA");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_PICERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_PICERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_FILEERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_FILEERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE1");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE1");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE2");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE2");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_SDERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_SDERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_ORDERIDERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_ORDERIDERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOK");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOK");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKBUTERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKBUTERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR2");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR2");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORINFO");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORINFO");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORJSON");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORJSON");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORNOINFO");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORNOINFO");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYIDERROR");
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYIDERROR");
 		allPass = allPass && testStringItem(stringId,strr);
 		
 		stringId = getid.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[4]);
 		strr = getid.getStringByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[4]);
 		allPass = allPass && testStringItem(stringId,strr);
 		 		
		return allPass;
	}
	
	/**
	 * A key passes only when its looked-up text is non-null and has at least one character. The id
	 * is logged but never checked, so a key with text passes whatever id was returned. An empty
	 * string fails just as null does.
	 */
	private boolean testStringItem(int stringId,String str){
		boolean testP = false;
		if ((str !=null) &&( str.length() > 0)) {
		    LogShow.mykind().loginfo("testString", "id = " + stringId + ";str = " + str);
		    testP = true;
		} 
		return testP;
	}
	
	public boolean testDrawable() {
		return false;
	}
	
	/**
	 * Returns true only for a non-null drawable. It logs under the "testDrawable" tag.
	 */
	private boolean testDrawableItem(int id,Drawable pic ) {
		boolean testP = false;
		if (pic !=null) {
		    // The cast assumes every non-null drawable passed here is a BitmapDrawable. Any other
		    // Drawable subclass throws ClassCastException instead of returning false. A null
		    // drawable skips the cast and returns false.
		    BitmapDrawable bd = (BitmapDrawable) pic;
		    Bitmap bm = bd.getBitmap();
		    int weight = bm.getWidth();
		    int height = bm.getHeight();
		    // Only a non-null drawable is logged, with its bitmap's width and height, for example
		    // 48*48. The check passes on any size, zero included.
		    LogShow.mykind().loginfo("testDrawable", "id = " + id + ";weight * height" + weight + "*" + height);
		    testP = true;
		} 
		return testP;
	}
	
	public boolean testView() {
		return false;
	}
	
	/**
	 * Returns true only for a non-null view.
	 */
	private boolean testViewItem(int id,View vi ) {
		boolean testP = false;
		if (vi !=null) {
		    // Passing a view changes its state: the view is hidden but keeps its place in the
		    // layout, because INVISIBLE, unlike GONE, still takes up space. A null view leaves
		    // nothing changed and returns false.
		    vi.setVisibility(View.INVISIBLE);
		    testP = true;
		} 
		return testP;
	}
	

}
