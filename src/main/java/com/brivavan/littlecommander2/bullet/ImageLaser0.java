/*
 * One-shot laser beam drawn from a source to a target point as a stretched texture with a ball at
 * the far end. After delayDisplay frames, logic calls execute once to damage the target enemy if
 * there is one. The beam then thins and the ball shrinks over stepLimit frames until dead is set.
 * Length and angle are fixed at construction, so the beam does not follow a moving target.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class ImageLaser0 extends BaseBullet {
	public int step = 0, stepLimit = 20;
	public float tox, toy;

	private float laserPower, originalLaserPower;
	private TextureRegion laser;
	private TextureRegion laserBall;
	private int delayDisplay;
	private BaseEnemy target;
	private float hurt;
	private float distance;
	private float angle;

	public ImageLaser0(float x, float y, int laserPower, TextureRegion img, TextureRegion laserBall, int delayDisplay,
			BaseEnemy target, float hurt) {
		this.x = x;
		this.y = y;
		this.tox = target.getCenterX();
		this.toy = target.getCenterY();
		this.laserPower = laserPower;
		this.originalLaserPower = laserPower;
		this.laser = img;
		this.laserBall = laserBall;
		this.delayDisplay = delayDisplay;
		this.target = target;
		this.hurt = hurt;
		distance = (float) Math.sqrt((tox - x) * (tox - x) + (y - toy) * (y - toy));
		angle = MathUtils.atan2(y - toy, x - tox) * MathUtils.radiansToDegrees;
	}

	public ImageLaser0(float x, float y, float tx, float ty, int laserPower, TextureRegion img, TextureRegion laserBall,
			int delayDisplay, float hurt) {
		this.x = x;
		this.y = y;
		this.tox = tx;
		this.toy = ty;
		this.laserPower = laserPower;
		this.originalLaserPower = laserPower;
		this.laser = img;
		this.laserBall = laserBall;
		this.delayDisplay = delayDisplay;
		// Aimed at a fixed point with no target, so execute deals no damage.
		this.target = null;
		this.hurt = hurt;
		distance = (float) Math.sqrt((tox - x) * (tox - x) + (y - toy) * (y - toy));
		angle = MathUtils.atan2(y - toy, x - tox) * MathUtils.radiansToDegrees;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (delayDisplay <= 0) {
			// 770 with 1 is source-alpha additive blending; 770 with 771 at the end restores
			// normal alpha blending.
			g.setBlendFunction(770, 1);
			// Ball scale falls from 0.5 at step 0 to 0.25 at step 10 and 0 at step 20.
			float scale = 0.5f * (stepLimit - step) / stepLimit;
			float bw = laserBall.getRegionWidth();
			float bh = laserBall.getRegionHeight();
			// The beam is distance long and twice laserPower thick. It is raised by laserPower and
			// rotated about its left middle, so it stays centered on the source.
			g.draw(laser, x + offx, y - laserPower + offy, 0, laserPower, distance, laserPower * 2, 1, 1,
					180 - angle);
			g.draw(laserBall, tox + offx - bw * 0.5f, toy + offy - bh * 0.5f, bw * 0.5f, bh * 0.5f, bw, bh, scale, scale,
					0);
			g.setBlendFunction(770, 771);
		}
	}

	public void logic() {
		if (delayDisplay > 0) {
			delayDisplay--;
			return;
		} else if (delayDisplay == 0) {
			delayDisplay--;
			execute();
		}
		if (dead)
			return;

		// Thickness shrinks linearly: starting from 10 it is 7.5 at step 5 and reaches 0 in the
		// frame that sets dead.
		laserPower = originalLaserPower * (stepLimit - step) / stepLimit;
		if (step < stepLimit) {
			step++;
		} else {
			dead = true;
		}

	}

	@Override
	public void execute() {
		if (target != null) {
			// Difficulties 1, 2 and 3 double damage to people and cut vehicle damage to 80%, 60%
			// and 40%; any other level leaves it unchanged.
			if (LSDefenseMapManager.instance.diff == 1) {
				if (target.isPeople())
					hurt *= 2;
				else if (target.isVehicle())
					hurt *= 0.8f;
			} else if (LSDefenseMapManager.instance.diff == 2) {
				if (target.isPeople())
					hurt *= 2;
				else if (target.isVehicle())
					hurt *= 0.6f;
			} else if (LSDefenseMapManager.instance.diff == 3) {
				if (target.isPeople())
					hurt *= 2;
				else if (target.isVehicle())
					hurt *= 0.4f;
			}
			from.towerMode.doActEffect(target, 0);
			float hp = from.getModeHurt(hurt, target);
			target.hurt(hp, false, from);
			target.setHurtColor(0xff0088ff, 30, true);
		}
	}

	@Override
	public void clear() {
		inUse = false;
	}

}
