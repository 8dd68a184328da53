/*
 * Declares the platform callbacks the shared game code uses for work it does not do itself:
 * payments and purchase checks, ads, screenshots, dialogs and toasts, analytics events, account
 * sign-in, text input and app metadata. It also holds integer constants for distribution channels,
 * screen anchor positions, interstitial ad slots and analytics event types. Implementations supply
 * all behavior; the interface holds no state beyond these constants.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommander2.ui.FairyTextField;

import java.util.HashMap;

public interface ILSDefenseHandler {
    void init();

    void checkPayment(String orderId);

    void laterInit();

    void makeScreenShot(String fileName);

    /**
     * Unlike the one-argument overload, this one returns a Texture for the region given by x, y, w
     * and h. What isCut and isHideSplash change is left to the implementation.
     */
    Texture makeScreenShot(String fileName, int x, int y, int w, int h, boolean isCut, boolean isHideSplash);

    void showDetails(String url);

    void hideSplash();

    /**
     * ad_type is a byte, the same type as the INTERSTITIAL_ constants declared below.
     */
    void showInterstitialAd(byte ad_type);

    void showToast(String msg);

    void showConfirmDialog(String... args);

    void notifyEvents(String name, HashMap<String, String> event);

    void notifyEvents(String... args);

    void buy(int id);

    void billingPurchase(int quantity, String productId);

    boolean isAdEnabled();

    String tapjoyGetAdID();

    void setEnableAdRequest(boolean isEnable);

    void setEnableAdRequest(boolean isEnable, int fromWhere) ;

    /**
     * Check purchase signature
     *
     * @param signedData purchase data
     * @param signature signature of the purchase data
     */
    boolean checkGooglePlaySignAsync(String signedData, String signature);

    /** Record purchase order state */
    void saveGooglePlayOrderState(String orderId, String packageName, int quantity, long purchaseTime,
                                  String type, String token, String signature, String productId,
                                  String receipt, double price, int finishXml, Callback cb);

    void umeng_uploadEvent(int eventType, int param1, int param2);

    void umeng_uploadLevel(int myId, int stars, int isEnd);

    void umeng_pay(double gold, double price);

    void handleRate();

    /**
     * Returns an int channel code; the CHANNEL_ constants below give the named values.
     */
    int getChannel();

    String getVersionName();

    int getVersionCode();

    int getSpInChina();

    void logoutGoogleAccount();

    void loginWithGoogle(Callback callback);

    void loginWithFacebook(Callback cb) ;

    void selectAvatar(Callback callback);

    void openInput(FairyTextField field, int methodType, int id, String... args);

    void enterTapJoyOffers();

    void shareGame();

    int getSystemLanguage();

    void handleFeedback();

    void showExitDialog();

    /**
     * NONE and SNS_360 share the values 0 and 1 with CHANNEL_GP, CHANNEL_AIYOUXI_DEMO, TOP_LEFT
     * and TOP_CENTER. A bare int does not reveal its group, so compare it only with constants from
     * the group the caller expects.
     */
    int NONE = 0;
    int SNS_360 = 1;
    /**
     * Channel values are not in declaration order, and 3 is unused. Code that tests a channel must
     * use these names, not assumed numbers.
     */
    int CHANNEL_GP = 0;
    int CHANNEL_AIYOUXI_DEMO = 1;
    int CHANNEL_AIYOUXI = 9;
    int CHANNEL_MM_DEMO = 2;
    int CHANNEL_MM = 4;
    int CHANNEL_AMAZON = 5;
    int CHANNEL_IOS = 6;
    int CHANNEL_BAIDU = 8;
    int CHANNEL_360 = 7;

    int CHANNEL_LIANTONG = 10;
    int CHANNEL_JIDI = 11;
    int CHANNEL_CHINA_COMBINE = 12;
    int CHANNEL_CHINA_PPS = 13;

    int TOP_LEFT = 0;
    int TOP_CENTER = 1;
    int TOP_RIGHT = 2;
    int BOTTOM_LEFT = 3;
    int BOTTOM_CENTER = 4;
    int BOTTOM_RIGHT = 5;

    byte INTERSTITIAL_HALL = 0;
    byte INTERSTITIAL_MISSION = 1;

    /**
     * Analytics event codes from 0 to 15, each one distinct within this group.
     */
    int UMENT_LEVEL_START = 0;
    int UMENT_LEVEL_FINISH = 1;
    int UMENT_LEVEL_FAILD = 2;
    int UMENT_COMMAND = 3;
    int UMENT_LADDER = 4;
    int UMENT_EMPIRE = 5;
    int UMENT_EMPRIEBUFF = 6;
    int UMENT_SKILLFINISH = 7;
    int UMENT_CHECKIN = 8;
    int UMENT_CHECKUP = 9;
    int UMENT_ACTIONBUY = 10;
    int UMENT_STOREFLUSH = 11;
    int UMENT_BUYPOINT = 12;
    int UMENT_BUYSUCCESSPOINT = 13;
    int UMENT_BUYHUANGOU = 14;
    int UMENT_TUTORIAL = 15;

    /**
     * UMENT_TOWER and UMENT_QUEST reuse 2 and 1, the same values as UMENT_LEVEL_FAILD and
     * UMENT_LEVEL_FINISH, so those pairs cannot be told apart by value alone.
     */
    int UMENT_TOWER = 2;
    int UMENT_QUEST = 1;
}
