/*
 * Part of the stand-in server (see StandInServer): the tower lab and the module company, by the
 * tower, tower_levelup, typeiditems and module tables.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.cmd.cs.ModuleBuyCS;
import com.brivavan.lc2.cmd.cs.ModuleBuySC;
import com.brivavan.lc2.cmd.cs.ModuleInstallCS;
import com.brivavan.lc2.cmd.cs.ModuleInstallSC;
import com.brivavan.lc2.cmd.cs.ModuleUninstallAllCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallAllSC;
import com.brivavan.lc2.cmd.cs.ModuleUninstallCS;
import com.brivavan.lc2.cmd.cs.ModuleUninstallSC;
import com.brivavan.lc2.cmd.cs.TowerAccelerateCS;
import com.brivavan.lc2.cmd.cs.TowerAccelerateSC;
import com.brivavan.lc2.cmd.cs.TowerBuildCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCompleteCS;
import com.brivavan.lc2.cmd.cs.TowerBuildCompleteSC;
import com.brivavan.lc2.cmd.cs.TowerBuildSC;
import com.brivavan.lc2.cmd.cs.TowerDealCS;
import com.brivavan.lc2.cmd.cs.TowerDealSC;
import com.brivavan.lc2.cmd.cs.TowerSeenCS;
import com.brivavan.lc2.cmd.cs.TowerSeenSC;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Module.moduleBean;
import com.brivavan.littlecommander2.def.Tower_Levelup.tower_levelupBean;

/**
 * A research (level 1) or an upgrade takes the next level's price (Currency 1 gold, 2 crystals),
 * blueprints and two materials, then runs its time in minutes, less the VIP's cut; it ends when
 * the time is over (4202) or at once for crystals (4203). A deal (4207) is the same research with
 * what is missing of the blueprints and materials bought for crystals at their typeiditems price.
 * A module is bought one at a time; installing one takes it from stock into its slot (the one it
 * replaces goes back), within the tower level's tech.
 */
class Lab {
	static final int MAX_LEVEL = 20;

	/** the research time of the tower's next level, in ms */
	static long researchTime(PlayerArchive pa, tower_levelupBean next) {
		int vip = VipHandler.getVipLevel(pa.playerData.totalPaidCrystal);
		return (long) (next.time * 60 * 1000 * (100f - VipHandler.getTowerDevReduceTime(vip)) / 100f);
	}

	/** crystals that end a research now: the more left and the higher the level, the more */
	static int acceleratePrice(PlayerArchive pa, TowerData t, long now) {
		long total = researchTime(pa, Lc2DefHandler.getInstance().getTower_levelupBean(t.id, t.level + 1));
		float progress = total <= 0 ? 1 : Math.min(1, Math.max(0, (now - t.startBuildTime) / (float) total));
		return Math.max(1, (int) ((1 - progress) * (float) Math.sqrt(total / 60f / 1000f) * (t.level + 1) * 0.5f));
	}

	static int blueprints(PlayerArchive pa, int id) {
		BlueprintData b = pa.getBlueprintData(id);
		return b == null ? 0 : b.number;
	}

	static int materials(PlayerArchive pa, int id) {
		MaterialData m = pa.getMaterialData(id);
		return m == null ? 0 : m.number;
	}

	/** crystals for what is missing of a level's blueprints and materials */
	static int shortfall(PlayerArchive pa, tower_levelupBean next) {
		Lc2DefHandler def = Lc2DefHandler.getInstance();
		return Math.max(0, next.BlueprintidCoe - blueprints(pa, next.BlueprintID)) * def.getTypeItemBean(ResourceHelper.TYPE_BLUEPRINT, next.BlueprintID).price
				+ Math.max(0, next.Material0Coe - materials(pa, next.Material0ID)) * def.getTypeItemBean(ResourceHelper.TYPE_MATERIAL, next.Material0ID).price
				+ Math.max(0, next.Material1Coe - materials(pa, next.Material1ID)) * def.getTypeItemBean(ResourceHelper.TYPE_MATERIAL, next.Material1ID).price;
	}

	/**
	 * The check a research and a deal share: 0 when the tower can start its next level, or the
	 * refusal (the codes of TowerBuildSC and TowerDealSC are the same).
	 */
	static byte refusal(PlayerArchive pa, int towerId) {
		TowerData t = pa.getTowerData(towerId);
		int level = t == null ? 0 : t.level;
		if (Lc2DefHandler.getInstance().getTowerDef(towerId) == null) {
			return TowerBuildSC.ERROR_NOTOWERINFO;
		} else if (t != null && t.building) {
			return TowerBuildSC.ERROR_ALREADYBUILDING;
		} else if (level >= MAX_LEVEL) {
			return TowerBuildSC.ERROR_MAXLEVEL;
		} else if (Lc2DefHandler.getInstance().getTower_levelupBean(towerId, level + 1) == null) {
			return TowerBuildSC.ERROR_NOLEVELCOST;
		}
		return 0;
	}

