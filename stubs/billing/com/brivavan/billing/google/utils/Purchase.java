/*
 * Stand-in for Google Play in-app billing, which can't be had here: see IabHelper.
 */
package com.brivavan.billing.google.utils;

/**
 * One purchase as the store reports it.
 */
public class Purchase {
	public String mOrderId = "";
	public String mPackageName = "";
	public String mSku = "";
	public String mDeveloperPayload = "";
	public String mToken = "";
	public String mSignature = "";
	public String mOriginalJson = "";
	public int mPurchaseState;
	public long mPurchaseTime;

	@Override
	public String toString() {
		return "Purchase " + mSku + " order " + mOrderId + " payload " + mDeveloperPayload;
	}
}
