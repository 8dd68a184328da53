/*
 * Part of the stand-in server (see StandInServer): the hall's commanders, tactics and
 * leaderboards, by the commander and RankTitle tables.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.cs.CommanderBuyCS;
import com.brivavan.lc2.cmd.cs.CommanderBuySC;
import com.brivavan.lc2.cmd.cs.CommanderClearCS;
import com.brivavan.lc2.cmd.cs.CommanderClearSC;
import com.brivavan.lc2.cmd.cs.CommanderSetCS;
import com.brivavan.lc2.cmd.cs.CommanderSetSC;
import com.brivavan.lc2.cmd.cs.LeaderAthleticsViewCS;
import com.brivavan.lc2.cmd.cs.LeaderAthleticsViewSC;
import com.brivavan.lc2.cmd.cs.LeaderEmpireViewCS;
import com.brivavan.lc2.cmd.cs.LeaderEmpireViewSC;
import com.brivavan.lc2.cmd.cs.LeaderPowerViewCS;
import com.brivavan.lc2.cmd.cs.LeaderPowerViewSC;
import com.brivavan.lc2.cmd.cs.TacticResetSC;
import com.brivavan.lc2.cmd.cs.TacticUpgradeCS;
import com.brivavan.lc2.cmd.cs.TacticUpgradeSC;
import com.brivavan.lc2.def.LeaderboardDetail;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.def.Commander.CommanderBean;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

/**
 * Commanders are bought once with the money of their row (MoneyID 1 cash, 2 crystals), when the
 * faction, the mission to clear and the rank of the row are met, and set into the first free
 * place of the loadout. A tactic takes a point a level up to 10; the second and third of a row need
 * the one before at 5. A reset gives every point back for crystals.
 */
class Headquarters {
	/** crystals a reset of the tactics costs, as the tactics screen asks */
	static final int RESET_PRICE = 500;
	static final int TACTIC_MAX = 10;
	static final int TACTIC_DEPEND = 5;

	static CommanderBuySC commanderBuy(PlayerArchive pa, CommanderBuyCS req) {
		CommanderBuySC rsp = new CommanderBuySC();
		CommanderBean bean = Lc2DefHandler.getInstance().getCommanderBean(req.commanderId);
		MissionData mission = bean == null ? null : pa.getMissionData(bean.Condition);
		int money = bean == null ? 0 : bean.MoneyID == ResourceHelper.BASE_CRYSTAL ? pa.playerData.crystal : pa.playerData.cash;
		if (bean == null) {
			rsp.result = CommanderBuySC.ERROR_NOCOMMANDERINFO;
		} else if (pa.getCommanderData(req.commanderId) != null) {
			rsp.result = CommanderBuySC.ERROR_GOTCOMMANDER;
		} else if (bean.Country > 0 && bean.Country != pa.playerData.faction) {
			rsp.result = CommanderBuySC.ERROR_WRONGFACTION;
		} else if (bean.Condition > 0 && (mission == null || mission.status == 0)) {
			rsp.result = CommanderBuySC.ERROR_MISSIONLOW;
		} else if (rankLevel(pa.playerData.exp) < bean.Rank) {
			rsp.result = CommanderBuySC.ERROR_RANKLOW;
		} else if (money < bean.Price) {
			rsp.result = CommanderBuySC.ERROR_NOMONEY;
		} else {
			rsp.moneyType = bean.MoneyID == ResourceHelper.BASE_CRYSTAL ? ResourceHelper.BASE_CRYSTAL : ResourceHelper.BASE_CASH;
			if (rsp.moneyType == ResourceHelper.BASE_CRYSTAL) {
				rsp.moneyValue = pa.playerData.crystal -= bean.Price;
			} else {
				rsp.moneyValue = pa.playerData.cash -= bean.Price;
			}
			CommanderData c = new CommanderData();
			c.id = req.commanderId;
			c.level = 1;
			pa.commanderDataList.add(c);
			rsp.commanderData = c;
			rsp.result = 1;
		}
		return rsp;
	}

	/**
	 * The rank level of RankTitle reached with this exp: the last row whose summed Score it meets.
	 */
	static int rankLevel(int exp) {
		int level = 0, sum = 0;
		for (int i = 0; i < RankTitle.datas.length; i++) {
			sum += RankTitle.datas[i].Score;
			if (exp < sum) {
				break;
			}
			level = i;
		}
		return level;
	}

	static CommanderSetSC commanderSet(PlayerArchive pa, CommanderSetCS req) {
		CommanderSetSC rsp = new CommanderSetSC();
		int free = -1;
		boolean set = false;
		for (int i = pa.commanderConfig.length - 1; i >= 0; i--) {
			if (pa.commanderConfig[i] <= 0) {
				free = i;
			}
			set |= pa.commanderConfig[i] == req.commanderId;
		}
		if (Lc2DefHandler.getInstance().getCommanderBean(req.commanderId) == null) {
			rsp.result = CommanderSetSC.ERROR_NOCOMMANDERINFO;
		} else if (pa.getCommanderData(req.commanderId) == null) {
			rsp.result = CommanderSetSC.ERROR_NOCOMMANDERDATA;
		} else if (set) {
			rsp.result = CommanderSetSC.ERROR_ALREADYSET;
		} else if (free < 0) {
			rsp.result = CommanderSetSC.ERROR_NOPOSITION;
		} else {
			pa.commanderConfig[free] = req.commanderId;
			rsp.result = 1;
		}
		rsp.commanderConfig = pa.commanderConfig.clone();
		return rsp;
	}

