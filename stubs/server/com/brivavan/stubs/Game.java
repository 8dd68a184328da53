/*
 * Stand-in for the game's servers (see StandInServer): the accounts, players and their archives,
 * kept in memory.
 */
package com.brivavan.stubs;

import com.brivavan.engine.Global;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.archive.UserData;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.cmd.cl.SelectServerCL;
import com.brivavan.lc2.cmd.cl.SelectServerLC;
import com.brivavan.lc2.cmd.cl.UserLoginCL;
import com.brivavan.lc2.cmd.cl.UserLoginLC;
import com.brivavan.lc2.cmd.cl.UserRegisterCL;
import com.brivavan.lc2.cmd.cl.UserRegisterLC;
import com.brivavan.lc2.cmd.cs.CommanderBuyCS;
import com.brivavan.lc2.cmd.cs.CommanderClearCS;
import com.brivavan.lc2.cmd.cs.CommanderSetCS;
import com.brivavan.lc2.cmd.cs.ActivityBuyCS;
import com.brivavan.lc2.cmd.cs.ActivityMallCS;
import com.brivavan.lc2.cmd.cs.ActivityRebateCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCompleteCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCreateCS;
import com.brivavan.lc2.cmd.cs.BillingOrderVerifyCS;
import com.brivavan.lc2.cmd.cs.DailyQuestAwardCS;
import com.brivavan.lc2.cmd.cs.GmCommandCS;
import com.brivavan.lc2.cmd.cs.GmCommandSC;
import com.brivavan.lc2.cmd.cs.HeartBeatSC;
import com.brivavan.lc2.cmd.cs.LeaderAthleticsViewCS;
import com.brivavan.lc2.cmd.cs.LeaderEmpireViewCS;
import com.brivavan.lc2.cmd.cs.LeaderPowerViewCS;
import com.brivavan.lc2.cmd.cs.MissionAwardCS;
import com.brivavan.lc2.cmd.cs.MissionAwardSC;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.MissionGoldCS;
import com.brivavan.lc2.cmd.cs.MissionStartCS;
import com.brivavan.lc2.cmd.cs.MissionStartSC;
import com.brivavan.lc2.cmd.cs.ModuleBuyCS;
import com.brivavan.lc2.cmd.cs.ModuleInstallCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallAllCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.cmd.cs.PlayerEnterCS;
import com.brivavan.lc2.cmd.cs.PlayerEnterSC;
import com.brivavan.lc2.cmd.cs.PlayerGuideCompleteCS;
import com.brivavan.lc2.cmd.cs.PlayerGuideCompleteSC;
import com.brivavan.lc2.cmd.cs.PlayerLeaveSC;
import com.brivavan.lc2.cmd.cs.TacticUpgradeCS;
import com.brivavan.lc2.cmd.cs.TowerAccelerateCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCompleteCS;
import com.brivavan.lc2.cmd.cs.QuestAwardCS;
import com.brivavan.lc2.cmd.cs.RedeemCodeCS;
import com.brivavan.lc2.cmd.cs.SettingChangeCS;
import com.brivavan.lc2.cmd.cs.ShopBuyCS;
import com.brivavan.lc2.cmd.cs.StoreBuyCS;
import com.brivavan.lc2.cmd.cs.SyncPlayerPowerSC;
import com.brivavan.lc2.cmd.cs.TowerClearCS;
import com.brivavan.lc2.cmd.cs.TowerClearSC;
import com.brivavan.lc2.cmd.cs.TowerDealCS;
import com.brivavan.lc2.cmd.cs.TowerSeenCS;
import com.brivavan.lc2.cmd.cs.TowerSetCS;
import com.brivavan.lc2.cmd.cs.TowerSetSC;
import com.brivavan.lc2.cmd.cs.UseSkillCS;
import com.brivavan.lc2.cmd.cs.UseSkillSC;
import com.brivavan.lc2.cmd.cs.UseSpellSC;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.lc2.helper.IdHelper;
import com.brivavan.lc2.helper.PropertyHelper;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Commander.CommanderBean;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.Missions.missionsBean;
import com.brivavan.littlecommander2.def.Module;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.def.Tower_Levelup;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.award;
import com.brivavan.littlecommander2.def.collect;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.def.empire_dan;
import com.brivavan.littlecommander2.def.vip;
import com.brivavan.littlecommander2.def.award.awardBean;
import com.brivavan.littlecommander2.def.reward;
import com.brivavan.littlecommander2.def.reinforce;
import com.brivavan.littlecommander2.def.reward.rewardBean;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One lock guards all state; every request is answered under it. A request type not served yet
 * gets its reply with result -99, which the game takes as a refusal.
 */
public class Game {
	/** servers 1 to 3, all on this game server */
	static final int SERVERS = 3;
	/** crystals a special weapon costs, as the battle asks */
	static final int SPELL_PRICE = 50;

	final int gamePort, httpPort;
	private final HashMap<String, UserData> usersByName = new HashMap<String, UserData>();
	final HashMap<Integer, UserData> users = new HashMap<Integer, UserData>();
	private final HashMap<Integer, String> tokens = new HashMap<Integer, String>();
	/** by user id */
	final HashMap<Integer, PlayerArchive> players = new HashMap<Integer, PlayerArchive>();
	/** by player id */
	private final HashMap<Integer, Integer> secrets = new HashMap<Integer, Integer>();
	final HashMap<Integer, ArrayList<Message>> pushes = new HashMap<Integer, ArrayList<Message>>();
	private final HashMap<String, byte[]> avatars = new HashMap<String, byte[]>();
	private final Random random = new Random();
	/** by player id: the mission last started and its difficulty */
	private final HashMap<Integer, int[]> started = new HashMap<Integer, int[]>();
	/** mail, diary, chat and the commander's profile */
	private final Social social = new Social(this);

