/*
 * Text view that sizes its own text from its height on every measure pass. After the base measure
 * it reports the height to the keepData singleton. It then rebuilds the text so the first
 * character is small and the rest fill the view.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.keepData;

public class baseNumsTextView extends TextView {

	public baseNumsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public baseNumsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public baseNumsTextView(Context context) {
		super(context);
	}
	/**
	 * Runs the base measure first and then calls setText, so the spans are rebuilt from the
	 * current text each time the view is measured.
	 */
	@Override
    protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {   
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);   
        // Uses only the size part of the height spec, in pixels; a height of 100 gives the first
        // character 100/5 = 20 px (integer division) and the rest 100 px.
        int hight = View.MeasureSpec.getSize(heightMeasureSpec);  
        keepData temp = keepData.getMyKind();
        temp.putSizeNumsText(hight);
        CharSequence str = getText(); 
        int hight_l = hight/5;
        // Starts again from the plain toString() text, so spans from an earlier pass are dropped
        // and never pile up; empty text is set back with no spans.
        Spannable WordtoSpan = new SpannableString(str.toString());  
        // first character is drawn at a fifth of the height, the rest at full height
        if (str.length() > 0) {
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight_l),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight),1,str.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        }
        this.setText(WordtoSpan); 
    }  

}
