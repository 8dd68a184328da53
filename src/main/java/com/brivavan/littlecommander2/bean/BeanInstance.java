/*
 * A lazy singleton offers lookup and merge helpers over the player's saved collections in
 * LC2Client.gameData: blueprints, materials, modules, commanders, towers, achievements, medals and
 * missions. The "updata" methods overwrite a matched entry's fields by id. The "add" methods sum
 * counts instead. Both append the given object when no id matches. Mode-aware getters read the
 * campaign data when mapType is 16, and otherwise use LSDefenseMapManager.instance.gameType to
 * pick the ladder rival's data or the world empire's data. Tower changes are mirrored into
 * TowerDataHandler.array_towerHandleData.
 */
package com.brivavan.littlecommander2.bean;

import com.brivavan.lc2.archive.AchieveData;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.MedalData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.map.Player_Ladder;
import com.brivavan.littlecommander2.map.Player_World;

import java.util.ArrayList;
import java.util.Iterator;

public class BeanInstance {
	public static boolean showUnlock = false;
	/**
	 * Holds a level-1 default TowerData for each TowerDef entry. getTowerConfig falls back to it
	 * when no mode-specific tower is found.
	 */
	private static ArrayList<TowerData> localTowerList = new ArrayList<TowerData>();
	/** 天梯模式 */
	public Player_Ladder ladderPlayer = new Player_Ladder();
	/** 世界征服 */
	public Player_World worldPlayer = new Player_World();
	private static BeanInstance instance = null;

	/**
	 * initLocalData runs only on the first call, so localTowerList gets exactly one entry per
	 * tower definition.
	 */
	public static BeanInstance getInstance() {
		if (instance == null) {
			instance = new BeanInstance();
			initLocalData();
		}
		return instance;
	}

	private static void initLocalData() {
		for(TowerDef.TowerBean tb : TowerDef.datas){
			TowerData td = new TowerData();
			// The id is narrowed to short, so a definition id above 32767 would wrap and never
			// match a lookup.
			td.id = (short) tb.id;
			td.level = 1;
			localTowerList.add(td);
		}
	}

	public Player_Ladder getLadderPlayer() {
		return ladderPlayer;
	}

	public Player_World getWorldPlayer() {
		return worldPlayer;
	}

	// 从userData的蓝图列表
	public BlueprintData getBluePrint(int bluePrintID) {
		// 蓝图
		Iterator<BlueprintData> iter = LC2Client.gameData.getAllBlueprintData().iterator();
		BlueprintData bd;
		while (iter.hasNext()) {
			bd = iter.next();
			if (bd.id == bluePrintID) {
				return bd;
			}
		}
		return null;
	}

	/**
	 * This sets the count while addBluePrint sums it: with 5 stored and 3 incoming, this leaves 3
	 * and the add leaves 8. When nothing matches, the caller's own object becomes the stored
	 * entry.
	 */
	public void updataBluePrint(BlueprintData data) {
		int size = LC2Client.gameData.getAllBlueprintData().size();
		for (int i = 0; i < size; i++) {
			BlueprintData bd = LC2Client.gameData.getAllBlueprintData().get(i);
			if (bd.id == data.id) {
				bd.number = data.number;
				return;
			}
		}
		LC2Client.gameData.getAllBlueprintData().add(data);
	}

	public void addBluePrint(BlueprintData data) {
		int size = LC2Client.gameData.getAllBlueprintData().size();
		for (int i = 0; i < size; i++) {
			BlueprintData bd = LC2Client.gameData.getAllBlueprintData().get(i);
			if (bd.id == data.id) {
				bd.number += data.number;
				return;
			}
		}
		LC2Client.gameData.getAllBlueprintData().add(data);
	}

	// 更改成就
	public void updataAchieve(AchieveData data) {
		int size = LC2Client.gameData.getAllAchieveData().size();
		for (int i = 0; i < size; i++) {
			AchieveData ad = LC2Client.gameData.getAllAchieveData().get(i);
			if (ad.id == data.id) {
				ad.status = data.status;
				ad.value = data.value;
				return;
			}
		}
		LC2Client.gameData.getAllAchieveData().add(data);
	}