	/**
	 * Reads the mission, tower and commander tables from the data root in the working directory.
	 */
	public Game(int gamePort, int httpPort) {
		this.gamePort = gamePort;
		this.httpPort = httpPort;
		if (Gdx.files == null) {
			Gdx.files = new LwjglFiles();
		}
		Global.setRootSuffix(new File(System.getProperty("user.dir")).getPath() + "/Little DataArticles-Combine/");
		LevelGQ.load();
		Missions.load();
		award.load();
		reward.load();
		TowerDef.load();
		Commander.load();
		Module.load();
		Tower_Levelup.load();
		TypeIdItems.load();
		RankTitle.load();
		reinforce.load();
		vip.load();
		Rewards.load();
		LevelZB.load();
		collect.load();
		empire_dan.load();
	}

	/**
	 * The reply to a request, then the pushes waiting for its player.
	 */
	public synchronized List<Message> handle(Message req) {
		ArrayList<Message> out = new ArrayList<Message>();
		switch (req.procotal) {
		case ProtocalNo.PN_CL_USERREGISTER:
			out.add(register((UserRegisterCL) req));
			break;
		case ProtocalNo.PN_CL_USERLOGIN:
			out.add(login((UserLoginCL) req));
			break;
		case ProtocalNo.PN_CL_SELECTSERVER:
			out.add(selectServer((SelectServerCL) req));
			break;
		case ProtocalNo.PN_CS_PLAYERCREATE:
			out.add(social.created(create((PlayerCreateCS) req)));
			break;
		case ProtocalNo.PN_CS_PLAYERENTER:
			out.add(enter((PlayerEnterCS) req));
			break;
		default:
			ClientMessage cm = (ClientMessage) req;
			Integer secret = secrets.get(cm.playerId);
			if (secret == null || secret != cm.secret) {
				PlayerLeaveSC leave = new PlayerLeaveSC();
				leave.result = PlayerLeaveSC.ERROR_INVALIDSECRET;
				out.add(leave);
				return out;
			}
			PlayerArchive pa = archive(cm.playerId);
			out.add(play(pa, cm));
			if (power(pa) != pa.playerData.power) {
				SyncPlayerPowerSC sync = new SyncPlayerPowerSC();
				sync.power = pa.playerData.power = power(pa);
				out.add(sync);
			}
			ArrayList<Message> waiting = pushes.remove(cm.playerId);
			if (waiting != null) {
				out.addAll(waiting);
			}
		}
		return out;
	}

	/**
	 * A player's power, out of what he holds: 100 for each level of each tower researched and of
	 * each commander, 50 for each module fitted and 20 for each tactic level.
	 */
	static int power(PlayerArchive pa) {
		int power = 0;
		for (TowerData t : pa.towerDataList) {
			power += 100 * t.level;
			for (short m : t.modules) {
				power += m == -1 ? 0 : 50;
			}
		}
		for (CommanderData c : pa.commanderDataList) {
			power += 100 * c.level;
		}
		for (byte level : pa.tacticLevel) {
			power += 20 * level;
		}
		return power;
	}

