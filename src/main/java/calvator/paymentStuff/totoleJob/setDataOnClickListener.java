/*
 * Click listener that calls the wrapped action's dealAction on each click; only this package can
 * construct it, as dealActionFactory does.
 */
package calvator.paymentStuff.totoleJob;

import android.view.View;

import calvator.paymentStuff.totoleInterface.baseDealAction;

public class setDataOnClickListener<T extends baseDealAction> implements View.OnClickListener 	
						{
						T t=null;
						setDataOnClickListener(T t)
							{
							this.t=t;
							}
						@Override
						public void onClick(View v)
							{
							t.dealAction();
							}
						}
