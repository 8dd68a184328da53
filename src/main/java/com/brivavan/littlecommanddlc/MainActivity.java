/*
 * onCreate publishes the activity through the static instance, sets up Play billing and starts
 * LSDefenseMain with this activity as both of its handlers. Results of launched activities return
 * through onActivityResult. The avatar request code turns the picked image into a small JPEG for
 * the callback that selectAvatar saved. Every other request code goes to GooglePlayBilling. Work
 * that touches views is posted to the UI thread, and the remaining handler methods answer from
 * package, locale and settings data, or only log.
 */
package com.brivavan.littlecommanddlc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.billing.google.GooglePlayBilling;
import com.brivavan.engine.util.Callback;
import com.brivavan.game.shoot.input.Input;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.ui.FairyTextField;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The Android program: hosts the game and does for it what the device does (text input, Play
 * purchases, toasts, the avatar pick, the exit dialog). Ads, analytics and social sign-in are not
 * part of this build: they do nothing, and sign-in answers no account.
 */
public class MainActivity extends AndroidApplication implements ILSDefenseHandler, IPromoSystemDeviceHandler {
	private static final String TAG = "lc2";
	/**
	 * Tells the avatar pick apart from every other activity result in onActivityResult.
	 */
	private static final int RC_AVATAR = 10002;

	/**
	 * Null until onCreate runs.
	 */
	public static MainActivity instance;
	/**
	 * Only the latest selectAvatar callback is kept, and it stays set after a result is delivered.
	 */
	private Callback avatarCallback;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before GooglePlayBilling.init and initialize run.
		instance = this;
		GooglePlayBilling.init(this);
		// This activity is passed twice: once as ILSDefenseHandler and once as
		// IPromoSystemDeviceHandler.
		initialize(new LSDefenseMain(this, this), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_AVATAR) {
			// When the pick is cancelled or returns no data, the callback is never called.
			if (resultCode == Activity.RESULT_OK && data != null && avatarCallback != null) {
				avatarCallback.callback(avatarJpeg(data.getData()));
			}
		} else {
			GooglePlayBilling.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The picked image, at most 128 pixels a side, as JPEG; empty when it can't be read.
	 */
	private byte[] avatarJpeg(Uri uri) {
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			// decodeStream gives null for data it cannot decode; the getWidth call below then
			// throws, and the catch returns an empty array.
			Bitmap b = BitmapFactory.decodeStream(in);
			// A 512×256 image gives a scale of 0.25 and comes out as 128×64; smaller images keep
			// their size because the scale is capped at 1.
			float scale = Math.min(1f, 128f / Math.max(b.getWidth(), b.getHeight()));
			b = Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 85, out);
			return out.toByteArray();
		} catch (Exception e) {
			Log.e(TAG, "avatar", e);
			return new byte[0];
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void laterInit() {
	}

	@Override
	public int getSystemLanguage() {
		Locale l = Locale.getDefault();
		if (l.getLanguage().equals("zh")) {
			String c = l.getCountry();
			// Chinese in TW, HK or MO, or in the Hant script, gives 2; other Chinese gives 1;
			// every other language gives 0.
			return c.equals("TW") || c.equals("HK") || c.equals("MO") || "Hant".equals(l.getScript()) ? 2 : 1;
		}
		return 0;
	}

	@Override
	public void openInput(FairyTextField field, int style, int maxLength, String... args) {
		// The field's current text is shown first, and args is ignored.
		Input.showInput(field, field.getString(), style, maxLength);
	}

	@Override
	public void billingPurchase(int commodityId, String tradeNo) {
		// commodityId counts from 1, so id 1 maps to skus[0]; an id of 0 or one past the array's
		// end throws.
		GooglePlayBilling.purchase(GooglePlayBilling.skus[commodityId - 1], tradeNo);
	}

	/**
	 * Has the server verify the purchase (on this, the billing thread) and calls back 0 when it
	 * did.
	 */
	@Override
	public void saveGooglePlayOrderState(String orderId, String packageName, int purchaseState, long purchaseTime, String sku, String developerPayload,
			String token, String signature, String originalJson, double price, int finishXml, Callback cb) {
		boolean ok = LC2Client.billing_OrderVerify(developerPayload, originalJson, signature, orderId);
		// A verified order gives 0 and anything else gives 1; the other order fields go unused.
		cb.callback(ok ? 0 : 1);
	}

	@Override
	public void checkPayment(String developerPayload) {
		Log.i(TAG, "payment delivered " + developerPayload);
	}

	@Override
	public boolean checkGooglePlaySignAsync(String signedData, String signature) {
		return false;
	}

	@Override
	public void showToast(final String msg) {
		// The Toast is built on the UI thread, whichever thread calls this.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showExitDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActivity.this).setMessage("Exit?").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK closes the activity, and the null listener lets cancel simply dismiss
						// the dialog.
						finish();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}

	@Override
	public void selectAvatar(Callback callback) {
		avatarCallback = callback;
		// Opens a content picker limited to image MIME types, and its result comes back under
		// RC_AVATAR.
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_AVATAR);
	}

