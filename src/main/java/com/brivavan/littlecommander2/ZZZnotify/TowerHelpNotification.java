/*
 * Shows a modal info card for one tower type while the map is paused. The card holds the card art,
 * the tower's icon and name, a four-row stat table and a wrapped description, and it closes when
 * the close button is pressed and released. The constructor loads the card animation, takes its
 * first frame's collision areas as layout slots and sets the map's pause flag. paint places every
 * element against those slots, shifted by the inherited offsetY. The pointer handlers track
 * presses on slot 4, and clear frees the animation and unpauses the map only when no type-37
 * notification remains.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan;

public class TowerHelpNotification extends Notification {

	public Playerr anim;
	/**
	 * Layout slots from frame 0, as paint uses them: 0 name, 1 icon, 2 stat table origin, 3
	 * description box, 4 close button.
	 */
	public CollisionArea[] area;
	/**
	 * Zero-based index into TowerDef.datas and the Lan arrays; the constructor subtracts one and
	 * the release handler adds it back.
	 */
	private int id;
	/**
	 * True from a press inside slot 4 until any release; while true the close button is drawn at
	 * 90% scale.
	 */
	private boolean closePressed;

	/**
	 * Takes a one-based tower number, so passing 2 stores id 1, which paint treats as a slowing
	 * tower; 37 is the type that clear looks up.
	 */
	public TowerHelpNotification(int id) {
		super(1000000, 37);
		this.id = id - 1;

		animationOn = true;

		anim = new Playerr(Sys.spriteRoot + "UI_InfoCard_Tower_CN", true, true);

		area = anim.getFrame(0).getReformedCollisionAreas();
		// Paired with clear, which lifts the pause again.
		LSDefenseMapManager.instance.isPaused = true;
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		super.paint(g, offX, offY);
		if (!finished) {
			// The card frame is centered on screen; every element below adds offsetY so the whole
			// card moves together.
			anim.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + offsetY);
			Frame f = anim.getFrame(1);
			f.paintFrame(g, area[4].centerX(), area[4].centerY() + offsetY, 0, false, (closePressed ? 0.9f : 1), (closePressed ? 0.9f : 1));
			// Action 0 holds one icon frame per tower, picked by id.
			anim.getAction(0).getFrame(id).paintFrame(g, area[1].centerX(), area[1].centerY() + offsetY);

			LSDefenseGame.instance.font.setSize(33);
			// For Sys.lan 0 the name is squeezed to 80% width.
			if (Sys.lan == 0) LSDefenseGame.instance.font.setScale(0.8f, 1.0f);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[id], area[0].centerX(), area[0].centerY() + offsetY, 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			LSDefenseGame.instance.font.setSize(18);
			// slowing towers show their slow effect instead of attack
			if (id == 1 || id == 9) {
				// Every branch draws four labels at area[2].x with rows at +50, +80, +110 and
				// +140, and each value sits 90 px to the right of its label.
				LSDefenseGame.instance.font.drawString(g, Lan.slowEffect, area[2].x, area[2].y + 50 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[1], area[2].x, area[2].y + 80 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[2], area[2].x, area[2].y + 110 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[3], area[2].x, area[2].y + 140 + offsetY, 20, 0xE5E5E5);

				// Slow fractions are shown as truncated percents, so 0.25 becomes 25%.
				LSDefenseGame.instance.font.drawString(g, (int) (TowerDef.datas[id].slowEff[0] * 100) + "%/" + (int) (TowerDef.datas[id].slowEff[1] * 100) + "%/" + (int) (TowerDef.datas[id].slowEff[2] * 100) + "%", area[2].x + 90, area[2].y + 50 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].maxsight[0] + "/" + TowerDef.datas[id].maxsight[1] + "/" + TowerDef.datas[id].maxsight[2], area[2].x + 90, area[2].y + 80 + offsetY, 20, 0xE5E5E5);

				// Each rate is 30 divided by the delay and passed through Tool.scaleNum with 2; a
				// delay of 15 gives 2 per second.
				LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[0]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[1]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[2]) + "/s", area[2].x + 90, area[2].y + 110 + offsetY, 20, 0xE5E5E5);

				// Costs are cumulative per level: with build 100, money 50 and 80 the text reads
				// 100/150/230.
				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].buildMoney + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0]) + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0] + TowerDef.datas[id].money[1]), area[2].x + 90, area[2].y + 140 + offsetY, 20, 0xE5E5E5);
			} else if (id == 4) {
				LSDefenseGame.instance.font.drawString(g, Lan.effectSum, area[2].x, area[2].y + 50 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[1], area[2].x, area[2].y + 80 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[2], area[2].x, area[2].y + 110 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[3], area[2].x, area[2].y + 140 + offsetY, 20, 0xE5E5E5);

				// Attack per level is the maxatt multiplier times bassatk, cast to int, so 1.5
				// times 20 shows 30.
				LSDefenseGame.instance.font.drawString(g, (int) (TowerDef.datas[id].maxatt[0] * TowerDef.datas[id].bassatk) + "/" + (int) (TowerDef.datas[id].maxatt[1] * TowerDef.datas[id].bassatk) + "/" + (int) (TowerDef.datas[id].maxatt[2] * TowerDef.datas[id].bassatk), area[2].x + 90, area[2].y + 50 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].maxsight[0] + "/" + TowerDef.datas[id].maxsight[1] + "/" + TowerDef.datas[id].maxsight[2], area[2].x + 90, area[2].y + 80 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[0]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[1]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[2]) + "/s", area[2].x + 90, area[2].y + 110 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].buildMoney + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0]) + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0] + TowerDef.datas[id].money[1]), area[2].x + 90, area[2].y + 140 + offsetY, 20, 0xE5E5E5);
			} else if (id == 12) {
				LSDefenseGame.instance.font.drawString(g, Lan.effectSum, area[2].x, area[2].y + 50 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.effect, area[2].x, area[2].y + 80 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[2], area[2].x, area[2].y + 110 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[3], area[2].x, area[2].y + 140 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, "3/4/5", area[2].x + 90, area[2].y + 50 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].maxatt[0] * TowerDef.datas[id].bassatk + "%/" + TowerDef.datas[id].maxatt[1] * TowerDef.datas[id].bassatk + "%/" + TowerDef.datas[id].maxatt[2] * TowerDef.datas[id].bassatk + "%", area[2].x + 90, area[2].y + 80 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[0]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[1]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[2]) + "/s", area[2].x + 90, area[2].y + 110 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].buildMoney + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0]) + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0] + TowerDef.datas[id].money[1]), area[2].x + 90, area[2].y + 140 + offsetY, 20, 0xE5E5E5);
			} else {
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[0], area[2].x, area[2].y + 50 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[1], area[2].x, area[2].y + 80 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[2], area[2].x, area[2].y + 111 + offsetY, 20, 0xE5E5E5);
				LSDefenseGame.instance.font.drawString(g, Lan.towerInfo[3], area[2].x, area[2].y + 140 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, (int) (TowerDef.datas[id].maxatt[0] * TowerDef.datas[id].bassatk) + "/" + (int) (TowerDef.datas[id].maxatt[1] * TowerDef.datas[id].bassatk) + "/" + (int) (TowerDef.datas[id].maxatt[2] * TowerDef.datas[id].bassatk), area[2].x + 90, area[2].y + 50 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].maxsight[0] + "/" + TowerDef.datas[id].maxsight[1] + "/" + TowerDef.datas[id].maxsight[2], area[2].x + 90, area[2].y + 80 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[0]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[1]) + "/s  " + Tool.scaleNum(2, 30.0f / TowerDef.datas[id].delay[2]) + "/s", area[2].x + 90, area[2].y + 110 + offsetY, 20, 0xE5E5E5);

				LSDefenseGame.instance.font.drawString(g, TowerDef.datas[id].buildMoney + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0]) + "/" + (TowerDef.datas[id].buildMoney + TowerDef.datas[id].money[0] + TowerDef.datas[id].money[1]), area[2].x + 90, area[2].y + 140 + offsetY, 20, 0xE5E5E5);

			}

			g.setColor(0x03E9FC);
			LSDefenseGame.instance.font.setSize(20);
			// Seven leading spaces indent the first line; the text wraps within the width of
			// area[3].
			LSDefenseGame.instance.font.drawStringMultiWithColor(g, "       " + Lan.towerDesc2[id], area[3].centerX(), 7 + (area[3].y + offsetY), 17, area[3].width, 30);

			// Resets the color to opaque white so later drawing does not inherit the description
			// color.
			g.setColor(1, 1, 1, 1);
		}

	}

	@Override
	public void logic() {
		// Nothing changes per frame; all state changes come from pointer events.
		if (finished) return;

	}

	@Override
	public void clear() {
		// The null check lets clear run more than once without failing.
		if (anim != null) {
			anim.clear();
			anim = null;
		}

		// If another type-37 notification is still registered, the map stays paused.
		if (NotifyManager.getInstance().getNotifycation(37) == null) {
			LSDefenseMapManager.instance.isPaused = false;
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		if (area[4].contains(x, y)) {
			closePressed = true;
		}
		// Returning true on every touch keeps input from reaching anything under the card.
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Reset before the hit test, so sliding off the button and releasing still restores its
		// normal scale without closing.
		closePressed = false;
		if (area[4].contains(x, y)) {
			closeNotify();
			// Adds one back to report the one-based tower number.
			LC2Client.towerSeen(id + 1);
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		// Drags are consumed as well, so the card stays modal.
		return true;
	}

}