	/** takes up to n of a blueprint or material; what is held afterwards */
	static int take(PlayerArchive pa, byte type, int id, int n) {
		if (n <= 0) {
			return type == ResourceHelper.TYPE_BLUEPRINT ? blueprints(pa, id) : materials(pa, id);
		}
		if (type == ResourceHelper.TYPE_BLUEPRINT) {
			BlueprintData b = pa.getBlueprintData(id);
			return b == null ? 0 : (b.number = Math.max(0, b.number - n));
		}
		MaterialData m = pa.getMaterialData(id);
		return m == null ? 0 : (m.number = Math.max(0, m.number - n));
	}

	/** the level's costs taken and its research started, the tower added at level 0 if new */
	static TowerData start(PlayerArchive pa, int towerId, tower_levelupBean next) {
		if (next.Currency == 1) {
			pa.playerData.cash -= next.Price;
		} else if (next.Currency == 2) {
			pa.playerData.crystal -= next.Price;
		}
		TowerData t = pa.getTowerData(towerId);
		if (t == null) {
			t = new TowerData();
			t.id = (short) towerId;
			pa.towerDataList.add(t);
		}
		t.building = true;
		t.startBuildTime = System.currentTimeMillis();
		return t;
	}

	static TowerBuildSC build(PlayerArchive pa, TowerBuildCS req) {
		TowerBuildSC rsp = new TowerBuildSC();
		rsp.result = refusal(pa, req.towerId);
		if (rsp.result != 0) {
			return rsp;
		}
		TowerData t = pa.getTowerData(req.towerId);
		tower_levelupBean next = Lc2DefHandler.getInstance().getTower_levelupBean(req.towerId, (t == null ? 0 : t.level) + 1);
		int money = next.Currency == 2 ? pa.playerData.crystal : pa.playerData.cash;
		if (next.Currency > 0 && money < next.Price) {
			rsp.result = TowerBuildSC.ERROR_NOMONEY;
		} else if (blueprints(pa, next.BlueprintID) < next.BlueprintidCoe) {
			rsp.result = TowerBuildSC.ERROR_NOBLUEPRINT;
		} else if (materials(pa, next.Material0ID) < next.Material0Coe || materials(pa, next.Material1ID) < next.Material1Coe) {
			rsp.result = TowerBuildSC.ERROR_NOMATERIAL;
		} else {
			rsp.result = 1;
			rsp.towerData = start(pa, req.towerId, next);
			rsp.moneyType = next.Currency;
			rsp.moneyValue = next.Currency == 2 ? pa.playerData.crystal : pa.playerData.cash;
			rsp.material.blueprintId = next.BlueprintID;
			rsp.material.blueprintNumber = take(pa, ResourceHelper.TYPE_BLUEPRINT, next.BlueprintID, next.BlueprintidCoe);
			rsp.material.material1Id = next.Material0ID;
			rsp.material.material1Number = take(pa, ResourceHelper.TYPE_MATERIAL, next.Material0ID, next.Material0Coe);
			rsp.material.material2Id = next.Material1ID;
			rsp.material.material2Number = take(pa, ResourceHelper.TYPE_MATERIAL, next.Material1ID, next.Material1Coe);
		}
		return rsp;
	}

	static TowerDealSC deal(PlayerArchive pa, TowerDealCS req) {
		TowerDealSC rsp = new TowerDealSC();
		rsp.result = refusal(pa, req.towerId);
		if (rsp.result != 0) {
			return rsp;
		}
		TowerData t = pa.getTowerData(req.towerId);
		tower_levelupBean next = Lc2DefHandler.getInstance().getTower_levelupBean(req.towerId, (t == null ? 0 : t.level) + 1);
		int crystals = shortfall(pa, next);
		if (pa.playerData.crystal < crystals + (next.Currency == 2 ? next.Price : 0) || (next.Currency == 1 && pa.playerData.cash < next.Price)) {
			rsp.result = TowerDealSC.ERROR_NOMONEY;
			return rsp;
		}
		pa.playerData.crystal -= crystals;
		take(pa, ResourceHelper.TYPE_BLUEPRINT, next.BlueprintID, next.BlueprintidCoe);
		take(pa, ResourceHelper.TYPE_MATERIAL, next.Material0ID, next.Material0Coe);
		take(pa, ResourceHelper.TYPE_MATERIAL, next.Material1ID, next.Material1Coe);
		rsp.result = 1;
		rsp.towerData = start(pa, req.towerId, next);
		rsp.playerArchive = pa;
		return rsp;
	}

