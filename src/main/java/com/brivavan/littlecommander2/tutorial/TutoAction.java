/*
 * Holds one tutorial step: its group and step ID, start and end collision areas, handler,
 * orientation and tutorial-type codes, a level range, a listener id, a dead flag and an optional
 * Callback. The constructor fills in everything except the Callback, which setCallBack supplies
 * afterwards. The static constants name orientation codes, tutorial groups and step IDs. Step IDs
 * repeat across groups, so an actionID identifies a step only together with its actionGroup.
 */
package com.brivavan.littlecommander2.tutorial;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;

public class TutoAction {

	// 教程动作组
	public int actionGroup;
	// 动作ID
	public int actionID;
	// 起点，终点区域
	public CollisionArea startArea, endArea;
	public byte handlerType;
	public byte oriType;
	public byte tutoType;
	
	public byte levelStart;
	public byte levelEnd;
	public int listenerId = -1;
	/**
	 * Cleared by the constructor; the class itself never sets it to true.
	 */
	public boolean isDead = false;
	
	/**
	 * Null until setCallBack is called, because the constructor does not take one.
	 */
	public Callback callBack;

	/**
	 * Arguments follow the field order, except that listenerId comes before levelStart and
	 * levelEnd, the reverse of their declaration order; both level values are bytes, so int
	 * arguments need an explicit cast.
	 */
	public TutoAction(int ActionGroup, int ActionId, CollisionArea startRect,
			CollisionArea endRect, byte Type_Handler, byte Type_Ori,
			byte Type_Totu,int listenerId,byte levelStart,byte levelEnd) {
		actionGroup = ActionGroup;
		actionID = ActionId;
		startArea = startRect;
		endArea = endRect;
		handlerType = Type_Handler;
		oriType = Type_Ori;
		tutoType = Type_Totu;
		
		this.listenerId = listenerId;
		this.levelStart =levelStart;
		this.levelEnd = levelEnd;
		isDead = false;
	}

	// 上，下，左，右
	public static final byte OT = 0, OB = 1, OL = 2, OR = 3, ON = -1,
			OROLL = 4;

	public static final byte PointerReleased = 2;
	
	// 最简单的提示文本
	public static final byte TUTO_TYPE_TIP = 0,LEVEL_HDU = 0;
	
	/**
	 * Group codes run from 0 to 7 and then jump to 99.
	 */
	public static final byte TUTORIAL_GROUND0_NULL = 0;
	public static final byte TUTORIAL_GROUND1_WELCOME = 1;
	public static final byte TUTORIAL_GROUND2_TASK = 2;
	public static final byte TUTORIAL_GROUND3_DEV = 3;
	public static final byte TUTORIAL_GROUND4_USER = 4;
	public static final byte TUTORIAL_GROUND5_TRAT = 5;
	public static final byte TUTORIAL_GROUND6_EMPIRE = 6;
	public static final byte TUTORIAL_GROUND7_LADDER = 7;
	public static final byte TUTORIAL_GROUND99_FINISH = 99;
	
	/**
	 * Step IDs 0 to 29 of group 1; from 17 on, several names use the TURORIAL prefix instead of
	 * TUTORIAL, so a search by prefix must include both.
	 */
	public static final byte TUTORIAL_ID0_Welcome = 0;
	public static final byte TUTORIAL_ID1_ClickLocal = 1;
	public static final byte TUTORIAL_ID2_Click1Mission = 2;
	public static final byte TUTORIAL_ID3_ClickFINISHCond = 3;
	public static final byte TUTORIAL_ID4_ClickDROP = 4;
	public static final byte TUTORIAL_ID5_ClickMisMedal = 5;
	public static final byte TUTORIAL_ID6_ClickEnterZone = 6;
	public static final byte TUTORIAL_ID7_ClickSelTower = 7;
	public static final byte TUTORIAL_ID8_ClickEnterModule = 8;
	public static final byte TUTORIAL_ID9_ClickEqupModule = 9;
	public static final byte TUTORIAL_ID10_ClickEqupBack = 10;
    public static final byte TUTORIAL_ID11_ClickEnterCmd = 11;
    //选指挥官
    public static final byte TUTORIAL_ID12_ClickEqupCmd = 12;
    public static final byte TUTORIAL_ID13_ClickCmdBack = 13;
    public static final byte TUTORIAL_ID14_ClickStartGame = 14;
    //塔防中，放建造车
    public static final byte TUTORIAL_ID15_GAME_Build = 15;
    public static final byte TUTORIAL_ID16_GAME_Tower = 16;
    public static final byte TURORIAL_ID17_GAME_ReleaseSkill = 17;
    public static final byte TURORIAL_ID18_GAME_TowerClick1 = 18;
    public static final byte TURORIAL_ID19_GAME_UpgradeTower = 19;

