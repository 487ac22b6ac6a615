/*
 * Text view used as a button. Each constructor applies the shared text size and then builds a
 * two-layer background from two drawable resources looked up by name. Both layers get rounded
 * corners, and the second layer stops short of the bottom so the first shows as a strip beneath
 * it.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;

public class bottomButTextView extends TextView {
	public bottomButTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		facesizedeal ctemp = facesizedeal.getmykind();
		ctemp.setTextSizeFree(this);
		buildBackGoundByLayout_Arry();
	}

	public bottomButTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		facesizedeal ctemp = facesizedeal.getmykind();
		ctemp.setTextSizeFree(this);
		buildBackGoundByLayout_Arry();
	}
	
	public bottomButTextView(Context context) {
		super(context);
		facesizedeal ctemp = facesizedeal.getmykind();
		ctemp.setTextSizeFree(this);
		buildBackGoundByLayout_Arry();
	}

	private void buildBackGound(){
		StateListDrawable background =
		    (StateListDrawable)getBackground();
	}
	/**
	 * Resource ids are resolved by name at runtime through getIdStuff, and both drawables must be
	 * GradientDrawables for the casts to work.
	 */
	private void buildBackGoundByLayout_Arry(){
		Drawable drawable_under = getContext().getResources().getDrawable(
				new getIdStuff().getDrawableIdByName(getContext(),"lzpayment_mainroot_home_textbuttonback"));
		Drawable drawable_topr= getContext().getResources().getDrawable(
				new getIdStuff().getDrawableIdByName(getContext(),"lzpayment_mainroot_home_textbuttonback_top"));
		float rd = 8 * facesizedeal.getmykind().getDtr();
		GradientDrawable shape = ((GradientDrawable)drawable_topr);
		shape.setCornerRadius(rd);
		GradientDrawable shapeunder = ((GradientDrawable)drawable_under);
		shapeunder.setCornerRadius(rd);
		// Index 0 (the _top drawable) is drawn first and index 1 over it; the bottom inset of 3 ×
		// getDtr() on layer 1 leaves a band of layer 0 showing. For example, a getDtr() of 2 gives
		// a radius of 16 and a 6 px band.
		LayerDrawable layerDrawable =new LayerDrawable(new Drawable[]{drawable_topr,drawable_under});
		layerDrawable.setLayerInset(1, 0, 0, 0, (int)(3 * facesizedeal.getmykind().getDtr()));
		setBackgroundDrawable(layerDrawable);
	}
}
