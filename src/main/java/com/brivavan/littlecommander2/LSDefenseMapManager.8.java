/*
 * Draws the HUD of a defense map and routes HUD touches. It draws the pre-battle build panel and
 * the sliding panels that list each side's incoming wave. Both pointer handlers wait for
 * loadFinish, then let an open dialog and the notification manager claim the event, and only then
 * branch on state. A press mostly records the pressed button in pushButId, a picked weapon in
 * selectedWeapon or finishWeapon, and the press point. The drawing methods read pushButId to scale
 * the pressed button, so feedback shows on the next frame.
 */
package com.brivavan.littlecommander2;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;
import java.util.Vector;

public class LSDefenseMapManager extends MapManager {
	public CollisionArea[] controlArea;// vs mode
	public CollisionArea[] missControl;// tower defense mode
	public CollisionArea[] vsArea;
	/**
	 * Indices 7 to 11 are the skill slots and index 12 is the finishing-move button; the press
	 * handler tests 12 first.
	 */
	public CollisionArea[] skillArea;
	/**
	 * By how they are drawn: 0 start, 1 money text, 2 reset, 3 back, 4 level label, 5 and 6 level
	 * buttons, 7 to 12 tower slots, 13 mode icon, 14 and 15 the two mode texts.
	 */
	public CollisionArea[] fightBeforeArea;
	/**
	 * Enemy groups of blue's coming wave; drawReport shows one row per bean, using its enemyId,
	 * sum and hp.
	 */
	public Vector<LevelWaveBean> nextEnemiesIdBlue;
	public Vector<LevelWaveBean> nextEnemiesIdRed;
	public Playerr control;
	public Playerr icon;
	public Playerr armIcon;
	public Dialog dialog;
	// map data
	public byte gameType;
	private NotifyManager notifyManager;
	/**
	 * Only states 0 and 5 get full press handling; a press in state 2 goes to gameFinish, and
	 * other states ignore presses.
	 */
	public int state = 0;// 0: fight 1: loading,2: finish,3: missionReport,4:
							// Roll, 5: fight before
	protected boolean blockMapHandle;// 得聽說在按hud的時候，地圖不能回應觸發事件
	public SpecialWeapon selectedWeapon;// 特殊技能
	public SpecialWeaponFinish finishWeapon;// 必殺技
	/**
	 * -1 means no button is down. Indices come from different area arrays, so the same number
	 * means a different button in each state; 5 is settings in state 0 and a level button in state
	 * 5.
	 */
	private int pushButId = -1;
	/**
	 * Read through getIntValue when prices are compared and the balance is drawn.
	 */
	public AntiCrackNumF money = new AntiCrackNumF();// 錢
	public BaseTurret selectedTurret;// 選中的塔
	/**
	 * Started and stepped once by showTowerDetails.
	 */
	public CycleNumF upgradeHUDAlpha = new CycleNumF(true, false, 0, 0, 1, 0.1f);
	/**
	 * Cleared on every drag that gets past the dialog and notification checks.
	 */
	private boolean cancelTower;
	/** 點到 */
	private float HUDPressX, HUDPressY;
	/**
	 * The skill press point, converted from HUD to stage coordinates through convertHUD2Pt.
	 */
	private float weaponX, weaponY;
	// map events & data
	/** 用戶的塔 **/
	public short[] towerIds = new short[6];// 塔的id
	/** 用戶拿的技能 **/
	public short[] commandIds = new short[5];// 技能的id
	protected Dialog_GameFinish gameFinish;
	private boolean loadFinish;
	/**
	 * Reset to -1 on every press that reaches the state dispatch.
	 */
	private int selectedMenu = -1;
	/**
	 * With 25 pixels per step, a report panel slides 250 pixels in 10 steps.
	 */
	private int prepareLimit = 10;
	private int prepareStepPixel = 25;
	/**
	 * Wave counters are zero-based; the report shows them plus one.
	 */
	private int redWave = 0;
	private int blueWave = 0;
	/**
	 * drawReport reads 1 as sliding in, 2 as holding and 3 as sliding out; any other value hides
	 * that side's panel.
	 */
	private int prepareStateRed;
	private int prepareStepRed;
	private int prepareStateBlue;
	private int prepareStepBlue;

	/**
	 * Reset to 0 by showTowerDetails.
	 */
	private int showSelectedTowerStep;
	protected boolean showControls;// 顯示控制介面

	public MapControlConfig contConfig;