	/**
	 * Only the time field is copied onto an existing medal.
	 */
	public void updataMedals(MedalData data) {
		int size = LC2Client.gameData.getAllMedalData().size();
		for (int i = 0; i < size; i++) {
			MedalData ad = LC2Client.gameData.getAllMedalData().get(i);
			if (ad.id == data.id) {
				ad.time = data.time;
				return;
			}
		}
		LC2Client.gameData.getAllMedalData().add(data);
	}

	// 从userData的材料列表
	public MaterialData getMaterialData(int materialId) {
		// 材料
		Iterator<MaterialData> iter = LC2Client.gameData.getAllMaterialData().iterator();
		MaterialData md;
		while (iter.hasNext()) {
			md = iter.next();
			if (md.id == materialId) {
				return md;
			}
		}
		return null;
	}

	public void updataMaterialData(MaterialData data) {
		int size  = LC2Client.gameData.getAllMaterialData().size();
		for (int i = 0; i < size; i++) {
			MaterialData md = LC2Client.gameData.getAllMaterialData().get(i);
			if (md.id == data.id) {
				md.number = data.number;
				return;
			}
		}
		LC2Client.gameData.getAllMaterialData().add(data);
	}

	public void addMaterialData(MaterialData data) {
		int size =  LC2Client.gameData.getAllMaterialData().size();
		for (int i = 0; i < size; i++) {
			MaterialData md = LC2Client.gameData.getAllMaterialData().get(i);
			if (md.id == data.id) {
				md.number += data.number;
				return;
			}
		}
		LC2Client.gameData.getAllMaterialData().add(data);
	}

	// mapType 16 为战役，gameType 1 为天梯，2 为世界征服
	public CommanderData getCommanderData(byte mapType, int id) {
		if (mapType == 16) {
			Iterator<CommanderData> iter = LC2Client.gameData.getAllCommanderData().iterator();
			while (iter.hasNext()) {
				CommanderData data = iter.next();
				if (data.id == id) {
					return data;
				}
			}
		} else if (LSDefenseMapManager.instance.gameType == 1) {
			Iterator<CommanderData> iter = getLadderPlayer().rivalDetail.commanderList.iterator();
			while (iter.hasNext()) {
				CommanderData data = iter.next();
				if (data.id == id) {
					return data;
				}
			}
		} else if (LSDefenseMapManager.instance.gameType == 2) {
			Iterator<CommanderData> iter = getWorldPlayer().empireData.commanderList.iterator();
			while (iter.hasNext()) {
				CommanderData data = iter.next();
				if (data.id == id) {
					return data;
				}
			}
		}
		return null;
	}

	/**
	 * Only level is copied onto an existing commander.
	 */
	public void updataCommanderData(CommanderData data) {
		for (CommanderData bd : LC2Client.gameData.getAllCommanderData()) {
			if (bd.id == data.id) {
				bd.level = data.level;
				return;
			}
		}
		LC2Client.gameData.getAllCommanderData().add(data);
	}

	public ModuleData getModulesData(int id) {
		int size = LC2Client.gameData.getAllModuleData().size();
		for (int i = 0; i < size; i++) {
			ModuleData md = LC2Client.gameData.getAllModuleData().get(i);
			if (md.id == id) {
				return md;
			}
		}
		return null;
	}

	/**
	 * Unmatched modules are appended only when their id is positive; an id of zero or below is
	 * dropped.
	 */
	public void updataModulesData(ModuleData data) {
		int size = LC2Client.gameData.getAllModuleData().size();
		for (int i = 0; i < size; i++) {
			ModuleData md = LC2Client.gameData.getAllModuleData().get(i);
			if (md.id == data.id) {
				md.number = data.number;
				return;
			}
		}
		if (data.id > 0)
			LC2Client.gameData.getAllModuleData().add(data);
	}

	public void addModulesData(ModuleData data) {
		int size = LC2Client.gameData.getAllModuleData().size();
		for (int i = 0; i < size; i++) {
			ModuleData md = LC2Client.gameData.getAllModuleData().get(i);
			if (md.id == data.id) {
				md.number += data.number;
				return;
			}
		}
		if (data.id > 0)
			LC2Client.gameData.getAllModuleData().add(data);
	}

