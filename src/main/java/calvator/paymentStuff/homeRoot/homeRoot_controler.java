/*
 * Builds and wires the views of the home layout and of each payment-way grid cell. Sizes come from
 * the facesizedeal singleton, resource ids are looked up by name through getIdStuff, and each
 * click is forwarded to baseRoot_totleReact rather than handled here. The bottom button can be
 * wired two ways: buildFace keeps type and way in fields of this instance, while setButton stores
 * them in the button's tag as "type|way". isShowTheGirdView(false) lets the same layout serve as a
 * result screen by swapping the grid for the tip label.
 */
package calvator.paymentStuff.homeRoot;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import calvator.paymentStuff.baseRoot.baseRoot_totleReact;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

public class homeRoot_controler {
	/**
	 * Set by buildFace and read only when the send button is clicked, so a later buildFace call on
	 * the same instance changes what that click sends.
	 */
	private int Type = 0;
	private int Way = 0;

	public void buildFace(View vi, int type, int way) {
		this.Type = type;
		this.Way = way;
		vi.findViewById(
				new getIdStuff().getIdByName(vi.getContext(),
						"lzpay_homeroot_sentbutton")).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new baseRoot_totleReact().homeRoot_getAction(v, Type,
								Way, null);
					}
				});
	}

	public void buildGridView(View vi, BaseAdapter data) {
		GridView temp = (GridView) vi.findViewById(new getIdStuff()
				.getIdByName(vi.getContext(), "lzpay_homeroot_GridView"));
		temp.getLayoutParams().width=facesizedeal.getmykind().getViewPaperSize(2);
		temp.setLayoutParams(temp.getLayoutParams());
		temp.setAdapter(data);
	}

	public View GridViewGetView(Context context, int id, Object obj) {// 返回折叠的样式
		View vi = getLayoutViewByName(context, "lzpayment_baseroot_viewpaperitem");

		// Both widths are taken from getViewPaperSize ratios.
		int imageWidth=facesizedeal.getmykind().getViewPaperItemSize(2, 0.625f);
		int itemWidth=facesizedeal.getmykind().getViewPaperSigleItemSize(2);
		ImageView img = (ImageView) vi.findViewById(new getIdStuff()
				.getIdByName(context, "lzpay_viewpaperitem_imageView"));
		img.getLayoutParams().width=imageWidth;
		img.setLayoutParams(img.getLayoutParams());
		// obj must be a String; the adapter passes "type|value", which stays on the image view for
		// the click handler.
		img.setTag((String)obj);
		img.setImageResource(new homeRoot_viewPaperData().getPictureId(
				vi.getContext(), id));
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new baseRoot_totleReact().homeRoot_GridView_clickAction(v,0, 0, 0, 0);
			}
		});
		View vitemp=vi.findViewById(new getIdStuff().getIdByName(context, "lzpay_viewpaperitem_root"));
		vitemp.getLayoutParams().width=itemWidth;
		new layoutStuff().dealMarginByTime(vitemp, facesizedeal.getmykind().getDtr(), layoutStuff.MARGIN_BOTTOM, null);
		new layoutStuff().dealMarginByTime(vi.findViewById(new getIdStuff()
				.getIdByName(context, "lzpay_viewpaperitem_testlabel")),
				facesizedeal.getmykind().getDtr(), layoutStuff.MARGIN_BOTTOM,
				new int[]{5,5,5,5});
		return vi;
	}

	View getLayoutViewByName(Context context, String name) {
		return LayoutInflater.from(context).inflate(
				new getIdStuff().getLayoutIdByName(context, "lzpayment_baseroot_viewpaperitem"), null);
	}

	public void setLabel(View vi, String strOne, String strTwo) {// 从中心而来用来安装字符
		TextView txt = (TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_homeroot_label_one"));
		txt.setText(strOne);
		txt = (TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_homeroot_label_two"));
		txt.setText(strTwo);
	}

	public void setMoneyLabel(View vi, String money) {
		// A null amount leaves the label unchanged.
		if (money != null) {
			money = "$" + money;
			TextView temp = (TextView) vi.findViewById(new getIdStuff()
					.getIdByName(vi.getContext(),
							"lzpay_homeroot_moneyvalue"));
			// Example: "$150" has length 4; if getNumsTextViewSize returns 100, the digits get 90
			// px and the "$" gets 90 / 5 = 18 px, since AbsoluteSizeSpan here is in pixels.
			int hight=(int)(0.9*facesizedeal.getmykind().getNumsTextViewSize(
					privateData_atAll.getMyKind().getOrientationId(), money.length()));
			int hight_l=hight/5;
			// 货币符号用小字号，金额用大字号
			Spannable WordtoSpan = new SpannableString(money);
			// Span 0 to 1 covers the "$" added above, and 1 to the end covers the digits.
			WordtoSpan.setSpan(new AbsoluteSizeSpan(hight_l), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(hight), 1, money.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			temp.setText(WordtoSpan);
		}
	}

	public void setButtonOnButtom(View vi, String txtValue) {
		TextView txt = (TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_homeroot_sentbutton"));
		txt.setText(txtValue);
	}

	public void setLabelForTip(View vi, String tip) {
		TextView txt = (TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_homeroot_showtip"));
		new layoutStuff().dealMarginByTime(txt,
				facesizedeal.getmykind().getDtr(),
				layoutStuff.MARGIN_ALL_EACH, new int[] { 10, 10, 10, 10 });
		if (tip != null) {
			txt.setText(tip);
		}
	}

	public void setLabelForTipAmi(View vi) {
		TextView txt = (TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_homeroot_showtip"));
		// Starts 350 × getDtr() pixels below its place and rises over two seconds; fillAfter keeps
		// it at the end position.
		TranslateAnimation temp = new TranslateAnimation(0f, 0f, 1.0f
				* facesizedeal.getmykind().getDtr() * 350f, 0f);
		temp.setDuration(2000L);
		temp.setFillAfter(true);
		txt.startAnimation(temp);
	}

	/**
	 * Grid and tip are exclusive; GONE also frees the hidden one's layout space.
	 */
	public void isShowTheGirdView(View vi, boolean pd) {
		if (pd) {
			vi.findViewById(
					new getIdStuff().getIdByName(vi.getContext(),
							"lzpay_homeroot_GridView")).setVisibility(
					View.VISIBLE);
			vi.findViewById(
					new getIdStuff().getIdByName(vi.getContext(),
							"lzpay_homeroot_showtip")).setVisibility(View.GONE);
		} else {
			vi.findViewById(
					new getIdStuff().getIdByName(vi.getContext(),
							"lzpay_homeroot_GridView")).setVisibility(
					View.GONE);
			vi.findViewById(
					new getIdStuff().getIdByName(vi.getContext(),
							"lzpay_homeroot_showtip")).setVisibility(
					View.VISIBLE);
		}
	}
	
	public View getResultRootView(Context context){//without bean of facesizedeal
		return LayoutInflater.from(context).inflate(new getIdStuff().getLayoutIdByName(context, "lzpayment_layoutroot_homeroot"), null);
	}
	
	/**
	 * Unlike buildFace, type and way travel in the view's tag, so the listener does not depend on
	 * this instance.
	 */
	public View setButton(View vi,int type,int way){
		View temp=vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_homeroot_sentbutton"));
		temp.setTag(type+"|"+way);
		temp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// split takes a regex, so the pipe must be escaped.
				String [] str=((String)v.getTag()).split("\\|");
				new baseRoot_totleReact().homeRoot_getAction(v, Integer.valueOf(str[0]), Integer.valueOf(str[1]), null);
			}
		});
		return temp;
	}
}
