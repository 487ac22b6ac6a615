/*
 * Callback receiving the purchases of a batch consume and their results.
 */
package an1.payfor_googlev3_test;

import java.util.List;

public interface OnConsumeAllListener {
	public void onConsumeAllFinished(List purchases, List results);
}
