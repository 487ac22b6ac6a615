/*
 * Base class for lazy popups. Subclasses override createPopupView and setupPopupView, and
 * getPopupWindow builds the PopupWindow on its first call. The built window fills the parent,
 * takes focus and accepts outside touches, and a click on its root closes it through
 * PopupClickListener.
 */
package an1.mellevia.popup;

import an1.example.testfacec.R;
import app.totalset.ScreenScaler;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A base popup helper class.
 *
 */
public class PopupHelper {

    PopupWindow popupWindow = null;
    protected Context context = null;
    View rootView = null;
    
    public PopupHelper(Context context){
    	this.context = context;
    }

    /**
     * Builds the window only once. If createPopupView returns null, no window is kept, so the next
     * getPopupWindow call tries again. The view must contain both the root id and the child-root
     * id, because the setup below uses both results of findViewById.
     */
    private void showPopup(int xPos, int yPos, boolean bm) {
        if (popupWindow==null){
        	View v = createPopupView();
        	if (v!=null){
        		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        		rootView = v.findViewById(R.id.lppopwindow_root_RelativeLayout);
        		rootView.setOnClickListener(new PopupClickListener(this));
        		View childRoot = v.findViewById(R.id.mellevia360_layout_pop_root);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.update();
                // The child root is resized from its layout width through ScreenScaler, which
                // returns width and height as a pair, before setupPopupView receives it.
                ViewGroup.LayoutParams params = childRoot.getLayoutParams();
                int[] mSize = ScreenScaler.getInstance().scaleFaceSize(params.width);
                params.width = mSize[0];
                params.height = mSize[1];
                childRoot.setLayoutParams(params);
        		setupPopupView(childRoot);
        	}
        }
    }
    /**
     * Create the popup window view. You should call inflate() to parse layout xml files.
     * @return the popup content view, or null for no popup
     */
    public View createPopupView(){
		return null;
    }
    /**
     * Do initializations for the popup root view.
     * @param root root view
     */
    public void setupPopupView(View root){
    	
    }
    /**
     * get the the popup window object.
     * @return popup window
     */
    public PopupWindow getPopupWindow(){
    	if (popupWindow==null)
    		showPopup(0, 0, true);
    	return popupWindow;
    }
}
