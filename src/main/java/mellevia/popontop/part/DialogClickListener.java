package mellevia.popontop.part;

import android.view.View;

class DialogClickListener implements View.OnClickListener{
		final PopLayoutController popLayoutController;
		
	    DialogClickListener(PopLayoutController a)
	    {
		  popLayoutController=a;
	    }
		@Override
		public void onClick(View v) {
			popLayoutController.callback.sendMessage(312,"",null);
		}
	}
