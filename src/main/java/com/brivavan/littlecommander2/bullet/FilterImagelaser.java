package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

/**
 * A glowing beam from (x, y) to its end, drawn among the filtered explosions: it thins from power
 * to nothing over stepLimit frames. With a target the end stays on the target's centre. It
 * deals no damage; the turret that fires it does.
 */
public class FilterImagelaser extends BaseBullet {
	private int step, stepLimit = 20;
	private float originalPower;
	private TextureRegion img;
	private BaseEnemy target;

	public FilterImagelaser(float x, float y, float tox, float toy, int power, TextureRegion img, BaseEnemy target) {
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.power = power;
		this.originalPower = power;
		this.img = img;
		this.target = target;
	}

	@Override
	public void logic() {
		if (target != null) {
			tox = target.getCenterX();
			toy = target.getCenterY();
		}
		power = originalPower * (stepLimit - step) / stepLimit;
		if (step < stepLimit) {
			step++;
		} else {
			dead = true;
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		float distance = (float) Math.hypot(tox - x, toy - y);
		float angle = (float) Math.toDegrees(Math.atan2(toy - y, tox - x));
		g.draw(img, x + offx, y - power + offy, 0, power, distance, power * 2, 1, 1, angle);
	}

	@Override
	public void clear() {
		inUse = false;
	}
}
