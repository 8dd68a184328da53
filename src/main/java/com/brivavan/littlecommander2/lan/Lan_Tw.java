/*
 * Fills the shared static text fields of Lan with Traditional Chinese wording through one static
 * method. init sets Lan.TYPE to the Traditional Chinese constant and then assigns each text or
 * array in one pass. It returns nothing, and all of its effect lives in Lan's fields, so whichever
 * language's init ran last decides what those fields hold. Many arrays are parallel tables indexed
 * by the same game ids: tower, module, commander, tactic and item-type indices. Several strings
 * carry * or # slots for inserted values, or six-digit hex colour prefixes.
 */
package com.brivavan.littlecommander2.lan;

/**
 * Traditional Chinese texts.
 */
public class Lan_Tw {
	/**
	 * Has no checks or branches, so it can be called again at any time to switch back to this
	 * language. A Lan field this method does not assign keeps whatever an earlier init left in it.
	 * Each call builds new arrays and stores them in Lan, so a caller still holding an old array
	 * reference keeps seeing the earlier language's texts.
	 */
	public static void init() {
		// TYPE is Lan's own constant for Traditional Chinese. Code that branches on Lan.TYPE can
		// tell this table apart from the Simplified one, whose init stores TYPE_CN_ZH instead.
		Lan.TYPE = Lan.TYPE_CN_TW;
		// The # follows 當前版本 (current version) and marks where the version text goes. The two \n
		// breaks split the text into three lines, so keep both the slot and the breaks when
		// rewording.
		Lan.about = "守住基地，率領陣營，一路晉升軍銜。\n當前版本：#\n感謝您的支持！";
		Lan.achieveMedals = "成就勳章";
		Lan.action7Day = "活動期間每天登入，即可領取當天的禮物。";
		Lan.actionActive = "（已啟用）";
		Lan.actionBluePkg = "超值圖紙禮包，每人限購一次。";
		Lan.actionfirstcharge = "首次充值任意金額，即可領取以下禮包！";
		// One sentence split at the multiplier: index 0 is the text before the number and index 1
		// (倍水晶, times the crystals) comes right after it. Swapping the two halves would garble the
		// sentence.
		Lan.actionFirstCharge = new String[] { "商城中每檔水晶首次購買可獲得", "倍水晶" };
		Lan.actionGetCryStal = "恭喜獲得*水晶！";
		Lan.actionIng = "活動時間";
		Lan.actionMatriPkg = "超值材料禮包，每人限購一次。";
		Lan.actionModulePkg = "超值模組禮包，每人限購一次。";
		Lan.actionNewPlayer = "新指揮官的成長好幫手，每人限購一次。";
		Lan.actionOpenServiceTitle = "精彩活動";
		Lan.actionRemainTime = "剩餘時間";
		Lan.actionRule = "活動期間累計充值達到檔位即可領取返利。";
		Lan.actionTimeEnd = "活動結束時間";
		Lan.aleadyGetMax = "今日已達到領取上限";
		Lan.allreaded = "全部已讀";
		Lan.alreadyBuy = "已購買";
		Lan.alreadyGet = "已領取";
		Lan.alreadyRevice = "已收到";
		Lan.atkDefense = "攻防";
		Lan.atkZ = "進攻";
		// Nine tactic descriptions in the same order as stac_NAME and attrLevelDesc; for example,
		// index 0 is skill damage in all three arrays. These arrays must gain or lose entries
		// together, or a tactic index would show another tactic's text.
		Lan.attrDesc = new String[] { "提升指揮官技能的傷害。", "提升所有防禦塔的耐久。", "提升所有防禦塔的攻擊力。",
				"降低指揮官技能消耗的能量。", "降低建造防禦塔所需的金幣。", "每場戰鬥開始時額外獲得金幣。",
				"提升指揮官技能能量的獲取。", "提升所有防禦塔的攻擊速度。", "提升所有防禦塔的射程。" };
		// Each entry ends in # where the current size of the bonus goes. Index k covers the same
		// tactic as attrDesc[k]; for example, index 4 is build cost in both arrays.
		Lan.attrLevelDesc = new String[] { "當前效果：技能傷害提升#", "當前效果：防禦塔耐久提升#", "當前效果：防禦塔攻擊提升#",
				"當前效果：技能消耗降低#", "當前效果：建造費用降低#", "當前效果：初始金幣增加#", "當前效果：能量獲取增加#",
				"當前效果：防禦塔攻速提升#", "當前效果：防禦塔射程提升#" };
		// The off and on labels differ only in the final character, 關 or 開, the same pair that
		// setStatusStr holds.
		Lan.autoTranC = "自動翻譯：關";
		Lan.autoTranO = "自動翻譯：開";
		Lan.back = "返回";
		Lan.bebackSelfDan = "是否返回自己所在段位的地圖？";
		Lan.beFight = "出戰中";
		Lan.beyondTimes = "已超出購買次數";
		Lan.buCheckIn = "補簽";
		Lan.buy = "購買";
		Lan.buyTimeLass = "今日購買次數已用完";
		Lan.buyTimes = "今日購買次數";
		Lan.canAtkFly = "可攻擊空中單位";
		Lan.canAtkGround = "可攻擊地面單位";
		Lan.canRaderRef = "可受雷達塔加成";
		Lan.cantattackcapitalcity = "無法進攻首都！";
		Lan.cantattthistile = "無法進攻該城市";
		Lan.cash = "金幣";
		Lan.cashLass = "金幣不足";
		Lan.catCatTip4 = "再來一次，獎勵更豐厚！";
		Lan.catClick = "摸一摸";
		Lan.catEnd = "活動已結束";
		Lan.catMaxReward = "可贏得";
		Lan.catMineCry = "我的水晶";
		Lan.catNeedCry = "消耗水晶";
		Lan.catTip1 = "花費水晶摸一摸招財貓，";
		Lan.catTip2 = "就能贏回更多水晶！";
		Lan.catVipTip = "需要VIP*";
		Lan.change = "更換";
		Lan.changeAccout = "切換帳號";
		Lan.chatGound1 = "世界";
		Lan.chatGound2 = "陣營";
		Lan.chatTitle1 = "[世界]";
		Lan.chatTitle2 = "[陣營]";
		// Split around a day count: 可補簽 goes before the number and 天 (days) after it.
		Lan.checkBu = new String[] { "可補簽", "天" };
		Lan.checkIn = "簽到";
		Lan.checkInMonth = "月簽到";
		Lan.ci = "次";
		Lan.ciLass = "次數不足";
		Lan.cityDefense = "城防";
		Lan.clickcontinue = "點擊繼續";
		Lan.clickSkip = "跳過";
		Lan.clickToRevice = "一鍵領取";
		Lan.cmdAdd = "防禦塔";
		Lan.cmdAtkAir = "對空傷害";
		Lan.cmdAtkEnemy = "對步兵傷害";
		Lan.cmdAtkTank = "對坦克傷害";
		Lan.colliage = "挑戰";
		Lan.commandControl = "指揮中心";
		// Ten commanders. Commander c is also typeName[133 + c], and the recruit lines at the end
		// of typeEx list them in this same order; for example, c = 0 matches typeName[133].
		Lan.commandName = new String[] { "凱斯勒少校", "沃爾科夫上校", "黑爾上尉", "艾瑞絲中尉", "布蘭特上將", "羅克將軍",
				"馬可中士", "斯通元帥", "林博士", "毒蛇少校" };
		Lan.commandOut = "出戰";
		Lan.confirm = "確認";
		Lan.consume = "消耗";
		Lan.continu = "繼續";
		Lan.credits4Power0 = "是否花費*水晶釋放";
		Lan.creditsBuy = "是否花費*購買#？";
		// Two slots: * for the crystal price of one ticket and # for the number of purchases left
		// today.
		Lan.creditsBuyTicket = "是否花費*水晶購買1張挑戰券？今日還可購買#次";
		Lan.creditsFinish = "是否花費*水晶釋放終極打擊？";
		Lan.crystal = "水晶";
		Lan.crystalLass = "水晶不足";
		Lan.curEngrgy = "當前體力";
		Lan.curLv = "當前等級";
		Lan.currencyTo = "累計充值";
		Lan.currLass2Shop = "水晶不足，是否前往商城？";
		Lan.curScore = "當前積分";
		Lan.curZone = "當前戰區";
		Lan.custom = "自定義";
		Lan.damage = "傷害";
		Lan.DanCur = "當前段位";
		// These three arrays each hold the three tiers in the same order: bronze, silver and gold,
		// then the border, central and capital war zones. Index 2 is the top tier in all three.
		Lan.danGrading = new String[] { "青銅段位", "白銀段位", "黃金段位" };
		Lan.danGrading2 = new String[] { "青銅", "白銀", "黃金" };
		Lan.danGrading3 = new String[] { "邊境戰區", "中部戰區", "首都戰區" };
		Lan.DanSee = "段位說明";
		// Index 0 is a prompt, not an option. Indices 1 to 4 climb from no bonus to 1.5, 3 and 5
		// times attack and defence.
		Lan.danTip = new String[] { "選擇本次進攻的加成", "普通進攻，沒有加成", "攻擊和防禦提升至1.5倍", "攻擊和防禦提升至3倍",
				"攻擊和防禦提升至5倍" };
		Lan.day = "天";
		Lan.defenseWaves = new String[] { "防守波數：", "堅守時間：", "消滅敵人：", "已堅持：" };
		Lan.delete = "刪除";
		Lan.devCentrol = "研發中心";
		Lan.developing = "研發中";
		Lan.devLopBut = new String[] { "研發", "升級", "加速", "已滿級" };
		Lan.di = "第";
		Lan.dialogTitle = new String[] { "公告", "提示", "商城" };
		Lan.diff = new String[] { "普通", "困難", "地獄" };
		// Eleven amounts at indices 0 to 10, with no unused zero slot at the front. Their order
		// follows the eleven values that Lan_Zh.init stores in the same field; for example, the 30
		// at index 0 here sits where Lan_Zh.init puts 6.
		Lan.dollor = new double[] { 30, 150, 330, 590, 1490, 2990, 150, 30, 60, 90, 120 };
		Lan.doubleCryStal = "首充額外贈送*水晶";
		Lan.duihuan = "請輸入兌換碼";
		Lan.duihuanActivity = "活動期間可用水晶兌換限量道具，數量有限，先到先得！";
		Lan.duihuanWord = "兌換";
		Lan.effect = "增幅";
		Lan.effectSum = "作用數量";
		Lan.empireDan = "段位";
		// Index 0 comes before the new tier name and index 1 after it. For example, a drop to
		// silver reads 很遺憾，降級至, then 白銀, then 再接再厲！
		Lan.empireDandownTo = new String[] { "很遺憾，降級至", "再接再厲！" };
		Lan.empireDanupTo = "恭喜晉升至";
		// The numbered rules are separated by \n, so each rule starts on its own line.
		// ladderDetails below uses the same layout.
		Lan.empireDetails = "征服規則：\n1. 每次進攻消耗體力，體力隨時間恢復。\n2. 佔領城市後每小時獲得資源產出。\n3. 戰鬥勝利獲得積分，提升段位。\n4. 陣營佔領的城市越多，陣營獎勵越豐厚。";
		Lan.empireEngrgy = "征服體力";
		Lan.empirejScore = "征服積分";
		Lan.empireTimes = "征服場次";
		// Three slots: * takes the faction name, and each of the two # takes a city count.
		Lan.empireWelf = "*陣營佔領了#座城市，全體成員獲得#座城市的獎勵！";
		Lan.endLessMode = "無盡模式";
		// Thirteen enemy kinds. Indices 0 to 8 are ground units, from infantry through the
		// fortress tank, and indices 9 to 12 are aircraft.
		Lan.enemyName = new String[] { "步槍兵", "擲彈兵", "重裝兵", "輕型坦克", "中型坦克", "重型坦克", "軍犬", "突擊摩托",
				"要塞坦克", "偵察機", "戰鬥機", "轟炸機", "空中要塞" };
		Lan.enhance = new String[] { "增幅", "產出間隔", "累計產出", "單次產出" };
		Lan.enterAccount = "請輸入帳號";
		Lan.enterFightZone = "進入戰場";
		Lan.enterPwd = "請輸入密碼";
		Lan.enterZone = "進入";
		Lan.equp = "裝備";
		Lan.equpConpany = "模組倉庫";
		Lan.equped = "已裝備";
		Lan.ERROR_ALREADYTAKE = "獎勵已領取";
		Lan.ERROR_CONDITIONVALUE = "未達到領取條件";
		Lan.ERROR_NOCOMMODITYINFO = "商品不存在";
		Lan.ERROR_NOREBATEINFO = "返利資訊不存在";
		Lan.ERROR_NOSEVENINFO = "登入獎勵資訊不存在";
		Lan.ERROR_NOTOPEN = "活動尚未開啟";
		Lan.ERROR_NOTSTORE = "商品未上架";
		Lan.ERROR_todayAlreadyGet = "今天已經領取過了";
		Lan.exchage = "兌換金幣";
		Lan.exit = "退出";
		Lan.exitGame = "確定退出遊戲嗎？";
		Lan.faction = "陣營";
		Lan.factionError = "陣營不同";
		Lan.factionGift = "陣營援助";
		Lan.factionReward = "陣營獎勵";
		Lan.fightCommand = "出戰指揮官";
		Lan.finishCondition = "勝利條件";
		Lan.fly = "空中";
		// Each entry opens with the faction's colour code and name, then #ffffff switches back to
		// white before the \n and the description. The colours match forceNameWithColor, so index
		// f is the same faction in forceName, forceNameFS, forceNameWithColor and here.
		Lan.forceDescription = new String[] { "#3399ff蔚藍聯邦#ffffff\n科技至上的強國，防禦塔精準致命，工程師永不停歇。",
				"#ff4444赤焰帝國#ffffff\n鋼鐵意志的戰爭機器，依靠重裝甲與強大火力決勝沙場。",
				"#33cc55翠野同盟#ffffff\n迅捷而機智，憑藉速度、機動與巧妙戰術贏得勝利。" };
		Lan.forceName = new String[] { "蔚藍聯邦", "赤焰帝國", "翠野同盟" };
		Lan.forceNameFS = new String[] { "蔚藍聯邦專屬", "赤焰帝國專屬", "翠野同盟專屬" };
		Lan.forceNameWithColor = new String[] { "#3399ff蔚藍聯邦", "#ff4444赤焰帝國", "#33cc55翠野同盟" };
		Lan.forever = "永久";
		Lan.from = "發件人";
		Lan.gameMode = new String[] { "戰役", "征服", "競技場" };
		Lan.getModule = "獲得勳章：";
		Lan.getWay = "獲取途徑";
		Lan.giftGet = "答謝獎勵：";
		Lan.giftSend = "贈送";
		Lan.giftSuccess = "贈送成功！";
		Lan.goal = "目標";
		Lan.had = "已擁有";
		Lan.hallTitle = new String[] { "戰術中心", "指揮部", "研發中心", "排行榜", "模組倉庫", "背包" };
		Lan.headshot = "爆頭率";
		Lan.hideString = new String[] { "點擊輸入", "發送" };
		Lan.highRank = "最高排名";
		Lan.hour = "小時";
		Lan.hourCrate = "每小時產出";
		// The trailing space is part of the label, so a value written right after it is set off by
		// one space.
		Lan.hp = "生命 ";
		Lan.huangouWord = "水晶兌換";
		Lan.iconName = new String[] { "任務", "簽到", "日誌", "郵件", "設定" };
		Lan.immFillUpgrade = "是否花費*水晶補齊所缺的圖紙和材料並開始研發？";
		Lan.informationName = new String[] { "名稱：", "類型：", "擁有：" };
		Lan.inSideItem = "暫無物品";
		Lan.invaildPindao = "頻道無效";
		// Eleven offer names for the activity and shop screens.
		Lan.itemStr = new String[] { "月卡", "充值返利", "首充雙倍", "新手禮包", "材料禮包", "圖紙禮包", "模組禮包", "七日登入",
				"首充禮包", "招財貓", "評價有禮" };
		Lan.jScore = "積分";
		Lan.labAttr = new String[] { "攻擊", "攻速", "射程", "特殊", "增幅" };
		Lan.labNeed = "剩餘時間";
		Lan.labUpgradeFin = "研發完成";
		Lan.ladder = "競技場";
		Lan.ladderDetails = "競技場規則：\n1. 每次挑戰消耗1張挑戰券，挑戰券每日刷新。\n2. 戰勝排名高於自己的對手即可交換排名。\n3. 排名獎勵根據名次發放，通過郵件領取。";
		Lan.ladderHigh = "競技場最高排名";
		Lan.ladderRound = "競技場場次";
		Lan.ladderTitle = new String[] { "戰力排行", "征服排行", "競技排行" };
		Lan.ladderWinPro = "勝率";
		Lan.listNull = "列表為空";
		Lan.loadingInfo = new String[] { "載入中...", "正在連接伺服器...", "正在獲取資料..." };
		Lan.localFinMission = "通關第";
		Lan.lock = "未解鎖";
		Lan.lockAchieve = "未解鎖";
		Lan.lockEmpire = "征服尚未解鎖";
		Lan.lockLadder = "競技場尚未解鎖";
		Lan.logRecord = "戰鬥日誌";
		Lan.lvTo5Unlock = "達到5級後解鎖";
		// A full-width colon, for joining a label to its value in Chinese text.
		Lan.m = "：";
		Lan.mail = "郵件";
		Lan.mailSave30 = "郵件保留30天";
		// Twenty-four descriptions, index-aligned with medalName; for example, index 9 pairs 機槍大師
		// with winning using only machine-gun towers. Entry 4 counts 19 tower types, the length of
		// towerName, and the last entry requires all 23 others.
		Lan.medalDescript = new String[] { "通關第一個戰役關卡。", "累計消滅大量敵人。", "在一場戰鬥中持有大量金幣。",
				"軍銜達到要求。", "研發全部19種防禦塔。", "摧毀戰場上的障礙物。", "升級戰術。", "招募指揮官。",
				"使用指定防禦塔贏得關卡。", "只使用機槍塔贏得關卡。", "摧毀關卡中所有障礙物。", "不損失任何生命贏得關卡。",
				"在競技場中贏得戰鬥。", "在征服中佔領城市。", "收集防禦塔模組。", "不使用指揮官技能贏得關卡。",
				"在無盡模式中堅持大量波數。", "幫助陣營夥伴完成援助請求。", "累計參加大量戰鬥。", "在普通難度下通關全部100關。",
				"在困難難度下通關全部100關。", "在地獄難度下贏得關卡。", "在地獄難度下通關全部100關。", "獲得其他所有成就勳章。" };
		Lan.medalInfo = new String[] { "獲得時間：", "獲得者：" };
		Lan.medalName = new String[] { "首戰告捷", "神槍手", "理財高手", "將星閃耀", "軍火庫", "爆破專家", "戰術大師",
				"招賢納士", "專精勳章", "機槍大師", "清掃戰場", "銅牆鐵壁", "競技高手", "征服者", "收藏家", "獨當一面",
				"堅不可摧", "好戰友", "百戰老兵", "銅星勳章", "銀星勳章", "精英勳章", "金星勳章", "傳奇指揮官" };
		Lan.medals = "勳章";
		Lan.minute = "分";
		Lan.mis = "城";
		Lan.mission = "關";
		Lan.missionDropMatr = "關卡掉落";
		// Six per-mission medal conditions, matching the six conditions that the tutorial text
		// mentions. Entry 0 has # for the tower that must be built.
		Lan.missionMedalOnly = new String[] { "建造#並贏得勝利。", "只使用機槍塔贏得勝利。", "摧毀地圖上所有障礙物並贏得勝利。",
				"不損失任何生命贏得勝利。", "在地獄難度下贏得勝利。", "不使用指揮官技能贏得勝利。" };
		Lan.missionMedals = "關卡勳章";
		Lan.missionReward = "關卡獎勵";
		Lan.missionTitle = new String[] { "防守", "堅守", "殲滅", "任務" };
		Lan.missMedal = "關卡勳章";
		Lan.missstarTip0 = "已獲得勳章";
		Lan.missstarTip1 = "在關卡中收集勳章領取獎勵";
		Lan.missstarTotle = "需要勳章：";
		Lan.misstarReward = "勳章獎勵";
		Lan.moduleName = new String[] { "攻擊模組I", "攻擊模組II", "攻擊模組III", "攻擊模組IV", "攻擊模組V", "攻擊模組VI",
				"攻擊模組VII", "攻擊模組VIII", "攻擊模組IX", "攻擊模組X", "攻擊模組XI", "攻擊模組XII", "攻擊模組XIII",
				"攻擊模組XIV", "攻擊模組XV", "攻擊模組XVI", "攻擊模組XVII", "攻擊模組XVIII", "攻擊模組XIX", "攻擊模組XX",
				"攻速模組I", "攻速模組II", "攻速模組III", "攻速模組IV", "攻速模組V", "攻速模組VI", "攻速模組VII", "攻速模組VIII",
				"攻速模組IX", "攻速模組X", "攻速模組XI", "攻速模組XII", "攻速模組XIII", "攻速模組XIV", "攻速模組XV",
				"攻速模組XVI", "攻速模組XVII", "攻速模組XVIII", "攻速模組XIX", "攻速模組XX", "射程模組I", "射程模組II",
				"射程模組III", "射程模組IV", "射程模組V", "射程模組VI", "射程模組VII", "射程模組VIII", "射程模組IX", "射程模組X",
				"射程模組XI", "射程模組XII", "射程模組XIII", "射程模組XIV", "射程模組XV", "射程模組XVI", "射程模組XVII",
				"射程模組XVIII", "射程模組XIX", "射程模組XX", "減速模組", "燃燒模組", "狙擊模組", "爆破模組", "暴擊模組",
				"反隱模組", "幸運模組", "節能模組", "破甲模組", "防空模組", "近戰模組", "榮譽模組", "冰霜模組", "超載模組",
				"指揮模組", "死戰模組", "蓄能模組", "連鎖模組", "堡壘模組", "控制模組" };
		Lan.monthBuCheckIn = "本月已簽到";
		Lan.mrank = "軍銜";
		Lan.mrankWall = "勳章牆";
		Lan.mustSelectOneTower = "請至少選擇一座防禦塔";
		Lan.myRank = "我的排名";
		// Starts with \n, so when it is added after a skill description the energy cost falls on
		// its own line. The * is the cost.
		Lan.needPower = "\n消耗能量：*";
		Lan.needTime = "所需時間";
		Lan.newQuest = "任務完成！";
		Lan.nextLevel = "下一級";
		Lan.nicheng = "暱稱";
		Lan.nick = "暱稱";
		Lan.no = "否";
		Lan.noAdd = "無加成";
		Lan.NoBeLvevlUpper = "已無法繼續升級";
		Lan.NoBuilding = "建築不存在";
		Lan.noEnoughPower = "能量不足";
		Lan.nomsgCanBuy = "沒有可購買的商品";
		Lan.noNeedBuCheck = "無需補簽";
		Lan.numLass = "數量不足";
		Lan.ok = "確定";
		Lan.oneClickUpgrade = "升級";
		Lan.optionStrs = new String[] { "暫停", "顯示網格", "音效", "音樂", "退出", "重新開始", "繼續遊戲" };
		Lan.pay = "充值";
		Lan.payPrice = "價格";
		// Split around the crystal amount still needed. The VIP level follows index 1 directly.
		Lan.payUpTo = new String[] { "再充值", "水晶即可升級到VIP" };
		Lan.pointSpeed = "點擊這裡可以加快戰鬥速度！";
		Lan.power = "戰力";
		Lan.printAccountNoExist = "帳號不存在";
		Lan.printAchieveUnFinish = "成就尚未完成";
		Lan.printBeChangeCity = "該城市已易主";
		Lan.printBeGetAward = "獎勵已領取";
		Lan.printBeSelfCity = "該城市已屬於你";
		Lan.printBeZhan = "該城市正在被其他玩家進攻";
		Lan.printBluePrintLass = "圖紙不足";
		Lan.printBuCheckLimit = "本月補簽次數已用完";
		Lan.printBuilded = "已經研發過了";
		Lan.printBuySuccess = "購買成功！";
		Lan.printBuyTimeLass = "購買次數不足";
		Lan.printChangeSuccess = "更換陣營成功！";
		Lan.printCheckedIn = "今天已經簽到過了";
		Lan.printCommanderHad = "已擁有該指揮官";
		Lan.printCommandSeted = "指揮官已出戰";
		Lan.printCreateFaild = "建立角色失敗";
		Lan.printCurrencyLass = "貨幣不足";
		Lan.printDataOutTime = "資料已過期，請重試";
		Lan.printErrorCode = "錯誤代碼";
		Lan.printFactionError = "陣營錯誤";
		Lan.printGameBrustVaild = "戰鬥獎勵無效";
		Lan.printGetAwardSuccess = "領取獎勵成功！";
		Lan.printgetSuccess = "領取成功！";
		Lan.printGoodOver = "該商品已售罄";
		Lan.printHeadIconUploadFaild = "頭像上傳失敗";
		Lan.printHeadSuccess = "頭像設定成功！";
		Lan.printIllegalLogin = "非法登入";
		Lan.printIllFaction = "陣營無效";
		Lan.printIllHeadIcon = "頭像無效";
		Lan.printIllItem = "物品無效";
		Lan.printIllNick = "暱稱不合法";
		Lan.printIllPwd = "密碼不合法";
		Lan.printIllSex = "性別無效";
		Lan.printIllUser = "帳號不合法";
		Lan.printIllValue = "數值無效";
		Lan.printInBlockList = "該帳號已被封禁";
		Lan.printInsertDataFaild = "資料保存失敗";
		Lan.printInvalidPlayer = "玩家不存在";
		Lan.printItemTypeError = "物品類型錯誤";
		Lan.printItemTypeInvalid = "物品類型無效";
		Lan.printLastMissionNoFinish = "請先通關上一關";
		Lan.printLastNoFinish = "請先完成上一步";
		Lan.printLinkOutTime = "連接超時";
		Lan.printLogAllRead = "日誌已全部標為已讀";
		Lan.printLogined = "該帳號已登入";
		Lan.printLvUpLimit = "已達到等級上限";
		Lan.printMaillBeGet = "附件已領取";
		Lan.printMankLow = "軍銜不足";
		Lan.printMatrisLass = "材料不足";
		Lan.printMissionFaild = "關卡失敗";
		Lan.printMissionLow = "通關進度不足";
		Lan.printNickRepeat = "該暱稱已被使用";
		Lan.printNoAchieve = "成就不存在";
		Lan.printNoCommander = "指揮官不存在";
		Lan.printNoConfig = "配置不存在";
		Lan.printNoFinish = "未完成";
		Lan.printNoGoods = "商品不存在";
		Lan.printNoItemData = "物品資料不存在";
		Lan.printNoItemMsg = "物品資訊不存在";
		Lan.printnoLogicCityData = "城市資料不存在";
		Lan.printnoLogicDanData = "段位資料不存在";
		Lan.printNoLogicData = "資料不存在";
		Lan.printNoMailRead = "沒有未讀郵件";
		Lan.printNoNeedBuy = "無需購買";
		Lan.printNoNeedChange = "已在該陣營，無需更換";
		Lan.printNoNeedReset = "無需重置";
		Lan.printNoPiao = "挑戰券不足";
		Lan.printnoPlayerData = "玩家資料不存在";
		Lan.printNoPosition = "沒有空餘位置";
		Lan.printnoPremision = "沒有權限";
		Lan.printNoTearItem = "沒有可摧毀的物品";
		Lan.printNoTowerData = "防禦塔資料不存在";
		Lan.printnotStore = "商品未上架";
		Lan.printNoUpdataMsg = "沒有升級資訊";
		Lan.printPositionError = "位置錯誤";
		Lan.printPositionNull = "該位置為空";
		Lan.printPowerLass = "體力不足";
		Lan.printPwdError = "密碼錯誤";
		Lan.printRefulshSuccess = "刷新成功！";
		Lan.printRoleExist = "該伺服器已存在角色";
		Lan.printServerMan = "伺服器已滿";
		Lan.printServerNoOpen = "伺服器尚未開放";
		Lan.printTaskNoFinish = "任務尚未完成";
		Lan.printTatctLass = "戰術點不足";
		Lan.printTatctLvMax = "該戰術已滿級";
		Lan.printTimeGapLass = "操作過於頻繁，請稍後再試";
		Lan.printToFar = "距離太遠";
		Lan.printTowerFZLass = "防禦塔科技點不足";
		Lan.printTowerSeted = "防禦塔已出戰";
		Lan.printUploadFaild = "上傳失敗";
		Lan.printUserExist = "該帳號已存在";
		Lan.printYearActive = "月卡啟用成功！";
		Lan.questDeilyNote = new String[] { "進行#次關卡戰鬥", "進行#次競技場戰鬥", "進行#次征服戰鬥", "消滅#個敵人",
				"摧毀#個障礙物", "使用指揮官技能#次", "競技場勝利#次", "在戰鬥中收集#金幣" };
		Lan.questNote = new String[] { "通關第#關", "獲得#枚關卡勳章", "消滅#個敵人", "競技場勝利#次", "參加#次征服戰鬥",
				"軍銜達到#", "獲得#枚成就勳章", "招募#名指揮官", "研發#種防禦塔", "將一座防禦塔升到#級", "購買#個模組",
				"裝備#個模組", "摧毀#個障礙物" };
		Lan.randomBluePrint = "隨機圖紙";
		Lan.range = "射程";
		Lan.rank = "排名";
		// Sixteen military ranks, from the lowest at 0 to the highest at 15.
		Lan.rankTitle = new String[] { "列兵", "下士", "中士", "上士", "准尉", "少尉", "中尉", "上尉", "少校", "中校", "上校",
				"大校", "少將", "中將", "上將", "元帥" };
		Lan.rankTo = "軍銜達到";
		Lan.readyFight = "戰前準備";
		Lan.receive = "領取";
		Lan.recoveryNext = "下次恢復";
		Lan.recoveryTime = "恢復間隔";
		Lan.redeemCodeUsed = "該兌換碼已被使用";
		Lan.refulsh = "刷新";
		Lan.refulshing = "刷新中...";
		Lan.refulshSpend = "刷新消耗";
		// Thirteen login and registration texts. The last three state the formats the prompts ask
		// for: nicknames of 3 to 16 characters with no spaces, accounts of 3 to 12 letters, digits
		// or underscores, and passwords of 6 to 16 letters or digits.
		Lan.regLogin = new String[] { "登入", "註冊", "帳號", "密碼", "請輸入帳號和密碼", "記住密碼", "忘記密碼？", "建立角色",
				"頭像", "暱稱", "暱稱為3-16個字元，不能含空格", "帳號為3-12位字母、數字或底線", "密碼為6-16位字母或數字" };
		Lan.remainCi = "剩餘領取";
		Lan.remainCollTimes = "剩餘挑戰次數";
		Lan.remainTime = "剩餘時間";
		Lan.replay = "重玩";
		Lan.request = "索取";
		Lan.requestGift = "請求援助";
		Lan.reset = "重置";
		Lan.reward = "獎勵";
		Lan.rewardGet = "獲得獎勵";
		Lan.ruleDetail = "規則說明";
		Lan.secretShop = "軍火商";
		Lan.secretShopAutoR = "後自動刷新";
		Lan.seeMrank = "查看軍銜";
		Lan.seeResource = "查看資源";
		Lan.seeZonePerson = "查看玩家";
		Lan.selectAdd = "選擇加成";
		Lan.selectForce = "選擇陣營";
		Lan.selectServer = "選擇伺服器";
		Lan.selectValidItem = "道具不足，請重新選擇";
		Lan.seleMissionHead = "關卡簡介";
		Lan.sellout = "已售罄";
		Lan.sendSuccess = "發送成功";
		Lan.serverLinkBean = "與伺服器斷開連接，即將返回登入介面";
		// Four server states (maintenance, smooth, busy, full), each prefixed by its own six-digit
		// colour code.
		Lan.serverStatus = new String[] { "#aaaaaa維護", "#00fc0c流暢", "#ffcc00繁忙", "#ff3333爆滿" };
		Lan.serverTime = "伺服器時間：";
		Lan.serverZone = "區";
		Lan.setItemName = new String[] { "關於", "兌換碼", "音樂：", "音效：", "意見回饋", "退出遊戲" };
		// Index 0 is off and index 1 is on, so a boolean setting maps false to 0 and true to 1.
		Lan.setStatusStr = new String[] { "關", "開" };
		Lan.shop = "商城";
		Lan.skill = "技能";
		// Ten skill descriptions in commandName order, aligned with skillName.
		Lan.skillDes = new String[] { "派出攜帶炸彈的獵犬衝向敵人並引爆。", "召喚閃電轟擊目標區域。",
				"轟炸機飛越戰場，對一整排區域實施轟炸。", "用雷達掃描整個戰場，顯露所有敵人。",
				"重型飛艇飛越戰場，轟炸下方的敵人。", "激發防禦塔的鬥志，一段時間內射速提升。", "在選定位置沿道路佈下一串地雷。",
				"發射核導彈，摧毀目標區域內的敵人。", "從軌道發射光束，可以操控它掃過戰場。",
				"發射毒氣火箭，使爆炸範圍內的敵人中毒。" };
		// The skill lines at the end of typeEx1 list these names in commander order, so commander
		// c owns skillName[c]; for example, c = 0 gives 爆破獵犬.
		Lan.skillName = new String[] { "爆破獵犬", "雷霆打擊", "地毯轟炸", "雷達掃描", "飛艇突襲", "戰鬥狂熱", "地雷陣",
				"核彈打擊", "軌道光束", "毒氣火箭" };
		Lan.slowEffect = "減速";
		Lan.speed = "攻速";
		Lan.speedupFin = "立即完成";
		// Twenty effects, one for each special module, so speModeDesc[k] describes moduleName[60 +
		// k]. For example, k = 0 (減速, slow) pairs with 減速模組.
		Lan.speModeDesc = new String[] { "命中後使敵人減速", "命中後使敵人燃燒", "有幾率對步兵造成額外傷害",
				"對障礙物造成額外傷害", "有幾率造成暴擊", "顯形範圍內的隱形敵人", "有幾率觸發幸運加成", "降低造價，但攻擊降低",
				"對坦克造成額外傷害", "對飛機造成額外傷害", "敵人越近傷害越高", "老兵的榮譽象徵", "減速範圍內所有敵人",
				"提升攻擊，但造價提高", "增強指揮官加成效果", "耐久越低傷害越高", "待機蓄能，強化下一擊", "與同類塔共享攻擊目標",
				"周圍防禦塔越多越強", "將指揮官加成傳給周圍防禦塔" };
		Lan.stac_KIND = new String[] { "初級戰術", "中級戰術", "高級戰術" };
		// Nine tactic names, index-aligned with attrDesc and attrLevelDesc. stac_KIND above names
		// the three tactic tiers.
		Lan.stac_NAME = new String[] { "技能強化", "防禦塔耐久", "防禦塔攻擊", "技能節能", "建造節省", "初始金幣", "能量獲取",
				"防禦塔攻速", "防禦塔射程" };
		Lan.startGame = "開始遊戲";
		Lan.strategy = "戰術";
		Lan.strMessage = "戰術說明";
		Lan.strpoint = "戰術點";
		Lan.successGet = "佔領獎勵";
		Lan.suggestTIp = "為遊戲評分並留下寶貴意見，即可領取獎勵！";
		Lan.superPack = "特權禮包";
		Lan.systemMsg = "系統";
		Lan.systemSet = "系統設定";
		Lan.systemTip = "公告";
		Lan.taskTip = "關卡任務";
		Lan.taskTipT = "完成勝利條件即可贏得戰鬥！";
		Lan.taskType = new String[] { "主線任務", "每日任務" };
		Lan.tePower = "特權";
		Lan.time = "時間";
		Lan.timeCanRequest = "後可再次索取";
		Lan.timeOld = "已過期";
		// Twelve standalone hints. No entry has a slot, so any one can be shown by itself.
		Lan.tip = new String[] { "把防禦塔建在道路交匯處，可以攻擊更多敵人。", "高射炮只攻擊飛機，但對空效果極佳。",
				"過載能讓防禦塔攻速翻倍，但受到重創時會恢復普通模式。", "雷達塔可以增強周圍的防禦塔。",
				"在戰術中心升級戰術，所有戰鬥都能獲得加成。", "指揮官能為防禦塔提供加成，還擁有強大的技能。",
				"在模組倉庫為防禦塔裝備模組。", "摧毀地圖上的障礙物可以獲得額外金幣和道具。",
				"冰凍塔和瀝青塔可以讓敵人減速，方便其他防禦塔消滅它們。", "每天簽到可以領取免費獎勵。",
				"幫助陣營的夥伴，他們也會幫助你。", "在關卡中獲得勳章可以領取額外獎勵。" };
		Lan.tipTitle = "提示";
		Lan.title = "標題";
		Lan.toPay = "去充值";
		Lan.toTo = "前往";
		// Short blurbs, 19 entries index-aligned with towerName, towerDesc2 and towerMode.
		Lan.towerDesc = new String[] { "射速快，造價低", "冰凍減速敵人", "發射追蹤導彈", "近距離灼燒敵人", "增強周圍防禦塔",
				"專門擊落飛機", "重型炮彈濺射傷害", "穿透性光束", "壓制或狙擊射擊", "瀝青減速敵人", "在道路上佈雷",
				"持續毒害敵人", "增幅防禦塔或產出金幣", "聚焦離子光束", "直線穿透射擊", "遠程重型導彈", "從軌道發動打擊",
				"連鎖閃電", "向敵人拋射奶牛" };
		// Long descriptions. Where a tower has a named second mode, the text mentions it; for
		// example, index 8 (重機槍) mentions 狙擊模式, which is towerMode[8][1].
		Lan.towerDesc2 = new String[] { "造價低廉、可靠的防禦塔，持續發射子彈。過載後射速翻倍。",
				"噴射冰霧，使範圍內的敵人減速。過載後射速翻倍。", "發射百發百中的追蹤導彈，擅長對付坦克。過載後射速翻倍。",
				"以火焰灼燒近處的敵人，對密集步兵威力巨大。過載後射速翻倍。", "不能攻擊，但能增強範圍內防禦塔的攻擊力。",
				"只攻擊飛機的防空炮，對空威力驚人。過載後射速翻倍。",
				"發射重型炮彈，對落點周圍的地面敵人造成傷害。過載後射速翻倍。", "聚集光線形成穿透裝甲的光束。過載後射速翻倍。",
				"向最近的敵人傾瀉子彈。狙擊模式瞄準最遠的敵人，遠程爆頭。",
				"向敵人發射黏稠的瀝青使其減速。噴灑模式可覆蓋一片區域。",
				"向道路投放地雷，敵人經過時爆炸。毒氣模式投放毒氣地雷。", "發射毒彈使敵人中毒。輻射模式可輻射範圍內所有敵人。",
				"增強周圍防禦塔的攻擊力。採金模式改為在戰鬥中產出金幣。",
				"蓄能後發射聚焦離子光束，傷害極高。速射模式發射大量較弱的光束。",
				"將彈丸加速到極高速度，貫穿一條直線上的所有敵人。", "從遠處發射重型導彈，大範圍爆炸。",
				"從軌道召喚激光，燒燬地面上的一切。", "釋放在敵人之間跳躍的閃電。連擊模式快速釋放較弱的閃電。",
				"向敵人拋射奶牛，效果出奇地好。重拋模式造成四倍傷害。" };
		Lan.towerInfo = new String[] { "攻擊", "射程", "攻速", "造價" };
		// Nineteen pairs, one per tower: column 0 is the default mode and column 1 the alternate.
		// Most rows pair normal with overload, while index 4 (雷達塔, which cannot attack) and index
		// 16 pair normal with special.
		Lan.towerMode = new String[][] { { "普通 模式", "過載 模式" }, { "普通 模式", "過載 模式" },
				{ "普通 模式", "過載 模式" }, { "普通 模式", "過載 模式" }, { "普通 模式", "特殊 模式" },
				{ "普通 模式", "過載 模式" }, { "普通 模式", "過載 模式" }, { "普通 模式", "過載 模式" },
				{ "壓制 模式", "狙擊 模式" }, { "炮彈 模式", "噴灑 模式" }, { "爆破 地雷", "毒氣 地雷" },
				{ "射擊 模式", "輻射 模式" }, { "增幅 模式", "採金 模式" }, { "聚焦 模式", "速射 模式" },
				{ "重擊 模式", "分裂 模式" }, { "單彈頭", "集束 彈頭" }, { "普通 模式", "特殊 模式" },
				{ "蓄能 模式", "連擊 模式" }, { "輕拋 模式", "重拋 模式" } };
		// Nineteen towers. Tower t's blueprint is typeName[15 + t] and its EX blueprint is
		// typeName[34 + t]; for example, t = 8, 重機槍, gives 重機槍圖紙 at 23 and 重機槍圖紙EX at 42.
		Lan.towerName = new String[] { "機槍塔", "冰凍塔", "導彈塔", "火焰塔", "雷達塔", "高射炮", "加農炮", "光菱塔", "重機槍",
				"瀝青塔", "地雷塔", "輻射塔", "充能塔", "離子炮", "電磁炮", "導彈井", "天體激光", "磁暴線圈", "奶牛拋射" };
		// * is the tower name and # is the new level.
		Lan.towerUpgradeTo = "*升級到了#級！";
		Lan.tutoFS = "危險！點擊這裡發動終極打擊，消滅敵人！";
		Lan.tutorialAdd1 = "點擊這裡查看關卡任務。";
		// Tutorial steps, in the order they appear. Highlighted words are wrapped as #ffcc00 word
		// #e5e5e5, which switches to the highlight colour and back to the body colour, so each
		// highlighted word needs the closing code after it.
		Lan.tutorialTip = new String[] { "歡迎你，指揮官！敵軍正在逼近我們的基地，讓我來教你如何守住防線。",
				"點擊#ffcc00戰役#e5e5e5，開始你的第一場戰鬥。", "點擊地圖上的第一關。",
				"這裡是戰場，敵人會沿著道路向我們的基地進攻。", "贏得本關有機會獲得這裡顯示的物品。",
				"達成全部六個勳章條件，即可領取這裡顯示的獎勵。", "準備好了嗎？點擊#ffcc00進入#e5e5e5開始戰鬥！",
				"點擊這裡為防禦塔裝備模組。", "選擇你要強化的防禦塔。",
				"點擊#ffcc00裝備#e5e5e5安裝這個模組，提升防禦塔的攻擊力。", "做得好！現在關閉這個介面。",
				"點擊指揮官欄位，選擇一名指揮官。", "讓這名指揮官出戰。指揮官能增強防禦塔，還擁有強大的技能。", "點擊這裡返回。",
				"一切就緒，點擊#ffcc00開始#e5e5e5進入戰鬥！", "點擊這塊空地建造防禦塔。",
				"坦克正在集結！點擊指揮官技能攻擊它們！", "點擊你的防禦塔打開選單。", "點擊#ffcc00升級#e5e5e5讓防禦塔變得更強。",
				"再次點擊防禦塔。", "點擊指揮官按鈕，為這座防禦塔指派指揮官。", "指揮官正在增強這座防禦塔，堅守到最後一波吧！",
				"勝利！點擊#ffcc00繼續#e5e5e5返回基地。", "點擊#ffcc00任務#e5e5e5查看接下來要做什麼。",
				"長按獎勵圖示可以查看詳細資訊。", "點擊#ffcc00研發中心#e5e5e5研發新的防禦塔。",
				"點擊#ffcc00升級#e5e5e5開始研發，研發需要一段時間。", "這是你的個人資訊，可以查看軍銜和戰鬥記錄。",
				"每枚勳章都有對應的目標，達成即可獲得勳章和戰術點。", "點擊#ffcc00戰術#e5e5e5使用你的戰術點。",
				"戰術能為你的所有戰鬥提供永久加成。", "點擊這裡返回戰役。", "歡迎來到征服！與其他陣營爭奪城市的控制權。",
				"每座城市都屬於一個陣營，佔領城市每小時都能獲得資源。", "選擇一座與你的領地相鄰的城市發起進攻。",
				"每次征服戰鬥都會消耗體力，體力會隨時間恢復。", "點擊這裡切換查看資源和玩家。",
				"贏得戰鬥獲得積分，提升你的段位。", "就是這樣！與陣營夥伴並肩作戰，佔領城市，帶領陣營走向勝利！",
				"歡迎來到競技場！在這裡挑戰其他指揮官的防線。", "選擇一名對手，戰勝排名比你高的對手即可取代他的名次。",
				"每次挑戰消耗一張挑戰券。", "競技場排名可以獲得獎勵，詳情請查看規則說明。",
				"祝你好運，指揮官！向競技場之巔進發吧！", "敵人來了！建造更多防禦塔阻止他們。" };
		// One description per item type, in typeName's index order: currencies and experience,
		// materials, per-tower blueprints, EX blueprints, modules by slot, then commander
		// recruits.
		Lan.typeEx = new String[] { "用於購買模組、指揮官和研發。", "珍貴的貨幣，可用於商城和加速。",
				"進行戰役和征服戰鬥時消耗。", "提升你的軍銜。", "研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。",
				"研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。",
				"研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。",
				"研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。", "研發和升級防禦塔所需的材料。",
				"研發和升級機槍塔所需的圖紙。", "研發和升級冰凍塔所需的圖紙。", "研發和升級導彈塔所需的圖紙。",
				"研發和升級火焰塔所需的圖紙。", "研發和升級雷達塔所需的圖紙。", "研發和升級高射炮所需的圖紙。",
				"研發和升級加農炮所需的圖紙。", "研發和升級光菱塔所需的圖紙。", "研發和升級重機槍所需的圖紙。",
				"研發和升級瀝青塔所需的圖紙。", "研發和升級地雷塔所需的圖紙。", "研發和升級輻射塔所需的圖紙。",
				"研發和升級充能塔所需的圖紙。", "研發和升級離子炮所需的圖紙。", "研發和升級電磁炮所需的圖紙。",
				"研發和升級導彈井所需的圖紙。", "研發和升級天體激光所需的圖紙。", "研發和升級磁暴線圈所需的圖紙。",
				"研發和升級奶牛拋射所需的圖紙。", "升級機槍塔高等級所需的高級圖紙。", "升級冰凍塔高等級所需的高級圖紙。",
				"升級導彈塔高等級所需的高級圖紙。", "升級火焰塔高等級所需的高級圖紙。", "升級雷達塔高等級所需的高級圖紙。",
				"升級高射炮高等級所需的高級圖紙。", "升級加農炮高等級所需的高級圖紙。", "升級光菱塔高等級所需的高級圖紙。",
				"升級重機槍高等級所需的高級圖紙。", "升級瀝青塔高等級所需的高級圖紙。", "升級地雷塔高等級所需的高級圖紙。",
				"升級輻射塔高等級所需的高級圖紙。", "升級充能塔高等級所需的高級圖紙。", "升級離子炮高等級所需的高級圖紙。",
				"升級電磁炮高等級所需的高級圖紙。", "升級導彈井高等級所需的高級圖紙。", "升級天體激光高等級所需的高級圖紙。",
				"升級磁暴線圈高等級所需的高級圖紙。", "升級奶牛拋射高等級所需的高級圖紙。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊力。",
				"提升所裝備防禦塔的攻擊力。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。", "提升所裝備防禦塔的攻擊速度。",
				"提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。",
				"提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。",
				"提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。",
				"提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。",
				"提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。", "提升所裝備防禦塔的射程。",
				"命中後使敵人減速。", "命中後使敵人燃燒。", "有幾率對步兵造成額外傷害。", "對障礙物造成額外傷害。",
				"有幾率造成暴擊。", "顯形範圍內的隱形敵人。", "有幾率觸發幸運加成。", "降低造價，但攻擊降低。",
				"對坦克造成額外傷害。", "對飛機造成額外傷害。", "敵人越近傷害越高。", "老兵的榮譽象徵。", "減速範圍內所有敵人。",
				"提升攻擊，但造價提高。", "增強指揮官加成效果。", "耐久越低傷害越高。", "待機蓄能，強化下一擊。",
				"與同類塔共享攻擊目標。", "周圍防禦塔越多越強。", "將指揮官加成傳給周圍防禦塔。", "招募指揮官凱斯勒少校。",
				"招募指揮官沃爾科夫上校。", "招募指揮官黑爾上尉。", "招募指揮官艾瑞絲中尉。", "招募指揮官布蘭特上將。",
				"招募指揮官羅克將軍。", "招募指揮官馬可中士。", "招募指揮官斯通元帥。", "招募指揮官林博士。",
				"招募指揮官毒蛇少校。" };
		// How each item type is obtained, also indexed like typeName. Module entries name the slot
		// the module goes in, and commander entries name the skill that comes with that commander.
		Lan.typeEx1 = new String[] { "可在戰鬥和任務中獲得。", "可通過活動或充值獲得。", "會隨時間自動恢復。",
				"贏得戰鬥即可獲得。", "可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。",
				"可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。",
				"可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。",
				"可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。", "可在戰役關卡和征服城市中獲得。",
				"可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。",
				"可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。",
				"可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。",
				"可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。",
				"可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在戰役關卡中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。",
				"可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "可在困難和地獄難度中獲得。", "裝備在攻擊欄位。",
				"裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。",
				"裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。",
				"裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。",
				"裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻擊欄位。", "裝備在攻速欄位。",
				"裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。",
				"裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。",
				"裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。",
				"裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在攻速欄位。", "裝備在射程欄位。",
				"裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。",
				"裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。",
				"裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。",
				"裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在射程欄位。", "裝備在特殊欄位。",
				"裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。",
				"裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。",
				"裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。",
				"裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "裝備在特殊欄位。", "技能：爆破獵犬",
				"技能：雷霆打擊", "技能：地毯轟炸", "技能：雷達掃描", "技能：飛艇突襲", "技能：戰鬥狂熱", "技能：地雷陣",
				"技能：核彈打擊", "技能：軌道光束", "技能：毒氣火箭" };
		// One hundred forty-three item-type names, the master index for the item tables. The
		// ranges are 0..3 currencies and experience, 4..14 materials, 15..33 blueprints, 34..52 EX
		// blueprints, 53..132 the 80 modules and 133..142 the ten commanders.
		Lan.typeName = new String[] { "金幣", "水晶", "體力", "經驗", "普通鋼", "優質鋼", "高級鋼", "超級鋼", "煤炭", "原油",
				"精煉油", "濃縮鈾", "納米材料", "磁性材料", "複合材料", "機槍塔圖紙", "冰凍塔圖紙", "導彈塔圖紙", "火焰塔圖紙",
				"雷達塔圖紙", "高射炮圖紙", "加農炮圖紙", "光菱塔圖紙", "重機槍圖紙", "瀝青塔圖紙", "地雷塔圖紙", "輻射塔圖紙",
				"充能塔圖紙", "離子炮圖紙", "電磁炮圖紙", "導彈井圖紙", "天體激光圖紙", "磁暴線圈圖紙", "奶牛拋射圖紙",
				"機槍塔圖紙EX", "冰凍塔圖紙EX", "導彈塔圖紙EX", "火焰塔圖紙EX", "雷達塔圖紙EX", "高射炮圖紙EX", "加農炮圖紙EX",
				"光菱塔圖紙EX", "重機槍圖紙EX", "瀝青塔圖紙EX", "地雷塔圖紙EX", "輻射塔圖紙EX", "充能塔圖紙EX", "離子炮圖紙EX",
				"電磁炮圖紙EX", "導彈井圖紙EX", "天體激光圖紙EX", "磁暴線圈圖紙EX", "奶牛拋射圖紙EX", "攻擊模組I", "攻擊模組II",
				"攻擊模組III", "攻擊模組IV", "攻擊模組V", "攻擊模組VI", "攻擊模組VII", "攻擊模組VIII", "攻擊模組IX", "攻擊模組X",
				"攻擊模組XI", "攻擊模組XII", "攻擊模組XIII", "攻擊模組XIV", "攻擊模組XV", "攻擊模組XVI", "攻擊模組XVII",
				"攻擊模組XVIII", "攻擊模組XIX", "攻擊模組XX", "攻速模組I", "攻速模組II", "攻速模組III", "攻速模組IV",
				"攻速模組V", "攻速模組VI", "攻速模組VII", "攻速模組VIII", "攻速模組IX", "攻速模組X", "攻速模組XI", "攻速模組XII",
				"攻速模組XIII", "攻速模組XIV", "攻速模組XV", "攻速模組XVI", "攻速模組XVII", "攻速模組XVIII", "攻速模組XIX",
				"攻速模組XX", "射程模組I", "射程模組II", "射程模組III", "射程模組IV", "射程模組V", "射程模組VI", "射程模組VII",
				"射程模組VIII", "射程模組IX", "射程模組X", "射程模組XI", "射程模組XII", "射程模組XIII", "射程模組XIV",
				"射程模組XV", "射程模組XVI", "射程模組XVII", "射程模組XVIII", "射程模組XIX", "射程模組XX", "減速模組",
				"燃燒模組", "狙擊模組", "爆破模組", "暴擊模組", "反隱模組", "幸運模組", "節能模組", "破甲模組", "防空模組",
				"近戰模組", "榮譽模組", "冰霜模組", "超載模組", "指揮模組", "死戰模組", "蓄能模組", "連鎖模組", "堡壘模組",
				"控制模組", "凱斯勒少校", "沃爾科夫上校", "黑爾上尉", "艾瑞絲中尉", "布蘭特上將", "羅克將軍", "馬可中士",
				"斯通元帥", "林博士", "毒蛇少校" };
		Lan.unlock = "關解鎖";
		Lan.upgrade = "升級";
		Lan.upgradeNeedRes = "升級所需材料";
		Lan.userInfo = "個人資訊";
		Lan.validTime = "有效期";
		Lan.version = "版本";
		Lan.vipCard = new String[] { "月卡", "30天每日領取水晶" };
		// Nine VIP perks. # is the perk's number, and entries 0 to 2 follow it with %; for
		// example, 20 gives 研發時間-20%.
		Lan.vipDest = new String[] { "指揮官技能消耗-#%", "研發時間-#%", "征服資源產出+#%", "每日免費領取#水晶", "開啟3倍速戰鬥",
				"競技場挑戰券購買次數+#", "競技場初始金幣+#", "體力購買次數+#", "征服體力上限+#" };
		Lan.viptip1 = "充值即可成為VIP，享受專屬特權！";
		Lan.vipToReward = "VIP*特權";
		Lan.wanttochangeforce = "更換陣營需要花費*水晶，是否繼續？";
		Lan.wanttocheckUp = "是否花費*水晶補簽一次？";
		Lan.wanttoresetstar = "是否花費*水晶重置所有戰術點？";
		Lan.warTims = "戰鬥場次";
		Lan.wave = "波";
		Lan.welcomeTip = "歡迎來到戰場，指揮官！請文明聊天。";
		Lan.winPro = "勝率";
		Lan.yearCard0 = "水晶/天";
		Lan.yearCard1 = "購買月卡後，30天內每天都可領取免費水晶。";
		Lan.yes = "是";
		Lan.you = "你";
		Lan.youdonthavecrystals = "你的水晶不足";
		Lan.youHave = "你擁有";
		Lan.youneedmoreactive = "體力不足，請等待體力恢復";
		// Only TYPE's assignment is placed with a reason, as the first step. The other assignments
		// are independent of each other. A text field added to Lan must be assigned in each
		// language's init, or it keeps the previous language's value after a switch.
		Lan.zhanMsg = "（爭奪中）";
	}
}
