/*
 * Text view whose constructors take the text size from the facesizedeal singleton and then round
 * the corners of the background the layout gave it.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.facesizedeal;

public class baseTextView extends TextView {

	public baseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
		buildBackGound();
	}

	public baseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
		buildBackGound();
	}
	
	public baseTextView(Context context) {
		super(context);
		facesizedeal temp = facesizedeal.getmykind();
		temp.setTextSizeFree(this);
		buildBackGound();
	}
	/**
	 * Must run after super(...), because only then has the layout's background been applied; a
	 * null background is left alone, and a non-null one must be a GradientDrawable or the cast
	 * fails.
	 */
	private void buildBackGound(){
		if (getBackground() != null){
			GradientDrawable shape =  (GradientDrawable)getBackground(); 
			facesizedeal temp = facesizedeal.getmykind();
			// The radius is 5 × getDtr(); the array holds an x and a y radius for each of the four
			// corners, so all eight entries get the same value.
			float r = 5 * temp.getDtr();
			shape.setCornerRadii(new float[] { r, r, r, r,r,r,r,r});
			setBackgroundDrawable(shape);
		}
	}
}