	static TowerBuildCompleteSC complete(PlayerArchive pa, TowerBuildCompleteCS req) {
		TowerBuildCompleteSC rsp = new TowerBuildCompleteSC();
		TowerData t = pa.getTowerData(req.towerId);
		if (Lc2DefHandler.getInstance().getTowerDef(req.towerId) == null) {
			rsp.result = TowerBuildCompleteSC.ERROR_NOTOWERINFO;
		} else if (t == null) {
			rsp.result = TowerBuildCompleteSC.ERROR_NOTOWERDATA;
		} else if (t.level >= MAX_LEVEL) {
			rsp.result = TowerBuildCompleteSC.ERROR_MAXLEVEL;
		} else if (!t.building) {
			rsp.result = TowerBuildCompleteSC.ERROR_NOTBUILDING;
		} else {
			long total = researchTime(pa, Lc2DefHandler.getInstance().getTower_levelupBean(t.id, t.level + 1));
			long rest = t.startBuildTime + total - System.currentTimeMillis();
			if (rest > 0) {
				rsp.result = TowerBuildCompleteSC.ERROR_NOTCOMPLETE;
				// the client counts it from one research time back (TowerDataHandler.correctTime)
				rsp.restTime = total + rest;
			} else {
				finish(t);
				rsp.result = 1;
			}
		}
		rsp.towerData = t == null ? rsp.towerData : t;
		return rsp;
	}

	static void finish(TowerData t) {
		t.level++;
		t.building = false;
		t.startBuildTime = 0;
	}

	static TowerAccelerateSC accelerate(PlayerArchive pa, TowerAccelerateCS req) {
		TowerAccelerateSC rsp = new TowerAccelerateSC();
		TowerData t = pa.getTowerData(req.towerId);
		if (Lc2DefHandler.getInstance().getTowerDef(req.towerId) == null) {
			rsp.result = TowerAccelerateSC.ERROR_NOTOWERINFO;
		} else if (t == null) {
			rsp.result = TowerAccelerateSC.ERROR_NOTOWERDATA;
		} else if (!t.building) {
			rsp.result = TowerAccelerateSC.ERROR_NOTBUILDING;
		} else if (t.level >= MAX_LEVEL) {
			rsp.result = TowerAccelerateSC.ERROR_MAXLEVEL;
		} else if (Lc2DefHandler.getInstance().getTower_levelupBean(t.id, t.level + 1) == null) {
			rsp.result = TowerAccelerateSC.ERROR_NOLEVELCOST;
		} else {
			int price = acceleratePrice(pa, t, System.currentTimeMillis());
			if (pa.playerData.crystal < price) {
				rsp.result = TowerAccelerateSC.ERROR_NOMONEY;
			} else {
				pa.playerData.crystal -= price;
				finish(t);
				rsp.result = 1;
				rsp.moneyType = ResourceHelper.BASE_CRYSTAL;
				rsp.moneyValue = pa.playerData.crystal;
				rsp.towerData = t;
			}
		}
		return rsp;
	}

	/** the towers whose help was seen, a bit each by tower id */
	static TowerSeenSC seen(PlayerArchive pa, TowerSeenCS req) {
		TowerSeenSC rsp = new TowerSeenSC();
		rsp.towerId = req.towerId;
		if (Lc2DefHandler.getInstance().getTowerDef(req.towerId) == null) {
			rsp.result = TowerSeenSC.ERROR_NOTOWERINFO;
		} else {
			pa.towerSeen |= 1 << req.towerId;
			rsp.result = 1;
		}
		rsp.towerSeen = pa.towerSeen;
		return rsp;
	}

	/** the archive's record of a module, added at 0 if new */
	static ModuleData module(PlayerArchive pa, int id) {
		ModuleData m = pa.getModuleData(id);
		if (m == null) {
			m = new ModuleData();
			m.id = (short) id;
			pa.moduleDataList.add(m);
		}
		return m;
	}

