/*
 * Callback for a finished purchase flow, given its result and purchase.
 */
package an1.payfor_googlev3_test;

public interface OnPurchaseListener {
	void onPurchaseFinished(IabResult result, Purchase purchase);

}
