package app.miderel;

import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.totalset.ScreenScaler;

public class LpChangePanel extends BasePage
{
	//兑换按钮
	ImageButton exchangeButton = null;
	//try pay button
	TextView tryPayButton = null;
	public LpChangePanel(Context context, View view)
	{
		super(context, view);
	}

	final void dispatchClick(int clickType, String buttonName, View view)
	{
		if (getCallback() != null)
		{
			getCallback().onResult(clickType, buttonName, view);
		}
	}
	
	/**
	 *  此方法用于设置界面的圆角和边框配色
	 * @param view 需要设置圆角和配色的控件
	 * @param roundDegree 圆角半径
	 * @param thickness 框的厚度
	 * @param borderColor 框的配色
	 * @param type 类型：true -> 四面都为圆角；false -> 上面为直角，下面为圆角。
	 */
	private void setRoundedBackground(View view, int roundDegree, int thickness, int borderColor, boolean type)
	{
		GradientDrawable panelBackground = (GradientDrawable) view.getBackground();
		float radius = roundDegree * ScreenScaler.getInstance().getScale();
		if (!type)
		{
			float[] radii = new float[]
			{ 0, 0, 0, 0, radius, radius, radius, radius };
			panelBackground.setCornerRadii(radii);
		}
		else
		{
			panelBackground.setCornerRadius(radius);
		}
		panelBackground.setStroke(
				(int) (thickness * ScreenScaler.getInstance().getScale()), 
				borderColor);
		view.setBackgroundDrawable(panelBackground);
	}
	
	private void applyTextStyle(TextView textView)
	{
		ScreenScaler.getInstance().setTextScale(textView);
	}
  /**
   * 绑定点击事件
   * @param view
   */
	private void bindButtons(View view)
	{
		//兑换按钮
		exchangeButton = (ImageButton)view.findViewById(R.id.an1_lpchang_duihuannow) ;
		exchangeButton.setOnClickListener(new LpExchangeClickListener(this));
		exchangeButton.setImageResource(R.drawable.an1_lp_changeright);
		exchangeButton.setEnabled(false);
		
		//try pay
		bindTryPayButton(view);
		
		View button = view.findViewById(R.id.an1_lpchang_paynow);
		button.setOnClickListener(new LpPayClickListener(this));
		button.setEnabled(false);
		
		button = view.findViewById(R.id.an1_lpchang_webmoremsg);
		button.setOnClickListener(new LpMoreMsgClickListener(this));
		button.setEnabled(false);
		
		
		button = view.findViewById(R.id.an1_lpchang_webbili);
		button.setOnClickListener(new LpBiliClickListener(this));
		button.setEnabled(true);
		
		button = view.findViewById(R.id.an1_mytitlebut);
		button.setOnClickListener(new LpTitleClickListener(this));
		button.setEnabled(true);
		
		button = view.findViewById(R.id.an1_mytitlebut_service);
		button.setOnClickListener(new LpServiceClickListener(this));
		button.setEnabled(false);
	}

	/**
	 * 设置界面
	 * @param view
	 */
	private void bindTexts(View view)
	{
		//設置圆角
		View textPanel = view.findViewById(R.id.an1_lpchang_msgtext_bg);
		setRoundedBackground(textPanel, 20, 6, Color.parseColor("#03a0db"), false);

		//设置圆角
		textPanel = view.findViewById(R.id.an1_lpchang_msgarea_bg);
		setRoundedBackground(textPanel, 10, 6, Color.parseColor("#bfbebc"), true);

		//設置圆角
		textPanel = view.findViewById(R.id.an1_lpchang_trypaybut);
		setRoundedBackground(textPanel, 10, 6, Color.parseColor("#bfbebc"), true);
		

		TextView textView = (TextView)view.findViewById(R.id.an1_lpchang_msgtext) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_msgyuer) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_lpservicetile) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_lpservicemsg) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_titlemsg) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_msgtext_title) ;
		applyTextStyle(textView) ;
		
		textView = (TextView)view.findViewById(R.id.an1_lpchang_msgyuer_title) ;
		applyTextStyle(textView) ;
		
		//trypaybut
		textView = (TextView)view.findViewById(R.id.an1_lpchang_trypaybut) ;
		applyTextStyle(textView) ;
	}

	private void bindTryPayButton(View view)
	{
		tryPayButton = (TextView)view.findViewById(R.id.an1_lpchang_trypaybut) ;
		tryPayButton.setOnClickListener(new LpTryPayClickListener(this));
		exchangeButton.setEnabled(false);
	}
	/**
	 * 刷新界面
	 */
	public void refresh()
	{
		bind(getView());
	}

	/**
	 * 设置服务栏的文字
	 * @param index
	 * @param text
	 */
	public void setServiceText(int index, String text)
	{
		View view = getView();
		switch (index)
		{
			case 0://设置服务标题栏目
				TextView textView = (TextView) view.findViewById(R.id.an1_lpchang_lpservicetile);
				textView.setText(text);
				
				break;
			case 1://设置服务说明栏目
				textView = (TextView) view.findViewById(R.id.an1_lpchang_lpservicemsg);
				textView.setText(text);
				break;
		}
	}

	public void bind(View view)
	{
		bindButtons(view);
		bindTexts(view);
	}
  /**
   * 设置标题文字
   * @param title
   */
	public void setTitle(String title)
	{
		TextView textView = (TextView) getView().findViewById(R.id.an1_lpchang_titlemsg);
		textView.setText(title);
	}

  /**
   * 刷新余额
   */
	public void refreshBalance()
	{
		String username = UserInfo.getInstance().getUserId();

		String points = "" + UserInfo.getInstance().getRemainingPoints();
		View view = getView();
		TextView textView = (TextView) view.findViewById(R.id.an1_lpchang_msgtext);
		textView.setText(username);

		textView = (TextView) view.findViewById(R.id.an1_lpchang_msgyuer);
		textView.setText(points);
	}
	
	public void setTryPayText(String text)
	{
		if(tryPayButton !=null)
		{
			tryPayButton.setText(text);
		}
	}
	
	public void enableButtons()
	{
		exchangeButton.setEnabled(true);
		tryPayButton.setEnabled(true);
		View view = getView();
		View button = view.findViewById(R.id.an1_lpchang_paynow);
		button.setEnabled(true);
		
		button = view.findViewById(R.id.an1_lpchang_webmoremsg);
		button.setEnabled(true);
		
		button = view.findViewById(R.id.an1_mytitlebut_service);
		button.setEnabled(true);
	}
	
	public void disableButtons()
	{
		exchangeButton.setEnabled(false);
		tryPayButton.setEnabled(false);
		View view = getView();
		View button = view.findViewById(R.id.an1_lpchang_paynow);
		button.setEnabled(false);
		
		button = view.findViewById(R.id.an1_lpchang_webmoremsg);
		button.setEnabled(false);
		
		button = view.findViewById(R.id.an1_mytitlebut_service);
		button.setEnabled(false);
	}
}
