/*
 * Holds one player's whole saved state: a nested PlayerData profile, timers and counters,
 * fixed-size tactic and slot arrays, lists of owned and progress records, a shop, a ladder lineup
 * and settings. Most getters either read a field directly or delegate to playerData. The lookups
 * by key scan their list in order and return the first match or null. serialize and deserialize
 * turn the archive into a byte array and back through the inherited write and read, each holding
 * the archive's own lock.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

// 玩家档案
public class PlayerArchive extends SerializableBean {
	/** 指挥官配置槽 **/
	public static final int COMMANDERCONFIGSIZE = 5;
	/** 战术类型起始值 **/
	public static final int TACITCTYPEBEGIN = 1;
	/** 战术类型结束值 **/
	public static final int TACITCTYPEEND = 9;
	/** 炮塔配置槽 **/
	public static final int TOWERCONFIGSIZE = 6;
	// 角色数据
	@FieldNote(info = "角色数据")
	public PlayerData playerData = new PlayerData();
	// 每日时间
	@FieldNote(info = "每日时间")
	public long dailyTime = 0;
	// 阵营时间
	@FieldNote(info = "阵营时间")
	public long factionTime = 0;
	// 捐赠时间
	@FieldNote(info = "捐赠时间")
	public long favorTime = 0;
	// 捐赠次数
	@FieldNote(info = "捐赠次数")
	public int favorAnswers = 0;
	// 体力
	@FieldNote(info = "体力")
	public short energy = 0;
	// 体力时间
	@FieldNote(info = "体力时间")
	public long energyTime = 0;
	// 体力购买次数
	@FieldNote(info = "体力购买次数")
	public byte energyBuys = 0;
	// 战术点数
	@FieldNote(info = "战术点数")
	public byte tacticPoint = 0;
	// 战术等级
	@FieldNote(info = "战术等级")
	public byte[] tacticLevel = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	// 指挥官配置
	@FieldNote(info = "指挥官配置")
	public short[] commanderConfig = { -1, -1, -1, -1, -1 };
	// 炮塔配置
	@FieldNote(info = "炮塔配置")
	public short[] towerConfig = { -1, -1, -1, -1, -1, -1 };
	// 炮塔遇见
	@FieldNote(info = "炮塔遇见")
	public int towerSeen = 0;
	// 关卡收集
	@FieldNote(info = "关卡收集")
	public int missionCollection = 0;
	// 天梯票数
	@FieldNote(info = "天梯票数")
	public byte ladderTickets = 0;
	// 天梯购票次数
	@FieldNote(info = "天梯门票购买次数")
	public byte ladderBuys = 0;
	// 天梯阵容
	@FieldNote(info = "天梯阵容")
	public PvpLineup ladderLineup = new PvpLineup();
	// 指挥官
	@FieldNote(info = "指挥官")
	public ArrayList<CommanderData> commanderDataList = new ArrayList<CommanderData>();
	// 炮塔
	@FieldNote(info = "炮塔")
	public ArrayList<TowerData> towerDataList = new ArrayList<TowerData>();
	// 图纸
	@FieldNote(info = "图纸")
	public ArrayList<BlueprintData> blueprintDataList = new ArrayList<BlueprintData>();
	// 材料
	@FieldNote(info = "材料")
	public ArrayList<MaterialData> materialDataList = new ArrayList<MaterialData>();
	// 部件
	@FieldNote(info = "部件")
	public ArrayList<ModuleData> moduleDataList = new ArrayList<ModuleData>();
	// 关卡
	@FieldNote(info = "关卡")
	public ArrayList<MissionData> missionDataList = new ArrayList<MissionData>();
	// 成就
	@FieldNote(info = "成就")
	public ArrayList<AchieveData> achieveDataList = new ArrayList<AchieveData>();
	// 勋章
	@FieldNote(info = "勋章")
	public ArrayList<MedalData> medalDataList = new ArrayList<MedalData>();
	// 主线任务
	@FieldNote(info = "主线任务")
	public ArrayList<QuestData> questDataList = new ArrayList<QuestData>();
	// 每日任务
	@FieldNote(info = "每日任务")
	public ArrayList<DailyQuestData> dailyQuestDataList = new ArrayList<DailyQuestData>();
	// 活动
	@FieldNote(info = "活动")
	public ArrayList<ActivityData> activityDataList = new ArrayList<ActivityData>();
	// 神秘商店
	@FieldNote(info = "神秘商店")
	public ShopData shopData = new ShopData();
	// 音乐
	@FieldNote(info = "音乐")
	public byte bgm = 0;
	// 音效
	@FieldNote(info = "音效")
	public byte sfx = 0;
	// 引导
	@FieldNote(info = "引导")
	public short guide = 0;
	// 标志
	@FieldNote(info = "标志")
	public int flag = 0;
	// 版本
	@FieldNote(info = "版本")
	public int version = 0;
	// 上次更改数据时间
	@FieldNote(info = "上次更改数据时间")
	public long lastModifyTime = 0;
	// 上次上传存档时间
	@FieldNote(info = "上次上传存档时间")
	public long lastUpdateTime = 0;
	/**
	 * transient keeps this flag out of Java's built-in serialization. volatile lets one thread see
	 * another's setEmergent without locking, since neither accessor is synchronized.
	 */
	private transient volatile boolean emergent = false;

	public PlayerData getPlayerData() {
		return playerData;
	}

	public void setPlayerData(PlayerData playerData) {
		this.playerData = playerData;
	}

	/**
	 * These delegating getters read through whatever PlayerData is current, so a setPlayerData
	 * call changes what they return at once. If playerData is set to null, each of them throws
	 * NullPointerException.
	 */
	public int getId() {
		return getPlayerData().playerId;
	}

	public int getAccount() {
		return getPlayerData().account;
	}

	public int getType() {
		return getPlayerData().type;
	}

	public String getPromotion() {
		return getPlayerData().promotion;
	}

	public String getNickname() {
		return getPlayerData().nickname;
	}

	public String getAvatar() {
		return getPlayerData().avatar;
	}

	public int getGender() {
		return getPlayerData().gender;
	}

	public int getFaction() {
		return getPlayerData().faction;
	}

	public int getRank() {
		return getPlayerData().rank;
	}

	public int getPower() {
		return getPlayerData().power;
	}

	public int getCrystal() {
		return getPlayerData().crystal;
	}

	public int getCash() {
		return getPlayerData().cash;
	}

	public int getExp() {
		return getPlayerData().exp;
	}

	public int getHonor() {
		return getPlayerData().honor;
	}

	public int getTotalPaidCrystal() {
		return getPlayerData().totalPaidCrystal;
	}

	public int getTodayNaturalCrystal() {
		return getPlayerData().todayNaturalCrystal;
	}

	public int getKillNumber() {
		return getPlayerData().killNumber;
	}

	public int getDestroyNumber() {
		return getPlayerData().destroyNumber;
	}

	public int getMissionWinNumber() {
		return getPlayerData().missionWinNumber;
	}

	public int getMissionLoseNumber() {
		return getPlayerData().missionLoseNumber;
	}

	public int getMissionUnlockId() {
		return getPlayerData().missionUnlockId;
	}

	public int getLadderWinNumber() {
		return getPlayerData().ladderWinNumber;
	}

	public int getLadderLoseNumber() {
		return getPlayerData().ladderLoseNumber;
	}

	public int getLadderHighestRanking() {
		return getPlayerData().ladderHighestRanking;
	}

	public int getEmpireWinNumber() {
		return getPlayerData().empireWinNumber;
	}

	public int getEmpireLoseNumber() {
		return getPlayerData().empireLoseNumber;
	}

	public int getEmpireScore() {
		return getPlayerData().empireScore;
	}

	public int getDailyCheckin() {
		return getPlayerData().dailyCheckin;
	}

	public int getDailyCheckup() {
		return getPlayerData().dailyCheckup;
	}

	public int getLoginDays() {
		return getPlayerData().loginDays;
	}

	public long getBillingRewardTime() {
		return getPlayerData().billingRewardTime;
	}

	public long getCreateTime() {
		return getPlayerData().createTime;
	}

	public long getLastLoginTime() {
		return getPlayerData().lastLoginTime;
	}

	public long getLastLogoutTime() {
		return getPlayerData().lastLogoutTime;
	}

	public long getDailyTime() {
		return dailyTime;
	}

	public long getFactionTime() {
		return factionTime;
	}

	public long getFavorTime() {
		return favorTime;
	}

	public int getFavorAnswers() {
		return favorAnswers;
	}

	public int getEnergy() {
		return energy;
	}

	public long getEnergyTime() {
		return energyTime;
	}

	public int getEnergyBuys() {
		return energyBuys;
	}

	public int getTacticPoint() {
		return tacticPoint;
	}

	/**
	 * Tactic types run from 1 to 9 and map to array index type - 1, so type 9 reads
	 * tacticLevel[8]. Type 0 or 10 returns -1 instead of throwing, which callers can tell apart
	 * from any stored level of 0 or more.
	 */
	public int getTacticLevel(int type) {
		if (type < TACITCTYPEBEGIN || type > TACITCTYPEEND)
			return -1;
		return tacticLevel[type - 1];
	}

	/**
	 * Returns the field array itself, so writes by the caller change the archive's configuration
	 * directly.
	 */
	public short[] getAllCommanderConfig() {
		return commanderConfig;
	}

	/**
	 * Valid positions are 0 to 4. Position 5 returns -1, the same value that marks an empty slot
	 * in the default array, so callers cannot tell an out-of-range position from an unfilled one.
	 */
	public int getCommanderConfig(int position) {
		if (position < 0 || position >= COMMANDERCONFIGSIZE)
			return -1;
		return commanderConfig[position];
	}

	public short[] getAllTowerConfig() {
		return towerConfig;
	}

	/**
	 * Same rule as commander slots, over positions 0 to 5. Both an empty slot and an index outside
	 * that range give -1.
	 */
	public int getTowerConfig(int position) {
		if (position < 0 || position >= TOWERCONFIGSIZE)
			return -1;
		return towerConfig[position];
	}

	public int getTowerSeen() {
		return towerSeen;
	}

	public int getMissionCollection() {
		return missionCollection;
	}

	public int getLadderTickets() {
		return ladderTickets;
	}

	public int getLadderBuys() {
		return ladderBuys;
	}

	public PvpLineup getLadderLineup() {
		return ladderLineup;
	}

	/**
	 * The live list is returned, so adding or removing through it changes the archive, and what
	 * serialize writes, with no copy made.
	 */
	public ArrayList<CommanderData> getAllCommanderData() {
		return commanderDataList;
	}

	/**
	 * Linear scan by id. With duplicate ids the earliest entry wins, and an absent id gives null,
	 * so callers must check the result before use. The other id lookups below follow the same
	 * pattern.
	 */
	public CommanderData getCommanderData(int commanderId) {
		for (CommanderData commanderData : commanderDataList)
			if (commanderData.id == commanderId)
				return commanderData;
		return null;
	}

	public ArrayList<TowerData> getAllTowerData() {
		return towerDataList;
	}

	public TowerData getTowerData(int towerId) {
		for (TowerData towerData : towerDataList)
			if (towerData.id == towerId)
				return towerData;
		return null;
	}

	public ArrayList<BlueprintData> getAllBlueprintData() {
		return blueprintDataList;
	}

	public BlueprintData getBlueprintData(int blueprintId) {
		for (BlueprintData blueprintData : blueprintDataList)
			if (blueprintData.id == blueprintId)
				return blueprintData;
		return null;
	}

	public ArrayList<MaterialData> getAllMaterialData() {
		return materialDataList;
	}

	public MaterialData getMaterialData(int materialId) {
		for (MaterialData materialData : materialDataList)
			if (materialData.id == materialId)
				return materialData;
		return null;
	}

	public ArrayList<ModuleData> getAllModuleData() {
		return moduleDataList;
	}

	public ModuleData getModuleData(int moduleId) {
		for (ModuleData moduleData : moduleDataList)
			if (moduleData.id == moduleId)
				return moduleData;
		return null;
	}

	public ArrayList<MissionData> getAllMissionData() {
		return missionDataList;
	}

	public MissionData getMissionData(int missionId) {
		for (MissionData missionData : missionDataList)
			if (missionData.id == missionId)
				return missionData;
		return null;
	}

	public ArrayList<AchieveData> getAllAchieveData() {
		return achieveDataList;
	}

	public AchieveData getAchieveData(int achieveId) {
		for (AchieveData achieveData : achieveDataList)
			if (achieveData.id == achieveId)
				return achieveData;
		return null;
	}

	public ArrayList<MedalData> getAllMedalData() {
		return medalDataList;
	}

	public MedalData getMedalData(int medalId) {
		for (MedalData medalData : medalDataList)
			if (medalData.id == medalId)
				return medalData;
		return null;
	}

	public ArrayList<QuestData> getAllQuestData() {
		return questDataList;
	}

	/**
	 * Matches on type, not id, so quest records are keyed by their type here. For example, a call
	 * with 3 returns the first record whose type is 3, whatever its id.
	 */
	public QuestData getQuestData(int questType) {
		for (QuestData questData : questDataList) {
			if (questData.type == questType)
				return questData;
		}

		return null;
	}

	public ArrayList<DailyQuestData> getAllDailyQuestData() {
		return dailyQuestDataList;
	}

	/**
	 * Like getQuestData, this keys daily quests by type. It returns the first record with a match,
	 * or null when there is none.
	 */
	public DailyQuestData getDailyQuestData(int dailyQuestType) {
		for (DailyQuestData dailyQuestData : dailyQuestDataList) {
			if (dailyQuestData.type == dailyQuestType) {
				return dailyQuestData;
			}
		}
		return null;
	}

	public ArrayList<ActivityData> getAllActivityData() {
		return activityDataList;
	}

	public ActivityData getActivityData(int activityId) {
		for (ActivityData activityData : activityDataList)
			if (activityData.id == activityId)
				return activityData;
		return null;
	}

	public ShopData getShopData() {
		return shopData;
	}

	public int getBgm() {
		return bgm;
	}

	public int getSfx() {
		return sfx;
	}

	public int getGuide() {
		return guide;
	}

	public int getFlag() {
		return flag;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Raises the version counter by one each call, for example from 7 to 8.
	 */
	public void incVersion() {
		++version;
	}

	public long getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Reads the flag without the archive's lock, relying on volatile for visibility.
	 */
	public boolean isEmergent() {
		return emergent;
	}

	public void setEmergent(boolean emergent) {
		this.emergent = emergent;
	}

	// 序列化
	public synchronized byte[] serialize() throws Exception {
		// Runs under the archive's lock, as deserialize does, so a concurrent deserialize on the
		// same archive cannot change fields halfway through a write.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		this.write(dos);
		// Closing the DataOutputStream flushes it into baos before the bytes are taken. Closing a
		// ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
		dos.close();
		baos.close();
		return baos.toByteArray();
	}

	// 反序列化
	public synchronized void deserialize(byte[] bytes) throws Exception {
		// Overwrites this instance's fields in place from the bytes rather than building a new
		// archive. Any exception from read propagates, and may leave the archive partly updated.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		this.read(dis);
		dis.close();
		bais.close();
	}
}
