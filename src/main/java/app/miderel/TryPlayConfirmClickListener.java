package app.miderel;

import an1.example.testfacec.R;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

//確定註冊事件
class TryPlayConfirmClickListener implements OnClickListener
{
	TryPlayConfirmClickListener(TryPlayPanel panel)
	{
		this.panel = panel ;
	}
	
	@Override
	public void onClick(View view)
	{
		EditText name = (EditText)panel.getView().findViewById(R.id.mellevia_tryplay_zhedit);
		EditText pass1 = (EditText)panel.getView().findViewById(R.id.mellevia_tryplay_mimaedit);
		EditText pass2 = (EditText)panel.getView().findViewById(R.id.mellevia_tryplay_mima2edit);
		
		//验证输入
		String retStr = panel.validateInputs(name, pass1, pass2);
		if(retStr !=null)	
			panel.dispatchClick(10000, retStr, view);
	}
	final TryPlayPanel panel ;
}
