/*
 * Wraps the store's in-app billing service for one activity. startSetup binds the service, and
 * onServiceConnected checks billing support and reports to the setup listener. Every other call
 * uses the service field set there, so these calls belong after a successful setup, and dispose
 * unbinds and drops all listeners. A purchase starts in launchPurchaseFlow and ends in
 * handleActivityResult, which the activity has to call from its own onActivityResult. Inventory
 * and consume work run on new threads, and their listener calls are posted through handler.
 */
package an1.payfor_googlev3_test;

import app.totalset.Logger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Talks to the store's in-app billing service (API 3, item type "inapp"): set-up, purchases held,
 * the purchase flow and consuming. Listeners are called back on the looper of the given handler.
 */
class BillingHelper implements ServiceConnection {
	private final Activity activity;
	/** a plain handler on the given handler's looper, whose own dispatch is the screen's switch */
	private final Handler handler;
	private IInAppBillingService service;
	/**
	 * Records whether bindService succeeded, so dispose unbinds only a connection that was
	 * actually made.
	 */
	private boolean bound = false;
	private boolean debug = false;
	private OnSetupListener setupListener;
	/**
	 * Set only when a buy intent is launched. handleActivityResult matches results against this
	 * code and purchaseListener.
	 */
	private int purchaseRequestCode;
	private OnPurchaseListener purchaseListener;

	BillingHelper(Activity activity, Handler handler) {
		this.activity = activity;
		// Only the looper is taken, so posted runnables run on that looper's thread without
		// passing through the given handler's handleMessage.
		this.handler = new Handler(handler.getLooper());
	}

	void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	private void log(String msg) {
		if (debug)
			Logger.getInstance().log("BillingHelper", msg);
	}

	void startSetup(OnSetupListener listener) {
		setupListener = listener;
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// A false result means no service could be bound. The listener then hears code 3 at once,
		// and onServiceConnected will not follow.
		bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
		if (!bound)
			listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		log("Billing service connected.");
		service = IInAppBillingService.Stub.asInterface(binder);
		IabResult result;
		try {
			// The check is for API version 3 and type "inapp". 0 means supported, and any other
			// code goes to the listener unchanged with the error text.
			int response = service.isBillingSupported(3, activity.getPackageName(), "inapp");
			result = new IabResult(response, response == 0 ? "Setup successful." : "Error checking for billing v3 support.");
		} catch (RemoteException e) {
			result = new IabResult(6, "RemoteException while setting up in-app billing.");
		}
		// setupListener is null after dispose, so a late connection reports nothing.
		if (setupListener != null)
			setupListener.onSetupFinished(result);
	}

	public void onServiceDisconnected(ComponentName name) {
		// Once the connection drops, the later calls see null: checkSupported returns false,
		// getPurchases returns null and consume throws code 6.
		service = null;
	}

	void dispose() {
		if (bound)
			activity.unbindService(this);
		// Cleared so that a second dispose does not unbind again.
		bound = false;
		service = null;
		setupListener = null;
		purchaseListener = null;
	}

	boolean checkSupported(String packageName) {
		try {
			// Returns false both when the service is not connected and when it answers with a
			// non-zero code.
			return service != null && service.isBillingSupported(3, packageName, "inapp") == 0;
		} catch (RemoteException e) {
			return false;
		}
	}

