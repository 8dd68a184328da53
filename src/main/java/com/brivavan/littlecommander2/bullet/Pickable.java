/*
 * Pickable is a collectible drop that plays its animation at a map point. Once collected, either
 * by distance in pick or directly by autoPick, it sets picked and hands the HUD a PickableHUD.
 * That HUD item flies from the given HUD point to a fixed screen target and carries goldSum. logic
 * also sets picked when the 3000-tick pickRemain countdown runs out.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;

public class Pickable extends BaseBullet {
	public Playerr ani;
	public int aniNo;
	public int pickRemain = 3000;
	public boolean picked;
	public float x, y;
	public int goldSum;
	public Pickable(String path, int aniNo, float x, float y, int goldSum) {
		this.ani = new Playerr(path);
		// Any aniNo other than 1 is played as action 0.
		int ani = 0;
		if (aniNo == 1) {
			ani = 1;
		}
		set(ani, x, y, goldSum);
	}
	public Pickable set(int aniNo, float x, float y, int goldSum) {
		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.goldSum = goldSum;
		ani.setAction(aniNo, -1);
		return this;
	}
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}
	
	public void pick(float pickerX, float pickerY, float hudx, float hudy) {
		if (picked) {
			return;
		}
		// A pickup needs the picker closer than 90 units. Action 0 flies to (24, 12) and action 1
		// to (740, 215).
		if (Tool.getDistance(pickerX, pickerY, this.x, this.y) < 90) {
			float tox = 0;
			float toy = 0;
			if (aniNo == 0) {
				tox = 24;
				toy = 12;
			} else if (aniNo == 1) {
				tox = 740;
				toy = 215;
			}
			picked = true;
			BulletRender.addAnimHud(new PickableHUD(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
		}
	}
	
	/**
	 * Skips the distance test and always targets (24, 12), whatever the action.
	 */
	public void autoPick(float hudx, float hudy) {
		float tox = 0;
		float toy = 0;
		tox = 24;
		toy = 12;
		picked = true;
		BulletRender.addAnimHud(new PickableHUD(ani.ag.path, aniNo, hudx, hudy, tox, toy, goldSum));
	}

	public void logic() {
		ani.playAction();
		if (pickRemain > 0)pickRemain--;
		else {
			picked = true;
		}
	}

	@Override
	public void clear() {
	}
}