	/**
	 * A request of a player in the game.
	 */
	private Message play(PlayerArchive pa, ClientMessage req) {
		switch (req.procotal) {
		case ProtocalNo.PN_CS_HEARTBEAT: {
			HeartBeatSC rsp = new HeartBeatSC();
			rsp.result = 1;
			rsp.serverTime = System.currentTimeMillis();
			return rsp;
		}
		case ProtocalNo.PN_CS_PLAYERCHANGEDISPLAY:
		case ProtocalNo.PN_CS_PLAYERCHANGEFACTION:
		case ProtocalNo.PN_CS_PLAYERAVATARAPPLY:
		case ProtocalNo.PN_CS_PLAYERAVATARCOMMIT:
		case ProtocalNo.PN_CS_MAILVIEW:
		case ProtocalNo.PN_CS_MAILREAD:
		case ProtocalNo.PN_CS_MAILFETCH:
		case ProtocalNo.PN_CS_MAILDELETE:
		case ProtocalNo.PN_CS_MAILFETCHALL:
		case ProtocalNo.PN_CS_MAILQUERY:
		case ProtocalNo.PN_CS_DIARYVIEW:
		case ProtocalNo.PN_CS_DIARYREAD:
		case ProtocalNo.PN_CS_DIARYREADALL:
		case ProtocalNo.PN_CS_DIARYQUERY:
		case ProtocalNo.PN_CS_CHATMESSAGE:
		case ProtocalNo.PN_CS_FAVORASK:
		case ProtocalNo.PN_CS_FAVORANSWER:
			return social.play(pa, req);
		case ProtocalNo.PN_CS_PLAYERGUIDECOMPLETE: {
			PlayerGuideCompleteSC rsp = new PlayerGuideCompleteSC();
			pa.guide = ((PlayerGuideCompleteCS) req).guide;
			rsp.result = 1;
			rsp.guide = pa.guide;
			return rsp;
		}
		case ProtocalNo.PN_CS_GMCOMMAND:
			return gm(pa, (GmCommandCS) req);
		case ProtocalNo.PN_CS_COMMANDERBUY:
			return Headquarters.commanderBuy(pa, (CommanderBuyCS) req);
		case ProtocalNo.PN_CS_COMMANDERSET:
			return Headquarters.commanderSet(pa, (CommanderSetCS) req);
		case ProtocalNo.PN_CS_COMMANDERCLEAR:
			return Headquarters.commanderClear(pa, (CommanderClearCS) req);
		case ProtocalNo.PN_CS_TACTICUPGRADE:
			return Headquarters.tacticUpgrade(pa, (TacticUpgradeCS) req);
		case ProtocalNo.PN_CS_TACTICRESET:
			return Headquarters.tacticReset(pa);
		case ProtocalNo.PN_CS_LEADERPOWERVIEW:
			return Headquarters.leaderPower(players.values(), pa, (LeaderPowerViewCS) req);
		case ProtocalNo.PN_CS_LEADERATHLETICSVIEW:
			return Headquarters.leaderLadder(players.values(), pa, (LeaderAthleticsViewCS) req);
		case ProtocalNo.PN_CS_LEADEREMPIREVIEW:
			return Headquarters.leaderEmpire(players.values(), pa, (LeaderEmpireViewCS) req);
		case ProtocalNo.PN_CS_TOWERBUILD:
			return Lab.build(pa, (TowerBuildCS) req);
		case ProtocalNo.PN_CS_TOWERBUILDCOMPLETE:
			return Lab.complete(pa, (TowerBuildCompleteCS) req);
		case ProtocalNo.PN_CS_TOWERACCELERATE:
			return Lab.accelerate(pa, (TowerAccelerateCS) req);
		case ProtocalNo.PN_CS_TOWERSEEN:
			return Lab.seen(pa, (TowerSeenCS) req);
		case ProtocalNo.PN_CS_TOWERDEAL:
			return Lab.deal(pa, (TowerDealCS) req);
		case ProtocalNo.PN_CS_MODULEBUY:
			return Lab.buy(pa, (ModuleBuyCS) req);
		case ProtocalNo.PN_CS_MODULEINSTALL:
			return Lab.install(pa, (ModuleInstallCS) req);
		case ProtocalNo.PN_CS_MODULEUNINSTALL:
			return Lab.uninstall(pa, (ModuleUninstallCS) req);
		case ProtocalNo.PN_CS_MODULEUNINSTALLALL:
			return Lab.uninstallAll(pa, (ModuleUninstallAllCS) req);
		case ProtocalNo.PN_CS_TOWERSET:
			return towerSet(pa, (TowerSetCS) req);
		case ProtocalNo.PN_CS_TOWERCLEAR:
			return towerClear(pa, (TowerClearCS) req);
		case ProtocalNo.PN_CS_MISSIONSTART:
			return missionStart(pa, (MissionStartCS) req);
		case ProtocalNo.PN_CS_MISSIONFINISH:
			return social.battle(pa, missionFinish(pa, (MissionFinishCS) req));
		case ProtocalNo.PN_CS_MISSIONAWARD:
			return social.reward(pa, missionAward(pa, (MissionAwardCS) req));
		case ProtocalNo.PN_CS_QUESTPULL:
			return Rewards.questPull(this, pa);
		case ProtocalNo.PN_CS_QUESTAWARD:
			return Rewards.questAward(this, pa, (QuestAwardCS) req);
		case ProtocalNo.PN_CS_DAILYQUESTPULL:
			return Rewards.dailyPull(this, pa);
		case ProtocalNo.PN_CS_DAILYQUESTAWARD:
			return Rewards.dailyAward(this, pa, (DailyQuestAwardCS) req);
		case ProtocalNo.PN_CS_DAILYCHECKIN:
			return Rewards.checkin(this, pa);
		case ProtocalNo.PN_CS_DAILYCHECKUP:
			return Rewards.checkup(this, pa);
		case ProtocalNo.PN_CS_SETTINGCHANGE:
			return Rewards.settingChange(pa, (SettingChangeCS) req);
		case ProtocalNo.PN_CS_ENERGYBUY:
			return Rewards.energyBuy(this, pa);
		case ProtocalNo.PN_CS_SHOPVIEW:
			return Rewards.shopView(this, pa);
		case ProtocalNo.PN_CS_SHOPREFRESH:
			return Rewards.shopRefresh(this, pa);
		case ProtocalNo.PN_CS_SHOPBUY:
			return Rewards.shopBuy(this, pa, (ShopBuyCS) req);
		case ProtocalNo.PN_CS_STOREBUY:
			return Rewards.storeBuy(pa, (StoreBuyCS) req);
		case ProtocalNo.PN_CS_ACTIVITYBUY:
			return Rewards.activityBuy(pa, (ActivityBuyCS) req);
		case ProtocalNo.PN_CS_ACTIVITYREBATE:
			return Rewards.activityRebate(this, pa, (ActivityRebateCS) req);
		case ProtocalNo.PN_CS_ACTIVITYSEVEN:
			return Rewards.activitySeven(this, pa);
		case ProtocalNo.PN_CS_ACTIVITYFIRST:
			return Rewards.activityFirst(this, pa);
		case ProtocalNo.PN_CS_ACTIVITYGAMBLE:
			return Rewards.activityGamble(pa);
		case ProtocalNo.PN_CS_ACTIVITYSUGGEST:
			return Rewards.activitySuggest(this, pa);
		case ProtocalNo.PN_CS_ACTIVITYMALL:
			return Rewards.activityMall(this, pa, (ActivityMallCS) req);
		case ProtocalNo.PN_CS_REDEEMCODE:
			return Rewards.redeem(this, pa, (RedeemCodeCS) req);
		case ProtocalNo.PN_CS_BILLINGORDERCREATE:
			return Rewards.orderCreate(pa, (BillingOrderCreateCS) req);
		case ProtocalNo.PN_CS_BILLINGORDERVERIFY:
			return Rewards.orderVerify(pa, (BillingOrderVerifyCS) req);
		case ProtocalNo.PN_CS_BILLINGORDERCOMPLETE:
			return Rewards.orderComplete(pa, (BillingOrderCompleteCS) req);
		case ProtocalNo.PN_CS_MISSIONGOLD:
			return Rewards.missionGold(pa, (MissionGoldCS) req);
		case ProtocalNo.PN_CS_EMPIREWELFARE:
			return Rewards.welfare(pa);
		case ProtocalNo.PN_CS_MISSIONINFINITE:
		case ProtocalNo.PN_CS_MISSIONCOLLECT:
		case ProtocalNo.PN_CS_ATHLETICSSEARCH:
		case ProtocalNo.PN_CS_ATHLETICSSTART:
		case ProtocalNo.PN_CS_ATHLETICSFINISH:
		case ProtocalNo.PN_CS_ATHLETICSTICKET:
		case ProtocalNo.PN_CS_EMPIREUPDATE:
		case ProtocalNo.PN_CS_EMPIRESTART:
		case ProtocalNo.PN_CS_EMPIREFINISH:
		case ProtocalNo.PN_CS_EMPIREVIEW:
			return Pvp.of(this).play(pa, req);
		case ProtocalNo.PN_CS_USESKILL: {
			UseSkillSC rsp = new UseSkillSC();
			CommanderBean bean = Lc2DefHandler.getInstance().getCommanderBean(((UseSkillCS) req).skillId);
			rsp.skillId = ((UseSkillCS) req).skillId;
			if (bean == null) {
				rsp.result = UseSkillSC.ERROR_NOCOMMANDERINFO;
			} else if (pa.getCommanderData(rsp.skillId) == null) {
				rsp.result = UseSkillSC.ERROR_NOCOMMANDER;
			} else if (pa.playerData.crystal < bean.SkDiamond) {
				rsp.result = UseSkillSC.ERROR_NOMONEY;
			} else {
				pa.playerData.crystal -= bean.SkDiamond;
				rsp.result = 1;
				rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
				rsp.moneyValue = pa.playerData.crystal;
			}
			return rsp;
		}
		case ProtocalNo.PN_CS_USESPELL: {
			UseSpellSC rsp = new UseSpellSC();
			if (pa.playerData.crystal < SPELL_PRICE) {
				rsp.result = UseSpellSC.ERROR_NOMONEY;
			} else {
				pa.playerData.crystal -= SPELL_PRICE;
				rsp.result = 1;
				rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
				rsp.moneyValue = pa.playerData.crystal;
			}
			return rsp;
		}
		default:
			return refusal(req);
		}
	}