	static CommanderClearSC commanderClear(PlayerArchive pa, CommanderClearCS req) {
		CommanderClearSC rsp = new CommanderClearSC();
		if (req.position < 0 || req.position >= pa.commanderConfig.length) {
			rsp.result = CommanderClearSC.ERROR_POSITIONINVALID;
		} else if (pa.commanderConfig[req.position] <= 0) {
			rsp.result = CommanderClearSC.ERROR_NULLCOMMANDER;
		} else {
			pa.commanderConfig[req.position] = -1;
			rsp.result = 1;
		}
		rsp.commanderConfig = pa.commanderConfig.clone();
		return rsp;
	}

	/**
	 * Tactic types 1 to 9, three rows of three.
	 */
	static TacticUpgradeSC tacticUpgrade(PlayerArchive pa, TacticUpgradeCS req) {
		TacticUpgradeSC rsp = new TacticUpgradeSC();
		rsp.type = req.type;
		if (req.type < PlayerArchive.TACITCTYPEBEGIN || req.type > PlayerArchive.TACITCTYPEEND) {
			rsp.result = TacticUpgradeSC.ERROR_NOINFO;
		} else if (pa.tacticPoint < 1) {
			rsp.result = TacticUpgradeSC.ERROR_NOPOINT;
		} else if (pa.tacticLevel[req.type - 1] >= TACTIC_MAX) {
			rsp.result = TacticUpgradeSC.ERROR_MAXLEVEL;
		} else if (req.type % 3 != 1 && pa.tacticLevel[req.type - 2] < TACTIC_DEPEND) {
			rsp.result = TacticUpgradeSC.ERROR_NODEPEND;
		} else {
			pa.tacticPoint--;
			rsp.level = ++pa.tacticLevel[req.type - 1];
			rsp.result = 1;
		}
		rsp.point = pa.tacticPoint;
		return rsp;
	}

	static TacticResetSC tacticReset(PlayerArchive pa) {
		TacticResetSC rsp = new TacticResetSC();
		int spent = 0;
		for (byte level : pa.tacticLevel) {
			spent += level;
		}
		if (spent == 0) {
			rsp.result = TacticResetSC.ERROR_NONEED;
		} else if (pa.playerData.crystal < RESET_PRICE) {
			rsp.result = TacticResetSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= RESET_PRICE;
			pa.tacticPoint += spent;
			Arrays.fill(pa.tacticLevel, (byte) 0);
			rsp.result = 1;
		}
		rsp.point = pa.tacticPoint;
		rsp.money = pa.playerData.crystal;
		return rsp;
	}

	static LeaderPowerViewSC leaderPower(Collection<PlayerArchive> all, PlayerArchive own, LeaderPowerViewCS req) {
		LeaderPowerViewSC rsp = new LeaderPowerViewSC();
		int[] ownRanking = new int[1];
		rsp.leaderboardList = board(all, own, req.lowerRanking, req.upperRanking, Comparator.comparingInt(p -> -p.playerData.power), ownRanking);
		rsp.ownRanking = ownRanking[0];
		rsp.result = 1;
		return rsp;
	}

	static LeaderAthleticsViewSC leaderLadder(Collection<PlayerArchive> all, PlayerArchive own, LeaderAthleticsViewCS req) {
		LeaderAthleticsViewSC rsp = new LeaderAthleticsViewSC();
		int[] ownRanking = new int[1];
		rsp.leaderboardList = board(all, own, req.lowerRanking, req.upperRanking, Comparator.comparingInt(p -> -p.playerData.ladderWinNumber), ownRanking);
		rsp.ownRanking = ownRanking[0];
		rsp.result = 1;
		return rsp;
	}

	static LeaderEmpireViewSC leaderEmpire(Collection<PlayerArchive> all, PlayerArchive own, LeaderEmpireViewCS req) {
		LeaderEmpireViewSC rsp = new LeaderEmpireViewSC();
		int[] ownRanking = new int[1];
		rsp.leaderboardList = board(all, own, req.lowerRanking, req.upperRanking, Comparator.comparingInt(p -> -p.playerData.empireScore), ownRanking);
		rsp.ownRanking = ownRanking[0];
		rsp.result = 1;
		return rsp;
	}

	/**
	 * A board of the players held, ranked from 1 (ties: the older player first); the ranks from
	 * lowerRanking to upperRanking, and where the asking player stands. Power and arena boards
	 * rank by power and arena wins, the conquest board by empire score.
	 */
	static ArrayList<LeaderboardDetail> board(Collection<PlayerArchive> all, PlayerArchive own, int lower, int upper, Comparator<PlayerArchive> by, int[] ownRanking) {
		ArrayList<PlayerArchive> sorted = new ArrayList<PlayerArchive>(all);
		sorted.sort(by.thenComparingInt(p -> p.playerData.playerId));
		ArrayList<LeaderboardDetail> list = new ArrayList<LeaderboardDetail>();
		for (int i = 0; i < sorted.size(); i++) {
			PlayerArchive p = sorted.get(i);
			if (p == own) {
				ownRanking[0] = i + 1;
			}
			if (i + 1 < lower || i + 1 > upper) {
				continue;
			}
			LeaderboardDetail d = new LeaderboardDetail();
			d.ranking = i + 1;
			d.playerId = p.playerData.playerId;
			d.nickname = p.playerData.nickname;
			d.avatar = p.playerData.avatar;
			d.faction = (byte) p.playerData.faction;
			d.rank = (byte) rankLevel(p.playerData.exp);
			d.power = p.playerData.power;
			d.totalPaidCrystal = p.playerData.totalPaidCrystal;
			d.ladderWinNumber = p.playerData.ladderWinNumber;
			d.ladderLoseNumber = p.playerData.ladderLoseNumber;
			d.ladderHighestRanking = p.playerData.ladderHighestRanking;
			d.empireScore = p.playerData.empireScore;
			d.medalDataList = p.medalDataList;
			list.add(d);
		}
		return list;
	}
}
