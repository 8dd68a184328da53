/*
 * PoisonGasMine is a pooled, lobbed mine shell. set precomputes its whole flight into per-step
 * offset tables: an x line, an arcing height and a ground shadow line. logic advances one step per
 * tick for 16 steps. On the tick after the last step, execute marks the shell dead and spawns a
 * PoisonGasMineOnLand at the target. The spawned mine is handed to BulletRender and to the
 * launching turret's mines list, so from must be a T10_LandmineTurret. clear frees the pool slot.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.tower.T10_LandmineTurret;

public class PoisonGasMine extends BaseBullet {
	public static int frames = 16;
	private int aniNo;
	private int step;
	/**
	 * The tables hold frames + 1 entries, for steps 0 through 16 inclusive.
	 */
	public float[] xLoc = new float[frames + 1];
	public float[] yLoc = new float[frames + 1];
	public float[] yShadowLoc = new float[frames + 1];
	public Playerr ani;
	public float r;
	public float r2;

	public PoisonGasMine(int actionNo, PMap map, float x, float y, float tox,
			float toy, int r, float power, int angle) {
		ani = new Playerr("" + Sys.spriteRoot + "Bullet00", true, true);
		this.map = map;
		set(actionNo, x, y, tox, toy, r, power, angle);
	}

	public PoisonGasMine set(int actionNo, float x, float y, float tox,
			float toy, int r, float power, int angle) {
		inUse = true;
		dead = false;
		step = 0;
		this.ani.setAction(actionNo, 1);
		this.aniNo = actionNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		this.r2 = r * r;
		this.power = power;
		this.angle = angle;
		// The x offset grows linearly and reaches tox - x at step 16.
		float Vo = (tox - x) / frames;
		float g = 8;
		float k = -8*g;
		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = i * Vo;
		}
		for (int i = 0; i < yLoc.length; i++) {
			// The shell starts with an upward speed of k = -64 and gains g = 8 per step. Without
			// the tilt term, step 8 is -512 + 256 = -256 (the apex) and step 16 is -1024 + 1024 =
			// 0, back at ground level. The angle in degrees is converted to radians and tilts the
			// arc by tan(angle) times the x offset.
			yLoc[i] = i * k + i * i * g / 2 - (float) Math.tan(angle*0.017453292f) * xLoc[i];
		}
		float Vo2 = (toy - y) / frames;
		// The shadow moves linearly from y to toy, tracing the ground path under the arc.
		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = i * Vo2;
		}
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {

		// The dark shadow is drawn first at the ground position, then the shell at full colour on
		// its arc.
		g.setColor(0, 0, 0, .8f);
		ani.paint(g, x + xLoc[step] + offx, y + yShadowLoc[step] + offy);
		g.setColor(1, 1, 1, 1f);
		ani.paint(g, x + xLoc[step] + offx, y + yLoc[step] + offy);
	}

	public void logic() {
		if (dead) {
			return;
		}
		// step stops at 16, so the table lookups in paint stay in range. The landing fires on the
		// following tick.
		if (step < frames) {
			step++;
		} else
			execute();
		ani.playAction();
	}

	public void execute() {
		dead = true;
		PoisonGasMineOnLand mol = PoisonGasMineOnLand.newObject(map, aniNo, tox, toy, r,
				power);
		mol.from = from;
		BulletRender.addMine(mol);
		((T10_LandmineTurret)from).mines.add(mol);
	}

	@Override
	public void clear() {
		inUse = false;
	}

	public static PoisonGasMine[] nodes = new PoisonGasMine[16];
	private static int currIndex = 0;

	/**
	 * A free or null slot is reused. When none is free, the array doubles from its starting 16 and
	 * the call retries.
	 */
	public static PoisonGasMine newObject(PMap map, int actionNo, float x,
			float y, float tox, float toy, int r, float power, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new PoisonGasMine(actionNo, map, x, y, tox, toy, r,
						power, angle);
				return nodes[i];
			} else if (!nodes[i].inUse)
			{
				return nodes[i].set(actionNo, x, y, tox, toy, r, power, angle);
			}
		}
		int newSize = nodes.length * 2;
		PoisonGasMine[] newNodes = new PoisonGasMine[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, actionNo, x, y, tox, toy, r, power, angle);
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
