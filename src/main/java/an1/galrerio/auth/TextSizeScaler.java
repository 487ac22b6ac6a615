/*
 * Lazily created singleton that enlarges a TextView's text based on the scale that ScreenScaler
 * reports.
 */
package an1.galrerio.auth;

import app.totalset.ScreenScaler;

import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeScaler extends ScreenScaler
{
	private static TextSizeScaler instance = null;
	private TextSizeScaler()
	{
		
	}

	public static TextSizeScaler getInstance()
	{
		if (instance == null)
		{
			instance = new TextSizeScaler();
		}
		return instance;	
	}
	
	
	public float scaleTextSize(float oldSize)
	{
		// The scale is capped at 1.2, then the size is multiplied by it and by a further 1.2. For
		// example, at scale 1.5 a 20px text becomes 20 × 1.2 × 1.2 = 28.8px; at scale 1.0 it
		// becomes 24px.
		float scale = this.getScale() >= 1.2f ? 1.2f : this.getScale();
		oldSize = oldSize * scale * 1.2f;
		return oldSize;
	}
	
	@Override
	public void setTextScale(TextView view)
	{
		if (view == null)
		{
			return;
		}
		// getTextSize returns pixels, so the new size is set in px to keep the units the same.
		// Each call scales the current size again, so repeated calls compound.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleTextSize(view.getTextSize()));
	}

}
