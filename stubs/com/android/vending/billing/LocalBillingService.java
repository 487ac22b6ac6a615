/*
 * Stand-in for the Play Store's in-app billing service (see IInAppBillingService). It answers
 * unpaid: set-up works, no purchase is held, and a buy request ends as cancelled with nothing
 * paid. Only a test's own call to holdPurchase puts a purchase in it.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalBillingService implements IInAppBillingService {

	static final LocalBillingService INSTANCE = new LocalBillingService();

	/** purchases listed per getPurchases call; the continuation token is the next page's start */
	static final int PAGE_SIZE = 10;

	/** each entry: sku, purchase token, purchase data, signature */
	private final ArrayList<String[]> purchases = new ArrayList<String[]>();

	/** For tests only: holds a purchase, given as the store's purchase data JSON. */
	public static void holdPurchase(String purchaseData, String signature) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		synchronized (INSTANCE) {
			INSTANCE.purchases.add(new String[] { json.getString("productId"),
					json.getString("purchaseToken"), purchaseData, signature });
		}
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	/**
	 * No BUY_INTENT is put in the bundle, so there is never a purchase screen to start, unlike the
	 * Play Store, which answers a valid sku with one.
	 */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 1);
		return bundle;
	}

	/**
	 * type and packageName are ignored, so subscriptions and in-app items come from the one list;
	 * the Play Store keeps them apart.
	 */
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		int start = continuationToken == null ? 0 : Integer.parseInt(continuationToken);
		int end = Math.min(start + PAGE_SIZE, purchases.size());
		ArrayList<String> items = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (int i = start; i < end; i++) {
			items.add(purchases.get(i)[0]);
			data.add(purchases.get(i)[2]);
			signatures.add(purchases.get(i)[3]);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		if (end < purchases.size())
			bundle.putString("INAPP_CONTINUATION_TOKEN", String.valueOf(end));
		return bundle;
	}

	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (int i = 0; i < purchases.size(); i++) {
			if (purchases.get(i)[1].equals(purchaseToken)) {
				purchases.remove(i);
				return 0;
			}
		}
		return 8;
	}
}