	/**
	 * One page of the purchases held, from continuationToken (null for the first page), under the
	 * service's keys; INAPP_CONTINUATION_TOKEN is there only when another page follows.
	 */
	HashMap getPurchases(String continuationToken) throws RemoteException, JSONException {
		if (service == null)
			return null;
		Bundle bundle = service.getPurchases(3, activity.getPackageName(), "inapp", continuationToken);
		// A non-zero code gives null, which queryInventoryAsync reports as error 6.
		if (bundle.getInt("RESPONSE_CODE") != 0)
			return null;
		HashMap purchases = new HashMap();
		purchases.put("INAPP_PURCHASE_ITEM_LIST", bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
		purchases.put("INAPP_PURCHASE_DATA_LIST", bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
		purchases.put("INAPP_DATA_SIGNATURE_LIST", bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST"));
		String token = bundle.getString("INAPP_CONTINUATION_TOKEN");
		if (token != null) {
			// The token is wrapped in a one-element list so every map value is a list.
			// queryInventoryAsync reads element 0 of it.
			ArrayList tokens = new ArrayList();
			tokens.add(token);
			purchases.put("INAPP_CONTINUATION_TOKEN", tokens);
		}
		return purchases;
	}

	void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseListener listener,
			String payload) {
		IabResult result;
		try {
			Bundle bundle = service.getBuyIntent(3, act.getPackageName(), sku, "inapp", payload);
			int response = bundle.getInt("RESPONSE_CODE");
			if (response == 0) {
				// The code and listener are stored before the intent starts, so they are in place
				// when the result returns to handleActivityResult.
				purchaseRequestCode = requestCode;
				purchaseListener = listener;
				PendingIntent buyIntent = bundle.getParcelable("BUY_INTENT");
				// An empty fill-in intent and 0 for the flag arguments leave the buy intent as the
				// service built it.
				act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			result = new IabResult(response, "Unable to buy item");
		} catch (RemoteException e) {
			result = new IabResult(6, "Remote exception while starting purchase flow");
		} catch (IntentSender.SendIntentException e) {
			result = new IabResult(6, "Failed to send intent.");
		}
		// Any failure to start reaches the caller's listener at once with a null purchase. The
		// stored listener and code stay as they were.
		listener.onPurchaseFinished(result, null);
	}

	/**
	 * Hands the result of the purchase flow to its listener. False when requestCode is not the
	 * flow's.
	 */
	boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// For example, after a flow launched with code 10001, a result for 10001 goes on and any
		// other code returns false so the caller can handle it. A second result for 10001 also
		// returns false, because the listener is cleared below.
		if (requestCode != purchaseRequestCode || purchaseListener == null)
			return false;
		OnPurchaseListener listener = purchaseListener;
		// The listener is cleared before any callback, so each flow's result is delivered once.
		purchaseListener = null;
		// No data counts as error 6. Data without a RESPONSE_CODE extra counts as 0.
		int response = data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 0);
		if (resultCode != Activity.RESULT_OK || response != 0) {
			// A flow that did not end in RESULT_OK is reported as 1 whatever the response.
			// RESULT_OK with RESPONSE_CODE 7 is reported as 7.
			listener.onPurchaseFinished(new IabResult(resultCode == Activity.RESULT_OK ? response : 1,
					"Purchase not completed."), null);
			return true;
		}
		try {
			// Purchase data that is not valid JSON, or that lacks productId or purchaseToken, ends
			// in the JSONException branch with code 6.
			Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
					data.getStringExtra("INAPP_DATA_SIGNATURE"));
			listener.onPurchaseFinished(new IabResult(0, "Success"), purchase);
		} catch (JSONException e) {
			listener.onPurchaseFinished(new IabResult(6, "Failed to parse purchase data."), null);
		}
		return true;
	}

	/**
	 * A blocking call on the caller's thread. consumeAsync runs it on a new thread.
	 */
	void consume(Purchase purchase) throws IabException {
		if (service == null)
			throw new IabException(6, "Billing service not set up.");
		try {
			// purchaseToken from the purchase data names the purchase to the service.
			int response = service.consumePurchase(3, activity.getPackageName(), purchase.token);
			if (response != 0)
				throw new IabException(response, "Error consuming sku " + purchase.getSku());
		} catch (RemoteException e) {
			throw new IabException(6, "Remote exception while consuming.", e);
		}
	}

	void consumeAsync(final Purchase purchase, final OnConsumeListener listener) {
		new Thread() {
			public void run() {
				// Each list holds one entry, and the entries match by index: the purchase and its
				// success result or the IabException's result.
				List purchases = new ArrayList();
				List results = new ArrayList();
				purchases.add(purchase);
				try {
					consume(purchase);
					results.add(new IabResult(0, "Successful consume of sku " + purchase.getSku()));
				} catch (IabException e) {
					results.add(e.getResult());
				}
				// The listener call is handed to ConsumeRunnable on handler's looper, not on the
				// worker thread.
				handler.post(new ConsumeRunnable(BillingHelper.this, listener, purchases, results));
			}
		}.start();
	}

	void queryInventoryAsync(final OnInventoryListener listener) {
		new Thread() {
			public void run() {
				final Inventory inventory = new Inventory();
				IabResult result = new IabResult(0, "Inventory refresh successful.");
				try {
					String token = null;
					// Pages are fetched until one carries no continuation token. The first request
					// passes null.
					do {
						HashMap purchases = getPurchases(token);
						// A null page ends the loop with error 6, but the inventory keeps the
						// purchases from earlier pages and is still delivered.
						if (purchases == null) {
							result = new IabResult(6, "Error refreshing inventory (querying owned items).");
							break;
						}
						ArrayList data = (ArrayList) purchases.get("INAPP_PURCHASE_DATA_LIST");
						ArrayList signatures = (ArrayList) purchases.get("INAPP_DATA_SIGNATURE_LIST");
						// The data and signature lists are parallel, so index i of each belongs to
						// the same purchase.
						for (int i = 0; i < data.size(); i++) {
							Purchase purchase = new Purchase((String) data.get(i), (String) signatures.get(i));
							// Purchases are keyed by sku, so a later entry with the same sku
							// replaces the earlier one.
							inventory.purchaseMap.put(purchase.getSku(), purchase);
						}
						token = purchases.containsKey("INAPP_CONTINUATION_TOKEN")
								? (String) ((ArrayList) purchases.get("INAPP_CONTINUATION_TOKEN")).get(0) : null;
					} while (token != null);
				} catch (RemoteException e) {
					result = new IabResult(6, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(6, "Error parsing JSON response while refreshing inventory.");
				}
				final IabResult finalResult = result;
				// The listener is called on handler's looper with the result and the inventory,
				// both on success and on error.
				handler.post(new Runnable() {
					public void run() {
						listener.onInventoryFinished(finalResult, inventory);
					}
				});
			}
		}.start();
	}
}
