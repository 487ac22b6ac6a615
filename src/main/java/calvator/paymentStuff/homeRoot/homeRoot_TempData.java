/*
 * Lazily created singleton that passes the chosen grid type from a grid click to the later send
 * action.
 */
package calvator.paymentStuff.homeRoot;

public class homeRoot_TempData {
	private static homeRoot_TempData mykind = null;
	private int GirdViewType = 0;

	private String labeltop = "";
	private String labelbottom = "";

	private boolean isShowLabelBottom = false;

	static homeRoot_TempData getmykind() {
		if (mykind == null) {
			mykind = new homeRoot_TempData();
		}
		return mykind;
	}

	private homeRoot_TempData() {
	}

	/**
	 * Read-once: returns the stored type and resets it to 0, so a second read without a new click
	 * gives 0.
	 */
	public int getGirdViewType() {
		int id = GirdViewType;
		GirdViewType = 0;
		return id;
	}

	void puninGirdViewType(int type) {
		GirdViewType = type;
	}
}
