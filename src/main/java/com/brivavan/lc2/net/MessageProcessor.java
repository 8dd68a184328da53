/*
 * Decodes messages pushed by the game and login servers and applies them to client state and
 * screens. process takes a GZip-compressed byte array from the Netty pipeline, decompresses it and
 * passes it to arrayToResponse. arrayToResponse reads a two-byte message type and sends the rest
 * of the stream to one handler per type. Each handler lets its response object read the stream,
 * then branches on the result code: 1 applies the payload to static state in LC2Client,
 * ClientStatics and BeanInstance and refreshes screens, while other codes mostly map to toast
 * texts. Full archive snapshots go through updataAchieve, which replaces the game data and rebases
 * tower build timers, so handlers that carry a server time must set it first.
 */
package com.brivavan.lc2.net;

import com.badlogic.gdx.Gdx;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.cl.SelectServerLC;
import com.brivavan.lc2.cmd.cl.UserLoginLC;
import com.brivavan.lc2.cmd.cl.UserRegisterLC;
import com.brivavan.lc2.cmd.cl.UserSocialLC;
import com.brivavan.lc2.cmd.cs.ActivityBuySC;
import com.brivavan.lc2.cmd.cs.ActivityFirstSC;
import com.brivavan.lc2.cmd.cs.ActivityGambleSC;
import com.brivavan.lc2.cmd.cs.ActivityMallSC;
import com.brivavan.lc2.cmd.cs.ActivityRebateSC;
import com.brivavan.lc2.cmd.cs.ActivitySevenSC;
import com.brivavan.lc2.cmd.cs.ActivitySuggestSC;
import com.brivavan.lc2.cmd.cs.AthleticsFinishSC;
import com.brivavan.lc2.cmd.cs.AthleticsSearchSC;
import com.brivavan.lc2.cmd.cs.AthleticsStartSC;
import com.brivavan.lc2.cmd.cs.AthleticsTicketSC;
import com.brivavan.lc2.cmd.cs.BillingOrderCompleteSC;
import com.brivavan.lc2.cmd.cs.BillingOrderCreateSC;
import com.brivavan.lc2.cmd.cs.BillingOrderVerifySC;
import com.brivavan.lc2.cmd.cs.ChatMessageSC;
import com.brivavan.lc2.cmd.cs.CommanderBuySC;
import com.brivavan.lc2.cmd.cs.CommanderClearSC;
import com.brivavan.lc2.cmd.cs.CommanderSetSC;
import com.brivavan.lc2.cmd.cs.DailyCheckinSC;
import com.brivavan.lc2.cmd.cs.DailyCheckupSC;
import com.brivavan.lc2.cmd.cs.DailyQuestAwardSC;
import com.brivavan.lc2.cmd.cs.DailyQuestPullSC;
import com.brivavan.lc2.cmd.cs.DiaryQuerySC;
import com.brivavan.lc2.cmd.cs.DiaryReadAllSC;
import com.brivavan.lc2.cmd.cs.DiaryReadSC;
import com.brivavan.lc2.cmd.cs.DiaryViewSC;
import com.brivavan.lc2.cmd.cs.EmpireFinishSC;
import com.brivavan.lc2.cmd.cs.EmpireStartSC;
import com.brivavan.lc2.cmd.cs.EmpireUpdateSC;
import com.brivavan.lc2.cmd.cs.EmpireViewSC;
import com.brivavan.lc2.cmd.cs.EmpireWelfareSC;
import com.brivavan.lc2.cmd.cs.EnergyBuySC;
import com.brivavan.lc2.cmd.cs.FavorAnswerSC;
import com.brivavan.lc2.cmd.cs.FavorAskSC;
import com.brivavan.lc2.cmd.cs.GmCommandSC;
import com.brivavan.lc2.cmd.cs.HeartBeatSC;
import com.brivavan.lc2.cmd.cs.LeaderAthleticsViewSC;
import com.brivavan.lc2.cmd.cs.LeaderEmpireViewSC;
import com.brivavan.lc2.cmd.cs.LeaderPowerViewSC;
import com.brivavan.lc2.cmd.cs.MailDeleteSC;
import com.brivavan.lc2.cmd.cs.MailFetchAllSC;
import com.brivavan.lc2.cmd.cs.MailFetchSC;
import com.brivavan.lc2.cmd.cs.MailQuerySC;
import com.brivavan.lc2.cmd.cs.MailReadSC;
import com.brivavan.lc2.cmd.cs.MailViewSC;
import com.brivavan.lc2.cmd.cs.MissionAwardSC;
import com.brivavan.lc2.cmd.cs.MissionCollectSC;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.MissionGoldSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteSC;
import com.brivavan.lc2.cmd.cs.MissionStartSC;
import com.brivavan.lc2.cmd.cs.ModuleBuySC;
import com.brivavan.lc2.cmd.cs.ModuleInstallSC;
import com.brivavan.lc2.cmd.cs.ModuleUninstallAllSC;
import com.brivavan.lc2.cmd.cs.ModuleUninstallSC;
import com.brivavan.lc2.cmd.cs.PlayerAvatarApplySC;
import com.brivavan.lc2.cmd.cs.PlayerAvatarCommitSC;
import com.brivavan.lc2.cmd.cs.PlayerChangeDisplaySC;
import com.brivavan.lc2.cmd.cs.PlayerChangeFactionSC;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.cmd.cs.PlayerEnterSC;
import com.brivavan.lc2.cmd.cs.PlayerGuideCompleteSC;
import com.brivavan.lc2.cmd.cs.PlayerLeaveSC;
import com.brivavan.lc2.cmd.cs.QuestAwardSC;
import com.brivavan.lc2.cmd.cs.QuestPullSC;
import com.brivavan.lc2.cmd.cs.RedeemCodeSC;
import com.brivavan.lc2.cmd.cs.SettingChangeSC;
import com.brivavan.lc2.cmd.cs.ShopBuySC;
import com.brivavan.lc2.cmd.cs.ShopRefreshSC;
import com.brivavan.lc2.cmd.cs.ShopViewSC;
import com.brivavan.lc2.cmd.cs.StoreBuySC;
import com.brivavan.lc2.cmd.cs.SyncChatMessageSC;
import com.brivavan.lc2.cmd.cs.SyncDailyQuestCompleteSC;
import com.brivavan.lc2.cmd.cs.SyncEmpireWelfareSC;
import com.brivavan.lc2.cmd.cs.SyncGainMedalSC;
import com.brivavan.lc2.cmd.cs.SyncGainTacticSC;
import com.brivavan.lc2.cmd.cs.SyncPlayerArchiveSC;
import com.brivavan.lc2.cmd.cs.SyncPlayerEnergySC;
import com.brivavan.lc2.cmd.cs.SyncPlayerPowerSC;
import com.brivavan.lc2.cmd.cs.SyncQuestCompleteSC;
import com.brivavan.lc2.cmd.cs.SyncRecommendedFactionSC;
import com.brivavan.lc2.cmd.cs.TacticResetSC;
import com.brivavan.lc2.cmd.cs.TacticUpgradeSC;
import com.brivavan.lc2.cmd.cs.TowerAccelerateSC;
import com.brivavan.lc2.cmd.cs.TowerBuildCompleteSC;
import com.brivavan.lc2.cmd.cs.TowerBuildSC;
import com.brivavan.lc2.cmd.cs.TowerClearSC;
import com.brivavan.lc2.cmd.cs.TowerDealSC;
import com.brivavan.lc2.cmd.cs.TowerSeenSC;
import com.brivavan.lc2.cmd.cs.TowerSetSC;
import com.brivavan.lc2.cmd.cs.UseSkillSC;
import com.brivavan.lc2.cmd.cs.UseSpellSC;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.lc2.def.TowerMaterial;
import com.brivavan.lc2.util.GZipUtils;
import com.brivavan.lc2.util.LC2Logger;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.ILSDefenseHandler;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.chat.MessageManager;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Action7Day;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionCat;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionFirstCharge;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionMall;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionOpenService;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EffectDan;
import com.brivavan.littlecommander2.dlc.notification.Dialog_EmpireSelect;
import com.brivavan.littlecommander2.dlc.notification.Dialog_FactionReward;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalSkeleton;
import com.brivavan.littlecommander2.dlc.notification.Dialog_RewardCommon;
import com.brivavan.littlecommander2.dlc.notification.Dialog_TowerUpgrade;
import com.brivavan.littlecommander2.dlc.notification.Frame_LogRecord;
import com.brivavan.littlecommander2.dlc.notification.Frame_Mail;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.lan.Lan_Zh;
import com.brivavan.littlecommander2.util.AvaterHandler;
import com.brivavan.littlecommander2.util.AvaterHttp;

import io.netty.channel.ChannelHandlerContext;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds only static members and no instance state. Everything it changes lives in static fields of
 * other classes, apart from totalGetBytes.
 */
public class MessageProcessor {

	/**
	 * Running count of decompressed bytes handled by arrayToResponse. It is added only after a
	 * message's handler returns, so a message whose handler throws is not counted. It is public
	 * and is never reset here.
	 */
	public static int totalGetBytes = 0;

	/**
	 * Called with whatever object the channel delivers, and anything that is not a byte[] is
	 * dropped without effect. The whole array is treated as one GZip-compressed message. A
	 * decompression failure propagates out as the declared Exception before any handler runs.
	 */
	public static void process(ChannelHandlerContext ctx, Object obj) throws Exception {
		if (obj instanceof byte[]) {

			byte[] bytes = GZipUtils.decompress((byte[]) obj);
			arrayToResponse(ctx, bytes);
		}
	}

	private static void arrayToResponse(ChannelHandlerContext ctx, byte[] bytes)
			throws IOException {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bis);
		// The first two bytes are a big-endian signed short holding the message type. A payload
		// shorter than two bytes makes readShort throw EOFException. The remaining bytes are left
		// for the chosen handler's response object to read.
		int msgType = dis.readShort();
		// Every message except the heartbeat (3101) dismisses the fetching indicator, so periodic
		// heartbeats do not close an indicator that belongs to a pending request.
		if (msgType != 3101)
			LC2Client.hideFetchingNofity();
		// Any inbound message resets LC2Client.sendTimes, and heartbeats count too.
		LC2Client.sendTimes = 0;

