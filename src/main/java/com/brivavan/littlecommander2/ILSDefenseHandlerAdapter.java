/*
 * Desktop-side implementation of the game, promotion and analytics handler interfaces. Most
 * callbacks do nothing or only log through Gdx.app.debug or System.out, and device and store
 * queries return constants. A few methods do real work: getAutoUser derives an account name from
 * getIMEI, selectAvatar reads icon.jpg from the working directory and passes its bytes to the
 * callback, and buy turns a product index into a text command sent through LC2Client. Apart from
 * the static DesktopE field, the class holds no state, so calls can come in any order.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Callback;
import com.brivavan.lc2.cmd.cs.GmCommandCS;
import com.brivavan.lc2.util.CatBase64;
import com.brivavan.lc2.util.CatMD5;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.ui.FairyTextField;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ILSDefenseHandlerAdapter implements ILSDefenseHandler, IPromoSystemDeviceHandler, UMGameHandler {

	public static int DesktopE = 0;
	public ILSDefenseHandlerAdapter() {
	}

	/**
	 * Hashes the getIMEI result with MD5, Base64-encodes the digest and appends "#auto". Since
	 * getIMEI returns a constant here, every call gives the same name unless a subclass overrides
	 * getIMEI.
	 */
	public String getAutoUser(){
		String user = CatBase64.encode(CatMD5.getMD5(getIMEI()));
		user = user + "#auto";
		return user;
	}

	@Override
	public void enterTapJoyOffers() {
	}

	@Override
	public void showDetails(String url) {
		Gdx.app.debug("lc2", "enterURL====" + url);
	}

	@Override
	public String getIMEI() {
		return "123";
	}

	@Override
	public String getPackageName() {
		return "com.brivavan.littlesoldiers2";
	}

	@Override
	public String[] getInstalledPackages() {
		return new String[] { "com.brivavan.game1", "com.brivavan.game2" };
	}

	public String getSign() {
		return "+v8y3Fhrlvvds4XVhjSSUg==";
	}

	@Override
	public int getVersionCode() {
		return 1;
	}

	@Override
	public String getVersionName() {
		return "1.0.0";
	}

	@Override
	public void hideSplash() {
	}

	@Override
	public void prepareFeedbackReward() {
	}

	@Override
	public void handleFeedback() {
	}

	public void feedback(){
		System.out.println("ILSDefenseHandlerAdapter.feedback()");
	}

	@Override
	public void addRewardPoints(int coins) {
	}

	@Override
	public void checkPayment(String developerPayload) {
	}

	@Override
	public void init() {
	}

	@Override
	public void showToast(String cs) {
		Gdx.app.debug("lc2", cs);
	}

	@Override
	public boolean isAdEnabled() {
		return false;
	}

	@Override
	public boolean isGooglePlayUser() {
		return true;
	}

	@Override
	public int getChannel() {
		return 0;
	}

	@Override
	public void loginWithFacebook(Callback callback) {
	}

	@Override
	public void loginWithGoogle(Callback callback) {
	}

	@Override
	public void selectAvatar(Callback callback) {
		// The file is resolved against the JVM's working directory, so the result depends on where
		// the process was started.
		File file = new File(System.getProperty("user.dir"));
		try {
			File f = new File(file.getPath() + "/icon.jpg");
			InputStream is = new FileInputStream(f);
			// The buffer is sized from the file length narrowed to int, and the whole content is
			// passed on as raw bytes.
			byte[] b = new byte[(int) f.length()];
			is.read(b);
			is.close();
			callback.callback(b);
			System.out.println("选择图片....完成");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setEnableAdRequest(boolean enable) {
	}

	@Override
	public void setEnableAdRequest(boolean enable, int location) {
	}

	@Override
	public void showInterstitialAd(byte showID) {
		System.out.println("显示广告===== " + showID);
	}

	@Override
	public void shareGame() {
	}

	@Override
	public void showConfirmDialog(String... cs) {
		// Each argument is logged as its own debug line; no dialog is shown and nothing is
		// returned to the caller.
		for (int i = 0; i < cs.length; i++)
			Gdx.app.debug("lc2", cs[i]);
	}

	/**
	 * 购买
	 * 
	 * @param id
	 */
	@Override
	public void buy(int id) {
		// Indices 0 to 5 pick cash amounts and 6 to 11 pick the same amounts as crystal. For
		// example, id 2 gives "/cash 3000" and id 8 gives "/crystal 3000". A negative id or one of
		// 12 or more throws ArrayIndexOutOfBoundsException.
		int[] sum = new int[] { 900, 1500, 3000, 6000, 15000, 30000, 900, 1500, 3000, 6000, 15000, 30000 };

		String loginName = "";
		if (id < 6) {
			loginName = "/cash " + sum[id];
		} else {
			loginName = "/crystal " + sum[id];
		}

		// The command takes the player id and secret from LC2Client's static state, so the
		// client's game data must already be loaded or this throws NullPointerException.
		GmCommandCS cmdCs = new GmCommandCS();
		cmdCs.content = loginName;
		cmdCs.playerId = LC2Client.gameData.playerData.playerId;
		cmdCs.secret = LC2Client.secret;
		LC2Client.sendRequest(cmdCs, true);
	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void makeScreenShot(String string) {
	}

	@Override
	public void bonus(double coin, int cash) {

	}

	@Override
	public void bonus(String item, int number, double price, int cash) {

	}

	@Override
	public void buy(String item, int number, double price) {

	}

	@Override
	public void failLevel(String level) {

	}

	@Override
	public void finishLevel(String level) {

	}

	@Override
	public void pay(double cash, double coin, int gameCoin) {

	}

	@Override
	public void pay(double cash, String item, int number, double price, int coin) {

	}

	@Override
	public void setPlayerInfo(String playerID, int playerAge, int playerGender, String source) {

	}

	@Override
	public void setPlayerLevel(String level) {

	}

	@Override
	public void startLevel(String level) {

	}

	@Override
	public void use(String item, int number, double price) {

	}

	@Override
	public void notifyEvents(String eventID, HashMap<String, String> params) {

	}

	@Override
	public void laterInit() {

	}

	@Override
	public int getSpInChina() {
		return 0;
	}

	@Override
	public void notifyEvents(String... params) {

	}

	@Override
	public String getPhoneNum() {
		return "10086";
	}

	@Override
	public String getDeviceID() {
		return "99999999";
	}

	@Override
	public int getSystemLanguage() {
		return 0;
	}

	@Override
	public void openInput(FairyTextField fairyTextField, int style, int maxLength, String... str) {

	}

	// Google支付需要
	@Override
	public boolean checkGooglePlaySignAsync(String signedData, String signature) {

		return false;
	}

	// ==============================================================================
	// from googleplay
	// ==============================================================================
	@Override
	public void saveGooglePlayOrderState(String orderID, String packageName, int purchaseState,
			long purchaseTime, String productID, String developerPlayLoad, String purchaseToken,
			String signature, String orginalJSON, double price, int coin, Callback callback) {
	}

	@Override
	public void showExitDialog() {
		// Exits at once rather than asking the user, the same as exitGame.
		Gdx.app.exit();
	}

	// ==============================================================================
	// from googleplay
	// ==============================================================================
	@Override
	public void billingPurchase(int billingHandlerID, String developerPlayLoad) {
		System.out.println("支付订单返回    sku==== " + billingHandlerID + "    payload===" + developerPlayLoad);
	}

	@Override
	public Texture makeScreenShot(String name, int x, int y, int width, int height, boolean saveToLocal, boolean closeCameraPreview) {
		return null;
	}

	@Override
	public void logoutGoogleAccount() {
	}

	@Override
	public void handleRate() {

	}
	
	@Override
    public void umeng_uploadLevel(int passlv, int lvhard, int dieNum){
		System.out.println("umeng_uploadLevel== "+passlv+"    "+lvhard +" "+dieNum);
	}
	
	@Override
    public void umeng_uploadEvent(int eventType, int type, int id){
		// Only the type argument is printed; eventType and id are ignored.
		System.out.println("umeng_uploadEvent== "+type);
	}
	
	@Override
    public String tapjoyGetAdID(){
		return "";
	}
	
	@Override
    public void umeng_pay(double coin, double cry){
		
	}

	
	public void init360AfterLoadUserData(Callback callback) {
		
	}
	
	public int SNSLoginType(){
		return 0;
	}
	
	public void submitHiScore(long hi_score){
		
	}
	
	public void enterHiScoreScreen(){
		
	}
	
	public void getGift2(){
		
	}

}
