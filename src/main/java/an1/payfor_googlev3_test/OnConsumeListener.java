package an1.payfor_googlev3_test;

// Callback interface for when a consume operation is finished
public interface OnConsumeListener {
    /**
     * Called once a consume attempt ends; check result before treating the purchase as consumed.
     */
    public void onConsumeFinished(Purchase purchase, IabResult result);
}
