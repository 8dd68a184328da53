/*
 * Part of the stand-in server (see StandInServer and Game): quests and achievements, the daily
 * check-in, energy, the arms dealer, the store and the billing orders, the events, redeem codes,
 * the settings, crystals to gold and the faction welfare, by the def tables.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.AchieveData;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.archive.BillingOrder;
import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.archive.MedalData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.QuestData;
import com.brivavan.lc2.archive.ShopData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.cs.ActivityBuyCS;
import com.brivavan.lc2.cmd.cs.ActivityBuySC;
import com.brivavan.lc2.cmd.cs.ActivityFirstSC;
import com.brivavan.lc2.cmd.cs.ActivityGambleSC;
import com.brivavan.lc2.cmd.cs.ActivityMallCS;
import com.brivavan.lc2.cmd.cs.ActivityMallSC;
import com.brivavan.lc2.cmd.cs.ActivityRebateCS;
import com.brivavan.lc2.cmd.cs.ActivityRebateSC;
import com.brivavan.lc2.cmd.cs.ActivitySevenSC;
import com.brivavan.lc2.cmd.cs.ActivitySuggestSC;
import com.brivavan.lc2.cmd.cs.BillingOrderCompleteCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCompleteSC;
import com.brivavan.lc2.cmd.cs.BillingOrderCreateCS;
import com.brivavan.lc2.cmd.cs.BillingOrderCreateSC;
import com.brivavan.lc2.cmd.cs.BillingOrderVerifyCS;
import com.brivavan.lc2.cmd.cs.BillingOrderVerifySC;
import com.brivavan.lc2.cmd.cs.DailyCheckinSC;
import com.brivavan.lc2.cmd.cs.DailyCheckupSC;
import com.brivavan.lc2.cmd.cs.DailyQuestAwardCS;
import com.brivavan.lc2.cmd.cs.DailyQuestAwardSC;
import com.brivavan.lc2.cmd.cs.DailyQuestPullSC;
import com.brivavan.lc2.cmd.cs.EmpireWelfareSC;
import com.brivavan.lc2.cmd.cs.EnergyBuySC;
import com.brivavan.lc2.cmd.cs.MissionGoldCS;
import com.brivavan.lc2.cmd.cs.MissionFinishCS;
import com.brivavan.lc2.cmd.cs.MissionGoldSC;
import com.brivavan.lc2.cmd.cs.QuestAwardCS;
import com.brivavan.lc2.cmd.cs.QuestAwardSC;
import com.brivavan.lc2.cmd.cs.QuestPullSC;
import com.brivavan.lc2.cmd.cs.RedeemCodeCS;
import com.brivavan.lc2.cmd.cs.RedeemCodeSC;
import com.brivavan.lc2.cmd.cs.SettingChangeCS;
import com.brivavan.lc2.cmd.cs.SettingChangeSC;
import com.brivavan.lc2.cmd.cs.ShopBuyCS;
import com.brivavan.lc2.cmd.cs.ShopBuySC;
import com.brivavan.lc2.cmd.cs.ShopRefreshSC;
import com.brivavan.lc2.cmd.cs.ShopViewSC;
import com.brivavan.lc2.cmd.cs.StoreBuyCS;
import com.brivavan.lc2.cmd.cs.StoreBuySC;
import com.brivavan.lc2.cmd.cs.SyncEmpireWelfareSC;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_first;
import com.brivavan.littlecommander2.def.activity_gamble;
import com.brivavan.littlecommander2.def.activity_mall;
import com.brivavan.littlecommander2.def.activity_rebate;
import com.brivavan.littlecommander2.def.activity_seven;
import com.brivavan.littlecommander2.def.arms_dealers;
import com.brivavan.littlecommander2.def.drop;
import com.brivavan.littlecommander2.def.drop_group;
import com.brivavan.littlecommander2.def.quest;
import com.brivavan.littlecommander2.def.questdeily;
import com.brivavan.littlecommander2.def.recharge;
import com.brivavan.littlecommander2.def.signin;
import com.brivavan.littlecommander2.def.vip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Each request's rules on the archive of its player. Costs are taken and refusals answered with
 * the codes the client's handlers show. Nothing paid with money is granted: a billing order is
 * made, but no payment is ever verified here, and the store and the events' packs, which cost
 * money, are refused.
 */
final class Rewards {
	/** crystals a make-up check-in costs, as Frame_CheckIn asks */
	static final int CHECKUP_PRICE = 20;
	/** crystals ten in-battle gold cost, and the gold they buy, as Dialog_Exchange shows */
	static final int GOLD_PRICE = 10, GOLD_NUMBER = 500;
	/** the rate-us event's reward (the activity tables have none) */
	static final String SUGGEST_REWARD = "1_2_50";
	/** the faction welfare of a day for each city the faction holds */
	static final String WELFARE = "4_1_2:4_2_1";
	/** the cities each faction holds here (the stand-in keeps no conquest map) */
	static final int FACTION_CITIES = 3;
	/**
	 * The codes the redeem dialog takes and what each gives, each once for a player (also in the
	 * README).
	 */
	static final Map<String, String> CODES = new LinkedHashMap<String, String>();
	static {
		CODES.put("WELCOME100", "1_2_100");
		CODES.put("SUPPLY5000", "1_1_5000:4_1_10");
		CODES.put("BLUEPRINT3", "5_2_3");
	}

