/*
 * A pooled friendly unit that walks an enemy path from its end back to its start and blows up on
 * the first tick an enemy is within its radius. `setPath` reverses the path for the inherited
 * movement. `move` advances along it each tick, picks one of four facing actions and runs
 * `execute`. `toDead` takes the dog off the map's role list when it explodes or leaves the path.
 * Damage and effects come from the `SpecialWeapon`, with the turret passed to `setForm` as the
 * source.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.TDRole;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class SW_Dog extends TDRole {

	public static SW_Dog[] nodes = new SW_Dog[32];
	private static int currIndex = 0;

	private float radius;

	/**
	 * Holds the input path's point arrays in reverse order; the points themselves are shared, not
	 * copied.
	 */
	private float[][] endPath;

	/**
	 * Cleared by `toDead` and `clear`; while false, `drawBody` and `move` do nothing and the pool
	 * may reuse the dog.
	 */
	private boolean inUsing;

	private SpecialWeapon sw;

	private BaseTurret from;

	public SW_Dog(LSDefenseMap map, float radius, float speed, SpecialWeapon sw) {
		String pre = Statics.getFactionEnemy(LC2Client.gameData.getFaction());
		anim = new Playerr(Sys.spriteRoot + pre + "06", false, false, false, Pixmap.Format.RGBA4444);
		set(map, radius, speed, sw);
		setFitGround((byte) 16);
	}

	public SW_Dog set(LSDefenseMap map, float radius, float speed, SpecialWeapon sw) {
		this.map = map;
		this.radius = radius;
		setSpeed(speed);
		this.sw = sw;
		inUsing = true;
		anim.setAction(0, -1);
		return this;
	}

	@Override
	public void setPath(float[][] usePath) {
		// walk the path in reverse, from the end towards the start
		endPath = new float[usePath.length][];
		for (int i = 0; i < usePath.length; i++) {
			endPath[i] = new float[usePath[i].length];
			// Point i of the new path is point length-1-i of the old one, so A, B, C becomes C, B,
			// A and the dog starts at C.
			float[] pointB = usePath[usePath.length - 1 - i];
			endPath[i] = pointB;
		}
		this.path = endPath;
		this.pIndex = 0;
		this.onTheMove = true;
		setLocation(path[0][0], path[0][1]);
	}

	@Override
	public void drawBody(Graphics g, float offX, float offY) {
		if (inUsing) {
			anim.paint(g, x + offX, y + offY);
		}
	}

	@Override
	public void move(PMap map) {
		if (inUsing) {
			super.move(map);
			anim.playAction();

			final int dirSum = 4;
			final int dir = 90;

			// Rounds the angle to the nearest quarter turn and uses that as the action id: angle
			// 100 gives 145/90 = 1, and angle 350 gives 4, which wraps to 0.
			int facing = (int) ((angle + (dir >> 1)) / dir) % dirSum;
			anim.currActionId = facing;

			// Leaving the path removes the dog even if it never met an enemy.
			if (!super.inPath()) {
				toDead();
			}

			execute();
		}

	}

	private void execute() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;

		for (BaseEnemy e : mm.enemies) {

			// The loop does not stop after a hit, so every qualifying enemy in range on the same
			// tick is damaged before the dog is gone.
			if (e.fit(0) && e.fitGround(from) && getDistance(e) < radius && !e.die) {
				sw.hurtEnemy(e, from);
				sw.doEnemyFire(e, from);
				sw.doEnemyBiochValue(e, from);
				sw.doEnemySlow(e, from);

				e.anim.getCurrFrame().getRectangle();
				float ranX = 0;
				float ranY = 0;
				// A random value plus the rectangle's x edge, halved by an arithmetic shift that
				// rounds down: 30 gives 15 and -21 gives -11.
				ranX = (Tool.getRandom((int) e.rect.width) + (int) e.rect.x) >> 1;
				ranY = (Tool.getRandom((int) e.rect.height) + (int) e.rect.y) >> 1;
				BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true));

				ranX = (Tool.getRandom((int) e.rect.width) + (int) e.rect.x) >> 1;
				ranY = (Tool.getRandom((int) e.rect.height) + (int) e.rect.y) >> 1;
				BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true));

				toDead();
			}
		}
	}

	private void toDead() {
		inUsing = false;
		map.roleList.remove(this);
	}

	@Override
	public void clear() {
		inUsing = false;
	}

	public static SW_Dog newObject(LSDefenseMap map, float speed, float radius, SpecialWeapon sw) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new SW_Dog(map, speed, radius, sw);
				return nodes[i];
			} else {
				if (!nodes[i].inUsing) {
					nodes[i] = nodes[i].set(map, speed, radius, sw);
					return nodes[i];
				}
			}
		}

		int j = nodes.length * 2;
		SW_Dog[] newNodes = new SW_Dog[j];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, speed, radius, sw);
	}

	private void release() {
		anim.clear();
		anim = null;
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

	public void setForm(BaseTurret from) {
		this.from = from;
	}

}