	public TowerData getClientTowerData(int id) {
		@SuppressWarnings("unused")
		int size = LC2Client.gameData.getAllTowerData().size();
		for (TowerData td : LC2Client.gameData.getAllTowerData()) {
			if (td.id == id) {
				return td;
			}
		}
		return null;
	}
	
	public TowerData getLocalTowerData(int id){
		@SuppressWarnings("unused")
		int size = localTowerList.size();
		for (TowerData td : localTowerList) {
			if (td.id == id) {
				return td;
			}
		}
		return null;
	}

	/**
	 * The matched stored object is replaced, not edited: it is removed and the new one appended,
	 * so that tower moves to the end of the list. Breaking right after the removal keeps the
	 * iterator from advancing over the changed list. The handler's modules array must be at least
	 * as long as data.modules.
	 */
	public void updataTowerData(TowerData data) {
		boolean isFind = false;
		Iterator<TowerData> ite = LC2Client.gameData.getAllTowerData().iterator();
		while (ite.hasNext()) {
			TowerData td = ite.next();
			if (td.id == data.id) {
				LC2Client.gameData.getAllTowerData().remove(td);
				LC2Client.gameData.getAllTowerData().add(data);
				isFind = true;
				Iterator<TowerDataHandler> iteHandle = TowerDataHandler.array_towerHandleData.iterator();
				while(iteHandle.hasNext()){
					TowerDataHandler tdHandle = iteHandle.next();
					if(tdHandle.data.id == data.id){
						tdHandle.data.building = data.building;
						tdHandle.data.level = data.level;
						for (int i = 0; i < data.modules.length; i++) {
							tdHandle.data.modules[i] = data.modules[i];
						}
						tdHandle.data.startBuildTime = data.startBuildTime;
						break;
					}
				}
				break;
			}
		}

		// 如果无法找到，则直接添加
		if (!isFind) {
			LC2Client.gameData.getAllTowerData().add(data);
			TowerDataHandler.array_towerHandleData.add(new TowerDataHandler(data));
		}
	}
	