	static ModuleBuySC buy(PlayerArchive pa, ModuleBuyCS req) {
		ModuleBuySC rsp = new ModuleBuySC();
		moduleBean bean = Lc2DefHandler.getInstance().getModuleBean(req.moduleId);
		if (bean == null) {
			rsp.result = ModuleBuySC.ERROR_NOMODULEINFO;
		} else if ((bean.currencyType == 2 ? pa.playerData.crystal : pa.playerData.cash) < bean.Price) {
			rsp.result = ModuleBuySC.ERROR_NOMONEY;
		} else {
			if (bean.currencyType == 2) {
				pa.playerData.crystal -= bean.Price;
			} else {
				pa.playerData.cash -= bean.Price;
			}
			rsp.result = 1;
			rsp.moneyType = bean.currencyType == 2 ? ResourceHelper.BASE_CRYSTAL : ResourceHelper.BASE_CASH;
			rsp.moneyValue = bean.currencyType == 2 ? pa.playerData.crystal : pa.playerData.cash;
			rsp.moduleData = module(pa, req.moduleId);
			rsp.moduleData.number++;
		}
		return rsp;
	}

	/** tech of the tower's modules but the one in slot skip */
	static int tech(TowerData t, int skip) {
		int sum = 0;
		for (int i = 0; i < t.modules.length; i++) {
			moduleBean b = i == skip ? null : Lc2DefHandler.getInstance().getModuleBean(t.modules[i]);
			sum += b == null ? 0 : b.tech;
		}
		return sum;
	}

	static ModuleInstallSC install(PlayerArchive pa, ModuleInstallCS req) {
		ModuleInstallSC rsp = new ModuleInstallSC();
		TowerData t = pa.getTowerData(req.towerId);
		moduleBean bean = Lc2DefHandler.getInstance().getModuleBean(req.moduleId);
		ModuleData m = pa.getModuleData(req.moduleId);
		if (Lc2DefHandler.getInstance().getTowerDef(req.towerId) == null) {
			rsp.result = ModuleInstallSC.ERROR_NOTOWERINFO;
		} else if (t == null || t.level < 1) {
			rsp.result = ModuleInstallSC.ERROR_NOTOWERDATA;
		} else if (req.type < 0 || req.type >= t.modules.length) {
			rsp.result = ModuleInstallSC.ERROR_TYPEINVALID;
		} else if (bean == null) {
			rsp.result = ModuleInstallSC.ERROR_NOMODULEINFO;
		} else if (m == null || m.number < 1) {
			rsp.result = ModuleInstallSC.ERROR_NOMODULEDATA;
		} else if (bean.type != req.type) {
			rsp.result = ModuleInstallSC.ERROR_TYPEMISMATCH;
		} else if (tech(t, req.type) + bean.tech > Lc2DefHandler.getInstance().getTower_levelupBean(t.id, t.level).BassTech) {
			rsp.result = ModuleInstallSC.ERROR_NOLOAD;
		} else {
			if (t.modules[req.type] > 0) {
				rsp.oldModuleData = module(pa, t.modules[req.type]);
				rsp.oldModuleData.number++;
			}
			m.number--;
			t.modules[req.type] = req.moduleId;
			rsp.result = 1;
			rsp.towerData = t;
			rsp.moduleData = m;
		}
		return rsp;
	}

	static ModuleUninstallSC uninstall(PlayerArchive pa, ModuleUninstallCS req) {
		ModuleUninstallSC rsp = new ModuleUninstallSC();
		TowerData t = pa.getTowerData(req.towerId);
		if (t == null) {
			rsp.result = ModuleUninstallSC.ERROR_NOTOWERDATA;
		} else if (req.type < 0 || req.type >= t.modules.length) {
			rsp.result = ModuleUninstallSC.ERROR_TYPEINVALID;
		} else if (t.modules[req.type] <= 0) {
			rsp.result = ModuleUninstallSC.ERROR_NOMODULE;
		} else {
			rsp.moduleData = module(pa, t.modules[req.type]);
			rsp.moduleData.number++;
			t.modules[req.type] = -1;
			rsp.result = 1;
			rsp.towerData = t;
		}
		return rsp;
	}

	static ModuleUninstallAllSC uninstallAll(PlayerArchive pa, ModuleUninstallAllCS req) {
		ModuleUninstallAllSC rsp = new ModuleUninstallAllSC();
		TowerData t = pa.getTowerData(req.towerId);
		if (t == null) {
			rsp.result = ModuleUninstallAllSC.ERROR_NOTOWERDATA;
			return rsp;
		}
		for (int i = 0; i < t.modules.length; i++) {
			if (t.modules[i] > 0) {
				ModuleData m = module(pa, t.modules[i]);
				m.number++;
				rsp.moduleDataList.add(m);
				t.modules[i] = -1;
			}
		}
		rsp.result = rsp.moduleDataList.isEmpty() ? ModuleUninstallAllSC.ERROR_NOMODULE : 1;
		rsp.towerData = t;
		return rsp;
	}
}
