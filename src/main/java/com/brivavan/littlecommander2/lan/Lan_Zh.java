/*
 * Fills the shared static text fields of Lan with Simplified Chinese wording, mirroring the
 * Traditional table field for field. init sets Lan.TYPE to the Simplified Chinese constant and
 * then assigns each text and array in one pass. Whichever language's init runs last decides what
 * Lan holds. The class also keeps its own dollor price array, which is set when the class loads
 * and is not touched by init. As in the other table, many arrays are parallel by tower, module,
 * commander, tactic or item-type index, and several texts carry * and # slots or hex colour
 * prefixes.
 */
package com.brivavan.littlecommander2.lan;

/**
 * Simplified Chinese texts.
 */
public class Lan_Zh {
	/** RMB prices by commodity id 1..11 (index 0 unused), read for payment statistics in any language. */
	public static double[] dollor = { 0, 6, 30, 68, 128, 328, 648, 30, 6, 12, 18, 25 };

	/**
	 * Does only straight assignments, so calling it again restores Simplified texts after another
	 * language. Fields it skips keep their earlier values. Each call builds new arrays, so a
	 * reference taken before the call still points at the old wording.
	 */
	public static void init() {
		// TYPE_CN_ZH lets code that reads Lan.TYPE tell this table from the Traditional one, which
		// stores TYPE_CN_TW.
		Lan.TYPE = Lan.TYPE_CN_ZH;
		// The # after 当前版本 is where the version goes, and the two \n breaks split the text into
		// three lines.
		Lan.about = "守住基地，率领阵营，一路晋升军衔。\n当前版本：#\n感谢您的支持！";
		Lan.achieveMedals = "成就勋章";
		Lan.action7Day = "活动期间每天登录，即可领取当天的礼物。";
		Lan.actionActive = "（已激活）";
		Lan.actionBluePkg = "超值图纸礼包，每人限购一次。";
		Lan.actionfirstcharge = "首次充值任意金额，即可领取以下礼包！";
		// The sentence breaks at the multiplier: index 0 precedes the number and index 1 (倍水晶)
		// follows it.
		Lan.actionFirstCharge = new String[] { "商城中每档水晶首次购买可获得", "倍水晶" };
		Lan.actionGetCryStal = "恭喜获得*水晶！";
		Lan.actionIng = "活动时间";
		Lan.actionMatriPkg = "超值材料礼包，每人限购一次。";
		Lan.actionModulePkg = "超值模块礼包，每人限购一次。";
		Lan.actionNewPlayer = "新指挥官的成长好帮手，每人限购一次。";
		Lan.actionOpenServiceTitle = "精彩活动";
		Lan.actionRemainTime = "剩余时间";
		Lan.actionRule = "活动期间累计充值达到档位即可领取返利。";
		Lan.actionTimeEnd = "活动结束时间";
		Lan.aleadyGetMax = "今日已达到领取上限";
		Lan.allreaded = "全部已读";
		Lan.alreadyBuy = "已购买";
		Lan.alreadyGet = "已领取";
		Lan.alreadyRevice = "已收到";
		Lan.atkDefense = "攻防";
		Lan.atkZ = "进攻";
		// Nine entries, in the same tactic order as attrLevelDesc and stac_NAME; for example,
		// index 8 is tower range in all three arrays.
		Lan.attrDesc = new String[] { "提升指挥官技能的伤害。", "提升所有防御塔的耐久。", "提升所有防御塔的攻击力。",
				"降低指挥官技能消耗的能量。", "降低建造防御塔所需的金币。", "每场战斗开始时额外获得金币。",
				"提升指挥官技能能量的获取。", "提升所有防御塔的攻击速度。", "提升所有防御塔的射程。" };
		// The # at each end takes the current bonus. Index k matches attrDesc[k].
		Lan.attrLevelDesc = new String[] { "当前效果：技能伤害提升#", "当前效果：防御塔耐久提升#", "当前效果：防御塔攻击提升#",
				"当前效果：技能消耗降低#", "当前效果：建造费用降低#", "当前效果：初始金币增加#", "当前效果：能量获取增加#",
				"当前效果：防御塔攻速提升#", "当前效果：防御塔射程提升#" };
		Lan.autoTranC = "自动翻译：关";
		Lan.autoTranO = "自动翻译：开";
		Lan.back = "返回";
		Lan.bebackSelfDan = "是否返回自己所在段位的地图？";
		Lan.beFight = "出战中";
		Lan.beyondTimes = "已超出购买次数";
		Lan.buCheckIn = "补签";
		Lan.buy = "购买";
		Lan.buyTimeLass = "今日购买次数已用完";
		Lan.buyTimes = "今日购买次数";
		Lan.canAtkFly = "可攻击空中单位";
		Lan.canAtkGround = "可攻击地面单位";
		Lan.canRaderRef = "可受雷达塔加成";
		Lan.cantattackcapitalcity = "无法进攻首都！";
		Lan.cantattthistile = "无法进攻该城市";
		Lan.cash = "金币";
		Lan.cashLass = "金币不足";
		Lan.catCatTip4 = "再来一次，奖励更丰厚！";
		Lan.catClick = "摸一摸";
		Lan.catEnd = "活动已结束";
		Lan.catMaxReward = "可赢得";
		Lan.catMineCry = "我的水晶";
		Lan.catNeedCry = "消耗水晶";
		Lan.catTip1 = "花费水晶摸一摸招财猫，";
		Lan.catTip2 = "就能赢回更多水晶！";
		Lan.catVipTip = "需要VIP*";
		Lan.change = "更换";
		Lan.changeAccout = "切换账号";
		Lan.chatGound1 = "世界";
		Lan.chatGound2 = "阵营";
		Lan.chatTitle1 = "[世界]";
		Lan.chatTitle2 = "[阵营]";
		// The day count sits between 可补签 and 天.
		Lan.checkBu = new String[] { "可补签", "天" };
		Lan.checkIn = "签到";
		Lan.checkInMonth = "月签到";
		Lan.ci = "次";
		Lan.ciLass = "次数不足";
		Lan.cityDefense = "城防";
		Lan.clickcontinue = "点击继续";
		Lan.clickSkip = "跳过";
		Lan.clickToRevice = "一键领取";
		Lan.cmdAdd = "防御塔";
		Lan.cmdAtkAir = "对空伤害";
		Lan.cmdAtkEnemy = "对步兵伤害";
		Lan.cmdAtkTank = "对坦克伤害";
		Lan.colliage = "挑战";
		Lan.commandControl = "指挥中心";
		// Ten commanders. Commander c is also typeName[133 + c], and the recruit lines in typeEx
		// follow this order.
		Lan.commandName = new String[] { "凯斯勒少校", "沃尔科夫上校", "黑尔上尉", "艾瑞丝中尉", "布兰特上将", "罗克将军",
				"马可中士", "斯通元帅", "林博士", "毒蛇少校" };
		Lan.commandOut = "出战";
		Lan.confirm = "确认";
		Lan.consume = "消耗";
		Lan.continu = "继续";
		Lan.credits4Power0 = "是否花费*水晶释放";
		Lan.creditsBuy = "是否花费*购买#？";
		// * is the crystal price, and # is the number of ticket purchases still allowed today.
		Lan.creditsBuyTicket = "是否花费*水晶购买1张挑战券？今日还可购买#次";
		Lan.creditsFinish = "是否花费*水晶释放终极打击？";
		Lan.crystal = "水晶";
		Lan.crystalLass = "水晶不足";
		Lan.curEngrgy = "当前体力";
		Lan.curLv = "当前等级";
		Lan.currencyTo = "累计充值";
		Lan.currLass2Shop = "水晶不足，是否前往商城？";
		Lan.curScore = "当前积分";
		Lan.curZone = "当前战区";
		Lan.custom = "自定义";
		Lan.damage = "伤害";
		Lan.DanCur = "当前段位";
		// Bronze, silver and gold at 0, 1 and 2 in all three tier arrays. danGrading3 gives the
		// matching border, central and capital war zones.
		Lan.danGrading = new String[] { "青铜段位", "白银段位", "黄金段位" };
		Lan.danGrading2 = new String[] { "青铜", "白银", "黄金" };
		Lan.danGrading3 = new String[] { "边境战区", "中部战区", "首都战区" };
		Lan.DanSee = "段位说明";
		// Entry 0 is the prompt. Entries 1 to 4 go from no bonus to 1.5, 3 and 5 times attack and
		// defence.
		Lan.danTip = new String[] { "选择本次进攻的加成", "普通进攻，没有加成", "攻击和防御提升至1.5倍", "攻击和防御提升至3倍",
				"攻击和防御提升至5倍" };
		Lan.day = "天";
		Lan.defenseWaves = new String[] { "防守波数：", "坚守时间：", "消灭敌人：", "已坚持：" };
		Lan.delete = "删除";
		Lan.devCentrol = "研发中心";
		Lan.developing = "研发中";
		Lan.devLopBut = new String[] { "研发", "升级", "加速", "已满级" };
		Lan.di = "第";
		Lan.dialogTitle = new String[] { "公告", "提示", "商城" };
		Lan.diff = new String[] { "普通", "困难", "地狱" };
		// Eleven amounts, without the leading zero slot of this class's own dollor field, so
		// Lan.dollor[i] equals Lan_Zh.dollor[i + 1]; for example, Lan.dollor[0] is 6, the same as
		// Lan_Zh.dollor[1]. The two are separate arrays, so editing a price in one leaves the
		// other unchanged.
		Lan.dollor = new double[] { 6, 30, 68, 128, 328, 648, 30, 6, 12, 18, 25 };
		Lan.doubleCryStal = "首充额外赠送*水晶";
		Lan.duihuan = "请输入兑换码";
		Lan.duihuanActivity = "活动期间可用水晶兑换限量道具，数量有限，先到先得！";
		Lan.duihuanWord = "兑换";
		Lan.effect = "增幅";
		Lan.effectSum = "作用数量";
		Lan.empireDan = "段位";
		// The new tier name goes between the two halves.
		Lan.empireDandownTo = new String[] { "很遗憾，降级至", "再接再厉！" };
		Lan.empireDanupTo = "恭喜晋升至";
		Lan.empireDetails = "征服规则：\n1. 每次进攻消耗体力，体力随时间恢复。\n2. 占领城市后每小时获得资源产出。\n3. 战斗胜利获得积分，提升段位。\n4. 阵营占领的城市越多，阵营奖励越丰厚。";
		Lan.empireEngrgy = "征服体力";
		Lan.empirejScore = "征服积分";
		Lan.empireTimes = "征服场次";
		// * takes the faction, and the two # slots take the city counts.
		Lan.empireWelf = "*阵营占领了#座城市，全体成员获得#座城市的奖励！";
		Lan.endLessMode = "无尽模式";
		// Thirteen enemies: ground units at 0 to 8 and aircraft at 9 to 12.
		Lan.enemyName = new String[] { "步枪兵", "掷弹兵", "重装兵", "轻型坦克", "中型坦克", "重型坦克", "军犬", "突击摩托",
				"要塞坦克", "侦察机", "战斗机", "轰炸机", "空中要塞" };
		Lan.enhance = new String[] { "增幅", "产出间隔", "累计产出", "单次产出" };
		Lan.enterAccount = "请输入账号";
		Lan.enterFightZone = "进入战场";
		Lan.enterPwd = "请输入密码";
		Lan.enterZone = "进入";
		Lan.equp = "装备";
		Lan.equpConpany = "模块仓库";
		Lan.equped = "已装备";
		Lan.ERROR_ALREADYTAKE = "奖励已领取";
		Lan.ERROR_CONDITIONVALUE = "未达到领取条件";
		Lan.ERROR_NOCOMMODITYINFO = "商品不存在";
		Lan.ERROR_NOREBATEINFO = "返利信息不存在";
		Lan.ERROR_NOSEVENINFO = "登录奖励信息不存在";
		Lan.ERROR_NOTOPEN = "活动尚未开启";
		Lan.ERROR_NOTSTORE = "商品未上架";
		Lan.ERROR_todayAlreadyGet = "今天已经领取过了";
		Lan.exchage = "兑换金币";
		Lan.exit = "退出";
		Lan.exitGame = "确定退出游戏吗？";
		Lan.faction = "阵营";
		Lan.factionError = "阵营不同";
		Lan.factionGift = "阵营援助";
		Lan.factionReward = "阵营奖励";
		Lan.fightCommand = "出战指挥官";
		Lan.finishCondition = "胜利条件";
		Lan.fly = "空中";
		// Colour code and faction name, then #ffffff switches back to white before the \n and the
		// description. Faction index f is the same in forceName, forceNameFS, forceNameWithColor
		// and here.
		Lan.forceDescription = new String[] { "#3399ff蔚蓝联邦#ffffff\n科技至上的强国，防御塔精准致命，工程师永不停歇。",
				"#ff4444赤焰帝国#ffffff\n钢铁意志的战争机器，依靠重装甲与强大火力决胜沙场。",
				"#33cc55翠野同盟#ffffff\n迅捷而机智，凭借速度、机动与巧妙战术赢得胜利。" };
		Lan.forceName = new String[] { "蔚蓝联邦", "赤焰帝国", "翠野同盟" };
		Lan.forceNameFS = new String[] { "蔚蓝联邦专属", "赤焰帝国专属", "翠野同盟专属" };
		Lan.forceNameWithColor = new String[] { "#3399ff蔚蓝联邦", "#ff4444赤焰帝国", "#33cc55翠野同盟" };
		Lan.forever = "永久";
		Lan.from = "发件人";
		Lan.gameMode = new String[] { "战役", "征服", "竞技场" };
		Lan.getModule = "获得勋章：";
		Lan.getWay = "获取途径";
		Lan.giftGet = "答谢奖励：";
		Lan.giftSend = "赠送";
		Lan.giftSuccess = "赠送成功！";
		Lan.goal = "目标";
		Lan.had = "已拥有";
		Lan.hallTitle = new String[] { "战术中心", "指挥部", "研发中心", "排行榜", "模块仓库", "背包" };
		Lan.headshot = "爆头率";
		Lan.hideString = new String[] { "点击输入", "发送" };
		Lan.highRank = "最高排名";
		Lan.hour = "小时";
		Lan.hourCrate = "每小时产出";
		// The trailing space keeps a value written right after the label one space apart.
		Lan.hp = "生命 ";
		Lan.huangouWord = "水晶兑换";
		Lan.iconName = new String[] { "任务", "签到", "日志", "邮件", "设置" };
		Lan.immFillUpgrade = "是否花费*水晶补齐所缺的图纸和材料并开始研发？";
		Lan.informationName = new String[] { "名称：", "类型：", "拥有：" };
		Lan.inSideItem = "暂无物品";
		Lan.invaildPindao = "频道无效";
		Lan.itemStr = new String[] { "月卡", "充值返利", "首充双倍", "新手礼包", "材料礼包", "图纸礼包", "模块礼包", "七日登录",
				"首充礼包", "招财猫", "评价有礼" };
		Lan.jScore = "积分";
		Lan.labAttr = new String[] { "攻击", "攻速", "射程", "特殊", "增幅" };
		Lan.labNeed = "剩余时间";
		Lan.labUpgradeFin = "研发完成";
		Lan.ladder = "竞技场";
		Lan.ladderDetails = "竞技场规则：\n1. 每次挑战消耗1张挑战券，挑战券每日刷新。\n2. 战胜排名高于自己的对手即可交换排名。\n3. 排名奖励根据名次发放，通过邮件领取。";
		Lan.ladderHigh = "竞技场最高排名";
		Lan.ladderRound = "竞技场场次";
		Lan.ladderTitle = new String[] { "战力排行", "征服排行", "竞技排行" };
		Lan.ladderWinPro = "胜率";
		Lan.listNull = "列表为空";
		Lan.loadingInfo = new String[] { "加载中...", "正在连接服务器...", "正在获取数据..." };
		Lan.localFinMission = "通关第";
		Lan.lock = "未解锁";
		Lan.lockAchieve = "未解锁";
		Lan.lockEmpire = "征服尚未解锁";
		Lan.lockLadder = "竞技场尚未解锁";
		Lan.logRecord = "战斗日志";
		Lan.lvTo5Unlock = "达到5级后解锁";
		// A full-width colon, joining labels to values in Chinese text.
		Lan.m = "：";
		Lan.mail = "邮件";
		Lan.mailSave30 = "邮件保留30天";
		// Twenty-four entries aligned with medalName; for example, index 4 (军火库) needs all 19
		// tower types, matching towerName's length.
		Lan.medalDescript = new String[] { "通关第一个战役关卡。", "累计消灭大量敌人。", "在一场战斗中持有大量金币。",
				"军衔达到要求。", "研发全部19种防御塔。", "摧毁战场上的障碍物。", "升级战术。", "招募指挥官。",
				"使用指定防御塔赢得关卡。", "只使用机枪塔赢得关卡。", "摧毁关卡中所有障碍物。", "不损失任何生命赢得关卡。",
				"在竞技场中赢得战斗。", "在征服中占领城市。", "收集防御塔模块。", "不使用指挥官技能赢得关卡。",
				"在无尽模式中坚持大量波数。", "帮助阵营伙伴完成援助请求。", "累计参加大量战斗。", "在普通难度下通关全部100关。",
				"在困难难度下通关全部100关。", "在地狱难度下赢得关卡。", "在地狱难度下通关全部100关。", "获得其他所有成就勋章。" };
		Lan.medalInfo = new String[] { "获得时间：", "获得者：" };
		// Index m names the medal that medalDescript[m] explains. The last one needs all 23
		// others.
		Lan.medalName = new String[] { "首战告捷", "神枪手", "理财高手", "将星闪耀", "军火库", "爆破专家", "战术大师",
				"招贤纳士", "专精勋章", "机枪大师", "清扫战场", "铜墙铁壁", "竞技高手", "征服者", "收藏家", "独当一面",
				"坚不可摧", "好战友", "百战老兵", "铜星勋章", "银星勋章", "精英勋章", "金星勋章", "传奇指挥官" };
		Lan.medals = "勋章";
		Lan.minute = "分";
		Lan.mis = "城";
		Lan.mission = "关";
		Lan.missionDropMatr = "关卡掉落";
		// Six conditions, one per mission medal. Entry 0 has # for the required tower.
		Lan.missionMedalOnly = new String[] { "建造#并赢得胜利。", "只使用机枪塔赢得胜利。", "摧毁地图上所有障碍物并赢得胜利。",
				"不损失任何生命赢得胜利。", "在地狱难度下赢得胜利。", "不使用指挥官技能赢得胜利。" };
		Lan.missionMedals = "关卡勋章";
		Lan.missionReward = "关卡奖励";
		Lan.missionTitle = new String[] { "防守", "坚守", "歼灭", "任务" };
		Lan.missMedal = "关卡勋章";
		Lan.missstarTip0 = "已获得勋章";
		Lan.missstarTip1 = "在关卡中收集勋章领取奖励";
		Lan.missstarTotle = "需要勋章：";
		Lan.misstarReward = "勋章奖励";
		// Four blocks of 20: attack at 0..19, attack speed at 20..39, range at 40..59 and special
		// modules at 60..79. moduleName[m] equals typeName[53 + m].
		Lan.moduleName = new String[] { "攻击模块I", "攻击模块II", "攻击模块III", "攻击模块IV", "攻击模块V", "攻击模块VI",
				"攻击模块VII", "攻击模块VIII", "攻击模块IX", "攻击模块X", "攻击模块XI", "攻击模块XII", "攻击模块XIII",
				"攻击模块XIV", "攻击模块XV", "攻击模块XVI", "攻击模块XVII", "攻击模块XVIII", "攻击模块XIX", "攻击模块XX",
				"攻速模块I", "攻速模块II", "攻速模块III", "攻速模块IV", "攻速模块V", "攻速模块VI", "攻速模块VII", "攻速模块VIII",
				"攻速模块IX", "攻速模块X", "攻速模块XI", "攻速模块XII", "攻速模块XIII", "攻速模块XIV", "攻速模块XV",
				"攻速模块XVI", "攻速模块XVII", "攻速模块XVIII", "攻速模块XIX", "攻速模块XX", "射程模块I", "射程模块II",
				"射程模块III", "射程模块IV", "射程模块V", "射程模块VI", "射程模块VII", "射程模块VIII", "射程模块IX", "射程模块X",
				"射程模块XI", "射程模块XII", "射程模块XIII", "射程模块XIV", "射程模块XV", "射程模块XVI", "射程模块XVII",
				"射程模块XVIII", "射程模块XIX", "射程模块XX", "减速模块", "燃烧模块", "狙击模块", "爆破模块", "暴击模块",
				"反隐模块", "幸运模块", "节能模块", "破甲模块", "防空模块", "近战模块", "荣誉模块", "冰霜模块", "超载模块",
				"指挥模块", "死战模块", "蓄能模块", "连锁模块", "堡垒模块", "控制模块" };
		Lan.monthBuCheckIn = "本月已签到";
		Lan.mrank = "军衔";
		Lan.mrankWall = "勋章墙";
		Lan.mustSelectOneTower = "请至少选择一座防御塔";
		Lan.myRank = "我的排名";
		// The leading \n puts the energy cost on its own line when it comes after a skill
		// description. The * is the cost.
		Lan.needPower = "\n消耗能量：*";
		Lan.needTime = "所需时间";
		Lan.newQuest = "任务完成！";
		Lan.nextLevel = "下一级";
		Lan.nicheng = "昵称";
		Lan.nick = "昵称";
		Lan.no = "否";
		Lan.noAdd = "无加成";
		Lan.NoBeLvevlUpper = "已无法继续升级";
		Lan.NoBuilding = "建筑不存在";
		Lan.noEnoughPower = "能量不足";
		Lan.nomsgCanBuy = "没有可购买的商品";
		Lan.noNeedBuCheck = "无需补签";
		Lan.numLass = "数量不足";
		Lan.ok = "确定";
		Lan.oneClickUpgrade = "升级";
		Lan.optionStrs = new String[] { "暂停", "显示网格", "音效", "音乐", "退出", "重新开始", "继续游戏" };
		Lan.pay = "充值";
		Lan.payPrice = "价格";
		// The crystal amount still needed goes between the halves, and the VIP level follows index
		// 1.
		Lan.payUpTo = new String[] { "再充值", "水晶即可升级到VIP" };
		Lan.pointSpeed = "点击这里可以加快战斗速度！";
		Lan.power = "战力";
		Lan.printAccountNoExist = "账号不存在";
		Lan.printAchieveUnFinish = "成就尚未完成";
		Lan.printBeChangeCity = "该城市已易主";
		Lan.printBeGetAward = "奖励已领取";
		Lan.printBeSelfCity = "该城市已属于你";
		Lan.printBeZhan = "该城市正在被其他玩家进攻";
		Lan.printBluePrintLass = "图纸不足";
		Lan.printBuCheckLimit = "本月补签次数已用完";
		Lan.printBuilded = "已经研发过了";
		Lan.printBuySuccess = "购买成功！";
		Lan.printBuyTimeLass = "购买次数不足";
		Lan.printChangeSuccess = "更换阵营成功！";
		Lan.printCheckedIn = "今天已经签到过了";
		Lan.printCommanderHad = "已拥有该指挥官";
		Lan.printCommandSeted = "指挥官已出战";
		Lan.printCreateFaild = "创建角色失败";
		Lan.printCurrencyLass = "货币不足";
		Lan.printDataOutTime = "数据已过期，请重试";
		Lan.printErrorCode = "错误代码";
		Lan.printFactionError = "阵营错误";
		Lan.printGameBrustVaild = "战斗奖励无效";
		Lan.printGetAwardSuccess = "领取奖励成功！";
		Lan.printgetSuccess = "领取成功！";
		Lan.printGoodOver = "该商品已售罄";
		Lan.printHeadIconUploadFaild = "头像上传失败";
		Lan.printHeadSuccess = "头像设置成功！";
		Lan.printIllegalLogin = "非法登录";
		Lan.printIllFaction = "阵营无效";
		Lan.printIllHeadIcon = "头像无效";
		Lan.printIllItem = "物品无效";
		Lan.printIllNick = "昵称不合法";
		Lan.printIllPwd = "密码不合法";
		Lan.printIllSex = "性别无效";
		Lan.printIllUser = "账号不合法";
		Lan.printIllValue = "数值无效";
		Lan.printInBlockList = "该账号已被封禁";
		Lan.printInsertDataFaild = "数据保存失败";
		Lan.printInvalidPlayer = "玩家不存在";
		Lan.printItemTypeError = "物品类型错误";
		Lan.printItemTypeInvalid = "物品类型无效";
		Lan.printLastMissionNoFinish = "请先通关上一关";
		Lan.printLastNoFinish = "请先完成上一步";
		Lan.printLinkOutTime = "连接超时";
		Lan.printLogAllRead = "日志已全部标为已读";
		Lan.printLogined = "该账号已登录";
		Lan.printLvUpLimit = "已达到等级上限";
		Lan.printMaillBeGet = "附件已领取";
		Lan.printMankLow = "军衔不足";
		Lan.printMatrisLass = "材料不足";
		Lan.printMissionFaild = "关卡失败";
		Lan.printMissionLow = "通关进度不足";
		Lan.printNickRepeat = "该昵称已被使用";
		Lan.printNoAchieve = "成就不存在";
		Lan.printNoCommander = "指挥官不存在";
		Lan.printNoConfig = "配置不存在";
		Lan.printNoFinish = "未完成";
		Lan.printNoGoods = "商品不存在";
		Lan.printNoItemData = "物品数据不存在";
		Lan.printNoItemMsg = "物品信息不存在";
		Lan.printnoLogicCityData = "城市数据不存在";
		Lan.printnoLogicDanData = "段位数据不存在";
		Lan.printNoLogicData = "数据不存在";
		Lan.printNoMailRead = "没有未读邮件";
		Lan.printNoNeedBuy = "无需购买";
		Lan.printNoNeedChange = "已在该阵营，无需更换";
		Lan.printNoNeedReset = "无需重置";
		Lan.printNoPiao = "挑战券不足";
		Lan.printnoPlayerData = "玩家数据不存在";
		Lan.printNoPosition = "没有空余位置";
		Lan.printnoPremision = "没有权限";
		Lan.printNoTearItem = "没有可摧毁的物品";
		Lan.printNoTowerData = "防御塔数据不存在";
		Lan.printnotStore = "商品未上架";
		Lan.printNoUpdataMsg = "没有升级信息";
		Lan.printPositionError = "位置错误";
		Lan.printPositionNull = "该位置为空";
		Lan.printPowerLass = "体力不足";
		Lan.printPwdError = "密码错误";
		Lan.printRefulshSuccess = "刷新成功！";
		Lan.printRoleExist = "该服务器已存在角色";
		Lan.printServerMan = "服务器已满";
		Lan.printServerNoOpen = "服务器尚未开放";
		Lan.printTaskNoFinish = "任务尚未完成";
		Lan.printTatctLass = "战术点不足";
		Lan.printTatctLvMax = "该战术已满级";
		Lan.printTimeGapLass = "操作过于频繁，请稍后再试";
		Lan.printToFar = "距离太远";
		Lan.printTowerFZLass = "防御塔科技点不足";
		Lan.printTowerSeted = "防御塔已出战";
		Lan.printUploadFaild = "上传失败";
		Lan.printUserExist = "该账号已存在";
		Lan.printYearActive = "月卡激活成功！";
		Lan.questDeilyNote = new String[] { "进行#次关卡战斗", "进行#次竞技场战斗", "进行#次征服战斗", "消灭#个敌人",
				"摧毁#个障碍物", "使用指挥官技能#次", "竞技场胜利#次", "在战斗中收集#金币" };
		Lan.questNote = new String[] { "通关第#关", "获得#枚关卡勋章", "消灭#个敌人", "竞技场胜利#次", "参加#次征服战斗",
				"军衔达到#", "获得#枚成就勋章", "招募#名指挥官", "研发#种防御塔", "将一座防御塔升到#级", "购买#个模块",
				"装备#个模块", "摧毁#个障碍物" };
		Lan.randomBluePrint = "随机图纸";
		Lan.range = "射程";
		Lan.rank = "排名";
		// Sixteen ranks, from lowest at 0 to highest at 15.
		Lan.rankTitle = new String[] { "列兵", "下士", "中士", "上士", "准尉", "少尉", "中尉", "上尉", "少校", "中校", "上校",
				"大校", "少将", "中将", "上将", "元帅" };
		Lan.rankTo = "军衔达到";
		Lan.readyFight = "战前准备";
		Lan.receive = "领取";
		Lan.recoveryNext = "下次恢复";
		Lan.recoveryTime = "恢复间隔";
		Lan.redeemCodeUsed = "该兑换码已被使用";
		Lan.refulsh = "刷新";
		Lan.refulshing = "刷新中...";
		Lan.refulshSpend = "刷新消耗";
		// The last three entries state the account, nickname and password formats shown at
		// registration: nicknames of 3 to 16 characters with no spaces, accounts of 3 to 12
		// letters, digits or underscores, and passwords of 6 to 16 letters or digits.
		Lan.regLogin = new String[] { "登录", "注册", "账号", "密码", "请输入账号和密码", "记住密码", "忘记密码？", "创建角色",
				"头像", "昵称", "昵称为3-16个字符，不能含空格", "账号为3-12位字母、数字或下划线", "密码为6-16位字母或数字" };
		Lan.remainCi = "剩余领取";
		Lan.remainCollTimes = "剩余挑战次数";
		Lan.remainTime = "剩余时间";
		Lan.replay = "重玩";
		Lan.request = "索取";
		Lan.requestGift = "请求援助";
		Lan.reset = "重置";
		Lan.reward = "奖励";
		Lan.rewardGet = "获得奖励";
		Lan.ruleDetail = "规则说明";
		Lan.secretShop = "军火商";
		Lan.secretShopAutoR = "后自动刷新";
		Lan.seeMrank = "查看军衔";
		Lan.seeResource = "查看资源";
		Lan.seeZonePerson = "查看玩家";
		Lan.selectAdd = "选择加成";
		Lan.selectForce = "选择阵营";
		Lan.selectServer = "选择服务器";
		Lan.selectValidItem = "道具不足，请重新选择";
		Lan.seleMissionHead = "关卡简介";
		Lan.sellout = "已售罄";
		Lan.sendSuccess = "发送成功";
		Lan.serverLinkBean = "与服务器断开连接，即将返回登录界面";
		// Four server states, each prefixed by its own six-digit colour code.
		Lan.serverStatus = new String[] { "#aaaaaa维护", "#00fc0c流畅", "#ffcc00繁忙", "#ff3333爆满" };
		Lan.serverTime = "服务器时间：";
		Lan.serverZone = "区";
		Lan.setItemName = new String[] { "关于", "兑换码", "音乐：", "音效：", "意见反馈", "退出游戏" };
		// Index 0 is off and index 1 is on.
		Lan.setStatusStr = new String[] { "关", "开" };
		Lan.shop = "商城";
		Lan.skill = "技能";
		// Ten descriptions in commandName order, paired with skillName by index.
		Lan.skillDes = new String[] { "派出携带炸弹的猎犬冲向敌人并引爆。", "召唤闪电轰击目标区域。",
				"轰炸机飞越战场，对一整排区域实施轰炸。", "用雷达扫描整个战场，显露所有敌人。",
				"重型飞艇飞越战场，轰炸下方的敌人。", "激发防御塔的斗志，一段时间内射速提升。", "在选定位置沿道路布下一串地雷。",
				"发射核导弹，摧毁目标区域内的敌人。", "从轨道发射光束，可以操控它扫过战场。",
				"发射毒气火箭，使爆炸范围内的敌人中毒。" };
		Lan.skillName = new String[] { "爆破猎犬", "雷霆打击", "地毯轰炸", "雷达扫描", "飞艇突袭", "战斗狂热", "地雷阵",
				"核弹打击", "轨道光束", "毒气火箭" };
		Lan.slowEffect = "减速";
		Lan.speed = "攻速";
		Lan.speedupFin = "立即完成";
		// Entry k describes special module moduleName[60 + k]; for example, k = 1 (燃烧) pairs with
		// 燃烧模块.
		Lan.speModeDesc = new String[] { "命中后使敌人减速", "命中后使敌人燃烧", "有几率对步兵造成额外伤害",
				"对障碍物造成额外伤害", "有几率造成暴击", "显形范围内的隐形敌人", "有几率触发幸运加成", "降低造价，但攻击降低",
				"对坦克造成额外伤害", "对飞机造成额外伤害", "敌人越近伤害越高", "老兵的荣誉象征", "减速范围内所有敌人",
				"提升攻击，但造价提高", "增强指挥官加成效果", "耐久越低伤害越高", "待机蓄能，强化下一击", "与同类塔共享攻击目标",
				"周围防御塔越多越强", "将指挥官加成传给周围防御塔" };
		// Tactic names, aligned with attrDesc by index. stac_KIND names the three tiers.
		Lan.stac_KIND = new String[] { "初级战术", "中级战术", "高级战术" };
		Lan.stac_NAME = new String[] { "技能强化", "防御塔耐久", "防御塔攻击", "技能节能", "建造节省", "初始金币", "能量获取",
				"防御塔攻速", "防御塔射程" };
		Lan.startGame = "开始游戏";
		Lan.strategy = "战术";
		Lan.strMessage = "战术说明";
		Lan.strpoint = "战术点";
		Lan.successGet = "占领奖励";
		Lan.suggestTIp = "为游戏评分并留下宝贵意见，即可领取奖励！";
		Lan.superPack = "特权礼包";
		Lan.systemMsg = "系统";
		Lan.systemSet = "系统设置";
		Lan.systemTip = "公告";
		Lan.taskTip = "关卡任务";
		Lan.taskTipT = "完成胜利条件即可赢得战斗！";
		Lan.taskType = new String[] { "主线任务", "每日任务" };
		Lan.tePower = "特权";
		Lan.time = "时间";
		Lan.timeCanRequest = "后可再次索取";
		Lan.timeOld = "已过期";
		Lan.tip = new String[] { "把防御塔建在道路交汇处，可以攻击更多敌人。", "高射炮只攻击飞机，但对空效果极佳。",
				"过载能让防御塔攻速翻倍，但受到重创时会恢复普通模式。", "雷达塔可以增强周围的防御塔。",
				"在战术中心升级战术，所有战斗都能获得加成。", "指挥官能为防御塔提供加成，还拥有强大的技能。",
				"在模块仓库为防御塔装备模块。", "摧毁地图上的障碍物可以获得额外金币和道具。",
				"冰冻塔和沥青塔可以让敌人减速，方便其他防御塔消灭它们。", "每天签到可以领取免费奖励。",
				"帮助阵营的伙伴，他们也会帮助你。", "在关卡中获得勋章可以领取额外奖励。" };
		Lan.tipTitle = "提示";
		Lan.title = "标题";
		Lan.toPay = "去充值";
		Lan.toTo = "前往";
		// Nineteen blurbs aligned with towerName, towerDesc2 and towerMode.
		Lan.towerDesc = new String[] { "射速快，造价低", "冰冻减速敌人", "发射追踪导弹", "近距离灼烧敌人", "增强周围防御塔",
				"专门击落飞机", "重型炮弹溅射伤害", "穿透性光束", "压制或狙击射击", "沥青减速敌人", "在道路上布雷",
				"持续毒害敌人", "增幅防御塔或产出金币", "聚焦离子光束", "直线穿透射击", "远程重型导弹", "从轨道发动打击",
				"连锁闪电", "向敌人抛射奶牛" };
		// Where a tower has a named alternate mode, the text names it; for example, index 12 (充能塔)
		// mentions 采金模式, which is towerMode[12][1].
		Lan.towerDesc2 = new String[] { "造价低廉、可靠的防御塔，持续发射子弹。过载后射速翻倍。",
				"喷射冰雾，使范围内的敌人减速。过载后射速翻倍。", "发射百发百中的追踪导弹，擅长对付坦克。过载后射速翻倍。",
				"以火焰灼烧近处的敌人，对密集步兵威力巨大。过载后射速翻倍。", "不能攻击，但能增强范围内防御塔的攻击力。",
				"只攻击飞机的防空炮，对空威力惊人。过载后射速翻倍。",
				"发射重型炮弹，对落点周围的地面敌人造成伤害。过载后射速翻倍。", "聚集光线形成穿透装甲的光束。过载后射速翻倍。",
				"向最近的敌人倾泻子弹。狙击模式瞄准最远的敌人，远程爆头。",
				"向敌人发射黏稠的沥青使其减速。喷洒模式可覆盖一片区域。",
				"向道路投放地雷，敌人经过时爆炸。毒气模式投放毒气地雷。", "发射毒弹使敌人中毒。辐射模式可辐射范围内所有敌人。",
				"增强周围防御塔的攻击力。采金模式改为在战斗中产出金币。",
				"蓄能后发射聚焦离子光束，伤害极高。速射模式发射大量较弱的光束。",
				"将弹丸加速到极高速度，贯穿一条直线上的所有敌人。", "从远处发射重型导弹，大范围爆炸。",
				"从轨道召唤激光，烧毁地面上的一切。", "释放在敌人之间跳跃的闪电。连击模式快速释放较弱的闪电。",
				"向敌人抛射奶牛，效果出奇地好。重抛模式造成四倍伤害。" };
		Lan.towerInfo = new String[] { "攻击", "射程", "攻速", "造价" };
		// One pair per tower: column 0 is the default mode and column 1 the alternate. Index 4
		// (雷达塔) and index 16 pair normal with special instead of overload.
		Lan.towerMode = new String[][] { { "普通 模式", "过载 模式" }, { "普通 模式", "过载 模式" },
				{ "普通 模式", "过载 模式" }, { "普通 模式", "过载 模式" }, { "普通 模式", "特殊 模式" },
				{ "普通 模式", "过载 模式" }, { "普通 模式", "过载 模式" }, { "普通 模式", "过载 模式" },
				{ "压制 模式", "狙击 模式" }, { "炮弹 模式", "喷洒 模式" }, { "爆破 地雷", "毒气 地雷" },
				{ "射击 模式", "辐射 模式" }, { "增幅 模式", "采金 模式" }, { "聚焦 模式", "速射 模式" },
				{ "重击 模式", "分裂 模式" }, { "单弹头", "集束 弹头" }, { "普通 模式", "特殊 模式" },
				{ "蓄能 模式", "连击 模式" }, { "轻抛 模式", "重抛 模式" } };
		// Tower t has its blueprint at typeName[15 + t] and its EX blueprint at typeName[34 + t];
		// for example, t = 0, 机枪塔, maps to 15 and 34.
		Lan.towerName = new String[] { "机枪塔", "冰冻塔", "导弹塔", "火焰塔", "雷达塔", "高射炮", "加农炮", "光菱塔", "重机枪",
				"沥青塔", "地雷塔", "辐射塔", "充能塔", "离子炮", "电磁炮", "导弹井", "天体激光", "磁暴线圈", "奶牛抛射" };
		// * is the tower name and # is the level reached.
		Lan.towerUpgradeTo = "*升级到了#级！";
		Lan.tutoFS = "危险！点击这里发动终极打击，消灭敌人！";
		Lan.tutorialAdd1 = "点击这里查看关卡任务。";
		// Highlighted words sit between #ffcc00 and #e5e5e5, switching to the highlight colour and
		// back to the body colour. Each highlighted word needs its closing code.
		Lan.tutorialTip = new String[] { "欢迎你，指挥官！敌军正在逼近我们的基地，让我来教你如何守住防线。",
				"点击#ffcc00战役#e5e5e5，开始你的第一场战斗。", "点击地图上的第一关。",
				"这里是战场，敌人会沿着道路向我们的基地进攻。", "赢得本关有机会获得这里显示的物品。",
				"达成全部六个勋章条件，即可领取这里显示的奖励。", "准备好了吗？点击#ffcc00进入#e5e5e5开始战斗！",
				"点击这里为防御塔装备模块。", "选择你要强化的防御塔。",
				"点击#ffcc00装备#e5e5e5安装这个模块，提升防御塔的攻击力。", "做得好！现在关闭这个界面。",
				"点击指挥官栏位，选择一名指挥官。", "让这名指挥官出战。指挥官能增强防御塔，还拥有强大的技能。", "点击这里返回。",
				"一切就绪，点击#ffcc00开始#e5e5e5进入战斗！", "点击这块空地建造防御塔。",
				"坦克正在集结！点击指挥官技能攻击它们！", "点击你的防御塔打开菜单。", "点击#ffcc00升级#e5e5e5让防御塔变得更强。",
				"再次点击防御塔。", "点击指挥官按钮，为这座防御塔指派指挥官。", "指挥官正在增强这座防御塔，坚守到最后一波吧！",
				"胜利！点击#ffcc00继续#e5e5e5返回基地。", "点击#ffcc00任务#e5e5e5查看接下来要做什么。",
				"长按奖励图标可以查看详细信息。", "点击#ffcc00研发中心#e5e5e5研发新的防御塔。",
				"点击#ffcc00升级#e5e5e5开始研发，研发需要一段时间。", "这是你的个人信息，可以查看军衔和战斗记录。",
				"每枚勋章都有对应的目标，达成即可获得勋章和战术点。", "点击#ffcc00战术#e5e5e5使用你的战术点。",
				"战术能为你的所有战斗提供永久加成。", "点击这里返回战役。", "欢迎来到征服！与其他阵营争夺城市的控制权。",
				"每座城市都属于一个阵营，占领城市每小时都能获得资源。", "选择一座与你的领地相邻的城市发起进攻。",
				"每次征服战斗都会消耗体力，体力会随时间恢复。", "点击这里切换查看资源和玩家。",
				"赢得战斗获得积分，提升你的段位。", "就是这样！与阵营伙伴并肩作战，占领城市，带领阵营走向胜利！",
				"欢迎来到竞技场！在这里挑战其他指挥官的防线。", "选择一名对手，战胜排名比你高的对手即可取代他的名次。",
				"每次挑战消耗一张挑战券。", "竞技场排名可以获得奖励，详情请查看规则说明。",
				"祝你好运，指挥官！向竞技场之巅进发吧！", "敌人来了！建造更多防御塔阻止他们。" };
		// One description per item type, in typeName's index order.
		Lan.typeEx = new String[] { "用于购买模块、指挥官和研发。", "珍贵的货币，可用于商城和加速。",
				"进行战役和征服战斗时消耗。", "提升你的军衔。", "研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。",
				"研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。",
				"研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。",
				"研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。", "研发和升级防御塔所需的材料。",
				"研发和升级机枪塔所需的图纸。", "研发和升级冰冻塔所需的图纸。", "研发和升级导弹塔所需的图纸。",
				"研发和升级火焰塔所需的图纸。", "研发和升级雷达塔所需的图纸。", "研发和升级高射炮所需的图纸。",
				"研发和升级加农炮所需的图纸。", "研发和升级光菱塔所需的图纸。", "研发和升级重机枪所需的图纸。",
				"研发和升级沥青塔所需的图纸。", "研发和升级地雷塔所需的图纸。", "研发和升级辐射塔所需的图纸。",
				"研发和升级充能塔所需的图纸。", "研发和升级离子炮所需的图纸。", "研发和升级电磁炮所需的图纸。",
				"研发和升级导弹井所需的图纸。", "研发和升级天体激光所需的图纸。", "研发和升级磁暴线圈所需的图纸。",
				"研发和升级奶牛抛射所需的图纸。", "升级机枪塔高等级所需的高级图纸。", "升级冰冻塔高等级所需的高级图纸。",
				"升级导弹塔高等级所需的高级图纸。", "升级火焰塔高等级所需的高级图纸。", "升级雷达塔高等级所需的高级图纸。",
				"升级高射炮高等级所需的高级图纸。", "升级加农炮高等级所需的高级图纸。", "升级光菱塔高等级所需的高级图纸。",
				"升级重机枪高等级所需的高级图纸。", "升级沥青塔高等级所需的高级图纸。", "升级地雷塔高等级所需的高级图纸。",
				"升级辐射塔高等级所需的高级图纸。", "升级充能塔高等级所需的高级图纸。", "升级离子炮高等级所需的高级图纸。",
				"升级电磁炮高等级所需的高级图纸。", "升级导弹井高等级所需的高级图纸。", "升级天体激光高等级所需的高级图纸。",
				"升级磁暴线圈高等级所需的高级图纸。", "升级奶牛抛射高等级所需的高级图纸。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击力。",
				"提升所装备防御塔的攻击力。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。", "提升所装备防御塔的攻击速度。",
				"提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。",
				"提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。",
				"提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。",
				"提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。",
				"提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。", "提升所装备防御塔的射程。",
				"命中后使敌人减速。", "命中后使敌人燃烧。", "有几率对步兵造成额外伤害。", "对障碍物造成额外伤害。",
				"有几率造成暴击。", "显形范围内的隐形敌人。", "有几率触发幸运加成。", "降低造价，但攻击降低。",
				"对坦克造成额外伤害。", "对飞机造成额外伤害。", "敌人越近伤害越高。", "老兵的荣誉象征。", "减速范围内所有敌人。",
				"提升攻击，但造价提高。", "增强指挥官加成效果。", "耐久越低伤害越高。", "待机蓄能，强化下一击。",
				"与同类塔共享攻击目标。", "周围防御塔越多越强。", "将指挥官加成传给周围防御塔。", "招募指挥官凯斯勒少校。",
				"招募指挥官沃尔科夫上校。", "招募指挥官黑尔上尉。", "招募指挥官艾瑞丝中尉。", "招募指挥官布兰特上将。",
				"招募指挥官罗克将军。", "招募指挥官马可中士。", "招募指挥官斯通元帅。", "招募指挥官林博士。",
				"招募指挥官毒蛇少校。" };
		// How each item type is obtained, indexed like typeName. Module entries name their slot,
		// and commander entries name their skill.
		Lan.typeEx1 = new String[] { "可在战斗和任务中获得。", "可通过活动或充值获得。", "会随时间自动恢复。",
				"赢得战斗即可获得。", "可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。",
				"可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。",
				"可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。",
				"可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。", "可在战役关卡和征服城市中获得。",
				"可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。",
				"可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。",
				"可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。",
				"可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。",
				"可在战役关卡中获得。", "可在战役关卡中获得。", "可在战役关卡中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。",
				"可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "可在困难和地狱难度中获得。", "装备在攻击栏位。",
				"装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。",
				"装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。",
				"装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。",
				"装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻击栏位。", "装备在攻速栏位。",
				"装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。",
				"装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。",
				"装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。",
				"装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在攻速栏位。", "装备在射程栏位。",
				"装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。",
				"装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。",
				"装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。",
				"装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在射程栏位。", "装备在特殊栏位。",
				"装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。",
				"装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。",
				"装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。",
				"装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "装备在特殊栏位。", "技能：爆破猎犬",
				"技能：雷霆打击", "技能：地毯轰炸", "技能：雷达扫描", "技能：飞艇突袭", "技能：战斗狂热", "技能：地雷阵",
				"技能：核弹打击", "技能：轨道光束", "技能：毒气火箭" };
		// One hundred forty-three item types: 0..3 currencies and experience, 4..14 materials,
		// 15..33 blueprints, 34..52 EX blueprints, 53..132 modules and 133..142 commanders.
		Lan.typeName = new String[] { "金币", "水晶", "体力", "经验", "普通钢", "优质钢", "高级钢", "超级钢", "煤炭", "原油",
				"精炼油", "浓缩铀", "纳米材料", "磁性材料", "复合材料", "机枪塔图纸", "冰冻塔图纸", "导弹塔图纸", "火焰塔图纸",
				"雷达塔图纸", "高射炮图纸", "加农炮图纸", "光菱塔图纸", "重机枪图纸", "沥青塔图纸", "地雷塔图纸", "辐射塔图纸",
				"充能塔图纸", "离子炮图纸", "电磁炮图纸", "导弹井图纸", "天体激光图纸", "磁暴线圈图纸", "奶牛抛射图纸",
				"机枪塔图纸EX", "冰冻塔图纸EX", "导弹塔图纸EX", "火焰塔图纸EX", "雷达塔图纸EX", "高射炮图纸EX", "加农炮图纸EX",
				"光菱塔图纸EX", "重机枪图纸EX", "沥青塔图纸EX", "地雷塔图纸EX", "辐射塔图纸EX", "充能塔图纸EX", "离子炮图纸EX",
				"电磁炮图纸EX", "导弹井图纸EX", "天体激光图纸EX", "磁暴线圈图纸EX", "奶牛抛射图纸EX", "攻击模块I", "攻击模块II",
				"攻击模块III", "攻击模块IV", "攻击模块V", "攻击模块VI", "攻击模块VII", "攻击模块VIII", "攻击模块IX", "攻击模块X",
				"攻击模块XI", "攻击模块XII", "攻击模块XIII", "攻击模块XIV", "攻击模块XV", "攻击模块XVI", "攻击模块XVII",
				"攻击模块XVIII", "攻击模块XIX", "攻击模块XX", "攻速模块I", "攻速模块II", "攻速模块III", "攻速模块IV",
				"攻速模块V", "攻速模块VI", "攻速模块VII", "攻速模块VIII", "攻速模块IX", "攻速模块X", "攻速模块XI", "攻速模块XII",
				"攻速模块XIII", "攻速模块XIV", "攻速模块XV", "攻速模块XVI", "攻速模块XVII", "攻速模块XVIII", "攻速模块XIX",
				"攻速模块XX", "射程模块I", "射程模块II", "射程模块III", "射程模块IV", "射程模块V", "射程模块VI", "射程模块VII",
				"射程模块VIII", "射程模块IX", "射程模块X", "射程模块XI", "射程模块XII", "射程模块XIII", "射程模块XIV",
				"射程模块XV", "射程模块XVI", "射程模块XVII", "射程模块XVIII", "射程模块XIX", "射程模块XX", "减速模块",
				"燃烧模块", "狙击模块", "爆破模块", "暴击模块", "反隐模块", "幸运模块", "节能模块", "破甲模块", "防空模块",
				"近战模块", "荣誉模块", "冰霜模块", "超载模块", "指挥模块", "死战模块", "蓄能模块", "连锁模块", "堡垒模块",
				"控制模块", "凯斯勒少校", "沃尔科夫上校", "黑尔上尉", "艾瑞丝中尉", "布兰特上将", "罗克将军", "马可中士",
				"斯通元帅", "林博士", "毒蛇少校" };
		Lan.unlock = "关解锁";
		Lan.upgrade = "升级";
		Lan.upgradeNeedRes = "升级所需材料";
		Lan.userInfo = "个人信息";
		Lan.validTime = "有效期";
		Lan.version = "版本";
		Lan.vipCard = new String[] { "月卡", "30天每日领取水晶" };
		// # is the size of each perk, and the first three entries add %.
		Lan.vipDest = new String[] { "指挥官技能消耗-#%", "研发时间-#%", "征服资源产出+#%", "每日免费领取#水晶", "开启3倍速战斗",
				"竞技场挑战券购买次数+#", "竞技场初始金币+#", "体力购买次数+#", "征服体力上限+#" };
		Lan.viptip1 = "充值即可成为VIP，享受专属特权！";
		Lan.vipToReward = "VIP*特权";
		Lan.wanttochangeforce = "更换阵营需要花费*水晶，是否继续？";
		Lan.wanttocheckUp = "是否花费*水晶补签一次？";
		Lan.wanttoresetstar = "是否花费*水晶重置所有战术点？";
		Lan.warTims = "战斗场次";
		Lan.wave = "波";
		Lan.welcomeTip = "欢迎来到战场，指挥官！请文明聊天。";
		Lan.winPro = "胜率";
		Lan.yearCard0 = "水晶/天";
		Lan.yearCard1 = "购买月卡后，30天内每天都可领取免费水晶。";
		Lan.yes = "是";
		Lan.you = "你";
		Lan.youdonthavecrystals = "你的水晶不足";
		Lan.youHave = "你拥有";
		Lan.youneedmoreactive = "体力不足，请等待体力恢复";
		// Apart from TYPE, which is set first, these assignments are independent of each other.
		// Any new Lan text field must be set here as well as in the other language tables, or it
		// keeps the previous language's value.
		Lan.zhanMsg = "（争夺中）";
	}
}
