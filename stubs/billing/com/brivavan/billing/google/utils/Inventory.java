/*
 * Stand-in for Google Play in-app billing, which can't be had here: see IabHelper.
 */
package com.brivavan.billing.google.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the player owns in the store, by sku.
 */
public class Inventory {
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>(purchases.keySet());
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
