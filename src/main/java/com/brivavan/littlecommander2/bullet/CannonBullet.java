/*
 * Pooled cannon shell that flies straight to (tox, toy) at lineSpeed per tick and explodes there.
 * logic steps it with calcSpeed until it is closer than one step, snaps it onto the target and
 * calls execute. execute hurts enemies and visible crackable blocks within radius r of the target,
 * then spawns an explosion and plays a sound. newObject hands out pooled instances, doubling the
 * array when none is free.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class CannonBullet extends BaseBullet {

	public static CannonBullet[]	nodes	= new CannonBullet[8];

	private static int				currIndex;

	/**
	 * Gap between the shell and its shadow: 30, 40 or 50 for aniNo 0, 1, 2; any other aniNo keeps
	 * the previous value.
	 */
	public int						cannonHeight;
	public Playerr					ani;
	public int						aniNo;

	/**
	 * Square of the blast radius, compared with squared distances in execute.
	 */
	public int						r2;

	public CannonBullet(PMap map, int aniNo, int r, float x, float y, float speed, float power, float tox, float toy, int angle) {
		super();
		this.map = map;
		cannonHeight = 30;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(aniNo, r, x, y, speed, power, tox, toy, angle);
	}

	public CannonBullet set(int aniNo, int r, float x, float y, float speed, float power, float tox, float toy, int angle) {
		setInUse(true);
		dead = false;
		this.aniNo = aniNo;
		r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		lineSpeed = speed;
		this.tox = tox;
		this.toy = toy;
		this.angle = angle;
		if (aniNo == 0) {
			// 高度
			cannonHeight = 30;
		} else if (aniNo == 1) {
			cannonHeight = 40;
		} else if (aniNo == 2) {
			cannonHeight = 50;
		}
		ani.setAction(aniNo, -1);
		// Turns the sprite by -angle to face along its flight.
		ani.setRotate(-angle);
		return this;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Shadow first, dark and cannonHeight below, so the shell reads as airborne above it.
		g.setColor(0, 0, 0, 0.8f);
		ani.paint(g, x + offx, y + cannonHeight + offy);
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x + offx, y + offy);
	}

	@Override
	public void logic() {
		if (!dead) {
			// Squared distance is truncated to int before Tool.sqrt; once less than one step away,
			// the shell snaps to the target so it never overshoots.
			if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
				x = tox;
				y = toy;
				execute();
			} else {
				// calcSpeed splits lineSpeed into x and y steps toward the target.
				float[] speeds = calcSpeed(x, y, tox, toy, lineSpeed);
				x += speeds[0];
				y += speeds[1];
				ani.playAction();
			}
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public void execute() {
		dead = true;
		int index = 0;
		for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
			// Blast centre is the target point; x, y equal it after the snap in logic.
			if (((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y) * (toy - enemy.y)) < r2) {
				// An enemy must pass both the walk type and the ground check to be hit.
				if (enemy.fit(walkType)) {
					if (enemy.fitGround(from)) {
						// index counts the enemies hit so far and is passed to doActEffect for
						// each one.
						from.towerMode.doActEffect(enemy, index);
						index++;
						float modeHurt = from.getModeHurt(power, enemy);
						enemy.hurt(modeHurt, false, from);
					}
				}
			}
		}
		for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
			// Visible blocks are tested from their centre against the same radius.
			if (block.isVisible() && ((tox - block.getCenterX()) * (tox - block.getCenterX()) + (toy - block.getCenterY()) * (toy - block.getCenterY()) < r2)) {
				float modeHurt = from.getModeHurt(power, block);
				block.hurt(modeHurt, false, from);
			}
		}
		BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y));

		SoundPlayer.play(Sys.soundRoot + "explo_cannon0");
	}

	/**
	 * Same pool scheme as the other bullets, starting at 8 slots.
	 */
	public static CannonBullet newObject(PMap map, int aniNo, int r, float x, float y, float speed, float power, float tox, float toy, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new CannonBullet(map, aniNo, r, x, y, speed, power, tox, toy, angle);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(aniNo, r, x, y, speed, power, tox, toy, angle);
			}
		}
		CannonBullet[] newNodes = new CannonBullet[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, aniNo, r, x, y, speed, power, tox, toy, angle);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every pooled shell and its player; the array keeps its grown length.
	 */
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
