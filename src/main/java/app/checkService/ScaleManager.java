/*
 * Holds one process-wide scale factor, derived from the screen size against a 1280x760 base, and
 * applies it to text sizes and layout widths. setScreenSize should run before any scaling, since
 * the factor stays 1.0 until then. All state is static, so the singleton only gives access to it.
 */
package app.checkService;

import android.util.TypedValue;
import android.widget.TextView;

import app.totalset.Logger;

public class ScaleManager {
	
	private static float baseWidth = 1280;
	private static float baseHeight = 760;
	// baseWidth/baseHeight
	private static float baseRatio = baseWidth/baseHeight;
	
	private static float screenWidth = 480;
	private static float screenHeight = 800;
	private static float refWidth = 480;
	
	private static float scale = 1.0f;
	
	private static ScaleManager instance = null;
	
	private ScaleManager() {}
	
	public static ScaleManager getInstance()
	{
		if (instance == null)
		{
			instance = new ScaleManager();
		}
		return instance;
	}
	
	public void setScreenSize(float width, float height)
	{
		screenWidth = width;
		screenHeight = height;
		
		Logger.getInstance().log("totlejob", "weight = " + screenWidth + "height = " + screenHeight);
				
		float screenRatio = screenWidth/screenHeight;
		
		// A screen wider than the base ratio is fitted by height, otherwise by width. For example,
		// 1920x1080 has ratio 1.78 > 1.68, so scale = 1080/760 ≈ 1.42, while 480x800 gives
		// 480/1280 = 0.375.
		if (screenRatio > baseRatio) {
			// device ,fix dtr by height 
			scale = screenHeight/baseHeight;
		}
		else
		{
			// device ,fix dtr by width
			scale = screenWidth/baseWidth;
		}
		
		Logger.getInstance().log("totlejob", "dtr = " + scale);
	}
	
	public void scaleText(TextView v)
	{
		// getTextSize is in pixels, so the result is set back in pixels to avoid a second density
		// conversion.
		float textSize = v.getTextSize();
		textSize = textSize * scale;
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	public int[] scaleSize(int width, int w, int h)
	{
		int x = (int)Math.floor(width*scale);
		// Rounds down to a multiple of w, so the integer division below is exact and the height
		// keeps the w:h ratio.
		int wei = x - x%w;
		int heig = wei/w*h;
		Logger.getInstance().log("facesizedeal", "wei = " + wei + "height = " + heig);
		return new int[] {wei, heig}; 
	}
	
	public float getScale()
	{
		return scale;
	}
}
