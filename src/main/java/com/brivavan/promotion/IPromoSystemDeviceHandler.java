package com.brivavan.promotion;

/**
 * What the promotion system and the login ask of the device.
 */
public interface IPromoSystemDeviceHandler {
	String getPhoneNum();

	String getIMEI();

	String getDeviceID();

	String getPackageName();

	String[] getInstalledPackages();

	boolean isGooglePlayUser();

	void prepareFeedbackReward();

	void addRewardPoints(int coins);

	void exitGame();
}