	private UserRegisterLC register(UserRegisterCL req) {
		UserRegisterLC rsp = new UserRegisterLC();
		// the password comes as Base64 of its MD5, so only the name is checked by the rules
		if (!PropertyHelper.validateUsername(req.username)) {
			rsp.result = UserRegisterLC.ERROR_INVALIDUSERNAME;
		} else if (req.password.isEmpty()) {
			rsp.result = UserRegisterLC.ERROR_INVALIDPASSWORD;
		} else if (usersByName.containsKey(req.username.toLowerCase())) {
			rsp.result = UserRegisterLC.ERROR_DUPLICATE;
		} else {
			UserData user = new UserData();
			user.userId = users.size() + 1;
			user.username = req.username;
			user.password = req.password;
			user.email = req.email;
			user.phone = req.phone;
			user.imei = req.imei;
			user.deviceId = req.deviceId;
			user.registerTime = System.currentTimeMillis();
			users.put(user.userId, user);
			usersByName.put(req.username.toLowerCase(), user);
			rsp.result = 1;
		}
		return rsp;
	}

	private UserLoginLC login(UserLoginCL req) {
		UserLoginLC rsp = new UserLoginLC();
		UserData user = usersByName.get(req.username.toLowerCase());
		if (user == null) {
			rsp.result = UserLoginLC.ERROR_NOACCOUNT;
		} else if (!user.password.equals(req.password)) {
			rsp.result = UserLoginLC.ERROR_PASSWORD;
		} else {
			String token = UUID.randomUUID().toString();
			tokens.put(user.userId, token);
			user.lastLoginTime = System.currentTimeMillis();
			rsp.result = 1;
			rsp.userId = user.userId;
			rsp.token = token;
			rsp.lastServerId = user.lastServerId;
			String[] names = { "Vanguard", "Bastion", "Horizon" };
			for (int id = 1; id <= SERVERS; id++) {
				ServerBean s = new ServerBean();
				s.id = id;
				s.name = names[id - 1];
				s.host = StandInServer.HOST;
				s.port = gamePort;
				s.locale = PropertyHelper.LOCALE_EN;
				s.timezone = TimeZone.getDefault().getID();
				s.status = ServerBean.STATUS_NORMAL;
				rsp.serverList.add(s);
			}
		}
		return rsp;
	}

