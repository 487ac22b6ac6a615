/*
 * Extends the second-level screen controller with styling and a snapshot action. It rounds the
 * corners of the name field's background and builds a two-layer grey background for the camera
 * view, both sized by the screen's density ratio. getPicture sets a click handler on a view. The
 * handler takes the order id from the stored money value, and a background task draws the id and
 * the current time onto a bitmap. The task saves the bitmap as a JPEG under external storage, then
 * shows the result message in a dialog.
 */
package calvator.paymentStuff.nextRoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Time;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.totoleJob.baseOutLog;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

/**
 * 二级界面的controler类
 * <br/>1，二级界面上简单类动作操作类；如修改控件内的显示数据等
 */
public class quanjiaRoot_controler extends  nextRoot_controler{
    /**
     * Text sizes and padding, in pixels, for the snapshot bitmap.
     */
    private static int px_18=18;
    private static int px_16=16;
    private static int px_10 =10;
    private static int px_5=5;
    public quanjiaRoot_controler() {
    }
    public void buildFace_edittext(View vi){
        // A radius of 5 scaled by the density ratio, so the corners look the same on any screen.
        float rd =5*facesizedeal.getmykind().getDtr();
        View vitemp ;
        vitemp =  vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname"));
        // The radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. So only the left corners are rounded here.
        buildBackGound(vitemp,new float[] {rd,rd,0,0,0,0,rd,rd});
        vitemp =  vi.findViewById( new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_cameraview"));
        buildBackGoundByLayout_Arry( vitemp );
    }
    private void buildBackGound(View vi, float[] ary){
        // A view with no background is left alone. Any background that is set must be a
        // GradientDrawable, or the cast throws.
        if(vi.getBackground()!=null){
            GradientDrawable shape = (GradientDrawable) vi.getBackground();
            shape.setCornerRadii(ary);
            vi.setBackgroundDrawable(shape);
        }
    }
    /**
     * <br/>功能说明：用两层圆角背景组合成控件的背景
     * @Parmeters [vi]
     * @return void
     */
    private void buildBackGoundByLayout_Arry(View vi){
        // mutate() gives each copy its own state, so the radius and color changes below do not
        // spread to other users of the same drawable resource.
        Drawable drawable_under = vi.getContext().getResources().getDrawable(
              new getIdStuff().getDrawableIdByName( vi.getContext() ,"lzpayment_mainroot_next_edittextbook_drak" )).mutate();
        Drawable drawable_topr = vi.getContext().getResources().getDrawable(
                new getIdStuff().getDrawableIdByName( vi.getContext() ,"lzpayment_mainroot_next_edittextbook_drak" )).mutate();
        float rd = 5*facesizedeal.getmykind().getDtr();
        GradientDrawable shape = (GradientDrawable) drawable_topr;
        shape.setCornerRadii(new float[] {rd,rd,0,0,0,0,rd,rd});
        shape.setColor(Color.rgb(161,161,161));
        shape = (GradientDrawable) drawable_under;
        shape.setCornerRadii(new float[] {0,0,rd,rd,rd,rd,0,0});
        shape.setColor( Color.rgb(215,215,215) );
        Drawable[] array =  {
            drawable_topr,drawable_under
        };
        // Layer 0, darker grey with rounded left corners, is drawn first. Layer 1, lighter grey
        // with rounded right corners, is drawn over it.
        LayerDrawable layerDrawable =  new LayerDrawable(array);
        // Insetting the bottom of layer 1 by 3 scaled units leaves a strip of layer 0 showing
        // along the bottom edge.
        layerDrawable. setLayerInset(1, 0, 0,0,(int)(3*facesizedeal.getmykind().getDtr()) );
        vi.setBackgroundDrawable(layerDrawable);
    }
    
    public void getPicture(View vi){
        vi.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                 AsyncTask<String,String,String> async;
                // Takes the part after the first "|" in the money value as the order id. The value
                // must hold a "|", or indexing the split result throws.
                String stputin = privateData_atAll.getMyKind().getMoneyValue().split("\\|")[1];
                async = new AsyncTask<String,String,String>() {
                    protected String doInBackground(String... params) {
                        String str;
                        str = new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_PICERROR");
                        String tager = "id:"+params[0];
                        if(tager.length()>0){
                            Time t;
                            t=new Time();
                            t.setToNow();
                            String strb = t.format("%Y%m%dT%H%M%S");
                            // The time stamp takes 15 characters, so with "Time " the second line
                            // is always 20 characters long.
                            str = "Time " +strb;
                            int cursize ;
                            if(str.length()>tager.length()){
                              cursize = str.length();
                            }else{
                                cursize = tager.length();
                            }
                            // The width fits the longer of the two lines. For example, "id:12345"
                            // has 8 characters against 20 for the time line, so the width is
                            // (int)(20*18*1.2+10) = 442. The height is (int)(34*1.2+15) = 55.
                            final int weight = (int) (cursize*px_18*1.2+px_5*2);
                            final int height = (int) ((px_18+px_16)*1.2+px_5*3);
                            int picsize =  weight*height*4;
                            // Free space in MB times 1024 gives KB, which is compared with the
                            // image estimate in KB at 4 bytes per pixel. For the 442 by 55 example
                            // that is 97240 / 1024 = 94 KB.
                            if(ExistSDCard() && (getSDFreeSize()*1024>picsize/1024)){
                            	Bitmap bmpTest=Bitmap.createBitmap(weight, height, Bitmap.Config.RGB_565);
                                Canvas can = new Canvas(bmpTest);
                                can.drawColor(Color.WHITE);
                                Paint paint = new Paint();
                                paint.setColor(Color.RED);
                                paint.setTextSize(px_18);
                                // The red id line sits on baseline 23. The blue time line sits on
                                // baseline 18*1.2+10+16 = 47.6.
                                can.drawText(tager, px_5, px_5+px_18,paint);
                                paint.setColor(Color.BLUE);
                                paint.setTextSize(px_16);
                                can.drawText(str, px_5, px_18*1.2f+px_10+px_16,paint);
                                str=new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE1") +
                                "lzpaymentfamilypictures"+
                                new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE2");
                                try {
                                    // The folder is created on first use. The file name carries
                                    // the time stamp, so each snapshot gets its own file.
                                    File file = new File(Environment.getExternalStorageDirectory(), "lzpaymentfamilypictures");
                                    if(!file.exists()){
                                        file.mkdir();
                                    }
                                	FileOutputStream fos=new FileOutputStream(new File(file, "t"+strb+".jpg"));
                                	bmpTest.compress(Bitmap.CompressFormat.JPEG,100, fos);
                                } catch (FileNotFoundException e) {
                                    // If the file cannot be opened, the success message is
                                    // replaced with the file error message.
                                    str=new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_FILEERROR");
                                  e.printStackTrace();
                                }
                            }else{
                                str=new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_SDERROR");
                            }
                        }else{
                            str=new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_ORDERIDERROR");
                        }
                        return str;
                    }
                    // Runs on the UI thread after the background work and shows whichever message
                    // the task returned.
                    protected void onPostExecute(String str){
                     ( new  baseOutLog() ).myAlertDialog_onebotton( keepData.getMyKind().getContext(), 
                                new getIdStuff().getStringByName( keepData.getMyKind().getContext(), "LUNQIPAYMENT_TIPSWORD_TITLEMSG" ) , str);
                    }
                };
                async.execute(stputin);
            }
        });
    }
    /**
     * 判断SD卡是否存在
     * @return   存在 return true ; 否则 return false;
     */
    private boolean ExistSDCard() {
        // Storage counts as present only when it is mounted.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * SD卡可用空间
     */
    public long getSDFreeSize() {
        // 取SD Card可用空间
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        // Free bytes divided by 1024 twice gives whole MB, rounded down. For example, 262144 free
        // blocks of 4096 bytes gives 1024.
        return (freeBlocks * blockSize) /1024 /1024; // 单位MB
    }

    /**
     * SD卡总空间
     */
    public long getSDAllSize() {
        // 取SD Card总空间
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long allBlocks = sf.getBlockCount();
        // Same calculation as getSDFreeSize, using the total block count instead of the free
        // blocks.
        return (allBlocks * blockSize) /1024 /1024; // 单位MB
    }
}