	/** the codes each player has redeemed */
	private static final WeakHashMap<PlayerArchive, HashSet<String>> redeemed = new WeakHashMap<PlayerArchive, HashSet<String>>();
	/** each player's billing orders, by trade number */
	private static final WeakHashMap<PlayerArchive, HashMap<String, BillingOrder>> orders = new WeakHashMap<PlayerArchive, HashMap<String, BillingOrder>>();
	/** when each player was last offered, and given, the welfare */
	private static final WeakHashMap<PlayerArchive, Long> welfareOffered = new WeakHashMap<PlayerArchive, Long>();
	private static final Random random = new Random();

	private Rewards() {
	}

	/**
	 * Counts what the player did for the quests and achievements: the main quests and the
	 * achievements follow the archive (missions cleared, medals, kills, towers researched and so
	 * on); n is added to the daily quests counting dailyEvent (questdeily's Event: 1 campaign
	 * battles, 4 enemies, 5 obstacles, 8 gold in battle; 0 none). Call it after a change, e.g. a
	 * mission finished or a tower built.
	 */
	static void progress(Game game, PlayerArchive pa, int dailyEvent, int n) {
		daily(game, pa, false);
		for (QuestData q : pa.questDataList) {
			quest.questBean bean = Lc2DefHandler.getInstance().getQuestBean(q.type, q.id % 1000);
			if (bean != null && q.status == QuestData.STATUS_EMPTY) {
				q.value = state(pa, bean.Event);
				if (q.value >= bean.Target) {
					q.status = QuestData.STATUS_COMPLETED;
				}
			}
		}
		for (DailyQuestData q : pa.dailyQuestDataList) {
			questdeily.questdeilyBean bean = Lc2DefHandler.getInstance().getQuestDailyBean(q.type, q.id % 1000);
			if (bean != null && q.status == DailyQuestData.STATUS_EMPTY && bean.Event == dailyEvent) {
				q.value = Math.min(bean.Target, q.value + n);
				if (q.value >= bean.Target) {
					q.status = DailyQuestData.STATUS_COMPLETED;
				}
			}
		}
		for (Achieve.AchieveBean bean : Achieve.datas) {
			AchieveData a = achieve(pa, bean.ID);
			a.value = achieveState(pa, bean);
			if (a.status == AchieveData.STATUS_EMPTY && a.value >= bean.goal && bean.goal > 0) {
				a.status = AchieveData.STATUS_COMPLETE;
				MedalData m = new MedalData();
				m.id = (short) bean.medal;
				m.time = System.currentTimeMillis();
				pa.medalDataList.add(m);
				pa.tacticPoint += bean.trapoint;
			}
		}
	}

	/**
	 * Counts a campaign battle fought (won or lost) for the daily quests: the battle, its kills,
	 * obstacles and gold.
	 */
	static void battle(Game game, PlayerArchive pa, MissionFinishCS req) {
		progress(game, pa, 1, 1);
		progress(game, pa, 4, req.killNumber);
		progress(game, pa, 5, req.destroyNumber);
		progress(game, pa, 8, req.coinNumber);
	}

	/**
	 * A main quest's count by its Event (quest.tsv's Note + 1).
	 */
	private static int state(PlayerArchive pa, int event) {
		int n = 0;
		switch (event) {
		case 1:
			// the last mission cleared (quest.tsv's Target is a mission id)
			return pa.playerData.missionUnlockId - 1;
		case 2:
			for (MissionData md : pa.missionDataList) {
				for (byte medal : md.medals) {
					n += medal;
				}
			}
			return n;
		case 3:
			return pa.playerData.killNumber;
		case 4:
			return pa.playerData.ladderWinNumber;
		case 5:
			return pa.playerData.empireWinNumber + pa.playerData.empireLoseNumber;
		case 6:
			return pa.playerData.rank;
		case 7:
			return pa.medalDataList.size();
		case 8:
			return pa.commanderDataList.size();
		case 9:
			for (TowerData t : pa.towerDataList) {
				n += t.level > 0 ? 1 : 0;
			}
			return n;
		case 10:
			for (TowerData t : pa.towerDataList) {
				n = Math.max(n, t.level);
			}
			return n;
		case 11:
			for (ModuleData m : pa.moduleDataList) {
				n += m.number;
			}
			return n;
		case 13:
			return pa.playerData.destroyNumber;
		default:
			return 0;
		}
	}

	/**
	 * An achievement's count by its type (Achieve.tsv); the types the archive doesn't tell stay 0.
	 */
	private static int achieveState(PlayerArchive pa, Achieve.AchieveBean bean) {
		int n = 0;
		switch (bean.type) {
		case 1:
		case 10:
		case 21:
			for (MissionData md : pa.missionDataList) {
				n += md.status >= (bean.type == 1 ? 1 : bean.type == 21 ? 3 : bean.goal) ? 1 : 0;
			}
			// all the missions at the goal's status
			return bean.type == 10 ? (n >= Missions.datas.length ? bean.goal : 0) : n;
		case 2:
			return pa.playerData.killNumber;
		case 3:
			return pa.playerData.rank;
		case 4:
			return state(pa, 9);
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			int medal = bean.type == 9 ? 5 : bean.type - 5;
			for (MissionData md : pa.missionDataList) {
				n += md.medals[medal];
			}
			return n;
		case 12:
			return pa.playerData.destroyNumber;
		case 13:
			for (byte level : pa.tacticLevel) {
				n += level;
			}
			return n;
		case 14:
			return pa.commanderDataList.size();
		case 15:
			return pa.playerData.ladderWinNumber;
		case 17:
			return state(pa, 11);
		case 20:
			return pa.playerData.missionWinNumber + pa.playerData.missionLoseNumber;
		case 22:
			return pa.medalDataList.size();
		default:
			return 0;
		}
	}