	private boolean tokenOk(int userId, String token) {
		return token.equals(tokens.get(userId));
	}

	private SelectServerLC selectServer(SelectServerCL req) {
		SelectServerLC rsp = new SelectServerLC();
		if (!tokenOk(req.userId, req.token)) {
			rsp.result = SelectServerLC.ERROR_ILLEGAL;
		} else if (req.serverId < 1 || req.serverId > SERVERS) {
			rsp.result = SelectServerLC.ERROR_NOTOPEN;
		} else {
			users.get(req.userId).lastServerId = req.serverId;
			rsp.result = 1;
			rsp.userId = req.userId;
			rsp.host = StandInServer.HOST;
			rsp.port = gamePort;
		}
		return rsp;
	}

	private PlayerEnterSC enter(PlayerEnterCS req) {
		PlayerEnterSC rsp = new PlayerEnterSC();
		PlayerArchive pa = players.get(req.userId);
		if (!tokenOk(req.userId, req.token)) {
			rsp.result = PlayerEnterSC.ERROR_ILLEGAL;
		} else if (pa == null) {
			rsp.result = PlayerEnterSC.ERROR_NODATA;
		} else {
			pa.playerData.lastLoginTime = System.currentTimeMillis();
			rsp.result = 1;
			rsp.timezone = TimeZone.getDefault().getID();
			rsp.serverTime = System.currentTimeMillis();
			rsp.secret = newSecret(pa.playerData.playerId);
			rsp.playerArchive = pa;
			rsp.avatarDownloadUrlFormat = avatarUrlFormat();
		}
		return rsp;
	}

	private PlayerCreateSC create(PlayerCreateCS req) {
		PlayerCreateSC rsp = new PlayerCreateSC();
		if (!users.containsKey(req.userId) || players.containsKey(req.userId)) {
			rsp.result = PlayerCreateSC.ERROR_ALREADYEXIST;
		} else if (!PropertyHelper.validateNickname(req.nickname)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDNICKNAME;
		} else if (!PropertyHelper.isValidAvatar(req.avatar)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDAVATAR;
		} else if (!PropertyHelper.isValidGender(req.gender)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDGENDER;
		} else if (!PropertyHelper.isValidFaction(req.faction)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDFACTION;
		} else if (nicknameTaken(req.nickname)) {
			rsp.result = PlayerCreateSC.ERROR_NICKNAMEDUPLICATE;
		} else {
			PlayerArchive pa = newArchive(req);
			players.put(req.userId, pa);
			rsp.result = 1;
			rsp.timezone = TimeZone.getDefault().getID();
			rsp.serverTime = System.currentTimeMillis();
			rsp.secret = newSecret(pa.playerData.playerId);
			rsp.playerArchive = pa;
			rsp.avatarDownloadUrlFormat = avatarUrlFormat();
		}
		return rsp;
	}

