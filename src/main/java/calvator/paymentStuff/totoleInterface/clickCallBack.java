/*
 * Callback contract receiving an action code, two ints and a payload.
 */
package calvator.paymentStuff.totoleInterface;

public interface		clickCallBack		
						{
						public void clickCallBack_Fun(int action, int father, int mother, Object Data);
						}
