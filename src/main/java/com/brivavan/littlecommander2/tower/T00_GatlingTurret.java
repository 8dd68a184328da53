/*
 * Runs a hit-scan machine-gun tower: when move finds the target in sight and rotate() returns
 * true, damage is applied at once, and the BulletLine tracer and blood or spark effects are only
 * visuals. att() starts a muzzle-flash counter that drawBody counts down. setLevel sets whether
 * there are one or two muzzles, and both move and drawBody read that count to pick collision areas
 * on the current animation frame.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.bullet.BulletLine;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class T00_GatlingTurret extends BaseTurret {

	/**
	 * Set to 8 by att() and decremented once per drawBody call, so the flash lasts a number of
	 * draws, not move ticks.
	 */
	private int flashLeft;
	private int machinegunId;// 当前枪口编号
	private int machinegunPositionSum = 1;// 枪口数目

	public T00_GatlingTurret(int id, LSDefenseMap map, byte fitGround,
			byte modeColor) {
		super(id, map, true, fitGround, modeColor);
		initAttr();

		setLevel(0);
	}

	@Override
	public void setLevel(int l) {
		super.setLevel(l);

		if (l == 0) {
			machinegunPositionSum = 1;
		} else if (l == 1) {
			machinegunPositionSum = 1;
		} else if (l == 2) {
			machinegunPositionSum = 2;
		}

		reCaleDealy();
	}

	public void att() {
		super.att();
		flashLeft = 8;
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		super.drawBody(g, offx, offy);
		// 枪口火焰
		if (flashLeft > 0) {
			// Drawing only on even counts makes the flash flicker: from 8 it shows at 8, 6, 4 and
			// 2. The sprite is frame 0 of action level+4, placed at each muzzle's collision area
			// and turned with the frame angle.
			if (flashLeft % 2 == 0) {
				g.setFilter(true);
				CollisionArea c = anim.getAction(level).getFrame(playFrameID).collides[0];
				anim.getAction(level + 4).getFrame(0).paintFrame(g, x + offx + c.centerX(), y + offy + c.centerY(), -playFrameID * angleStep, true, 1, 1);
				if (machinegunPositionSum == 2) {
					c = anim.getAction(level).getFrame(playFrameID).collides[1];
					anim.getAction(level + 4).getFrame(0).paintFrame(g, x + offx + c.centerX(), y + offy + c.centerY(), -playFrameID * angleStep, true, 1, 1);
				}
				g.setFilter(false);
			}
			flashLeft--;
		}
	}

	public void move(PMap map) {
		super.move(map);// 必须要！
		if (cleared || !canAtt())
			return;
		if (inSight()) {
			if (rotate()) {
				// With two muzzles this goes 1, 0, 1, ...; with one it stays 0, and it indexes the
				// collision area read below.
				machinegunId = (machinegunId + 1) % machinegunPositionSum;
				att();
				BaseEnemy e = (BaseEnemy) target;
				towerMode.doActEffect(e, 0);
				float hurt = getModeHurt(getMaxAtt(level), e);
				e.hurt(hurt, false, this);
				float fx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(machinegunId).centerX();
				float fy = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(machinegunId).centerY();
				
				
				BulletLine b = BulletLine.newObject(map, fx, fy, target.getCenterX(), target.getCenterY(), level, 0, (BaseEnemy) target);
				BulletRender.addExplo(b);
				
				if (e.isPeople()) {
					float hurtTwice = hurt * 2;
					// The blood spot is random: a value from Tool.getRandom is added to rect.x and
					// the sum is halved by the shift.
					int randXDiff = (Tool.getRandom(e.width) + (int) (e.rect.x)) >> 1;
					int randYDiff = (Tool.getRandom(e.height) + (int) (e.rect.y)) >> 1;

					Explo bE = Explo.newObject(Sys.spriteRoot + "Explo_blood", 0, e.x + randXDiff, e.y + randYDiff);
					BulletRender.addExplo(bE);
				} else if (!e.isBuilding()) {
					// 金属
				   float dx = Math.abs(e.x - x);
				   float dy = Math.abs(e.y - y);
					// faceX picks the spark direction from the dominant axis: 0 below with dy over
					// dx, 1 above with dy over dx, 2 left with dx at least dy, 3 right with dx at
					// least dy. For example, an enemy 30 left and 10 above gives 2. Buildings get
					// no impact effect.
					int faceX = 0;
					if (e.x < x) {// 向左
						if (e.y < y) {
							if (dx < dy) {
								faceX = 1;
							} else {
								faceX = 2;
							}
						} else {
							if (dx < dy) {
								faceX = 0;
							} else {
								faceX = 2;
							}
						}
					} else {
						if (e.y < y) {
							if (dx < dy) {
								faceX = 1;
							} else {
								faceX = 3;
							}
						} else {
							if (dx < dy) {
								faceX = 0;
							} else {
								faceX = 3;
							}
						}
					}
					Explo bE = Explo.newObject(Sys.spriteRoot + "Explo_bullet", faceX, e.x, e.y);
					BulletRender.addExplo(bE);
				}

				SoundPlayer.play(Sys.soundRoot + "t00_gatling0");
				towerMode.doShootBullet();
			}
		}
	}
	
}
