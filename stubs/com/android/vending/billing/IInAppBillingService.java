/*
 * Stand-in for the Play Store's in-app billing service, which can't be had here. It holds only
 * the calls that an1.payfor_googlev3_test.BillingHelper makes; whatever binder the store hands
 * back, the stand-in answers through LocalBillingService, which sells nothing.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	class Stub {
		/**
		 * Even a null binder gives this instance, where the AIDL-generated asInterface gives null
		 * for one and otherwise a proxy to the store.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return LocalBillingService.INSTANCE;
		}
	}
}
