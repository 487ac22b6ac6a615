/*
 * Pager adapter base that builds page views lazily and keeps them in a list indexed by position.
 * Subclasses supply the page count through setSize() and each page view through
 * getViewFarmeById(), which return 0 and null here.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class baseViewPagerAdapter extends PagerAdapter {
    public static final String BASEPAGERADPTERTAG = "BASEPAGERADPTERTAG";
    private ArrayList<View> vilist = null;
	public baseViewPagerAdapter() {
		vilist = new ArrayList<View>();
	}
	/**
	 * Detaches the view but keeps it in the list, so a page that comes back reuses the same view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(vilist.get(position));
	}

	/**
	 * Builds every missing view up to position in order, so list index always equals page
	 * position, then attaches the cached view and returns it as the key that isViewFromObject
	 * matches by identity.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View vitemp;
		while (vilist.size() <= position){
			buildView(container.getContext(),container,vilist.size());
		}
		vitemp = vilist.get(position);
		container.addView(vitemp, 0);
		return vitemp;
	}

	@Override
	public int getCount() {
		return setSize();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	public View buildView(Context context,ViewGroup container,int id){
        // The Java literal adds a backslash and a bar, so page 3 is tagged BASEPAGERADPTERTAG\|3.
        String tag = BASEPAGERADPTERTAG + "\\|" +id;
		// get(id) returns the new view only when id equals the list size before the add, which
		// instantiateItem always passes.
		vilist.add(getViewFarmeById(context,container, tag,id));
		return vilist.get(id);
	}
	public int setSize(){
		return 0;
	}
	public ArrayList<View> getViewList(){
		return this.vilist;
	}
	public View getViewFarmeById(Context context,ViewGroup container, String tag,int id){
		return null;
	}
	public View getViewContext(int id){
		return vilist.get(id);
	}
}
