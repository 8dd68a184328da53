/*
 * Runs consumable in-app purchases through Google Play using IabHelper. init must be called first
 * with the activity, and it sets IAP_OK once setup succeeds. purchase launches the flow on the UI
 * thread, and the activity must forward its results to onActivityResult. A completed purchase is
 * saved through MainActivity; when that save reports code 0 the item is consumed, and a successful
 * consume passes the developer payload to checkPayment. A missing purchase triggers an inventory
 * query, and an owned item is offered for consumption in a dialog.
 */
package com.brivavan.billing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.brivavan.billing.google.utils.IabHelper;
import com.brivavan.billing.google.utils.IabResult;
import com.brivavan.billing.google.utils.Inventory;
import com.brivavan.billing.google.utils.Purchase;
import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommanddlc.MainActivity;
import com.brivavan.littlecommanddlc.R;

import java.util.List;

public abstract class GooglePlayBilling {

	public static Activity activity;

	private static IabHelper mHelper;
	/**
	 * This request code is passed to launchPurchaseFlow and comes back through onActivityResult.
	 */
	private static final int RC_REQUEST = 10001;

	/**
	 * skus and prices are parallel by index, and getItemPrice relies on that order.
	 */
	public static final String[] skus = {"com.brivavan.littlecommanddlc.item0", "com.brivavan.littlecommanddlc.item1", "com.brivavan.littlecommanddlc.item2", "com.brivavan.littlecommanddlc.item3",
			"com.brivavan.littlecommanddlc.item4", "com.brivavan.littlecommanddlc.item5" };

	public static final double[] prices = {0.99, 4.99, 14.99, 29.99, 49.99, 99.99};

	private static String gameName = "lc2Dlc";

	public static boolean IAP_OK = false;

	public static void init(final Activity activity) {
		GooglePlayBilling.activity = activity;
		mHelper = new IabHelper(activity, gameName);
		mHelper.enableDebugLogging(true);
		System.out.println("mHelper.startSetup  -----  ");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					IAP_OK = true;
					System.out.println("Google IAP init OK"); 
				} else {
					System.out.println("Google IAP init Failed"); 
				}
			}
		});
	}

	private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			System.out.println("Purchase finished: " + result + ", purchase: " + purchase);
			if (purchase == null) {
				// A null purchase first marks the pending async operation as ended so
				// queryInventoryAsync can start. That query can then recover an owned item that
				// was never consumed.
				mHelper.flagEndAsync();
				mHelper.queryInventoryAsync(mGotInventoryListener);
			} else {
				// The order is saved before anything is consumed. Consumption happens only when
				// the save callback reports code 0; otherwise the item stays owned and can
				// reappear on a later inventory query.
				MainActivity.getInstance().saveGooglePlayOrderState(purchase.mOrderId, purchase.mPackageName, purchase.mPurchaseState, purchase.mPurchaseTime, purchase.mSku,
						purchase.mDeveloperPayload, purchase.mToken, purchase.mSignature, purchase.mOriginalJson, getItemPrice(purchase.mSku), 0, new Callback() {
							
							@Override
							public void callback(int code) {
								if (code == 0) {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											// The purchase result is checked only here, after the
											// order has already been saved.
											if (result == null || result.isFailure()) {
												showToast("Error purchasing: " + result);
												mHelper.queryInventoryAsync(mGotInventoryListener);
												return;
											}
											System.out.println("Purchase successful.");
											mHelper.consumeAsync(purchase, mConsumeFinishedListener);
										}
									});
								}
							}
						});
			}
		}
	};

	private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			System.out.println("Consumption finished. Purchase: " + purchase + ", result: " + result);
			// Only a successful consume passes the stored developer payload on to checkPayment.
			if (result.isSuccess()) {
				MainActivity.getInstance().checkPayment(purchase.mDeveloperPayload);
			} else {
				showToast("Error while consuming: " + result);
			}
		}
	};

	private static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			System.out.println("Query inventory finished. inventory=" + inventory);

			// A failure is only logged, and handling continues unless inventory is null.
			if (result.isFailure()) {
				System.out.println("Failed to query inventory: " + result);
			}

			System.out.println("Query inventory was successful.");
			if (inventory == null)
				return;

			List<String> allOwned = inventory.getAllOwnedSkus();
			// Only the first owned sku that has a purchase gets a dialog, because the loop breaks
			// there. Each query therefore recovers at most one item.
			for (int i = 0; i < allOwned.size(); i++) {
				String sku = allOwned.get(i);
				final Purchase gasPurchase = inventory.getPurchase(sku);
				if (gasPurchase != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							AlertDialog consumeDialog = new AlertDialog.Builder(activity).create();
							consumeDialog.setMessage(activity.getString(R.string.str_enventory));
							consumeDialog.setButton(activity.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											mHelper.consumeAsync(gasPurchase, mConsumeFinishedListener);
										}
									});
								}
							});
							consumeDialog.show();
						}
					});
					break;
				}
			}
		}
	};

	public static void purchase(final String sku, final String payload) {
		System.out.println("purchase " + sku+" "+payload);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Ending any pending operation before launching lets a new flow start. An
					// IllegalStateException, raised while another operation runs, shows a dialog
					// instead.
					mHelper.flagEndAsync();
					mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, mPurchaseFinishedListener, payload);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					showMessage("", "Can't start async operation because another async operation is in progress, please restart the game.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// handleActivityResult runs on a new thread so the activity callback returns at once. The
		// purchase listener then runs off the UI thread, which is why its UI work is posted
		// through runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				mHelper.handleActivityResult(requestCode, resultCode, data);
			}
		}).start();
	}

	public static double getItemPrice(String mSku) {
		// This is a linear lookup; for example, "…item2" returns 14.99, and an unknown sku returns
		// 0.0.
		for(int i=0;i<skus.length;i++){
			if(skus[i].equals(mSku))
				return prices[i] ;
		}
		return 0.0f;
	}
	
	private static void showToast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	private static void showMessage(final String title, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder bld = new AlertDialog.Builder(activity);
				bld.setMessage(message);
				// A null or empty title shows the dialog without a title, as purchase's error
				// message does.
				if (title != null && !title.equals(""))
					bld.setTitle(title);
				bld.setNeutralButton("OK", null);
				System.out.println("Showing alert dialog: " + message);
				bld.create().show();
			}
		});
	}
}
