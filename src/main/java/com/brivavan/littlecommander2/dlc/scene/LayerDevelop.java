/*
 * Runs the tower development screen. A scrolling list holds one entry per tower definition, and a
 * side panel shows the chosen tower's level, its attack, speed, range and tech bars with a preview
 * of the next level, and the blueprint and materials the next upgrade needs. Taps become requests:
 * return to the hall, open the shop, show where a material comes from, upgrade, fill up missing
 * materials, or speed up a build in progress, mostly sent through LC2Client. Every layout
 * rectangle is read once from one sprite frame into labArea and addressed by index. Press and
 * release handlers share selectBtnID, so a release acts only in the area its press recorded.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.def.Tower_Levelup;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LabItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LabObtain;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2List;

public class LayerDevelop extends BaseLayer {

	/**
	 * Scrolling list bounded by labArea[0]; presses and drags reach it only inside that area,
	 * while every release is forwarded so a scroll can end anywhere.
	 */
	public LC2List labList;

	/**
	 * Built with one entry per TowerDef.datas element, in that order, and each entry is
	 * constructed with its index.
	 */
	private LabItem[] laboratoryItems;
	/**
	 * Item the panel describes and the buttons act on; initLabList sets it to the first entry, and
	 * paintHUD and the pointer handlers use it without a null check, so init must run before
	 * either.
	 */
	public LabItem selectItem;
	private Playerr lab = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
	/**
	 * Layout rectangles taken from action 5, frame 0 of the hall sprite and repositioned about the
	 * screen centre; labels, bars and touch targets all index into this array, so indexes used
	 * below must match that frame.
	 */
	private CollisionArea[] labArea = lab.getAction(5).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	private Playerr towerIcon = new Playerr(Sys.spriteRoot + "Icon", true, true);

	@Override
	public void init() {
		initLabList();
	}

	/**
	 * Creates the list over labArea[0], fills it with one LabItem per tower definition, selects
	 * the first, and marks which items can be upgraded now.
	 */
	private void initLabList() {
		labList = new LC2List(labArea[0], 123);
		final int towerCount = TowerDef.datas.length;
		laboratoryItems = new LabItem[towerCount];
		for (int i = 0; i < towerCount; i++) {
			laboratoryItems[i] = new LabItem(this, i, towerIcon, lab, labList);
			// Each item gets its own index and the list width, so each entry's opening animation
			// can differ by position.
			laboratoryItems[i].openTween(i, labArea[0].width);
		}
		labList.setListItems(laboratoryItems, 133, true);
		selectItem = laboratoryItems[0];
		initFlag();
		// In tutorial group 3, steps 7 and 8 point at the upgrade button area and the back button
		// area.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(3)) {
			TutorialManager.addTutorial3(7, labArea[29], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
			TutorialManager.addTutorial3(8, labArea[8], (byte) 2, (byte) 0, (byte) 0, (byte) 0);
		}
	}

	/**
	 * Sets each item's isFlag from isUpgradeTowerFlag, so the marker follows current money and
	 * materials; before the items exist it does nothing.
	 */
	public void initFlag() {
		if (laboratoryItems != null) {
			int len = laboratoryItems.length;
			for (int i = 0; i < len; i++) {
				if (isUpgradeTowerFlag(laboratoryItems[i].towerBean.id)) {
					laboratoryItems[i].isFlag = true;
				} else {
					laboratoryItems[i].isFlag = false;
				}
			}
		}

	}

	/**
	 * Index of the ability icon area (40 to 42) pressed last, or -1; static, so it is shared by
	 * every instance of this layer, and each release sets it back to -1.
	 */
	private static int showId = -1;

	/**
	 * Paints the whole screen each frame. The panel is driven by the selected item's tower id and
	 * level, and by the tower state, which picks the resource block and the button shown.
	 */
	@Override
	public void paintHUD(Graphics g) {
		lab.getAction(5).getFrame(0).paint(g);
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.devCentrol, labArea[1].centerX(), labArea[1].centerY(), 3, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		// 现金框
		lab.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(), LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width, LayerHall.cashArea1.height);
		lab.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, 0);
		// 加号
		lab.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0, 0, selectBtnID == 4 ? 0.95f : 1f);

		LSDefenseGame.instance.font.setSize(24);
		LSDefenseGame.instance.font.drawBorderedString(g, "" + LC2Client.userData.cash, LayerHall.cashArea1.centerX(), 0 + LayerHall.cashArea1.centerY(), 3, 0x333333,
				0xe5e5e5);
		// 水晶框
		lab.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(), 0 + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width, LayerHall.crysArea1.height);
		lab.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, 0);
		// 加号
		lab.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0, 0, selectBtnID == 7 ? 0.95f : 1f);

		LSDefenseGame.instance.font.drawBorderedString(g, "" + LC2Client.userData.crystal, LayerHall.crysArea1.centerX(), 0 + LayerHall.crysArea1.centerY(), 3, 0x333333,
				0xe5e5e5);

		// 返回键
		if (selectBtnID == 8) {
			lab.getAction(5).getFrame(13).paintFrame(g, labArea[8], 0.95f);
		} else {
			lab.getAction(5).getFrame(13).paintFrame(g, labArea[8]);
		}
		// 实验室列表

		if (labList != null) {
			labList.paint(g, 0, 0);
		}
		// 列表上下边框
		float height = lab.getAction(2).getFrame(7).getRectangle().height;
		lab.getAction(5).getFrame(14).paintNinePatch(g, labArea[0].centerX(), labArea[0].y, labArea[0].width + 10, height);
		lab.getAction(5).getFrame(15).paintNinePatch(g, labArea[0].centerX(), labArea[0].bottom(), labArea[0].width + 10, height);

		int towerState = selectItem.getTowerState();
		// Tower ids used for lookups are the item's id plus one.
		int towerID = ((LabItem) selectItem).id + 1;
		TowerDataHandler towerDataHandler = BeanInstance.getInstance().getTowerHandleData(towerID);
		TowerData data = BeanInstance.getInstance().getClientTowerData(towerID);

		int barAtk = 0;
		float barSpeed = 0;
		int barRange = 0;
		int barTech = 0;
		float showAtk = 0;
		float showRange = 0;
		float showSpeed = 0;
		float showTech = 0;

		int showLv = 0;
		float nextBarAtk = 0;
		float nextBarTech = 0;
		int addAtk = 0;
		int addRange = 0;
		int addTech = 0;
		boolean isOpen = false;
		// With no handler data, or level 0, the tower counts as not open and every bar and
		// increment below stays 0.
		if (towerDataHandler != null) {
			showLv = towerDataHandler.data.level;
			if (showLv > 0) {
				isOpen = true;
			}
		}
		if (isOpen) {
			Tower_Levelup.tower_levelupBean levelUpBean = Lc2DefHandler.getInstance().getTower_levelupBean(towerID, showLv);
			// showSpeed fills the bar as (1000 - speed) / 1000; a speed of 250 gives a bar three
			// quarters full.
			barSpeed = 30 / towerDataHandler.getTowerSpeed();
			barRange = (int) towerDataHandler.getTowerRange();
			barTech = levelUpBean.BassTech;
			// Attack bar fraction is attack divided by ten times the base attack, so an attack of
			// 50 with base 10 fills half the bar.
			showAtk = towerDataHandler.getTowerAtk() / (towerDataHandler.getTowerDefBean().bassatk * 10);
			showSpeed = (1000 - towerDataHandler.getTowerSpeed()) / 1000f;
			showRange = (float) towerDataHandler.getTowerRange() / 1000f;
			showTech = (float) barTech / 100f;
			barAtk = (int) towerDataHandler.getTowerAtk();
			// Tower ids 5 and 13 show a level-based count in the attack slot instead of the attack
			// value; for id 5 the count is offset by 3.
			if (towerID == 5) {
				barAtk = (int) (T04_RadarTurret.getRaderLevelCount(towerDataHandler.data.level) + 3);
			} else if (towerID == 13) {
				barAtk = (int) T12_EnhanceTurret.getEnhanceLevelCount(towerDataHandler.data.level);
			}
			// At level 20 or above no increments are computed, so no green "+n" labels appear.
			if (showLv < 20) {
				if (towerID == 5) {
					addAtk = (int) (T04_RadarTurret.getRaderLevelCount(towerDataHandler.data.level + 1) + 3 - barAtk);
				} else if (towerID == 13) {
					addAtk = (int) (T12_EnhanceTurret.getEnhanceLevelCount(towerDataHandler.data.level + 1) - barAtk);
				} else {
					// For ordinary towers the gain is the truncated base attack times the square
					// root of the next level minus the same at this level; base 10 at level 3
					// gives (int)20 - (int)17.32 = 3.
					addAtk = (int) (Lc2DefHandler.getInstance().getTowerDef(towerID).bassatk * Math.sqrt(towerDataHandler.data.level + 1)) - (int) (Lc2DefHandler.getInstance().getTowerDef(towerID).bassatk * Math
							.sqrt(towerDataHandler.data.level));
				}
				addTech = Lc2DefHandler.getInstance().getTower_levelupBean(towerID, showLv + 1).BassTech - levelUpBean.BassTech;
				// Range gain is the next level's range from getRaderLvRange plus the definition's
				// first maxsight value, minus the current range.
				addRange = TowerDataHandler.getRaderLvRange(towerID, showLv + 1) + Lc2DefHandler.getInstance().getTowerDef(towerID).maxsight[0] - barRange;
			}
			// Preview fractions include the next-level gains and are drawn at half alpha beneath
			// the current fill, so the difference shows as a lighter strip.
			nextBarAtk = (towerDataHandler.getTowerAtk() + addAtk) / (towerDataHandler.getTowerDefBean().bassatk * 10);
			nextBarTech = (float) (towerDataHandler.getTowerTech() + addTech) / 100f;

		}
		// 塔头像
		if (!isOpen) {
			g.setColor(0.5f, 0.5f, 0.5f, 1f);
			towerIcon.getAction(2).getFrame(((LabItem) selectItem).id).paintFrame(g, labArea[10].centerX(), labArea[10].centerY(), true, 0.5f);
			g.setColor(1, 1, 1, 1);
			lab.getAction(5).getFrame(23).paintFrame(g, labArea[10].centerX(), labArea[10].centerY(), 0.8f);
		} else {
			towerIcon.getAction(2).getFrame(((LabItem) selectItem).id).paintFrame(g, labArea[10].centerX(), labArea[10].centerY(), true, 0.5f);
		}

		// 塔名字
		TowerDef.TowerBean towerBean = Lc2DefHandler.getInstance().getTowerDef(towerID);
		LSDefenseGame.instance.font.setSize(25);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[towerBean.mid], labArea[31].x, labArea[31].centerY(), 6, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		// bulletType decides how many of areas 40 and 41 hold ability icons; addDrawPos is the
		// next free slot, so a radar-reflect icon lands at 42 after two icons or at 41 after one.
		int addDrawPos = 0;
		if (towerBean.bulletType == 2) {
			towerIcon.getAction(17).getFrame(2).paintFrame(g, labArea[40]);
			towerIcon.getAction(17).getFrame(0).paintFrame(g, labArea[41]);
			addDrawPos = 2;
		} else if (towerBean.bulletType == 1) {
			towerIcon.getAction(17).getFrame(0).paintFrame(g, labArea[40]);
			addDrawPos = 1;
		} else if (towerBean.bulletType == 0) {
			towerIcon.getAction(17).getFrame(2).paintFrame(g, labArea[40]);
			addDrawPos = 1;
		}
		if (towerBean.radarReflect == 1) {
			towerIcon.getAction(17).getFrame(1).paintFrame(g, labArea[addDrawPos + 40]);
		}

		LSDefenseGame.instance.font.setSize(22);
		// Level 0 shows the lock text in place of a level number.
		LSDefenseGame.instance.font.drawBorderedString(g, showLv == 0 ? Lan.lock : "Lv " + showLv, labArea[9].x, labArea[9].centerY(), 6, 0x333333, 0xe5e5e5);
		// 当前等级
		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedString(g, "Lv " + (showLv >= 20 ? "Max" : showLv), labArea[37].x, labArea[37].centerY(), 6, 0x333333, 0xe5e5e5);
		// 下一等级
		LSDefenseGame.instance.font.setSize(22);
		// The next-level label already reads Max once the current level is 19.
		LSDefenseGame.instance.font.drawBorderedString(g, "Lv " + (showLv + 1 >= 20 ? "Max" : showLv + 1), labArea[39].x, labArea[39].centerY(), 6, 0x333333, 0xe5e5e5);

		LSDefenseGame.instance.font.setSize(18);
		// Tower ids 5 and 13 skip the speed row, so isSpeTower (-1) shifts the range and tech rows
		// up one area index to close the gap.
		int isSpeTower = 0;
		if (towerID == 5) {
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[4] + "：", labArea[11].right(), labArea[11].centerY(), 10, 0xffffff);
			isSpeTower = -1;
		} else if (towerID == 13) {
			LSDefenseGame.instance.font.drawString(g, Lan.enhance[0] + "：", labArea[11].right(), labArea[11].centerY(), 10, 0xffffff);
			isSpeTower = -1;
		} else {
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[0] + "：", labArea[11].right(), labArea[11].centerY(), 10, 0xffffff);
		}
		{
			// 攻击力
			lab.getAction(5).getFrame(3).paintNinePatch(g, labArea[30]);
			// Each bar is drawn as a full background, then the fill clipped to width times the
			// fraction; the clip must be reset after each step or later drawing would be cut off.
			g.setClipF(labArea[30].x, labArea[30].y, labArea[30].width * nextBarAtk, labArea[30].height);
			g.setAlpha(0.5f);
			lab.getAction(5).getFrame(7).paintNinePatch(g, labArea[30]);
			g.setAlpha(1);
			g.resetClip();
			g.setClipF(labArea[30].x, labArea[30].y, labArea[30].width * showAtk, labArea[30].height);
			lab.getAction(5).getFrame(7).paintNinePatch(g, labArea[30]);
			g.resetClip();
			LSDefenseGame.instance.font.drawString(g, "" + barAtk, labArea[30].centerX(), labArea[30].centerY(), 3);
			if (addAtk > 0) {
				LSDefenseGame.instance.font.drawBorderedString(g, "+" + addAtk, labArea[32].centerX(), labArea[32].centerY(), 3, 0x333333, 0x19e77a);
			}
		}
		// 攻击速度
		if (towerID != 5 && towerID != 13) {
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawString(g, Lan.labAttr[1] + "：", labArea[15].right(), labArea[15].centerY(), 10, 0xffffff);
			lab.getAction(5).getFrame(3).paintNinePatch(g, labArea[12]);
			g.setClipF(labArea[12].x, labArea[12].y, labArea[12].width * showSpeed, labArea[12].height);
			lab.getAction(5).getFrame(5).paintNinePatch(g, labArea[12]);
			g.resetClip();
			// A rate of exactly 30 on an open tower shows DOT in place of a per-second rate.
			if (barSpeed == 30 && towerDataHandler != null) {
				LSDefenseGame.instance.font.drawString(g, "DOT", labArea[12].centerX(), labArea[12].centerY(), 3);
			} else {
				// The rate is truncated to two decimals, so 1.2345 displays as 1.23/s.
				LSDefenseGame.instance.font.drawString(g, ((int) (barSpeed * 100)) / 100f + "/s", labArea[12].centerX(), labArea[12].centerY(), 3);
			}

		}
		LSDefenseGame.instance.font.setSize(18);
		// With the shift, towers 5 and 13 draw the range label at area 15 and its bar at 12; other
		// towers use 16 and 13.
		LSDefenseGame.instance.font.drawString(g, Lan.labAttr[2] + "：", labArea[isSpeTower + 16].right(), labArea[isSpeTower + 16].centerY(), 10, 0xffffff);
		{
			// 攻击范围
			lab.getAction(5).getFrame(3).paintNinePatch(g, labArea[isSpeTower + 13]);
			g.setClipF(labArea[isSpeTower + 13].x, labArea[isSpeTower + 13].y, labArea[isSpeTower + 13].width * showRange, labArea[isSpeTower + 13].height);
			lab.getAction(5).getFrame(4).paintNinePatch(g, labArea[isSpeTower + 13]);
			g.resetClip();
			LSDefenseGame.instance.font.drawString(g, "" + barRange, labArea[isSpeTower + 13].centerX(), labArea[isSpeTower + 13].centerY(), 3);
			if (addRange > 0) {
				LSDefenseGame.instance.font.drawBorderedString(g, "+" + addRange, labArea[isSpeTower + 34].centerX(), labArea[isSpeTower + 34].centerY(), 3, 0x333333, 0x19e77a);
			}
		}
		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawString(g, Lan.labAttr[3] + "：", labArea[isSpeTower + 17].right(), labArea[isSpeTower + 17].centerY(), 10, 0xffffff);
		{
			// 科技水平
			lab.getAction(5).getFrame(3).paintNinePatch(g, labArea[isSpeTower + 14]);
			g.setClipF(labArea[isSpeTower + 14].x, labArea[isSpeTower + 14].y, labArea[isSpeTower + 14].width * nextBarTech, labArea[isSpeTower + 14].height);
			g.setAlpha(0.5f);
			lab.getAction(5).getFrame(6).paintNinePatch(g, labArea[isSpeTower + 14]);
			g.setAlpha(1);
			g.resetClip();

			g.setClipF(labArea[isSpeTower + 14].x, labArea[isSpeTower + 14].y, labArea[isSpeTower + 14].width * showTech, labArea[isSpeTower + 14].height);
			lab.getAction(5).getFrame(6).paintNinePatch(g, labArea[isSpeTower + 14]);
			g.resetClip();
			LSDefenseGame.instance.font.drawString(g, "" + barTech, labArea[isSpeTower + 14].centerX(), labArea[isSpeTower + 14].centerY(), 3);
			if (addTech > 0) {
				LSDefenseGame.instance.font.drawBorderedString(g, "+" + addTech, labArea[isSpeTower + 35].centerX(), labArea[isSpeTower + 35].centerY(), 3, 0x333333, 0x19e77a);
			}
		}

		// Cleared by any shortfall found below; it decides whether the upgrade button shows a
		// price or the one-click upgrade text.
		boolean isEnoughRes = true;
		if (towerState == 0 || towerState == 1) {
			int level;
			if (data == null) {
				level = 0;
			} else {
				level = data.level;
			}
			int curCount = 0;
			TypeIdItems.typeiditemsBean bean;
			int fontOffy = 0;
			// When Sys.lan is 0 the count labels move up 15 and the item name labels are not
			// drawn.
			if (Sys.lan == 0) {
				fontOffy = -15;
			}
			// Requirements for the next level are listed only while the level lies in 0 to 19.
			if (level >= 0 && level < 20) {
				LSDefenseGame.instance.font.setSize(18);

				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.upgradeNeedRes, labArea[18].centerX(), labArea[18].centerY(), 3, 0x333333, 0x03e9fc, 3);
				// The next level's needs: a blueprint (type 5) and two materials (type 4), each a
				// count held against what the player owns, counted as 0 when no record exists.
				Lc2DefHandler.LevelNeed need = Lc2DefHandler.getInstance().getTowerLevelNeed(towerID, level + 1);
				if (need != null) {
					BlueprintData blueData = BeanInstance.getInstance().getBluePrint(need.bluePrintId);
					if (blueData != null) {
						curCount = blueData.number;
					}
					// drawTypeItem paints the item icon and returns its type bean, whose strIndex
					// selects the name string.
					bean = TypePainter.drawTypeItem(g, 1, towerIcon, 5, need.bluePrintId, curCount, labArea[19].centerX(), labArea[19].centerY(), labArea[25].centerX(), labArea[25].centerY(), 0, (byte) 0);
					LSDefenseGame.instance.font.setSize(18);
					if (Sys.lan != 0) {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[bean.strIndex], labArea[22].centerX(), labArea[22].centerY(), 3, 0x333333, 0x03e9fc, 3);
					}
					// A count below the need is drawn red and marks resources as short; otherwise
					// it is drawn green.
					if (need.bluePrintNum > curCount) {
						isEnoughRes = false;
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.bluePrintNum, labArea[25].centerX(), fontOffy + labArea[25].centerY(), 3, 0x333333,
								0xff0000, 3);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.bluePrintNum, labArea[25].centerX(), fontOffy + labArea[25].centerY(), 3, 0x333333,
								0x00fc0c, 3);
					}
				}
				if (need != null) {
					curCount = 0;
					MaterialData materData = BeanInstance.getInstance().getMaterialData(need.mater0Id);
					if (materData != null) {
						curCount = materData.number;
					}
					bean = TypePainter.drawTypeItem(g, 1, towerIcon, 4, need.mater0Id, curCount, labArea[20].centerX(), labArea[20].centerY(), labArea[25].centerX(), labArea[25].centerY(), 0, (byte) 0);
					LSDefenseGame.instance.font.setSize(18);
					if (Sys.lan != 0) {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[bean.strIndex], labArea[23].centerX(), labArea[23].centerY(), 3, 0x333333, 0x03e9fc, 3);
					}
					if (need.mater0Coe > curCount) {
						isEnoughRes = false;
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.mater0Coe, labArea[26].centerX(), fontOffy + labArea[26].centerY(), 3, 0x333333,
								0xff0000, 3);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.mater0Coe, labArea[26].centerX(), fontOffy + labArea[26].centerY(), 3, 0x333333,
								0x00fc0c, 3);
					}
				}
				if (need != null) {
					curCount = 0;
					MaterialData materData = BeanInstance.getInstance().getMaterialData(need.mater1Id);
					if (materData != null) {
						curCount = materData.number;
					}
					bean = TypePainter.drawTypeItem(g, 1, towerIcon, 4, need.mater1Id, curCount, labArea[21].centerX(), labArea[21].centerY(), labArea[25].centerX(), labArea[25].centerY(), 0, (byte) 0);
					LSDefenseGame.instance.font.setSize(18);
					if (Sys.lan != 0) {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[bean.strIndex], labArea[24].centerX(), labArea[24].centerY(), 3, 0x333333, 0x03e9fc, 3);
					}
					if (need.mater1Coe > curCount) {
						isEnoughRes = false;
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.mater1Coe, labArea[27].centerX(), fontOffy + labArea[27].centerY(), 3, 0x333333,
								0xff0000, 3);
					} else {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, curCount + "/" + need.mater1Coe, labArea[27].centerX(), fontOffy + labArea[27].centerY(), 3, 0x333333,
								0x00fc0c, 3);
					}
				}
			}

		} else if (towerState == 2) {
			// In state 2 the panel shows Lan.developing, the item's remaining time text, and the
			// speed-up caption.
			LSDefenseGame.instance.font.setSize(25);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.developing, labArea[20].centerX(), labArea[20].centerY() - 20, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, selectItem.remainTime, labArea[20].centerX(), labArea[20].centerY() + 20, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.speedupFin, labArea[26].centerX(), labArea[26].centerY(), 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}

		if (towerState == 0 || towerState == 1) {
			float scale;
			if (selectBtnID == 29) {
				scale = 0.95f;
			} else {
				scale = 1f;
			}
			int btnOffx;
			if (selectBtnID == 29) {
				btnOffx = 3;
			} else {
				btnOffx = 0;
			}
			// Pressing shrinks the button to 0.95 and shifts the currency icon 3 to the right.
			lab.getAction(5).getFrame(2).paintFrame(g, labArea[29].centerX(), labArea[29].centerY(), scale);
			// Displayed price comes from TurretHandler for the next level, with the icon picked by
			// the level-up bean's currency type.
			int price = TurretHandler.getTowerUpgrade(towerID, showLv + 1);
			int currencyType = Lc2DefHandler.getInstance().getTower_levelupBean(towerID, showLv + 1).Currency;

			// The table time is multiplied by 60 000 and cut by the VIP percentage; a value of 30
			// with a 10 percent reduction gives 1 800 000 x 90 / 100 = 1 620 000.
			long time = (long) (Lc2DefHandler.getInstance().getTower_levelupBean(towerID, showLv + 1).time * 60 * 1000 * (100f - VipHandler.getTowerDevReduceTime(VipHandler.getVipLevel())) / 100f);
			String needTimeStr = Tool.mmToTimeHHMMSS(time);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.needTime + "：" + needTimeStr, labArea[28].centerX(), labArea[28].bottom(), 33, 0x4c2600, 0xfc6b00,
					3);
			if (isEnoughRes) {
				// Currency type 1 draws frame 11 as the price icon; any other type draws frame 12.
				if (currencyType == 1) {
					lab.getAction(5).getFrame(11).paintFrame(g, labArea[29].centerX() - 45 + btnOffx, labArea[29].centerY(), scale);
				} else {
					lab.getAction(5).getFrame(12).paintFrame(g, labArea[29].centerX() - 45 + btnOffx, labArea[29].centerY(), scale);

				}
				LSDefenseGame.instance.font.setSize(selectBtnID == 29 ? 26 : 28);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + price, labArea[29].centerX() + 25, labArea[29].centerY(), 3, 0x333333, 0xe5e5e5, 3);

			} else {
				LSDefenseGame.instance.font.setSize(selectBtnID == 29 ? 26 : 28);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.oneClickUpgrade, labArea[29].centerX(), labArea[29].centerY(), 3, 0x333333, 0xe5e5e5, 3);
			}

		} else if (towerState == 2) {
			float scale;
			if (selectBtnID == 36) {
				scale = 0.95f;
			} else {
				scale = 1f;
			}
			int i;
			if (selectBtnID == 36) {
				i = 2;
			} else {
				i = 0;
			}
			// 加速完成按钮
			lab.getAction(5).getFrame(2).paintFrame(g, labArea[36].centerX(), labArea[36].centerY(), scale);
			int price = 0;

			TowerDataHandler data1 = BeanInstance.getInstance().getTowerHandleData(((LabItem) selectItem).id + 1);

			// 剩余进度越多，加速所需水晶越多
			float progress = data1.getBuildProgress();
			if (progress >= 0 && progress <= 1) {
				price = (int) ((1 - progress) * ((float) Math.sqrt((float) data1.getUpgradeMmTime() / (float) 60 / (float) 1000))
						* (data1.data.level + 1) * 0.5f);
			}
			// Any cost below 1, including progress outside 0 to 1, is raised to 1.
			if (price  <1) {
				price = 1;
			}
			lab.getAction(5).getFrame(12).paintFrame(g, labArea[36].centerX() - 35 + i, labArea[36].centerY() - 3, 0.7f * scale);
			LSDefenseGame.instance.font.setSize((int) (30 * scale));
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + price, labArea[36].centerX() + 25, labArea[36].centerY(), 3, 0x333333, 0xe5e5e5, 3);
		} else if (towerState == 3) {
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.devLopBut[3], labArea[36].centerX(), labArea[36].centerY(), 3, 0x333333, 0xe5e5e5, 3);
		}
		// While a press is held on an ability icon, a tooltip for the tower is shown at that
		// icon's area.
		if (showId != -1 && LSDefenseMain.isPressShow()) {
			PressOnShow.getInstance().showTower(labArea[showId].centerX(), labArea[showId].centerY());
		}
	}

	/**
	 * Records which control was pressed in selectBtnID and plays the button sound; the action
	 * itself waits for the release. Checks are ordered, so only the first matching area among
	 * back, cash plus, crystal plus and the three resource icons is recorded.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (labArea[8].contains(x, y)) {
			selectBtnID = 8;
			playBtn();
		} else if (LayerHall.cashArea3.contains(x, y)) {
			selectBtnID = 4;
			playBtn();
		} else if (LayerHall.crysArea3.contains(x, y)) {
			selectBtnID = 7;
			playBtn();
		} else if (labArea[19].contains(x, y)) {
			selectBtnID = 19;
			playBtn();
		} else if (labArea[20].contains(x, y)) {
			selectBtnID = 20;
			playBtn();
		} else if (labArea[21].contains(x, y)) {
			selectBtnID = 21;
			playBtn();
		}
		// Icon areas 40 to 42 are checked separately; if they overlap, the highest index hit wins.
		for (int i = 40; i <= 42; i++) {
			if (labArea[i].contains(x, y)) {
				showId = i;
			}
		}

		// The upgrade button area is live only in states 0 and 1, and the speed-up area only in
		// state 2.
		int towerState = selectItem.getTowerState();
		if (towerState == 0 || towerState == 1) {
			if (labArea[29].contains(x, y)) {
				selectBtnID = 29;
				playBtn();
			}
		} else if (towerState == 2) {
			if (labArea[36].contains(x, y)) {
				selectBtnID = 36;
				playBtn();
			}

		}
		if (labList != null && labArea[0].contains(x, y)) {
			labList.pointerPressed(x, y);
		}
	}

	/**
	 * Acts only when the release lands in the same area its press recorded. Navigation and shop
	 * checks come first; the resource icons open an obtain dialog; then the upgrade or speed-up
	 * button is handled for the tower's current state.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		super.HUDPointerReleased(x, y, pointer);
		// 返回大厅
		if (labArea[8].contains(x, y) && (selectBtnID == 8)) {
			LSDefenseScene.instance.net_EnterHall();
		} else if (LayerHall.cashArea3.contains(x, y) && (selectBtnID == 4)) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
		} else if (LayerHall.crysArea3.contains(x, y) && (selectBtnID == 7)) {
			NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
		} else {
			// Resource icon index: 0 blueprint, 1 first material, 2 second material.
			int showObFrame = -1;
			if (labArea[19].contains(x, y) && (selectBtnID == 19)) {
				showObFrame = 0;
			} else if (labArea[20].contains(x, y) && (selectBtnID == 20)) {
				showObFrame = 1;
			} else if (labArea[21].contains(x, y) && (selectBtnID == 21)) {
				showObFrame = 2;
			}

			if (showObFrame != -1) {
				int towerState = selectItem.getTowerState();
				int towerID = ((LabItem) selectItem).id + 1;
				BeanInstance.getInstance().getTowerHandleData(towerID);
				TowerData data = BeanInstance.getInstance().getClientTowerData(towerID);

				if (towerState == 0 || towerState == 1) {
					int level;
					if (data == null) {
						level = 0;
					} else {
						level = data.level;
					}
					if (level >= 0 && level < 20) {
						// The obtain dialog gets the item type (5 for blueprints, 4 for materials)
						// and the id from the next level's needs.
						Lc2DefHandler.LevelNeed need = Lc2DefHandler.getInstance().getTowerLevelNeed(towerID, level + 1);
						if (showObFrame == 0) {
							Dialog_LabObtain lab = new Dialog_LabObtain(5, need.bluePrintId);
							NotifyManager.getInstance().addNotifycation(lab);
						} else if (showObFrame == 1) {
							Dialog_LabObtain lab = new Dialog_LabObtain(4, need.mater0Id);
							NotifyManager.getInstance().addNotifycation(lab);
						} else if (showObFrame == 2) {
							Dialog_LabObtain lab = new Dialog_LabObtain(4, need.mater1Id);
							NotifyManager.getInstance().addNotifycation(lab);
						}
					}
				}
			}
		}
		// 升级实验室科技
		int towerState = selectItem.getTowerState();
		// Upgrade flow: check materials first, then the currency, then send the build request;
		// each failed check returns without building.
		if (towerState == 0 || towerState == 1) {
			if (labArea[29].contains(x, y) && (selectBtnID == 29)) {
				int towerID = ((LabItem) selectItem).id + 1;
				TowerData data = BeanInstance.getInstance().getClientTowerData(towerID);
				int level;
				// State 0 treats the tower as level 0; other states read the stored level.
				if (towerState == 0) {
					level = 0;
				} else {
					level = data.level;
				}
				Tower_Levelup.tower_levelupBean levelUpBean = Lc2DefHandler.getInstance().getTower_levelupBean(towerID, level + 1);

				Lc2DefHandler.LevelNeed need = Lc2DefHandler.getInstance().getTowerLevelNeed(towerID, level + 1);
				int price = levelUpBean.Price;
				int currencyType = levelUpBean.Currency;
				// Crystal cost of the shortfall: each missing unit times the item's price, summed;
				// a need of 5 blueprints with 2 owned at price 10, plus 3 of a material not owned
				// at price 4, gives 30 + 12 = 42.
				if (!Lc2DefHandler.getInstance().isEnoughMaterial(need)) {
					BlueprintData blueData = BeanInstance.getInstance().getBluePrint(need.bluePrintId);
					MaterialData matData0 = BeanInstance.getInstance().getMaterialData(need.mater0Id);
					MaterialData matData1 = BeanInstance.getInstance().getMaterialData(need.mater1Id);
					int needCry = 0;
					if (blueData == null) {
						needCry += need.bluePrintNum * Lc2DefHandler.getInstance().getTypeItemBean(5, need.bluePrintId).price;
					} else if (need.bluePrintNum > blueData.number) {
						needCry += (need.bluePrintNum - blueData.number) * Lc2DefHandler.getInstance().getTypeItemBean(5, need.bluePrintId).price;
					}
					if (matData0 == null) {
						needCry += need.mater0Coe * Lc2DefHandler.getInstance().getTypeItemBean(4, need.mater0Id).price;
					} else if (need.mater0Coe > matData0.number) {
						needCry += (need.mater0Coe - matData0.number) * Lc2DefHandler.getInstance().getTypeItemBean(4, need.mater0Id).price;
					}
					if (matData1 == null) {
						needCry += need.mater1Coe * Lc2DefHandler.getInstance().getTypeItemBean(4, need.mater1Id).price;
					} else if (need.mater1Coe > matData1.number) {
						needCry += (need.mater1Coe - matData1.number) * Lc2DefHandler.getInstance().getTypeItemBean(4, need.mater1Id).price;
					}
					// The needed amount replaces the asterisk in the prompt; option 0 sends the
					// fill-up request.
					Dialog dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {

						@Override
						public void callback(int option) {
							if (option == 0) {
								LC2Client.tower_fillup(towerID);
							}
						}
					}, Lan.tipTitle, Lan.immFillUpgrade.replace("*", needCry + ""), Lan.yes, Lan.no);
					LSDefenseScene.instance.dialog = dialog;
					// Returning here means no build is sent while materials are short, even if the
					// player accepts the fill-up.
					return;
				}
				// Only currency types 1 (cash) and 2 (crystal) are checked; any other type goes
				// straight to the build request.
				if (currencyType == 1) {
					if (LC2Client.gameData.getCash() < price) {
						LC2Client.showToast(Lan.cashLass);
						return;
					}
				} else if (currencyType == 2) {
					if (LC2Client.gameData.getCrystal() < price) {
						LC2Client.showToast(Lan.crystalLass);
						return;
					}
				}
				LC2Client.tower_Build(towerID);
			}
		} else if (towerState == 2) {
			if (labArea[36].contains(x, y) && (selectBtnID == 36)) {
				TowerDataHandler data1 = BeanInstance.getInstance().getTowerHandleData(((LabItem) selectItem).id + 1);
				float progress = data1.getBuildProgress();

				// Unlike the painted price, progress exactly 0 or 1 sends no request here.
				if (progress > 0 && progress < 1) {
					int price = (int) ((1 - progress) * ((float) Math.sqrt((float) data1.getUpgradeMmTime() / (float) 60 / (float) 1000))
							* (data1.data.level + 1) * 0.5f);
					if (price  <1) {
						price = 1;
					}
					System.out.println("需要宝石==== " + price);
					// The request is sent only if current crystals cover the computed price;
					// otherwise a toast is shown.
					if (LC2Client.gameData.getCrystal() >= price) {
						LC2Client.tower_AccelerateFinish(((LabItem) selectItem).id + 1);
					} else {
						LC2Client.showToast(Lan.crystalLass);
					}
				}
			}

		}
		if (labList != null) {
			labList.pointerReleased(x, y);
		}
		// Clearing here ends the tooltip opened by a press on an ability icon.
		showId = -1;
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
		// Drags outside the list area are not forwarded, so a scroll stops once the finger leaves
		// it.
		if (labList != null && labArea[0].contains(x, y)) {
			labList.pointerDragged(x, y);
		}
	}

	@Override
	public void keyDown(int keyCode) {
		// Key code 4 has the same effect as the back area.
		if (keyCode == 4) {
			LSDefenseScene.instance.net_EnterHall();
		}
	}

	/**
	 * True as soon as any tower can be upgraded now; stops at the first one, and is false when
	 * there are no definitions.
	 */
	public static boolean isUpgradeTower() {
		boolean flag = false;
		for (int i = 0; i < TowerDef.datas.length; i++) {
			int towerID = TowerDef.datas[i].id;
			flag = isUpgradeTowerFlag(towerID);
			if (flag) {
				break;
			}
		}
		return flag;
	}

	/**
	 * True only when the tower is in state 0 or 1, the next level's price is covered in its
	 * currency, and every required material is held; in any other state the result is false.
	 */
	public static boolean isUpgradeTowerFlag(int towerID) {
		boolean flag = false;
		int towerState = TowerDataHandler.getTowerState(towerID);
		if (towerState == 0 || towerState == 1) {
			TowerData data = BeanInstance.getInstance().getClientTowerData(towerID);
			int level;
			if (towerState == 0) {
				level = 0;
			} else {
				level = data.level;
			}
			Tower_Levelup.tower_levelupBean levelUpBean = Lc2DefHandler.getInstance().getTower_levelupBean(towerID, level + 1);
			Lc2DefHandler.LevelNeed need = Lc2DefHandler.getInstance().getTowerLevelNeed(towerID, level + 1);
			int price = levelUpBean.Price;
			int currencyType = levelUpBean.Currency;
			// Currency types other than 1 and 2 skip the money check and depend on materials
			// alone.
			if (currencyType == 1) {
				if (LC2Client.gameData.getCash() < price) {
					return flag;
				}
			} else if (currencyType == 2) {
				if (LC2Client.gameData.getCrystal() < price) {
					return flag;
				}
			}
			if (Lc2DefHandler.getInstance().isEnoughMaterial(need)) {
				flag = true;
			}

		}
		return flag;
	}

}