	@Override
	public void handleRate() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void handleFeedback() {
		// A mailto with no address opens a mail composer with no recipient.
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
	}

	@Override
	public void showDetails(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public String getVersionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			// Used whenever the package lookup fails.
			return "1.0.0";
		}
	}

	@Override
	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 1;
		}
	}

	@Override
	public int getSpInChina() {
		// The boolean from AndroidTools becomes 1 or 0.
		return AndroidTools.getSPInChina(this) ? 1 : 0;
	}

	@Override
	public void makeScreenShot(String fileName) {
		try {
			AndroidTools.makeCapture(fileName);
		} catch (Exception e) {
			Log.e(TAG, "capture", e);
		}
	}

	@Override
	public Texture makeScreenShot(String fileName, int x, int y, int w, int h, boolean isCut, boolean isHideSplash) {
		// Saves through the one-argument version; the region, cut and splash arguments are
		// ignored, and no Texture is returned.
		makeScreenShot(fileName);
		return null;
	}

	@Override
	public String getPhoneNum() {
		return "";
	}

	@Override
	public String getIMEI() {
		// Answers with ANDROID_ID, the same value that getDeviceID returns.
		return getDeviceID();
	}

	@Override
	public String getDeviceID() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ID becomes an empty string.
		return id == null ? "" : id;
	}

	@Override
	public String[] getInstalledPackages() {
		List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).packageName;
		}
		return names;
	}

	@Override
	public boolean isGooglePlayUser() {
		// The constant is compared first, so a null installer gives false.
		return "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
	}

	@Override
	public void exitGame() {
		finish();
	}

	@Override
	public void loginWithGoogle(Callback callback) {
		// A null result stands for no account.
		callback.callback((Object) null);
	}

	@Override
	public void loginWithFacebook(Callback callback) {
		callback.callback((Object) null);
	}

	@Override
	public void prepareFeedbackReward() {
	}

	@Override
	public void addRewardPoints(int coins) {
	}

	@Override
	public void hideSplash() {
	}

	@Override
	public void showInterstitialAd(byte adType) {
	}

	@Override
	public void showConfirmDialog(String... args) {
	}

	@Override
	public void notifyEvents(String name, HashMap<String, String> event) {
	}

	@Override
	public void notifyEvents(String... args) {
	}

	@Override
	public void buy(int id) {
	}

	@Override
	public boolean isAdEnabled() {
		return false;
	}

	@Override
	public String tapjoyGetAdID() {
		return "";
	}

	@Override
	public void setEnableAdRequest(boolean isEnable) {
	}

	@Override
	public void setEnableAdRequest(boolean isEnable, int fromWhere) {
	}

	@Override
	public void umeng_uploadEvent(int eventType, int param1, int param2) {
		// Analytics calls are only written to the log.
		Log.i(TAG, "event " + eventType + " " + param1 + " " + param2);
	}

	@Override
	public void umeng_uploadLevel(int myId, int stars, int isEnd) {
		Log.i(TAG, "level " + myId + " " + stars + " " + isEnd);
	}

	@Override
	public void umeng_pay(double gold, double price) {
		Log.i(TAG, "pay " + gold + " " + price);
	}

	@Override
	public int getChannel() {
		return CHANNEL_GP;
	}

	@Override
	public void logoutGoogleAccount() {
	}

	@Override
	public void enterTapJoyOffers() {
	}

	@Override
	public void shareGame() {
	}
}
