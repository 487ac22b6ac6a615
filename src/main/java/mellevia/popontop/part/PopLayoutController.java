/*
 * Finds the overlay's child views, wires each menu button to a listener that sends a code to the
 * LoginHost callback, and switches which parts are visible. baseRootView shows or hides the whole
 * button, while setExpanded shows or hides the menu in rootBaseView together with leftTopView.
 * FxService calls initViews once, after the overlay is added, then reads getLeftView and
 * getRootVisibility.
 */
package mellevia.popontop.part;

import an1.example.testfacec.R;
import an1.galrerio.auth.LoginHost;
import app.totalset.ScreenScaler;

import android.app.Service;
import android.view.View;
import android.view.ViewGroup;

public class PopLayoutController 
{

	LoginHost callback;
	private View rootBaseView, leftView, leftTopView, baseRootView, leftRootView,
			msgButton, hideButton, serverButton,server1Button,server2Button;
	private Service service = null;
	private View rootView = null;
	private boolean expanded = true;
	
   public PopLayoutController(LoginHost callback, View rootView) {
		this.callback = callback;
		// The callback's context must be a Service, or this cast throws ClassCastException;
		// FxService passes itself.
		service = (Service) callback.getContext();
		this.rootView = rootView;
   }

	public void initViews() {
		// Without a root view nothing is looked up: every view field stays null and
		// getRootVisibility returns -100.
		if (this.rootView == null)
			return;
		
		baseRootView = this.rootView.findViewById(R.id.mellevia_toppop_root_baseroot);
		scaleView(this.rootView.findViewById(R.id.mellevia_toppop_rootbase), 1, 1);

		leftRootView = this.rootView.findViewById(R.id.mellevia_toppop_root_leftroot);
		scaleView(leftRootView, 1, 1);

		msgButton = this.rootView.findViewById(R.id.mellevia_toppop_root_rightmsg);
		serverButton = this.rootView.findViewById(R.id.mellevia_toppop_root_rightserver);
		hideButton = this.rootView.findViewById(R.id.mellevia_toppop_root_righthide);
		server1Button = this.rootView.findViewById(R.id.mellevia_toppop_root_rightserver1);
		server2Button = this.rootView.findViewById(R.id.mellevia_toppop_root_rightserver2);
		
		server1Button.setOnClickListener(new GiftListClickListener(this));
		server2Button.setOnClickListener(new TaoLunClickListener(this));
		serverButton.setOnClickListener(new KefuClickListener(this));
		msgButton.setOnClickListener(new WebPageClickListener(this));
		hideButton.setOnClickListener(new DialogClickListener(this));
			
		leftView = this.rootView.findViewById(R.id.mellevia_toppop_root_left);
		leftTopView = this.rootView.findViewById(R.id.mellevia_toppop_root_lefttop);
		rootBaseView=this.rootView.findViewById(R.id.mellevia_toppop_rootbase);
	    showDefaultState();
	}

	/**
	 * Scales the view's width and/or height (flag 1) by the screen scale
	 */
	public void scaleView(View aView, int aWidth, int aHeight) {
		if (aView != null) {
		    if (aWidth == 1) {
			    ViewGroup.LayoutParams lp = aView.getLayoutParams();
			    // Each flag set to 1 multiplies that dimension by the screen scale, truncated to
			    // an int. For example, width 60 at scale 1.5 becomes 90.
			    lp.width = (int) (lp.width * ScreenScaler.getInstance().getScale());
		    }
		    
		    if (aHeight == 1) {
			    ViewGroup.LayoutParams lp = aView.getLayoutParams();
			    lp.height = (int) (lp.height * ScreenScaler.getInstance().getScale());
		    }
		    
		    // Setting the same params object again makes the view request a layout with the new
		    // sizes.
		    aView.setLayoutParams(aView.getLayoutParams());			
		}
	}

	public void setViewVisible(View aView, boolean isVisible) {
		if (aView != null) {
			// Hidden views use GONE, so they take no space in the wrap-content overlay.
			aView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setExpanded(boolean value) {
		setViewVisible(rootBaseView, value);
		setViewVisible(leftTopView, value);
	}

	public void showDefaultState() {
		setViewVisible(rootBaseView, false);
		setViewVisible(leftTopView, true);
	}
	
	public void setRootVisible(boolean isVisible) {
			setViewVisible(baseRootView, isVisible);
    }
	
	/**
	 * expanded starts true while the menu starts hidden, so the flag means "expand on the next
	 * tap". The first tap calls setExpanded(true) and the second calls setExpanded(false), which
	 * also hides leftTopView, unlike showDefaultState.
	 */
	public void toggleExpanded() {
			if (expanded) {
				setExpanded(true);
				expanded = false;
			} else {
				setExpanded(false);
				expanded = true;
			}
	}

	public View getLeftView() {
		return leftView;
	}
	
	public int getRootVisibility()
	{
		// -100 is not a View visibility constant, so callers can tell a missing root apart from
		// VISIBLE, INVISIBLE or GONE.
		return baseRootView!=null ? baseRootView.getVisibility() : -100;
	}
}