	public TowerDataHandler getTowerHandleData(int id){
		for(int i = 0 ;i < TowerDataHandler.array_towerHandleData.size() ;i ++){
			if(TowerDataHandler.array_towerHandleData.get(i).data.id == id){
				return TowerDataHandler.array_towerHandleData.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Rebuilds every handler from the stored towers, dropping earlier handler objects, so
	 * references held elsewhere go stale.
	 */
	public void updataTowerHandleData(){
		TowerDataHandler.array_towerHandleData.clear();
		for(TowerData td : LC2Client.gameData.getAllTowerData()){
			TowerDataHandler.array_towerHandleData.add(new TowerDataHandler(td));
		}
	}

	/** 根据玩家的经验值获取当前爵位等级 */
	public int getRankLevel() {
		int index = 0, ljExp = 0;
		try {
			for (int i = 0; i < RankTitle.datas.length; i++) {
				ljExp += RankTitle.datas[i].Score;
				if (LC2Client.userData.exp < ljExp) {
					break;
				} else {
					index = i;
				}
			}
		} catch (Exception e) {
			index = 0;
			e.printStackTrace();
		}
		return index;
	}

	/** 根据玩家的经验值获取超出已达到爵位累计经验的部分，达到最高爵位时为0 */
	public int getRankNeedExpLevel() {
		int index = 0, ljExp = 0;
		try {
			for (int i = 0; i < RankTitle.datas.length; i++) {
				ljExp += RankTitle.datas[i].Score;
				if (LC2Client.userData.exp < ljExp) {
					return index;
				}
				index = LC2Client.userData.exp - ljExp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Every branch that finds no match falls through to the local level-1 default. The result is
	 * null only if the id is also absent from TowerDef.
	 */
	public TowerData getTowerConfig(byte mapType, int id) {
		if(mapType==16){
			TowerData tr = getClientTowerData(id);
			if (tr != null)
				return tr;
		}else if (LSDefenseMapManager.instance.gameType == 1) {
			ArrayList<TowerData> towerList = getLadderPlayer().rivalDetail.towerList;
			for (int i = 0; i < towerList.size(); i++) {
				TowerData a = towerList.get(i);
				if (a.id == id) {
					return a;
				}
			}
		} else if (LSDefenseMapManager.instance.gameType == 2) {
			ArrayList<TowerData> towerList = getWorldPlayer().empireData.towerList;
			for (int i = 0; i < towerList.size(); i++) {
				TowerData a = towerList.get(i);
				if (a.id == id) {
					return a;
				}
			}
		}
		TowerData tr = getLocalTowerData(id);
		return tr;
	}

	/**
	 * The id is used directly as an index into the chosen tacticLevel array with no range check.
	 * An unhandled gameType returns 0.
	 */
	public int getCommanderUsedStars(byte mapType, int id) {
		if (mapType == 16) {
			return LC2Client.gameData.tacticLevel[id];
		} else if (LSDefenseMapManager.instance.gameType == 1) {
			return getLadderPlayer().rivalDetail.tacticLevel[id];
		} else if (LSDefenseMapManager.instance.gameType == 2) {
			return getWorldPlayer().empireData.tacticLevel[id];
		}
		return 0;
	}
	
	public MedalData getMedals(int id) {
		ArrayList<MedalData> a = LC2Client.gameData.medalDataList;
		Iterator<MedalData> ite = a.iterator();
		while (ite.hasNext()) {
			MedalData medal = ite.next();
			if (medal.id == id) {
				return medal;
			}
		}
		return null;
	}
	
	public MissionData getMissionData(int mission){
		ArrayList<MissionData> missionDataList = LC2Client.gameData.missionDataList;
		for(int i = 0 ; i < missionDataList.size() ;i ++){
			if(missionDataList.get(i).id == mission){
				return missionDataList.get(i);
			}
		}
		return null;
	}
	
	/**
	 * True when the mission exists and its medals slot at medalID is positive. medalID must be
	 * within that array's bounds.
	 */
	public boolean getMissionMedalsData(int mission , int medalID){
		ArrayList<MissionData> missionDataList = LC2Client.gameData.missionDataList;
		for(int i = 0 ; i < missionDataList.size() ;i ++){
			if(missionDataList.get(i).id == mission && missionDataList.get(i).medals[medalID]>0){
				return true;
			}
		}
		return false;
	}

	// 资源类型：5 蓝图，4 材料，6 模块
	public void updataResourceBean(ResourceBean resBean) {
		if(resBean.type==5){
			BlueprintData bd = new BlueprintData();
	    	bd.id = resBean.id;
	    	bd.number = resBean.number;
	    	updataBluePrint(bd);
	    }else if(resBean.type==4){
	    	MaterialData md = new MaterialData();
	    	md.id = resBean.id;
	    	md.number = resBean.number;
	    	updataMaterialData(md);
	    }else if(resBean.type==6){
	    	ModuleData md = new ModuleData();
	    	md.id = resBean.id;
	    	md.number = resBean.number;
	    	updataModulesData(md);
	    }
	}
	
	public void addResourceBean(ResourceBean resBean) {
		if(resBean.type==5){
			BlueprintData bd = new BlueprintData();
	    	bd.id = resBean.id;
	    	bd.number = resBean.number;
	    	addBluePrint(bd);
	    }else if(resBean.type==4){
	    	MaterialData md = new MaterialData();
	    	md.id = resBean.id;
	    	md.number = resBean.number;
	    	addMaterialData(md);
	    }else if(resBean.type==6){
	    	ModuleData md = new ModuleData();
	    	md.id = resBean.id;
	    	md.number = resBean.number;
	    	addModulesData(md);
	    }
	}
	
	/**
	 * Beans are added in list order, so repeated ids accumulate their counts.
	 */
	public void addResourceArrayBean(ArrayList<ResourceBean> losted) {
		for(int i = 0; i < losted.size(); i++){
			ResourceBean bean = losted.get(i);
			addResourceBean(bean);
		}
	}
}