	private static AchieveData achieve(PlayerArchive pa, int id) {
		for (AchieveData a : pa.achieveDataList) {
			if (a.id == id) {
				return a;
			}
		}
		AchieveData a = new AchieveData();
		a.id = (short) id;
		pa.achieveDataList.add(a);
		return a;
	}

	/**
	 * A new day: the day's quests, energy buys and arms dealer refreshes start again; a new month:
	 * the check-ins. The main quests start with the first of each type. With offer (the requests
	 * of this class whose reply holds no archive, which would hold the goods that the offer adds
	 * again; not a battle's end), the faction's welfare is offered (pushed, then shown in the hall)
	 * and given, once a day.
	 */
	private static void daily(Game game, PlayerArchive pa, boolean offer) {
		Calendar last = Calendar.getInstance(), now = Calendar.getInstance();
		last.setTimeInMillis(pa.dailyTime);
		boolean newDay = last.get(Calendar.YEAR) != now.get(Calendar.YEAR) || last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
		if (newDay) {
			pa.energyBuys = 0;
			pa.shopData.refreshCount = 0;
			pa.dailyQuestDataList.clear();
			if (last.get(Calendar.YEAR) != now.get(Calendar.YEAR) || last.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
				pa.playerData.dailyCheckin = 0;
				pa.playerData.dailyCheckup = 0;
			}
		}
		pa.dailyTime = now.getTimeInMillis();
		Long offered = welfareOffered.get(pa);
		if (offer && pa.playerData.faction > 0 && (offered == null || !sameDay(offered))) {
			welfareOffered.put(pa, now.getTimeInMillis());
			SyncEmpireWelfareSC push = new SyncEmpireWelfareSC();
			push.faction = pa.playerData.faction;
			push.cityNumber = FACTION_CITIES;
			push.empireResourceList = welfare();
			// given with the offer, as the client counts them then
			for (ResourceBean rb : push.empireResourceList) {
				give(game, pa, rb);
			}
			ArrayList<Message> waiting = game.pushes.get(pa.playerData.playerId);
			if (waiting == null) {
				waiting = new ArrayList<Message>();
				game.pushes.put(pa.playerData.playerId, waiting);
			}
			waiting.add(push);
		}
		if (pa.dailyQuestDataList.isEmpty()) {
			for (questdeily.questdeilyBean bean : questdeily.datas) {
				DailyQuestData q = new DailyQuestData();
				q.type = (short) bean.Type;
				q.id = (short) (bean.Type * 1000 + bean.Index);
				pa.dailyQuestDataList.add(q);
			}
		}
		if (pa.questDataList.isEmpty()) {
			for (quest.questBean bean : quest.datas) {
				if (bean.Index == 1) {
					QuestData q = new QuestData();
					q.type = (short) bean.Type;
					q.id = (short) (bean.Type * 1000 + bean.Index);
					pa.questDataList.add(q);
				}
			}
		}
	}

	static Message questPull(Game game, PlayerArchive pa) {
		progress(game, pa, 0, 0);
		QuestPullSC rsp = new QuestPullSC();
		rsp.result = 1;
		rsp.questDataList = pa.questDataList;
		return rsp;
	}

