/*
 * Answers lookups over static definition tables, such as TowerDef.datas and LevelGQ.datas, which
 * must already be loaded. Most lookups scan a table in order and return the first row whose key
 * fields match, or null when none does. A few methods combine tables: getTowerLevelNeed copies a
 * tower level-up row into a LevelNeed, isEnoughMaterial checks that LevelNeed against the player's
 * blueprint and material counts from BeanInstance, and getBurstData turns a drop group's range of
 * drop IDs into BurstData. getEmpire_Dan and getServerInfoBean fall back to some row or a built
 * bean instead of null.
 */
package com.brivavan.littlecommander2.def;

import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Achieve.AchieveBean;
import com.brivavan.littlecommander2.def.Commander.CommanderBean;
import com.brivavan.littlecommander2.def.Enemys.EnemysBean;
import com.brivavan.littlecommander2.def.LevelGQ.levelgqBean;
import com.brivavan.littlecommander2.def.LevelTT.LevelTTBean;
import com.brivavan.littlecommander2.def.LevelZB.LevelZBBean;
import com.brivavan.littlecommander2.def.Missions.missionsBean;
import com.brivavan.littlecommander2.def.Module.moduleBean;
import com.brivavan.littlecommander2.def.RankTitle.RankTitleBean;
import com.brivavan.littlecommander2.def.ServerInfo.ServerInfoBean;
import com.brivavan.littlecommander2.def.TowerDef.TowerBean;
import com.brivavan.littlecommander2.def.Tower_Levelup.tower_levelupBean;
import com.brivavan.littlecommander2.def.TypeIdItems.typeiditemsBean;
import com.brivavan.littlecommander2.def.activity.activityBean;
import com.brivavan.littlecommander2.def.activity_first.activity_firstBean;
import com.brivavan.littlecommander2.def.activity_gamble.activity_gambleBean;
import com.brivavan.littlecommander2.def.activity_mall.activity_mallBean;
import com.brivavan.littlecommander2.def.activity_seven.activity_sevenBean;
import com.brivavan.littlecommander2.def.arms_dealers.arms_dealersBean;
import com.brivavan.littlecommander2.def.award.awardBean;
import com.brivavan.littlecommander2.def.collect.collectBean;
import com.brivavan.littlecommander2.def.drop.dropBean;
import com.brivavan.littlecommander2.def.drop_group.drop_groupBean;
import com.brivavan.littlecommander2.def.empire_dan.empire_danBean;
import com.brivavan.littlecommander2.def.gq_blueprint_index.gq_blueprint_indexBean;
import com.brivavan.littlecommander2.def.quest.questBean;
import com.brivavan.littlecommander2.def.questdeily.questdeilyBean;
import com.brivavan.littlecommander2.def.recharge.rechargeBean;
import com.brivavan.littlecommander2.def.reinforce.reinforceBean;
import com.brivavan.littlecommander2.def.reward.rewardBean;
import com.brivavan.littlecommander2.def.signin.signinBean;
import com.brivavan.littlecommander2.def.vip.vipBean;
import com.brivavan.littlecommander2.enemy.BurstData;

import java.util.ArrayList;

public class Lc2DefHandler {
	/**
	 * Public and assignable, so other code can replace or clear it; getInstance builds a new
	 * handler whenever it finds null here.
	 */
	public static Lc2DefHandler instance = null;
	
	public static Lc2DefHandler getInstance() {
		if(null == instance) {
			instance = new Lc2DefHandler();
		}
		return instance;
	}
	
	/**
	 * If several rows share an id, the earliest one in datas wins; the same first-match rule holds
	 * for every lookup below.
	 */
	public TowerBean getTowerDef(int id) {
		for(TowerBean bean: TowerDef.datas) {
			if(bean.id == id)
				return bean;
		}
		return null;
	}
	
	public levelgqBean getLevelGqBean(int id) {
		for(levelgqBean bean: LevelGQ.datas) {
			if(bean.ID == id) {
				return bean;
			}
		}
		return null;
	}
	
