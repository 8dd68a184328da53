/*
 * Stand-in for Google Play in-app billing, which can't be had here: see IabHelper.
 */
package com.brivavan.billing.google.utils;

/**
 * The outcome of a billing call: response 0 is success.
 */
public class IabResult {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int ITEM_NOT_OWNED = 8;

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
