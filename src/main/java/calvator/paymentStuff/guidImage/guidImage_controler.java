/*
 * Drives the guide screen, where two stacked image views swap between numbered guide pictures.
 * buildFace scales the two image views and the previous/next arrows by the screen factor from
 * facesizedeal, tags them, and wires the arrows and the bottom button to baseRoot_totleReact.
 * runAct uses a background task to find which image view is showing, read its step number from the
 * tag and load the neighbouring picture. onPostExecute then puts that picture in the hidden view
 * and animates the swap, so after each swap the visible view carries the current step in its tag.
 */
package calvator.paymentStuff.guidImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;

import calvator.paymentStuff.baseRoot.baseRoot_totleReact;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

public class guidImage_controler {
	/**
	 * Direction flag written by runAct on the calling thread and read inside doInBackground; true
	 * means step back.
	 */
	private boolean isAdd = false;

	guidImage_controler() {
	}

	public void buildFace(View vi) {
		buildImageView(vi);// 构建imageView根据IdByName
		buildChangeButton(vi);// 构建带有变更监听的Button
		setBottomButton(vi, null);// 设置底端的一个大按钮
	}

	/**
	 * Scales the view's width and margins by the same getDtr() factor, then sets the tag that
	 * later code parses.
	 */
	private View setImageView(View vi, String name, String tag) {// 作为相同代码块融合
		View temp = vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), name));
		// Compound assignment truncates back to int, e.g. width 100 with a factor of 1.5 becomes
		// 150, and 101 with a factor of 0.5 becomes 50.
		temp.getLayoutParams().width *= facesizedeal.getmykind().getDtr();
		new layoutStuff().dealMarginByTime(temp,
				facesizedeal.getmykind().getDtr(), layoutStuff.MARGIN_ALL,
				null);
		// Re-setting the same params object asks the view to lay out again with the changed width.
		temp.setLayoutParams(temp.getLayoutParams());
		temp.setTag(tag);
		return temp;
	}

	private void buildImageView(View vi) {
		// runAct reads the last character of these tags as the step number, so step names must end
		// in a single digit.
		setImageView(vi, "lzpay_guidimage_show_one", "fami_step1");
		setImageView(vi, "lzpay_guidimage_show_two", "fami_step2");
	}

	public void dealClickShowImageView(View vi, boolean pd) {// pd 为true时显示上一张，为false时显示下一张
		runAct(vi, pd);
	}

	public void buildChangeButton(View vi) {
		String[] strname = { "lzpay_guidimage_golast", "lzpay_guidimage_gonext" };
		// tag 格式为 类型|动作|方向
		String[] strtag = { "10800|10801|true", "10800|10802|false" };
		for (int i = 0; i < 2; i++) {
			// The tag set here rides on the view, and guidImage_changeClick receives it through v.
			setImageView(vi, strname[i], strtag[i]).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							new baseRoot_totleReact().guidImage_changeClick(v);
						}
					});
		}
	}

	private void setBottomButton(View vi, String str) {// 设置下面那个大按钮
		TextView temp = (TextView) vi.findViewById(new getIdStuff()
				.getIdByName(vi.getContext(), "lzpay_nextroot_sendbutton"));
		if (str != null) {
			temp.setText(str);
		}
		// Only two fields here, unlike the three-field arrow tags.
		temp.setTag("10800|10803");
		temp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new baseRoot_totleReact().guidImage_changeClick(v);
			}
		});
	}

	/**
	 * Decodes twice: the first pass, with inJustDecodeBounds, only fills outHeight, which sets the
	 * sample size for the real decode. The resource is reopened because the first decode has
	 * consumed the stream. Example: outHeight 1230 and getDtr() 1.0 give a target of 615 and
	 * inSampleSize 2.
	 */
	public Bitmap readBitMap(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		options.inSampleSize = computeSampleSize(options, (int) (615 * facesizedeal
				.getmykind().getDtr()));
		options.inJustDecodeBounds = false;
		options.inDither = false;
		// RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, options);
	}

	/**
	 * Integer division, so any picture shorter than the target gives 0, which BitmapFactory treats
	 * like 1 (no downsampling).
	 */
	private int computeSampleSize(BitmapFactory.Options options, int target) {
		return options.outHeight / target;
	}

	public void runAct(View vi, boolean pd) {
		isAdd = pd;
		new AsyncTask<View, Integer, beanForRun>() {
			private Context context = null;

			@Override
			protected beanForRun doInBackground(View... params) {
				System.gc();
				boolean pd = isAdd;
				View vi = params[0];
				context = vi.getContext();
				int step = 1;// 第二项为增加的值加1或，减一;现在按照加一方式处理；
				if (pd) {// pd为true 时显示上一张
					step = -1;
				}
				// After this block tagView is the image view currently showing and noTagView the
				// hidden one that will receive the new picture.
				View tagView = (ImageView) vi.findViewById(new getIdStuff()
						.getIdByName(vi.getContext(),
								"lzpay_guidimage_show_two"));
				View noTagView;
				if (tagView.getVisibility() == View.VISIBLE) {
					noTagView = (ImageView) vi.findViewById(new getIdStuff()
							.getIdByName(vi.getContext(),
									"lzpay_guidimage_show_one"));
				} else {
					noTagView = tagView;
					tagView = (ImageView) vi.findViewById(new getIdStuff()
							.getIdByName(vi.getContext(),
									"lzpay_guidimage_show_one"));
				}

				beanForRun tempBean = null;
				String str = (String) tagView.getTag();
				// Example: tag "fami_step2" going forward gives 2 + 1 = 3 and the new tag
				// "fami_step3", which is also used as the drawable name below. Steps outside 1 to
				// 7 leave tempBean null.
				int newStep = Integer.valueOf(str.substring(str.length() - 1))
						+ step;
				// 最大为8，最小为0不允许执行；
				if (newStep >= 1 && newStep <= 7) {
					tempBean = new beanForRun();
					tempBean.setViewTager(tagView);
					tempBean.setViewNoTager(noTagView);
					String newTag = str.substring(0, str.length() - 1) + newStep;
					tempBean.setTagSting(newTag);
					tempBean.setData(readBitMap(vi.getContext(),
							new getIdStuff().getDrawableIdByName(
									vi.getContext(), newTag)));
					// The incoming view starts step times getWeight() to the side and slides to
					// its place, so going forward it comes from the right and going back from the
					// left.
					TranslateAnimation translateAnimation = new TranslateAnimation(
							step
									* facesizedeal.getmykind().getWeight(),
							0f, 0f, 0f);// 移动动画
					translateAnimation
							.setDuration(500L);// 动画时长
					translateAnimation.setFillAfter(true);// 动画移动后停留在结束位置
					tempBean.setAnimationNoTager(translateAnimation);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,
							0.0f);// 控制透明度
					alphaAnimation
							.setDuration(500L);// 动画时长
					alphaAnimation.setFillAfter(true);// 动画移动后停留在结束位置
					tempBean.setAnimationTager(alphaAnimation);
				}
				return tempBean;
			}

			// Runs on the UI thread; a null result means the step left the range and only a toast
			// is shown.
			@Override
			protected void onPostExecute(beanForRun temp) {
				if (temp == null) {
					Toast.makeText(context, "it is the first or last one",
							Toast.LENGTH_SHORT).show();
				} else {
					View noTagView = temp.getViewNoTager();
					View tagView = temp.getViewTager();
					// Hiding both views before starting the animations, then showing only the
					// incoming one, leaves the outgoing view invisible after its fade.
					noTagView.setVisibility(View.INVISIBLE);
					noTagView.setTag(temp.getTagString());
					Bitmap bit = temp.getData();
					if (bit != null) {
						((ImageView) noTagView).setImageBitmap(bit);
					}
					tagView.setVisibility(View.INVISIBLE);
					noTagView.startAnimation(temp.getAnimationNoTager());
					tagView.startAnimation(temp.getAnimationTager());
					noTagView.setVisibility(View.VISIBLE);
					// Drops the bean's references to the views, animations and bitmap once they
					// have been applied.
					temp.clearAll();
					System.gc();
				}
				return;
			}
		}.execute(vi);
	}

	/**
	 * Carries everything doInBackground prepared (both views, both animations, the bitmap and the
	 * new tag) over to onPostExecute.
	 */
	class beanForRun {
		private View tager = null;
		private View noTager = null;
		private Animation forT = null;
		private Animation forN = null;
		private Bitmap PforT = null;
		private String tagValue = null;

		public void setViewTager(View tager) {
			this.tager = tager;
		}

		public void setViewNoTager(View noTager) {
			this.noTager = noTager;
		}

		public View getViewTager() {
			return tager;
		}

		public View getViewNoTager() {
			return noTager;
		}

		public Animation getAnimationTager() {
			return forT;
		}

		public Animation getAnimationNoTager() {
			return forN;
		}

		public void setAnimationTager(Animation targe) {
			forT = targe;
		}

		public void setAnimationNoTager(Animation noTarge) {
			forN = noTarge;
		}

		public void setData(Bitmap tager) {
			PforT = tager;
		}

		public Bitmap getData() {
			return PforT;
		}

		public void setTagSting(String tagValue) {
			this.tagValue = tagValue;
		}

		public String getTagString() {
			return tagValue;
		}

		public void clearAll() {
			tager = null;
			noTager = null;
			forT = null;
			forN = null;
			PforT = null;
			tagValue = null;
		}
	}
}