	public LevelZBBean getLevelZbBean(int id) {
		for(LevelZBBean bean : LevelZB.datas) {
			if(bean.ID == id) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * Keyed on Country rather than ID, so when several rows share a country only the earliest one
	 * is returned.
	 */
	public LevelZBBean getLevelZbBeanCountry( int country) {
		for(LevelZBBean bean : LevelZB.datas) {
			if(bean.Country == country) {
				return bean;
			}
		}
		return null;
	}
	
	public LevelTTBean getLevelTTBean(int id) {
		for(LevelTTBean bean : LevelTT.datas) {
			if(bean.ID == id) {
				return bean;
			}
		}
		return null;
	}
	
	public CommanderBean getCommanderBean(int id) {
		for(CommanderBean bean : Commander.datas) {
			if(bean.Id == id) {
				return bean;
			}
		}
		return null;
	}
	
	public EnemysBean getEnemysBean(int id) {
		for(EnemysBean bean : Enemys.datas) {
			if(bean.ID == id) {
				return bean;
			}
		}
		return null;
	}
	
	public moduleBean getModuleBean(int moduleId) {
		for(moduleBean bean : Module.datas) {
			if(bean.id == moduleId) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * A row matches only when both the tower ID and the Level agree, so each tower has one row per
	 * level.
	 */
	public tower_levelupBean getTower_levelupBean(int id, int level) {
		for(tower_levelupBean bean : Tower_Levelup.datas) {
			if(bean.ID == id && bean.Level == level) {
				return bean;
			}
		}
		return null;
	}
	
	public typeiditemsBean getTypeItemBean(int type,int id) {
		for(typeiditemsBean bean : TypeIdItems.datas) {
			if(bean.type == type && bean.id == id) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * Below the first row's lowScore, the first row is returned; otherwise the first row whose
	 * inclusive range lowScore..upperScore holds the score; if none holds it, the last row. With
	 * rows 0..99 and 100..199: -5 gives row 0, 150 gives row 1, and 500 gives row 1 as the last
	 * row. An empty table throws ArrayIndexOutOfBoundsException at datas[0].
	 */
	public empire_danBean getEmpire_Dan(int score) {
		if(score >= empire_dan.datas[0].lowScore) {
			for(int i=0; i<empire_dan.datas.length; i++) {
				empire_danBean temp = empire_dan.datas[i];
				if(score >= temp.lowScore && score <= temp.upperScore) {
					return temp;
				}
			}
			return empire_dan.datas[empire_dan.datas.length - 1];
		} else {
			return empire_dan.datas[0];
		}
	}
	
	/**
	 * Matches on emLv rather than on score, and returns null when no row has that level.
	 */
	public empire_danBean getEmpire_DanLv(int lv) {
		for(int i=0; i<empire_dan.datas.length; i++) {
			empire_danBean temp = empire_dan.datas[i];
			if(temp.emLv == lv)
				return temp;
		}
		return null;
	}
	
	/**
	 * Inner, non-static class, so it can only be created through a Lc2DefHandler instance; holds
	 * the full cost of one tower level-up.
	 */
	public class LevelNeed {
		public int money;
		public int bluePrintId;
		public int bluePrintNum;
		public int mater0Id;
		public int mater0Coe;
		public int mater1Id;
		public int mater1Coe;
		public int needTime;
	}
	
	/**
	 * The id and level pair must exist in Tower_Levelup, because a missing row leaves levelBean
	 * null and the first field read throws NullPointerException.
	 */
	public LevelNeed getTowerLevelNeed(int id, int level) {
		LevelNeed levelNeed = new LevelNeed();
		
		tower_levelupBean levelBean = getTower_levelupBean(id,level);
		levelNeed.money = levelBean.Price;
		levelNeed.needTime = levelBean.time;
		levelNeed.bluePrintId = levelBean.BlueprintID;
		// BlueprintidCoe is the number of blueprints needed, not an ID.
		levelNeed.bluePrintNum = levelBean.BlueprintidCoe;
		levelNeed.mater0Id = levelBean.Material0ID;
		levelNeed.mater0Coe = levelBean.Material0Coe;
		levelNeed.mater1Id = levelBean.Material1ID;
		levelNeed.mater1Coe = levelBean.Material1Coe;
		return levelNeed;
	}
	
	public questBean getQuestBean(int type,int id) {
		for(questBean bean : quest.datas) {
			if(bean.Type == type && bean.Index == id)
				return bean;
		}
		return null;
	}
	
	public questdeilyBean getQuestDailyBean(int type,int id) {
		for(questdeilyBean bean : questdeily.datas) {
			if(bean.Type == type && bean.Index == id)
				return bean;
		}
		return null;
	}
	
	/**
	 * Runs the same two checks for the blueprint, material 0 and material 1. A missing entry fails
	 * only when its required count is above zero, and a held entry fails when its number is below
	 * that count. For example, needing 3 blueprints while holding 2 gives false, and needing 0
	 * with none held passes. need must not be null.
	 */
	public boolean isEnoughMaterial(LevelNeed need) {
		BlueprintData blueData = BeanInstance.getInstance().getBluePrint(need.bluePrintId);
		if(null == blueData && need.bluePrintNum > 0) {
			return false;
		}
		if(null != blueData && blueData.number < need.bluePrintNum) {
			return false;
		}
		
		MaterialData matData0 = BeanInstance.getInstance().getMaterialData(need.mater0Id);
		if(null == matData0 && need.mater0Coe > 0) {
			return false;
		}
		
		if(null != matData0 && matData0.number < need.mater0Coe) {
			return false;
		}
		
		MaterialData matData1 = BeanInstance.getInstance().getMaterialData(need.mater1Id);
		if(null == matData1 && need.mater1Coe > 0) {
			return false;
		}
		
		if(null != matData1 && matData1.number < need.mater1Coe) {
			return false;
		}
		return true;
	}

	public RankTitleBean getRankTitleBean(int rank) {
		for(RankTitleBean bean : RankTitle.datas) {
			if(bean.RankLv == rank)
				return bean;
		}
		return null;
	}
	/**
	 * Keyed on the medal field, not on ID.
	 */
	public AchieveBean getAchieveBeanInMedalID(int medalID){
		for(int i=0; i<Achieve.datas.length;i++){
			AchieveBean temp = Achieve.datas[i];
				if(temp.medal == medalID){
					return temp;
				}
		}
		return null;
	}
	public AchieveBean getAchieveBeanInID(int ID){
		for(int i=0; i<Achieve.datas.length;i++){
			AchieveBean temp = Achieve.datas[i];
			if(temp.ID == ID){
				return temp;
			}
		}
		return null;
	}
	
	public activity_mallBean getActivity_mallBean(int id) {
		for(int i=0; i<activity_mall.datas.length; i++) {
			activity_mallBean temp = activity_mall.datas[i];
			if(temp.ID == id)
				return temp;
		}
		return null;
	}
	
	/**
	 * Keyed on missionLevel.
	 */
	public missionsBean getMissionBean(int mission) {
		for(missionsBean bean : Missions.datas) {
			if(bean.missionLevel == mission)
				return bean;
		}
		return null;
	}
	public rewardBean getReward(int missionId){
		for(rewardBean bean : reward.datas){
			if(bean.MissionLevel == missionId){
				return bean;
			}
		}
		return null;
	}
	
	public gq_blueprint_indexBean getGq_BluePrint_Index(int bluePrintID){
		for(gq_blueprint_indexBean bean : gq_blueprint_index.datas){
			if(bean.blueprintID == bluePrintID){
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * True when the mission is any of miss1, miss2 or miss3 in any row.
	 */
	public boolean isGq_DropBluePrint(int mission){
		for(gq_blueprint_indexBean bean : gq_blueprint_index.datas){
			if(bean.miss1 == mission || bean.miss2 == mission || bean.miss3 == mission){
				return true;
			}
		}
		return false;
	}
	
	public awardBean getAwardBean(int mission){
		for(awardBean bean : award.datas){
			if(bean.MissionLevel == mission){
				return bean;
			}
		}
		return null;
	}
	
	public vipBean getvipBean(int lv){
		for(vipBean bean : vip.datas){
			if(bean.Level == lv){
				return bean;
			}
		}
		return null;
	}
	
	public dropBean getDropBean(int dropID){
		for(dropBean bean : drop.datas){
			if(bean.DropID == dropID){
				return bean;
			}
		}
		return null;
	}
	public drop_groupBean getDropGroupBean(int ID){
		for(drop_groupBean bean : drop_group.datas){
			if(bean.ID == ID){
				return bean;
			}
		}
		return null;
	}
	public signinBean getsigninBean(int month,int day){
		for(signinBean bean : signin.datas){
			if(bean.Month == month && bean.Day == day){
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * Collects every row for the month in table order, and returns an empty list, never null, when
	 * none match.
	 */
	public ArrayList<signinBean> getsigninArrayBean(int month){
		ArrayList<signinBean> returnArray = new ArrayList<signinBean>();
		for(signinBean bean : signin.datas){
			if(bean.Month == month){
				returnArray.add(bean);
			}
		}
		return returnArray;
	}
	
	public arms_dealersBean getarms_dealersBean(int ID){
		for(arms_dealersBean bean : arms_dealers.datas){
			if(bean.ID == ID){
				return bean;
			}
		}
		return null;
	}
	
	public rechargeBean getRechargeBean(int id){
		for(rechargeBean bean : recharge.datas){
			if(bean.ID == id){
				return bean;
			}
		}
		return null;
	}
	public activity_sevenBean getActivity_sevenBean(int id){
		for(activity_sevenBean bean : activity_seven.datas){
			if(bean.ID == id){
				return bean;
			}
		}
		return null;
	}
	
	public activityBean getActivity(int id){
		for(activityBean bean : activity.datas){
			if(bean.ActivityId == id){
				return bean;
			}
		}
		return null;
	}
	public activity_gambleBean getActivity_GambleBean(int id){
		for(activity_gambleBean bean : activity_gamble.datas){
			if(bean.ID == id){
				return bean;
			}
		}
		return null;
	}
	public activity_firstBean getActivity_firstBean(int id){
		for(activity_firstBean bean : activity_first.datas){
			if(bean.ID == id){
				return bean;
			}
		}
		return null;
	}
	public collectBean getcollectBean(int id){
		for(collectBean bean : collect.datas){
			if(bean.ID == id){
				return bean;
			}
		}
		return null;
	}
	/**
	 * The drop group's LowerDrop..UpperDrop range, counted inclusively, gives the drop IDs and the
	 * array length. Only the first four slots are filled, so any slots past four stay null. For
	 * example, Lower 10 and Upper 15 give a length of 6, parse drops 10 to 13, and leave slots 4
	 * and 5 null. Both the group and each drop ID read must exist, or a NullPointerException
	 * follows. Upper equal to Lower-1 gives an empty array, and anything lower throws
	 * NegativeArraySizeException.
	 */
	public BurstData[] getBurstData(int Reward){
		drop_groupBean groupBean = Lc2DefHandler.getInstance().getDropGroupBean(Reward);
		int low = groupBean.LowerDrop;
		int upper = groupBean.UpperDrop;
		int cha=(upper - low) + 1;
		BurstData[] burstData = new BurstData[cha];
		// The i<4 cap limits the parsed drops to four, whatever the range size.
		for(int i=0;i<cha && i<4 ; i++){
			int index = low+i;
			dropBean dropBean1 = Lc2DefHandler.getInstance().getDropBean(index);
			burstData[i]=BurstData.parseBursh(dropBean1.ItemID);
		}
		return burstData;
	}
	public reinforceBean getreinforce(int type,int id){
		for(int i = 0 ; i <reinforce.datas.length;i++){
			if(reinforce.datas[i].Type == type &&
					reinforce.datas[i].Id == id){
				return reinforce.datas[i];
			}
		}
		return null;
	}
	
	/**
	 * When no row matches, a new bean is built and not added to datas: id 7 gives en "serve 7", tw
	 * "tw 7" and zh "zh 7". Each miss builds a fresh object.
	 */
	public ServerInfoBean getServerInfoBean(int id) {
		for(int i=0; i<ServerInfo.datas.length; i++) {
			ServerInfoBean temp = ServerInfo.datas[i];
			if(temp.id == id) {
				return temp;
			}
		}
		ServerInfoBean temp = new ServerInfoBean();
		temp.id = id;
		temp.en = "serve " + id;
		temp.tw = "tw " + id;
		temp.zh = "zh " + id;
		return temp;
	}
}
