/*
 * Overrides putinData from basedealAction with an empty body, so calls through this class do
 * nothing.
 */
package calvator.paymentStuff.homeRoot;

import calvator.paymentStuff.totoleJob.basedealAction;

public class homeRoot_dealAction extends basedealAction {

	@Override
	public void putinData(int what, int arg1, int arg2, Object obj) {
	}

}
