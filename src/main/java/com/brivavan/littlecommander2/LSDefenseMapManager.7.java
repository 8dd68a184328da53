/*
 * Draws the battle heads-up display over a map and builds the objective text shown in it. The
 * public fields hold the match state: money, weapon points, speed level, mission type, elapsed
 * time and the prepare state of each side. Three private draw methods render the speed-control
 * strip, the single-player HUD and the two-side versus HUD. Each draw shifts its elements by
 * showControlsOffset[showControlsStep], so changing showControlsStep slides the whole HUD. The
 * shared font's size is changed in place, so the order of setSize calls decides the size of every
 * later string.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class LSDefenseMapManager extends MapManager {
	
	/**
	 * Supplies the wave index, life and race-time values read by every draw and by
	 * getMissionClearInfo, so it must be assigned before any of them runs.
	 */
	public EnemyHandlerManager handlerManager;
	
	/** 当前金钱 */
	public AntiCrackNumF money = new AntiCrackNumF();

	/** 当前地图玩法 0平常战斗1阶梯赛模式2帝国桌子*/
	public byte gameType;
	
	/** 当前权利值 */
	public float weaponPoint = 100;
	
	/** 当前游戏速度等级 */
	public int speedUpLv = 0;
	
	/** 对战双方准备状态 1开始准备 2准备完毕 3开始战斗 */
	private int prepareStateRed, prepareStateBlue;
	
	/** 准备状态步骤 */
	private int prepareStepRed, prepareStepBlue;
	
	/**
	 * Step count at which a prepare bar is full: 10 steps times 6 pixels gives the 60-pixel offset
	 * used for state 2.
	 */
	private int prepareLimit = 10;
	
	/** 当前关卡*/
	public int level;
	/**
	 * Elapsed play time in milliseconds. Countdowns subtract it from a limit, and endless survival
	 * shows it directly.
	 */
	public int gameStepMM;
	
	/**标记防御模式的任务数据；0消灭敌人、1生存、2歼灭*/
	public int missionType;
	/**
	 * When true, the objective text drops the "/total" part or the countdown and shows only the
	 * running count or the elapsed time.
	 */
	public boolean isEndless;
	
	/**
	 * Chooses frame 19 instead of frame 1 for the mission panel in drawHudLocal.
	 */
	public boolean isPaused;
	
	/**
	 * Id of the button being held, or -1 for none. Ids 5 and 18 shrink a button to 0.95 scale, and
	 * id 6 draws a filtered copy of the bottom icon.
	 */
	private int pushButId = -1;
	
	/**
	 * Slide offset in pixels for the HUD, read at index showControlsStep. The step must stay
	 * inside the array or every draw fails.
	 */
	public int[] showControlsOffset;
	public int showControlsStep;
	
	/**
	 * Sprite sheet for the HUD. Actions 4, 6, 8 and 12 supply the frames for buttons, panels and
	 * bars.
	 */
	public Playerr control;
	/**
	 * Hit and layout rectangles read by fixed index. missControl needs at least 19 entries, vsArea
	 * 12 and controlArea 5.
	 */
	public CollisionArea[] controlArea;
	public CollisionArea[] missControl;
	public CollisionArea[] fightBeforeArea;
	public CollisionArea[] vsArea;
	
	/**
	 * Supplies the two built-in avatar frames (action 12) chosen by the avatar strings "1" and
	 * "2".
	 */
	public Playerr icon;
	/**
	 * Supplies the avatar border (action 0, frame 37) and the money panel (frame 23) in the versus
	 * HUD.
	 */
	private Playerr hallPlayer;
	
	/** 初始配置 */
	public MapControlConfig contConfig;
	
	/**
	 * Draws the speed button and the pre-fight panel. The button slides right by twice the offset
	 * and the panel slides left by the same amount.
	 */
	private void drawHudControl(Graphics g) {
		// Level 2 uses frame 3 plus a "Max" label, level 1 uses frame 2, and any other value falls
		// back to frame 1.
		if (speedUpLv == 2) {
			control.getAction(4)
				.getFrame(3)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
			
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Max",
					controlArea[4].centerX() + 20 + showControlsOffset[showControlsStep] * 2, 
					controlArea[4].centerY(), 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 1) {
			control.getAction(4)
				.getFrame(2)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
		}
		else {
			control.getAction(4)
				.getFrame(1)
				.paintFrame(g, controlArea[4], showControlsOffset[showControlsStep] * 2, 0);
		}
		
		// The nine-patch is stretched to the area's own size, then the frame 11 button is drawn on
		// top of it.
		control.getAction(4)
		.getFrame(10)
		.paintNinePatch(g, fightBeforeArea[0].centerX() - showControlsOffset[showControlsStep] * 2, fightBeforeArea[0].centerY(), 
				fightBeforeArea[0].width, fightBeforeArea[0].height);
		
		control.getAction(4)
				.getFrame(11)
				.paintFrame(g, fightBeforeArea[0], -showControlsOffset[showControlsStep] * 2, 0, (pushButId == 5) ? 0.95f : 1f);
	}
	
	/**
	 * Renders the single-player HUD. Top panels move up by the offset, and the bottom icon moves
	 * left by 1.5 times the offset.
	 */
	private void drawHudLocal(Graphics g) {
		/*显示关卡信息*/
		control.getAction(8)
			.getFrame(7)
			.paintFrame(g, missControl[0].centerX(), missControl[0].centerY() - showControlsOffset[showControlsStep]);
		
		if (isPaused) {
			control.getAction(8)
			.getFrame(19)
			.paintFrame(g, missControl[0], 0, -showControlsOffset[showControlsStep]);
		}
		else {
			control.getAction(8)
			.getFrame(1)
			.paintFrame(g, missControl[0], 0, -showControlsOffset[showControlsStep]);
		}
		
		/*显示本地金钱*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[2].centerX(), missControl[2].centerY() - showControlsOffset[showControlsStep], 
					missControl[2].width, missControl[2].height);
		
		/*显示本地权利值*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[1].centerX(), missControl[1].centerY() - showControlsOffset[showControlsStep], 
					missControl[1].width, missControl[1].height);
		
		/*显示目标特殊信息*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[3].centerX(), missControl[3].centerY() - showControlsOffset[showControlsStep], 
					missControl[3].width, missControl[3].height);
		
		/*系统界面*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[4].centerX(), missControl[4].centerY() - showControlsOffset[showControlsStep], 
					missControl[4].width - 10, 51);
		
		// Frame 7 is drawn here at its natural size, not stretched, as the backing for the system
		// button painted later.
		control.getAction(8)
			.getFrame(7)
			.paintFrame(g, missControl[5].centerX(), missControl[5].centerY() - showControlsOffset[showControlsStep]);
		
		/*敌方生命*/
		control.getAction(8)
			.getFrame(7)
			.paintNinePatch(g, missControl[14].centerX(), missControl[4].centerY() - showControlsOffset[showControlsStep], 
					145, 51);
		
		// The icon sits 28 pixels inside the panel's left edge, and the number is centred just
		// left of the middle so they do not overlap.
		control.getAction(8)
			.getFrame(4)
			.paintFrame(g, missControl[2].x + 28, missControl[2].centerY() - showControlsOffset[showControlsStep]);
		
		// Size 23 set here also applies to the weapon-point, objective and enemy-life strings
		// below, because the next setSize comes only at the speed indicator.
		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, money.getIntValue() + "", missControl[2].centerX() - 3, 
				missControl[2].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		//暂停键
		control.getAction(12)
			.getFrame(2)
			.paintFrame(g, missControl[18], 3, 8 - showControlsOffset[showControlsStep], (pushButId == 18) ? 0.95f : 1f);
		
		//权利值图标
		control.getAction(8)
		   .getFrame(5)
		   .paintFrame(g, missControl[1].x + 28 , missControl[1].centerY() - showControlsOffset[showControlsStep]);
		
		//weaponPoint数值
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) weaponPoint + "", 14 + missControl[1].centerX(), 
				missControl[1].centerY() - showControlsOffset[showControlsStep], 3, 0x0e935c, 0x00fc0c, 3);
		
		// The objective text is recomputed on every frame, so wave, time and kill changes show at
		// once.
		String missionTxt = getMissionClearInfo();
		float flagX = LSDefenseGame.instance.font.getWidth(missionTxt) + 25;
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, missionTxt, missControl[3].centerX(), 
				missControl[3].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		//敌方生命左侧
		control.getAction(8)
		   .getFrame(6)
		   .paintFrame(g, missControl[14].x + 28 , missControl[14].centerY() - showControlsOffset[showControlsStep]);
		
		//敌方生命数值
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, handlerManager.getRedLife() + "", 14 + missControl[14].centerX(), 
				missControl[14].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		
		// Each speed level pairs a frame (12, 13 or 14) with a label: 3x for level 2, 2x for level
		// 1, 1x for level 0. Any other value draws neither.
		LSDefenseGame.instance.font.setSize(35);
		if (speedUpLv == 2) {
			control.getAction(8)
				.getFrame(12)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "3x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 1) {
			control.getAction(8)
				.getFrame(13)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "2x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		else if (speedUpLv == 0) {
			control.getAction(8)
				.getFrame(14)
				.paintFrame(g, missControl[4], 40, -showControlsOffset[showControlsStep]);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "1x", missControl[4].centerX() - 30,
					missControl[4].centerY() - showControlsOffset[showControlsStep], 3, 0x4c2600, 0xf9d900, 3);
		}
		
		//显示系统界面按钮
		control.getAction(8)
			   .getFrame(3)
			   .paintFrame(g, missControl[5], 0, -showControlsOffset[showControlsStep], (pushButId == 5) ? 0.95f : 1f);
		
		/*底部图标显示及控制显示*/
		control.getAction(8)
			.getFrame(9)
			.paintFrame(g, missControl[6], -showControlsOffset[showControlsStep] * 1.5f, 0);
		
		// The label is tied to the icon's horizontal slide and sits 32 pixels below its centre.
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, 
				Lan.missionTitle[3], missControl[6].centerX() - showControlsOffset[showControlsStep] * 1.5f,
				missControl[6].centerY() + 32, 3, 0x333333, 0x03E9FC, 3);
		
		// While button 6 is held, the icon is drawn a second time with filtering switched on. The
		// filter is switched off straight after so later draws are not affected.
		if (pushButId == 6) {
			g.setFilter(true);
			control.getAction(8)
				.getFrame(9)
				.paintFrame(g, missControl[6], -showControlsOffset[showControlsStep] * 1.5f, 0);
			g.setFilter(false);
		}
	}
	
	/**
	 * Builds the objective line from missionType. Type 0 gives the wave number, type 1 gives time,
	 * type 2 gives the kill count, and any other type gives an empty string. Non-endless modes
	 * read their limit from LevelGQ.datas or Missions.datas indexed by level, so level must be a
	 * valid index.
	 */
	public String getMissionClearInfo () {
		String missionTxt = "";
		if (missionType == 0) {
			if (isEndless) {
				// The wave index is zero-based, so 1 is added. For example, getRedWave() returning
				// 2 with 10 waves shows "3/10" in the bounded case.
				missionTxt = Lan.defenseWaves[0]
						+ (handlerManager.getRedWave() + 1);
			}
			else {
				missionTxt = Lan.defenseWaves[0]
						+ (handlerManager.getRedWave() + 1)
						+ "/" + LevelGQ.datas[level].waves;
			}
		}
		else if (missionType == 1) {
			if (isEndless) {
				missionTxt = Lan.defenseWaves[3] + Tool.mmToTimeMMSS(gameStepMM);
			}
			else {
				// Remaining milliseconds are missionSum minutes minus elapsed time. For example,
				// missionSum 5 and gameStepMM 90000 give 300000 - 90000 = 210000 ms, formatted as
				// minutes and seconds.
				int time = Missions.datas[level].missionSum * 60 * 1000 - gameStepMM;
				if (time < 60 * 1000) {
					missionTxt = Lan.defenseWaves[1] + Tool.mmToTimeMMSS(Missions.datas[level].missionSum * 60 * 1000 - gameStepMM);
				}
				else {
					missionTxt = Lan.defenseWaves[1] + Tool.mmToTimeMMSS(Missions.datas[level].missionSum * 60 * 1000 - gameStepMM);
				}
			}
		}
		else if (missionType == 2) {
			// Kills are read from the shared AchieveManager.killEnemyCount counter, not from
			// handlerManager.
			int totalSum = Missions.datas[level].missionSum;
			if (isEndless) {
				missionTxt = Lan.defenseWaves[2] + AchieveManager.killEnemyCount;
			}
			else {
				missionTxt = Lan.defenseWaves[2] + AchieveManager.killEnemyCount + " /" + totalSum;
			}
		}
		return missionTxt;
	}
	
	/**
	 * Renders the versus HUD used when gameType is 1 or 2. Everything except the skill panel moves
	 * by twice the slide offset: avatars and bars move up, and the prepare panels move apart
	 * horizontally.
	 */
	private void drawHudBatterLadder(Graphics g) {
		int tmpOff = showControlsOffset[showControlsStep] * 2;
		
		LSDefenseGame.instance.font.setSize(18);
		
		/*左上角准备时间*/
		int offX = 0;
		// State 1 grows the offset by 6 pixels per step, state 2 holds it at the full 60, and
		// state 3 shrinks it back. For example, step 4 gives 24 pixels in state 1 and (10-4)*6 =
		// 36 in state 3.
		if (prepareStateBlue == 1) {
			offX = prepareStepBlue * 6;
		}
		else if (prepareStateBlue == 2) {
			offX = 60;
		}
		else if (prepareStateBlue == 3) {
			offX = (prepareLimit - prepareStepBlue) * 6;
		}
		control.getAction(6).getFrame(5).paintFrame(g, vsArea[2].centerX() + offX - tmpOff, vsArea[2].centerY());
		
		offX = 0;
		if (prepareStateRed == 1) {
			offX = prepareStepRed * 6;
		}
		else if (prepareStateRed == 2) {
			offX = 60;
		}
		else if (prepareStateRed == 3) {
			offX = (prepareLimit - prepareStepRed) * 6;
		}
		// The red panel is offset to the left, mirroring the blue panel on the right.
		control.getAction(6).getFrame(9).paintFrame(g, vsArea[3].centerX() - offX + tmpOff, vsArea[3].centerY());
		
		/*左上角己方头像或头像框*/
		if (LC2Client.gameData.getAvatar().equals("1")) {
			icon.getAction(12).getFrame(0).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.6f);
		}
		else if (LC2Client.gameData.getAvatar().equals("2")) {
			icon.getAction(12).getFrame(1).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.6f);
		}
		else {
			g.draw(AvaterHandler.selfAchieve, 4 + vsArea[0].x, 4 + vsArea[0].y - tmpOff, vsArea[0].width - 8, vsArea[0].height - 8);
			hallPlayer.getAction(0).getFrame(37).paintFrame(g, vsArea[0].centerX(), vsArea[0].centerY() - tmpOff, 0.68f);
		}
		
		// The opponent's avatar comes from the ladder rival when gameType is 1, or the empire data
		// when it is 2. For any other gameType the string stays empty and, with no texture, the
		// default frame 0 is drawn.
		String url = "";
		if (gameType == 1) url = BeanInstance.getInstance().getLadderPlayer().rivalBrief.avatar;
		else if (gameType == 2) url = BeanInstance.getInstance().getWorldPlayer().empireData.avatar;
		if (url.equals("1")) {
			icon.getAction(12).getFrame(0).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
		}
		else if (url.equals("2")) {
			icon.getAction(12).getFrame(1).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
		}
		else {
			Texture texture = null;
			if (gameType == 1) texture = BeanInstance.getInstance().getLadderPlayer().texture;
			else if (gameType == 2) texture = BeanInstance.getInstance().getWorldPlayer().texture;
			if (texture != null) {
				g.draw(texture, 4 + vsArea[1].x, 4 + vsArea[1].y - tmpOff, vsArea[1].width - 8, vsArea[1].height - 8);
				hallPlayer.getAction(0).getFrame(37).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.68f);
			}
			else {
				icon.getAction(12).getFrame(0).paintFrame(g, vsArea[1].centerX(), vsArea[1].centerY() - tmpOff, 0.6f);
			}
		}
		
		/*叉魂按钮*/
		control.getAction(6).getFrame(4).paintNinePatch(g, vsArea[8].centerX(), vsArea[8].centerY() - tmpOff, vsArea[8].width, vsArea[8].height);
		control.getAction(6).getFrame(4).paintNinePatch(g, vsArea[9].centerX(), vsArea[9].centerY() - tmpOff, vsArea[9].width, vsArea[9].height);
		
		/*左上角生命条*/
		control.getAction(6).getFrame(1).paintFrame(g, vsArea[4].centerX(), vsArea[4].centerY() - tmpOff);
		control.getAction(6).getFrame(1).paintFrame(g, vsArea[5].centerX(), vsArea[5].centerY() - tmpOff);
		/*左上角叉魂*/
		control.getAction(6).getFrame(3).paintFrame(g, vsArea[6].centerX(), vsArea[6].centerY() - tmpOff);
		control.getAction(6).getFrame(3).paintFrame(g, vsArea[7].centerX(), vsArea[7].centerY() - tmpOff);
		
		// Each bar is clipped to a fraction of its width, so only part of the filled frame shows.
		// The clip is reset before the text so the number is not clipped. For example, 300 of 600
		// life on a 200-pixel area shows 100 pixels.
		LSDefenseGame.instance.font.setSize(23);
		//蓝色生命条
		g.setClipF(vsArea[5].x, vsArea[5].y - tmpOff, 
				(float) handlerManager.getBlueLife() / (float) handlerManager.getBlueMaxLife() * vsArea[5].width, vsArea[5].height);
		control.getAction(6).getFrame(0).paintFrame(g, vsArea[5].centerX(), vsArea[5].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, handlerManager.getBlueLife() + "/" + handlerManager.getBlueMaxLife(), vsArea[5].centerX(), vsArea[5].centerY() - tmpOff, 3, 0xffff00);
		
		//蓝色叉魂
		g.setClipF(vsArea[7].x, vsArea[7].y - tmpOff, 
				vsArea[7].width * (1 - handlerManager.getRedRaceTime() / (float) 1200), vsArea[7].height);
		control.getAction(6).getFrame(2).paintFrame(g, vsArea[7].centerX(), vsArea[7].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, 1200 - handlerManager.getRedRaceTime() + "/1200", vsArea[7].centerX(), vsArea[7].centerY() - tmpOff, 3, 0xffff00);
		
		//红色生命条
		g.setClipF(vsArea[4].x, vsArea[4].y - tmpOff, 
				(float) handlerManager.getRedLife() / (float) handlerManager.getRedMaxLife() * vsArea[4].width, vsArea[4].height);
		control.getAction(6).getFrame(0).paintFrame(g, vsArea[4].centerX(), vsArea[4].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, handlerManager.getRedLife() + "/" + handlerManager.getRedMaxLife(), vsArea[4].centerX(), vsArea[4].centerY() - tmpOff, 3, 0xffff00);
		
		//红色叉魂
		g.setClipF(vsArea[6].x, vsArea[6].y - tmpOff, 
				vsArea[6].width * (1 - handlerManager.getBlueRaceTime() / (float) 1200), vsArea[6].height);
		control.getAction(6).getFrame(2).paintFrame(g, vsArea[6].centerX(), vsArea[6].centerY() - tmpOff);
		g.resetClip();
		LSDefenseGame.instance.font.drawString(g, 1200 - handlerManager.getBlueRaceTime() + "/1200", vsArea[6].centerX(), vsArea[6].centerY() - tmpOff, 3, 0xffff00);
		
		control.getAction(6)
			.getFrame(6)
			.paintNinePatch(g, vsArea[10].centerX(), vsArea[10].centerY() - tmpOff, vsArea[10].width - 20, vsArea[10].height);
		
		// Counts down from a fixed 10-minute limit using the same elapsed time as the objective
		// text.
		String s = Tool.mmToTimeMMSS(10 * 60 * 1000 - gameStepMM);
		LSDefenseGame.instance.font.drawString(g, s, vsArea[10].centerX(), vsArea[10].centerY() - tmpOff, 3, -1);
		
		// The weapon-point panel appears only when skills can be released. Unlike the rest of this
		// HUD, it adds the plain offset, so it slides downward.
		if (contConfig.canReleaseSkill) {
			control.getAction(4).getFrame(10).paintNinePatch(g, vsArea[11].centerX(), vsArea[11].centerY() + showControlsOffset[showControlsStep], 
					vsArea[11].width, vsArea[11].height);
			
			LSDefenseGame.instance.font.setSize(23);
			
			//本地权利图标
			control.getAction(8).getFrame(5).paintFrame(g, vsArea[11].x + 28, vsArea[11].centerY() + showControlsOffset[showControlsStep]);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) weaponPoint + "", vsArea[11].centerX() + 14, 
					vsArea[11].centerY() + showControlsOffset[showControlsStep], 3, 0x0e935c, 0x00fc0c, 3);
		}
		
		// The money panel is at fixed screen coordinates, not at a layout area. Only its vertical
		// position follows the slide offset.
		int posMonx = 80;
		int posMony = showControlsOffset[showControlsStep] + 690;
		hallPlayer.getAction(0).getFrame(23).paintNinePatch(g, posMonx, posMony, 150, 40);
		LSDefenseGame.instance.font.setSize(26);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, money.getIntValue() + "", 92, posMony, 3, 0x4c2600, 0xf9d900, 3);
		control.getAction(4).getFrame(7).paintFrame(g, 30, posMony, 0.9f);
	}
	
}
