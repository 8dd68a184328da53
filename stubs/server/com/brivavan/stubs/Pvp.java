/*
 * Part of the stand-in server (see StandInServer, Game): the arena (ladder), the conquest (empire),
 * the campaign's endless mode and its medal rewards, the sound settings (the battle's pause
 * dialog), kept in memory beside Game's players.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.EmpireData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.cmd.cs.AthleticsFinishCS;
import com.brivavan.lc2.cmd.cs.AthleticsFinishSC;
import com.brivavan.lc2.cmd.cs.AthleticsSearchSC;
import com.brivavan.lc2.cmd.cs.AthleticsStartCS;
import com.brivavan.lc2.cmd.cs.AthleticsStartSC;
import com.brivavan.lc2.cmd.cs.AthleticsTicketSC;
import com.brivavan.lc2.cmd.cs.EmpireFinishCS;
import com.brivavan.lc2.cmd.cs.EmpireFinishSC;
import com.brivavan.lc2.cmd.cs.EmpireStartCS;
import com.brivavan.lc2.cmd.cs.EmpireStartSC;
import com.brivavan.lc2.cmd.cs.EmpireUpdateSC;
import com.brivavan.lc2.cmd.cs.EmpireViewCS;
import com.brivavan.lc2.cmd.cs.EmpireViewSC;
import com.brivavan.lc2.cmd.cs.MissionCollectCS;
import com.brivavan.lc2.cmd.cs.MissionCollectSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteCS;
import com.brivavan.lc2.cmd.cs.MissionInfiniteSC;
import com.brivavan.lc2.cmd.cs.SyncPlayerEnergySC;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.lc2.def.EmpireDetail;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.helper.IdHelper;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.LevelGQ.levelgqBean;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.def.LevelZB.LevelZBBean;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions.missionsBean;
import com.brivavan.littlecommander2.def.collect.collectBean;
import com.brivavan.littlecommander2.def.drop.dropBean;
import com.brivavan.littlecommander2.def.drop_group.drop_groupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The arena is one ranking: robots hold the first places when the server starts, a commander joins
 * at the bottom on entering it. Conquest keeps the cities of levelzb once for each league (dan) of
 * empire_dan. Energy refills one every half hour (the game's runPvpEnergy) up to 10 and the VIP's
 * extra.
 */
class Pvp {
	/** robots ranked 1 to this when the server starts */
	static final int ROBOTS = 200;
	/** arena tickets a commander gets each day */
	static final int TICKETS = 5;
	/** ticket purchases a day without VIP, and their price: 10 crystals and 10 more each time */
	static final int TICKET_BUYS = 5;
	/** cash for an arena win (no table holds one) */
	static final int ARENA_CASH = 300;
	/** runPvpEnergy's half hour and the hall's maximum */
	static final long ENERGY_TIME = 1800000L;
	static final int ENERGY_MAX = 10;
	/** by the choice of Dialog_EmpireSelect (1-4): energy, crystals, its attack's factor */
	static final int[] ENERGY = { 1, 2, 5, 5 };
	static final int[] CRYSTALS = { 0, 0, 0, 50 };
	static final float[] HIT = { 1f, 1.5f, 3f, 5f };
	/** conquest points for a win */
	static final int POINTS = 10;
	/** defence a won battle takes at x1: a quarter of a city's full defence */
	static final int HIT_PART = 4;

	private static final Map<Game, Pvp> all = new WeakHashMap<Game, Pvp>();

	private final Game game;
	/** player ids by ranking - 1 */
	private final ArrayList<Integer> ladder = new ArrayList<Integer>();
	/** by player id: the rival of the arena battle started */
	private final HashMap<Integer, Integer> rivals = new HashMap<Integer, Integer>();
	/** by player id: the day (of the epoch) its tickets were last given */
	private final HashMap<Integer, Long> ticketDays = new HashMap<Integer, Long>();
	/** by dan - 1, the cities by id */
	private final EmpireData[][] cities = new EmpireData[3][];
	private final int[] versions = { 1, 1, 1 };
	/** by dan * 100 + city: the lineup its owner won it with */
	private final HashMap<Integer, PvpLineup> lineups = new HashMap<Integer, PvpLineup>();
	/** by player id: dan, city and choice of the conquest battle started */
	private final HashMap<Integer, int[]> attacks = new HashMap<Integer, int[]>();

