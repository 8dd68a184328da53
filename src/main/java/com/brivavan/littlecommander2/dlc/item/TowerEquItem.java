/*
 * Draws one tower's equipment card and turns presses on it into actions. The card shows the tower
 * icon, name and level, bullet-type icons, four module slots, an equip button and four stat bars,
 * and releasing the equip button opens the module-equip notification. Every position comes from
 * the collision areas of one frame of the hall animation, shifted by the item's offset and role
 * position on each draw. The tower's state is re-read on each draw and cached, and the release
 * handler hands that cached state on. The static press-show fields are shared by every card, so
 * only one card shows a popup at a time.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.notification.Frame_ModuleEqu;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;
import com.brivavan.littlecommander2.ui.LC2Item;

public class TowerEquItem extends LC2Item {

	/**
	 * Index into towerEquArea of the icon slot (16 to 18) being pressed, or -1 when none; set on
	 * press and cleared on release.
	 */
	private static int showId = -1;
	/**
	 * Card that owns showId; drawItem compares against it so other cards sharing the static showId
	 * draw no popup.
	 */
	private static TowerEquItem showItem;

	/**
	 * Assigned only in drawItem, so pointerReleased relies on at least one draw having happened
	 * before it.
	 */
	private TowerDataHandler towerData;
	private Playerr towerIcon;
	private Playerr towerEqu;
	/**
	 * Layout rectangles taken from action 6, frame 1 of the hall animation; each draw adds the
	 * card offset to these.
	 */
	private CollisionArea[] towerEquArea;
	private TowerDef.TowerBean towerBean;

	public TowerEquItem(TowerData towerData, Playerr hallPlayer, Playerr towerIcon) {
		this.id = towerData.id;
		this.towerIcon = towerIcon;
		this.towerEqu = hallPlayer;
		// Reformed at (0,0) so the areas hold frame-relative coordinates that drawItem can shift
		// by f and f1.
		this.towerEquArea = towerEqu.getAction(6).getFrame(1).getReformedCollisionAreas(0, 0);
		this.towerBean = Lc2DefHandler.getInstance().getTowerDef(towerData.id);
	}

	@Override
	public void drawItem(Graphics g, float mx, float my) {
		super.drawItem(g, mx, my);
		float f = mx + role.posx;
		float f1 = my + role.posy;
		// Re-fetched on every frame so level and module changes made elsewhere show at once.
		towerData = BeanInstance.getInstance().getTowerHandleData(id);

		towerEqu.getAction(6).getFrame(1).paintFrame(g, towerEquArea[15].centerX() + f, towerEquArea[15].centerY() + f1);
		// Tower icon frames are indexed from zero, hence the tower id minus one, drawn at 0.6
		// scale.
		towerIcon.getAction(2).getFrame(towerData.data.id - 1).paintFrame(g, towerEquArea[0].centerX() + f, f1 + towerEquArea[0].centerY(), 0.0F, true, 0.6F, 0.6F);

		LSDefenseGame.instance.font.setSize(22);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[Lc2DefHandler.getInstance().getTowerDef(id).mid], f + towerEquArea[1].x, f1 + towerEquArea[1].centerY(), 6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		// Counts the bullet-type icons drawn into areas 16 and up, so the radar-reflect icon lands
		// in the next free slot. For bulletType 2 it is 2 and the reflect icon goes to area 18.
		// For any bulletType other than 0, 1 or 2 it stays 0 and the reflect icon takes area 16.
		int addDrawPos = 0;

		if (this.towerBean.bulletType == 2) {
			towerIcon.getAction(17).getFrame(2).paintFrame(g, towerEquArea[16], f, f1);
			towerIcon.getAction(17).getFrame(0).paintFrame(g, towerEquArea[17], f, f1);
			addDrawPos = 2;
		} else if (this.towerBean.bulletType == 1) {
			towerIcon.getAction(17).getFrame(0).paintFrame(g, towerEquArea[16], f, f1);
			addDrawPos = 1;
		} else if (this.towerBean.bulletType == 0) {
			towerIcon.getAction(17).getFrame(2).paintFrame(g, towerEquArea[16], f, f1);
			addDrawPos = 1;
		}
		if (this.towerBean.radarReflect == 1) {
			towerIcon.getAction(17).getFrame(1).paintFrame(g, towerEquArea[16 + addDrawPos], f, f1);
		}

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv " + (int) towerData.data.level, f + towerEquArea[0].right(), f1 + towerEquArea[0].bottom(), 40, 0x333333, 0xe5e5e5, 3);

		// For tower ids 5 and 13, isSpeTowerI is -1, which shifts the range and tech rows up one
		// slot (range into areas 7/11, tech into 8/12), taking the place of the speed row.
		int isSpeTowerI = 0;
		boolean isSpeTower = false;
		if (towerData.data.id == 5 || towerData.data.id == 13) {
			isSpeTower = true;
			isSpeTowerI = -1;
		}

		for (int i = 0; i < 4; i++) {
			// Slots of the special towers are drawn empty with a tint, and the colour is reset to
			// white afterwards so later drawing is not tinted.
			if (isSpeTower) {
				g.setColor(0xAAFF5555);
				towerEqu.getAction(7).getFrame(17).paintFrame(g, towerEquArea[i + 2].centerX() + f, towerEquArea[i + 2].centerY() + f1, 0.6F);
				g.setColor(0xFFFFFFFF);
			} else {
				towerEqu.getAction(7).getFrame(17).paintFrame(g, towerEquArea[i + 2].centerX() + f, towerEquArea[i + 2].centerY() + f1, 0.6F);
				// A module id of 0 or less means an empty slot. A filled slot draws icon frame
				// id-1 plus a border frame chosen by quality: 19 to 22 for quality 2 to 5, and 18
				// otherwise. No border is drawn if no bean exists for the id.
				if (towerData.data.modules[i] > 0) {
					towerIcon.getAction(4).getFrame(towerData.data.modules[i] - 1).paintFrame(g, towerEquArea[i + 2].centerX() + f, towerEquArea[i + 2].centerY() + f1, 0.6F);
					com.brivavan.littlecommander2.def.Module.moduleBean modulebean = Lc2DefHandler.getInstance().getModuleBean(towerData.data.modules[i]);
					if (modulebean != null) {
						if (modulebean.quality == 2) {
							towerEqu.getAction(7).getFrame(19).paintFrame(g, f + towerEquArea[i + 2].centerX(), f1 + towerEquArea[i + 2].centerY(), true, 0.6F);
						} else if (modulebean.quality == 3) {
							towerEqu.getAction(7).getFrame(20).paintFrame(g, f + towerEquArea[i + 2].centerX(), f1 + towerEquArea[i + 2].centerY(), true, 0.6F);
						} else if (modulebean.quality == 4) {
							towerEqu.getAction(7).getFrame(21).paintFrame(g, f + towerEquArea[i + 2].centerX(), f1 + towerEquArea[i + 2].centerY(), true, 0.6F);
						} else if (modulebean.quality == 5) {
							towerEqu.getAction(7).getFrame(22).paintFrame(g, f + towerEquArea[i + 2].centerX(), f1 + towerEquArea[i + 2].centerY(), true, 0.6F);
						} else {
							towerEqu.getAction(7).getFrame(18).paintFrame(g, f + towerEquArea[i + 2].centerX(), f1 + towerEquArea[i + 2].centerY(), true, 0.6F);
						}
					}
				}
			}
		}

		// While the equip button is held, its frame is drawn at 0.95 scale with a smaller label
		// font to look pressed.
		if (pushBtnId == 14) {
			towerEqu.getAction(6).getFrame(2).paintFrame(g, towerEquArea[14].centerX() + f, towerEquArea[14].centerY() + f1, 0.95F);
			LSDefenseGame.instance.font.setSize(23);
		} else {
			towerEqu.getAction(6).getFrame(2).paintFrame(g, towerEquArea[14].centerX() + f, towerEquArea[14].centerY() + f1);
			LSDefenseGame.instance.font.setSize(25);
		}
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equp, f + towerEquArea[14].centerX(), f1 + towerEquArea[14].centerY(), 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		LSDefenseGame.instance.font.setSize(15);
		towerEqu.getAction(6).getFrame(4).paintNinePatch(g, f + towerEquArea[6].centerX(), f1 + towerEquArea[6].centerY(), towerEquArea[6].width, towerEquArea[6].height);
		// Attack bars fill a clipped width of value / (bassatk*10) of the area. Tower id 5 uses
		// the radar count for its level plus 3, plus the module id in slot 0. For a positive
		// module such as 27, the formula gives 7 + 1*20 = 27.
		if (towerData.data.id == 5) {
			int addCount = 0;
			if (towerData.data.modules[0] > 0) {
				int module = towerData.data.modules[0];
				addCount = module % 20 + (module / 20) * 20;
			}

			float towerAtk = T04_RadarTurret.getRaderLevelCount(towerData.data.level) + 3;
			g.clipRectF(towerEquArea[6].x + f, towerEquArea[6].y + f1, (towerAtk + addCount) / (towerData.getTowerDefBean().bassatk * 10) * towerEquArea[6].width, towerEquArea[6].height);
			towerEqu.getAction(6).getFrame(5).paintNinePatch(g, f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, towerEquArea[6].width, towerEquArea[6].height);
			g.clipBack();
			LSDefenseGame.instance.font.drawString(g, "" + ((int) towerAtk + addCount), f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.effectSum, f + towerEquArea[10].right(), f1 + towerEquArea[10].centerY(), 10, 0x000000, 0xffffff, 3);
		} else if (towerData.data.id == 13) {
			// The enhance count for the level plus three times the slot-0 module id. For example,
			// a count of 10 with module 4 gives 10 + 12 = 22.
			float addCount = T12_EnhanceTurret.getEnhanceLevelCount(towerData.data.level);
			int module = towerData.data.modules[0];
			if (module > 0) {
				float extraAtk = (module % 20 + (module / 20) * 20) * 3;
				addCount += extraAtk;
			}
			g.clipRectF(towerEquArea[6].x + f, towerEquArea[6].y + f1, (addCount) / (towerData.getTowerDefBean().bassatk * 10) * towerEquArea[6].width, towerEquArea[6].height);
			towerEqu.getAction(6).getFrame(5).paintNinePatch(g, f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, towerEquArea[6].width, towerEquArea[6].height);
			g.clipBack();
			LSDefenseGame.instance.font.drawString(g, "" + (int) addCount, f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.enhance[0], f + towerEquArea[10].right(), f1 + towerEquArea[10].centerY(), 10, 0x000000, 0xffffff, 3);
		} else {
			// For example, attack 120 with a 0.2 power bonus gives 144 shown. With extraAtk 20 and
			// bassatk 20 the bar fills (144+20)/200 = 82% of the width.
			float towerAtk = towerData.getTowerAtk() + towerData.getTowerAtk() * TowerDataHandler.getPowerAddPercent(towerData.data);
			float extraAtk = TowerDataHandler.getPowerAddPercent(towerData.data) * 100;
			g.clipRectF(towerEquArea[6].x + f, towerEquArea[6].y + f1, (towerAtk + extraAtk) / (towerData.getTowerDefBean().bassatk * 10) * towerEquArea[6].width, towerEquArea[6].height);
			towerEqu.getAction(6).getFrame(5).paintNinePatch(g, f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, towerEquArea[6].width, towerEquArea[6].height);
			g.clipBack();
			LSDefenseGame.instance.font.drawString(g, "" + (int) towerAtk, f + towerEquArea[6].centerX(), towerEquArea[6].centerY() + f1, 3);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[0], f + towerEquArea[10].right(), f1 + towerEquArea[10].centerY(), 10, 0x000000, 0xffffff, 3);
		}

		// The speed row is still drawn for special towers but fully transparent, and alpha is
		// restored to 1 before the range row, which reuses its slot.
		if (isSpeTower) g.setAlpha(0);

		towerEqu.getAction(6).getFrame(4).paintNinePatch(g, f + towerEquArea[7].centerX(), f1 + towerEquArea[7].centerY(), towerEquArea[7].width, towerEquArea[7].height);
		float towerSpeed = towerData.getTowerSpeed(), extraSpeed = TowerDataHandler.getSpeedAddPercent(towerData.data);
		// Converts the tower speed into a per-second rate out of 30. For example, speed 15 gives
		// 2, and a 0.5 speed bonus raises it to 3. That fills 3/30 = 10% of the bar and prints
		// "3.0/s", having been truncated to two decimals.
		float actSpeed = 30 / towerSpeed;
		if (extraSpeed > 0) {
			actSpeed *= (1 + extraSpeed);
		}

		g.clipRectF(towerEquArea[7].x + f, towerEquArea[7].y + f1, actSpeed / 30 * towerEquArea[7].width, towerEquArea[7].height);
		towerEqu.getAction(6).getFrame(6).paintNinePatch(g, f + towerEquArea[7].centerX(), towerEquArea[7].centerY() + f1, towerEquArea[7].width, towerEquArea[7].height);
		g.clipBack();
		// At a rate of 30 or more, the bar is full and the text "DOT" is printed instead of a
		// number.
		if (actSpeed >= 30) {
			LSDefenseGame.instance.font.drawString(g, "DOT", f + towerEquArea[7].centerX(), towerEquArea[7].centerY() + f1, 3);
		} else {
			LSDefenseGame.instance.font.drawString(g, (int) (actSpeed * 100) / 100f + "/s", f + towerEquArea[7].centerX(), towerEquArea[7].centerY() + f1, 3);
		}

		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[1], f + towerEquArea[11].right(), f1 + towerEquArea[11].centerY(), 10, 0x000000, 0xffffff, 3);

		g.setAlpha(1);

		towerEqu.getAction(6).getFrame(4).paintNinePatch(g, f + towerEquArea[isSpeTowerI + 8].centerX(), f1 + towerEquArea[isSpeTowerI + 8].centerY(), towerEquArea[isSpeTowerI + 8].width, towerEquArea[isSpeTowerI + 8].height);
		float towerRange = towerData.getTowerRange() + towerData.getTowerRange() * TowerDataHandler.getRangeAddPercent(towerData.data), f2 = TowerDataHandler.getRangeAddPercent(towerData.data) * 100;
		// Range bar scale is maxsight[2]*5 of the tower def; the printed value includes the range
		// bonus.
		g.clipRectF(towerEquArea[isSpeTowerI + 8].x + f, towerEquArea[isSpeTowerI + 8].y + f1, towerRange / (towerData.getTowerDefBean().maxsight[2] * 5) * towerEquArea[isSpeTowerI + 8].width, towerEquArea[isSpeTowerI + 8].height);
		towerEqu.getAction(6).getFrame(7).paintNinePatch(g, f + towerEquArea[isSpeTowerI + 8].centerX(), towerEquArea[isSpeTowerI + 8].centerY() + f1, towerEquArea[isSpeTowerI + 8].width, towerEquArea[isSpeTowerI + 8].height);
		g.clipBack();
		LSDefenseGame.instance.font.drawString(g, "" + (int) towerRange, f + towerEquArea[isSpeTowerI + 8].centerX(), towerEquArea[isSpeTowerI + 8].centerY() + f1, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[2], f + towerEquArea[isSpeTowerI + 12].right(), f1 + towerEquArea[isSpeTowerI + 12].centerY(), 10, 0x000000, 0xffffff, 3);

		towerEqu.getAction(6).getFrame(4).paintNinePatch(g, f + towerEquArea[isSpeTowerI + 9].centerX(), f1 + towerEquArea[isSpeTowerI + 9].centerY(), towerEquArea[isSpeTowerI + 9].width, towerEquArea[isSpeTowerI + 9].height);
		float towerTech = towerData.getTowerTech();
		// The tech bar fills tech / max tech of the area, and the label prints both numbers.
		g.clipRectF(towerEquArea[isSpeTowerI + 9].x + f, towerEquArea[isSpeTowerI + 9].y + f1, towerTech / towerData.getTowerMaxTech() * towerEquArea[isSpeTowerI + 9].width, towerEquArea[isSpeTowerI + 9].height);
		towerEqu.getAction(6).getFrame(8).paintNinePatch(g, f + towerEquArea[isSpeTowerI + 9].centerX(), towerEquArea[isSpeTowerI + 9].centerY() + f1, towerEquArea[isSpeTowerI + 9].width, towerEquArea[isSpeTowerI + 9].height);
		g.clipBack();
		LSDefenseGame.instance.font.drawString(g, (int) towerTech + "/" + towerData.getTowerMaxTech(), f + towerEquArea[isSpeTowerI + 9].centerX(), towerEquArea[isSpeTowerI + 9].centerY() + f1, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[3], f + towerEquArea[isSpeTowerI + 13].right(), f1 + towerEquArea[isSpeTowerI + 13].centerY(), 10, 0x000000, 0xffffff, 3);

		// The popup appears only on the card that took the press, and only while
		// LSDefenseMain.isPressShow() reports true. It is centred on the pressed icon slot.
		if (showId != -1 && showItem == this) {
			if (LSDefenseMain.isPressShow()) PressOnShow.getInstance().showTower(towerEquArea[showId].centerX() + f, towerEquArea[showId].centerY() + f1);
		}
	}

	public void pointerPressed(float x, float y) {
		// Marks the equip button pressed so drawItem draws it pressed; the click sound plays on
		// press, not on release.
		if (towerEquArea[14].contains(x, y)) {
			pushBtnId = 14;
			BaseLayer.playBtn();
		} else if (towerEquArea[8].contains(x, y)) {

		}
		// Areas 16 to 18 are the bullet-type and radar-reflect icon slots drawn in drawItem. A
		// press on one claims the shared showId for this card, and a later matching area in the
		// loop overwrites an earlier one.
		for (int i = 16; i <= 18; i++) {
			if (towerEquArea[i].contains(x, y)) {
				showId = i;
				showItem = this;
			}
		}
		super.pointerPressed(x, y);
	}

	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}

	public void pointerReleased(float x, float y, boolean actionPerformed) {

		// 进入模块装配界面
		if (towerEquArea[14].contains(x, y)) {
			Frame_ModuleEqu towerEqu_modulesNotify = new Frame_ModuleEqu(towerData.data);// 传入towerData
			NotifyManager.getInstance().addNotifycation(towerEqu_modulesNotify);
		}
		// Clears the pressed look and hides the popup. showItem is left as is, but with showId at
		// -1 it has no effect.
		pushBtnId = -1;
		showId = -1;
		super.pointerReleased(x, y, actionPerformed);
	}

}
