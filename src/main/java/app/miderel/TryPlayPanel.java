package app.miderel;

import an1.example.testfacec.R;
import an1.mellevia.popup.AccountHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.totalset.ScreenScaler;

public class TryPlayPanel extends BasePage
{
	public TryPlayPanel(Context context, View view)
	{
		super(context, view);
	}
	
	String validateInputs(EditText userName , EditText pass1 , EditText pass2)
	{
		String ret = null;
		String name = userName.getText().toString();
		String pass1str = pass1.getText().toString();
		String pass2str = pass2.getText().toString();
		if(pass1str !=null && pass2str !=null  
			&& pass1str.equals(pass2str))
		{
			AccountHelper api = new AccountHelper();
			if(api.save_checkMy(getContext(), name, pass1str))
			{
				ret = name +"|"+pass1str +"|"+ pass2str;
			}
		}
		else
		{
			Toast.makeText(getContext(), "密碼為空或兩次輸入的密碼不同", Toast.LENGTH_SHORT).show();
		}
		
		
		return ret;
	}
	
	
	
	
	final void dispatchClick(int clickType, String buttonName, View view)
	{
		if (getCallback() != null)
		{
			getCallback().onResult(clickType, buttonName, view);
		}
	}
	//=========================================Other accessories====================
	private void applyTextStyle(TextView textView)
	{
		ScreenScaler.getInstance().setTextScale(textView);
	}
	
  //================Button binding======================
	private void bindButtons(View view)
	{
		View button = view.findViewById(R.id.mellevia_tryplay_surebut);
		button.setOnClickListener(new TryPlayConfirmClickListener(this));
		
		button = view.findViewById(R.id.an1_mytitlebut);
		button.setOnClickListener(new TryPlayMoreClickListener(this));
	}

	private void bindFields(View view)
	{
		TextView textView;

		textView = (TextView) view.findViewById(R.id.an1_checkservice_title);
		applyTextStyle(textView);

		textView = (TextView) view.findViewById(R.id.mellevia_tryplay_zhlable);
		applyTextStyle(textView);

		textView = (TextView) view.findViewById(R.id.mellevia_tryplay_mimalable);
		applyTextStyle(textView);

		textView = (TextView) view.findViewById(R.id.mellevia_tryplay_mima2lable);
		applyTextStyle(textView);

		textView = (TextView) view.findViewById(R.id.mellevia_tryplay_surebut);
		applyTextStyle(textView);

		EditText editText = (EditText) view.findViewById(R.id.mellevia_tryplay_zhedit);
		applyTextStyle(editText);

		editText = (EditText) view.findViewById(R.id.mellevia_tryplay_mimaedit);
		applyTextStyle(editText);

		editText = (EditText) view.findViewById(R.id.mellevia_tryplay_mima2edit);
		applyTextStyle(editText);
	}

	private void setBackground(View view)
	{
		View border = view.findViewById(R.id.mellevia_tryplay_layoutbg);
		GradientDrawable panelBackground = (GradientDrawable) border.getBackground();
		panelBackground.setCornerRadius(15 * ScreenScaler.getInstance().getScale());
		border.setBackgroundDrawable(panelBackground);
	}

	public void refresh()
	{
		bind(getView());
	}

	public void bind(View view)
	{
		bindButtons(view);
		bindFields(view);
		setBackground(view);
	}
}
