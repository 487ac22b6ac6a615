/*
 * Computes one static scale factor from the screen size and applies it to text and pixel values;
 * the base sizes and the aspect threshold are fixed at class load from the landscape setting, and
 * scale stays 1 until setScreenSize runs.
 */
package app.totalset;

import an1.mellevia.outPutSetting.melleviaSDKBaseSetting;

import android.util.TypedValue;
import android.widget.TextView;

public class ScreenScaler {

	private static float landscapeBase = melleviaSDKBaseSetting.getIsLandscape() ? 800
			: 480;
	private static float portraitBase = melleviaSDKBaseSetting.getIsLandscape() ? 480
			: 800;
	private static float aspectRatio = melleviaSDKBaseSetting.getIsLandscape() ? Float
			.valueOf(800) / 480 : Float.valueOf(480) / 800;

	private static float designWidth = 480;

	private static float designHeight = 800;

	private static float scale = 1;

	private static ScreenScaler instance = null;

	public static ScreenScaler getInstance() {
		if (instance == null)
			instance = new ScreenScaler();
		return instance;
	}

	/**
	 * Returns target when it differs from value, otherwise fallback; setScreenSize uses it to pick
	 * whichever side was not chosen as designWidth.
	 */
	private float pickAlternate(float value, float target, float fallback) {
		return (value != target) ? target : fallback;
	}

	public void setScreenSize(float width, float height) {
		designWidth = melleviaSDKBaseSetting.getIsLandscape() ? Math.max(width, height)
				: Math.min(width, height);
		designHeight = pickAlternate(designWidth, width, height);
		Logger.getInstance().log("totlejob",
				"weight = " + designWidth + "height = " + designHeight);
		// Compares the raw width/height ratio: in portrait, 720x1280 gives 0.5625, which is not
		// above 0.6, so scale = 1280/800 = 1.6.
		if((width / height) > aspectRatio){
			scale = designWidth / landscapeBase;
		}else{
			scale = designHeight / portraitBase;
		}
		Logger.getInstance().log("totlejob", "dtr = " + scale);
	}

	public void setTextScale(TextView textView) {
		float size = textView.getTextSize();

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, computeScaledTextSize(size));
	}

	public int[] scaleFaceSize(int px) {
		int nwei = (int) Math.floor(px * scale);
		// Rounds down to a multiple of 5 and sets height to 3/5 of it: px 101 at scale 1.6 gives
		// 161, then 160 and 96.
		nwei -= (nwei - 0) % 5;
		int nhei = nwei / 5 * 3;
		int res[] = { nwei, nhei };
		Logger.getInstance().log("facesizedeal",
				"wei = " + nwei + "height = " + nhei);
		return res;
	}

	public int[] scaleFaceSizeBy(int px, int wei, int hei) {
		int nwei = (int) Math.floor(px * scale);
		// wei must not be zero, since it is used as a divisor.
		nwei -= (nwei - 0) % wei;
		int nhei = nwei / wei * hei;
		int res[] = { nwei, nhei };
		Logger.getInstance().log("facesizedeal",
				"wei = " + nwei + "height = " + nhei);
		return res;
	}

	public int[] scaleIntArray(String sizes) {
		// Only the whole string is trimmed, so entries need no spaces after commas; "10,20" at
		// scale 1.5 gives {15, 30}.
		String lines[] = sizes.trim().split(",");

		int intA[] = new int[lines.length];

		for (int i = 0; i < lines.length; ++i) {
			intA[i] = (int) (scale * Integer.valueOf(lines[i]));
			Logger.getInstance().log("totlejob", "int[" + i + "] = " + intA[i]);
		}

		return intA;
	}

	public float getScale() {
		return scale;
	}

	public float computeScaledTextSize(float size) {
		// Caps the factor at 1.2, so size 20 gives 24 at scale 1.6 but 16 at 0.8; scaleTextView
		// instead applies the uncapped scale.
		float mScale = scale >= 1.2f ? 1.2f : scale;
		float newSize= size * mScale;
		Logger.getInstance().log(
				"facesizedeal", "size = " + size + "newSize = " + newSize);
		return newSize;
	}

	public void scaleTextView(TextView textView) {
		float size = textView.getTextSize();

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * size);
	}

}