	boolean nicknameTaken(String nickname) {
		for (PlayerArchive pa : players.values()) {
			if (pa.playerData.nickname.equalsIgnoreCase(nickname)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new commander: some cash and crystals, energy up to the conquest's cap, the Gatling tower
	 * researched and set, module 1 and commander 1 for the guide, and the activities 1 to 12
	 * running from now.
	 */
	private PlayerArchive newArchive(PlayerCreateCS req) {
		long now = System.currentTimeMillis();
		PlayerArchive pa = new PlayerArchive();
		pa.playerData.playerId = IdHelper.getHumanId(players.size() + 1);
		pa.playerData.account = req.userId;
		pa.playerData.type = PropertyHelper.TYPE_NOMAL;
		pa.playerData.promotion = req.promotion;
		pa.playerData.nickname = req.nickname;
		pa.playerData.avatar = req.avatar;
		pa.playerData.gender = req.gender;
		pa.playerData.faction = req.faction;
		pa.playerData.cash = 2000;
		pa.playerData.crystal = 100;
		pa.playerData.createTime = now;
		pa.playerData.lastLoginTime = now;
		pa.playerData.loginDays = 1;
		pa.energy = Pvp.ENERGY_MAX;
		pa.energyTime = now;
		pa.dailyTime = now;
		TowerData gatling = new TowerData();
		gatling.id = 1;
		gatling.level = 1;
		pa.towerDataList.add(gatling);
		pa.towerConfig[0] = 1;
		// the guide's first steps fit module 1 to the Gatling and deploy commander 1
		ModuleData module = new ModuleData();
		module.id = 1;
		module.number = 1;
		pa.moduleDataList.add(module);
		CommanderData commander = new CommanderData();
		commander.id = 1;
		commander.level = 1;
		pa.commanderDataList.add(commander);
		pa.playerData.power = power(pa);
		for (short id = 1; id <= 12; id++) {
			ActivityData a = new ActivityData();
			a.id = id;
			a.startTime = now;
			pa.activityDataList.add(a);
		}
		return pa;
	}

	/**
	 * A command of the GM tool. "/cash n", "/crystal n", "/energy n" and "/tactic n" set that
	 * number; "/commander id level", "/tower id level", "/blueprint id n", "/material id n" and
	 * "/module id n" set what the player holds of that id (a commander or tower at 0 is taken away);
	 * "/mission id status" marks a mission (0 open, 1-3 cleared on Normal, Hard, Hell). Ids are those of the def tables.
	 * A command not known here is refused as not allowed, a wrong id or number as illegal.
	 */
	private GmCommandSC gm(PlayerArchive pa, GmCommandCS req) {
		GmCommandSC rsp = new GmCommandSC();
		String[] words = req.content.trim().split(" +");
		int[] args = new int[words.length - 1];
		try {
			for (int i = 0; i < args.length; i++) {
				args[i] = Integer.parseInt(words[i + 1]);
			}
		} catch (NumberFormatException e) {
			args = new int[0];
		}
		int id = args.length == 2 ? args[0] : 0;
		int n = args.length > 0 ? args[args.length - 1] : -1;
		boolean one = args.length == 1 && n >= 0, two = args.length == 2 && n >= 0;
		Lc2DefHandler def = Lc2DefHandler.getInstance();
		rsp.result = GmCommandSC.ERROR_ILLEGAL;
		switch (words[0]) {
		case "/cash":
			if (one) {
				pa.playerData.cash = n;
				rsp.result = 1;
			}
			break;
		case "/crystal":
			if (one) {
				pa.playerData.crystal = n;
				rsp.result = 1;
			}
			break;
		case "/energy":
			if (one && n <= Short.MAX_VALUE) {
				pa.energy = (short) n;
				rsp.result = 1;
			}
			break;
		case "/tactic":
			if (one && n <= Byte.MAX_VALUE) {
				pa.tacticPoint = (byte) n;
				rsp.result = 1;
			}
			break;
		case "/commander":
			if (two && n <= Byte.MAX_VALUE && def.getCommanderBean(id) != null) {
				CommanderData c = pa.getCommanderData(id);
				if (c == null) {
					c = new CommanderData();
					c.id = (short) id;
					pa.commanderDataList.add(c);
				}
				c.level = (byte) n;
				if (n == 0) {
					pa.commanderDataList.remove(c);
					for (int i = 0; i < pa.commanderConfig.length; i++) {
						pa.commanderConfig[i] = pa.commanderConfig[i] == id ? -1 : pa.commanderConfig[i];
					}
				}
				rsp.result = 1;
			}
			break;
		case "/tower":
			if (two && def.getTowerDef(id) != null && (n == 0 || def.getTower_levelupBean(id, n) != null)) {
				TowerData t = pa.getTowerData(id);
				if (t == null) {
					t = new TowerData();
					t.id = (short) id;
					pa.towerDataList.add(t);
				}
				t.level = (byte) n;
				t.building = false;
				if (n == 0) {
					pa.towerDataList.remove(t);
					for (int i = 0; i < pa.towerConfig.length; i++) {
						pa.towerConfig[i] = pa.towerConfig[i] == id ? -1 : pa.towerConfig[i];
					}
				}
				rsp.result = 1;
			}
			break;
		case "/blueprint":
		case "/material":
		case "/module": {
			byte type = words[0].equals("/blueprint") ? ResourceHelper.TYPE_BLUEPRINT
					: words[0].equals("/material") ? ResourceHelper.TYPE_MATERIAL : ResourceHelper.TYPE_MODULE;
			if (two && def.getTypeItemBean(type, id) != null && (type != ResourceHelper.TYPE_MODULE || def.getModuleBean(id) != null)) {
				ResourceBean rb = new ResourceBean();
				rb.type = type;
				rb.id = (short) id;
				give(pa, rb);
				if (type == ResourceHelper.TYPE_BLUEPRINT) {
					pa.getBlueprintData(id).number = n;
				} else if (type == ResourceHelper.TYPE_MATERIAL) {
					pa.getMaterialData(id).number = n;
				} else {
					pa.getModuleData(id).number = n;
				}
				rsp.result = 1;
			}
			break;
		}
		case "/mission":
			if (two && n <= 3 && def.getLevelGqBean(id) != null) {
				MissionData md = pa.getMissionData(id);
				if (md == null) {
					md = new MissionData();
					md.id = (short) id;
					pa.missionDataList.add(md);
				}
				md.status = (byte) n;
				if (n > 0) {
					pa.playerData.missionUnlockId = Math.max(pa.playerData.missionUnlockId, id + 1);
				}
				rsp.result = 1;
			}
			break;
		default:
			rsp.result = GmCommandSC.ERROR_NOAUTHORITY;
		}
		rsp.serverTime = System.currentTimeMillis();
		rsp.playerArchive = pa;
		return rsp;
	}

	private TowerSetSC towerSet(PlayerArchive pa, TowerSetCS req) {
		TowerSetSC rsp = new TowerSetSC();
		int free = -1;
		boolean set = false;
		for (int i = pa.towerConfig.length - 1; i >= 0; i--) {
			if (pa.towerConfig[i] == -1) {
				free = i;
			}
			set |= pa.towerConfig[i] == req.towerId;
		}
		TowerData tower = pa.getTowerData(req.towerId);
		if (Lc2DefHandler.getInstance().getTowerDef(req.towerId) == null) {
			rsp.result = TowerSetSC.ERROR_NOTOWERINFO;
		} else if (tower == null || tower.level < 1) {
			rsp.result = TowerSetSC.ERROR_NOTOWERDATA;
		} else if (set) {
			rsp.result = TowerSetSC.ERROR_ALREADYSET;
		} else if (free < 0) {
			rsp.result = TowerSetSC.ERROR_NOPOSITION;
		} else {
			pa.towerConfig[free] = req.towerId;
			rsp.result = 1;
		}
		rsp.towerConfig = pa.towerConfig.clone();
		return rsp;
	}

	private TowerClearSC towerClear(PlayerArchive pa, TowerClearCS req) {
		TowerClearSC rsp = new TowerClearSC();
		if (req.position < 0 || req.position >= pa.towerConfig.length) {
			rsp.result = TowerClearSC.ERROR_POSITIONINVALID;
		} else if (pa.towerConfig[req.position] == -1) {
			rsp.result = TowerClearSC.ERROR_NULLTOWER;
		} else {
			pa.towerConfig[req.position] = -1;
			rsp.result = 1;
		}
		rsp.towerConfig = pa.towerConfig.clone();
		return rsp;
	}

	/**
	 * A mission opens when the one before it is cleared; a difficulty (1 Normal, 2 Hard, 3 Hell)
	 * when the one below it is cleared on this mission.
	 */
	private MissionStartSC missionStart(PlayerArchive pa, MissionStartCS req) {
		MissionStartSC rsp = new MissionStartSC();
		MissionData before = pa.getMissionData(req.missionId - 1);
		MissionData mission = pa.getMissionData(req.missionId);
		if (Lc2DefHandler.getInstance().getLevelGqBean(req.missionId) == null) {
			rsp.result = MissionStartSC.ERROR_NOMISSIONINFO;
		} else if (req.type < 1 || req.type > 3) {
			rsp.result = MissionStartSC.ERROR_ILLEGAL;
		} else if (req.missionId > 0 && (before == null || before.status == 0)) {
			rsp.result = MissionStartSC.ERROR_PREIDNOTCOMPLETE;
		} else if (req.type > 1 && (mission == null || mission.status < req.type - 1)) {
			rsp.result = MissionStartSC.ERROR_PRETYPENOTCOMPLETE;
		} else {
			started.put(pa.playerData.playerId, new int[] { req.missionId, req.type });
			rsp.result = 1;
			rsp.missionId = req.missionId;
			rsp.type = req.type;
		}
		return rsp;
	}

	/**
	 * The end of the mission last started. A loss (status 0) answers -96: what was picked up is
	 * kept, nothing else. A win (status = the difficulty) marks the mission, earns its medals, the
	 * exp of award.bin and each of its drops by its probability; stars by the base's life left.
	 */
	private MissionFinishSC missionFinish(PlayerArchive pa, MissionFinishCS req) {
		MissionFinishSC rsp = new MissionFinishSC();
		rsp.missionId = req.missionId;
		int[] start = started.get(pa.playerData.playerId);
		missionsBean mb = Lc2DefHandler.getInstance().getMissionBean(req.missionId);
		if (mb == null) {
			rsp.result = MissionFinishSC.ERROR_NOMISSIONINFO;
			return rsp;
		}
		if (start == null || start[0] != req.missionId || (req.status != 0 && req.status != start[1])) {
			rsp.result = MissionFinishSC.FATAL_CHECKFAILED;
			return rsp;
		}
		int items = 0;
		for (ResourceBean rb : req.internalResourceList) {
			boolean found = rb.type == ResourceHelper.TYPE_BASE && rb.id == ResourceHelper.BASE_CRYSTAL;
			for (String drop : mb.Drop) {
				found |= !drop.isEmpty() && drop.startsWith(rb.type + "_" + rb.id + "_");
			}
			items += rb.type == ResourceHelper.TYPE_BASE ? 0 : rb.number;
			if (!found || rb.number < 0) {
				rsp.result = MissionFinishSC.ERROR_INTERNALINVALID;
				return rsp;
			}
		}
		if (items > mb.DropNum) {
			rsp.result = MissionFinishSC.ERROR_INTERNALINVALID;
			return rsp;
		}
		started.remove(pa.playerData.playerId);
		pa.playerData.killNumber += req.killNumber;
		pa.playerData.destroyNumber += req.destroyNumber;
		Rewards.battle(this, pa, req);
		for (ResourceBean rb : req.internalResourceList) {
			give(pa, rb);
			if (rb.type == ResourceHelper.TYPE_BASE && rb.id == ResourceHelper.BASE_CRYSTAL) {
				pa.playerData.todayNaturalCrystal += rb.number;
			}
		}
		rsp.internalResourceList = req.internalResourceList;
		if (req.status == 0) {
			pa.playerData.missionLoseNumber++;
			rsp.result = MissionFinishSC.ERROR_NOTCOMPLETE;
			rsp.playerArchive = pa;
			return rsp;
		}
		MissionData md = pa.getMissionData(req.missionId);
		if (md == null) {
			md = new MissionData();
			md.id = req.missionId;
			pa.missionDataList.add(md);
		}
		md.status = (byte) Math.max(md.status, req.status);
		md.score = Math.max(md.score, req.totalScore);
		boolean[] medals = { req.specifiedTower, req.machineGun, req.destoryAll, req.restHp == req.totalHp, req.status == 3, req.spellTimes == 0 };
		for (int i = 0; i < medals.length; i++) {
			if (medals[i]) {
				md.medals[i] = 1;
			}
		}
		pa.playerData.missionWinNumber++;
		pa.playerData.missionUnlockId = Math.max(pa.playerData.missionUnlockId, req.missionId + 1);
		rsp.star = (byte) (req.restHp >= req.totalHp ? 3 : req.restHp * 2 >= req.totalHp ? 2 : 1);
		awardBean ab = Lc2DefHandler.getInstance().getAwardBean(req.missionId);
		if (ab != null) {
			rsp.rewardExp = ab.DropExp;
			pa.playerData.exp += ab.DropExp;
			for (int i = 0; i < ab.DropID.length; i++) {
				if (!ab.DropID[i].isEmpty() && ResourceHelper.shouldDrop(ab.probability[i])) {
					rsp.completeResourceList.addAll(ResourceHelper.parseResource(ab.DropID[i]));
				}
			}
		}
		for (ResourceBean rb : rsp.completeResourceList) {
			give(pa, rb);
		}
		Rewards.progress(this, pa, 0, 0);
		rsp.result = 1;
		rsp.playerArchive = pa;
		return rsp;
	}

	/**
	 * The reward of reward.bin for a mission whose six medals are all earned, once.
	 */
	private MissionAwardSC missionAward(PlayerArchive pa, MissionAwardCS req) {
		MissionAwardSC rsp = new MissionAwardSC();
		rsp.missionId = req.missionId;
		MissionData md = pa.getMissionData(req.missionId);
		rewardBean rb = Lc2DefHandler.getInstance().getReward(req.missionId);
		if (rb == null) {
			rsp.result = MissionAwardSC.ERROR_NOMISSIONINFO;
		} else if (md == null || md.status == 0) {
			rsp.result = MissionAwardSC.ERROR_NOTCOMPLETE;
		} else if (!md.isAchieved()) {
			rsp.result = MissionAwardSC.ERROR_NOTACHIEVE;
		} else if (md.isAwarded) {
			rsp.result = MissionAwardSC.ERROR_ISAWARDED;
		} else {
			md.isAwarded = true;
			rsp.achieveResourceList.addAll(ResourceHelper.parseResource(rb.DropID_1));
			rsp.achieveResourceList.addAll(ResourceHelper.parseResource(rb.DropID_2));
			for (ResourceBean res : rsp.achieveResourceList) {
				give(pa, res);
			}
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * Adds a resource to the archive: cash, crystals, energy or exp, a material, a blueprint or
	 * a module.
	 */
	void give(PlayerArchive pa, ResourceBean rb) {
		if (rb.type == ResourceHelper.TYPE_BASE) {
			if (rb.id == ResourceHelper.BASE_CASH) {
				pa.playerData.cash += rb.number;
			} else if (rb.id == ResourceHelper.BASE_CRYSTAL) {
				pa.playerData.crystal += rb.number;
			} else if (rb.id == ResourceHelper.BASE_ENERTY) {
				pa.energy += rb.number;
			} else if (rb.id == ResourceHelper.BASE_EXP) {
				pa.playerData.exp += rb.number;
			}
		} else if (rb.type == ResourceHelper.TYPE_MATERIAL) {
			MaterialData m = pa.getMaterialData(rb.id);
			if (m == null) {
				m = new MaterialData();
				m.id = rb.id;
				pa.materialDataList.add(m);
			}
			m.number += rb.number;
		} else if (rb.type == ResourceHelper.TYPE_BLUEPRINT) {
			BlueprintData b = pa.getBlueprintData(rb.id);
			if (b == null) {
				b = new BlueprintData();
				b.id = rb.id;
				pa.blueprintDataList.add(b);
			}
			b.number += rb.number;
		} else if (rb.type == ResourceHelper.TYPE_MODULE) {
			ModuleData m = pa.getModuleData(rb.id);
			if (m == null) {
				m = new ModuleData();
				m.id = rb.id;
				pa.moduleDataList.add(m);
			}
			m.number += rb.number;
		}
	}

	private int newSecret(int playerId) {
		int secret = 1 + random.nextInt(Integer.MAX_VALUE - 1);
		secrets.put(playerId, secret);
		return secret;
	}

	private String avatarUrlFormat() {
		return "http://" + StandInServer.HOST + ":" + httpPort + "/avatar/%d/%s";
	}

	PlayerArchive archive(int playerId) {
		for (PlayerArchive pa : players.values()) {
			if (pa.playerData.playerId == playerId) {
				return pa;
			}
		}
		return null;
	}

	/**
	 * The request's own reply class, with result -99.
	 */
	static Message refusal(Message req) {
		String name = req.getClass().getName();
		try {
			Message rsp = (Message) Class.forName(name.substring(0, name.length() - 2) + (name.endsWith("CL") ? "LC" : "SC")).getDeclaredConstructor().newInstance();
			Field result = rsp.getClass().getField("result");
			if (result.getType() == byte.class) {
				result.setByte(rsp, (byte) -99);
			} else {
				result.setInt(rsp, -99);
			}
			return rsp;
		} catch (Exception e) {
			throw new IllegalStateException("No reply for " + name, e);
		}
	}

	void putAvatar(String name, byte[] data) {
		avatars.put(name, data);
	}

	byte[] getAvatar(String name) {
		return avatars.get(name);
	}
}