		// Types with no case here leave the switch having read only the type. The streams are
		// still closed and the size is still counted.
		switch (msgType) {

		// Type 101 closes the Netty channel instead of decoding a payload.
		case 101:
			ctx.close();
			break;

		case 1001:
			handleUserRegisterLC(dis);
			break;

		case 1002:
			handleUserLoginLC(dis);
			break;

		case 1003:
			handleUserSocial(dis);
			break;

		case 1004:
			handleSelectServerLC(dis);
			break;

		case 3101:
			handleHeartBeat(dis);
			break;
		case 3102:
			handleUpdataAchieve(dis);
			break;

		case 3201:
			handleSyncPlayerArc(dis);
			break;
		case 3202:
			handleSyncPlayerPower(dis);
			break;
		case 3203:
			handleSyncPlayerEnergy(dis);
			break;

		case 3301:
			handleSyncGainTac(dis);
			break;
		case 3302:
			handleSyncGainMedal(dis);
			break;
		case 3303:
			handleSycnQuestComplete(dis);
			break;
		case 3304:
			handleSycnQuestDailyComplete(dis);
			break;
		case 3305:
			handleSyncEmpireWelf(dis);
			break;
		case 3306:
			handleRecommendedFaction(dis);
			break;

		case 3401:
			handleChatMessage(dis);
			break;

		case 4001:
			handlePlayerCreateSC(dis);
			break;
		case 4002:
			handlePlayerEnterSC(dis);
			break;
		case 4003:
			handlePlayerLevel(dis);
			break;
		case 4004:
			handleInfoChange(dis);
			break;
		case 4005:
			handleFactionChange(dis);
			break;
		case 4006:
			handlePlayerAvaterApply(dis);
			break;
		case 4007:
			handlePlayerAvaterCommit(dis);
			break;
		case 4008:
			handlePlayerGuideComplete(dis);
			break;

		case 4101:
			handleCommanderBuy(dis);
			break;
		case 4102:
			handleCommandSet(dis);
			break;
		case 4103:
			handleCommandClear(dis);
			break;

		case 4201:
			handleTowerBuild(dis);
			break;
		case 4202:
			handleTowerComplete(dis);
			break;
		case 4203:
			handleTowerAccelerate(dis);
			break;
		case 4204:
			handleTowerSet(dis);
			break;
		case 4205:
			handleTowerClear(dis);
			break;
		case 4206:
			handleTowerSeen(dis);
			break;
		case 4207:
			handleTowerFillup(dis);
			break;

		case 4301:
			handleModuleBuy(dis);
			break;
		case 4302:
			handleModuleInstall(dis);
			break;
		case 4303:
			handleModuleUninstall(dis);
			break;
		case 4304:
			handleModuleUninstallAll(dis);
			break;
		case 4401:
			handleTacticUpgrade(dis);
			break;
		case 4402:
			handleTacticReset(dis);
			break;

		case 4501:
			handleMissionStart(dis);
			break;
		case 4502:
			handleMissionFinish(dis);
			break;
		case 4503:
			handleMissionInfinite(dis);
			break;
		case 4504:
			handleMissionAward(dis);
			break;
		case 4505:
			handleMissionCollect(dis);
			break;
		case 4506:
			handleMissionGold(dis);
			break;

		case 4601:
			handleAthletSearch(dis);
			break;
		case 4602:
			handleAthletStart(dis);
			break;
		case 4603:
			handleAthletFinish(dis);
			break;
		case 4604:
			handleAthletTicket(dis);
			break;

		case 4701:
			handleEmpireUpdate(dis);
			break;
		case 4702:
			handleEmpireStart(dis);
			break;
		case 4703:
			handleEmpireFinish(dis);
			break;
		case 4704:
			handleEmpireDanView(dis);
			break;
		case 4705:
			handleEmpireWelfAre(dis);
			break;

		case 4801:
			handleQuestPull(dis);
			break;
		case 4802:
			handleQuestAward(dis);
			break;
		case 4803:
			handleQuestDeilyPull(dis);
			break;
		case 4804:
			handleQuestDeilyAward(dis);
			break;

		case 5001:
			handleLeaderPower(dis);
			break;
		case 5002:
			handleLeaderLadder(dis);
			break;
		case 5003:
			handleLeaderEmpire(dis);
			break;

		case 5004:
			handleUseSkill(dis);
			break;
		case 5005:
			handleUseSpell(dis);
			break;

		case 5101:
			handleMailView(dis);
			break;
		case 5102:
			handleMailRead(dis);
			break;
		case 5103:
			handleMailFetch(dis);
			break;
		case 5104:
			handleMailDelect(dis);
			break;
		case 5105:
			handleMailFetchAll(dis);
			break;
		case 5106:
			handleMailQuery(dis);
			break;

		case 5201:
			handleDiaryView(dis);
			break;
		case 5202:
			handleDiaryRead(dis);
			break;
		case 5203:
			handleDiaryReadAll(dis);
			break;
		case 5204:
			handleDiaryQuery(dis);
			break;

		case 5301:
			handleMonthCheckIn(dis);
			break;
		case 5302:
			handleMonthCheckup(dis);
			break;
		case 5303:
			handleSettingChange(dis);
			break;
		case 5304:
			handleEmpireEnergyBuy(dis);
			break;

		case 5401:
			handleSendMessage(dis);
			break;

		case 5501:
			handleArmStore_ShopView(dis);
			break;
		case 5502:
			handleArmStore_Refresh(dis);
			break;
		case 5503:
			handleArmStore_Buy(dis);
			break;
			
		case 5601:
			handleStoreBuy(dis);
			break;
			
		case 5701:
			handleActivityBuy(dis);
			break;
		case 5702:
			handleActivityRebate(dis);
			break;
		case 5703:
			handleActivity7Day(dis);
			break;
		case 5704:
			handleActivityFirstCharge(dis);
			break;
		case 5705:
			handleActivityGamble(dis);
			break;
		case 5706:
			handleActivityRate(dis);
			break;
		case 5707:
			handleActivityMall(dis);
			break;
			
		case 5801:
			handleRedeemCode(dis);
			break;
			
		case 5901:
			handleBillingOrderNo(dis);
			break;
		case 5902:
			handleBillingOrderVerify(dis);
			break;
		case 5903:
			handleBillingOrderComplete(dis);
			break;

		case 6001:
			handleFavorAsk(dis);
			break;
		case 6002:
			handleFavorAnswer(dis);
			break;
		}

		// These lines run only on normal return. If a handler throws, control leaves before the
		// streams are closed and before totalGetBytes grows. Closing a ByteArrayInputStream does
		// not touch its data, so the order of the two closes has no effect.
		bis.close();
		dis.close();

