package an1.payfor_googlev3_test;

/**
 * The shown listener reads the inventory only when the result succeeds.
 */
public abstract interface OnInventoryListener {

	/**
	 * 启动查询库存监听
	 * 
	 * @param paramIabResult
	 *            返回码
	 * @param inventory
	 *            individual inventory information for the user
	 */
	void onInventoryFinished(IabResult paramIabResult,
			Inventory inventory);

}
