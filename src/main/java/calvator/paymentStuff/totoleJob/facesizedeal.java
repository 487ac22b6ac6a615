/*
 * Scales sizes from a nominal 480x800 screen (800x480 when wider than tall) to the real display:
 * putin stores the screen size and computes the ratio dtr, which the other methods multiply into
 * sizes and text. The sizing fields are static, so every caller shares them and each putin call
 * replaces them; before putin runs, dtr is 1 and sizes pass through unchanged.
 */
package calvator.paymentStuff.totoleJob;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;

public class						facesizedeal			
						{
						private static float			weightbase				=480;			//-标称值
						private static float			heightbase				=800;			//-标称值
						/**
						 * 0.6 (480/800) when the class loads; putin sets it from the bases it picks.
						 */
						private static float			dtrbase					=weightbase/heightbase;
						
						private static float			weight					=480;
						private static float			height					=800;
						private static float			baseval					=480;			//-给定的基本数据面积
						/**
						 * Scale factor: 1 until putin runs, then the real edge that limits fit
						 * divided by its nominal edge.
						 */
						private static float			dtr						=1;				//-放大的比率
						private static facesizedeal		mykind					=null;
						private float					heightNums				=-1;
						
						public void						putin(Activity act)		
							{
							float w=act.getWindowManager().getDefaultDisplay().getWidth();
							float h=act.getWindowManager().getDefaultDisplay().getHeight();
							putin(w,h);
							}
						
						/**
						 * Picks nominal bases by which side is longer, then scales by the limiting
						 * edge: 720x1280 gives 0.5625, not above 0.6, so dtr = 720/480 = 1.5;
						 * 1080x1600 gives 0.675, so dtr = 1600/800 = 2.
						 */
						public void						putin(float w, float h)	
							{
							weight=w;
							height=h;
							if(weight>height)
								{
								weightbase					=800;						//-标称值
								heightbase					=480;						//-标称值
								}
							else
								{
								weightbase					=480;						//-标称值
								heightbase					=800;						//-标称值
								}
							dtrbase=weightbase/heightbase;
							if(w/h>dtrbase)
								dtr=height/heightbase;												
							else
								dtr=weight/weightbase;
							}
				
						public int[]							getval(String val)	
							{
							// Only the whole string is trimmed, so entries need no surrounding
							// spaces or Integer.valueOf throws; "10,20" with dtr 1.5 gives {15,
							// 30}.
							String[] 	strval=val.trim().split(",");
							int[] 		intval=new int[strval.length];
							for(int i=0;i<strval.length;i++)
								intval[i]=(int)(dtr*(Integer.valueOf(strval[i]).intValue()));
							return intval;
							}
						
						public static facesizedeal			getmykind()	
							{
							if(mykind==null)
								mykind=new facesizedeal();
							return mykind;
							}
						
						private								facesizedeal()
							{
							}
						
						/**
						 * Uses raw screen width, not dtr: case 0 gives 12, 10, 8 or 6 and case 1
						 * gives 18, 16, 14 or 12 for widths above 1280, above 800, above 320, or
						 * less; other values return 0.
						 */
						public int								gettextsize(int val)	
							{
							int		txtval=0;
							switch(val)
								{
								case 0 :
									if(weight>1280)
										txtval=12;
									else if(weight>800)
										txtval=10;
									else if(weight>320)
										txtval=8;
									else
										txtval=6;
									break;
								case 1 :
									if(weight>1280)
										txtval=18;
									else if(weight>800)
										txtval=16;
									else if(weight>320)
										txtval=14;
									else
										txtval=12;
									break;
								}
							return txtval;
							}
						
						
						public int							txtsize(int size)
							{
							return (int)Math.floor(size*dtr);
							}	
						

						/**
						 * Caps the factor at 1.2, so at dtr 2 a 20 px size becomes 24.
						 */
						public float							txtsizefloat(float size)
							{
							return size*(dtr<1.2f?dtr:1.2f);
							}		
				
						public int[]							facebyweight(int weight)	
							{
							// Rounds the scaled width down to a multiple of 5 with a 5:3 height:
							// 101 at dtr 1.5 gives 151, then 150, then {150, 90}.
							int wei=(int)Math.floor(weight*dtr);
							int dt=wei%5;
							wei=wei-dt;
							int height=wei/5*3;
							int	temp[]= {wei,height};
							return temp;
							}
						
						
						public void 								setTextSize(TextView vi)
							{
							float size=vi.getTextSize();
							size=txtsizefloat(size);
							vi.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);//--这个使用的就是看图素
							}
						
						public <T extends TextView> void 			setTextSizeFree(T vi)
							{
							float size=vi.getTextSize();
							size=size*dtr;
							vi.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);//--这个使用的就是看图素
							}
						
						
						public <T extends TextView> void 			setTextSizeFreeByLimit(T vi, float hight)
							{
							float size=vi.getTextSize();
							size=size*dtr;
							vi.setTextSize(TypedValue.COMPLEX_UNIT_PX,hight);//--这个使用的就是看图素
							}
						
						public int[]							facebyweight(int weight, int wies, int heis)	
							{
							// Same as above with a wies:heis shape; a wies of 0 throws
							// ArithmeticException.
							int wei=(int)Math.floor(weight*dtr);
							int dt=wei%wies;
							wei=wei-dt;
							int height=wei/wies*heis;
							int	temp[]= {wei,height};
							return temp;
							}
						
						
						public float						getDtr()	
							{
							return dtr;
							}
						
						public float						getWeight()	
							{
							return weight;
							}
						
						public int							getViewPaperSize(int cent)
							{
							return (int)((weight/cent)*cent);
							}
						public int							getViewPaperItemSize(int cent, float parc)
							{
							return (int)((weight/cent)*parc);
							}
						public int							getViewPaperSigleItemSize(int cent)
							{
							return (int)((weight/cent));
							}
						
						public float						getNumsTextViewSize(int Flag, int size)
							{
							// Computed once and cached in heightNums; later calls return it
							// whatever Flag and size are, and an unknown Flag leaves it unset and
							// returns 10.
							if(heightNums==-1)
								{
								float weightNums;
								
								switch(Flag)
									{
									case storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT :	//-取纵向的数据						
										heightNums=127*dtr;
										weightNums=heightNums*0.5f;
										// Items are half as wide as tall; if size items overflow
										// the width, the width is split evenly. At dtr 1, width
										// 480, size 4: 63.5*4 = 254 fits.
										if(weightNums*size>weight)	//=是因为有一个分割条目存在,则要重新调整大小
											{
											weightNums=weight/size;
											heightNums=weightNums*2;
											}
										break;
										
									case storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_LAND :	//-取横向的数据
										heightNums=120*dtr;
										weightNums=heightNums*0.5f;
										// Landscape measures against a fixed 410 nominal units
										// scaled by dtr, not the screen width.
										if(weightNums*size>(400+10)*dtr)	//-是因为有一个分割条目存在,则要重新调整大小
											{
											weightNums=(400+10)*dtr/size;
											heightNums=weightNums*2;
											}
										break;								
									}
								}
							return heightNums==-1?10:heightNums;
							}
						}
