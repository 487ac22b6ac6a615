/*
 * Rewrites a view's margins in place: each method reads the view's MarginLayoutParams, changes the
 * margins picked by a MARGIN_ constant, writes the params back with setLayoutParams and returns
 * the same view. The layout params must be MarginLayoutParams or the cast throws
 * ClassCastException, and a kind no case matches still reapplies the params unchanged. The methods
 * differ in how the new margin is formed: scaling by a given factor, scaling by the facesizedeal
 * ratio plus an offset, scaling by a factor plus an offset, or setting an absolute value.
 */
package calvator.paymentStuff.totoleJob;

import android.view.View;
import android.view.ViewGroup;

public class layoutStuff 
						{
						/**
						 * Selectors for which margin to change; MARGIN_ALL_EACH is handled only by
						 * dealMarginByTime.
						 */
						public static final		int		MARGIN_TOP					=10700;
						public static final		int		MARGIN_BOTTOM				=10701;
						public static final		int		MARGIN_LEFT					=10702;
						public static final		int		MARGIN_RIGHT				=10703;
						public static final		int		MARGIN_ALL					=10704;
						public static final		int		MARGIN_ALL_EACH				=10705;
						
						/**
						 * Multiplies the chosen existing margin by timesVal and truncates toward
						 * zero, so a top margin of 15 at 1.5 becomes 22; val is read only for
						 * MARGIN_ALL_EACH.
						 */
						public View dealMarginByTime(View vi, float timesVal, int kind, int[] val)
							{
							ViewGroup.MarginLayoutParams  params =(ViewGroup.MarginLayoutParams)vi.getLayoutParams();
							int idTemp;
							switch(kind)
								{
								case MARGIN_TOP :
									idTemp	=(int)	(timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin));
									params.topMargin=idTemp;
									break;
									
								case MARGIN_BOTTOM :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin));
									params.bottomMargin=idTemp;
									break;
									
								case MARGIN_LEFT :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin));
									params.leftMargin=idTemp;
									break;
									
								case MARGIN_RIGHT :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin));
									params.rightMargin=idTemp;
									break;
									
								case MARGIN_ALL :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin));
									params.topMargin=idTemp;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin));
									params.bottomMargin=idTemp;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin));
									params.leftMargin=idTemp;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin));
									params.rightMargin=idTemp;
									break;
									
								case MARGIN_ALL_EACH :
									// Ignores the current margins and scales the four values of
									// val in setMargins order left, top, right, bottom, so val
									// needs at least four entries.
									params.setMargins((int)(timesVal*val[0]), (int)(timesVal*val[1]), (int)(timesVal*val[2]), (int)(timesVal*val[3]));
									break;
								}
							// Reapplying the params asks the view to lay out again with the new
							// margins.
							vi.setLayoutParams(params);
							return vi;
							}
						
						/**
						 * Scales the chosen margin by the shared facesizedeal ratio, truncates,
						 * then adds changeVal; with ratio 1.5, a left margin of 10 and changeVal 4
						 * gives 15 + 4 = 19. Each call scales the current margin again, so
						 * repeated calls compound.
						 */
						public View dealMarginChange(View vi, int kind, int changeVal)
							{
							ViewGroup.MarginLayoutParams  params =(ViewGroup.MarginLayoutParams)vi.getLayoutParams();
							int idTemp;
							switch(kind)
								{
								case MARGIN_TOP :
									idTemp	=(int)(((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin)*facesizedeal.getmykind().getDtr()));
									params.topMargin=idTemp+changeVal;
									break;
									
								case MARGIN_BOTTOM :
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin)*facesizedeal.getmykind().getDtr()));
									params.bottomMargin=idTemp+changeVal;
									break;
									
								case MARGIN_LEFT :
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin)*facesizedeal.getmykind().getDtr()));
									params.leftMargin=idTemp+changeVal;
									break;
									
								case MARGIN_RIGHT :
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin)*facesizedeal.getmykind().getDtr()));
									params.rightMargin=idTemp+changeVal;
									break;
									
								// The same changeVal is added to each of the four scaled margins.
								case MARGIN_ALL :
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin)*facesizedeal.getmykind().getDtr()));
									params.topMargin=idTemp+changeVal;
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin)*facesizedeal.getmykind().getDtr()));
									params.bottomMargin=idTemp+changeVal;
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin)*facesizedeal.getmykind().getDtr()));
									params.leftMargin=idTemp+changeVal;
									idTemp	=(int) (((((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin)*facesizedeal.getmykind().getDtr()));
									params.rightMargin=idTemp+changeVal;
									break;
									
								}
							vi.setLayoutParams(params);
							return vi;
							}
						
						/**
						 * Like dealMarginChange but with the caller's factor instead of the screen
						 * ratio: a bottom margin of 8, timesVal 0.5 and changeVal -2 gives 4 - 2 =
						 * 2; a negative changeVal can push the result below zero.
						 */
						public View dealMarginChangeByTime(View vi, int kind, float timesVal, int changeVal)
							{
							ViewGroup.MarginLayoutParams  params =(ViewGroup.MarginLayoutParams)vi.getLayoutParams();
							int idTemp;
							switch(kind)
								{
								case MARGIN_TOP :
									idTemp	=(int)	(timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin));
									params.topMargin=idTemp+changeVal;
									break;
									
								case MARGIN_BOTTOM :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin));
									params.bottomMargin=idTemp+changeVal;
									break;
									
								case MARGIN_LEFT :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin));
									params.leftMargin=idTemp+changeVal;
									break;
									
								case MARGIN_RIGHT :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin));
									params.rightMargin=idTemp+changeVal;
									break;
									
								case MARGIN_ALL :
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).topMargin));
									params.topMargin=idTemp+changeVal;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).bottomMargin));
									params.bottomMargin=idTemp+changeVal;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).leftMargin));
									params.leftMargin=idTemp+changeVal;
									idTemp	=(int) (timesVal*(((ViewGroup.MarginLayoutParams)(vi.getLayoutParams())).rightMargin));
									params.rightMargin=idTemp+changeVal;
									break;
									
								}
							vi.setLayoutParams(params);
							return vi;
							}
						
						/**
						 * Overwrites the chosen margin with changeVal as given, with no scaling;
						 * MARGIN_ALL sets all four sides to it.
						 */
						public View dealMarginSetin(View vi, int kind, int changeVal)
							{
							ViewGroup.MarginLayoutParams  params =(ViewGroup.MarginLayoutParams)vi.getLayoutParams();
							switch(kind)
								{
								case MARGIN_TOP :
									params.topMargin=changeVal;
									break;
									
								case MARGIN_BOTTOM :
									params.bottomMargin=changeVal;
									break;
									
								case MARGIN_LEFT :
									params.leftMargin=changeVal;
									break;
									
								case MARGIN_RIGHT :
									params.rightMargin=changeVal;
									break;
									
								case MARGIN_ALL :
									params.topMargin=changeVal;
									params.bottomMargin=changeVal;
									params.leftMargin=changeVal;
									params.rightMargin=changeVal;
									break;									
								}
							vi.setLayoutParams(params);
							return vi;
							}
						}
