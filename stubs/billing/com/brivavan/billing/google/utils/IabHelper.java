/*
 * Stand-in for Google Play in-app billing (the Play store app and its billing service), which
 * can't be had here. It sets up, but no purchase is ever paid: every purchase ends cancelled,
 * the player owns nothing, and nothing can be consumed.
 */
package com.brivavan.billing.google.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The billing calls of GooglePlayBilling, answered at once on the calling thread.
 */
public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public IabHelper(Context context, String key) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	/**
	 * Every call ends before it returns, so none is left open.
	 */
	public void flagEndAsync() {
	}

	/**
	 * The store shows no payment: the purchase ends cancelled, without a purchase.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
		listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Purchase of " + sku + " not paid."), null);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory());
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(IabResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.mSku));
	}

	/**
	 * No purchase screen is ever started, so no result is the helper's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
