/*
 * Sends game and login requests to the server and keeps a shared clock running for the game. Each
 * request helper fills one command message with the player id and the session secret taken from
 * the shared archive. It then passes the message to sendRequest or sendLoginRequest, which may
 * show a fetching overlay and then send the message on a new thread through ClientHelper. Once
 * startLink is called, the single instance also runs a background loop. Every second it moves the
 * estimated serverTime forward and ticks the tower build timers, and every 62 ticks it sends a
 * heartbeat, with mail and diary polls on every fifth beat. updataServerTime should run before the
 * loop so the estimate starts from a real server value. loginReady starts the link, and ExitGame
 * or doExitGame stop it and wipe the archives.
 */
package com.brivavan.littlecommander2.dlc.client;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.PlayerData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.cl.SelectServerCL;
import com.brivavan.lc2.cmd.cl.UserLoginCL;
import com.brivavan.lc2.cmd.cl.UserRegisterCL;
import com.brivavan.lc2.cmd.cl.UserSocialCL;
import com.brivavan.lc2.cmd.cs.ActivityBuyCS;
import com.brivavan.lc2.cmd.cs.ActivityFirstCS;
import com.brivavan.lc2.cmd.cs.ActivityGambleCS;
import com.brivavan.lc2.cmd.cs.ActivityMallCS;
import com.brivavan.lc2.cmd.cs.ActivityRebateCS;
import com.brivavan.lc2.cmd.cs.ActivitySevenCS;
import com.brivavan.lc2.cmd.cs.ActivitySuggestCS;
import com.brivavan.lc2.cmd.cs.AthleticsFinishCS;
import com.brivavan.lc2.cmd.cs.AthleticsSearchCS;
import com.brivavan.lc2.cmd.cs.AthleticsStartCS;
import com.brivavan.lc2.cmd.cs.AthleticsTicketCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCompleteCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCreateCS;
import com.brivavan.lc2.cmd.cs.BillingOrderVerifyCS;
import com.brivavan.lc2.cmd.cs.ChatMessageCS;
import com.brivavan.lc2.cmd.cs.CommanderBuyCS;
import com.brivavan.lc2.cmd.cs.CommanderClearCS;
import com.brivavan.lc2.cmd.cs.CommanderSetCS;
import com.brivavan.lc2.cmd.cs.DailyCheckinCS;
import com.brivavan.lc2.cmd.cs.DailyCheckupCS;
import com.brivavan.lc2.cmd.cs.DailyQuestAwardCS;
import com.brivavan.lc2.cmd.cs.DailyQuestPullCS;
import com.brivavan.lc2.cmd.cs.DiaryQueryCS;
import com.brivavan.lc2.cmd.cs.DiaryReadAllCS;
import com.brivavan.lc2.cmd.cs.DiaryReadCS;
import com.brivavan.lc2.cmd.cs.DiaryViewCS;
import com.brivavan.lc2.cmd.cs.EmpireFinishCS;
import com.brivavan.lc2.cmd.cs.EmpireStartCS;
import com.brivavan.lc2.cmd.cs.EmpireUpdateCS;
import com.brivavan.lc2.cmd.cs.EmpireViewCS;
import com.brivavan.lc2.cmd.cs.EmpireWelfareCS;
import com.brivavan.lc2.cmd.cs.EnergyBuyCS;
import com.brivavan.lc2.cmd.cs.FavorAnswerCS;
import com.brivavan.lc2.cmd.cs.FavorAskCS;
import com.brivavan.lc2.cmd.cs.HeartBeatCS;
import com.brivavan.lc2.cmd.cs.LeaderAthleticsViewCS;
import com.brivavan.lc2.cmd.cs.LeaderEmpireViewCS;
import com.brivavan.lc2.cmd.cs.LeaderPowerViewCS;
import com.brivavan.lc2.cmd.cs.MailDeleteCS;
import com.brivavan.lc2.cmd.cs.MailFetchAllCS;
import com.brivavan.lc2.cmd.cs.MailFetchCS;
import com.brivavan.lc2.cmd.cs.MailQueryCS;
import com.brivavan.lc2.cmd.cs.MailReadCS;
import com.brivavan.lc2.cmd.cs.MailViewCS;
import com.brivavan.lc2.cmd.cs.MissionAwardCS;
import com.brivavan.lc2.cmd.cs.MissionCollectCS;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionGoldCS;
import com.brivavan.lc2.cmd.cs.MissionInfiniteCS;
import com.brivavan.lc2.cmd.cs.MissionStartCS;
import com.brivavan.lc2.cmd.cs.ModuleBuyCS;
import com.brivavan.lc2.cmd.cs.ModuleInstallCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallAllCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallCS;
import com.brivavan.lc2.cmd.cs.PlayerAvatarApplyCS;
import com.brivavan.lc2.cmd.cs.PlayerAvatarCommitCS;
import com.brivavan.lc2.cmd.cs.PlayerChangeDisplayCS;
import com.brivavan.lc2.cmd.cs.PlayerChangeFactionCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateCS;
import com.brivavan.lc2.cmd.cs.PlayerEnterCS;
import com.brivavan.lc2.cmd.cs.PlayerGuideCompleteCS;
import com.brivavan.lc2.cmd.cs.QuestAwardCS;
import com.brivavan.lc2.cmd.cs.QuestPullCS;
import com.brivavan.lc2.cmd.cs.RedeemCodeCS;
import com.brivavan.lc2.cmd.cs.SettingChangeCS;
import com.brivavan.lc2.cmd.cs.ShopBuyCS;
import com.brivavan.lc2.cmd.cs.ShopRefreshCS;
import com.brivavan.lc2.cmd.cs.ShopViewCS;
import com.brivavan.lc2.cmd.cs.StoreBuyCS;
import com.brivavan.lc2.cmd.cs.TacticResetCS;
import com.brivavan.lc2.cmd.cs.TacticUpgradeCS;
import com.brivavan.lc2.cmd.cs.TowerAccelerateCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCompleteCS;
import com.brivavan.lc2.cmd.cs.TowerClearCS;
import com.brivavan.lc2.cmd.cs.TowerDealCS;
import com.brivavan.lc2.cmd.cs.TowerSeenCS;
import com.brivavan.lc2.cmd.cs.TowerSetCS;
import com.brivavan.lc2.cmd.cs.UseSkillCS;
import com.brivavan.lc2.cmd.cs.UseSpellCS;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.lc2.net.TcpShortClient;
import com.brivavan.lc2.util.CatBase64;
import com.brivavan.lc2.util.CatMD5;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastNotification;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.chat.MessageManager;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.dlc.scene.LayerHall;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.ActionManager;

