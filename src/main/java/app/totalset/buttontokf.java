/*
 * Image view, inflatable from layout XML, that starts KefuActivity when clicked, using the context
 * it was created with.
 */
package app.totalset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class buttontokf extends ImageView {
	Context context;

	public buttontokf(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClick(context);
	}

	void initClick(Context context) {
		this.context = context;
		this.setOnClickListener(new KefuClickListener(this));
	}

}
