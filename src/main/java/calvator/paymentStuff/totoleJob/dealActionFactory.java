/*
 * Lazily created singleton that binds click handling to a view: putin builds an action for the
 * given kind, loads its data, and wraps it in a setDataOnClickListener.
 */
package calvator.paymentStuff.totoleJob;

import android.view.View;

import calvator.paymentStuff.homeRoot.homeRoot_dealAction;

public class				dealActionFactory			
						{
						public		static final		int	DEALACTION_BASEROOT			=10300;
						public		static final		int	DEALACTION_HOMEROOT			=10301;

						private static dealActionFactory	mykind						=null;
						
						public static 						dealActionFactory getMyKind()				
							{
							if(mykind==null)
								mykind=new dealActionFactory();
							return mykind;
							}
						
						private								dealActionFactory()			
							{
							}
						
						public void							putin(int kind, View vi, int father, int mother, int who, Object Data)
							{
							// Only DEALACTION_HOMEROOT is handled; any other kind,
							// DEALACTION_BASEROOT included, leaves the view's listener unchanged.
							switch(kind)
								{
								case	DEALACTION_HOMEROOT :
									homeRoot_dealAction temp=new homeRoot_dealAction();
									temp.putinData(father, mother, who, Data);
									vi.setOnClickListener(new setDataOnClickListener<homeRoot_dealAction>(temp));
									break;
								}
							}
						}