import java.util.ArrayList;

/**
 * Runnable so the one instance can serve as the body of the link thread. Every other member is
 * static, so helpers can be called without a reference to the instance.
 */
public class LC2Client implements Runnable {
    public static final boolean isTestNet = true;
    /**
     * Player archive that every request helper reads playerId from, and that the activity helpers
     * read progress values from. resetAchieve swaps it for an empty one, so code should fetch it
     * again rather than cache it.
     */
    public static PlayerArchive gameData = new PlayerArchive();
    public static PlayerData userData = new PlayerData();
    /**
     * Session value sent with playerId in every in-game request. It is not assigned in this class.
     */
    public static int secret = 0;
    /**
     * Server clock reading from the last sync. The link loop adds to it the local time passed
     * since updataLocalTime.
     */
    private static long updataServerTime = 0L;
    /**
     * Local System.currentTimeMillis() taken at the last sync. It pairs with updataServerTime to
     * extrapolate serverTime.
     */
    private static long updataLocalTime = 0L;
    /**
     * Reset to zero at every server time sync.
     */
    public static long zoneChaTime = 0L;
    /**
     * Estimated current server time in ms. A sync sets it exactly, and the link loop adds elapsed
     * local time to it every second. Example: synced to 1,000,000 at local 5,000, then at local
     * 8,000 it becomes 1,003,000.
     */
    public static long serverTime = 0L;
    /**
     * Compared with Tool.getRandom(100) in loginReady. The interstitial ad is shown when the roll
     * is below this value.
     */
    public static int advertise1 = 100;
    public static int advertise2 = 100;
    public static String serverZone = "";
    /**
     * Set to true when showNetBreakDialog puts the overlay into reconnection mode.
     */
    public static boolean isLinkReConnection = false;
    /**
     * The constructor sets this field, so a direct new LC2Client() also replaces it. startLink,
     * closeLink and the exit paths dereference it without a null check.
     */
    public static LC2Client instance = null;
    /**
     * Shop refresh stamp sent back with every armStore_Buy request.
     */
    public static long arm_RefreshTime = 0L;
    public static boolean QuickReplay = false;
    public static int commodityID = 0;
    /**
     * Result of purchase verification: -1 means pending and 0 means accepted. billing_OrderVerify
     * resets it to -1 and polls it. The reply that changes it is set outside this class.
     */
    public static int checkGooglePlaySign = -1;
    /**
     * Counts requests sent with the overlay flag. When it reaches 5, sendRequest and
     * sendLoginRequest call ExitGame.
     */
    public static int sendTimes = 0;
    /**
     * Tick counter for the heartbeat. The loop raises it once per second and wraps it to 0 after
     * 61, and a heartbeat is sent on each wrap.
     */
    protected static int heartDealy = 60;
    /**
     * Number of heartbeats since startLink. Mail and diary are queried when it is a multiple of 5.
     */
    private static long heartTimes = 0L;
    /**
     * Loop flag for run(). closeLink clears it, and the loop stops at its next check.
     */
    private static boolean runThread = false;
    public static int faction = 1;
    /**
     * Volatile so the loop sees a replacement thread. run() keeps going only while it is still the
     * thread stored here, so a new startLink retires any older loop.
     */
    public volatile Thread thread = null;

    /**
     * Registers itself as the shared instance before starting the TCP client in init.
     */
    public LC2Client() {
        instance = this;
        this.init();
    }

    /**
     * Creates the instance lazily on the first call, which also starts TcpShortClient through the
     * constructor.
     */
    public static LC2Client getInstance() {
        if (instance == null) {
            instance = new LC2Client();
        }

        return instance;
    }