	static Pvp of(Game game) {
		synchronized (all) {
			Pvp pvp = all.get(game);
			if (pvp == null) {
				pvp = new Pvp(game);
				all.put(game, pvp);
			}
			return pvp;
		}
	}

	private Pvp(Game game) {
		this.game = game;
		for (int i = 0; i < ROBOTS; i++) {
			ladder.add(IdHelper.getRobotId(i));
		}
		for (int dan = 0; dan < 3; dan++) {
			cities[dan] = new EmpireData[LevelZB.datas.length];
			for (int id = 0; id < cities[dan].length; id++) {
				LevelZBBean bean = LevelZB.datas[id];
				EmpireData city = new EmpireData();
				city.id = id;
				city.faction = bean.Country;
				city.defence = bean.DefenseNum;
				if (bean.Country == 0) {
					city.ownerId = IdHelper.getRobotId(id);
					city.ownerName = bean.name;
					city.ownerAvatar = "1";
				}
				cities[dan][id] = city;
			}
		}
	}

	Message play(PlayerArchive pa, ClientMessage req) {
		refill(pa);
		switch (req.procotal) {
		case ProtocalNo.PN_CS_MISSIONINFINITE:
			return infinite(pa, (MissionInfiniteCS) req);
		case ProtocalNo.PN_CS_MISSIONCOLLECT:
			return collect(pa, (MissionCollectCS) req);
		case ProtocalNo.PN_CS_ATHLETICSSEARCH:
			return search(pa);
		case ProtocalNo.PN_CS_ATHLETICSSTART:
			return start(pa, (AthleticsStartCS) req);
		case ProtocalNo.PN_CS_ATHLETICSFINISH:
			return finish(pa, (AthleticsFinishCS) req);
		case ProtocalNo.PN_CS_ATHLETICSTICKET:
			return ticket(pa);
		case ProtocalNo.PN_CS_EMPIREUPDATE:
			return update(pa);
		case ProtocalNo.PN_CS_EMPIRESTART:
			return attack(pa, (EmpireStartCS) req);
		case ProtocalNo.PN_CS_EMPIREFINISH:
			return conquer(pa, (EmpireFinishCS) req);
		case ProtocalNo.PN_CS_EMPIREVIEW:
			return view(pa, (EmpireViewCS) req);
		default:
			return Game.refusal(req);
		}
	}

	/**
	 * The end of an endless run on a cleared mission: what was picked up is kept, an exp for each
	 * wave beyond the mission's own, a star for each five.
	 */
	private MissionInfiniteSC infinite(PlayerArchive pa, MissionInfiniteCS req) {
		MissionInfiniteSC rsp = new MissionInfiniteSC();
		rsp.missionId = req.missionId;
		levelgqBean level = Lc2DefHandler.getInstance().getLevelGqBean(req.missionId);
		missionsBean mb = Lc2DefHandler.getInstance().getMissionBean(req.missionId);
		MissionData md = pa.getMissionData(req.missionId);
		if (level == null || mb == null) {
			rsp.result = MissionInfiniteSC.ERROR_NOMISSIONINFO;
			return rsp;
		}
		if (md == null || md.status == 0) {
			rsp.result = MissionInfiniteSC.ERROR_NOTCOMPLETE;
			return rsp;
		}
		for (ResourceBean rb : req.internalResourceList) {
			boolean found = rb.type == ResourceHelper.TYPE_BASE && rb.id == ResourceHelper.BASE_CRYSTAL;
			for (String drop : mb.Drop) {
				found |= !drop.isEmpty() && drop.startsWith(rb.type + "_" + rb.id + "_");
			}
			if (!found || rb.number < 0) {
				rsp.result = MissionInfiniteSC.ERROR_INTERNALINVALID;
				return rsp;
			}
		}
		for (ResourceBean rb : req.internalResourceList) {
			game.give(pa, rb);
		}
		pa.playerData.killNumber += req.killNumber;
		pa.playerData.destroyNumber += req.destroyNumber;
		int beyond = Math.max(0, req.totalWave - level.waves);
		rsp.rewardExp = beyond;
		pa.playerData.exp += beyond;
		rsp.star = (byte) Math.min(3, beyond / 5);
		rsp.internalResourceList = req.internalResourceList;
		rsp.result = 1;
		rsp.playerArchive = pa;
		return rsp;
	}