	/**
	 * Slot index 0 to 5 into towerIds, drawn over areas 7 to 12.
	 */
	private int putTowerSelect;
	/**
	 * Zero-based; the panel shows it as "LV " plus one, and it feeds getTowerLevelPrice.
	 */
	private int putTowerLv;
	/**
	 * Chooses which of the tower's two mode texts is drawn highlighted.
	 */
	private boolean isSpeMode;
	/**
	 * Set when a press picks a special or finishing weapon.
	 */
	private boolean couldReleaseWeapon;


	// 戰鬥前的建築模式。
	private void drawHudFightBefore(Graphics ga) {
		// 錢
		control.getAction(4).getFrame(8).paint(ga);
		LSDefenseGame.instance.font.setSize(28);
		LSDefenseGame.instance.font.drawBorderedStringWidth(ga, money.getIntValue() + "",
				fightBeforeArea[1].centerX(), fightBeforeArea[1].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
		// 開始戰鬥
		control.getAction(4).getFrame(10).paintNinePatch(ga, fightBeforeArea[0]);
		// The start button shrinks to 0.95 while pressed. The back button drawn next grows to 1.05
		// instead.
		control.getAction(4).getFrame(11).paintFrame(ga, fightBeforeArea[0], pushButId == 0 ? 0.95f : 1f);
		control.getAction(4).getFrame(0).paintFrame(ga, fightBeforeArea[3], pushButId == 3 ? 1.05f : 1f);
		control.getAction(4).getFrame(5).paintFrame(ga, fightBeforeArea[2], pushButId == 2 ? 0.95f : 1f);
		// The reset label drops from 25 to 23 so it shrinks along with its pressed button.
		LSDefenseGame.instance.font.setSize(pushButId == 2 ? 23 : 25);
		LSDefenseGame.instance.font.drawBorderedStringWidth(ga, Lan.reset, fightBeforeArea[2].centerX(), fightBeforeArea[2].centerY(),
				Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, 0xf9d900, 3);
		// 選單按鈕
		{
			LSDefenseGame.instance.font.setSize(20);
			// Areas 7 to 12 map to slots 0 to 5. Only the selected slot draws at full alpha; the
			// others draw at 0.7.
			for (int i = 7; i <= 12; i++) {
				int pos = i - 7;
				if (putTowerSelect == pos) {
					ga.setColor(1f, 1f, 1f, 1f);
				} else {
					ga.setColor(1f, 1f, 1f, 0.7f);
				}
				// An empty slot draws no icon or price, but the selection marker below is still
				// drawn for it.
				if (towerIds[pos] > 0) {
					icon.getAction(2).getFrame(towerIds[pos] - 1).paintFrame(ga, fightBeforeArea[i].centerX(),
							fightBeforeArea[i].centerY(), 0f, true, 0.5f, 0.5f);
					control.getAction(8).getFrame(21).paintFrame(ga, fightBeforeArea[i].centerX(), fightBeforeArea[i].centerY() + 45);
					control.getAction(8).getFrame(4).paintFrame(ga, fightBeforeArea[i].centerX() - 30, fightBeforeArea[i].centerY() + 43,
							0.6f);
					int price = getTowerLevelPrice(towerIds[pos], putTowerLv);
					// An unaffordable price is drawn grey, otherwise yellow; with money 80 and
					// price 100 the label is grey.
					boolean flag = money.getIntValue() < price ? true : false;
					if (flag) {
						LSDefenseGame.instance.font.drawString(ga, price + "", fightBeforeArea[i].centerX() + 7,
								fightBeforeArea[i].centerY() + 45, Graphics.VCENTER | Graphics.HCENTER, 0xe4e3e3);
					} else {
						LSDefenseGame.instance.font.drawString(ga, price + "", fightBeforeArea[i].centerX() + 7,
								fightBeforeArea[i].centerY() + 45, Graphics.VCENTER | Graphics.HCENTER, 0xf9d900);
					}
				}
				if (putTowerSelect == pos) {
					control.getAction(8).getFrame(25).paintFrame(ga, fightBeforeArea[i].centerX() + 40,
							fightBeforeArea[i].centerY() - 40, 0.7f);
				}
			}
			// Restores opaque white so the level and mode drawing below is not left at 0.7 alpha.
			ga.setColor(1f, 1f, 1f, 1f);
		}
		// 強化等級
		control.getAction(8).getFrame(21).paintNinePatch(ga, fightBeforeArea[4].centerX() - 5, fightBeforeArea[4].centerY(), 170, 50);
		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(ga, "LV " + (putTowerLv + 1), fightBeforeArea[4].centerX() - 5,
				fightBeforeArea[4].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		// 升級A,降級B
		{
			control.getAction(8).getFrame(27).paintFrame(ga, fightBeforeArea[5].centerX(), fightBeforeArea[5].centerY(),
					pushButId == 5 ? 0.95f : 1f);
			control.getAction(8).getFrame(26).paintFrame(ga, fightBeforeArea[6].centerX(), fightBeforeArea[6].centerY(),
					pushButId == 6 ? 0.95f : 1f);
		}
		// 塔模式
		{
			// Uses the selected slot's tower id, less one, as the row in Lan.towerMode.
			int index = towerIds[putTowerSelect] - 1;
			LSDefenseGame.instance.font.setSize(18);
			// In normal mode frame 7 is drawn and the first text is yellow while the second is
			// grey; special mode draws frame 6 and swaps the colors.
			if (!isSpeMode) {
				control.getAction(1).getFrame(7).paintFrame(ga, fightBeforeArea[13].centerX(), fightBeforeArea[13].centerY(), 0.6f);
				// Each space-separated word goes on its own 25-pixel line, centred as a block:
				// three words start at -(2 * 25) / 2 = -25, giving lines at -25, 0 and +25.
				String str1[] = Lan.towerMode[index][0].split(" ");
				for (int i = 0; i < str1.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str1[i], fightBeforeArea[14].centerX(),
							fightBeforeArea[14].centerY() - (str1.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0x4c2600, 0xf9d900);
				}
				String str2[] = Lan.towerMode[index][1].split(" ");
				for (int i = 0; i < str2.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str2[i], fightBeforeArea[15].centerX(),
							fightBeforeArea[15].centerY() - (str2.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0xe4e3e3, 0x555555);
				}
			} else {
				control.getAction(1).getFrame(6).paintFrame(ga, fightBeforeArea[13].centerX(), fightBeforeArea[13].centerY(), 0.6f);
				String str1[] = Lan.towerMode[index][0].split(" ");
				for (int i = 0; i < str1.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str1[i], fightBeforeArea[14].centerX(),
							fightBeforeArea[14].centerY() - (str1.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0xe4e3e3, 0x555555);
				}
				String str2[] = Lan.towerMode[index][1].split(" ");
				for (int i = 0; i < str2.length; i++) {
					LSDefenseGame.instance.font.drawBorderedStringRGBA(ga, str2[i], fightBeforeArea[15].centerX(),
							fightBeforeArea[15].centerY() - (str2.length - 1) * 25 / 2 + i * 25, Graphics.VCENTER | Graphics.HCENTER,
							0x4c2600, 0xf9d900);
				}
			}
		}
	}

	// 怪物即将來襲
	private void drawReport(Graphics ga) {
		int shiftX = 0;
		int shiftFont = 0;
		// State 1 slides in at step * 25, state 2 holds at 250, and state 3 slides out at (10 -
		// step) * 25; step 4 in state 3 gives 150.
		if (prepareStateRed == 1) {
			shiftX = prepareStepRed * prepareStepPixel;
		} else if (prepareStateRed == 2) {
			shiftX = prepareStepPixel * 10;
		} else if (prepareStateRed == 3) {
			shiftX = (prepareLimit - prepareStepRed) * prepareStepPixel;
		}
		int iconShiftFont = 0;
		// Outside gameType 0 the red panel is mirrored to the right edge: x becomes scrWidth -
		// shiftX + 330, icons move 95 right and text moves 95 left.
		if (gameType != 0) {
			shiftFont = -95;
			shiftX = Global.scrWidth - shiftX + 330;
			iconShiftFont = 95;
		}
		int baseY = 180;
		// 紅色
		if (prepareStateRed == 1 || prepareStateRed == 2 || prepareStateRed == 3) {
			int length = nextEnemiesIdRed.size();
			// 80 pixels per enemy plus 30; three enemies give 270, and the nine-patch centre sits
			// at 180 + 135 - 10 = 305.
			float h = length * 80 + 30;
			control.getAction(6).getFrame(7).paintNinePatch(ga, shiftX - 170, baseY + h / 2 - 10, 250, h + 15);
			LSDefenseGame.instance.font.setSize(20);
			// Language 0 puts the number after the wave word; other languages wrap it as Lan.di,
			// number, Lan.wave.
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.wave + " " + (redWave + 1), shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.di + (redWave + 1) + Lan.wave, shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdRed.get(i);
				{
					armIcon.getAction(0).getFrame(bean.enemyId).paintFrame(ga, shiftX - 210 + iconShiftFont, i * 80 + baseY + 55);
				}
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdRed.get(i);
				{
					// The #ffffff and #ffff00 prefixes switch colour inside the string for
					// drawStringMultiWithColor, so names are white and counts yellow.
					String name = "#ffffff" + Lan.enemyName[bean.enemyId] + "  #ffff00" + "x" + bean.sum;
					String hp = "#ffffff" + Lan.hp + "#ffff00" + (int) bean.hp;
					LSDefenseGame.instance.font.setSize(16);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, name, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, hp, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					Enemys.EnemysBean eb = Lc2DefHandler.getInstance().getEnemysBean(bean.enemyId);
					// Only while holding, and only for enemies with walkType 1, the fly label
					// blinks: on while step % 20 is below 10, off for the next 10 steps.
					if (prepareStateRed == 2 && eb.walkType == 1) {
						if (prepareStepRed % 20 < 10) {
							LSDefenseGame.instance.font.drawString(ga, Lan.fly, shiftX + shiftFont - 120, i * 80 + 100 + 27 + 60,
									Graphics.RIGHT | Graphics.TOP, 0xff0000);
						}
					}
				}
			}
		}
		// 藍色
		shiftX = 0;
		shiftFont = 0;
		if (prepareStateBlue == 1) {
			shiftX = prepareStepBlue * prepareStepPixel;
		} else if (prepareStateBlue == 2) {
			shiftX = prepareStepPixel * 10;
		} else if (prepareStateBlue == 3) {
			shiftX = (prepareLimit - prepareStepBlue) * prepareStepPixel;
		}
		if (prepareStateBlue == 1 || prepareStateBlue == 2 || prepareStateBlue == 3) {
			int length = nextEnemiesIdBlue.size();
			float h = length * 80 + 30;
			control.getAction(6).getFrame(7).paintNinePatch(ga, shiftX - 170, baseY + h / 2 - 10, 250, h + 15);
			LSDefenseGame.instance.font.setSize(20);
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.wave + " " + (blueWave + 1), shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(ga, Lan.di + (blueWave + 1) + Lan.wave, shiftX - 170, 173,
						Graphics.HCENTER | Graphics.TOP, 1000);
			}
			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdBlue.get(i);
				{
					armIcon.getAction(0).getFrame(bean.enemyId).paintFrame(ga, shiftX - 210, i * 80 + baseY + 55);
				}
			}

			for (int i = 0; i < length; i++) {
				LevelWaveBean bean = nextEnemiesIdBlue.get(i);
				{
					String name = "#ffffff" + Lan.enemyName[bean.enemyId] + "  #ffff00" + "x" + bean.sum;
					String hp = "#ffffff" + Lan.hp + "#ffff00" + (int) bean.hp;
					LSDefenseGame.instance.font.setSize(16);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, name, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					LSDefenseGame.instance.font.drawStringMultiWithColor(ga, hp, shiftX + shiftFont - 120, i * 80 + 100 + 25 + 25 + 100,
							Graphics.VCENTER | Graphics.HCENTER, 1000);
					Enemys.EnemysBean eb = Lc2DefHandler.getInstance().getEnemysBean(bean.enemyId);
					if (prepareStateBlue == 2 && eb.walkType == 1) {
						if (prepareStepBlue % 20 < 10) {
							LSDefenseGame.instance.font.drawString(ga, Lan.fly, shiftX + shiftFont - 120, i * 80 + 100 + 27 + 60,
									Graphics.RIGHT | Graphics.TOP, 0xff0000);
						}
					}
				}
			}

		}
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointerID) {
		// Touches are ignored until loading finishes.
		if (!loadFinish) {
			return;
		}
		// An open dialog takes every press, so nothing behind it reacts.
		if (dialog != null) {
			dialog.HUDPointerPressed(x, y, pointerID);
			return;
		}
		// A press handled by a notification stops here and leaves the press point and pushButId
		// unchanged.
		if (notifyManager.notificationPressed(x, y, pointerID)) {
			return;
		}
		HUDPressX = x;
		HUDPressY = y;
		selectedMenu = -1;
		if (state == 0) {
			// Tower HUD hits are handled first; when one is handled, no skill or button below is
			// tested.
			if (caseTowerHudPressed(x, y, pointerID)) {
				return;
			}
			// 招數
			if (showControls && contConfig.canReleaseSkill) {
				// Any earlier weapon choice is cleared on each press, so only the weapon picked by
				// this press stays selected.
				selectedWeapon = null;
				finishWeapon = null;
				Vector2 pt = StageApplicationAdapter.instance.convertHUD2Pt(x, y);
				weaponX = pt.x;
				weaponY = pt.y;
				// The finishing-move area is tested before the skill slots, so it wins where they
				// overlap.
				if (!skillArea[12].contains(x, y)) {
					for (int i = 7; i <= 11; i++) {
						if (skillArea[i].contains(x, y)) {
							pushButId = i;
							int skillID = commandIds[11 - i];
							if (skillID > 0) {
								selectedWeapon = SpecialWeapon.getSpecialWeapon(skillID);
								// The stage decal comes from frame Mid of action 10 of the
								// weapon's bean; the finishing move uses frame 0.
								setDecalStage(control.getAction(10).getFrame(selectedWeapon.getBean().Mid));
							}
							break;
						}
					}
				} else {// 必殺技
					pushButId = 12;
					finishWeapon = new SpecialWeaponFinish();
					setDecalStage(control.getAction(10).getFrame(0));
				}
				// Once a weapon is picked, pinch zoom is turned off and map handling blocked, so
				// later touches aim the weapon and do not move the map.
				if (selectedWeapon != null || finishWeapon != null) {
					couldReleaseWeapon = true;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
					blockMapHandle = true;
				}
			}
			// 介面按鈕
			if (showControls && (missControl[0].contains(x, y) || missControl[5].contains(x, y) || missControl[4].contains(x, y)
					|| missControl[8].contains(x, y) || (gameType == 0 && missControl[6].contains(x, y)))) {
				playBtn();
			}
			if (showControls) {
				// gameType 0 uses missControl buttons 6, 5 and 18; other types use the vs and
				// pause layout below.
				if (gameType == 0) {
					if (missControl[6].contains(x, y)) {
						pushButId = 6;// 下一波
					} else if (missControl[5].contains(x, y)) {
						pushButId = 5;// 設定
					} else {
						if (missControl[18].contains(x, y)) {
							pushButId = 18;// 召喚英雄
						}
					}
					// Pressing missControl area 6 also clears notification 45.
					if (missControl[6].contains(x, y)) {
						NotifyManager.getInstance().clearNotifycation(45);
					}
				} else {
					if (vsArea[2].contains(x, y)) {
						pushButId = 2;
						blockMapHandle = true;
						playBtn();
					} else if (vsArea[3].contains(x, y)) {
						pushButId = 3;
						blockMapHandle = true;
						playBtn();
					} else if (missControl[0].contains(x, y)) {
						pushButId = 0;// 暫停
					} else if (controlArea[5].contains(x, y)) {
						/** question button's pressed **/
						pushButId = 5;// 問號
					}
				}
			}
		} else if (state == 5) {
			/** Fight Before Press **/
			if (caseTowerHudPressed(x, y, pointerID)) {
				return;
			}
			// The loop below tests areas 5 to 13 after these checks, so where areas overlap, its
			// hit replaces the id set here.
			if (fightBeforeArea[2].contains(x, y)) {
				pushButId = 2;// 重置按鈕
			} else if (fightBeforeArea[3].contains(x, y)) {
				pushButId = 3;// 返回按鈕
			} else if (fightBeforeArea[0].contains(x, y)) {
				pushButId = 0;// 開始按鈕
			}
			for (int i = 5; i <= 13; i++) {
				if (fightBeforeArea[i].contains(x, y)) {
					pushButId = i;
					break;
				}
			}
		} else if (state == 2) {
			gameFinish.HUDPointerPressed(x, y, pointerID);
		}
	}

	/**
	 * Makes tur the selected turret, restarts the show step and starts upgradeHUDAlpha, stepping
	 * it once before tower state 3 is set.
	 */
	public void showTowerDetails(BaseTurret tur) {
		selectedTurret = tur;
		showSelectedTowerStep = 0;
		upgradeHUDAlpha.startAdd();
		upgradeHUDAlpha.step();
		setTowerState(3);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointerID) {
		// Uses the same gate order as a press: loading, then dialog, then notifications.
		if (!loadFinish) {
			return;
		}
		if (dialog != null) {
			dialog.HUDPointerDragged(x, y, pointerID);
			return;
		}
		if (notifyManager.notificationDragged(x, y, pointerID)) {
			return;
		}
		// Any drag that reaches here clears cancelTower before the state checks.
		cancelTower = false;
		// States 0 and 5 both pass drags to caseTowerHudDrag; drags in other states change only
		// cancelTower.
		if (state == 0) {
			if (caseTowerHudDrag(x, y, pointerID)) {
				return;
			}

		} else if (state == 5) {
			if (caseTowerHudDrag(x, y, pointerID)) {
				return;
			}
		}
	}
}