    public void init() {
        TcpShortClient.start();
    }

    /**
     * Replaces both archives with empty ones, so any reference a caller kept still points to the
     * old data.
     */
    public void resetAchieve() {
        gameData = new PlayerArchive();
        userData = new PlayerData();
    }

    public static void updataServerZone(String zone) {
        System.out.println("zone======================" + zone);
        serverZone = zone;
    }

    /**
     * The parameter hides the static field of the same name, so the field is written through the
     * class name. Storing the server and local timestamps together gives run() a matched base for
     * its extrapolation.
     */
    public static void updataServerTime(long serverTime) {
        LC2Client.serverTime = serverTime;
        updataServerTime = serverTime;
        updataLocalTime = System.currentTimeMillis();
        zoneChaTime = 0L;
        System.out.println("serverTime =================================   " + serverTime + "  " + zoneChaTime);
    }

    /**
     * Posted to the render thread because it touches scene, tutorial, sound and ad state. The hall
     * is entered before the link starts.
     */
    public static void loginReady() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LayerHall.isShowCat = false;
                LayerHall.isShow7Day = false;
                LayerHall.isShowFb = false;
                ActionManager.getInstance().clear();
                LSDefenseScene.instance.net_EnterHall();
                LC2Client.startLink();
                // Set after startLink. From 60 the loop goes to 61 and then wraps to 0, so the
                // first heartbeat comes about two ticks after login.
                LC2Client.heartDealy = 60;
                ClientStatics.updataQuestNotice();
                ClientStatics.updataCheckInNotice();
                LSDefenseScene.playForceBGM();
                SoundPlayer.initItem(1);
                // Example: with advertise1 at 100, any roll below 100 shows the ad; with 30, only
                // rolls 0 to 29 do.
                int showAdPrecent = Tool.getRandom(100);
                System.out.println("showAdPrecent=====   " + showAdPrecent + "   " + LC2Client.advertise1);
                if (showAdPrecent < LC2Client.advertise1) {
                    LSDefenseMain.instance.handler.showInterstitialAd((byte) 0);
                }
            }
        });
    }

    /**
     * Clearing heartTimes makes the first beat of the new link poll mail and diary. Each call
     * starts a fresh thread, and an older loop stops at its next identity check.
     */
    public static void startLink() {
        heartTimes = 0L;
        runThread = true;
        instance.thread = new Thread(instance);
        instance.thread.start();
    }

    /**
     * Only lowers the flag. The loop may run up to one more one-second tick before it exits.
     */
    public static void closeLink() {
        if (instance.thread != null) {
            runThread = false;
        }
    }

    /**
     * Shows a toast first, then does the full teardown on the render thread. It returns to the
     * cover, stops the link, wipes the archives and resets the server address and chat, in that
     * order. An active tutorial action is finished as well.
     */
    public static void ExitGame() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LC2Client.showToast(Lan.serverLinkBean);
                LSDefenseGame.instance.setCurrSys(LSDefenseScene.instance, true, true, new Callback() {
                    @Override
                    public void callback(int code) {
                    }
                });
                NotifyManager.getInstance().release();
                LSDefenseScene.instance.net_EnterCover();
                LC2Client.closeLink();
                LC2Client.instance.resetAchieve();
                ClientHelper.resetIP();
                MessageManager.getInstance().clear();
                if (LSDefenseGame.instance.turorial.isTutoring()) {
                    LSDefenseGame.instance.turorial.finishAction();
                }

            }
        });
    }

    /**
     * Same teardown as ExitGame but with no toast and no tutorial handling.
     */
    public static void doExitGame() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LSDefenseGame.instance.setCurrSys(LSDefenseScene.instance, true, true, new Callback() {
                    @Override
                    public void callback(int code) {
                    }
                });
                NotifyManager.getInstance().release();
                LSDefenseScene.instance.net_EnterCover();
                LC2Client.closeLink();
                LC2Client.instance.resetAchieve();
                ClientHelper.resetIP();
                MessageManager.getInstance().clear();
            }
        });
    }

    /**
     * Shows the fetching overlay in reconnection mode with a callback that does nothing.
     */
    public static void showNetBreakDialog() {
        isLinkReConnection = true;
        showFetchingNotify(new Callback() {
            @Override
            public void callback(int code) {

            }
        }, true);
    }

    /**
     * Sent without the overlay flag, so it shows no overlay and does not add to sendTimes.
     */
    public static void heartBeat() {
        HeartBeatCS request = new HeartBeatCS();
        request.playerId = LC2Client.gameData.playerData.playerId;
        request.secret = LC2Client.secret;
        sendRequest(request, false);
        System.out.println("heart package send....");
    }

    /**
     * The password goes out as the Base64 of its MD5, never as plain text. userLogin uses the same
     * encoding, so the two must change together. Phone, IMEI and device id come from the promo
     * handler.
     */
    public static void userRegister(String username, String password) {
        UserRegisterCL request = new UserRegisterCL();
        request.username = username;
        request.password = CatBase64.encode(CatMD5.getMD5(password));
        request.email = "n-ull";
        request.phone = LSDefenseMain.instance.promoHandler.getPhoneNum();
        request.imei = LSDefenseMain.instance.promoHandler.getIMEI();
        request.deviceId = LSDefenseMain.instance.promoHandler.getDeviceID();
        sendLoginRequest(request, true);
    }

    public static void userLogin(String username, String password) {
        UserLoginCL request = new UserLoginCL();
        request.username = username;
        request.password = CatBase64.encode(CatMD5.getMD5(password));
        sendLoginRequest(request, true);
    }

    /**
     * Sends the app version name along with the chosen server.
     */
    public static void SelectServerCL(int userId, String token, int serverId) {
        SelectServerCL req = new SelectServerCL();
        req.userId = userId;
        req.token = token;
        req.serverId = serverId;
        req.version = LSDefenseMain.instance.handler.getVersionName();
        sendLoginRequest(req, true);
    }

    /**
     * Identified by userId and token rather than playerId and secret, like the login-stage calls.
     */
    public static void playerEnter(int userId, String token) {
        PlayerEnterCS req = new PlayerEnterCS();
        req.userId = userId;
        req.token = token;
        sendRequest(req, true);
    }

    /**
     * Faction is narrowed to a byte and gender is always sent as 3. The promotion field holds the
     * advertising id from the handler.
     */
    public static void playerCreate(int userId, String nickname, String avatar, int faction) {
        PlayerCreateCS req = new PlayerCreateCS();
        req.userId = userId;
        req.nickname = nickname;
        req.avatar = avatar;
        req.faction = (byte) faction;
        req.gender = 3;
        req.promotion = LSDefenseMain.instance.handler.tapjoyGetAdID();
        sendRequest(req, true);
    }

    public static void playerFactionChange(byte faction) {
        PlayerChangeFactionCS cs = new PlayerChangeFactionCS();
        cs.faction = faction;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void playerInfoChange(String avatar, String nickname) {
        PlayerChangeDisplayCS cs = new PlayerChangeDisplayCS();
        cs.avatar = avatar;
        cs.nickname = nickname;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    /**
     * Each float is reduced modulo 127 and then truncated to a byte. Example: 100.5f gives 100,
     * 130f gives 3 and 0.8f gives 0.
     */
    public static void settingChange(float bgm, float sfx) {
        SettingChangeCS cs = new SettingChangeCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.bgm = (byte) ((int) (bgm % 127));
        cs.sfx = (byte) ((int) (sfx % 127));
        sendRequest(cs, false);
    }

    public static void avaterChange(String avaterPath) {
        PlayerAvatarApplyCS cs = new PlayerAvatarApplyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.imageName = avaterPath;
        sendRequest(cs, true);
    }

    public static void avaterCommit(String avaterPath) {
        PlayerAvatarCommitCS cs = new PlayerAvatarCommitCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.avatar = avaterPath;
        sendRequest(cs, true);
    }

    public static void empireWelf() {
        EmpireWelfareCS cs = new EmpireWelfareCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    /**
     * Sent in callback mode, so the overlay can resend it. Afterward an analytics event with the
     * group id is uploaded through the handler.
     */
    public static void playerGuide(short groupID) {
        PlayerGuideCompleteCS cs = new PlayerGuideCompleteCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.guide = (short) groupID;
        sendRequest(cs, true, true);

        LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_TUTORIAL, groupID, 0);
    }

    /**
     * Always sent on channel 5. The caller only chooses the group.
     */
    public static void chatSendMessage(String msg, byte group) {
        ChatMessageCS cs = new ChatMessageCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.content = msg;
        cs.group = group;
        cs.channel = 5;
        sendRequest(cs, true);
    }

    /**
     * No overlay flag, because the link loop calls it in the background.
     */
    public static void mail_Query() {
        MailQueryCS cs = new MailQueryCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, false);
    }

    /**
     * Asks for the first 100 mails, starting at offset 0.
     */
    public static void mail_regList() {
        MailViewCS cs = new MailViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.offset = 0;
        cs.number = 100;
        sendRequest(cs, true);
    }

    public static void mail_readMail(long mailId) {
        MailReadCS cs = new MailReadCS();
        cs.mailId = mailId;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void mail_receiveAttachment(ArrayList<Long> mailIdList) {
        MailFetchCS cs = new MailFetchCS();
        cs.mailIdList = mailIdList;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void mail_delect(long mailId) {
        MailDeleteCS cs = new MailDeleteCS();
        cs.mailId = mailId;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void mail_receiveAllAttachment() {
        MailFetchAllCS cs = new MailFetchAllCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void diary_Query() {
        DiaryQueryCS cs = new DiaryQueryCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void diary_readAll() {
        DiaryReadAllCS cs = new DiaryReadAllCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    /**
     * Asks for the first 100 diary entries, starting at offset 0.
     */
    public static void logRecord_Enter() {
        DiaryViewCS cs = new DiaryViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.offset = 0;
        cs.number = 100;
        sendRequest(cs, true);
    }

    public static void logRecord_Read(long id) {
        DiaryReadCS cs = new DiaryReadCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.diaryId = id;
        sendRequest(cs, true);
    }

    public static void checkIn() {
        DailyCheckinCS cs = new DailyCheckinCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void checkUp() {
        DailyCheckupCS cs = new DailyCheckupCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void armStore_Enter() {
        ShopViewCS cs = new ShopViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void armStore_Refresh() {
        ShopRefreshCS cs = new ShopRefreshCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    /**
     * Sends the slot index together with the stored arm_RefreshTime stamp.
     */
    public static void armStore_Buy(byte id) {
        ShopBuyCS cs = new ShopBuyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.index = id;
        cs.refreshTime = arm_RefreshTime;
        sendRequest(cs, true);
    }

    /**
     * All three leaderboard helpers ask for ranks 1 through 100.
     */
    public static void leaderPowerEnter() {
        LeaderPowerViewCS cs = new LeaderPowerViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.lowerRanking = 1;
        cs.upperRanking = 100;
        sendRequest(cs, true);
    }

    public static void leaderEmpireEnter() {
        LeaderEmpireViewCS cs = new LeaderEmpireViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.lowerRanking = 1;
        cs.upperRanking = 100;
        sendRequest(cs, true);
    }

    public static void leaderLadderEnter() {
        LeaderAthleticsViewCS cs = new LeaderAthleticsViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.lowerRanking = 1;
        cs.upperRanking = 100;
        sendRequest(cs, true);
    }

    /**
     * reSend picks callback mode, in which the overlay can resend the same message.
     */
    public static void questPull(boolean reSend) {
        QuestPullCS cs = new QuestPullCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true, reSend);
    }

    public static void questAwardReceive(short questType, short questId) {
        QuestAwardCS cs = new QuestAwardCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.questType = questType;
        cs.questId = questId;
        sendRequest(cs, true);
    }

    public static void questDeilyPull() {
        DailyQuestPullCS cs = new DailyQuestPullCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void questDeilyAwardReceive(short dailyQuestType, short dailyQuestId) {
        DailyQuestAwardCS cs = new DailyQuestAwardCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.dailyQuestType = dailyQuestType;
        cs.dailyQuestId = dailyQuestId;
        sendRequest(cs, true);
    }

    /**
     * Tower ids are narrowed to short for this and the next three tower commands.
     */
    public static void tower_Build(int towerId) {
        TowerBuildCS cs = new TowerBuildCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = (short) towerId;
        sendRequest(cs, true);
    }

    public static void tower_fillup(int towerId) {
        TowerDealCS cs = new TowerDealCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = (short) towerId;
        sendRequest(cs, true);
    }

    public static void tower_AccelerateFinish(int towerId) {
        TowerAccelerateCS cs = new TowerAccelerateCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = (short) towerId;
        sendRequest(cs, true);
    }

    public static void tower_completeFinish(int towerId) {
        TowerBuildCompleteCS cs = new TowerBuildCompleteCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = (short) towerId;
        sendRequest(cs, true);
    }

    public static void favorAsk(byte resType, short resId, int resNumber) {
        FavorAskCS cs = new FavorAskCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.resType = resType;
        cs.resId = resId;
        cs.resNumber = resNumber;
        sendRequest(cs, true);
    }

    public static void favorAnswer(int favorId) {
        FavorAnswerCS cs = new FavorAnswerCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.favorId = favorId;
        sendRequest(cs, true);
    }

    public static void strategyAdd(byte id) {
        TacticUpgradeCS cs = new TacticUpgradeCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.type = id;
        sendRequest(cs, true);
    }

    public static void strategyReset() {
        TacticResetCS cs = new TacticResetCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void moduleBuy(int moduleID) {
        ModuleBuyCS cs = new ModuleBuyCS();
        cs.moduleId = (short) moduleID;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void moduleInstall(short towerId, byte type, int moduleID) {
        ModuleInstallCS cs = new ModuleInstallCS();
        cs.moduleId = (short) moduleID;
        cs.towerId = towerId;
        cs.type = type;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void moduleUnInstall(int towerId, byte type) {
        ModuleUninstallCS cs = new ModuleUninstallCS();
        cs.towerId = (short) towerId;
        cs.type = type;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void moduleUninstallAll(int towerId) {
        ModuleUninstallAllCS cs = new ModuleUninstallAllCS();
        cs.towerId = (short) towerId;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void commanderBuy(short cmdID) {
        CommanderBuyCS cs = new CommanderBuyCS();
        cs.commanderId = cmdID;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void commanderClear(byte position) {
        CommanderClearCS cs = new CommanderClearCS();
        cs.position = position;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void commanderSet(short cmdID) {
        CommanderSetCS cs = new CommanderSetCS();
        cs.commanderId = cmdID;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void TowerClear(byte position) {
        TowerClearCS cs = new TowerClearCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.position = position;
        sendRequest(cs, true);
    }

    public static void TowerSet(short towerId) {
        TowerSetCS cs = new TowerSetCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = towerId;
        sendRequest(cs, true);
    }

    /**
     * The mission start is queued first, and then the replay flag is stored in the static field
     * the parameter hides.
     */
    public static void localGameStart(short mission, byte diff, boolean QuickReplay) {
        MissionStartCS cs = new MissionStartCS();
        cs.missionId = mission;
        cs.type = diff;
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
        LC2Client.QuickReplay = QuickReplay;
    }

    public static void gameReleaseSkill(int id) {
        UseSkillCS cs = new UseSkillCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.skillId = (short) id;
        sendRequest(cs, true);
    }

    /**
     * Always sends spell id 0.
     */
    public static void gameReleaseFinishSkill() {
        UseSpellCS cs = new UseSpellCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.spellId = 0;
        sendRequest(cs, true);
    }

    /**
     * Logs each resource entry's type, id and number before sending in callback mode.
     */
    public static void localGameFinish(MissionFinishCS cs) {
        System.out.println("\u6e38\u620f\u4e2d\u6389\ufffd?=== " + cs.internalResourceList);
        for (int i = 0; i < cs.internalResourceList.size(); i++) {
            ResourceBean bean = cs.internalResourceList.get(i);
            System.out.println(bean.type + "  " + bean.id + "  " + bean.number);
        }
        sendRequest(cs, true, true);
    }

    /**
     * The caller builds the whole message, including playerId and secret. It is sent in callback
     * mode.
     */
    public static void localInfiniteGame(MissionInfiniteCS cs) {
        sendRequest(cs, true, true);
    }

    public static void localMedalReward(short missionId) {
        MissionAwardCS cs = new MissionAwardCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.missionId = missionId;
        sendRequest(cs, true);
    }

    public static void missionCollectReward(int id) {
        MissionCollectCS cs = new MissionCollectCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.collectId = id;
        sendRequest(cs, true);
    }

    public static void ladderEnter(boolean isReSend) {
        AthleticsSearchCS cs = new AthleticsSearchCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true, isReSend);
    }

    public static void ladderStart(int rank) {
        AthleticsStartCS cs = new AthleticsStartCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.rivalRanking = rank;
        sendRequest(cs, true);
    }

    /**
     * The message comes prebuilt from the caller and is sent in callback mode.
     */
    public static void ladderFinish(AthleticsFinishCS cs) {
        sendRequest(cs, true, true);
    }

    public static void ladderTicket() {
        AthleticsTicketCS cs = new AthleticsTicketCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    public static void worldWarEnergyBuy() {
        EnergyBuyCS cs = new EnergyBuyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        sendRequest(cs, true);
    }

    /**
     * Dan levels start at 1 and the version array starts at 0, so danLv 1 reads element 0. danLv
     * must be between 1 and the array length.
     */
    public static void worldWarDan(int danLv) {
        EmpireViewCS cs = new EmpireViewCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.empireDan = danLv;
        cs.empireVersion = ClientStatics.empireVersion[danLv - 1];
        sendRequest(cs, true);
    }

    /**
     * Uses the current dan and its cached version from ClientStatics, indexed the same way as
     * worldWarDan.
     */
    public static void worldWarUpdateEnter(boolean reSend) {
        EmpireUpdateCS cs = new EmpireUpdateCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.empireDan = ClientStatics.empireDan;
        cs.empireVersion = ClientStatics.empireVersion[ClientStatics.empireDan - 1];
        sendRequest(cs, true, reSend);
    }

    public static void worldStartWar(int empireId, int choice) {
        EmpireStartCS cs = new EmpireStartCS();
        cs.empireId = empireId;
        cs.empireDan = ClientStatics.empireDan;
        cs.empireVersion = ClientStatics.empireVersion[ClientStatics.empireDan - 1];
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.choice = choice;
        sendRequest(cs, true);
    }

    public static void local_Crystal2Gold(short missionId) {
        MissionGoldCS cs = new MissionGoldCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.missionId = missionId;
        sendRequest(cs, true);
    }

    public static void towerSeen(int towerID) {
        TowerSeenCS cs = new TowerSeenCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.towerId = towerID;
        sendRequest(cs, true);

    }

    /**
     * The message comes prebuilt from the caller and is sent in callback mode.
     */
    public static void worldWarFinish(EmpireFinishCS cs) {
        sendRequest(cs, true, true);
    }

    public static void redeemCode(String code) {
        RedeemCodeCS cs = new RedeemCodeCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.code = code;
        sendRequest(cs, true);
    }

    public static void activitySuggest() {
        ActivitySuggestCS cs = new ActivitySuggestCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        // Fixed activity id 11 with suggestion id 0.
        cs.activityId = 11;
        cs.suggestId = 0;
        sendRequest(cs, true);
    }

    public static void storeBuy(int commodityId) {
        StoreBuyCS cs = new StoreBuyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.commodityId = commodityId;
        sendRequest(cs, true);
    }

    public static void activityMall(int actID, int mallId) {
        ActivityMallCS cs = new ActivityMallCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = actID;
        cs.mallId = mallId;
        sendRequest(cs, true);
    }

    public static void activityBuy(int actID, int commodID) {
        ActivityBuyCS cs = new ActivityBuyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = actID;
        cs.commodityId = commodID;
        sendRequest(cs, true);
    }

    /**
     * Asks for the step after the stored progress of activity 10. Example: a stored value of 2
     * sends gambleId 3. The result of getActivityData is used directly.
     */
    public static void activityGambleSend() {
        ActivityGambleCS cs = new ActivityGambleCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = 10;
        cs.gambleId = LC2Client.gameData.getActivityData(10).value + 1;
        sendRequest(cs, true);
    }

    /**
     * Same next-step rule for activity 8. A stored value of 0 asks for day 1.
     */
    public static void activity7Day() {
        ActivitySevenCS cs = new ActivitySevenCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = 8;
        cs.sevenId = LC2Client.gameData.getActivityData(8).value + 1;
        sendRequest(cs, true);
    }

    /**
     * Same next-step rule for activity 9.
     */
    public static void activityFirstCharger() {
        ActivityFirstCS cs = new ActivityFirstCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = 9;
        cs.firstId = LC2Client.gameData.getActivityData(9).value + 1;
        sendRequest(cs, true);
    }

    public static void activityRebate(int id) {
        ActivityRebateCS cs = new ActivityRebateCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.activityId = 2;
        cs.rebateId = id;
        sendRequest(cs, true);
    }

    /**
     * Saves the commodity in commodityID before sending with paymentType 1, then uploads a
     * purchase analytics event.
     */
    public static void billing_CreateOrderNo(int commodityId) {
        commodityID = commodityId;
        BillingOrderCreateCS cs = new BillingOrderCreateCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.paymentType = 1;
        cs.commodityId = commodityId;
        sendRequest(cs, true);
        LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_BUYPOINT, commodityId, 0);
    }

    /**
     * Blocks the calling thread for up to 30 seconds. Every 100 ms it checks checkGooglePlaySign
     * and shows the overlay again. It returns true only when the flag becomes 0, and returns false
     * for any other set value or on timeout. Example: a reply arriving after about 2.3 s ends the
     * wait after about 23 polls.
     */
    public static boolean billing_OrderVerify(String tradeNo, String signedData, String signature, String paymentSerial) {
        BillingOrderVerifyCS cs = new BillingOrderVerifyCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.paymentType = 1;
        cs.tradeNo = tradeNo;
        cs.signedData = signedData;
        cs.paymentSerial = paymentSerial;
        cs.signature = signature;
        sendRequest(cs, true);
        LC2Client.checkGooglePlaySign = -1;
        long start = System.currentTimeMillis();
        // Wait up to 30 seconds for the server to report the verification result
        while (true) {
            if (System.currentTimeMillis() < 30000L + start) {
                if (checkGooglePlaySign == -1) {
                    try {
                        Thread.sleep(100);
                        LC2Client.showFetchingNotify(null);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace. Polling goes on until the deadline.
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("billing 验证成功.   return true");
                    LC2Client.hideFetchingNofity();
                    return checkGooglePlaySign == 0 ? true : false;
                }
            } else {
                LC2Client.hideFetchingNofity();
                return false;
            }
        }
    }

    public static void billing_OrderComplete(String tradeNo) {
        BillingOrderCompleteCS cs = new BillingOrderCompleteCS();
        cs.playerId = gameData.playerData.playerId;
        cs.secret = secret;
        cs.tradeNo = tradeNo;
        sendRequest(cs, true);
    }

    /**
     * Social login with type 1. googleLogin below is the same except for type 2.
     */
    public static void facebookLogin(String socialId) {
        UserSocialCL cl = new UserSocialCL();
        cl.socialType = (byte) 1;
        cl.socialId = socialId;
        cl.email = "n-ull";
        cl.phone = LSDefenseMain.instance.promoHandler.getPhoneNum();
        cl.imei = LSDefenseMain.instance.promoHandler.getIMEI();
        cl.deviceId = LSDefenseMain.instance.promoHandler.getDeviceID();
        sendLoginRequest(cl, true);
    }

    public static void googleLogin(String socialId) {
        UserSocialCL cl = new UserSocialCL();
        cl.socialType = (byte) 2;
        cl.socialId = socialId;
        cl.email = "n-ull";
        cl.phone = LSDefenseMain.instance.promoHandler.getPhoneNum();
        cl.imei = LSDefenseMain.instance.promoHandler.getIMEI();
        cl.deviceId = LSDefenseMain.instance.promoHandler.getDeviceID();
        sendLoginRequest(cl, true);
    }

    /**
     * bs[0] true shows the overlay and adds to sendTimes, and reaching 5 calls ExitGame; the
     * request is still sent. bs[1] true gives the overlay a callback that resends the same
     * message. With no flags the message is just sent. Example: sendRequest(cs, true, true) shows
     * the overlay with resend enabled.
     */
    public static void sendRequest(final Message request, boolean... bs) {
        boolean isUseCallback = false;
        if (bs.length > 0 && bs[0]) {
            sendTimes++;
            if (sendTimes >= 5) {
                ExitGame();
            }
            if (bs.length > 1) {
                isUseCallback = bs[1];
            }
            if (isUseCallback) {
                Callback call = new Callback() {
                    @Override
                    public void callback(int code) {
                        ClientHelper.sendGameRequest(request);
                    }
                };
                showFetchingNotify(call);
            } else {
                showFetchingNotify(null);
            }

        }
        // Each request gets its own thread, so the caller, often the render thread, does not block
        // on network I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientHelper.sendGameRequest(request);
            }
        }).start();
    }

    /**
     * Same flag handling as sendRequest, but the message is sent through ClientHelper's login
     * path.
     */
    public static void sendLoginRequest(final Message request, boolean... bs) {
        boolean isUseCallback = false;
        if (bs.length > 0 && bs[0]) {
            sendTimes++;
            if (sendTimes >= 5) {
                ExitGame();
            }
            if (bs.length > 1) {
                isUseCallback = bs[1];
            }
            if (isUseCallback) {
                Callback call = new Callback() {
                    @Override
                    public void callback(int code) {
                        ClientHelper.sendLoginRequest(request);
                    }
                };
                showFetchingNotify(call);
            } else {
                showFetchingNotify(null);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientHelper.sendLoginRequest(request);
            }
        }).start();
    }

    /**
     * Resets the overlay and attaches the callback, which may be null when no resend is wanted.
     */
    public static void showFetchingNotify(Callback callback) {
        LSDefenseGame.instance.fetch.initNotification();
        LSDefenseGame.instance.fetch.setCallback(callback);
    }

    /**
     * Like the single-argument version, but also sets reconnection mode before attaching the
     * callback.
     */
    public static void showFetchingNotify(Callback callback, boolean isNetReCon) {
        LSDefenseGame.instance.fetch.initNotification();
        LSDefenseGame.instance.fetch.setNetConnection(isNetReCon);
        LSDefenseGame.instance.fetch.setCallback(callback);
    }

    public static void hideFetchingNofity() {
        LSDefenseGame.instance.fetch.hideFetching();
    }

    /**
     * Posted to the render thread, so network and link threads can call it.
     */
    public static void showToast(final String str) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                NotifyManager.getInstance().addNotifycation(new ToastNotification(str));
            }

        });
    }

    /**
     * Only writes to standard output and shows nothing on screen.
     */
    public static void printToast(final String str) {
        System.out.println(str);
    }

    @Override
    public void run() {
        // The identity check means a loop whose thread was replaced by a later startLink exits,
        // even while runThread stays true.
        while (runThread && Thread.currentThread() == this.thread) {
            long now = System.currentTimeMillis();
            long time = now - updataLocalTime;
            // Rebuilt from the last sync each tick instead of adding 1000 each time, so sleep
            // drift does not add up.
            serverTime = updataServerTime + time;

            // Counts 0 through 61 and then wraps, giving one heartbeat per 62 ticks.
            heartDealy = heartDealy > 60 ? 0 : heartDealy + 1;
            if (heartDealy == 0) {
                heartBeat();
                // heartTimes is checked before it is incremented, so mail and diary are polled on
                // beats 0, 5, 10 and so on.
                if (heartTimes % 5 == 0) {
                    mail_Query();
                    diary_Query();
                }
                heartTimes++;
            }

            // Advances every tower's build progress once per tick on the link thread.
            ArrayList<TowerDataHandler> towerDataHand = TowerDataHandler.array_towerHandleData;
            int count = towerDataHand.size();
            for (int i = 0; i < count; i++) {
                towerDataHand.get(i).runBuilding();
            }
            try {
                // About one second per tick. An interrupt is ignored and the loop simply checks
                // its condition again.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
            }
        }
    }

    /**
     * Returns the ms left in a 30-minute (1,800,000 ms) window that starts at gameData.energyTime,
     * based on serverTime. Example: 600,000 ms elapsed leaves 1,200,000. It goes negative once the
     * window has passed, for example -200,000 after 2,000,000 ms.
     */
    public static long runPvpEnergy() {
        long now = serverTime;
        long timeLeft = 1800000L - (now - gameData.energyTime);
        float f = (now - gameData.energyTime) * 1f / 1.8E06F;
        if ((now - gameData.energyTime) >= 1800000) {
        }
        return timeLeft;
    }

    /**
     * Returns false if either argument is null. A Duration of 0 means no end, so the result is
     * true. Otherwise the end is startTime plus Duration days in ms, and the activity counts as
     * active until serverTime passes it. Example: Duration 7 adds 604,800,000 ms.
     */
    public static boolean checkPlayerActivity(ActivityData activityInfo, activity.activityBean activityData) {
        if (activityInfo == null || activityData == null) {
            return false;
        }

        if (activityData.Duration == 0) {
        } else if ((activityInfo.startTime + activityData.Duration * 1000L * 60 * 60 * 24 - LC2Client.serverTime) < 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 when there is no end. Otherwise returns the ms left until the same end as
     * checkPlayerActivity, which is negative once expired. Neither argument is checked for null.
     */
    public static long getPlayerActivityTime(ActivityData activityInfo, activity.activityBean activityData) {
        if (activityData.Duration == 0) {
            return -1L;
        } else {
            return (activityInfo.startTime + activityData.Duration * 1000L * 60 * 60 * 24 - LC2Client.serverTime);
        }
    }
}