		// bytes is the decompressed array, so this counts decompressed size, not bytes received on
		// the wire.
		totalGetBytes += bytes.length;

	}

	/**
	 * On success moneyValue is the new balance, not a change: moneyType 1 overwrites cash, 2
	 * overwrites crystal, and any other type leaves both alone. goldNumber is then added through
	 * LSDefenseMapManager.instance, which must exist when this message arrives. The final else
	 * shows any unknown code as a raw number.
	 */
	private static void handleMissionGold(DataInputStream dis) {
		MissionGoldSC rsp = new MissionGoldSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- MissionGoldSC");
		if (rsp.result == 1) {
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			LSDefenseMapManager.instance.addMoney(rsp.goldNumber);
			printBuySuccess();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			LC2Client.showToast(Lan.crystalLass);
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}

	}

	/**
	 * Push message with no result code. Every payload of this type overwrites LC2Client.faction.
	 */
	private static void handleRecommendedFaction(DataInputStream dis) {
		SyncRecommendedFactionSC rsp = new SyncRecommendedFactionSC();
		rsp.read(dis);
		LC2Client.faction = rsp.faction;

	}

	/**
	 * On success only gameData.favorTime is replaced, and the rest of the archive is left as it
	 * is. Codes that match no branch, including positive ones other than 1, fall into the generic
	 * toast that shows the raw number.
	 */
	private static void handleFavorAsk(DataInputStream dis) {
		FavorAskSC rsp = new FavorAskSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleFavorAsk");
		if (rsp.result == 1) {
			LC2Client.gameData.favorTime = rsp.favorTime;
			LC2Client.showToast(Lan.sendSuccess);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -98) {
			printTimeGapLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * Success replaces the whole archive through updataAchieve first, then updates the chat item
	 * from favorData. -97 and -96 share the out-of-date text. -94 to -91 each map to their own Lan
	 * text.
	 */
	private static void handleFavorAnswer(DataInputStream dis) {
		FavorAnswerSC rsp = new FavorAnswerSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- FavorAnswerSC");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			LC2Client.showToast(Lan.giftSuccess);
			MessageManager.getInstance().updataItemFactionMsg(rsp.favorData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoLogicData();
		} else if (rsp.result == -97 || rsp.result == -96) {
			printDataOutData();
		} else if (rsp.result == -95 || rsp.result == -96) {
		} else if (rsp.result == -94) {
			LC2Client.showToast(Lan.factionError);
		} else if (rsp.result == -92) {
			LC2Client.showToast(Lan.aleadyGetMax);
		} else if (rsp.result == -91) {
			LC2Client.showToast(Lan.numLass);
		} else if (rsp.result == -93) {
			LC2Client.showToast(Lan.ciLass);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * Push message with no result code. The empire resources are added to the local counts before
	 * the reward dialog receives the whole response, so the dialog opens after the counts change.
	 */
	private static void handleSyncEmpireWelf(DataInputStream dis) {
		SyncEmpireWelfareSC rsp = new SyncEmpireWelfareSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleSyncEmpireWelf");
		BeanInstance.getInstance().addResourceArrayBean(rsp.empireResourceList);

		Dialog_FactionReward.showRewardDialog(rsp);

	}

	private static void handleEmpireWelfAre(DataInputStream dis) {
		EmpireWelfareSC rsp = new EmpireWelfareSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleEmpireWelfAre");
		if (rsp.result == 1) {
		}
	}

	/**
	 * -98 and -97 both show the redeemCodeUsed text. On success the returned archive is applied
	 * before its resource list is shown in the common reward dialog.
	 */
	private static void handleRedeemCode(DataInputStream dis) {
		RedeemCodeSC rsp = new RedeemCodeSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleRedeemCode");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			LC2Client.showToast(Lan.redeemCodeUsed);
		}else if (rsp.result == -97) {
			LC2Client.showToast(Lan.redeemCodeUsed);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * Success follows the shared activity pattern: the archive is replaced, rewards are shown, and
	 * the dialog under notification 59 re-reads its data so it reflects the new archive. The event
	 * reports activityId with UMENT_ACTIONBUY.
	 */
	private static void handleActivityRate(DataInputStream dis) {
		ActivitySuggestSC rsp = new ActivitySuggestSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleActivityRate");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			Dialog_ActionOpenService openService = (Dialog_ActionOpenService) NotifyManager
					.getInstance().getNotifycation(59);
			// A null result means there is nothing to refresh. The check keeps the reward path
			// from failing in that case.
			if (openService != null)
				openService.readData();
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);

		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			printNoConfig();
		} else if (rsp.result == -96) {
			printAlreadyTake();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * On success gameData.towerSeen is overwritten with the server's value, with no archive swap.
	 */
	private static void handleTowerSeen(DataInputStream dis) {
		TowerSeenSC rsp = new TowerSeenSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleTowerSeen");
		if (rsp.result == 1) {
			LC2Client.gameData.towerSeen = rsp.towerSeen;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * The reward dialog is requested before the archive swap in this handler. The dialog under
	 * notification 60 is then told to rebuild its list, if it is present, after gameData has been
	 * replaced.
	 */
	private static void handleMissionCollect(DataInputStream dis) {
		MissionCollectSC rsp = new MissionCollectSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleMissionCollect");
		if (rsp.result == 1) {
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			updataAchieve(rsp.playerArchive);
			Dialog_LocalSkeleton dialog = (Dialog_LocalSkeleton) NotifyManager
					.getInstance().getNotifycation(60);
			if (dialog != null)
				dialog.initList();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else {
			LC2Client.showToast("error code : " + rsp.result);
		}
	}

	/**
	 * Codes that match none of the listed values, including unknown positive ones, produce no
	 * message here. handleActivityRate, by contrast, toasts the raw code.
	 */
	private static void handleActivityRebate(DataInputStream dis) {
		ActivityRebateSC rsp = new ActivityRebateSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivityRebate");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			Dialog_ActionOpenService openService = (Dialog_ActionOpenService) NotifyManager
					.getInstance().getNotifycation(59);
			if (openService != null)
				openService.readData();
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			printNoRebateInfo();
		} else if (rsp.result == -95) {
			printConditionValue();
		} else if (rsp.result == -96) {
			printAlreadyTake();
		}
	}

	/**
	 * Each code maps to its own Lan text, but the same number selects a different text in each
	 * activity handler. For example, -95 is printAlreadyTake here but printConditionValue in
	 * handleActivityRebate, so codes must be read per message type.
	 */
	private static void handleActivityBuy(DataInputStream dis) {
		ActivityBuySC rsp = new ActivityBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivityBuy");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			Dialog_ActionOpenService openService = (Dialog_ActionOpenService) NotifyManager
					.getInstance().getNotifycation(59);
			if (openService != null)
				openService.readData();
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -95) {
			printAlreadyTake();
		} else if (rsp.result == -97) {
			printCommodityInfo();
		} else if (rsp.result == -96) {
			printNotStore();
		} else if (rsp.result == -94) {
			printCurrencyLass();
		}
	}

	/**
	 * The mall dialog under notification 62 is looked up and refreshed inside a runnable posted to
	 * the libGDX application thread. The lookup and initList therefore happen on a later frame,
	 * not on the network thread. The event code here is UMENT_BUYHUANGOU, while the other activity
	 * handlers report UMENT_ACTIONBUY.
	 */
	private static void handleActivityMall(DataInputStream dis) {
		ActivityMallSC rsp = new ActivityMallSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivityMall");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					Dialog_ActionMall mall = (Dialog_ActionMall) NotifyManager
							.getInstance().getNotifycation(62);
					if (mall != null) {
						mall.initList();
					}
				}
			});
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_BUYHUANGOU,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			LC2Client.showToast(Lan.nomsgCanBuy);
		} else if (rsp.result == -96) {
			LC2Client.showToast(Lan.beyondTimes);
		}else if (rsp.result == -95) {
			printCurrencyLass();
		}
	}
	
	/**
	 * On success the dialog under notification 63 is closed if present, while the other activity
	 * handlers refresh their dialogs instead.
	 */
	private static void handleActivityFirstCharge(DataInputStream dis) {
		ActivityFirstSC rsp = new ActivityFirstSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivityFirstCharge");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			Dialog_ActionFirstCharge dialog = (Dialog_ActionFirstCharge) NotifyManager
					.getInstance().getNotifycation(63);
			if (dialog != null) {
				dialog.closeNotify();
			}
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			printNoConfig();
		} else if (rsp.result == -95) {
			printConditionValue();
		} else if (rsp.result == -96) {
			printAlreadyTake();
		}
	}
	
	/**
	 * Mirrors handleActivityMall: the dialog under notification 58 reloads its data on the libGDX
	 * thread. -96 shows Lan.ERROR_todayAlreadyGet directly rather than through a print helper.
	 */
	private static void handleActivity7Day(DataInputStream dis) {
		ActivitySevenSC rsp = new ActivitySevenSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivity7Day");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					Dialog_Action7Day day7 = (Dialog_Action7Day) NotifyManager.getInstance().getNotifycation(58);
					if (day7 != null) {
						day7.init7DayData();
					}
				}
			});
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			printNoSevenInfo();
		} else if (rsp.result == -96) {
			LC2Client.showToast(Lan.ERROR_todayAlreadyGet);
		}
	}

	/**
	 * When the dialog under notification 57 is present, it receives the whole response through
	 * setUpdataAchieve, and this handler does not call updataAchieve. The archive is applied here
	 * only when that dialog is null. Any change to how the archive is applied must therefore also
	 * be made in Dialog_ActionCat.setUpdataAchieve. -99 here goes to printIllegalLogin.
	 */
	private static void handleActivityGamble(DataInputStream dis) {
		ActivityGambleSC rsp = new ActivityGambleSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleActivityGamble");
		if (rsp.result == 1) {
			Dialog_ActionCat day7 = (Dialog_ActionCat) NotifyManager
					.getInstance().getNotifycation(57);
			if (day7 != null) {
				day7.setUpdataAchieve(rsp);
			} else {
				updataAchieve(rsp.playerArchive);
			}
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_ACTIONBUY,
					rsp.activityId, 0);
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -98) {
			printNoTopen();
		} else if (rsp.result == -97) {
			printNoConfig();
		} else if (rsp.result == -95) {
			printConditionValue();
		} else if (rsp.result == -94) {
			printCurrencyLass();
		} else if (rsp.result == -96) {
			printAlreadyTake();
		}
	}
	
	/**
	 * Success applies the archive and then shows the rewards. -99 maps to printIllegalLogin and
	 * -97 to printNoTStore. Unlisted codes show nothing.
	 */
	private static void handleStoreBuy(DataInputStream dis) {
		StoreBuySC rsp = new StoreBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleStoreBuy");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoTStore();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}
	
	/**
	 * Result of a social-account login. On success the userId and token are kept in ClientHelper,
	 * where handleSelectServerLC later reads them to enter the game, and the server list goes to
	 * the cover layer. The codes differ from handleUserLoginLC: here -99 maps to printIllValue and
	 * -97 to printCreateFaild.
	 */
	private static void handleUserSocial(DataInputStream dis) {
		UserSocialLC rsp = new UserSocialLC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleUserSocial");
		System.out.println("use social account~   result="+rsp.result);
		if (rsp.result == 1) {
			// These are static fields, so each successful login or social login overwrites the
			// previous userId and token.
			ClientHelper.userId = rsp.userId;
			ClientHelper.token = rsp.token;
			// The loop only logs each server, and the list itself is passed on unchanged below.
			for (ServerBean server : rsp.serverList) {
				LC2Logger
						.getLogger()
						.info("Handle: user login lc: server id[{}] name[%s] status[{}]",
								server.id, server.name, server.status);
			}
			LSDefenseScene.instance.layerCover.net_LoginRespond(rsp.serverList,
					rsp.lastServerId);
		} else if (rsp.result == -97) {
			printCreateFaild();
		} else if (rsp.result == -98) {
			printInBlockList();
		} else if (rsp.result == -99) {
			printIllValue();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Push message that overwrites the tactic point total with the server's number. It does not
	 * add to the local value.
	 */
	private static void handleSyncGainTac(DataInputStream dis) {
		SyncGainTacticSC rsp = new SyncGainTacticSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleSyncGainTac");
		LC2Client.gameData.tacticPoint = rsp.tacticPoint;
	}

	/**
	 * Server time is set before updataAchieve because that method computes tower remaining time
	 * from LC2Client.serverTime. In the reverse order, timers would be rebased on the previous
	 * time.
	 */
	private static void handleSyncPlayerArc(DataInputStream dis) {
		SyncPlayerArchiveSC rsp = new SyncPlayerArchiveSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleSyncPlayerArc");
		LC2Client.updataServerTime(rsp.serverTime);
		updataAchieve(rsp.playerArchive);

	}

	/**
	 * Overwrites only playerData.power in place, with no archive swap.
	 */
	private static void handleSyncPlayerPower(DataInputStream dis) {
		SyncPlayerPowerSC rsp = new SyncPlayerPowerSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleSyncPlayerArc");
		LC2Client.gameData.playerData.power = rsp.power;

	}

	/**
	 * The energy value and its timestamp come from one message and are written together, after the
	 * server time that arrives with them.
	 */
	private static void handleSyncPlayerEnergy(DataInputStream dis) {
		SyncPlayerEnergySC rsp = new SyncPlayerEnergySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleSyncPlayerArc");
		LC2Client.updataServerTime(rsp.serverTime);
		LC2Client.gameData.energy = rsp.energy;
		LC2Client.gameData.energyTime = rsp.energyTime;

	}

	/**
	 * The archive is replaced before showAchieveFinish runs, so anything that call reads from
	 * gameData already includes the new archive.
	 */
	private static void handleSyncGainMedal(DataInputStream dis) {
		SyncGainMedalSC rsp = new SyncGainMedalSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleSyncGainMedal");
		updataAchieve(rsp.playerArchive);
		AchieveManager.showAchieveFinish(rsp.medalId);
	}

	/**
	 * The response fields are read only to consume the stream. Any daily completion raises
	 * newQuestNotice and calls showQuestFinish with 0.
	 */
	private static void handleSycnQuestDailyComplete(DataInputStream dis) {
		SyncDailyQuestCompleteSC rsp = new SyncDailyQuestCompleteSC();
		rsp.read(dis);
		ClientStatics.newQuestNotice = true;
		AchieveManager.showQuestFinish(0);
	}

	/**
	 * Has the same effect as the daily variant above. Nothing here distinguishes a regular quest
	 * from a daily one.
	 */
	private static void handleSycnQuestComplete(DataInputStream dis) {
		SyncQuestCompleteSC rsp = new SyncQuestCompleteSC();
		rsp.read(dis);
		ClientStatics.newQuestNotice = true;
		AchieveManager.showQuestFinish(0);
	}

	/**
	 * The refresh time is copied into LC2Client.arm_RefreshTime before the store screen opens with
	 * the full response.
	 */
	private static void handleArmStore_ShopView(DataInputStream dis) {
		ShopViewSC rsp = new ShopViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleArmStore_ShopView");
		if (rsp.result == 1) {
			LC2Client.arm_RefreshTime = rsp.shopData.refreshTime;
			LSDefenseScene.instance.net_EnterArmStore(rsp);
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * This handler patches state piece by piece instead of swapping the archive. It overwrites the
	 * currency chosen by moneyType, updates the one bought resource through updataResourceBean,
	 * and replaces gameData.shopData with personalShopData.
	 */
	private static void handleArmStore_Buy(DataInputStream dis) {
		ShopBuySC rsp = new ShopBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleArmStore_Buy");
		if (rsp.result == 1) {
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			BeanInstance.getInstance().updataResourceBean(rsp.resource);
			LC2Client.gameData.shopData = rsp.personalShopData;
			printBuySuccess();
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -98) {
			printNoGoods();
		} else if (rsp.result == -97) {
			printGoodOver();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * shopData and arm_RefreshTime both come from personalShopData, which keeps them in step. The
	 * scene is notified after the balance is overwritten, so it sees the new amounts.
	 */
	private static void handleArmStore_Refresh(DataInputStream dis) {
		ShopRefreshSC rsp = new ShopRefreshSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleArmStore_Refresh");
		if (rsp.result == 1) {
			LC2Client.gameData.shopData = rsp.personalShopData;
			LC2Client.arm_RefreshTime = rsp.personalShopData.refreshTime;
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			LSDefenseScene.instance.net_EnterArmRefresh(rsp);
			printRefulshSuccess();
			// Reports UMENT_STOREFLUSH with zero for both values after the success toast.
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_STOREFLUSH, 0, 0);
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -98) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Acknowledges the player's own send. Result 1 takes no action, and only the listed failures
	 * show a text: -98 maps to printIllItem and -97 to printInvalidPindao.
	 */
	private static void handleSendMessage(DataInputStream dis) {
		ChatMessageSC rsp = new ChatMessageSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleChatMessage");
		if (rsp.result == 1) {
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -98) {
			printIllItem();
		} else if (rsp.result == -97) {
			printInvalidPindao();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * rsp is final so the anonymous Runnable can capture it. The message is added to
	 * MessageManager on the libGDX thread, not on the network thread that decoded it.
	 */
	private static void handleChatMessage(DataInputStream dis) {
		final SyncChatMessageSC rsp = new SyncChatMessageSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleChatMessage");
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				MessageManager.getInstance().addMessage(rsp.srcId, rsp.srcName,
						rsp.totalPaidCrystal, rsp.group, rsp.channel,
						rsp.content);
			}
		});

	}

	/**
	 * Reads a PlayerLeaveSC and calls LC2Client.ExitGame without checking any result, so any
	 * message of this type ends the session.
	 */
	private static void handlePlayerLevel(DataInputStream dis) {
		PlayerLeaveSC rsp = new PlayerLeaveSC();
		rsp.read(dis);
		LC2Client.ExitGame();
		System.out.println("=====================掉线了====================");
	}

	/**
	 * Besides not hiding the fetching indicator in arrayToResponse, a heartbeat shows a message
	 * only for result -1.
	 */
	private static void handleHeartBeat(DataInputStream dis) {
		HeartBeatSC rsp = new HeartBeatSC();
		rsp.read(dis);
		System.out.println("heart package revice....");
		if (rsp.result == 1) {
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Success hands the whole response to the cover layer. -99 to -96 map in turn to printIllUser,
	 * printIllPwd, printUserExist and printCreateFaild.
	 */
	private static void handleUserRegisterLC(DataInputStream dis) {
		UserRegisterLC rsp = new UserRegisterLC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user register lc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LSDefenseScene.instance.layerCover.net_RegRespond(rsp);
		} else if (rsp.result == -99) {
			printIllUser();
		} else if (rsp.result == -98) {
			printIllPwd();
		} else if (rsp.result == -97) {
			printUserExist();
		} else if (rsp.result == -96) {
			printCreateFaild();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Stores userId and token in ClientHelper for the later server-selection step, then hands the
	 * server list and lastServerId to the cover layer. -96 maps to printLogined.
	 */
	private static void handleUserLoginLC(DataInputStream dis) {
		UserLoginLC rsp = new UserLoginLC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user login lc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Logger.getLogger().info(
					"Handle: user login lc: userId[{}]", rsp.userId);
			ClientHelper.userId = rsp.userId;
			ClientHelper.token = rsp.token;
			for (ServerBean server : rsp.serverList) {
				LC2Logger
						.getLogger()
						.info("Handle: user login lc: server id[{}] name[%s] status[{}]",
								server.id, server.name, server.status);
			}
			LSDefenseScene.instance.layerCover.net_LoginRespond(rsp.serverList,
					rsp.lastServerId);
		} else if (rsp.result == -99) {
			printAccountNoExist();
		} else if (rsp.result == -98) {
			printInBlockList();
		} else if (rsp.result == -97) {
			printPwdError();
		} else if (rsp.result == -96) {
			printLogined();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Second login step. The chosen game server's host and port are stored first. playerEnter is
	 * then called with the userId and token saved by handleUserLoginLC or handleUserSocial, so one
	 * of those must have succeeded earlier in the session.
	 */
	private static void handleSelectServerLC(DataInputStream dis) {
		SelectServerLC rsp = new SelectServerLC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: select server lc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Logger
					.getLogger()
					.info("Handle: select server lc: userId[{}]",
							rsp.userId);
			LC2Logger.getLogger().info(
					"Handle: select server lc: host[%s] port[{}]", rsp.host,
					rsp.port);
			ClientHelper.setGameServerIP(rsp.host, rsp.port);
			LC2Client.playerEnter(ClientHelper.userId, ClientHelper.token);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printServerNoOpen();
		} else if (rsp.result == -97) {
			printServerMan();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Entry into the game server. Time zone and server time are set before updataAchieve because
	 * the archive swap computes tower timers from LC2Client.serverTime. -98 does not show a toast;
	 * it calls the cover layer's net_CreatePlayer.
	 */
	private static void handlePlayerEnterSC(DataInputStream dis) {
		PlayerEnterSC rsp = new PlayerEnterSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: player enter sc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.updataServerZone(rsp.timezone);
			LC2Client.updataServerTime(rsp.serverTime);
			updataAchieve(rsp.playerArchive);
			LC2Client.secret = rsp.secret;
			LC2Client.loginReady();
			System.out.println("进入游戏=== " + rsp.avatarDownloadUrlFormat);
			// The download URL format is stored before getDownUrl is called below.
			ClientStatics.avaterDownUrl = rsp.avatarDownloadUrlFormat;
			// loading avaterList
			if (!LC2Client.userData.avatar.equals("1")
					&& !LC2Client.userData.avatar.equals("2")
					&& ClientStatics.isAvaterNeedDown(LC2Client.userData.avatar)) {
				// Reached only when the avatar string is neither "1" nor "2" and isAvaterNeedDown
				// accepts it. equals is called on userData.avatar, so the archive applied above
				// must give a non-null avatar. The URL is built from the player id and avatar, and
				// the fetch starts through AvaterHandler.loginGetAvater.
				String url = ClientStatics.getDownUrl(
						LC2Client.gameData.playerData.playerId, ""
								+ LC2Client.userData.avatar);
				AvaterHandler.loginGetAvater(url, "" + LC2Client.userData.avatar);
			}
			LC2Logger
					.getLogger()
					.info("Handle: player enter sc: nickname[%s] avatar[{}] faction[{}]",
							LC2Client.userData.nickname,
							LC2Client.userData.avatar, LC2Client.userData.faction);
		} else if (rsp.result == -98) {
			LSDefenseScene.instance.layerCover.net_CreatePlayer();
		} else if (rsp.result == -99) {
			printIllegalLogin();
		} else if (rsp.result == -97) {
			printNoAchieve();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Does the same setup as a successful enter: zone, time, archive, secret and the URL format,
	 * then loginReady. Unlike entering, it starts no avatar download.
	 */
	private static void handlePlayerCreateSC(DataInputStream dis) {
		PlayerCreateSC rsp = new PlayerCreateSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: player create sc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.updataServerZone(rsp.timezone);
			LC2Client.updataServerTime(rsp.serverTime);
			updataAchieve(rsp.playerArchive);
			LC2Client.secret = rsp.secret;
			System.out.println("创建存档=== " + rsp.avatarDownloadUrlFormat);
			ClientStatics.avaterDownUrl = rsp.avatarDownloadUrlFormat;
			LC2Client.loginReady();
			LC2Logger
					.getLogger()
					.info("Handle: player create sc: nickname[%s] avatar[{}] faction[{}]",
							LC2Client.userData.nickname,
							LC2Client.userData.avatar, LC2Client.userData.faction);
		} else if (rsp.result == -99) {
			printRoleExist();
		} else if (rsp.result == -98) {
			printIllNick();
		} else if (rsp.result == -97) {
			printIllHeadIcon();
		} else if (rsp.result == -96) {
			printIllSex();
		} else if (rsp.result == -95) {
			printIllFaction();
		} else if (rsp.result == -93) {
			printInsertDataFaild();
		} else if (rsp.result == -92) {
			printUploadFaild();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * bgm and sfx are copied from the response on success. -98 is accepted without any message.
	 */
	private static void handleSettingChange(DataInputStream dis) {
		SettingChangeSC rsp = new SettingChangeSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleSettingChange sc result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.bgm = rsp.bgm;
			LC2Client.gameData.sfx = rsp.sfx;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * money is the new crystal balance and overwrites crystal directly, since this response has no
	 * moneyType. Notification 8 is cleared on the libGDX thread, the forced BGM plays, and
	 * MessageManager's faction messages are cleared.
	 */
	private static void handleFactionChange(DataInputStream dis) {
		PlayerChangeFactionSC rsp = new PlayerChangeFactionSC();
		rsp.read(dis);
		LC2Logger.getLogger()
				.info("Handle: handleFactionChange sc result[{}]", rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.playerData.crystal = rsp.money;
			LC2Client.gameData.playerData.faction = rsp.faction;
			LC2Client.gameData.factionTime = rsp.factionTime;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					NotifyManager.getInstance()
							.clearNotifycation(8);
				}
			});
			LSDefenseScene.playForceBGM();
			printChangeSuccess();
			MessageManager.getInstance().clearFaction();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printIllFaction();
		} else if (rsp.result == -97) {
			printNoNeedChange();
		} else if (rsp.result == -95) {
			printCurrencyLass();
		} else if (rsp.result == -96) {
			printTimeGapLass();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Applies avatar and nickname, then clears notification 8 on the libGDX thread, the same way a
	 * faction change does. -97 maps to printNickRepeat.
	 */
	private static void handleInfoChange(DataInputStream dis) {
		PlayerChangeDisplaySC rsp = new PlayerChangeDisplaySC();
		rsp.read(dis);
		LC2Logger.getLogger()
				.info("Handle: handleFactionChange sc result[{}]", rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.playerData.avatar = rsp.avatar;
			LC2Client.gameData.playerData.nickname = rsp.nickname;

			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					NotifyManager.getInstance().clearNotifycation(8);
				}
			});
			printChangeSuccess();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printIllNick();
		} else if (rsp.result == -97) {
			printNickRepeat();
		} else if (rsp.result == -96) {
			printIllHeadIcon();
		} else if (rsp.result == -95) {
			printNoNeedChange();
		}else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Success carries the upload URL for the avatar file at AvaterHandler.selfAvaterPath. Failures
	 * show a text only for -99 and -1.
	 */
	private static void handlePlayerAvaterApply(DataInputStream dis) {
		PlayerAvatarApplySC rsp = new PlayerAvatarApplySC();
		rsp.read(dis);
		LC2Logger.getLogger().info(
				"Handle: handlePlayerAvaterApply result[{}]", rsp.result);
		if (rsp.result == 1) {
			final String url = rsp.uploadUrl;

			// The upload runs on its own thread so this thread keeps reading messages. Only after
			// it succeeds is the avatar path committed to the server.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// selfAvaterPath and selfAvaterByte are read when the thread runs, not when
					// the response arrives, so they must not change until the upload finishes. The
					// failure toast is also shown from this background thread.
					boolean isSuccess = AvaterHttp.uploadFile(url,
							AvaterHandler.selfAvaterPath, AvaterHandler.selfAvaterByte);
					if (isSuccess) {
						LC2Client.avaterCommit(AvaterHandler.selfAvaterPath);
					} else {
						// 上传失败
						printHeadIconUploadFaild();
					}
				}
			}).start();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Final step of the avatar flow started by handlePlayerAvaterApply. The committed avatar is
	 * stored, and AvaterHandler.selfAvaterUpdata receives it.
	 */
	private static void handlePlayerAvaterCommit(DataInputStream dis) {
		PlayerAvatarCommitSC rsp = new PlayerAvatarCommitSC();
		rsp.read(dis);
		LC2Logger.getLogger().info(
				"Handle: handlePlayerAvaterApply result[{}]", rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.playerData.avatar = rsp.avatar;
			printHeadSuccess();
			AvaterHandler.selfAvaterUpdata(rsp.avatar);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printIllHeadIcon();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Stores the server's guide progress in gameData.guide.
	 */
	private static void handlePlayerGuideComplete(DataInputStream dis) {
		PlayerGuideCompleteSC rsp = new PlayerGuideCompleteSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handlePlayerGuideComplete");
		if (rsp.result == 1) {
			LC2Client.gameData.guide = rsp.guide;
			System.out.println(rsp.guide);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * A positive count raises newMailNotice, and a count of zero leaves the flag as it was, so
	 * this handler only ever sets it.
	 */
	private static void handleMailQuery(DataInputStream dis) {
		MailQuerySC rsp = new MailQuerySC();
		rsp.read(dis);
		if (rsp.result == 1) {
			if (rsp.number > 0)
				ClientStatics.newMailNotice = true;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The mail list goes to the scene unchanged.
	 */
	private static void handleMailView(DataInputStream dis) {
		MailViewSC rsp = new MailViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMailView result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			ArrayList<MailData> mailList = rsp.mailList;
			LSDefenseScene.instance.net_EnterMail(mailList);

		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Marks one mail as read in the Frame_Mail singleton by its id.
	 */
	private static void handleMailRead(DataInputStream dis) {
		MailReadSC rsp = new MailReadSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMailRead result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Frame_Mail.getInstance().setMailReadState(rsp.mailId);

		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Marks every id in mailIdList as fetched in Frame_Mail, then applies the archive and shows
	 * what was received. -98 maps to printMaillBeGet.
	 */
	private static void handleMailFetch(DataInputStream dis) {
		MailFetchSC rsp = new MailFetchSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMailFetch result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Frame_Mail.getInstance().setMailFetch(rsp.mailIdList);
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printMaillBeGet();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Removes the mail from Frame_Mail and clears notification 47. Both calls run on the thread
	 * that decoded the message, not through postRunnable.
	 */
	private static void handleMailDelect(DataInputStream dis) {
		MailDeleteSC rsp = new MailDeleteSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMailDelect result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Frame_Mail.getInstance().delectMail(rsp.mailId);
			NotifyManager.getInstance().clearNotifycation(47);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Marks all mail fetched in Frame_Mail and replaces the archive. It shows only a success
	 * toast, with no reward list.
	 */
	private static void handleMailFetchAll(DataInputStream dis) {
		MailFetchAllSC rsp = new MailFetchAllSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMailFetchAll result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Frame_Mail.getInstance().setMailAllFetch();
			updataAchieve(rsp.playerArchive);
			printgetSuccess();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoMailRead();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The diary list goes straight to the scene's log record screen.
	 */
	private static void handleDiaryView(DataInputStream dis) {
		DiaryViewSC rsp = new DiaryViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleDiaryView result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LSDefenseScene.instance.net_EnterLogRecord(rsp.diaryList);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Result 1 with execution false leaves Frame_LogRecord untouched and shows nothing.
	 */
	private static void handleDiaryReadAll(DataInputStream dis) {
		DiaryReadAllSC rsp = new DiaryReadAllSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleDiaryReadAll result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			if (rsp.execution) {
				Frame_LogRecord.getInstance().setDiaryAllFetch();
				printLogAllRead();
			}
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Marks one diary entry as read in the Frame_LogRecord singleton.
	 */
	private static void handleDiaryRead(DataInputStream dis) {
		DiaryReadSC rsp = new DiaryReadSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleDiaryRead result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Frame_LogRecord.getInstance().setDiaryReadState(rsp.diaryId);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Sets newDailyNotice, not newMailNotice, when the count is positive. Like handleMailQuery, it
	 * only ever raises the flag.
	 */
	private static void handleDiaryQuery(DataInputStream dis) {
		DiaryQuerySC rsp = new DiaryQuerySC();
		rsp.read(dis);
		if (rsp.result == 1) {
			if (rsp.number > 0)
				ClientStatics.newDailyNotice = true;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The last argument tells net_EnterLeader which board the list is for: 0 here, 2 in
	 * handleLeaderLadder and 1 in handleLeaderEmpire.
	 */
	private static void handleLeaderPower(DataInputStream dis) {
		LeaderPowerViewSC rsp = new LeaderPowerViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleLeaderBoard result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LSDefenseScene.instance.net_EnterLeader(rsp.leaderboardList,
					rsp.ownRanking, (byte) 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Athletics board, sent with tag 2.
	 */
	private static void handleLeaderLadder(DataInputStream dis) {
		LeaderAthleticsViewSC rsp = new LeaderAthleticsViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info(
				"Handle: LeaderAthleticsViewCS result[{}]", rsp.result);
		if (rsp.result == 1) {
			LSDefenseScene.instance.net_EnterLeader(rsp.leaderboardList,
					rsp.ownRanking, (byte) 2);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Empire board, sent with tag 1.
	 */
	private static void handleLeaderEmpire(DataInputStream dis) {
		LeaderEmpireViewSC rsp = new LeaderEmpireViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleLeaderEmpire result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LSDefenseScene.instance.net_EnterLeader(rsp.leaderboardList,
					rsp.ownRanking, (byte) 1);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Success applies the archive, shows rewards and reports UMENT_CHECKIN. -98 maps to
	 * printCheckedIn.
	 */
	private static void handleMonthCheckIn(DataInputStream dis) {
		DailyCheckinSC rsp = new DailyCheckinSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMonthCheckIn result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_CHECKIN, 0, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printCheckedIn();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The balance is overwritten after the archive swap, so moneyValue from this response wins
	 * over whatever the archive held for that currency.
	 */
	private static void handleMonthCheckup(DataInputStream dis) {
		DailyCheckupSC rsp = new DailyCheckupSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: user handleMonthCheckup");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_CHECKUP, 0, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -97) {
			printBuCheckLimit();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The quest list is stored in gameData before the scene refresh, so the list being redrawn is
	 * the new one. Byte 0 selects the regular list, and handleQuestDeilyPull uses 1 for the daily
	 * list.
	 */
	private static void handleQuestPull(DataInputStream dis) {
		QuestPullSC rsp = new QuestPullSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleQuestPull result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.questDataList = rsp.questDataList;
			LSDefenseScene.instance
					.net_QuestUpdateList((byte) 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The reward dialog is requested first, then the archive is swapped. The quest list refresh
	 * comes last, so it redraws from the new archive.
	 */
	private static void handleQuestAward(DataInputStream dis) {
		QuestAwardSC rsp = new QuestAwardSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleQuestAward result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			updataAchieve(rsp.playerArchive);
			LSDefenseScene.instance
					.net_QuestUpdateList((byte) 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printTaskNoFinish();
		} else if (rsp.result == -95) {
			printBeGetAward();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Daily counterpart of handleQuestPull: it stores dailyQuestDataList and refreshes with byte
	 * 1.
	 */
	private static void handleQuestDeilyPull(DataInputStream dis) {
		DailyQuestPullSC rsp = new DailyQuestPullSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleQuestDeilyPull result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.dailyQuestDataList = rsp.dailyQuestDataList;
			LSDefenseScene.instance
					.net_QuestUpdateList((byte) 1);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Daily counterpart of handleQuestAward, with the same code mapping and a refresh using byte
	 * 1.
	 */
	private static void handleQuestDeilyAward(DataInputStream dis) {
		DailyQuestAwardSC rsp = new DailyQuestAwardSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleQuestAward result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			updataAchieve(rsp.playerArchive);
			LSDefenseScene.instance
					.net_QuestUpdateList((byte) 1);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printTaskNoFinish();
		} else if (rsp.result == -95) {
			printBeGetAward();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Start of a tower build. The currency is overwritten according to moneyType, blueprints and
	 * materials are updated through updataTowerMaterial, and the tower record is replaced. If the
	 * server marks the tower as building, its local timer is started. The lab layer's flags are
	 * then rebuilt on the libGDX thread.
	 */
	private static void handleTowerBuild(DataInputStream dis) {
		TowerBuildSC rsp = new TowerBuildSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleTowerBuild result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			// 建造消耗金钱
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;

			TowerMaterial towerMater = rsp.material;
			updataTowerMaterial(towerMater);
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			// The handle is looked up by tower id only after the record has been replaced. A tower
			// that is not building starts no timer.
			if (rsp.towerData.building) {
				// calculate building time...
				BeanInstance.getInstance()
						.getTowerHandleData(rsp.towerData.id).startLevelUp();
			}
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					LSDefenseScene.instance.layerLab.initFlag();
				}
			});
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printBuilded();
		} else if (rsp.result == -95) {
			printLvUpLimit();
		} else if (rsp.result == -94) {
			printNoUpdataMsg();
		} else if (rsp.result == -93) {
			printCurrencyLass();
		} else if (rsp.result == -92) {
			printBluePrintLass();
		} else if (rsp.result == -91) {
			printMatrisLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
		LC2Logger.getLogger().info("Handle: tower build sc result[{}]",
				rsp.result);
	}

	/**
	 * Applies a full archive instead of patching currency and materials. After that it makes the
	 * same tower update, timer start and lab refresh as handleTowerBuild.
	 */
	private static void handleTowerFillup(DataInputStream dis) {
		TowerDealSC rsp = new TowerDealSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: --- handleTowerFillup");
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			if (rsp.towerData.building) {
				BeanInstance.getInstance()
						.getTowerHandleData(rsp.towerData.id).startLevelUp();
			}
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					LSDefenseScene.instance.layerLab.initFlag();
				}
			});
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printBuilded();
		} else if (rsp.result == -95) {
			printLvUpLimit();
		} else if (rsp.result == -94) {
			printNoUpdataMsg();
		} else if (rsp.result == -93) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Overwrites the balance per moneyType, replaces the tower record and opens the upgrade dialog
	 * with the new tower data.
	 */
	private static void handleTowerAccelerate(DataInputStream dis) {
		TowerAccelerateSC rsp = new TowerAccelerateSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleTowerBuy result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			Dialog_TowerUpgrade.showUpgradeDialog(rsp.towerData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printNoBuilding();
		} else if (rsp.result == -95) {
			// 升级已达上限
			printNoBeLvevlUpper();
		} else if (rsp.result == -94) {
			// 无更新信息存档
			printNoUpdataMsg();
		} else if (rsp.result == -93) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * On success the upgrade dialog is shown, and event code 2 is reported with the tower id and
	 * level.
	 */
	private static void handleTowerComplete(DataInputStream dis) {
		TowerBuildCompleteSC rsp = new TowerBuildCompleteSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleTowerComplete result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			Dialog_TowerUpgrade.showUpgradeDialog(rsp.towerData);
			LSDefenseMain.instance.handler.umeng_uploadEvent(2,
					rsp.towerData.id, rsp.towerData.level);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printLvUpLimit();
		} else if (rsp.result == -95) {
			printNoBuilding();
		} else if (rsp.result == -94) {
			// 当前升级未完成。重新同步时间
			printNoFinish();
			// In this error case rsp.towerData must still carry the tower id, because that id
			// selects the handle whose timer is corrected from restTime.
			BeanInstance.getInstance().getTowerHandleData(rsp.towerData.id)
					.correctTime(rsp.restTime);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The point total and crystal come from the response. Every entry of tacticLevel is then set
	 * to 0 locally rather than read from the server, and the array keeps its length.
	 */
	private static void handleTacticReset(DataInputStream dis) {
		TacticResetSC rsp = new TacticResetSC();
		rsp.read(dis);
		LC2Logger.getLogger()
				.info("Handle: TacticReset   result[{}]", rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.tacticPoint = rsp.point;
			LC2Client.gameData.playerData.crystal = rsp.money;
			for (int i = 0; i < LC2Client.gameData.tacticLevel.length; i++) {
				LC2Client.gameData.tacticLevel[i] = 0;
			}

		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printCurrencyLass();
		} else if (rsp.result == -97) {
			printNoNeedReset();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * type is one-based: type 1 writes tacticLevel[0] and asks layerStr to show index 0. A type of
	 * 0, or one larger than the array length, throws ArrayIndexOutOfBoundsException. -97 and -95
	 * share one message.
	 */
	private static void handleTacticUpgrade(DataInputStream dis) {
		TacticUpgradeSC rsp = new TacticUpgradeSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: TacticUpgrade result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.tacticPoint = rsp.point;
			LC2Client.gameData.tacticLevel[rsp.type - 1] = rsp.level;
			LSDefenseScene.instance.layerStr.showUpgradeLv(rsp.type - 1);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -97) {
			printTatctLass();
		} else if (rsp.result == -96) {
			printTatctLvMax();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -95) {
			printTatctLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Only the bought module record is replaced, and no tower data changes.
	 */
	private static void handleModuleBuy(DataInputStream dis) {
		ModuleBuySC rsp = new ModuleBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: ModuleBuySC  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			// 扣钱扣钱
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			// 改变模组的存档
			BeanInstance.getInstance().updataModulesData(rsp.moduleData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Three records change: the tower, moduleData and oldModuleData, each through the same update
	 * call. -98 and -97 both map to printNoTowerData.
	 */
	private static void handleModuleInstall(DataInputStream dis) {
		ModuleInstallSC rsp = new ModuleInstallSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: ModuleInstallSC result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			BeanInstance.getInstance().updataModulesData(rsp.moduleData);
			BeanInstance.getInstance().updataModulesData(rsp.oldModuleData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoTowerData();
		} else if (rsp.result == -97) {
			printNoTowerData();
		} else if (rsp.result == -96) {
			printItemTypeInvalid();
		} else if (rsp.result == -95) {
			// 未找到原存档
			printNoItemMsg();
		} else if (rsp.result == -94) {
			printNoItemData();
		} else if (rsp.result == -93) {
			printItemTypeError();
		} else if (rsp.result == -92) {
			printTowerFZLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Replaces the tower record, then the one detached module.
	 */
	private static void handleModuleUninstall(DataInputStream dis) {
		ModuleUninstallSC rsp = new ModuleUninstallSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: ModuleUninstallSC  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			BeanInstance.getInstance().updataModulesData(rsp.moduleData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoTowerData();
		} else if (rsp.result == -97) {
			printItemTypeInvalid();
		} else if (rsp.result == -96) {
			printNoTearItem();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Each module in moduleDataList is replaced in turn after the tower. An empty list leaves all
	 * module data unchanged.
	 */
	private static void handleModuleUninstallAll(DataInputStream dis) {
		ModuleUninstallAllSC rsp = new ModuleUninstallAllSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: ModuleUninstallAllSC  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			BeanInstance.getInstance().updataTowerData(rsp.towerData);
			for (ModuleData data : rsp.moduleDataList) {
				BeanInstance.getInstance().updataModulesData(data);
			}
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoTowerData();
		} else if (rsp.result == -97) {
			printNoTearItem();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Replaces the whole tower placement config with the server's copy.
	 */
	private static void handleTowerSet(DataInputStream dis) {
		TowerSetSC rsp = new TowerSetSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleTowerSet  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.towerConfig = rsp.towerConfig;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printTowerSeted();
		} else if (rsp.result == -95) {
			printNoPosition();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Replaces the config, then plays layerSeT's removal animation directly on the decoding
	 * thread.
	 */
	private static void handleTowerClear(DataInputStream dis) {
		TowerClearSC rsp = new TowerClearSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleTowerClear  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.towerConfig = rsp.towerConfig;
			LSDefenseScene.instance.layerSeT.aniRemovePos();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printPositionError();
		} else if (rsp.result == -97) {
			printPositionNull();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Adds the bought commander to commanderDataList without checking for duplicates, so the list
	 * grows by one on each success. -97 maps to printCommanderHad and -93 to printCurrencyLass.
	 */
	private static void handleCommanderBuy(DataInputStream dis) {
		CommanderBuySC rsp = new CommanderBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleCommanderBuy  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			LC2Client.gameData.commanderDataList.add(rsp.commanderData);
			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_COMMAND,
					rsp.commanderData.id, 0);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printCommanderHad();
		} else if (rsp.result == -93) {
			printCurrencyLass();
		} else if (rsp.result == -96) {
			printFactionError();
		} else if (rsp.result == -95) {
			printMissionLow();
		} else if (rsp.result == -94) {
			printMankLow();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Replaces commanderConfig with the server's copy. -96 maps to printCommandSeted.
	 */
	private static void handleCommandSet(DataInputStream dis) {
		CommanderSetSC rsp = new CommanderSetSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleCommandSet result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.commanderConfig = rsp.commanderConfig;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoLogicData();
		} else if (rsp.result == -96) {
			printCommandSeted();
		} else if (rsp.result == -95) {
			printNoPosition();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Same as handleTowerClear for commander slots, without an animation.
	 */
	private static void handleCommandClear(DataInputStream dis) {
		CommanderClearSC rsp = new CommanderClearSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleCommandClear  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.commanderConfig = rsp.commanderConfig;
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printPositionError();
		} else if (rsp.result == -97) {
			printPositionNull();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * With LC2Client.QuickReplay set, the map manager replays and missionId and type are not used.
	 * Otherwise a local game starts for that mission and type.
	 */
	private static void handleMissionStart(DataInputStream dis) {
		MissionStartSC rsp = new MissionStartSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMissionStart  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			short mission = rsp.missionId;
			byte diff = rsp.type;
			if (LC2Client.QuickReplay) {
				LSDefenseMapManager.instance.excReplay();
			} else
				LSDefenseScene.instance.startLocalGame(mission, diff);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printLastMissionNoFinish();
		} else if (rsp.result == -96) {
			printLastNoFinish();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Overwrites the balance per moneyType and then releases the skill by id on the map manager.
	 */
	private static void handleUseSkill(DataInputStream dis) {
		UseSkillSC rsp = new UseSkillSC();
		rsp.read(dis);

		LC2Logger.getLogger().info("Handle: handleUseSkill  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			int skillId = rsp.skillId;
			if (rsp.moneyType == 1) {
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			} else if (rsp.moneyType == 2) {
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			}
			LSDefenseMapManager.instance.releaseNetSkill(skillId);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoCommander();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Follows the same balance rule as handleUseSkill, but finishes the special weapon release
	 * with true and passes no id.
	 */
	private static void handleUseSpell(DataInputStream dis) {
		UseSpellSC rsp = new UseSpellSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleUseSpell  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			if (rsp.moneyType == 1) {
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			} else if (rsp.moneyType == 2) {
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			}

			LSDefenseMapManager.instance.releaseSpecialWeaponFinish(true);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printNoCommander();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * finishGameLocal runs on success and also on -97, -96 and -49, so the mission ends in those
	 * cases too. Only success and -96 apply the archive. -99, -98 and -1 do not call
	 * finishGameLocal.
	 */
	private static void handleMissionFinish(DataInputStream dis) {
		MissionFinishSC rsp = new MissionFinishSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleMissionFinish  result[{}] "
				+ rsp.result);
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			LSDefenseGame.instance.mm.finishGameLocal(rsp);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printGameBrustVaild();
			LSDefenseGame.instance.mm.finishGameLocal(rsp);
		} else if (rsp.result == -96) {
			updataAchieve(rsp.playerArchive);
			LSDefenseGame.instance.mm.finishGameLocal(rsp);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -49) {
			printErrorCode(rsp.result);
			LSDefenseGame.instance.mm.finishGameLocal(rsp);
		}
	}

	/**
	 * -97 still finishes through finishGameLocalInflate but skips the archive swap. The second
	 * argument is false in both calls.
	 */
	private static void handleMissionInfinite(DataInputStream dis) {
		MissionInfiniteSC rsp = new MissionInfiniteSC();
		rsp.read(dis);
		LC2Logger.getLogger().info(
				"Handle: handleMissionInfinite  result[{}]", rsp.result);
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			LSDefenseGame.instance.mm.finishGameLocalInflate(rsp, false);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printMissionFaild();
			LSDefenseGame.instance.mm.finishGameLocalInflate(rsp, false);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Success applies the archive and shows printGetAwardSuccess. -96 maps to printAchieveUnFinish
	 * and -95 to printBeGetAward.
	 */
	private static void handleMissionAward(DataInputStream dis) {
		MissionAwardSC rsp = new MissionAwardSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: MissionAwardCS  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);
			printGetAwardSuccess();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
		} else if (rsp.result == -97) {
			printMissionFaild();
		} else if (rsp.result == -96) {
			printAchieveUnFinish();
		} else if (rsp.result == -95) {
			printBeGetAward();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * The rival list and the player's own ranking go to the scene. -98 shows Lan.lockLadder.
	 */
	private static void handleAthletSearch(DataInputStream dis) {
		AthleticsSearchSC rsp = new AthleticsSearchSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleAthletSearch  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			ArrayList<AthleticsBrief> rivalList = rsp.rivalList;
			int ownRanking = rsp.ownRanking;
			LSDefenseScene.instance.net_EnterLadder(rivalList, ownRanking);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			LC2Client.showToast(Lan.lockLadder);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * ladderBuys and ladderTickets are narrowed to byte, so values above 127 wrap to negative. The
	 * rival detail is stored on the ladder player before startLadderGame is called.
	 */
	private static void handleAthletStart(DataInputStream dis) {
		AthleticsStartSC rsp = new AthleticsStartSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleAthletStart  result[{}]",
				rsp.result);
		if (rsp.result == 1) {

			LC2Client.gameData.ladderBuys = (byte) rsp.ladderBuys;
			LC2Client.gameData.ladderTickets = (byte) rsp.ladderTickets;
			AthleticsDetail rivalDetial = rsp.rivalDetail;
			BeanInstance.getInstance().getLadderPlayer()
					.setRivalDetail(rivalDetial);
			LSDefenseScene.instance.startLadderGame();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printInvalidPlayer();
		} else if (rsp.result == -97) {
			printNoPiao();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * finishGameLadder runs on success, -98 and -49, but only success applies the archive.
	 */
	private static void handleAthletFinish(DataInputStream dis) {
		AthleticsFinishSC rsp = new AthleticsFinishSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleAthletFinish  result[{}]",
				rsp.result);
		if (rsp.result == 1) {

			updataAchieve(rsp.playerArchive);
			LSDefenseMapManager.instance.finishGameLadder(rsp);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printInvalidPlayer();
			LSDefenseMapManager.instance.finishGameLadder(rsp);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -49) {
			printErrorCode(rsp.result);
			LSDefenseMapManager.instance.finishGameLadder(rsp);
		}
	}

	/**
	 * The balance is written to LC2Client.userData, which updataAchieve sets to the same object as
	 * gameData.playerData. Other handlers write through gameData.playerData. Buys and tickets are
	 * narrowed to byte as in handleAthletStart.
	 */
	private static void handleAthletTicket(DataInputStream dis) {
		AthleticsTicketSC rsp = new AthleticsTicketSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleAthletTicket  result[{}]",
				rsp.result);
		if (rsp.result == 1) {

			if (rsp.moneyType == 1)
				LC2Client.userData.cash = rsp.moneyValue;
			else if (rsp.moneyType == 2)
				LC2Client.userData.crystal = rsp.moneyValue;

			LC2Client.gameData.ladderBuys = (byte) rsp.ladderBuys;
			LC2Client.gameData.ladderTickets = (byte) rsp.ladderTickets;

		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoNeedBuy();
		} else if (rsp.result == -97) {
			printBuyTimeLass();
		} else if (rsp.result == -96) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Any moneyType other than 1 writes crystal, unlike the handlers that test for 2. energy is
	 * narrowed to short and energyBuys to byte.
	 */
	private static void handleEmpireEnergyBuy(DataInputStream dis) {
		EnergyBuySC rsp = new EnergyBuySC();
		rsp.read(dis);
		LC2Logger.getLogger().info(
				"Handle: handleEmpireEnergyBuy  result[{}]", rsp.result);
		if (rsp.result == 1) {
			LC2Client.gameData.energy = (short) rsp.energy;
			LC2Client.gameData.energyBuys = (byte) rsp.energyBuys;
			if (rsp.moneyType == 1)
				LC2Client.gameData.playerData.cash = rsp.moneyValue;
			else
				LC2Client.gameData.playerData.crystal = rsp.moneyValue;
			printBuySuccess();
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printBuyTimeLass();
		} else if (rsp.result == -97) {
			printCurrencyLass();
		} else if (rsp.result == -96) {
			printNoNeedBuy();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * empireDan is one-based: dan 1 stores its version in empireVersion[0], and 0 would throw. The
	 * viewed dan is kept in empireViewDan, apart from ClientStatics.empireDan, so viewing another
	 * dan does not change the player's own.
	 */
	private static void handleEmpireDanView(DataInputStream dis) {
		EmpireViewSC rsp = new EmpireViewSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleEmpireDanView  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			ClientStatics.empireViewDan = rsp.empireDan;
			ClientStatics.empireVersion[ClientStatics.empireViewDan - 1] = rsp.empireVersion;
			LC2Client.gameData.playerData.empireScore = rsp.empireScore;
			LSDefenseScene.instance.net_EnterWorldWar(rsp.empireDataList,
					ClientStatics.empireViewDan);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printnoLogicDanData();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Sets the player's own dan and its version, then enters the scene before empireScore is
	 * written, which is the reverse of handleEmpireDanView. When refresh is true,
	 * printBeChangeCity is also shown.
	 */
	private static void handleEmpireUpdate(DataInputStream dis) {
		EmpireUpdateSC rsp = new EmpireUpdateSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleEmpireUpdate  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			ClientStatics.empireDan = rsp.empireDan;
			ClientStatics.empireVersion[ClientStatics.empireDan - 1] = rsp.empireVersion;
			LSDefenseScene.instance.net_EnterWorldWar(rsp.empireDataList,
					ClientStatics.empireDan);
			LC2Client.gameData.playerData.empireScore = rsp.empireScore;
			if (rsp.refresh) {
				printBeChangeCity();
			}
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			LC2Client.showToast(Lan.lockEmpire);
		} else if (rsp.result == -97) {
			printnoLogicDanData();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * On success the rival is stored on the world player and energy is narrowed to short before
	 * Dialog_EmpireSelect.readyFight gets the response. Positive codes 96 to 99 each show their
	 * own text and call worldWarUpdateEnter(false).
	 */
	private static void handleEmpireStart(DataInputStream dis) {
		EmpireStartSC rsp = new EmpireStartSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleEmpireStart  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			BeanInstance.getInstance().getWorldPlayer()
					.setEmpireData(rsp.rivalDetail);
			LC2Client.gameData.energy = (short) rsp.energy;
			Dialog_EmpireSelect.readyFight(rsp);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			LC2Client.showToast(Lan.cantattackcapitalcity);
		} else if (rsp.result == -97) {
			printNoConfig();
		} else if (rsp.result == -96) {
			printnoLogicDanData();
		} else if (rsp.result == -95) {
			printnoLogicCityData();
		} else if (rsp.result == -94) {
			printPowerLass();
		} else if (rsp.result == -93) {
			printCurrencyLass();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == 99) {
			printDataOutData();
			LC2Client.worldWarUpdateEnter(false);
		} else if (rsp.result == 98) {
			printBeZhan();
			LC2Client.worldWarUpdateEnter(false);
		} else if (rsp.result == 97) {
			printBeSelfCity();
			LC2Client.worldWarUpdateEnter(false);
		} else if (rsp.result == 96) {
			printToFar();
			LC2Client.worldWarUpdateEnter(false);
		}
	}

	/**
	 * On success the archive is applied and finishGameWorld gets battleEmpireScore. Only then is
	 * the old dan taken from ClientStatics.empireDan and replaced, so the effect compares the dan
	 * before and after the battle. Example: old dan 3 and new dan 4 shows the effect with true, a
	 * new dan 2 shows it with false, and equal dans show nothing.
	 */
	private static void handleEmpireFinish(DataInputStream dis) {

		EmpireFinishSC rsp = new EmpireFinishSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleEmpireFinish  result[{}]",
				rsp.result);
		if (rsp.result == 1) {
			updataAchieve(rsp.playerArchive);

			LSDefenseMapManager.instance.finishGameWorld(rsp,
					rsp.battleEmpireScore);
			int nowDan = ClientStatics.empireDan;
			ClientStatics.empireDan = rsp.empireDan;
			if (ClientStatics.empireDan > nowDan) {
				// 升段
				Dialog_EffectDan.showDanEffect(ClientStatics.empireDan, true);
			} else if(ClientStatics.empireDan<nowDan){
				// 降段
				Dialog_EffectDan.showDanEffect(ClientStatics.empireDan, false);
			}
			LSDefenseScene.instance.layerWorldWar
					.updataEmpireData(rsp.empireData);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printNoConfig();
			// Negative error codes other than -99 and -1 still end the battle through
			// finishGameWorld, with a score of 0.
			LSDefenseMapManager.instance.finishGameWorld(rsp, 0);
		} else if (rsp.result == -97) {
			printnoLogicDanData();
			LSDefenseMapManager.instance.finishGameWorld(rsp, 0);
		} else if (rsp.result == -96) {
			printnoLogicCityData();
			LSDefenseMapManager.instance.finishGameWorld(rsp, 0);
		} else if (rsp.result == -1) {
			printLinkOutTime();
		} else if (rsp.result == -49) {
			printErrorCode(rsp.result);
			LSDefenseMapManager.instance.finishGameWorld(rsp, 0);
		} else if (rsp.result == 99) {
			printDataOutData();
			// Positive codes 95 to 99 leave through levelGame and then apply the archive that
			// still comes with the response.
			LSDefenseMapManager.instance.levelGame();
			updataAchieve(rsp.playerArchive);
		} else if (rsp.result == 98) {
			printBeZhan();
			LSDefenseMapManager.instance.levelGame();
			updataAchieve(rsp.playerArchive);
		} else if (rsp.result == 97) {
			printBeSelfCity();
			LSDefenseMapManager.instance.levelGame();
			updataAchieve(rsp.playerArchive);
		}else if (rsp.result == 96) {
			printToFar();
			LSDefenseMapManager.instance.levelGame();
			updataAchieve(rsp.playerArchive);
		}else if (rsp.result == 95) {
			printnoPlayerData();
			LSDefenseMapManager.instance.levelGame();
			updataAchieve(rsp.playerArchive);
		}
	}

	/**
	 * First billing step. The server returns a trade number, which is passed as the payload to the
	 * platform handler's billingPurchase together with LC2Client.commodityID. That field must
	 * already hold the item chosen before the request was sent.
	 */
	private static void handleBillingOrderNo(DataInputStream dis) {
		BillingOrderCreateSC rsp = new BillingOrderCreateSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleBillingOrderNo update");
		if (rsp.result == 1) {
			String payload = rsp.tradeNo;
			LSDefenseMain.instance.handler.billingPurchase(
					LC2Client.commodityID, payload);
			System.out.println("生成订单号");
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}else if (rsp.result == -96) {
			LC2Client.showToast("达到了临时充值金额的限额哦~");
		} else {
			LC2Client.showToast("billing orderNo get faild, error code:"
					+ rsp.result);
		}
	}

	/**
	 * Second billing step. On success checkGooglePlaySign is reset to 0 and the trade number goes
	 * to LC2Client.billing_OrderComplete. Every failure prints its toast and then logs one failure
	 * line.
	 */
	private static void handleBillingOrderVerify(DataInputStream dis) {
		BillingOrderVerifySC rsp = new BillingOrderVerifySC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleBillingOrderVerify");
		if (rsp.result == 1) {
			LC2Client.checkGooglePlaySign = 0;
			LC2Client.billing_OrderComplete(rsp.tradeNo);
			System.out.println("billing order verify验证成功.");
		} else {
			if (rsp.result == -99) {
				printIllegal();
			} else if (rsp.result == -98) {
				LC2Client.showToast("no order data.");
			} else if (rsp.result == -97) {
				LC2Client.showToast("order already finished.");
			} else if (rsp.result == -96) {
				LC2Client.showToast("update order data faild.");
			} else if (rsp.result == -1) {
				printLinkOutTime();
			} else {
				LC2Client.showToast("billing order verify faild, error code:"
						+ rsp.result);
			}
			System.out.println("billing order verify验证失败.");
		}
	}

	/**
	 * The crystal count is read before and after updataAchieve, because the swap replaces
	 * gameData, and the difference is the crystal gained. Example: 100 before and 160 after gives
	 * 60, which is reported with the Lan_Zh.dollor entry at commodityId, so commodityId must be a
	 * valid index there. billingReward picks printYearActive over printBuySuccess.
	 */
	private static void handleBillingOrderComplete(DataInputStream dis) {
		BillingOrderCompleteSC rsp = new BillingOrderCompleteSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleBillingOrderComplete update");
		if (rsp.result == 1) {
			int crystal = LC2Client.gameData.getCrystal();
			updataAchieve(rsp.playerArchive);
			int getCrystal = LC2Client.gameData.getCrystal() - crystal;

			LSDefenseMain.instance.handler.umeng_uploadEvent(ILSDefenseHandler.UMENT_BUYSUCCESSPOINT,
					rsp.commodityId, 0);
			LSDefenseMain.instance.handler.umeng_pay(
					Lan_Zh.dollor[rsp.commodityId], getCrystal);
			Dialog_RewardCommon.showRewardDialog(rsp.resourceList);
			if (rsp.billingReward)
				printYearActive();
			else
				printBuySuccess();
			System.out.println("handleBillingOrderComplete成功.");
		} else {
			if (rsp.result == -99) {
				printIllegal();
			} else if (rsp.result == -98) {
				LC2Client.showToast("no order data.");
			} else if (rsp.result == -97) {
				LC2Client.showToast("verified faild.");
			} else if (rsp.result == -98) {
				printNoConfig();
			} else if (rsp.result == -1) {
				printLinkOutTime();
			} else {
				LC2Client.showToast("billing msg update faild, error code:"
						+ rsp.result);
			}
			System.out.println("handleBillingOrderComplete失败.");
		}
	}

	/**
	 * Handles GmCommandSC. Server time is set before the archive swap for the same timer reason as
	 * in handleSyncPlayerArc. -98 maps to printnoPremision.
	 */
	private static void handleUpdataAchieve(DataInputStream dis) {
		GmCommandSC rsp = new GmCommandSC();
		rsp.read(dis);
		LC2Logger.getLogger().info("Handle: handleUpdataAchieve update");
		if (rsp.result == 1) {
			LC2Client.updataServerTime(rsp.serverTime);
			updataAchieve(rsp.playerArchive);
		} else if (rsp.result == -99) {
			printIllegal();
		} else if (rsp.result == -98) {
			printnoPremision();
		} else if (rsp.result == -1) {
			printLinkOutTime();
		}
	}

	/**
	 * Each of the three slots is applied only when its id is positive, so an id of 0 or less
	 * leaves that slot unused. Ids are narrowed to short, and the numbers are passed on as given.
	 */
	private static void updataTowerMaterial(TowerMaterial towerMater) {
		if (towerMater.blueprintId > 0) {
			BlueprintData data = new BlueprintData();
			data.id = (short) towerMater.blueprintId;
			data.number = towerMater.blueprintNumber;
			BeanInstance.getInstance().updataBluePrint(data);
		}
		if (towerMater.material1Id > 0) {
			MaterialData data = new MaterialData();
			data.id = (short) towerMater.material1Id;
			data.number = towerMater.material1Number;
			BeanInstance.getInstance().updataMaterialData(data);

		}
		if (towerMater.material2Id > 0) {
			MaterialData data = new MaterialData();
			data.id = (short) towerMater.material2Id;
			data.number = towerMater.material2Number;
			BeanInstance.getInstance().updataMaterialData(data);
		}
	}

	/**
	 * Archive swap used by most success paths. It replaces LC2Client.gameData and points userData
	 * at the archive's playerData, rebuilds tower handle data, and rebases build timers. It then
	 * recomputes the opening flags from mission data and zeroes both advertise values for players
	 * with paid crystal or an archive under two days old. When a message carries a server time,
	 * callers set LC2Client.serverTime before calling this.
	 */
	public static void updataAchieve(PlayerArchive playerArchive) {
		LC2Client.gameData = playerArchive;
		LC2Client.userData = playerArchive.playerData;
		BeanInstance.getInstance().updataTowerHandleData();
		// remainTime is the upgrade duration minus the time elapsed on the server clock.
		// startBuildTime is then rewritten against the local clock so that local elapsed time
		// matches. Example: duration 60000 and serverTime minus startBuildTime of 20000 give
		// remainTime 40000, and startBuildTime becomes now minus 20000.
		for (TowerDataHandler data : TowerDataHandler.array_towerHandleData) {
			if (data.data.building) {
				data.remainTime = data.getUpgradeMmTime()
						- (LC2Client.serverTime - data.data.startBuildTime);
				data.data.startBuildTime = Tool.getCurrTimeMM()
						- data.getUpgradeMmTime() + data.remainTime;
			}
		}
		// Entries 4 and 9 are looked up by index. A non-null first entry opens the ladder and arm
		// store, and a non-null second entry opens the empire. A null entry closes them again, so
		// the flags follow each new archive.
		MissionData miss5Data = BeanInstance.getInstance().getMissionData(4);
		MissionData miss10Data = BeanInstance.getInstance().getMissionData(9);
		if (miss5Data != null) {
			ClientStatics.ladderOpening = true;
			ClientStatics.armStoreOpening = true;
		} else {
			ClientStatics.ladderOpening = false;
			ClientStatics.armStoreOpening = false;
		}
		if (miss10Data != null) {
			ClientStatics.empireOpening = true;
		} else {
			ClientStatics.empireOpening = false;
		}
		// Either condition below sets advertise1 and advertise2 to 0. Nothing here sets them back,
		// so values zeroed by an earlier archive stay zero until other code changes them.
		if (LC2Client.gameData.playerData.totalPaidCrystal > 0) {
			LC2Client.advertise1 = 0;
			LC2Client.advertise2 = 0;
		}
		long playDaymm = LC2Client.serverTime - LC2Client.gameData.getCreateTime();
		// Tool.mmToDay turns the server time elapsed since the archive's create time into days. A
		// result below 2 also zeroes both values.
		int playDays = Tool.mmToDay(playDaymm);
		if(playDays<2){
			LC2Client.advertise1 = 0;
			LC2Client.advertise2 = 0;
		}
		System.out.println("ad ====  "+LC2Client.advertise1+"   "+LC2Client.advertise2+"   "+LC2Client.gameData.playerData.totalPaidCrystal+"   "+playDays);
	}

	/**
	 * Most helpers from here on show one Lan text through LC2Client.showToast. Handlers share them
	 * so that one outcome gives the same text wherever it is reported.
	 */
	private static void printInvalidPindao() {
		LC2Client.showToast(Lan.invaildPindao);
	}

	private static void printNoBuilding() {
		LC2Client.showToast(Lan.NoBuilding);
	}

	private static void printNoBeLvevlUpper() {
		LC2Client.showToast(Lan.NoBeLvevlUpper);
	}

	/**
	 * Uses LC2Client.printToast rather than showToast, unlike the helpers around it. It is used
	 * for -94 in handleTowerComplete.
	 */
	private static void printNoFinish() {
		LC2Client.printToast(Lan.printNoFinish);
	}

	private static void printNoNeedReset() {
		LC2Client.showToast(Lan.printNoNeedReset);
	}

	private static void printTatctLass() {
		LC2Client.showToast(Lan.printTatctLass);
	}

	private static void printTatctLvMax() {
		LC2Client.showToast(Lan.printTatctLvMax);
	}

	private static void printNoItemMsg() {
		LC2Client.showToast(Lan.printNoItemMsg);
	}

	private static void printNoItemData() {
		LC2Client.showToast(Lan.printNoItemData);
	}

	private static void printItemTypeError() {
		LC2Client.showToast(Lan.printItemTypeError);
	}

	private static void printTowerFZLass() {
		LC2Client.showToast(Lan.printTowerFZLass);
	}

	private static void printGameBrustVaild() {
		LC2Client.showToast(Lan.printGameBrustVaild);
	}

	private static void printNoCommander() {
		LC2Client.showToast(Lan.printNoCommander);
	}

	private static void printLastMissionNoFinish() {
		LC2Client.showToast(Lan.printLastMissionNoFinish);

	}

	private static void printLastNoFinish() {
		LC2Client.showToast(Lan.printLastNoFinish);
	}

	private static void printNoLogicData() {
		LC2Client.showToast(Lan.printNoLogicData);
	}

	private static void printCommandSeted() {
		LC2Client.showToast(Lan.printCommandSeted);
	}

	private static void printCommanderHad() {
		LC2Client.showToast(Lan.printCommanderHad);
	}

	private static void printFactionError() {
		LC2Client.showToast(Lan.printFactionError);
	}

	private static void printMissionLow() {
		LC2Client.showToast(Lan.printMissionLow);
	}

	private static void printPositionNull() {
		LC2Client.showToast(Lan.printPositionNull);
	}

	private static void printPositionError() {
		LC2Client.showToast(Lan.printPositionError);
	}

	private static void printNoPosition() {
		LC2Client.showToast(Lan.printNoPosition);
	}

	private static void printTowerSeted() {
		LC2Client.showToast(Lan.printTowerSeted);
	}

	private static void printNoTearItem() {
		LC2Client.showToast(Lan.printNoTearItem);
	}

	private static void printItemTypeInvalid() {
		LC2Client.showToast(Lan.printItemTypeInvalid);
	}

	private static void printNoTowerData() {
		LC2Client.showToast(Lan.printNoTowerData);
	}

	private static void printMatrisLass() {
		LC2Client.showToast(Lan.printMatrisLass);
	}

	private static void printBluePrintLass() {
		LC2Client.showToast(Lan.printBluePrintLass);
	}

	private static void printNoTStore(){
		LC2Client.showToast(Lan.printnotStore);
	}
	
	private static void printNoUpdataMsg() {
		LC2Client.showToast(Lan.printNoUpdataMsg);
	}

	private static void printLvUpLimit() {
		LC2Client.showToast(Lan.printLvUpLimit);
	}

	private static void printBuilded() {
		LC2Client.showToast(Lan.printBuilded);
	}

	private static void printTaskNoFinish() {
		LC2Client.showToast(Lan.printTaskNoFinish);
	}

	private static void printBuCheckLimit() {
		LC2Client.showToast(Lan.printBuCheckLimit);
	}

	private static void printCheckedIn() {
		LC2Client.showToast(Lan.printCheckedIn);
	}

	private static void printLogAllRead() {
		LC2Client.showToast(Lan.printLogAllRead);
	}

	private static void printNoMailRead() {
		LC2Client.showToast(Lan.printNoMailRead);
	}

	private static void printMaillBeGet() {
		LC2Client.showToast(Lan.printMaillBeGet);
	}

	private static void printHeadSuccess() {
		LC2Client.showToast(Lan.printHeadSuccess);
	}

	private static void printIllNick() {
		LC2Client.showToast(Lan.printIllNick);

	}

	private static void printNickRepeat() {
		LC2Client.showToast(Lan.printNickRepeat);
	}

	private static void printIllHeadIcon() {
		LC2Client.showToast(Lan.printIllHeadIcon);
	}

	private static void printHeadIconUploadFaild() {
		LC2Client.showToast(Lan.printHeadIconUploadFaild);

	}

	private static void printNoNeedChange() {
		LC2Client.showToast(Lan.printNoNeedChange);
	}

	private static void printIllFaction() {
		LC2Client.showToast(Lan.printIllFaction);
	}

	private static void printChangeSuccess() {
		LC2Client.showToast(Lan.printChangeSuccess);

	}

	private static void printUploadFaild() {
		LC2Client.showToast(Lan.printUploadFaild);

	}

	private static void printInsertDataFaild() {
		LC2Client.showToast(Lan.printInsertDataFaild);

	}

	private static void printIllSex() {
		LC2Client.showToast(Lan.printIllSex);

	}

	private static void printRoleExist() {
		LC2Client.showToast(Lan.printRoleExist);

	}

	private static void printNoAchieve() {
		LC2Client.showToast(Lan.printNoAchieve);

	}

	private static void printServerNoOpen() {
		LC2Client.showToast(Lan.printServerNoOpen);
	}

	private static void printServerMan() {
		LC2Client.showToast(Lan.printServerMan);
	}

	private static void printAccountNoExist() {
		LC2Client.showToast(Lan.printAccountNoExist);

	}

	private static void printInBlockList() {
		LC2Client.showToast(Lan.printInBlockList);

	}

	private static void printPwdError() {
		LC2Client.showToast(Lan.printPwdError);

	}

	private static void printLogined() {
		LC2Client.showToast(Lan.printLogined);
	}

	private static void printIllUser() {
		LC2Client.showToast(Lan.printIllUser);

	}

	private static void printIllPwd() {
		LC2Client.showToast(Lan.printIllPwd);
	}

	private static void printUserExist() {
		LC2Client.showToast(Lan.printUserExist);

	}

	private static void printCreateFaild() {
		LC2Client.showToast(Lan.printCreateFaild);
	}

	private static void printIllItem() {
		LC2Client.showToast(Lan.printIllItem);
	}

	private static void printRefulshSuccess() {
		LC2Client.showToast(Lan.printRefulshSuccess);
	}

	private static void printNoGoods() {
		LC2Client.showToast(Lan.printNoGoods);
	}

	private static void printMissionFaild() {
		LC2Client.showToast(Lan.printMissionFaild);
	}

	private static void printAchieveUnFinish() {
		LC2Client.showToast(Lan.printAchieveUnFinish);

	}

	private static void printGetAwardSuccess() {
		LC2Client.showToast(Lan.printGetAwardSuccess);

	}

	private static void printBeGetAward() {
		LC2Client.showToast(Lan.printBeGetAward);

	}

	private static void printNoPiao() {
		LC2Client.showToast(Lan.printNoPiao);
	}

	private static void printInvalidPlayer() {
		LC2Client.showToast(Lan.printInvalidPlayer);
	}

	private static void printBuyTimeLass() {
		LC2Client.showToast(Lan.printBuyTimeLass);
	}

	private static void printBeChangeCity() {
		LC2Client.showToast(Lan.printBeChangeCity);
	}

	private static void printMankLow() {
		LC2Client.showToast(Lan.printMankLow);

	}

	private static void printBeSelfCity() {
		LC2Client.showToast(Lan.printBeSelfCity);
	}

	/**
	 * Shows Lan.printDataOutTime. Callers use it for -97 and -96 in handleFavorAnswer and for code
	 * 99 in the empire handlers.
	 */
	private static void printDataOutData() {
		LC2Client.showToast(Lan.printDataOutTime);
	}

	private static void printBeZhan() {
		LC2Client.showToast(Lan.printBeZhan);
	}

	private static void printPowerLass() {
		LC2Client.showToast(Lan.printPowerLass);
	}

	private static void printnoLogicDanData() {
		LC2Client.showToast(Lan.printnoLogicDanData);
	}

	private static void printToFar(){
		LC2Client.showToast(Lan.printToFar);
	}
	
	private static void printnoLogicCityData() {
		LC2Client.showToast(Lan.printnoLogicCityData);
	}

	private static void printnoPlayerData() {
		LC2Client.showToast(Lan.printnoPlayerData);
	}

	private static void printnoPremision() {
		LC2Client.showToast(Lan.printnoPremision);
	}

	private static void printIllegal() {
	}

	private static void printIllegalLogin() {
		LC2Client.showToast(Lan.printIllegalLogin);
	}

	private static void printgetSuccess() {
		LC2Client.showToast(Lan.printgetSuccess);

	}

	private static void printBuySuccess() {
		LC2Client.showToast(Lan.printBuySuccess);
	}
	
	private static void printYearActive() {
		LC2Client.showToast(Lan.printYearActive);
	}	
	
	private static void printNoNeedBuy() {
		LC2Client.showToast(Lan.printNoNeedBuy);
	}

	/**
	 * Public, unlike the other helpers, so code outside this class can show the same time-gap
	 * text.
	 */
	public static void printTimeGapLass() {
		LC2Client.showToast(Lan.printTimeGapLass);
	}

	private static void printCurrencyLass() {
		LC2Client.showToast(Lan.printCurrencyLass);

	}

	private static void printNoConfig() {
		LC2Client.showToast(Lan.printNoConfig);
	}
	
	private static void printIllValue() {
		LC2Client.showToast(Lan.printIllValue);
	}

	private static void printLinkOutTime() {
		LC2Client.showToast(Lan.printLinkOutTime);
	}

	private static void printGoodOver() {
		LC2Client.showToast(Lan.printGoodOver);
	}

	private static void printNoRebateInfo() {
		LC2Client.showToast(Lan.ERROR_NOREBATEINFO);
	}

	private static void printConditionValue() {
		LC2Client.showToast(Lan.ERROR_CONDITIONVALUE);
	}

	private static void printNoSevenInfo() {
		LC2Client.showToast(Lan.ERROR_NOSEVENINFO);
	}
	
	private static void printNoTopen() {
		LC2Client.showToast(Lan.ERROR_NOTOPEN);
	}
	
	private static void printAlreadyTake() {
		LC2Client.showToast(Lan.ERROR_ALREADYTAKE);		
	}

	private static void printNotStore() {
		LC2Client.showToast(Lan.ERROR_NOTSTORE);
	}
	
	
	private static void printCommodityInfo() {
		LC2Client.showToast(Lan.ERROR_NOCOMMODITYINFO);
	}

	/**
	 * Appends a colon and the numeric code to Lan.printErrorCode. It is used for -49 in the
	 * mission, ladder and empire finish handlers.
	 */
	private static void printErrorCode(int code) {
		LC2Client.showToast(Lan.printErrorCode+":"+code);
	}
	
}
