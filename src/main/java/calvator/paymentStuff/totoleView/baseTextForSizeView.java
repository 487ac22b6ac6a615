/*
 * Text view whose only added behaviour is that every constructor passes the view to the
 * facesizedeal singleton's setTextSizeFree right after the base TextView is built. Because of
 * this, all three inflation paths get their text size the same way.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.facesizedeal;

public class baseTextForSizeView extends TextView {

	public baseTextForSizeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
	}

	public baseTextForSizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
	}
	
	public baseTextForSizeView(Context context) {
		super(context);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
	}

}
