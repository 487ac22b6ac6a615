/*
 * Measures and builds server list items scaled by ScaleManager. inflateItemView creates a template
 * item whose inner width measure reads. From it, measure derives the column count, the outer item
 * size, the inner and text sizes, and the size of the whole grid. createItemView then inflates
 * fresh items and applies those sizes. The calls must come in this order: inflateItemView, then
 * measure, then createItemView.
 */
package app.checkService;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miderel.BasePage;

public class ServerItemHolder extends BasePage {
	private View itemView = null;
	private int[] outerSize = null;
	private int[] textSize = null;
	private int[] rootSize = null;
	private int[] itemSize = new int[2];
	private int columnCount = -1;

	public ServerItemHolder(Context context) {
		super(context);
	}

	/**
	 * Fits itemWidth into maxColumnCount equal columns and drops a column while the gap would be
	 * negative; it returns {column width, gap, columns, used width}. For 1000, 300, 3 the used
	 * width is 999, each column 333 and the gap 33. With itemWidth 400, three columns give a gap
	 * of -67, so two columns give {500, 100, 2, 1000}. At one column a negative gap is returned
	 * unchanged.
	 */
	private int[] computeLayout(int totalWidth, int itemWidth, int maxColumnCount) {
		int innerTotalWidth = totalWidth - totalWidth % maxColumnCount;
		int perWidth = innerTotalWidth / maxColumnCount - itemWidth;

		if (perWidth < 0 && maxColumnCount > 1) {
			return computeLayout(totalWidth, itemWidth, maxColumnCount - 1);
		}

		return new int[] { innerTotalWidth / maxColumnCount, perWidth, maxColumnCount, innerTotalWidth };
	}

	/*
	 * 初始化
	 */
	public void measure(int width, int height) {
		View itemRoot = this.itemView.findViewById(R.id.an1_checkservice_itemroot);
		int[] rootScaled = ScaleManager.getInstance().scaleSize(itemRoot.getLayoutParams().width, 3, 1);

		// 内节点宽和内节点文字宽
		this.rootSize = new int[] { rootScaled[0], rootScaled[1] };

		// 内节点文字宽
		int[] sizes = ScaleManager.getInstance().scaleSize(itemRoot.getLayoutParams().width - 6, 3, 1);
		this.textSize = sizes;

		// 计算父节点宽和自控件会有数量，运算过程中的父节点宽
		sizes = computeLayout((int) ((width - 39) * ScaleManager.getInstance().getScale()), rootScaled[0], 3);

		// 外节点高自控件间隔
		int offsetHeight = sizes[1] / 2;

		// 外节点高和外节点宽
		offsetHeight = sizes[1] + offsetHeight;
		// The outer height computed above is the gap plus half of it, so a gap of 33 gives 33 + 16
		// = 49.
		int tmpWidth = sizes[0];

		// 每行子控件数量
		this.columnCount = sizes[2];

		// 外节点宽和外节点高和父节点宽父节点高
		this.outerSize = new int[] { tmpWidth, offsetHeight };
		// The grid width is the used width from computeLayout, and its height is the raw height
		// times the scale.
		this.itemSize = new int[] { sizes[3], (int) (height * ScaleManager.getInstance().getScale()) };
	}

	/**
	 * Mode 0 sets the width and height, mode 1 only the width and mode 2 only the height;
	 * setLayoutParams is called for every mode so the view lays itself out again.
	 */
	void applySize(View view, int[] size, int mode) {
		switch (mode) {
			case 0:
				view.getLayoutParams().width = size[0];
				view.getLayoutParams().height = size[1];
				break;
			case 1:
				view.getLayoutParams().width = size[0];
				break;
			case 2:
				view.getLayoutParams().height = size[1];
				break;
		}

		view.setLayoutParams(view.getLayoutParams());
	}

	public int[] getItemSize() {
		return this.itemSize;
	}

	public View createItemView() {
		View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.an1_checkservice_item, null);

		// 外节点
		applySize(view.findViewById(R.id.an1_checkservice_outroot), this.outerSize, 0);
		// 内节点
		applySize(view.findViewById(R.id.an1_checkservice_itemroot), this.rootSize, 0);

		// 内节点文字
		TextView textView = (TextView) view.findViewById(R.id.an1_checkservice_itemtext);
		ScaleManager.getInstance().scaleText(textView);
		applySize(textView, this.textSize, 0);
		textView.setOnClickListener(new ServerItemClickListener(this));

		// 推荐或爆满图标
		ImageView imageView = (ImageView) view.findViewById(R.id.an1_checkservice_itemimg);
		int[] imageScaled = ScaleManager.getInstance().scaleSize(imageView.getLayoutParams().width, 1, 1);
		applySize(imageView, new int[] { imageScaled[0], imageScaled[1] }, 0);

		return view;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public void inflateItemView() {
		this.itemView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.an1_checkservice_item, null);
	}
}
