/*
 * Action contract: data goes in through putinData, then dealAction runs it.
 */
package calvator.paymentStuff.totoleInterface;

public interface		baseDealAction			
						{
						public void dealAction();
						public void putinData(int father, int mother, int who, Object Data);
						}