	/**
	 * A tier of collect.bin, once, when the missions' stars reach its number: its drop group's
	 * drops. Tier n is bit n of missionCollection.
	 */
	private MissionCollectSC collect(PlayerArchive pa, MissionCollectCS req) {
		MissionCollectSC rsp = new MissionCollectSC();
		rsp.collectId = req.collectId;
		collectBean bean = Lc2DefHandler.getInstance().getcollectBean(req.collectId);
		int stars = 0;
		for (MissionData md : pa.missionDataList) {
			stars += md.status;
		}
		if (bean == null || req.collectId < 1 || req.collectId > 31) {
			rsp.result = MissionCollectSC.ERROR_NOINFO;
		} else if ((pa.missionCollection >>> req.collectId & 1) == 1) {
			rsp.result = MissionCollectSC.ERROR_ALREADYTAKE;
		} else if (stars < bean.Number) {
			rsp.result = MissionCollectSC.ERROR_CONDITIONVALUE;
		} else {
			pa.missionCollection |= 1 << req.collectId;
			rsp.resourceList = drops(bean.Reward);
			for (ResourceBean rb : rsp.resourceList) {
				game.give(pa, rb);
			}
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	/** the drops of a drop group: all of type 1, Times rolled by their rates for type 2 */
	private ArrayList<ResourceBean> drops(int group) {
		ArrayList<ResourceBean> list = new ArrayList<ResourceBean>();
		drop_groupBean gb = Lc2DefHandler.getInstance().getDropGroupBean(group);
		for (int id = gb.LowerDrop; id <= gb.UpperDrop; id++) {
			dropBean db = Lc2DefHandler.getInstance().getDropBean(id);
			if (gb.Type == 1 || ResourceHelper.shouldDrop(db.Rate)) {
				list.addAll(ResourceHelper.parseResource(db.ItemID));
			}
		}
		return list;
	}

	/**
	 * The arena opens with the data of mission 4 (as the client's ladderOpening). A commander
	 * joins at the bottom; each day gives its tickets again (pushed as a ticket reply). The rivals
	 * are the five ranked above (below, for the first five).
	 */
	private AthleticsSearchSC search(PlayerArchive pa) {
		AthleticsSearchSC rsp = new AthleticsSearchSC();
		int self = pa.playerData.playerId;
		if (pa.getMissionData(4) == null) {
			rsp.result = AthleticsSearchSC.ERROR_MISSIONCONDITION;
			return rsp;
		}
		if (!ladder.contains(self)) {
			ladder.add(self);
			pa.playerData.ladderHighestRanking = ladder.size();
		}
		long day = Math.floorDiv(System.currentTimeMillis(), 86400000L);
		Long given = ticketDays.put(self, day);
		if (given == null || given != day) {
			pa.ladderTickets = (byte) Math.max(pa.ladderTickets, TICKETS);
			pa.ladderBuys = 0;
			// the ticket reply's handler sets the client's counts and nothing else (money type 0)
			AthleticsTicketSC sync = new AthleticsTicketSC();
			sync.result = 1;
			sync.ladderTickets = pa.ladderTickets;
			sync.ladderBuys = pa.ladderBuys;
			push(self, sync);
		}
		int own = ladder.indexOf(self) + 1;
		rsp.ownRanking = own;
		int first = Math.max(1, own - 5);
		for (int r = first; r < first + 6 && r <= ladder.size(); r++) {
			if (r != own) {
				rsp.rivalList.add(brief(r, new AthleticsBrief()));
			}
		}
		rsp.result = 1;
		return rsp;
	}

	/** the one ranked so, a robot or a commander and his lineup */
	private AthleticsBrief brief(int ranking, AthleticsBrief b) {
		int id = ladder.get(ranking - 1);
		b.ranking = ranking;
		b.playerId = id;
		PlayerArchive pa = IdHelper.isRobotId(id) ? null : game.archive(id);
		if (pa == null) {
			int n = IdHelper.getRobotIndex(id);
			b.nickname = "Robot " + (n + 1);
			b.avatar = "" + (1 + n % 2);
			b.faction = (byte) (1 + n % 3);
			b.rank = 1;
			b.power = 100 * (ROBOTS - n);
			b.ladderHighestRanking = n + 1;
			b.ladderLineup.map = (short) (n % 100);
		} else {
			b.nickname = pa.playerData.nickname;
			b.avatar = pa.playerData.avatar;
			b.faction = (byte) pa.playerData.faction;
			b.rank = (byte) pa.playerData.rank;
			b.power = pa.playerData.power;
			b.ladderWinNumber = pa.playerData.ladderWinNumber;
			b.ladderLoseNumber = pa.playerData.ladderLoseNumber;
			b.ladderHighestRanking = pa.playerData.ladderHighestRanking;
			b.ladderLineup = pa.ladderLineup;
		}
		return b;
	}

	private AthleticsStartSC start(PlayerArchive pa, AthleticsStartCS req) {
		AthleticsStartSC rsp = new AthleticsStartSC();
		int self = pa.playerData.playerId;
		if (!ladder.contains(self)) {
			rsp.result = AthleticsStartSC.ERROR_ILLEGAL;
		} else if (req.rivalRanking < 1 || req.rivalRanking > ladder.size() || ladder.get(req.rivalRanking - 1) == self) {
			rsp.result = AthleticsStartSC.ERROR_NORIVAL;
		} else if (pa.ladderTickets < 1) {
			rsp.result = AthleticsStartSC.ERROR_NOTICKET;
		} else {
			pa.ladderTickets--;
			AthleticsBrief b = brief(req.rivalRanking, new AthleticsBrief());
			AthleticsDetail d = new AthleticsDetail();
			d.ranking = b.ranking;
			d.playerId = b.playerId;
			d.nickname = b.nickname;
			d.avatar = b.avatar;
			d.faction = b.faction;
			d.rank = b.rank;
			d.power = b.power;
			d.ladderWinNumber = b.ladderWinNumber;
			d.ladderLoseNumber = b.ladderLoseNumber;
			d.ladderHighestRanking = b.ladderHighestRanking;
			d.ladderLineup = b.ladderLineup;
			PlayerArchive rival = game.archive(d.playerId);
			if (rival != null && !IdHelper.isRobotId(d.playerId)) {
				d.tacticLevel = rival.tacticLevel.clone();
				d.commanderList = rival.commanderDataList;
				d.towerList = rival.towerDataList;
			}
			rivals.put(self, d.playerId);
			rsp.rivalDetail = d;
			rsp.result = 1;
		}
		rsp.ladderTickets = pa.ladderTickets;
		rsp.ladderBuys = pa.ladderBuys;
		return rsp;
	}

	/**
	 * A win over one ranked above takes his place (he takes the winner's); the winner's towers
	 * become his lineup for those who challenge him.
	 */
	private AthleticsFinishSC finish(PlayerArchive pa, AthleticsFinishCS req) {
		AthleticsFinishSC rsp = new AthleticsFinishSC();
		int self = pa.playerData.playerId;
		Integer rival = rivals.remove(self);
		if (rival == null || rival != req.rivalPlayerId) {
			rsp.result = AthleticsFinishSC.FATAL_CHECKFAILED;
			return rsp;
		}
		if (!ladder.contains(rival)) {
			rsp.result = AthleticsFinishSC.ERROR_NORIVAL;
			return rsp;
		}
		pa.ladderLineup = req.ladderLineup;
		PlayerArchive other = IdHelper.isRobotId(rival) ? null : game.archive(rival);
		int own = ladder.indexOf(self), theirs = ladder.indexOf(rival);
		if (req.victory) {
			pa.playerData.ladderWinNumber++;
			if (other != null) {
				other.playerData.ladderLoseNumber++;
			}
			if (theirs < own) {
				ladder.set(theirs, self);
				ladder.set(own, rival);
				own = theirs;
			}
			pa.playerData.ladderHighestRanking = Math.min(pa.playerData.ladderHighestRanking, own + 1);
			rsp.star = star(req.attackRestHp, req.attackTotalHp);
			ResourceBean cash = new ResourceBean();
			cash.type = ResourceHelper.TYPE_BASE;
			cash.id = ResourceHelper.BASE_CASH;
			cash.number = ARENA_CASH;
			rsp.battleResourceList.add(cash);
			game.give(pa, cash);
		} else {
			pa.playerData.ladderLoseNumber++;
			if (other != null) {
				other.playerData.ladderWinNumber++;
			}
		}
		pa.playerData.killNumber += req.killNumber;
		pa.playerData.destroyNumber += req.destroyNumber;
		rsp.athleticsData.ranking = own + 1;
		rsp.athleticsData.playerId = self;
		rsp.athleticsData.lastPlayerId = rival;
		rsp.athleticsData.startTime = System.currentTimeMillis();
		rsp.ladderLineup = pa.ladderLineup;
		rsp.playerArchive = pa;
		rsp.result = 1;
		return rsp;
	}

	/** stars by the base's life left, as a campaign mission's: all 3, half 2, less 1 */
	static byte star(int rest, int total) {
		return (byte) (rest >= total ? 3 : rest * 2 >= total ? 2 : 1);
	}

	/** a ticket for crystals, when none is left and purchases are */
	private AthleticsTicketSC ticket(PlayerArchive pa) {
		AthleticsTicketSC rsp = new AthleticsTicketSC();
		int price = 10 + pa.ladderBuys * 10;
		if (pa.ladderTickets > 0) {
			rsp.result = AthleticsTicketSC.ERROR_NONEED;
		} else if (pa.ladderBuys >= TICKET_BUYS + VipHandler.getLadderBuysAdd(vip(pa))) {
			rsp.result = AthleticsTicketSC.ERROR_NOBUYS;
		} else if (pa.playerData.crystal < price) {
			rsp.result = AthleticsTicketSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= price;
			pa.ladderBuys++;
			pa.ladderTickets++;
			rsp.result = 1;
		}
		rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
		rsp.moneyValue = pa.playerData.crystal;
		rsp.ladderTickets = pa.ladderTickets;
		rsp.ladderBuys = pa.ladderBuys;
		return rsp;
	}

	private static int vip(PlayerArchive pa) {
		return VipHandler.getVipLevel(pa.playerData.totalPaidCrystal);
	}

	/** the commander's league by his conquest points */
	private static int dan(PlayerArchive pa) {
		return Lc2DefHandler.getInstance().getEmpire_Dan(pa.playerData.empireScore).emLv;
	}

	/**
	 * One energy each half hour from energyTime, up to the maximum (at which energyTime stays
	 * now); a change is pushed.
	 */
	private void refill(PlayerArchive pa) {
		long now = System.currentTimeMillis();
		int max = ENERGY_MAX + VipHandler.getEmpireUpperAdd(vip(pa));
		short before = pa.energy;
		while (pa.energy < max && now - pa.energyTime >= ENERGY_TIME) {
			pa.energy++;
			pa.energyTime += ENERGY_TIME;
		}
		if (pa.energy >= max) {
			pa.energyTime = now;
		}
		if (pa.energy != before) {
			SyncPlayerEnergySC sync = new SyncPlayerEnergySC();
			sync.serverTime = now;
			sync.energy = pa.energy;
			sync.energyTime = pa.energyTime;
			push(pa.playerData.playerId, sync);
		}
	}

	private void push(int playerId, Message m) {
		ArrayList<Message> list = game.pushes.get(playerId);
		if (list == null) {
			list = new ArrayList<Message>();
			game.pushes.put(playerId, list);
		}
		list.add(m);
	}

	private static ArrayList<EmpireData> list(EmpireData[] dan) {
		ArrayList<EmpireData> list = new ArrayList<EmpireData>();
		for (EmpireData city : dan) {
			list.add(city);
		}
		return list;
	}

	/** conquest opens with the data of mission 9 (as the client's empireOpening) */
	private EmpireUpdateSC update(PlayerArchive pa) {
		EmpireUpdateSC rsp = new EmpireUpdateSC();
		if (pa.getMissionData(9) == null) {
			rsp.result = EmpireUpdateSC.ERROR_MISSIONCONDITION;
			return rsp;
		}
		int dan = dan(pa);
		rsp.result = 1;
		rsp.serverTime = System.currentTimeMillis();
		rsp.energy = pa.energy;
		rsp.empireScore = pa.playerData.empireScore;
		rsp.empireDan = dan;
		rsp.empireVersion = versions[dan - 1];
		rsp.empireDataList = list(cities[dan - 1]);
		return rsp;
	}

	private EmpireViewSC view(PlayerArchive pa, EmpireViewCS req) {
		EmpireViewSC rsp = new EmpireViewSC();
		if (req.empireDan < 1 || req.empireDan > 3) {
			rsp.result = EmpireViewSC.ERROR_NOARCHIVE;
			return rsp;
		}
		rsp.result = 1;
		rsp.serverTime = System.currentTimeMillis();
		rsp.energy = pa.energy;
		rsp.empireScore = pa.playerData.empireScore;
		rsp.empireDan = req.empireDan;
		rsp.empireVersion = versions[req.empireDan - 1];
		rsp.empireDataList = list(cities[req.empireDan - 1]);
		return rsp;
	}

	/** a neighbour of the city held by the commander's faction */
	private static boolean near(EmpireData[] dan, LevelZBBean bean, int faction) {
		for (int id : bean.NearArea) {
			if (id >= 0 && id < dan.length && dan[id].faction == faction) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An attack on a city of the commander's league that is no capital, not his faction's and
	 * borders one of his faction's; it costs the energy (and crystals) of the choice.
	 */
	private EmpireStartSC attack(PlayerArchive pa, EmpireStartCS req) {
		EmpireStartSC rsp = new EmpireStartSC();
		int dan = dan(pa);
		rsp.empireDan = dan;
		rsp.empireId = req.empireId;
		rsp.energy = pa.energy;
		LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(req.empireId);
		if (req.empireId < 0 || req.empireId >= cities[dan - 1].length || bean == null) {
			rsp.result = EmpireStartSC.ERROR_NOEMPIREINFO;
			return rsp;
		}
		EmpireData city = cities[dan - 1][req.empireId];
		if (req.choice < 1 || req.choice > 4) {
			rsp.result = EmpireStartSC.ERROR_ILLEGAL;
		} else if (bean.Country > 0) {
			rsp.result = EmpireStartSC.ERROR_ISEMPIREBASE;
		} else if (req.empireDan != dan) {
			rsp.result = EmpireStartSC.TRACE_OUTDATED;
		} else if (city.ownerId == pa.playerData.playerId) {
			rsp.result = EmpireStartSC.TRACE_OWNSELF;
		} else if (city.faction == pa.playerData.faction) {
			rsp.result = EmpireStartSC.TRACE_OWNSIDE;
		} else if (!near(cities[dan - 1], bean, pa.playerData.faction)) {
			rsp.result = EmpireStartSC.TRACE_FARAWAY;
		} else if (pa.energy < ENERGY[req.choice - 1]) {
			rsp.result = EmpireStartSC.ERROR_NOENERGY;
		} else if (pa.playerData.crystal < CRYSTALS[req.choice - 1]) {
			rsp.result = EmpireStartSC.ERROR_NOMONEY;
		} else {
			pa.energy -= ENERGY[req.choice - 1];
			pa.playerData.crystal -= CRYSTALS[req.choice - 1];
			attacks.put(pa.playerData.playerId, new int[] { dan, req.empireId, req.choice });
			rsp.result = 1;
			rsp.energy = pa.energy;
			rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
			rsp.moneyValue = pa.playerData.crystal;
			EmpireDetail d = rsp.rivalDetail;
			d.playerId = city.ownerId;
			d.nickname = city.ownerName;
			d.avatar = city.ownerAvatar;
			d.faction = (byte) city.faction;
			d.rank = (byte) Math.max(1, city.ownerRank);
			d.power = city.ownerPower;
			PlayerArchive owner = IdHelper.isRobotId(city.ownerId) ? null : game.archive(city.ownerId);
			if (owner != null) {
				d.tacticLevel = owner.tacticLevel.clone();
				d.commanderList = owner.commanderDataList;
				d.towerList = owner.towerDataList;
				PvpLineup lineup = lineups.get(dan * 100 + city.id);
				if (lineup != null) {
					d.pvpLineup = lineup;
				}
			}
			d.pvpLineup.map = (short) city.id;
		}
		return rsp;
	}

	/**
	 * A won battle takes a quarter of the city's full defence (times the choice's factor) and
	 * earns its gold and exp, more by the league's initCoin (as Dialog_EmpireReady shows them); at
	 * none left the city is the winner's, with its drops and his towers as its lineup. Its points
	 * move the league.
	 */
	private EmpireFinishSC conquer(PlayerArchive pa, EmpireFinishCS req) {
		EmpireFinishSC rsp = new EmpireFinishSC();
		int self = pa.playerData.playerId;
		int[] at = attacks.remove(self);
		rsp.empireDan = dan(pa);
		rsp.playerArchive = pa;
		if (at == null || at[1] != req.empireId) {
			rsp.result = EmpireFinishSC.FATAL_CHECKFAILED;
			return rsp;
		}
		EmpireData city = cities[at[0] - 1][at[1]];
		LevelZBBean bean = Lc2DefHandler.getInstance().getLevelZbBean(city.id);
		if (city.ownerId != req.rivalPlayerId) {
			rsp.result = city.faction == pa.playerData.faction ? EmpireFinishSC.TRACE_OWNSIDE : EmpireFinishSC.TRACE_NORIVAL;
			return rsp;
		}
		pa.playerData.killNumber += req.killNumber;
		pa.playerData.destroyNumber += req.destroyNumber;
		rsp.defenceBefore = city.defence;
		if (req.victory) {
			int choice = at[2] - 1;
			pa.playerData.empireWinNumber++;
			rsp.star = star(req.attackRestHp, req.attackTotalHp);
			city.defence = Math.max(0, city.defence - Math.round(bean.DefenseNum / HIT_PART * HIT[choice]));
			rsp.defenceAfter = city.defence;
			int more = Lc2DefHandler.getInstance().getEmpire_DanLv(at[0]).initCoin;
			rsp.completeMoney = bean.DropMoney * (100 + more) / 100;
			rsp.completeExp = bean.DropExp * (100 + more) / 100;
			pa.playerData.cash += rsp.completeMoney;
			pa.playerData.exp += rsp.completeExp;
			if (city.defence == 0) {
				String[] drops = { bean.Drop1, bean.Drop2 };
				int[] rates = { bean.Rate1, bean.Rate2 };
				for (int i = 0; i < drops.length; i++) {
					if (!drops[i].isEmpty() && ResourceHelper.shouldDrop(rates[i])) {
						for (ResourceBean rb : ResourceHelper.parseResource(drops[i])) {
							rsp.occupyResourceList.add(rb);
							game.give(pa, rb);
						}
					}
				}
				city.faction = pa.playerData.faction;
				city.ownerId = self;
				city.ownerName = pa.playerData.nickname;
				city.ownerAvatar = pa.playerData.avatar;
				city.ownerRank = pa.playerData.rank;
				city.ownerPower = pa.playerData.power;
				city.startTime = System.currentTimeMillis();
				city.defence = bean.DefenseNum;
				lineups.put(at[0] * 100 + city.id, req.pvpLineup);
			}
			rsp.battleEmpireScore = POINTS;
			pa.playerData.empireScore += POINTS;
			pa.playerData.empireHighestScore = Math.max(pa.playerData.empireHighestScore, pa.playerData.empireScore);
			city.ownerEmpireScore = city.ownerId == self ? pa.playerData.empireScore : city.ownerEmpireScore;
			versions[at[0] - 1]++;
		} else {
			pa.playerData.empireLoseNumber++;
			rsp.defenceAfter = city.defence;
		}
		rsp.empireDan = dan(pa);
		rsp.empireData = city;
		rsp.result = 1;
		return rsp;
	}
}
