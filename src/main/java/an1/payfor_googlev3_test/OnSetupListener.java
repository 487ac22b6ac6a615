/*
 * Callback for the end of billing setup, given the setup result.
 */
package an1.payfor_googlev3_test;

public interface OnSetupListener {
	void onSetupFinished(IabResult paramIabResult);

}