    public static final byte TURORIAL_ID20_GAME_TowerClick2 = 20;
    public static final byte TURORIAL_ID21_GAME_SeleCmd = 21;
    public static final byte TURORIAL_ID22_GAME_PutCmd = 22;
    public static final byte TURORIAL_ID23_GAME_Fight = 23;
    public static final byte TUTORIAL_ID24_GAME_TIPREADY = 24;
    public static final byte TUTORIAL_ID25_GAME_SEETASK = 25;
    public static final byte TUTORIAL_ID26_GAME_CLICKTASK = 26;
    public static final byte TUTORIAL_ID27_GAME_CLICKTASKCOLSE = 27;
    public static final byte TURORIAL_ID28_GAME_ReleaseFin = 28;  
    public static final byte TURORIAL_ID29_GAME_AddSpeed = 29;  
    
    /**
     * Groups 2 to 5 number their steps continuously from 0 to 21, so group 3 starts at 5, group 4
     * at 9 and group 5 at 14.
     */
    public static final byte TUTORIAL_2ID0_ClickContinue = 0; 
    public static final byte TUTORIAL_2ID1_ClickTASK = 1; 
    public static final byte TUTORIAL_2ID2_ClickTASK0Item = 2; 
    public static final byte TUTORIAL_2ID3_ClickGetTaskReward = 3; 
    public static final byte TUTORIAL_2ID4_ClickCloseTask = 4; 
    
    public static final byte TUTORIAL_3ID5_ClickDev = 5; 
    public static final byte TUTORIAL_3ID6_ClickTowerFire = 6; 
    public static final byte TUTORIAL_3ID7_ClickTowerUpgrade = 7; 
    public static final byte TUTORIAL_3ID8_ClickDevClose = 8; 
    
    public static final byte TUTORIAL_4ID9_ClickUserHead = 9; 
    public static final byte TUTORIAL_4ID10_ClickMedalsBut = 10; 
    public static final byte TUTORIAL_4ID11_ClickMedal = 11; 
    public static final byte TUTORIAL_4ID12_ClickMedalBar = 12; 
    public static final byte TUTORIAL_4ID13_ClickMedalClose = 13; 
    
    public static final byte TUTORIAL_5ID14_ClickTract = 14; 
    public static final byte TUTORIAL_5ID15_ClickTractPoint = 15; 
    public static final byte TUTORIAL_5ID16_ClickTractItem = 16; 
    public static final byte TUTORIAL_5ID17_ClickTractAddPoint = 17; 
    public static final byte TUTORIAL_5ID18_ClickTractClose = 18; 
    public static final byte TUTORIAL_5ID19_ClickLocalGame = 19; 
    public static final byte TUTORIAL_5ID20_ClickMission2 = 20; 
    public static final byte TUTORIAL_5ID21_ClickStartFight = 21; 
    
    /**
     * Groups 6 and 7 restart at 0, sharing values with the group 1 and group 2 IDs.
     */
    public static final byte TUTORIAL_6ID0_ClickEmpire = 0; 
    public static final byte TUTORIAL_6ID1_ClickCountry = 1; 
    public static final byte TUTORIAL_6ID2_ClickPower = 2; 
    public static final byte TUTORIAL_6ID3_ClickDan = 3; 
    public static final byte TUTORIAL_6ID4_ClickResource = 4; 
    public static final byte TUTORIAL_6ID5_ClickZone = 5; 
    public static final byte TUTORIAL_6ID6_ClickAtkTip = 6; 
    
    public static final byte TUTORIAL_7ID0_ClickLadder = 0; 
    public static final byte TUTORIAL_7ID1_ClickOrder = 1; 
    public static final byte TUTORIAL_7ID2_ClickTicket = 2; 
    public static final byte TUTORIAL_7ID3_ClickRefulsh = 3; 
    public static final byte TUTORIAL_7ID4_ClickTip = 4; 
	
	/**
	 * Replaces any earlier callback; passing null removes it.
	 */
	public void setCallBack(Callback callBack){
		this.callBack = callBack;
	}
	
}
