/*
 * Base action that keeps the what code from putinData in a protected field for subclasses.
 * dealAction is empty here.
 */
package calvator.paymentStuff.totoleJob;

import calvator.paymentStuff.totoleInterface.baseDealAction;

/**
 * Base of the click actions that dealActionFactory hands out: it keeps the code given to
 * putinData in what. dealAction does nothing unless a subclass says otherwise.
 */
public class basedealAction implements baseDealAction {

	protected int what;

	@Override
	public void dealAction() {
	}

	@Override
	public void putinData(int what, int arg1, int arg2, Object obj) {
		// arg1, arg2 and obj are dropped; only what is kept.
		this.what = what;
	}
}
