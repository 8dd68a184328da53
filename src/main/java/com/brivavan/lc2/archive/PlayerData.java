/*
 * Holds the player's profile and lifetime statistics: identity, account, faction, currencies,
 * experience, battle tallies, check-in counters and key timestamps. PlayerArchive embeds one
 * instance and exposes most of these fields through delegating getters. Every field starts at zero
 * or an empty string, so a freshly built profile has no null strings.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class PlayerData extends SerializableBean {
	// 角色数据
	// 角色ID
	@FieldNote(info = "角色ID")
	public int playerId = 0;
	// 账户
	@FieldNote(info = "账户")
	public int account = 0;
	// 类型
	@FieldNote(info = "类型")
	public int type = 0;
	// 推广
	@FieldNote(info = "推广")
	public String promotion = "";
	// 昵称
	@FieldNote(info = "昵称")
	public String nickname = "";
	// 头像
	@FieldNote(info = "头像")
	public String avatar = "";
	// 性别
	@FieldNote(info = "性别")
	public int gender = 0;
	// 阵营
	@FieldNote(info = "阵营")
	public int faction = 0;
	// 军衔
	@FieldNote(info = "军衔")
	public int rank = 0;
	// 战力
	@FieldNote(info = "战力")
	public int power = 0;
	// 水晶
	@FieldNote(info = "水晶")
	public int crystal = 0;
	// 钞票
	@FieldNote(info = "钞票")
	public int cash = 0;
	// 经验
	@FieldNote(info = "经验")
	public int exp = 0;
	// 荣誉
	@FieldNote(info = "荣誉")
	public int honor = 0;
	// 累计充值水晶
	@FieldNote(info = "累计充值水晶")
	public int totalPaidCrystal = 0;
	// 今日拾取水晶
	@FieldNote(info = "今日拾取水晶")
	public int todayNaturalCrystal = 0;
	// 击杀数
	@FieldNote(info = "击杀数")
	public int killNumber = 0;
	// 拆毁数
	@FieldNote(info = "拆毁数")
	public int destroyNumber = 0;
	// 关卡胜利场次
	@FieldNote(info = "关卡胜利场次")
	public int missionWinNumber = 0;
	// 关卡失败场次
	@FieldNote(info = "关卡失败场次")
	public int missionLoseNumber = 0;
	// 关卡解锁ID
	@FieldNote(info = "关卡解锁ID")
	public int missionUnlockId = 0;
	// 天梯胜利场次
	@FieldNote(info = "天梯胜利场次")
	public int ladderWinNumber = 0;
	// 天梯失败场次
	@FieldNote(info = "天梯失败场次")
	public int ladderLoseNumber = 0;
	// 天梯最高名次
	@FieldNote(info = "天梯最高名次")
	public int ladderHighestRanking = 0;
	// 争霸胜利场次
	@FieldNote(info = "争霸胜利场次")
	public int empireWinNumber = 0;
	// 争霸失败场次
	@FieldNote(info = "争霸失败场次")
	public int empireLoseNumber = 0;
	// 争霸积分
	@FieldNote(info = "争霸积分")
	public int empireScore = 0;
	// 争霸最高积分
	@FieldNote(info = "争霸最高积分")
	public int empireHighestScore = 0;
	// 每日签到记录
	@FieldNote(info = "每日签到记录")
	public int dailyCheckin = 0;
	// 每日签到补签数
	@FieldNote(info = "每日签到补签数")
	public int dailyCheckup = 0;
	// 累计登录天数
	@FieldNote(info = "累计登录天数")
	public int loginDays = 0;
	// 月卡福利时间
	@FieldNote(info = "月卡福利时间")
	public long billingRewardTime = 0;
	// 创建时间
	@FieldNote(info = "创建时间")
	public long createTime = 0;
	// 上次登录时间
	@FieldNote(info = "上次登录时间")
	public long lastLoginTime = 0;
	// 上次登出时间
	@FieldNote(info = "上次登出时间")
	public long lastLogoutTime = 0;

	/**
	 * Gives a short id and nickname label, so playerId 42 with nickname "Rex" prints as "42:Rex".
	 */
	@Override
	public String toString() {
		return String.format("%d:%s", playerId, nickname);
	}
}
