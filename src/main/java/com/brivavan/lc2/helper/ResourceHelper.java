/*
 * Defines numeric codes for resource types, base resource ids and the ways a resource change can
 * happen, and converts resources between text and ResourceBean objects. Drop configs are parsed
 * from underscore-separated text into ResourceGroup or ResourceInfo, and dropResource turns a
 * ResourceInfo into beans by rolling chances and amounts. Lists of beans travel as text in the
 * form type_id_number joined by colons: parseResource reads them and composeResource writes them.
 * Every bean that parseResource or dropResource produces is filtered through isValidResource.
 */
package com.brivavan.lc2.helper;

import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.def.ResourceGroup;
import com.brivavan.lc2.def.ResourceInfo;
import com.brivavan.lc2.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class ResourceHelper {

	public static final byte TYPE_BASE = 1;
	public static final byte TYPE_INTERNAL = 2;
	public static final byte TYPE_EXTEND = 3;
	public static final byte TYPE_MATERIAL = 4;
	public static final byte TYPE_BLUEPRINT = 5;
	public static final byte TYPE_MODULE = 6;
	public static final byte TYPE_COMMANDER = 7;
	/**
	 * Upper bound for isValidType; it equals the last type code, so adding a type past 7 needs
	 * this raised too.
	 */
	public static final byte TYPE_LAST = 7;

	public static final byte BASE_CASH = 1;
	public static final byte BASE_CRYSTAL = 2;
	public static final byte BASE_ENERTY = 3;
	public static final byte BASE_EXP = 4;
	
	public static final byte EXTEND_TACTIC = 1;
	public static final byte EXTEND_HONOR = 2;

	/**
	 * Change-source codes are shorts grouped by feature in blocks of a thousand, e.g. 5001 to 5006
	 * for missions, while 1 and 2 are system-level.
	 */
	public static final short WAY_SYSTEMINIT = 1;//系统初始化	

	public static final short WAY_GMCOMMAND = 2;//GM命令

	public static final short WAY_COMMANDERBUY = 1001;//购买指挥官

	public static final short WAY_MODULEBUY = 2001;//购买模块
	public static final short WAY_MODULEINSTALL = 2002;//安装模块
	public static final short WAY_MODULEUNINSTALL = 2003;//卸载模块
	public static final short WAY_MODULEUNINSTALLALL = 2004;//卸载所有模块

	public static final short WAY_TOWERBUILD = 3001;//建造塔
	public static final short WAY_TOWERACCELERATE = 3002;//加速塔建造
	public static final short WAY_TOWERDEAL = 3003;//处理塔建造

	public static final short WAY_TACTICUPGRADE = 4001;//提升战术
	public static final short WAY_TACTICRESET = 4002;//重置战术

	public static final short WAY_MISSIONFINISH = 5001;//推图通关任务
	public static final short WAY_MISSIONINFINITE = 5002;//无尽通关任务
	public static final short WAY_MISSIONINTERNAL = 5003;//任务挂机
	public static final short WAY_MISSIONAWARD = 5004;//任务直接收益
	public static final short WAY_MISSIONCOLLECT = 5005;//任务收益
	public static final short WAY_MISSIONGOLD = 5006;//金币翻倍

	public static final short WAY_ATHLETICSTICKET = 6001;//竞技场门票
	public static final short WAY_ATHLETICSFINISH = 6002;//竞技场完战斗

	public static final short WAY_EMPIRESTART = 7001;//开始远征

	public static final short WAY_EMPIREFINISH = 7002;//完成远征
	public static final short WAY_EMPIRERESTORE = 7003;//重置远征
	public static final short WAY_EMPIREWELFARE = 7004;//领取远征内部货币

	public static final short WAY_ENERGYBUY = 8002;//体力购买
	public static final short WAY_CHANGEFACTION = 8001;//改变阵营
	public static final short WAY_DAILYCHECKIN = 8003;//每日签到
	public static final short WAY_DAILYCHECKUP = 8004;//每日签到补签
	public static final short WAY_USESKILL = 8005;//使用技能
	public static final short WAY_USESPELL = 8006;//使用法术

	public static final short WAY_MAILFETCH = 9001;//提取邮件

	public static final short WAY_ACHIEVEAWARD = 10001;//成就奖励

	public static final short WAY_QUESTAWARD = 11001;//任务奖励
	public static final short WAY_DAILYQUESTAWARD = 11002;//每日任务奖励

	public static final short WAY_NATURALRESTORE = 12001;//自然回复
	public static final short WAY_DAILYRESET = 12002;//每日重置

	public static final short WAY_SHOPREFRESH = 13001;//商店刷新
	public static final short WAY_SHOPBUY = 13002;//商店购买

	public static final short WAY_STOREBUY = 14001;//仓库购买

	public static final short WAY_ACTIVITYBUY = 15001;//购买活动
	public static final short WAY_ACTIVITYREBATE = 15002;//七日狂欢返利
	public static final short WAY_ACTIVITYSEVEN = 15003;//限时七日狂欢
	public static final short WAY_ACTIVITYFIRST = 15004;//限时签到重复
	public static final short WAY_ACTIVITYGAMBLE = 15005;//赌命活动
	public static final short WAY_ACTIVITYSUGGEST = 15006;//幸运星推荐
	public static final short WAY_ACTIVITYMALL = 15007;//限时商城

	public static final short WAY_REDEEMCODE = 16001;//兑换码

	public static final short WAY_FAVORANSWER = 17001;//提交问卷

	public static final short WAY_BILLINGBUY = 19001;//内购

	public static boolean isValidType(int type) {
		return type >= TYPE_BASE && type <= TYPE_LAST;
	}

	public static boolean isValidId(int id) {
		return id > 0;
	}

	public static boolean isBase(int type) {
		return type == TYPE_BASE;
	}

	public static boolean isInternal(int type) {
		return type == TYPE_INTERNAL;
	}

	public static boolean isExtend(int type) {
		return type == TYPE_EXTEND;
	}

	public static boolean isMaterial(int type) {
		return type == TYPE_MATERIAL;
	}

	public static boolean isBlueprint(int type) {
		return type == TYPE_BLUEPRINT;
	}

	public static boolean isModule(int type) {
		return type == TYPE_MODULE;
	}

	public static boolean isCommander(int type) {
		return type == TYPE_COMMANDER;
	}

	/**
	 * Draws from Tool.getRandomInt(1, 10000) and drops when the draw is at most probability, so
	 * probability is read in parts of 10000: a value of 2500 drops on a draw from 1 to 2500.
	 */
	public static boolean shouldDrop(int probability) {
		int randValue = Tool.getRandomInt(1, 10000);
		return (randValue <= probability);
	}

	public static boolean shouldDrop(ResourceInfo ri) {
		boolean shouldDrop = shouldDrop(ri.probability);
		return shouldDrop;
	}

	public static boolean shouldDrop(ResourceGroup rg) {
		boolean shouldDrop = shouldDrop(rg.probability);
		return shouldDrop;
	}

	/**
	 * Reads dropGroup_probability, e.g. "12_5000" gives group 12 at 5000, and "12" alone gives
	 * probability 10000; an empty string still splits into one empty field, so parseInt throws
	 * NumberFormatException.
	 */
	public static ResourceGroup parseResourceGroup(String strRes) {
		ResourceGroup rg = new ResourceGroup();
		String[] strEleList = strRes.split("_");
		if (strEleList.length >= 1) {
			rg.dropGroup = Integer.parseInt(strEleList[0]);
			rg.probability = ((strEleList.length >= 2) ? Integer.parseInt(strEleList[1]) : 10000);
		}
		return rg;
	}

	/**
	 * Reads type_id_lower[_upper]: "4_12_3_5" gives type 4, id 12 and an amount from 3 to 5, while
	 * "4_12_3" fixes both bounds at 3; with fewer than three fields none of these fields are set
	 * here.
	 */
	public static ResourceInfo parseResourceInfo(String strRes) {
		ResourceInfo ri = new ResourceInfo();
		String[] strEleList = strRes.split("_");
		if (strEleList.length >= 3) {
			ri.type = Integer.parseInt(strEleList[0]);
			ri.id = Integer.parseInt(strEleList[1]);
			ri.lowerNumber = Integer.parseInt(strEleList[2]);
			ri.upperNumber = ((strEleList.length >= 4) ? Integer.parseInt(strEleList[3]) : ri.lowerNumber);
		}
		return ri;
	}

	/**
	 * Rolls ri.times independent chances with ri.probability. Each hit yields one bean whose
	 * number is drawn between lowerNumber and upperNumber, so one entry can give several beans of
	 * the same type and id, and results failing isValidResource are left out.
	 */
	public static ArrayList<ResourceBean> dropResource(ResourceInfo ri) {
		ArrayList<ResourceBean> rbList = new ArrayList<ResourceBean>();
		for (int index = 0; index < ri.times; ++index) {
			boolean shouldDrop = shouldDrop(ri);
			if (shouldDrop) {
				ResourceBean rb = new ResourceBean();
				rb.type = (byte) ri.type;
				rb.id = (short) ri.id;
				rb.number = Tool.getRandomInt(ri.lowerNumber, ri.upperNumber);
				if (isValidResource(rb)) {
					rbList.add(rb);
				}
			}
		}
		return rbList;
	}

	/**
	 * Splits on colons into entries and on underscores into fields: "1_1_100:4_12_3" gives two
	 * beans. Entries without exactly three fields are skipped, as are invalid beans, while
	 * non-numeric fields throw NumberFormatException.
	 */
	public static ArrayList<ResourceBean> parseResource(String strReses) {
		ArrayList<ResourceBean> rbList = new ArrayList<ResourceBean>();
		String[] strResList = strReses.split(":");
		for (String strRes : strResList) {
			String[] strEleList = strRes.split("_");
			if (strEleList.length == 3) {
				ResourceBean rb = new ResourceBean();
				rb.type = Byte.parseByte(strEleList[0]);
				rb.id = Short.parseShort(strEleList[1]);
				rb.number = Integer.parseInt(strEleList[2]);
				if (isValidResource(rb)) {
					rbList.add(rb);
				}
			}
		}
		return rbList;
	}

	public static String composeResource(ResourceBean rb) {
		String strRes = String.format("%d_%d_%d", rb.type, rb.id, rb.number);
		return strRes;
	}

	/**
	 * Puts a colon only between items, giving the text parseResource reads back; an empty list
	 * yields an empty string.
	 */
	public static String composeResource(List<ResourceBean> rbList) {
		String strReses = "";
		int count = 0;
		for (ResourceBean rb : rbList) {
			String s = (count == 0) ? "" : ":";
			String strRes = composeResource(rb);
			strReses += s + strRes;
			count += 1;
		}
		return strReses;
	}

	/**
	 * A bean is kept only when its type lies in 1 to TYPE_LAST and both id and number are
	 * positive.
	 */
	public static boolean isValidResource(ResourceBean rb) {
		return isValidType(rb.type) && isValidId(rb.id) && rb.number > 0;
	}

	/**
	 * Counts cash, crystal and experience under the base type; BASE_ENERTY is left out.
	 */
	public static boolean isVipResource(ResourceBean rb) {
		return isBase(rb.type) && (rb.id == BASE_CASH || rb.id == BASE_CRYSTAL || rb.id == BASE_EXP);
	}
}
