package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;

/**
 * A picked-up coin flying over the HUD from where it was picked to its counter, speeding up on
 * the way; on arrival, or at once on execute(), its goldSum is added to the money.
 */
public class PickableHUD extends BaseBullet {
	private Playerr ani;
	private int goldSum;
	private boolean credited;

	public PickableHUD(String aniPath, int aniNo, float x, float y, float tox, float toy, int goldSum) {
		ani = new Playerr(aniPath);
		ani.setAction(aniNo, -1);
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.goldSum = goldSum;
		lineSpeed = 4;
	}

	@Override
	public void logic() {
		ani.playAction();
		lineSpeed = Math.min(lineSpeed * 1.15f, 40);
		if (Tool.getDistanceF(x, y, tox, toy) <= lineSpeed) {
			x = tox;
			y = toy;
			execute();
		} else {
			float[] s = calcSpeed(x, y, tox, toy, lineSpeed);
			x += s[0];
			y += s[1];
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void execute() {
		if (!credited) {
			credited = true;
			LSDefenseMapManager.instance.addMoney(goldSum);
		}
		dead = true;
	}

	@Override
	public void clear() {
		ani.clear();
	}
}
