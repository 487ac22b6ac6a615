/*
 * Keeps purchases in purchaseMap and detail listeners in detailsMap, both keyed by SKU string.
 * Lookups and ownership checks read purchaseMap, and getAllOwnedSkus returns a new list of its
 * keys.
 */
package an1.payfor_googlev3_test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	Map detailsMap;
	Map purchaseMap;

	Inventory(){
		detailsMap = new HashMap();
		purchaseMap = new HashMap();
	}
	
	public Purchase getPurchase(String sku) {
			return (Purchase) this.purchaseMap.get(sku);
	}
	
	List getAllOwnedSkus() {
			return new ArrayList(this.purchaseMap.keySet());
	}
	
	void addSkuDetails(GoGameClickListener d) {
			this.detailsMap.put(d.getSku(), d);
		}
	
	public boolean hasPurchase(String sku) {
		return this.purchaseMap.containsKey(sku);
	}
}
