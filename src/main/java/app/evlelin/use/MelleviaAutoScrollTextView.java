/*
 * Draws its own text, without TextView's own drawing, at an x position that moves left by speed
 * pixels per frame while running. The position wraps back once it has travelled twice the text
 * width. init must run before the first draw, because it captures the text, the paint and all
 * positions, and paint is null until then. onDraw keeps invalidating while running, so stopScroll
 * ends the animation on the next frame. The position and running flag survive a save and restore
 * through SavedState.
 */
package app.evlelin.use;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义实现文字滚动的TextView，可以无限循环滚动直至调用 stopScroll()。
 * 
 */
public class MelleviaAutoScrollTextView extends TextView
{
	public static final String TAG = MelleviaAutoScrollTextView.class.getSimpleName(); // 日志标记
	
	private float initialX = 0.0f; 			// 文本宽度，也是滚动的起点
	private float startOffset = 0.0f;		// 起始位置偏移量
	private float currentX = 0.0f;			// 当前滚动位置
	private float baseY = 0.0f;				// Y距离
	private float endX = 0.0f;				// 绘制时的基准X坐标
	private float loopWidth = 0.0f;			// 超过此值后重新开始滚动
	
	public boolean running = false;			// 是否循环
	private Paint paint = null;		// 画笔对象
	private CharSequence text = "";	// 文本字符串
	private float speed = 0.5f;		// 滚动速度
	private int textColor = 0xFFFF1493; // 字体颜色
	
	public MelleviaAutoScrollTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public MelleviaAutoScrollTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * 开始进行循环滚动。
	 */
	public void startScroll()
	{
		running = true;
		invalidate();
	}
	
	/**
	 * 初始化：主要包含布局参数的计算、初始显示等。
	 * @param offset 文字滚动~起始位置的偏移量。
	 */
	public void init(float offset)
	{
		text = super.getText();
		paint = super.getPaint();
		text = getText().toString();
		initialX = paint.measureText(text.toString());
		startOffset = offset;
		currentX = initialX;
		// With offset 20 and a text width of 100, drawing starts at x = 120 - 100 = 20. Once
		// currentX passes 220, x has reached -100, so the text has fully left the view, and it
		// jumps back to 20.
		endX = startOffset + initialX;
		loopWidth = startOffset + initialX * 2;
		// Puts the baseline one text size below the top padding, so the glyphs sit just inside it.
		baseY = getTextSize() + getPaddingTop();
		paint.setColor(textColor); 
	}
	
	/**
	 * 停止滚动。
	 */
	public void stopScroll()
	{
		running = false;
		invalidate();
	}
	
	/**
	 * 获得当前滚动速度。
	 * @return 速度值。
	 */
	public float getSpeed()
	{
		return speed;
	}
	
	/**
	 * 获得滚动时的字体颜色。
	 * @return 颜色值。
	 */
	public int getTextColor()
	{
		return textColor;
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.drawText(text, 0, text.length(), endX - currentX, baseY, paint);
		
		if (!running) // not started yet
			return;
		
		// At speed 0.5, 200 pixels of travel take 400 frames.
		currentX += speed;
		if(currentX > loopWidth)
		{
			currentX = initialX;
		}
		invalidate();
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		// States not built by onSaveInstanceState here go straight to TextView.
		if (!(state instanceof SavedState))
		{
			super.onRestoreInstanceState(state);
		}
		else
		{
			SavedState ss = (SavedState) state;
			super.onRestoreInstanceState(ss.getSuperState());
			// Only the position and running flag are restored; widths and paint come from init.
			currentX = ss.offset;
			running = ss.running;
		}
	}
	
	@Override
	public Parcelable onSaveInstanceState()
	{
		Parcelable parcelable = super.onSaveInstanceState();
		SavedState ss = new SavedState(parcelable);
		ss.offset = currentX;
		ss.running = running;
		return ss;
	}
	
	/**
	 * 设置滚动速度。
	 * @param newSpeed 新的速度值。
	 */
	public void setSpeed(float newSpeed)
	{
		speed = newSpeed;
	}
	
	/**
	 * 设置字体颜色。
	 * @param color 新的字体颜色。
	 */
	@Override
	public void setTextColor(int color)
	{
		// Only stores the color; it reaches the paint on the next init call, and TextView's own
		// color is left unchanged.
		textColor = color;
	}
	
	public static class SavedState extends BaseSavedState
	{
		public boolean running = false;
		public float offset = 0.0f;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		SavedState(Parcel in)
		{
			super(in);
			// 读取保存时写入的布尔数组
			boolean[] barray = in.createBooleanArray();
			if(barray != null && barray.length > 0)
				running = (barray[0] == true);
			offset = in.readFloat();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			// The order must match the Parcel constructor: the boolean array first, then the
			// float.
			out.writeBooleanArray(new boolean[] { running });
			out.writeFloat(offset);
		}

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}
}