	/**
	 * A completed main quest's four rewards; the next quest of its type takes its place.
	 */
	static Message questAward(Game game, PlayerArchive pa, QuestAwardCS req) {
		progress(game, pa, 0, 0);
		QuestAwardSC rsp = new QuestAwardSC();
		rsp.questType = req.questType;
		QuestData q = null;
		for (QuestData d : pa.questDataList) {
			q = d.type == req.questType && d.id == req.questId ? d : q;
		}
		quest.questBean bean = Lc2DefHandler.getInstance().getQuestBean(req.questType, req.questId % 1000);
		if (q == null) {
			rsp.result = QuestAwardSC.ERROR_NODATA;
		} else if (bean == null) {
			rsp.result = QuestAwardSC.ERROR_NOQUESTINFO;
		} else if (q.status == QuestData.STATUS_EMPTY) {
			rsp.result = QuestAwardSC.ERROR_NOTCOMPLETE;
		} else if (q.status == QuestData.STATUS_AWARDED) {
			rsp.result = QuestAwardSC.ERROR_ISAWARDED;
		} else {
			rsp.resourceList = grant(game, pa, bean.DropID);
			q.status = QuestData.STATUS_AWARDED;
			if (Lc2DefHandler.getInstance().getQuestBean(q.type, bean.Index + 1) != null) {
				q.id++;
				q.status = QuestData.STATUS_EMPTY;
				q.value = 0;
			}
			progress(game, pa, 0, 0);
			rsp.result = 1;
			rsp.questData = q;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	static Message dailyPull(Game game, PlayerArchive pa) {
		progress(game, pa, 0, 0);
		DailyQuestPullSC rsp = new DailyQuestPullSC();
		rsp.result = 1;
		rsp.dailyQuestDataList = pa.dailyQuestDataList;
		return rsp;
	}

	static Message dailyAward(Game game, PlayerArchive pa, DailyQuestAwardCS req) {
		progress(game, pa, 0, 0);
		DailyQuestAwardSC rsp = new DailyQuestAwardSC();
		rsp.dailyQuestType = req.dailyQuestType;
		DailyQuestData q = null;
		for (DailyQuestData d : pa.dailyQuestDataList) {
			q = d.type == req.dailyQuestType && d.id == req.dailyQuestId ? d : q;
		}
		questdeily.questdeilyBean bean = Lc2DefHandler.getInstance().getQuestDailyBean(req.dailyQuestType, req.dailyQuestId % 1000);
		if (q == null) {
			rsp.result = DailyQuestAwardSC.ERROR_NODATA;
		} else if (bean == null) {
			rsp.result = DailyQuestAwardSC.ERROR_NOQUESTINFO;
		} else if (q.status == DailyQuestData.STATUS_EMPTY) {
			rsp.result = DailyQuestAwardSC.ERROR_NOTCOMPLETE;
		} else if (q.status == DailyQuestData.STATUS_AWARDED) {
			rsp.result = DailyQuestAwardSC.ERROR_ISAWARDED;
		} else {
			rsp.resourceList = grant(game, pa, bean.DropID);
			q.status = DailyQuestData.STATUS_AWARDED;
			rsp.result = 1;
			rsp.dailyQuestData = q;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	private static int today() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	/**
	 * The gift of the month's next check-in (signin's Day = check-ins so far + 1), twice over
	 * from its VIP level.
	 */
	private static ArrayList<ResourceBean> signinGift(Game game, PlayerArchive pa) {
		signin.signinBean bean = Lc2DefHandler.getInstance().getsigninBean(Calendar.getInstance().get(Calendar.MONTH) + 1, Integer.bitCount(pa.playerData.dailyCheckin) + 1);
		ArrayList<ResourceBean> list = new ArrayList<ResourceBean>();
		if (bean != null) {
			list = ResourceHelper.parseResource(bean.ItemID);
			for (ResourceBean rb : list) {
				rb.number *= bean.Lv_Vip > 0 && vipLevel(pa) >= bean.Lv_Vip ? 2 : 1;
				give(game, pa, rb);
			}
		}
		return list;
	}

	static Message checkin(Game game, PlayerArchive pa) {
		daily(game, pa, false);
		DailyCheckinSC rsp = new DailyCheckinSC();
		int bit = 1 << (today() - 1);
		if ((pa.playerData.dailyCheckin & bit) != 0) {
			rsp.result = DailyCheckinSC.ERROR_DONE;
		} else {
			rsp.resourceList = signinGift(game, pa);
			pa.playerData.dailyCheckin |= bit;
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		rsp.dailyCheckin = pa.playerData.dailyCheckin;
		return rsp;
	}

	/**
	 * Makes up the first day of the month missed before today, for crystals.
	 */
	static Message checkup(Game game, PlayerArchive pa) {
		daily(game, pa, false);
		DailyCheckupSC rsp = new DailyCheckupSC();
		int missed = -1;
		for (int day = today() - 1; day >= 1; day--) {
			missed = (pa.playerData.dailyCheckin & (1 << (day - 1))) == 0 ? day : missed;
		}
		if (missed < 0) {
			rsp.result = DailyCheckupSC.ERROR_NONEED;
		} else if (pa.playerData.crystal < CHECKUP_PRICE) {
			rsp.result = DailyCheckupSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= CHECKUP_PRICE;
			rsp.resourceList = signinGift(game, pa);
			pa.playerData.dailyCheckin |= 1 << (missed - 1);
			pa.playerData.dailyCheckup++;
			rsp.result = 1;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = pa.playerData.crystal;
			rsp.playerArchive = pa;
		}
		rsp.dailyCheckin = pa.playerData.dailyCheckin;
		rsp.dailyCheckup = pa.playerData.dailyCheckup;
		return rsp;
	}

	static int vipLevel(PlayerArchive pa) {
		int paid = pa.playerData.totalPaidCrystal;
		if (paid < 1) {
			return 0;
		}
		for (vip.vipBean bean : vip.datas) {
			if (paid < bean.UpperKey) {
				return bean.Level;
			}
		}
		return vip.datas[vip.datas.length - 1].Level;
	}

	/**
	 * Energy up to its limit (10 and the VIP's more), 5 buys a day and the VIP's more; the n-th
	 * buy of the day costs n * 10 crystals, as Dialog_Energy shows.
	 */
	static Message energyBuy(Game game, PlayerArchive pa) {
		daily(game, pa, true);
		EnergyBuySC rsp = new EnergyBuySC();
		vip.vipBean vb = Lc2DefHandler.getInstance().getvipBean(vipLevel(pa));
		int max = Pvp.ENERGY_MAX + (vb == null ? 0 : vb.EmpireEnergyLimit), buys = 5 + (vb == null ? 0 : vb.EmpireEnergyBuys);
		int price = pa.energyBuys * 10 + 10;
		if (pa.energy >= max) {
			rsp.result = EnergyBuySC.ERROR_NONEED;
		} else if (pa.energyBuys >= buys) {
			rsp.result = EnergyBuySC.ERROR_NOBUYS;
		} else if (pa.playerData.crystal < price) {
			rsp.result = EnergyBuySC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= price;
			pa.energyBuys++;
			pa.energy = (short) max;
			rsp.result = 1;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = pa.playerData.crystal;
			rsp.energy = pa.energy;
			rsp.energyBuys = pa.energyBuys;
		}
		return rsp;
	}

	static Message settingChange(PlayerArchive pa, SettingChangeCS req) {
		SettingChangeSC rsp = new SettingChangeSC();
		if (req.bgm < 0 || req.bgm > 100 || req.sfx < 0 || req.sfx > 100) {
			rsp.result = SettingChangeSC.ERROR_INVALIDVALUE;
		} else {
			pa.bgm = req.bgm;
			pa.sfx = req.sfx;
			rsp.result = 1;
		}
		rsp.bgm = pa.bgm;
		rsp.sfx = pa.sfx;
		return rsp;
	}

	/**
	 * The arms dealer's six offers, the same for every player within an hour (from the hour's
	 * start), or the player's own since a refresh in that hour.
	 */
	static Message shopView(Game game, PlayerArchive pa) {
		daily(game, pa, true);
		ShopViewSC rsp = new ShopViewSC();
		long hour = System.currentTimeMillis() / 3600000L * 3600000L;
		if (pa.shopData.refreshTime < hour) {
			pa.shopData.refreshTime = hour;
			pa.shopData.itemArray = offers(new Random(hour));
		}
		rsp.result = 1;
		rsp.shopData = pa.shopData;
		rsp.globalRefreshTime = hour;
		return rsp;
	}

	private static short[] offers(Random r) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (arms_dealers.arms_dealersBean bean : arms_dealers.datas) {
			ids.add(bean.ID);
		}
		short[] items = new short[6];
		for (int i = 0; i < items.length; i++) {
			items[i] = (short) (int) ids.remove(r.nextInt(ids.size()));
		}
		return items;
	}

	/**
	 * New offers for crystals: 10, and 10 more for each refresh of the day, up to 200.
	 */
	static Message shopRefresh(Game game, PlayerArchive pa) {
		daily(game, pa, true);
		ShopRefreshSC rsp = new ShopRefreshSC();
		int price = Math.min(200, 10 + pa.shopData.refreshCount * 10);
		if (pa.playerData.crystal < price) {
			rsp.result = ShopRefreshSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= price;
			pa.shopData.refreshCount++;
			pa.shopData.refreshTime = System.currentTimeMillis();
			pa.shopData.itemArray = offers(random);
			rsp.result = 1;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = pa.playerData.crystal;
		}
		rsp.personalShopData = pa.shopData;
		rsp.globalRefreshTime = System.currentTimeMillis() / 3600000L * 3600000L;
		return rsp;
	}

	/**
	 * One of the offers shown, once, for its price in gold (Type 1) or crystals (Type 2).
	 */
	static Message shopBuy(Game game, PlayerArchive pa, ShopBuyCS req) {
		ShopBuySC rsp = new ShopBuySC();
		ShopData shop = pa.shopData;
		arms_dealers.arms_dealersBean bean = req.index < 0 || req.index >= shop.itemArray.length ? null : Lc2DefHandler.getInstance().getarms_dealersBean(shop.itemArray[req.index]);
		if (bean == null || req.refreshTime != shop.refreshTime) {
			rsp.result = ShopBuySC.ERROR_NOITEM;
		} else if (!shop.canItem(req.refreshTime, req.index)) {
			rsp.result = ShopBuySC.ERROR_SOLDOUT;
		} else if ((bean.Type == 1 ? pa.playerData.cash : pa.playerData.crystal) < bean.Price) {
			rsp.result = ShopBuySC.ERROR_NOMONEY;
		} else {
			if (bean.Type == 1) {
				pa.playerData.cash -= bean.Price;
			} else {
				pa.playerData.crystal -= bean.Price;
			}
			shop.gotItem(req.refreshTime, req.index);
			ResourceBean rb = ResourceHelper.parseResource(bean.ItemID).get(0);
			give(game, pa, rb);
			rsp.result = 1;
			rsp.moneyType = bean.Type;
			rsp.moneyValue = bean.Type == 1 ? pa.playerData.cash : pa.playerData.crystal;
			rsp.resource = rb;
			rsp.resource.number = held(pa, rb);
			rsp.personalShopData = shop;
		}
		return rsp;
	}

	private static int held(PlayerArchive pa, ResourceBean rb) {
		if (rb.type == ResourceHelper.TYPE_MATERIAL) {
			return pa.getMaterialData(rb.id).number;
		} else if (rb.type == ResourceHelper.TYPE_BLUEPRINT) {
			return pa.getBlueprintData(rb.id).number;
		} else if (rb.type == ResourceHelper.TYPE_MODULE) {
			return pa.getModuleData(rb.id).number;
		}
		return rb.number;
	}

	/**
	 * The store sells nothing for crystals: every commodity of recharge costs money, and only a
	 * paid billing order could give it.
	 */
	static Message storeBuy(PlayerArchive pa, StoreBuyCS req) {
		StoreBuySC rsp = new StoreBuySC();
		rsp.result = Lc2DefHandler.getInstance().getRechargeBean(req.commodityId) == null ? StoreBuySC.ERROR_NOINFO : StoreBuySC.ERROR_NOTSTORE;
		return rsp;
	}

	/**
	 * An order for a commodity of recharge, waiting for its payment.
	 */
	static Message orderCreate(PlayerArchive pa, BillingOrderCreateCS req) {
		BillingOrderCreateSC rsp = new BillingOrderCreateSC();
		if (Lc2DefHandler.getInstance().getRechargeBean(req.commodityId) == null) {
			rsp.result = BillingOrderCreateSC.ERROR_NOINFO;
		} else {
			BillingOrder order = new BillingOrder();
			order.playerId = pa.playerData.playerId;
			order.commodityId = req.commodityId;
			order.paymentType = req.paymentType;
			order.tradeNo = UUID.randomUUID().toString().replace("-", "");
			order.status = BillingOrder.STATUS_CREATE;
			order.createTime = System.currentTimeMillis();
			orders(pa).put(order.tradeNo, order);
			rsp.result = 1;
			rsp.tradeNo = order.tradeNo;
		}
		return rsp;
	}

	private static HashMap<String, BillingOrder> orders(PlayerArchive pa) {
		HashMap<String, BillingOrder> map = orders.get(pa);
		if (map == null) {
			map = new HashMap<String, BillingOrder>();
			orders.put(pa, map);
		}
		return map;
	}

	/**
	 * No payment can be verified here (there is no store's key), so no order passes.
	 */
	static Message orderVerify(PlayerArchive pa, BillingOrderVerifyCS req) {
		BillingOrderVerifySC rsp = new BillingOrderVerifySC();
		rsp.tradeNo = req.tradeNo;
		BillingOrder order = orders(pa).get(req.tradeNo);
		rsp.result = order == null ? BillingOrderVerifySC.ERROR_NODATA : BillingOrderVerifySC.ERROR_ILLEGAL;
		return rsp;
	}

	static Message orderComplete(PlayerArchive pa, BillingOrderCompleteCS req) {
		BillingOrderCompleteSC rsp = new BillingOrderCompleteSC();
		rsp.tradeNo = req.tradeNo;
		BillingOrder order = orders(pa).get(req.tradeNo);
		rsp.result = order == null ? BillingOrderCompleteSC.ERROR_NODATA : BillingOrderCompleteSC.ERROR_NOTVERIFIED;
		return rsp;
	}

	/**
	 * The player's run of an event, if it is open and its days haven't passed.
	 */
	private static ActivityData running(PlayerArchive pa, int id) {
		activity.activityBean bean = Lc2DefHandler.getInstance().getActivity(id);
		ActivityData a = pa.getActivityData(id);
		if (bean == null || a == null || bean.Open != 1 || (bean.Duration > 0 && a.startTime + bean.Duration * 86400000L < System.currentTimeMillis())) {
			return null;
		}
		return a;
	}

	/**
	 * The events' packs (events 4-7, recharge 8-11) cost money: refused as not sold here.
	 */
	static Message activityBuy(PlayerArchive pa, ActivityBuyCS req) {
		ActivityBuySC rsp = new ActivityBuySC();
		rsp.activityId = req.activityId;
		ActivityData a = running(pa, req.activityId);
		if (a == null || req.activityId < 4 || req.activityId > 7) {
			rsp.result = ActivityBuySC.ERROR_NOTOPEN;
		} else if (Lc2DefHandler.getInstance().getRechargeBean(req.commodityId) == null) {
			rsp.result = ActivityBuySC.ERROR_NOCOMMODITYINFO;
		} else if (a.value > 0) {
			rsp.result = ActivityBuySC.ERROR_ALREADYTAKE;
		} else {
			rsp.result = ActivityBuySC.ERROR_NOTSTORE;
		}
		return rsp;
	}

	/**
	 * A top-up rebate tier (its bit in the event's value once taken), for crystals paid.
	 */
	static Message activityRebate(Game game, PlayerArchive pa, ActivityRebateCS req) {
		ActivityRebateSC rsp = new ActivityRebateSC();
		rsp.activityId = req.activityId;
		ActivityData a = running(pa, 2);
		activity_rebate.activity_rebateBean bean = req.rebateId < 1 || req.rebateId > activity_rebate.datas.length ? null : activity_rebate.datas[req.rebateId - 1];
		if (a == null || req.activityId != 2) {
			rsp.result = ActivityRebateSC.ERROR_NOTOPEN;
		} else if (bean == null) {
			rsp.result = ActivityRebateSC.ERROR_NOREBATEINFO;
		} else if ((a.value & (1 << bean.ID)) != 0) {
			rsp.result = ActivityRebateSC.ERROR_ALREADYTAKE;
		} else if (pa.playerData.totalPaidCrystal < bean.Value) {
			rsp.result = ActivityRebateSC.ERROR_CONDITIONVALUE;
		} else {
			a.value |= 1 << bean.ID;
			rsp.resourceList = grant(game, pa, bean.Reward);
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * The seven-day gift: one a day, the next in order (the count of bits set), today's day of
	 * the event marked (bit day + 1).
	 */
	static Message activitySeven(Game game, PlayerArchive pa) {
		ActivitySevenSC rsp = new ActivitySevenSC();
		rsp.activityId = 8;
		ActivityData a = running(pa, 8);
		int day = a == null ? -1 : (int) ((System.currentTimeMillis() - a.startTime) / 86400000L);
		activity_seven.activity_sevenBean bean = a == null ? null : Lc2DefHandler.getInstance().getActivity_sevenBean(Integer.bitCount(a.value) + 1);
		if (a == null || day > 6) {
			rsp.result = ActivitySevenSC.ERROR_NOTOPEN;
		} else if ((a.value & (1 << (day + 1))) != 0) {
			rsp.result = ActivitySevenSC.ERROR_ALREADYTAKE;
		} else if (bean == null) {
			rsp.result = ActivitySevenSC.ERROR_NOSEVENINFO;
		} else {
			a.value |= 1 << (day + 1);
			rsp.resourceList = grant(game, pa, bean.Reward);
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * The first top-up gift, once, for a player who has paid crystals.
	 */
	static Message activityFirst(Game game, PlayerArchive pa) {
		ActivityFirstSC rsp = new ActivityFirstSC();
		rsp.activityId = 9;
		ActivityData a = running(pa, 9);
		activity_first.activity_firstBean bean = Lc2DefHandler.getInstance().getActivity_firstBean(1);
		if (a == null) {
			rsp.result = ActivityFirstSC.ERROR_NOTOPEN;
		} else if (bean == null) {
			rsp.result = ActivityFirstSC.ERROR_NOFIRSTINFO;
		} else if (a.value > 0) {
			rsp.result = ActivityFirstSC.ERROR_ALREADYTAKE;
		} else if (pa.playerData.totalPaidCrystal < bean.Value) {
			rsp.result = ActivityFirstSC.ERROR_CONDITIONVALUE;
		} else {
			a.value = 1;
			rsp.resourceList = grant(game, pa, bean.Reward);
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * The lucky cat: the next tier's crystals paid, up to its Gain given back (at least the cost).
	 */
	static Message activityGamble(PlayerArchive pa) {
		ActivityGambleSC rsp = new ActivityGambleSC();
		rsp.activityId = 10;
		ActivityData a = running(pa, 10);
		activity_gamble.activity_gambleBean bean = a == null ? null : Lc2DefHandler.getInstance().getActivity_GambleBean(a.value + 1);
		if (a == null) {
			rsp.result = ActivityGambleSC.ERROR_NOTOPEN;
		} else if (bean == null) {
			rsp.result = a.value >= activity_gamble.datas.length ? ActivityGambleSC.ERROR_ALREADYTAKE : ActivityGambleSC.ERROR_NOGAMBLEINFO;
		} else if (vipLevel(pa) < bean.Vip) {
			rsp.result = ActivityGambleSC.ERROR_VIPLOW;
		} else if (pa.playerData.crystal < bean.Cost) {
			rsp.result = ActivityGambleSC.ERROR_NOMONEY;
		} else {
			int gain = bean.Cost + random.nextInt(bean.Gain - bean.Cost + 1);
			pa.playerData.crystal += gain - bean.Cost;
			a.value++;
			rsp.result = 1;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = gain;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * The rate-us reward, once.
	 */
	static Message activitySuggest(Game game, PlayerArchive pa) {
		ActivitySuggestSC rsp = new ActivitySuggestSC();
		rsp.activityId = 11;
		ActivityData a = running(pa, 11);
		if (a == null) {
			rsp.result = ActivitySuggestSC.ERROR_NOTOPEN;
		} else if (a.value > 0) {
			rsp.result = ActivitySuggestSC.ERROR_ALREADYTAKE;
		} else {
			a.value = 1;
			rsp.resourceList = grant(game, pa, SUGGEST_REWARD);
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * A crystal mall item for its price, up to its Limit (counted in the event's extra by item).
	 */
	static Message activityMall(Game game, PlayerArchive pa, ActivityMallCS req) {
		ActivityMallSC rsp = new ActivityMallSC();
		rsp.activityId = req.activityId;
		ActivityData a = running(pa, 12);
		activity_mall.activity_mallBean bean = Lc2DefHandler.getInstance().getActivity_mallBean(req.mallId);
		int money = bean == null ? 0 : bean.MoneyType == 1 ? pa.playerData.cash : pa.playerData.crystal;
		if (a == null || req.activityId != 12) {
			rsp.result = ActivityMallSC.ERROR_NOTOPEN;
		} else if (bean == null) {
			rsp.result = ActivityMallSC.ERROR_NOMALLINFO;
		} else if (a.obtainExtra(bean.ID).value >= bean.Limit) {
			rsp.result = ActivityMallSC.ERROR_BUYLIMIT;
		} else if (money < bean.MoneyValue) {
			rsp.result = ActivityMallSC.ERROR_NOMONEY;
		} else {
			if (bean.MoneyType == 1) {
				pa.playerData.cash -= bean.MoneyValue;
			} else {
				pa.playerData.crystal -= bean.MoneyValue;
			}
			a.obtainExtra(bean.ID).value++;
			rsp.resourceList = grant(game, pa, bean.Reward);
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * A code of CODES, once for each player; an unknown code is refused as no code, a used one
	 * as taken.
	 */
	static Message redeem(Game game, PlayerArchive pa, RedeemCodeCS req) {
		RedeemCodeSC rsp = new RedeemCodeSC();
		String code = req.code.trim().toUpperCase();
		rsp.code = req.code;
		HashSet<String> used = redeemed.get(pa);
		if (used == null) {
			used = new HashSet<String>();
			redeemed.put(pa, used);
		}
		if (!CODES.containsKey(code)) {
			rsp.result = RedeemCodeSC.ERROR_NOCODE;
		} else if (!used.add(code)) {
			rsp.result = RedeemCodeSC.ERROR_ALREADYTAKE;
		} else {
			for (ResourceBean rb : ResourceHelper.parseResource(CODES.get(code))) {
				give(game, pa, rb);
				rsp.resourceList.add(rb);
			}
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/**
	 * Gold in battle for crystals (Dialog_Exchange): GOLD_NUMBER for GOLD_PRICE.
	 */
	static Message missionGold(PlayerArchive pa, MissionGoldCS req) {
		MissionGoldSC rsp = new MissionGoldSC();
		rsp.missionId = req.missionId;
		if (Lc2DefHandler.getInstance().getLevelGqBean(req.missionId) == null) {
			rsp.result = MissionGoldSC.ERROR_ILLEGAL;
		} else if (pa.playerData.crystal < GOLD_PRICE) {
			rsp.result = MissionGoldSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= GOLD_PRICE;
			rsp.result = 1;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = pa.playerData.crystal;
			rsp.goldNumber = GOLD_NUMBER;
		}
		return rsp;
	}

	/**
	 * The take of the faction's welfare of the day, whose goods came with the offer (daily).
	 */
	static Message welfare(PlayerArchive pa) {
		EmpireWelfareSC rsp = new EmpireWelfareSC();
		Long offered = welfareOffered.get(pa);
		rsp.result = offered != null && sameDay(offered) ? 1 : EmpireWelfareSC.ERROR_ILLEGAL;
		return rsp;
	}

	private static ArrayList<ResourceBean> welfare() {
		ArrayList<ResourceBean> list = ResourceHelper.parseResource(WELFARE);
		for (ResourceBean rb : list) {
			rb.number *= FACTION_CITIES;
		}
		return list;
	}

	private static boolean sameDay(long time) {
		Calendar then = Calendar.getInstance(), now = Calendar.getInstance();
		then.setTimeInMillis(time);
		return time > 0 && then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Gives a drop group's drops: drop_group Type 1 all of them, 2 Times drops, each picked by
	 * the drops' Rates.
	 */
	private static ArrayList<ResourceBean> grant(Game game, PlayerArchive pa, int group) {
		ArrayList<ResourceBean> list = new ArrayList<ResourceBean>();
		drop_group.drop_groupBean gb = Lc2DefHandler.getInstance().getDropGroupBean(group);
		if (gb == null) {
			return list;
		}
		int total = 0;
		for (int id = gb.LowerDrop; id <= gb.UpperDrop; id++) {
			drop.dropBean db = Lc2DefHandler.getInstance().getDropBean(id);
			total += db == null ? 0 : db.Rate;
		}
		for (int t = 0; t < (gb.Type == 2 ? gb.Times : 1); t++) {
			int pick = total > 0 ? random.nextInt(total) : 0;
			for (int id = gb.LowerDrop; id <= gb.UpperDrop; id++) {
				drop.dropBean db = Lc2DefHandler.getInstance().getDropBean(id);
				boolean picked = db != null && pick >= 0 && pick < db.Rate;
				pick -= db == null ? 0 : db.Rate;
				if (db != null && (gb.Type != 2 || picked)) {
					list.addAll(grant(game, pa, db.ItemID));
				}
			}
		}
		return list;
	}

	private static ArrayList<ResourceBean> grant(Game game, PlayerArchive pa, String... items) {
		ArrayList<ResourceBean> list = new ArrayList<ResourceBean>();
		for (String item : items) {
			if (item != null && !item.isEmpty()) {
				for (ResourceBean rb : ResourceHelper.parseResource(item)) {
					give(game, pa, rb);
					list.add(rb);
				}
			}
		}
		return list;
	}

	/**
	 * Game.give, and the commanders and tactic points and honour it doesn't take.
	 */
	private static void give(Game game, PlayerArchive pa, ResourceBean rb) {
		if (rb.type == ResourceHelper.TYPE_COMMANDER) {
			if (pa.getCommanderData(rb.id) == null) {
				CommanderData c = new CommanderData();
				c.id = rb.id;
				c.level = 1;
				pa.commanderDataList.add(c);
			}
		} else if (rb.type == ResourceHelper.TYPE_EXTEND) {
			if (rb.id == ResourceHelper.EXTEND_TACTIC) {
				pa.tacticPoint += rb.number;
			} else if (rb.id == ResourceHelper.EXTEND_HONOR) {
				pa.playerData.honor += rb.number;
			}
		} else {
			game.give(pa, rb);
		}
	}

	/**
	 * Loads the tables these rules read.
	 */
	static void load() {
		quest.load();
		questdeily.load();
		Achieve.load();
		signin.load();
		vip.load();
		arms_dealers.load();
		recharge.load();
		drop.load();
		drop_group.load();
		activity.load();
		activity_first.load();
		activity_gamble.load();
		activity_mall.load();
		activity_rebate.load();
		activity_seven.load();
	}
}
