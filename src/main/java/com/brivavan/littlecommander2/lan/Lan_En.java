/*
 * Fills the shared static text fields of Lan with English: init first sets Lan.TYPE to TYPE_EN,
 * then assigns each text and text table by direct writes, in roughly alphabetical order of field
 * name. Every call builds new arrays, so code still holding an array from an earlier call keeps
 * the older texts. Tables are read by index, so their order ties them to other tables: enemyName
 * follows the enemy ids 0 to 12 of LevelData, forceName the faction colours 0 to 2 of Statics, and
 * diff the three difficulty columns of LevelData. Marks inside strings, a bare * or #, or # with
 * six hex digits, must survive any rewording.
 */
package com.brivavan.littlecommander2.lan;

/**
 * English texts.
 */
public class Lan_En {
	/**
	 * A field this method does not assign keeps whatever value it held before the call, so after
	 * switching from another language such a text would remain in that language until replaced
	 * here.
	 */
	public static void init() {
		// TYPE is the only field that records which language was loaded; every later line only
		// overwrites texts and says nothing about the language.
		Lan.TYPE = Lan.TYPE_EN;
		// The two \n breaks make three lines; the bare # on the middle line is a gap for a value,
		// not a colour code, since no six hex digits follow it.
		Lan.about = "Defend your base, lead your faction and rise through the ranks.\nVersion: #\nThank you for playing!";
		Lan.achieveMedals = "Achievement Medal";
		Lan.action7Day = "Log in every day during the event and collect a gift for each day.";
		// Starts with a space so it can be appended straight after a name, e.g. an event title +
		// this gives 'title (Active)' without any extra separator.
		Lan.actionActive = " (Active)";
		// This and the other package lines ending 'One purchase only.' state the limit in words
		// only; nothing in this method enforces it.
		Lan.actionBluePkg = "A bundle of tower blueprints at a special price. One purchase only.";
		// Java names are case-sensitive, so actionfirstcharge here and actionFirstCharge on the
		// next line are two separate fields that can hold different texts.
		Lan.actionfirstcharge = "Top up any amount for the first time and claim this gift pack!";
		// Two parts meant to have something placed between them; the first has no trailing space
		// and the second starts with 'x', so a middle value such as ' 100' must bring its own
		// space to read '... gives 100x Crystals'.
		Lan.actionFirstCharge = new String[] { "The first purchase of each crystal pack gives", "x Crystals" };
		// The * marks where the won amount belongs; with 20 it would read 'You won 20 crystals!',
		// so the mark must stay when the sentence is reworded.
		Lan.actionGetCryStal = "You won * crystals!";
		Lan.actionIng = "Duration";
		Lan.actionMatriPkg = "A bundle of tower materials at a special price. One purchase only.";
		Lan.actionModulePkg = "A bundle of tower modules at a special price. One purchase only.";
		Lan.actionNewPlayer = "Everything a new commander needs for a strong start. One purchase only.";
		Lan.actionOpenServiceTitle = "Events";
		Lan.actionRemainTime = "Time left";
		// One sentence only; the tiers it mentions are not listed here, so changing the rules of
		// the event means changing only this wording.
		Lan.actionRule = "Top up during the event and claim a rebate at every tier you reach.";
		Lan.actionTimeEnd = "Event ends";
		Lan.aleadyGetMax = "You have reached the limit for today.";
		Lan.allreaded = "Read All";
		// alreadyBuy, alreadyGet and alreadyRevice are three separate done-state labels; they
		// differ in wording only and each may be shown on its own.
		Lan.alreadyBuy = "Bought";
		Lan.alreadyGet = "Claimed";
		Lan.alreadyRevice = "Received";
		// Ends with a space, so a value appended straight after it stays apart, e.g. 'ATK & DEF '
		// + 'x3' gives 'ATK & DEF x3'.
		Lan.atkDefense = "ATK & DEF ";
		Lan.atkZ = "Attack";
		// Nine entries, one per tactic; index i here, in attrLevelDesc and in stac_NAME names the
		// same tactic, e.g. index 4 is the build cost one in all three tables.
		Lan.attrDesc = new String[] { "Increases the damage of commander skills.", "Increases the durability of all towers.",
				"Increases the attack of all towers.", "Reduces the power cost of commander skills.",
				"Reduces the gold needed to build towers.", "Gives extra gold at the start of each battle.",
				"Increases the power you gain for commander skills.", "Increases the attack speed of all towers.",
				"Increases the range of all towers." };
		// Each line ends in a bare # for the current amount; no unit or % is written here, so any
		// unit has to come with the value that replaces the mark.
		Lan.attrLevelDesc = new String[] { "Current: skill damage up #", "Current: tower durability up #",
				"Current: tower attack up #", "Current: skill cost down #", "Current: build cost down #",
				"Current: starting gold #", "Current: power gain #", "Current: tower attack speed up #",
				"Current: tower range up #" };
		// autoTranC is the label for the switched-off state and autoTranO for the switched-on one;
		// the two must stay a matching pair if either is reworded.
		Lan.autoTranC = "Translate: Off";
		Lan.autoTranO = "Translate: On";
		Lan.back = "Back";
		Lan.bebackSelfDan = "Go back to the map of your own league?";
		Lan.beFight = "Deployed";
		// beyondTimes and buyTimeLass both report that no more purchases are possible, with
		// different wording; they are separate fields, so changing one leaves the other untouched.
		Lan.beyondTimes = "Purchase limit reached.";
		Lan.buCheckIn = "Catch Up";
		Lan.buy = "Buy";
		Lan.buyTimeLass = "No purchases left today.";
		Lan.buyTimes = "Purchases today";
		Lan.canAtkFly = "Can attack air units";
		Lan.canAtkGround = "Can attack ground units";
		Lan.canRaderRef = "Can be boosted by a Radar Tower";
		Lan.cantattackcapitalcity = "A capital city cannot be attacked.";
		Lan.cantattthistile = "This city cannot be attacked.";
		// The field is named cash but shows the word 'Gold', the same word as typeName[0], so both
		// need the same change if the currency is renamed.
		Lan.cash = "Gold";
		Lan.cashLass = "Not enough gold.";
		Lan.catCatTip4 = "Try again for a bigger prize!";
		Lan.catClick = "Pat the Cat";
		Lan.catEnd = "Event Over";
		Lan.catMaxReward = "Win";
		Lan.catMineCry = "My crystals";
		Lan.catNeedCry = "Cost";
		// catTip1 and catTip2 are the two halves of one sentence split over two lines; the first
		// has no final stop, so rewording one means checking the other.
		Lan.catTip1 = "Spend crystals to pat the lucky cat";
		Lan.catTip2 = "and win back even more crystals!";
		// The * is a gap for the required VIP level; with 3 it would read 'Requires VIP 3'.
		Lan.catVipTip = "Requires VIP *";
		Lan.change = "Change";
		Lan.changeAccout = "Switch Account";
		// chatGound1 and chatGound2 are the plain tab names, while chatTitle1 and chatTitle2 below
		// carry the same two words in square brackets for use as a prefix.
		Lan.chatGound1 = "World";
		Lan.chatGound2 = "Faction";
		Lan.chatTitle1 = "[World]";
		Lan.chatTitle2 = "[Faction]";
		// The count goes between the two parts: 'Missed: ' + 3 + ' day(s)' gives 'Missed: 3
		// day(s)'; both spaces sit inside the parts, so the count itself needs none.
		Lan.checkBu = new String[] { "Missed: ", " day(s)" };
		Lan.checkIn = "Check In";
		Lan.checkInMonth = "Monthly Check-in";
		// Leading space so a number can be put in front: 3 + ' times' gives '3 times'.
		Lan.ci = " times";
		Lan.ciLass = "No tries left.";
		Lan.cityDefense = "City Defence";
		Lan.clickcontinue = "Tap to continue";
		Lan.clickSkip = "Skip";
		Lan.clickToRevice = "Claim All";
		// cmdAdd and the three DMG labels below each end in a space, so a bonus value placed after
		// them, such as '+20', stays separate from the word.
		Lan.cmdAdd = "Tower ";
		Lan.cmdAtkAir = "DMG to air ";
		Lan.cmdAtkEnemy = "DMG to infantry ";
		Lan.cmdAtkTank = "DMG to tanks ";
		Lan.colliage = "Challenge";
		Lan.commandControl = "Command Center";
		// Ten commanders; the same ten names in the same order end typeName and the last ten lines
		// of typeEx, so adding a commander means adding it in all three tables.
		Lan.commandName = new String[] { "Major Kessler", "Colonel Volkov", "Captain Hale", "Lieutenant Iris", "Admiral Brandt",
				"General Roark", "Sergeant Mako", "Marshal Stone", "Doctor Lin", "Major Viper" };
		Lan.commandOut = "Deploy";
		Lan.confirm = "Confirm";
		Lan.consume = "Cost";
		Lan.continu = "Continue";
		// Starts and ends with a space, so it joins text on both sides without extra separators;
		// the * marks the crystal count.
		Lan.credits4Power0 = " use * crystals to cast ";
		// Holds two different marks: * for the price and # for the thing bought, so each must be
		// replaced separately.
		Lan.creditsBuy = "Spend * to buy #?";
		Lan.creditsBuyTicket = "Spend * crystals for a challenge ticket? Purchases left today: #";
		// Shares the leading space of credits4Power0; Statics.FIN_SKILL_SPEND holds 50 as the
		// crystal cost of the finishing skill, while this text carries no number of its own, only
		// the *.
		Lan.creditsFinish = " use * crystals to cast the ultimate strike?";
		// Same word as typeName[1], so renaming the currency means changing both fields.
		Lan.crystal = "Crystal";
		Lan.crystalLass = "Not enough crystals.";
		Lan.curEngrgy = "Energy";
		Lan.curLv = "Level";
		Lan.currencyTo = "Top up";
		Lan.currLass2Shop = "Not enough crystals. Go to the shop?";
		Lan.curScore = "Score";
		Lan.curZone = "Zone";
		Lan.custom = "Upload";
		Lan.damage = "Damage";
		Lan.DanCur = "League";
		// danGrading, danGrading2 and danGrading3 list the three leagues in the same order, so
		// index 0 gives Bronze League, Bronze and Frontier Zone together.
		Lan.danGrading = new String[] { "Bronze League", "Silver League", "Gold League" };
		Lan.danGrading2 = new String[] { "Bronze", "Silver", "Gold" };
		Lan.danGrading3 = new String[] { "Frontier Zone", "Central Zone", "Capital Zone" };
		Lan.DanSee = "League Info";
		// Index 0 is the prompt and 1 to 4 the choices, so choice n sits at index n; the x1.5, x3
		// and x5 factors are text only here.
		Lan.danTip = new String[] { "Choose a bonus for this attack", "Normal attack, no bonus", "Attack and defence x1.5",
				"Attack and defence x3", "Attack and defence x5" };
		// Spaces on both sides, so it can sit between two values, e.g. 'No.' + ' Day ' + 3 gives
		// 'No. Day 3'.
		Lan.day = " Day ";
		// Each label ends in ': ', so a count can follow directly, e.g. 'Kills: ' + 12 gives
		// 'Kills: 12'.
		Lan.defenseWaves = new String[] { "Waves: ", "Hold out: ", "Kills: ", "Survived: " };
		Lan.delete = "Delete";
		Lan.devCentrol = "Research Lab";
		Lan.developing = "Researching";
		// Four labels for one button read by index, the last being the state where no further
		// research is possible.
		Lan.devLopBut = new String[] { "Research", "Upgrade", "Speed Up", "Max Level" };
		Lan.di = "No.";
		Lan.dialogTitle = new String[] { "Notice", "Tip", "Shop" };
		// Three difficulties, the same count as LevelData.superEnemyHpPercent, the scoreRate
		// columns and diffFlyHpPercent, so diff[2], Hell, lines up with the 3f super enemy hp and
		// 200 percent score there.
		Lan.diff = new String[] { "Normal", "Hard", "Hell" };
		// Eleven prices as doubles; 4.99 and 0.99 each appear twice, so an entry is found by
		// index, not by value. Being binary doubles, sums such as 0.99 + 4.99 may not be exact and
		// need rounding before display.
		Lan.dollor = new double[] { 0.99, 4.99, 9.99, 19.99, 49.99, 99.99, 4.99, 0.99, 1.99, 2.99, 3.99 };
		// The * comes after the plus sign, so a value of 100 reads 'First top-up bonus +100'.
		Lan.doubleCryStal = "First top-up bonus +*";
		Lan.duihuan = "Enter a redeem code";
		Lan.duihuanActivity = "Trade your crystals for limited items while the event lasts. Stock is limited!";
		Lan.duihuanWord = "Exchange";
		Lan.effect = "Boost";
		Lan.effectSum = "Targets";
		Lan.empireDan = "League";
		// The league name goes between the parts: 'Demoted to ' + 'Silver League' + ' fight back
		// and climb again!' gives one sentence.
		Lan.empireDandownTo = new String[] { "Demoted to ", " fight back and climb again!" };
		Lan.empireDanupTo = "Promoted to ";
		// Four numbered rules split by \n; a new rule needs its own \n and number to keep the list
		// in order.
		Lan.empireDetails = "Conquest rules:\n1. Every attack costs energy. Energy refills over time.\n2. Capture cities to earn resources every hour.\n3. Win battles to earn points and climb the leagues.\n4. Your faction is rewarded for the cities it holds.";
		Lan.empireEngrgy = "Conquest Energy";
		Lan.empirejScore = "Conquest points";
		Lan.empireTimes = "Conquest battles";
		// The # appears twice, once for the held count and once in the reward, and * marks the
		// faction; both # spots need the same value for the sentence to agree.
		Lan.empireWelf = "* holds # cities. Every member receives a reward for the # cities!";
		Lan.endLessMode = "Endless";
		// Thirteen names indexed by enemy id as in LevelData: 0-2 foot soldiers, 3-5 tanks, 6-7
		// fast units, 8 the ground boss, 9-11 planes and 12 the plane boss, e.g. enemyName[8] is
		// the Fortress Tank.
		Lan.enemyName = new String[] { "Rifleman", "Grenadier", "Heavy Trooper", "Light Tank", "Medium Tank", "Heavy Tank",
				"War Dog", "Raider Bike", "Fortress Tank", "Scout Plane", "Fighter", "Bomber", "Sky Fortress" };
		Lan.enhance = new String[] { "Boost", "Interval", "Gold earned", "Gold per drop" };
		Lan.enterAccount = "Enter account";
		Lan.enterFightZone = "Enter Battle";
		Lan.enterPwd = "Enter password";
		Lan.enterZone = "Enter";
		Lan.equp = "Equip";
		Lan.equpConpany = "Module Depot";
		Lan.equped = "Equipped";
		Lan.ERROR_ALREADYTAKE = "Reward already claimed.";
		Lan.ERROR_CONDITIONVALUE = "Conditions not met.";
		// Same words as printNoGoods, but the two are separate fields, so changing one leaves the
		// other as it is.
		Lan.ERROR_NOCOMMODITYINFO = "Item not found.";
		Lan.ERROR_NOREBATEINFO = "No rebate found.";
		Lan.ERROR_NOSEVENINFO = "No login reward found.";
		Lan.ERROR_NOTOPEN = "The event has not started.";
		Lan.ERROR_NOTSTORE = "Not on sale.";
		Lan.ERROR_todayAlreadyGet = "Already claimed today.";
		Lan.exchage = "Exchange Gold";
		Lan.exit = "Exit";
		Lan.exitGame = "Quit the game?";
		Lan.faction = "Faction";
		Lan.factionError = "Different faction.";
		Lan.factionGift = "Faction Aid";
		Lan.factionReward = " Reward";
		Lan.fightCommand = "Commanders";
		Lan.finishCondition = "Objective";
		Lan.fly = "Air";
		// Each entry opens with a colour code for the faction name and returns to #ffffff before
		// the \n, so only the name is coloured; the order blue, red, green matches colours 0, 1, 2
		// in Statics.
		Lan.forceDescription = new String[] { "#3399ffAzure Union#ffffff\nMasters of technology. Their towers strike with precision and their engineers never rest.",
				"#ff4444Crimson Empire#ffffff\nAn iron-willed war machine. Heavy armour and raw firepower decide every battle.",
				"#33cc55Verdant League#ffffff\nSwift and cunning. They win by speed, mobility and clever tactics." };
		// Index is faction - 1, as in Statics.getFactionEnemy, so faction 2 gives forceName[1],
		// Crimson Empire, whose enemy sets carry the ER prefix there.
		Lan.forceName = new String[] { "Azure Union", "Crimson Empire", "Verdant League" };
		// Same three factions in the same order as forceName, with 'only' added for a restriction
		// label.
		Lan.forceNameFS = new String[] { "Azure Union only", "Crimson Empire only", "Verdant League only" };
		// Colour codes come before each name but none follow it, so text joined after one of these
		// in the same string keeps the faction colour.
		Lan.forceNameWithColor = new String[] { "#3399ffAzure Union", "#ff4444Crimson Empire", "#33cc55Verdant League" };
		Lan.forever = "Permanent";
		Lan.from = "From";
		// Index 0 is the campaign, the mode for which Statics.getPlayerColor returns { 0, 1 },
		// blue against red, whatever the player's faction.
		Lan.gameMode = new String[] { "Campaign", "Conquest", "Arena" };
		// Trailing space so the medal name can follow directly, e.g. 'New medal: ' +
		// 'Sharpshooter'.
		Lan.getModule = "New medal: ";
		Lan.getWay = "How to Get";
		Lan.giftGet = "Reward:";
		Lan.giftSend = "Send";
		Lan.giftSuccess = "Gift sent!";
		Lan.goal = "Goal";
		Lan.had = "Owned";
		// 'Command Center' here matches commandControl and 'Research Lab' matches devCentrol; they
		// are separate fields, so keep them worded alike when renaming a hall.
		Lan.hallTitle = new String[] { "Tactics", "Command Center", "Research Lab", "Leaderboard", "Module Depot", "Inventory" };
		Lan.headshot = "Headshot";
		Lan.hideString = new String[] { "Tap to enter", "Send" };
		Lan.highRank = "Best rank";
		// A single letter so a number can be put in front, e.g. 2 + 'h'; minute below works the
		// same way with 'm', which is unrelated to the separator field Lan.m.
		Lan.hour = "h";
		Lan.hourCrate = "Output per hour";
		// Trailing space so a value reads 'HP 500' when appended.
		Lan.hp = "HP ";
		Lan.huangouWord = "Crystal Exchange";
		Lan.iconName = new String[] { "Quests", "Check-in", "Log", "Mail", "Settings" };
		Lan.immFillUpgrade = "Spend * crystals on the missing blueprints and materials and start the research?";
		// Each label ends in ': ' for the value after it, e.g. 'Owned: ' + 7.
		Lan.informationName = new String[] { "Name: ", "Type: ", "Owned: " };
		Lan.inSideItem = "Nothing here yet";
		Lan.invaildPindao = "Invalid channel.";
		// Eleven names, as many as dollor has prices, but nothing in this method ties a price to
		// one of these names.
		Lan.itemStr = new String[] { "Monthly Card", "Top-up Rebate", "Double Crystals", "Newcomer Pack", "Material Pack",
				"Blueprint Pack", "Module Pack", "7-Day Login", "First Top-up Gift", "Lucky Cat", "Rate Us" };
		Lan.jScore = "Points";
		Lan.labAttr = new String[] { "Attack", "Speed", "Range", "Special", "Boost" };
		Lan.labNeed = "Time left";
		Lan.labUpgradeFin = "Research complete";
		Lan.ladder = "Arena";
		// Three numbered rules split by \n, in the same layout as empireDetails.
		Lan.ladderDetails = "Arena rules:\n1. Every challenge costs one ticket. Tickets refill each day.\n2. Beat an opponent ranked above you to take their place.\n3. Rewards depend on your rank and are sent by mail.";
		Lan.ladderHigh = "Best arena rank";
		Lan.ladderRound = "Arena battles";
		// Three ranking tabs; the second and third match the Conquest and Arena names of
		// gameMode[1] and gameMode[2].
		Lan.ladderTitle = new String[] { "Power Rank", "Conquest Rank", "Arena Rank" };
		Lan.ladderWinPro = "Win rate";
		Lan.listNull = "The list is empty";
		Lan.loadingInfo = new String[] { "Loading...", "Connecting to the server...", "Fetching data..." };
		// Trailing space for the mission number that follows, e.g. 'Clear mission ' + 12.
		Lan.localFinMission = "Clear mission ";
		// lock and lockAchieve hold the same word but are separate fields.
		Lan.lock = "Locked";
		Lan.lockAchieve = "Locked";
		Lan.lockEmpire = "Conquest is locked";
		Lan.lockLadder = "Arena is locked";
		Lan.logRecord = "Battle Log";
		// Starts in lower case with no leading space, so it reads as the end of a sentence after a
		// name, and the join must supply the space.
		Lan.lvTo5Unlock = "reaches Lv5 to unlock";
		// Joins a label to its value: in Dialog_MailDetials, Lan.title + Lan.m + the mail title
		// gives 'Title: ' and the title, and the same pattern builds the From and Time lines.
		Lan.m = ": ";
		// Heading of the mail dialog in Dialog_MailDetials, drawn at size 31 centred in area[0].
		Lan.mail = "Mail";
		// The 30 is written into the words; nothing in this method ties it to how long mail is
		// kept.
		Lan.mailSave30 = "Mail is kept for 30 days";
		// Twenty-four entries in the order of medalName; 'all 19 towers' matches
		// Statics.TOWER_SUM, and the 100 missions match the 100 levels of the LevelData tables.
		Lan.medalDescript = new String[] { "Clear your first campaign mission.", "Defeat a great number of enemies.",
				"Hold a large amount of gold in a single battle.", "Reach the required military rank.",
				"Research all 19 towers.", "Destroy obstacles on the battlefield.", "Upgrade your tactics.",
				"Recruit commanders.", "Win missions with their specified tower.", "Win missions using only Gatling Towers.",
				"Destroy every obstacle in missions.", "Win missions without losing a single life.", "Win battles in the Arena.",
				"Capture cities in Conquest.", "Collect tower modules.", "Win missions without using commander skills.",
				"Hold out for many waves in Endless mode.", "Help faction members with their requests.",
				"Fight a great number of battles.", "Clear all 100 missions on Normal.", "Clear all 100 missions on Hard.",
				"Win missions on Hell difficulty.", "Clear all 100 missions on Hell.", "Earn every other achievement medal." };
		// Both labels end in ': ' so the date or the holder's name can follow directly.
		Lan.medalInfo = new String[] { "Earned on: ", "Earned by: " };
		// Index i names the medal described at medalDescript[i], e.g. 4, Arsenal, for researching
		// all towers and 23, Legend, for earning every other medal.
		Lan.medalName = new String[] { "First Victory", "Sharpshooter", "Treasurer", "Rising Star", "Arsenal",
				"Demolition Expert", "Tactician", "Recruiter", "Specialist", "Gatling Master", "Clean Sweep", "Iron Wall",
				"Arena Fighter", "Conqueror", "Collector", "Self-Reliant", "Survivor", "Good Comrade", "Veteran", "Bronze Star",
				"Silver Star", "Elite", "Gold Star", "Legend" };
		Lan.medals = "Medals";
		Lan.minute = "m";
		// mis and mission both start with a space so a number or name can go in front, e.g. 12 + '
		// Mission'.
		Lan.mis = " City";
		Lan.mission = " Mission";
		Lan.missionDropMatr = "Drops";
		// Six goals, the count the tutorial names in 'Meet all six medal goals'; in the first, the
		// # sits where a tower name fits, not a count.
		Lan.missionMedalOnly = new String[] { "Build a # and win the mission.", "Win the mission using only Gatling Towers.",
				"Destroy every obstacle on the map and win.", "Win the mission without losing a single life.",
				"Win the mission on Hell difficulty.", "Win the mission without using commander skills." };
		Lan.missionMedals = "Mission Medal";
		Lan.missionReward = "Rewards";
		Lan.missionTitle = new String[] { "Defence", "Survival", "Annihilation", "Tasks" };
		Lan.missMedal = "Medals";
		Lan.missstarTip0 = "Medals earned";
		Lan.missstarTip1 = "Collect medals in missions to claim rewards";
		Lan.missstarTotle = "Medals needed: ";
		Lan.misstarReward = "Medal Rewards";
		// Eighty names in four runs of twenty: attack I-XX at 0-19, speed 20-39, range 40-59 and
		// the special modules 60-79; the same eighty in order sit in typeName after the
		// blueprints.
		Lan.moduleName = new String[] { "Attack Module I", "Attack Module II", "Attack Module III", "Attack Module IV",
				"Attack Module V", "Attack Module VI", "Attack Module VII", "Attack Module VIII", "Attack Module IX",
				"Attack Module X", "Attack Module XI", "Attack Module XII", "Attack Module XIII", "Attack Module XIV",
				"Attack Module XV", "Attack Module XVI", "Attack Module XVII", "Attack Module XVIII", "Attack Module XIX",
				"Attack Module XX", "Speed Module I", "Speed Module II", "Speed Module III", "Speed Module IV", "Speed Module V",
				"Speed Module VI", "Speed Module VII", "Speed Module VIII", "Speed Module IX", "Speed Module X",
				"Speed Module XI", "Speed Module XII", "Speed Module XIII", "Speed Module XIV", "Speed Module XV",
				"Speed Module XVI", "Speed Module XVII", "Speed Module XVIII", "Speed Module XIX", "Speed Module XX",
				"Range Module I", "Range Module II", "Range Module III", "Range Module IV", "Range Module V", "Range Module VI",
				"Range Module VII", "Range Module VIII", "Range Module IX", "Range Module X", "Range Module XI",
				"Range Module XII", "Range Module XIII", "Range Module XIV", "Range Module XV", "Range Module XVI",
				"Range Module XVII", "Range Module XVIII", "Range Module XIX", "Range Module XX", "Slow Module",
				"Incendiary Module", "Sniper Module", "Demolition Module", "Critical Module", "Anti-Stealth Module",
				"Lucky Module", "Economy Module", "Armor Break Module", "Anti-Air Module", "Close Range Module", "Honour Module",
				"Frost Module", "Overdrive Module", "Command Module", "Last Stand Module", "Capacitor Module", "Chain Module",
				"Fortress Module", "Control Module" };
		// Ends in a colon with no space, so a count placed after it needs its own space.
		Lan.monthBuCheckIn = "Checked in this month:";
		Lan.mrank = "Rank";
		Lan.mrankWall = "Medal Wall";
		Lan.mustSelectOneTower = "Select at least one tower.";
		Lan.myRank = "My rank";
		// Starts with \n, so appending it to a skill text puts the cost on a new line; the * marks
		// the power amount.
		Lan.needPower = "\nCost: * power";
		Lan.needTime = "Time needed";
		Lan.newQuest = "Quest complete!";
		Lan.nextLevel = "Next";
		// nicheng and nick hold the same word but are separate fields; a rename must cover both.
		Lan.nicheng = "Nickname";
		Lan.nick = "Nickname";
		Lan.no = "No";
		Lan.noAdd = "No Bonus";
		Lan.NoBeLvevlUpper = "It cannot be upgraded any further.";
		Lan.NoBuilding = "Building not found.";
		Lan.noEnoughPower = "Not enough power";
		Lan.nomsgCanBuy = "Nothing to buy.";
		Lan.noNeedBuCheck = "There is no day to catch up.";
		Lan.numLass = "Not enough items.";
		Lan.ok = "OK";
		Lan.oneClickUpgrade = "Upgrade";
		// Seven entries: index 0, Paused, reads as a heading and 1 to 6 as the options under it.
		Lan.optionStrs = new String[] { "Paused", "Show Grid", "Sound", "Music", "Exit", "Restart", "Resume" };
		Lan.pay = "Top Up";
		Lan.payPrice = "Price";
		// The amount goes between the parts: 'Top up ' + 200 + ' more crystals ...' gives one
		// sentence.
		Lan.payUpTo = new String[] { "Top up ", " more crystals to reach the next VIP level" };
		Lan.pointSpeed = "Tap here to speed up the battle!";
		Lan.power = "Power";
		Lan.printAccountNoExist = "The account does not exist.";
		Lan.printAchieveUnFinish = "Achievement not completed yet.";
		Lan.printBeChangeCity = "This city has changed hands.";
		Lan.printBeGetAward = "Reward already claimed.";
		Lan.printBeSelfCity = "This city is already yours.";
		Lan.printBeZhan = "This city is under attack by someone else.";
		Lan.printBluePrintLass = "Not enough blueprints.";
		Lan.printBuCheckLimit = "No catch-ups left this month.";
		Lan.printBuilded = "Already researched.";
		Lan.printBuySuccess = "Purchase successful!";
		Lan.printBuyTimeLass = "No purchases left.";
		Lan.printChangeSuccess = "Faction changed!";
		Lan.printCheckedIn = "You have already checked in today.";
		Lan.printCommanderHad = "You already have this commander.";
		Lan.printCommandSeted = "Commander deployed.";
		Lan.printCreateFaild = "Failed to create the commander.";
		Lan.printCurrencyLass = "Not enough currency.";
		Lan.printDataOutTime = "Data is out of date. Please try again.";
		// Has no colon or space at its end, so a code shown after it needs a separator, e.g.
		// Lan.m, giving 'Error code: ' and the number.
		Lan.printErrorCode = "Error code";
		Lan.printFactionError = "Faction error.";
		Lan.printGameBrustVaild = "Invalid battle rewards.";
		Lan.printGetAwardSuccess = "Reward claimed!";
		Lan.printgetSuccess = "Claimed successfully!";
		Lan.printGoodOver = "This item is sold out.";
		Lan.printHeadIconUploadFaild = "Avatar upload failed.";
		Lan.printHeadSuccess = "Avatar updated!";
		Lan.printIllegalLogin = "Illegal login.";
		Lan.printIllFaction = "Invalid faction.";
		Lan.printIllHeadIcon = "Invalid avatar.";
		Lan.printIllItem = "Invalid item.";
		Lan.printIllNick = "Invalid nickname.";
		Lan.printIllPwd = "Invalid password.";
		Lan.printIllSex = "Invalid gender.";
		Lan.printIllUser = "Invalid account name.";
		Lan.printIllValue = "Invalid value.";
		Lan.printInBlockList = "This account has been banned.";
		Lan.printInsertDataFaild = "Failed to save data.";
		Lan.printInvalidPlayer = "Player not found.";
		Lan.printItemTypeError = "Wrong item type.";
		Lan.printItemTypeInvalid = "Invalid item type.";
		Lan.printLastMissionNoFinish = "Clear the previous mission first.";
		Lan.printLastNoFinish = "Finish the previous step first.";
		Lan.printLinkOutTime = "Connection timed out.";
		Lan.printLogAllRead = "All logs marked as read.";
		Lan.printLogined = "This account is already logged in.";
		Lan.printLvUpLimit = "Maximum level reached.";
		// The attachment-claimed message; Dialog_MailDetials already hides its take button once a
		// mail's status is STATUS_FETCH.
		Lan.printMaillBeGet = "Attachment already claimed.";
		Lan.printMankLow = "Your rank is too low.";
		Lan.printMatrisLass = "Not enough materials.";
		Lan.printMissionFaild = "Mission failed.";
		Lan.printMissionLow = "Clear more missions first.";
		Lan.printNickRepeat = "This nickname is taken.";
		Lan.printNoAchieve = "Achievement not found.";
		Lan.printNoCommander = "Commander not found.";
		Lan.printNoConfig = "Configuration not found.";
		// A short label, unlike the full sentences around it, so it can sit in a button or status
		// field.
		Lan.printNoFinish = "Not Done";
		Lan.printNoGoods = "Item not found.";
		Lan.printNoItemData = "No item data.";
		Lan.printNoItemMsg = "Item information not found.";
		Lan.printnoLogicCityData = "City data not found.";
		Lan.printnoLogicDanData = "League data not found.";
		Lan.printNoLogicData = "Data not found.";
		Lan.printNoMailRead = "No unread mail.";
		Lan.printNoNeedBuy = "No need to buy this.";
		Lan.printNoNeedChange = "You are already in this faction.";
		Lan.printNoNeedReset = "Nothing to reset.";
		Lan.printNoPiao = "Not enough challenge tickets.";
		Lan.printnoPlayerData = "Player data not found.";
		Lan.printNoPosition = "No free slot.";
		Lan.printnoPremision = "You do not have permission.";
		Lan.printNoTearItem = "Nothing to destroy.";
		Lan.printNoTowerData = "Tower data not found.";
		Lan.printnotStore = "Not on sale.";
		Lan.printNoUpdataMsg = "No upgrade information.";
		Lan.printPositionError = "Wrong slot.";
		Lan.printPositionNull = "This slot is empty.";
		Lan.printPowerLass = "Not enough energy.";
		Lan.printPwdError = "Wrong password.";
		Lan.printRefulshSuccess = "Refreshed!";
		Lan.printRoleExist = "You already have a commander on this server.";
		Lan.printServerMan = "The server is full.";
		Lan.printServerNoOpen = "The server is not open yet.";
		Lan.printTaskNoFinish = "Quest not completed yet.";
		Lan.printTatctLass = "Not enough tactic points.";
		Lan.printTatctLvMax = "This tactic is at its maximum level.";
		Lan.printTimeGapLass = "Too soon. Please wait a moment.";
		Lan.printToFar = "This city is too far away.";
		Lan.printTowerFZLass = "Not enough tech points for this module.";
		Lan.printTowerSeted = "Tower deployed.";
		Lan.printUploadFaild = "Upload failed.";
		Lan.printUserExist = "This account name is taken.";
		Lan.printYearActive = "Monthly Card activated!";
		// Each daily text holds one # for its target, e.g. 'Defeat # enemies' with 50 reads
		// 'Defeat 50 enemies'.
		Lan.questDeilyNote = new String[] { "Play # campaign battles", "Fight # arena battles", "Fight # conquest battles",
				"Defeat # enemies", "Destroy # obstacles", "Use commander skills # times", "Win # arena battles",
				"Collect # gold in battle" };
		// In 'Reach the rank of #' the mark sits where a title from rankTitle fits rather than a
		// count, and in 'Upgrade a tower to Lv#' the number follows Lv with no space.
		Lan.questNote = new String[] { "Clear Mission #", "Earn # mission medals", "Defeat # enemies", "Win # arena battles",
				"Fight # conquest battles", "Reach the rank of #", "Earn # achievement medals", "Recruit # commanders",
				"Research # towers", "Upgrade a tower to Lv#", "Buy # modules", "Equip # modules", "Destroy # obstacles" };
		Lan.randomBluePrint = "Random Blueprint";
		Lan.range = "Range";
		Lan.rank = "Rank";
		// Sixteen ranks ordered from Private to Marshal, so a higher index means a higher rank.
		Lan.rankTitle = new String[] { "Private", "Corporal", "Sergeant", "Staff Sergeant", "Warrant Officer",
				"Second Lieutenant", "Lieutenant", "Captain", "Major", "Lieutenant Colonel", "Colonel", "Brigadier",
				"Major General", "Lieutenant General", "General", "Marshal" };
		// Ends in ': ' so a rank title can follow, e.g. 'Rank: ' + 'Captain'.
		Lan.rankTo = "Rank: ";
		Lan.readyFight = "Battle Prep";
		Lan.receive = "Claim";
		Lan.recoveryNext = "Next point in";
		Lan.recoveryTime = "Refill time";
		Lan.redeemCodeUsed = "This code has already been used.";
		Lan.refulsh = "Refresh";
		Lan.refulshing = "Restocking...";
		Lan.refulshSpend = "Refresh cost";
		// Thirteen texts read by index; the length limits in the last three entries are only words
		// here, and nothing in this method checks input against them.
		Lan.regLogin = new String[] { "Log In", "Register", "Account", "Password", "Please enter your account and password.",
				"Remember me", "Forgot password?", "Create Commander", "Avatar", "Nickname",
				"Nickname: 3-16 characters, no spaces", "Account: 3-12 letters, digits or _", "Password: 6-16 letters or digits" };
		Lan.remainCi = "Claims left";
		Lan.remainCollTimes = "Challenges left";
		Lan.remainTime = "Time left";
		Lan.replay = "Retry";
		Lan.request = "Request";
		// Leading space so a player name goes in front, e.g. name + ' is asking for help'.
		Lan.requestGift = " is asking for help";
		Lan.reset = "Reset";
		Lan.reward = "Reward";
		Lan.rewardGet = "Rewards";
		Lan.ruleDetail = "Rules";
		Lan.secretShop = "Arms Dealer";
		// Leading space so a time goes in front, e.g. '2h' + ' until restock'.
		Lan.secretShopAutoR = " until restock";
		Lan.seeMrank = "Ranks";
		Lan.seeResource = "Resources";
		Lan.seeZonePerson = "Players";
		Lan.selectAdd = "Choose a Bonus";
		Lan.selectForce = "Choose Your Faction";
		Lan.selectServer = "Select Server";
		Lan.selectValidItem = "Not enough items for this bonus.";
		Lan.seleMissionHead = "Mission Briefing";
		Lan.sellout = "Sold Out";
		Lan.sendSuccess = "Sent!";
		Lan.serverLinkBean = "Connection lost. Returning to the title screen.";
		// Four states, each text led by its own colour code, so changing a state's colour means
		// editing its string, and the index picks both colour and word.
		Lan.serverStatus = new String[] { "#aaaaaaClosed", "#00fc0cSmooth", "#ffcc00Busy", "#ff3333Full" };
		// Trailing ': ' so the time text can be appended directly.
		Lan.serverTime = "Server time: ";
		Lan.serverZone = " Zone";
		// Entries 2 and 3 end in ': ' for a state from setStatusStr: 'Music: ' + setStatusStr[1]
		// gives 'Music: On'.
		Lan.setItemName = new String[] { "About", "Redeem Code", "Music: ", "Sound: ", "Feedback", "Log Out" };
		// Index 0 is Off and 1 is On, so a 0/1 flag can index it directly.
		Lan.setStatusStr = new String[] { "Off", "On" };
		Lan.shop = "Shop";
		Lan.skill = "Skill";
		// Ten descriptions in skillName order, so skill i is described at skillDes[i] and named
		// again as 'Skill: ...' in the last ten lines of typeEx1.
		Lan.skillDes = new String[] { "Sends hounds carrying bombs that charge into the enemy and explode.",
				"Calls down a bolt of lightning that strikes the target area.",
				"A bomber flies across the battlefield and bombs a whole row.",
				"Sweeps the battlefield with radar and reveals every enemy.",
				"A heavy airship crosses the battlefield and bombards the enemy below.",
				"Fills your towers with fervor so they fire faster for a while.",
				"Lays a chain of mines along the road at the chosen spot.",
				"Launches a nuclear missile that devastates the target area.",
				"Fires a beam from orbit that you steer across the battlefield.",
				"Fires a toxic rocket that poisons every enemy in the blast." };
		Lan.skillName = new String[] { "Bomb Hounds", "Thunder Strike", "Carpet Bombing", "Radar Sweep", "Airship Raid",
				"Battle Fervor", "Minefield", "Nuclear Strike", "Orbital Beam", "Toxic Rocket" };
		Lan.slowEffect = "Slow";
		Lan.speed = "Speed";
		Lan.speedupFin = "Finish Now";
		// Twenty lines in the order of the special modules, moduleName 60-79, e.g. 0 for the Slow
		// Module and 13 for the Overdrive Module; the same lines with a full stop appear again in
		// typeEx.
		Lan.speModeDesc = new String[] { "Hits slow the enemy down", "Hits set the enemy on fire",
				"Chance of extra damage to infantry", "Extra damage to obstacles", "Chance of critical hits",
				"Reveals hidden enemies in range", "Chance to trigger a lucky bonus", "Lower build cost, lower attack",
				"Extra damage to tanks", "Extra damage to aircraft", "More damage to nearby enemies",
				"A badge of honour for veterans", "Slows every enemy in range", "Higher attack, higher build cost",
				"Stronger commander bonuses", "More damage as durability drops", "Waiting charges the next shot",
				"Shares targets with linked towers", "Stronger with more towers nearby",
				"Passes its commander bonus to nearby towers" };
		Lan.stac_KIND = new String[] { "Basic", "Advanced", "Expert" };
		// The same nine tactics in the same order as attrDesc and attrLevelDesc.
		Lan.stac_NAME = new String[] { "Skill Power", "Tower HP", "Tower Attack", "Skill Cost", "Build Cost", "Starting Gold",
				"Power Gain", "Tower Speed", "Tower Range" };
		Lan.startGame = "Start";
		Lan.strategy = "Tactics";
		Lan.strMessage = "Details";
		Lan.strpoint = "Tactic points";
		Lan.successGet = "Capture reward";
		Lan.suggestTIp = "Rate the game and tell us what you think to receive a reward!";
		// Leading space so a name goes in front, e.g. 'Newcomer' + ' Gift Pack'.
		Lan.superPack = " Gift Pack";
		Lan.systemMsg = "System";
		Lan.systemSet = "Settings";
		Lan.systemTip = "Notice";
		Lan.taskTip = "Mission Tasks";
		Lan.taskTipT = "Complete the objective to win the battle!";
		Lan.taskType = new String[] { "Quests", "Daily" };
		Lan.tePower = "Privileges";
		Lan.time = "Time";
		// Leading space so a time goes in front, as with secretShopAutoR.
		Lan.timeCanRequest = " until next request";
		Lan.timeOld = "Expired";
		Lan.tip = new String[] { "Build towers where several roads meet to hit more enemies.",
				"Flak Cannons only shoot at aircraft, but they do it very well.",
				"Overload doubles a tower's fire rate, but it drops back when the tower is badly damaged.",
				"A Radar Tower boosts the towers around it.",
				"Upgrade tactics in the Tactics Center for bonuses in every battle.",
				"Commanders add bonuses to a tower and bring a powerful skill.",
				"Fit modules to your towers in the Module Depot.", "Destroy obstacles on the map to find extra gold and items.",
				"Frost and Tar Towers slow enemies down so other towers can finish them.",
				"Check in every day to collect free rewards.", "Help your faction members and they will help you.",
				"Earn medals in missions to claim extra rewards." };
		Lan.tipTitle = "Tip";
		Lan.title = "Title";
		Lan.toPay = "Top Up";
		Lan.toTo = "Go";
		// Nineteen short lines in towerName order; Statics gives tower ids as 1 to 19, one more
		// than these indexes, which run 0 to 18.
		Lan.towerDesc = new String[] { "Fast fire, low cost", "Freezes and slows enemies", "Homing missiles",
				"Burns enemies up close", "Boosts nearby towers", "Shoots down aircraft", "Heavy shells with splash",
				"Piercing beams of light", "Suppression or sniper fire", "Sticky tar slows enemies", "Lays mines on the road",
				"Poisons enemies over time", "Boosts towers or makes gold", "Focused ion beam", "Shots pierce in a line",
				"Long-range heavy missiles", "Strikes from orbit", "Chain lightning", "Hurls cows at enemies" };
		Lan.towerDesc2 = new String[] { "A cheap and reliable tower that fires a steady stream of bullets. Overload doubles its fire rate.",
				"Sprays freezing mist that slows enemies in range. Overload makes it fire twice as fast.",
				"Launches homing missiles that never miss, good against tanks. Overload doubles its fire rate.",
				"Burns nearby enemies with a wave of fire. Deadly against packed infantry. Overload doubles its fire rate.",
				"Does not attack. Boosts the attack of towers in its range.",
				"An anti-aircraft gun that only targets planes and tears them apart. Overload doubles its fire rate.",
				"Fires heavy shells that damage every ground enemy around the impact. Overload doubles its fire rate.",
				"Focuses light into piercing beams that cut through armour. Overload doubles its fire rate.",
				"Sprays bullets at the nearest enemy. Sniper Mode aims at the farthest enemy with long-range headshots.",
				"Shells enemies with sticky tar that slows them down. Spray Mode covers an area with tar.",
				"Throws mines onto the road that blow up under enemies. Gas Mode lays poison gas mines.",
				"Fires toxic shots that poison enemies. Aura Mode irradiates every enemy in range.",
				"Boosts the attack of nearby towers. Gold Mode produces gold during battle instead.",
				"Charges a focused ion beam that deals huge damage. Rapid Mode fires many weaker beams.",
				"Accelerates slugs to great speed, piercing every enemy in a line.",
				"Launches heavy missiles from far away that blast a wide area.",
				"Calls down a laser beam from orbit that burns through anything on the ground.",
				"Shoots lightning that jumps between enemies. Rapid Mode fires weaker bolts very quickly.",
				"Hurls cows at the enemy. Surprisingly effective. Heavy Throw deals four times the damage." };
		Lan.towerInfo = new String[] { "Attack", "Range", "Rate", "Cost" };
		// Nineteen pairs, index 0 the first mode and 1 the second; several towers share the same
		// pair of texts, yet each keeps its own array so one can change alone.
		Lan.towerMode = new String[][] { { "Normal Mode", "Overload Mode" }, { "Normal Mode", "Overload Mode" },
				{ "Normal Mode", "Overload Mode" }, { "Normal Mode", "Overload Mode" }, { "Normal Mode", "Special Mode" },
				{ "Normal Mode", "Overload Mode" }, { "Normal Mode", "Overload Mode" }, { "Normal Mode", "Overload Mode" },
				{ "Suppress Mode", "Sniper Mode" }, { "Shell Mode", "Spray Mode" }, { "Blast Mines", "Gas Mines" },
				{ "Shot Mode", "Aura Mode" }, { "Boost Mode", "Gold Mode" }, { "Focus Mode", "Rapid Mode" },
				{ "Heavy Shot", "Split Shot" }, { "Single Warhead", "Cluster Warhead" }, { "Normal Mode", "Special Mode" },
				{ "Charged Mode", "Rapid Mode" }, { "Light Throw", "Heavy Throw" } };
		// The reference order for every per-tower table here: towerDesc, towerDesc2, towerMode and
		// the blueprint runs in typeName, typeEx and typeEx1; index 18, the Cow Catapult, is last
		// in each.
		Lan.towerName = new String[] { "Gatling Tower", "Frost Tower", "Missile Tower", "Flame Tower", "Radar Tower",
				"Flak Cannon", "Cannon", "Prism Tower", "Heavy MG", "Tar Tower", "Mine Layer", "Radiation Tower", "Charge Tower",
				"Ion Cannon", "Railgun", "Missile Silo", "Orbital Laser", "Tesla Coil", "Cow Catapult" };
		// Two different marks: * fills the subject and # the number right after Lv, e.g. 'Cannon
		// upgraded to Lv5!'.
		Lan.towerUpgradeTo = "* upgraded to Lv#!";
		Lan.tutoFS = "Danger! Tap here to call the ultimate strike and wipe them out!";
		Lan.tutorialAdd1 = "Tap here to check the mission objective.";
		// Steps read by index, so inserting one shifts every later step; highlights open with
		// #ffcc00 and close with #e5e5e5, the light grey the mail dialog uses as fill for its
		// sender and time lines.
		Lan.tutorialTip = new String[] { "Welcome, Commander! Enemy forces are closing in on our base. Let me show you how to hold the line.",
				"Tap #ffcc00Campaign#e5e5e5 to start your first mission.", "Tap the first mission on the map.",
				"This is the battlefield. Enemies march along the roads toward our base.",
				"Win this mission for a chance at the items shown here.",
				"Meet all six medal goals to claim the reward shown here.",
				"All set? Tap #ffcc00Enter#e5e5e5 to go to battle!", "Tap here to fit modules to your towers.",
				"Choose the tower you want to improve.",
				"Tap #ffcc00Equip#e5e5e5 to fit this module. It raises the tower's attack.", "Well done! Now close this screen.",
				"Tap the commander slot to choose a commander.",
				"Deploy this commander. Commanders boost towers and have powerful skills.", "Tap here to go back.",
				"Everything is ready. Tap #ffcc00Start#e5e5e5 to begin the battle!", "Tap this open spot to build a tower.",
				"Tanks are gathering! Tap the commander skill to strike them!", "Tap your tower to open its menu.",
				"Tap #ffcc00Upgrade#e5e5e5 to make the tower stronger.", "Tap the tower again.",
				"Tap the commander button to assign a commander to this tower.",
				"The commander now boosts this tower. Hold the line until the last wave!",
				"Victory! Tap #ffcc00Continue#e5e5e5 to return to base.", "Tap #ffcc00Quests#e5e5e5 to see what to do next.",
				"Press and hold a reward icon to see its details.", "Tap the #ffcc00Research Lab#e5e5e5 to research new towers.",
				"Tap #ffcc00Upgrade#e5e5e5 to start the research. Research takes some time to finish.",
				"This is your profile. It shows your rank and battle records.",
				"Every medal has its own goal. Reach it to earn the medal and tactic points.",
				"Tap #ffcc00Tactics#e5e5e5 to spend your tactic points.", "Tactics give lasting bonuses in all your battles.",
				"Tap here to return to the campaign.",
				"Welcome to Conquest! Fight the other factions for control of the cities.",
				"Every city belongs to a faction. Capture cities to earn resources every hour.",
				"Pick a city next to your territory and attack it.",
				"Every conquest battle costs energy. Energy refills over time.",
				"Tap here to switch between resources and players.", "Win battles to earn points and climb the leagues.",
				"That's all! Work with your faction, capture cities and lead it to victory!",
				"Welcome to the Arena! Here you challenge the defences of other commanders.",
				"Pick an opponent. Beat one ranked above you to take their place.", "Every challenge uses one ticket.",
				"Your arena rank earns rewards. Check the rules for details.",
				"Good luck, Commander! Fight your way to the top of the Arena!",
				"Enemies are coming! Build more towers to stop them." };
		// One line per item type in the group order of typeName, so groups such as materials and
		// modules repeat lines but still need one entry each to keep later indexes aligned.
		Lan.typeEx = new String[] { "Used to buy modules, commanders and research.",
				"Precious currency for the shop and speed-ups.", "Needed to start campaign and conquest battles.",
				"Raises your military rank.", "Material used to research and upgrade towers.",
				"Material used to research and upgrade towers.", "Material used to research and upgrade towers.",
				"Material used to research and upgrade towers.", "Material used to research and upgrade towers.",
				"Material used to research and upgrade towers.", "Material used to research and upgrade towers.",
				"Material used to research and upgrade towers.", "Material used to research and upgrade towers.",
				"Material used to research and upgrade towers.", "Material used to research and upgrade towers.",
				"Needed to research and upgrade the Gatling Tower.", "Needed to research and upgrade the Frost Tower.",
				"Needed to research and upgrade the Missile Tower.", "Needed to research and upgrade the Flame Tower.",
				"Needed to research and upgrade the Radar Tower.", "Needed to research and upgrade the Flak Cannon.",
				"Needed to research and upgrade the Cannon.", "Needed to research and upgrade the Prism Tower.",
				"Needed to research and upgrade the Heavy MG.", "Needed to research and upgrade the Tar Tower.",
				"Needed to research and upgrade the Mine Layer.", "Needed to research and upgrade the Radiation Tower.",
				"Needed to research and upgrade the Charge Tower.", "Needed to research and upgrade the Ion Cannon.",
				"Needed to research and upgrade the Railgun.", "Needed to research and upgrade the Missile Silo.",
				"Needed to research and upgrade the Orbital Laser.", "Needed to research and upgrade the Tesla Coil.",
				"Needed to research and upgrade the Cow Catapult.",
				"Advanced blueprint for the high levels of the Gatling Tower.",
				"Advanced blueprint for the high levels of the Frost Tower.",
				"Advanced blueprint for the high levels of the Missile Tower.",
				"Advanced blueprint for the high levels of the Flame Tower.",
				"Advanced blueprint for the high levels of the Radar Tower.",
				"Advanced blueprint for the high levels of the Flak Cannon.",
				"Advanced blueprint for the high levels of the Cannon.",
				"Advanced blueprint for the high levels of the Prism Tower.",
				"Advanced blueprint for the high levels of the Heavy MG.",
				"Advanced blueprint for the high levels of the Tar Tower.",
				"Advanced blueprint for the high levels of the Mine Layer.",
				"Advanced blueprint for the high levels of the Radiation Tower.",
				"Advanced blueprint for the high levels of the Charge Tower.",
				"Advanced blueprint for the high levels of the Ion Cannon.",
				"Advanced blueprint for the high levels of the Railgun.",
				"Advanced blueprint for the high levels of the Missile Silo.",
				"Advanced blueprint for the high levels of the Orbital Laser.",
				"Advanced blueprint for the high levels of the Tesla Coil.",
				"Advanced blueprint for the high levels of the Cow Catapult.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack of the tower it is fitted to.",
				"Raises the attack of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the attack speed of the tower it is fitted to.",
				"Raises the attack speed of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Raises the range of the tower it is fitted to.",
				"Raises the range of the tower it is fitted to.", "Hits slow the enemy down.", "Hits set the enemy on fire.",
				"Chance of extra damage to infantry.", "Extra damage to obstacles.", "Chance of critical hits.",
				"Reveals hidden enemies in range.", "Chance to trigger a lucky bonus.", "Lower build cost, lower attack.",
				"Extra damage to tanks.", "Extra damage to aircraft.", "More damage to nearby enemies.",
				"A badge of honour for veterans.", "Slows every enemy in range.", "Higher attack, higher build cost.",
				"Stronger commander bonuses.", "More damage as durability drops.", "Waiting charges the next shot.",
				"Shares targets with linked towers.", "Stronger with more towers nearby.",
				"Passes its commander bonus to nearby towers.", "Recruits the commander Major Kessler.",
				"Recruits the commander Colonel Volkov.", "Recruits the commander Captain Hale.",
				"Recruits the commander Lieutenant Iris.", "Recruits the commander Admiral Brandt.",
				"Recruits the commander General Roark.", "Recruits the commander Sergeant Mako.",
				"Recruits the commander Marshal Stone.", "Recruits the commander Doctor Lin.",
				"Recruits the commander Major Viper." };
		// Where each item type comes from, in the group order of typeName; the last ten lines name
		// each commander's skill in skillName order.
		Lan.typeEx1 = new String[] { "Earned in battles and quests.", "Earned from events or by topping up.",
				"Refills over time.", "Earned by winning battles.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions and conquest cities.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions and conquest cities.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions and conquest cities.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions and conquest cities.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions and conquest cities.", "Drops in campaign missions and conquest cities.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops in campaign missions.", "Drops in campaign missions.",
				"Drops in campaign missions.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.",
				"Drops on Hard and Hell difficulty.", "Drops on Hard and Hell difficulty.", "Fits in the attack slot.",
				"Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.",
				"Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.",
				"Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.",
				"Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.",
				"Fits in the attack slot.", "Fits in the attack slot.", "Fits in the attack slot.", "Fits in the speed slot.",
				"Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.",
				"Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.",
				"Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.",
				"Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.",
				"Fits in the speed slot.", "Fits in the speed slot.", "Fits in the speed slot.", "Fits in the range slot.",
				"Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.",
				"Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.",
				"Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.",
				"Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.",
				"Fits in the range slot.", "Fits in the range slot.", "Fits in the range slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Fits in the special slot.", "Fits in the special slot.",
				"Fits in the special slot.", "Skill: Bomb Hounds", "Skill: Thunder Strike", "Skill: Carpet Bombing",
				"Skill: Radar Sweep", "Skill: Airship Raid", "Skill: Battle Fervor", "Skill: Minefield", "Skill: Nuclear Strike",
				"Skill: Orbital Beam", "Skill: Toxic Rocket" };
		// Names by type index: 0-3 the currencies and EXP, 4-14 eleven materials, 15-33
		// blueprints, 34-52 EX blueprints, 53-132 the eighty modules and 133-142 the ten
		// commanders; changing a group's length moves every later index.
		Lan.typeName = new String[] { "Gold", "Crystal", "Energy", "EXP", "Common Steel", "Quality Steel", "Advanced Steel",
				"Super Steel", "Coal", "Crude Oil", "Refined Oil", "Enriched Uranium", "Nanomaterial", "Magnetic Material",
				"Composite Material", "Gatling Tower Blueprint", "Frost Tower Blueprint", "Missile Tower Blueprint",
				"Flame Tower Blueprint", "Radar Tower Blueprint", "Flak Cannon Blueprint", "Cannon Blueprint",
				"Prism Tower Blueprint", "Heavy MG Blueprint", "Tar Tower Blueprint", "Mine Layer Blueprint",
				"Radiation Tower Blueprint", "Charge Tower Blueprint", "Ion Cannon Blueprint", "Railgun Blueprint",
				"Missile Silo Blueprint", "Orbital Laser Blueprint", "Tesla Coil Blueprint", "Cow Catapult Blueprint",
				"Gatling Tower Blueprint EX", "Frost Tower Blueprint EX", "Missile Tower Blueprint EX",
				"Flame Tower Blueprint EX", "Radar Tower Blueprint EX", "Flak Cannon Blueprint EX", "Cannon Blueprint EX",
				"Prism Tower Blueprint EX", "Heavy MG Blueprint EX", "Tar Tower Blueprint EX", "Mine Layer Blueprint EX",
				"Radiation Tower Blueprint EX", "Charge Tower Blueprint EX", "Ion Cannon Blueprint EX", "Railgun Blueprint EX",
				"Missile Silo Blueprint EX", "Orbital Laser Blueprint EX", "Tesla Coil Blueprint EX",
				"Cow Catapult Blueprint EX", "Attack Module I", "Attack Module II", "Attack Module III", "Attack Module IV",
				"Attack Module V", "Attack Module VI", "Attack Module VII", "Attack Module VIII", "Attack Module IX",
				"Attack Module X", "Attack Module XI", "Attack Module XII", "Attack Module XIII", "Attack Module XIV",
				"Attack Module XV", "Attack Module XVI", "Attack Module XVII", "Attack Module XVIII", "Attack Module XIX",
				"Attack Module XX", "Speed Module I", "Speed Module II", "Speed Module III", "Speed Module IV", "Speed Module V",
				"Speed Module VI", "Speed Module VII", "Speed Module VIII", "Speed Module IX", "Speed Module X",
				"Speed Module XI", "Speed Module XII", "Speed Module XIII", "Speed Module XIV", "Speed Module XV",
				"Speed Module XVI", "Speed Module XVII", "Speed Module XVIII", "Speed Module XIX", "Speed Module XX",
				"Range Module I", "Range Module II", "Range Module III", "Range Module IV", "Range Module V", "Range Module VI",
				"Range Module VII", "Range Module VIII", "Range Module IX", "Range Module X", "Range Module XI",
				"Range Module XII", "Range Module XIII", "Range Module XIV", "Range Module XV", "Range Module XVI",
				"Range Module XVII", "Range Module XVIII", "Range Module XIX", "Range Module XX", "Slow Module",
				"Incendiary Module", "Sniper Module", "Demolition Module", "Critical Module", "Anti-Stealth Module",
				"Lucky Module", "Economy Module", "Armor Break Module", "Anti-Air Module", "Close Range Module", "Honour Module",
				"Frost Module", "Overdrive Module", "Command Module", "Last Stand Module", "Capacitor Module", "Chain Module",
				"Fortress Module", "Control Module", "Major Kessler", "Colonel Volkov", "Captain Hale", "Lieutenant Iris",
				"Admiral Brandt", "General Roark", "Sergeant Mako", "Marshal Stone", "Doctor Lin", "Major Viper" };
		// Lower case with no spaces, so it reads after a condition, e.g. 'Lv5 ' + 'needed'.
		Lan.unlock = "needed";
		Lan.upgrade = "Upgrade";
		Lan.upgradeNeedRes = "Materials needed";
		Lan.userInfo = "Profile";
		Lan.validTime = "Expires in";
		Lan.version = "Version";
		Lan.vipCard = new String[] { "Monthly Card", "Free crystals for 30 days" };
		// Nine perks each with one # for the amount; those with % keep the sign after the mark, so
		// 10 gives 'Commander skill cost -10%'.
		Lan.vipDest = new String[] { "Commander skill cost -#%", "Research time -#%", "Conquest resources +#%",
				"Free crystals every day: #", "Battle speed x3 unlocked", "Arena ticket purchases +#", "Arena starting gold +#",
				"Energy purchases +#", "Max conquest energy +#" };
		Lan.viptip1 = "Top up to become a VIP and unlock privileges!";
		// The * is the VIP level, e.g. 'VIP 3 Privileges'.
		Lan.vipToReward = "VIP * Privileges";
		// This and the next two confirmations hold one * each for the crystal price.
		Lan.wanttochangeforce = "Changing faction costs * crystals. Continue?";
		Lan.wanttocheckUp = "Spend * crystals to catch up one day?";
		Lan.wanttoresetstar = "Spend * crystals to reset all tactic points?";
		Lan.warTims = "Battles";
		Lan.wave = "Wave";
		Lan.welcomeTip = "Welcome, Commander! Please keep the chat friendly.";
		Lan.winPro = "Win rate";
		// Leading space so the daily amount goes in front, e.g. 50 + ' crystals every day'.
		Lan.yearCard0 = " crystals every day";
		Lan.yearCard1 = "Buy the Monthly Card and claim free crystals every day for 30 days.";
		Lan.yes = "Yes";
		// Trailing space so a following phrase stays apart, e.g. 'You ' + 'won'.
		Lan.you = "You ";
		Lan.youdonthavecrystals = "You don't have enough crystals.";
		Lan.youHave = "You have";
		Lan.youneedmoreactive = "Not enough energy. Wait for it to refill.";
		// In parentheses like actionActive, but without its leading space, so a join before it
		// must supply one.
		Lan.zhanMsg = "(Contested)";
	}
}
