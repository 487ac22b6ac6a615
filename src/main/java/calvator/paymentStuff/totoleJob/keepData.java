/*
 * Lazily created singleton holding shared state: a Context and root View set together by putin, a
 * clickCallBack, and a stored int. Fields stay null or 0 until set and each setter replaces the
 * previous value; baseOutLog reads the context from here for resource lookups.
 */
package calvator.paymentStuff.totoleJob;

import android.content.Context;
import android.view.View;

import calvator.paymentStuff.totoleInterface.clickCallBack;

public class								keepData	
						{
						static keepData							mykind				=null;
						private Context 						context				=null;
						private View 							Root				=null;
						private int 							SizeNumsText		=0;
						private clickCallBack					CallBack			=null;
						
						public static keepData getMyKind()
							{
							if(mykind==null)
								mykind=new keepData();
							return mykind;
							}
						
						private keepData()
							{
							}
						
						/**
						 * Context and root are replaced as a pair, so pass both each time.
						 */
						public void putin(Context con,View root)	
							{
							context	=con;
							Root	=root;
							}
						
						public Context getContext()
							{
							return context;
							}
						
						public View getRootView()
							{
							return Root;
							}
						
						public void	putInCallBack(clickCallBack CallBack)	
							{
							this.CallBack=CallBack;
							}
						
						public clickCallBack	getCallBack()	
							{
							return CallBack;
							}
						
						public void putSizeNumsText(int size)
							{
							SizeNumsText=size;
							}
						
						public int	getSizeNumsText()
							{
							return SizeNumsText;
							}
						}
