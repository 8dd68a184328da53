/*
 * Homing projectile that speeds up toward an enemy and splashes damage over a radius when it
 * arrives. set aims at the target's center, 80 higher for planes. logic steers toward the target's
 * current position each frame until the remaining gap is shorter than one step. execute then hurts
 * each fitting enemy and visible crackable block within the radius, puts enemies on oil and spawns
 * an effect animation. Instances come from a static pool that reuses any slot not in use.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class HotOilBullet extends BaseBullet {
	private static int currIndex = 0;
	public static HotOilBullet[] nodes = new HotOilBullet[16];

	public BaseEnemy target;
	public Playerr ani;
	public int missileHeight = 20;
	public int r2;
	public float targetOffx, targetOffy;
	private float speedBuff;

	public HotOilBullet(PMap map, int action, int r, float x, float y, float speed, float power, float speedBuff,
			BaseEnemy target) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(action, r, x, y, speed, power, speedBuff, target);
	}

	public HotOilBullet set(int action, int r, float x, float y, float speed, float power, float speedBuff,
			BaseEnemy target) {
		setInUse(true);
		dead = false;
		// Squared radius, so hit tests compare squared distances without a square root.
		r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		this.speedBuff = speedBuff;
		// If the target or its current frame cannot be read, the exception leaves the bullet not
		// in use.
		try {
			target.anim.getCurrFrame().getRectangle();
			targetOffy = 0;
			if (target.isPlane()) {
				// aim above the center for planes
				targetOffy -= 80;
			}
			tox = target.getCenterX() + targetOffx;
			toy = target.getCenterY() + targetOffy;
			ani.setAction(action, -1);
		} catch (Exception e) {
			setInUse(false);

		}
		return this;
	}

	public void paint(Graphics g,float offx,float offy) {
		ani.paint(g, x+ offx, y+offy);

	}

	public void logic() {
		if (dead)
			return;
		// Speed grows 10% per frame up to 16; starting from 5 it reaches 15.7 after 12 frames and
		// is capped on the 13th.
		lineSpeed *= 1.1f;
		if (lineSpeed > 16)
			lineSpeed = 16;
		double disNow = Tool.sqrt((int) ((x - (target.getCenterX() - targetOffx))
				* (x - (target.getCenterX() + targetOffx))
				+ (y - (target.getCenterY() + targetOffy))
						* (y - (target.getCenterY() + targetOffy))));

		// A step longer than the gap would overshoot, so the impact point snaps to the target and
		// the bullet explodes.
		if (disNow < lineSpeed) {
			tox = target.getCenterX() + targetOffx;
			toy = target.getCenterY() + targetOffy;
			execute();
		} else {
			float[] speed = calcSpeed(x, y, target.getCenterX() + targetOffx, target.getCenterY() + targetOffy,
					lineSpeed);
			x += speed[0];
			y += speed[1];

			// Turns the sprite by the angle that getAngle sets.
			getAngle();
			ani.setRotate(-angle);
			ani.playAction();

		}

	}

	@Override
	public void clear() {

	}

	@Override
	public void execute() {
		// Frees the slot before any damage is applied, so the pool may hand this instance out
		// again.
		dead = true;
		setInUse(false);
		int enemyCount = 0;
		boolean haveStoneOne = false;
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			// Enemies are tested by their x and y against the impact point, within radius r.
			if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r2) {
				if (e.fit(walkType)) {
					if (e.fitGround(from)) {
						// enemyCount numbers the enemies hit so far and is passed to the tower
						// mode effect.
						from.towerMode.doActEffect(e, enemyCount);
						enemyCount++;
						float hurt = from.getModeHurt(power, e);
						e.hurt(hurt, false, from);
						e.setOnOil(150);
						// Each hit enemy gets a 10% roll until one succeeds, so at most one enemy
						// per splash gets the 0.00001 speed buff for 30.
						if (!haveStoneOne) {
							if(Tool.getRandom(100) < 10){
								haveStoneOne = true;
								e.addBuffSpeed(0.00001f, 30);
							}
						}
					}
				}
			}
		}
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock cb = LSDefenseMapManager.instance.map.crackSprList.get(i);
			if(cb.isVisible()){
				if ((tox - cb.getCenterX()) * (tox - cb.getCenterX())
						+ (toy - cb.getCenterY()) * (toy - cb.getCenterY()) < r2) {
					cb.hurt(power, false, from);
				}
			}
		}
		// The effect plays at the bullet's last position, not at the snapped impact point.
		BulletRender.addExplo(
				Animation.newObject(Sys.spriteRoot + "Effects", 10, true, x, y));
	}

	public static HotOilBullet newObject(PMap map, int action, int r, float x, float y, float speed, float power,
			float speedBuff, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new HotOilBullet(map, action, r, x, y, speed, power, speedBuff, target);
				return nodes[i];
			} else {
				// Any free slot is reused, since every instance loads the same sprite file.
				if (!nodes[i].isInUse()) {
					return nodes[i].set(action, r, x, y, speed, power, speedBuff, target);
				}
			}
		}
		int newSize = nodes.length * 2;
		HotOilBullet nn[] = new HotOilBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nn[i] = nodes[i];

		}
		nodes = nn;
		return newObject(map, action, r, x, y, speed, power, speedBuff, target);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
