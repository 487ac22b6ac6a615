/*
 * Drives the server-check screen: it scales the root layout and text to the screen, shows the
 * player name, last server and tui values, and hosts a grid of server items whose taps set the
 * adapter's selected index. init() must run before refresh(), because setupGrid reads the
 * ServerItemHolder and adapter created there. The setters should run before adjustLayout() and
 * refresh(), which only copy the stored strings into views. Title and value taps go to the page
 * callback as codes 10, 11 and 12, and getItemView lets the adapter build each grid cell through
 * the holder.
 */
package app.checkService;

import an1.example.testfacec.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.miderel.BasePage;

public class CheckServicePage extends BasePage implements ItemViewProvider{
	private View rootView = null;
	ServerListViewAdapter adapter = null;
	
	/**
	 * Created in init(); it is measured against the root layout's size, given the page callback,
	 * and builds every grid cell.
	 */
	private ServerItemHolder serviceModel = null;
	private String tuiValue = null;
	private String nameValue = null;
	private String serverValue = null;
	
	public CheckServicePage(Context context, View rootView) {
		super(context, rootView);
		this.rootView =  this.getView();
	}

	/**
	 * serverValue must be non-null, because equals is called on it; the PrefsHelper default for a
	 * missing key is shown as a placeholder label instead.
	 */
	private void setServerValueText(String serverValue)
	{
		// the stored default value means there is no last server
		if (serverValue.equals("MELLEVIA_LASTSERVICE_KEEP_NODATA"))
			serverValue = "無";
		
		((TextView)this.rootView.findViewById(R.id.an1_checkservice_servalue)).setText(serverValue);
	}
	
	/**
	 * Each call multiplies a view's current pixel size by the scale again, so calling adjustLayout
	 * twice scales the text twice.
	 */
	private void bindTextSizes() {
		
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_title));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_namelab));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_name));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_sername));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_tuiname));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_servalue));
		ScaleManager.getInstance().scaleText((TextView)this.rootView.findViewById(R.id.an1_checkservice_tuivalue));
	}
	
	private void bindTitleClick() {
		
		this.rootView.findViewById(R.id.an1_mytitlebut).setOnClickListener(
				 new TitleClickListener(this));
	}
	
	private void bindValueClicks() {
		
		this.rootView.findViewById(R.id.an1_checkservice_servalue).setOnClickListener(new ServerValueClickListener(this));
		this.rootView.findViewById(R.id.an1_checkservice_tuivalue).setOnClickListener(new TuiValueClickListener(this));	
	}
	
	/**
	 * A column count of -1 leaves the layout's own setting. Only the first element of getItemSize
	 * sets the grid width, and setLayoutParams is reapplied so the changed width takes effect.
	 */
	private void setupGrid() {
		
		GridView gridView = (GridView)this.rootView.findViewById(R.id.an1_checkservice_gridview);
		
		gridView.setAdapter(this.adapter);
		
		if (serviceModel.getColumnCount() != -1) {
			gridView.setNumColumns(serviceModel.getColumnCount());
		}
		
		int[] size = this.serviceModel.getItemSize();
		gridView.getLayoutParams().width = size[0];
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT) );
		gridView.setLayoutParams(gridView.getLayoutParams());
		
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
	
	public void adjustLayout() {
		
		View root = this.rootView.findViewById(R.id.an1_checkservice_baseroot);
		
		// The width is scaled and rounded down to a multiple of 2, and the height is half of it;
		// for example, a 1000 px width at scale 0.375 gives 374 by 187.
		int[] widHei = ScaleManager.getInstance().scaleSize(root.getLayoutParams().width, 2, 1);
		root.getLayoutParams().width = widHei[0];
		root.getLayoutParams().height = widHei[1];
        root.setLayoutParams(root.getLayoutParams());
		
        this.bindTextSizes();
        this.bindTitleClick();
        this.bindValueClicks();
        
        ((TextView)this.rootView.findViewById(R.id.an1_checkservice_name)).setText(this.nameValue);
        
        setServerValueText(this.serverValue);	
	}
	
	public void refresh() {
		
		this.setupGrid();

		((TextView)this.rootView.findViewById(R.id.an1_checkservice_tuivalue)).setText(this.tuiValue);
	}
	
	public void init() {
		
		View root = this.rootView.findViewById(R.id.an1_checkservice_baseroot);
		
		serviceModel = new ServerItemHolder(this.getContext());
		serviceModel.inflateItemView();	
		
		serviceModel.measure(root.getLayoutParams().width, root.getLayoutParams().height);
		serviceModel.setCallback(this.getCallback());
		
		adapter = new ServerListViewAdapter(this);
	}
	
	/**
	 * Unlike setServerValue, this also refreshes the label, so it can be used after adjustLayout
	 * has run.
	 */
	public void updateServerValue(String serverValue) {
		
		this.serverValue = serverValue;
		setServerValueText(this.serverValue);
	}
	
	//---------------------------------- method `for` get/set -----------------------------------------------
	
	@Override
	public View getItemView(View item, Message msg) {
		
		// The recycled item and the message are ignored, so a fresh view is built for every
		// request.
		return this.serviceModel.createItemView();
	}

	/**
	 * Always returns null, so the adapter gets no data object for any position.
	 */
	@Override
	public Object getItemAt(int index) {
		return null;
	}

	public void setTuiValue(String tuiValue) {
		this.tuiValue = tuiValue;
	}
	
	public void setNameValue(String nameValue) {
		this.nameValue = nameValue;
	}

	public void setServerValue(String serverValue) {
		this.serverValue = serverValue;
	}
	
	public ServerListViewAdapter getAdapter() {
		return this.adapter;
	}
}
