/*
 * Pooled laser beam stretched from a start point toward a target point for as long as one play of
 * its sprite action lasts. newObject reuses an idle slot or grows the pool, and set works out the
 * beam's length and angle. Each tick, logic shifts the beam by a random step and retires it when
 * the action ends, and paint draws the stretched texture with additive blending. The beam deals no
 * damage itself, as execute is empty.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

import java.util.Vector;

/**
 * 激光
 */
public class BulletLine extends BaseBullet {

	private BaseEnemy			target;
	public static BulletLine[]	nodes	= new BulletLine[32];
	private static int			currIndex;

	public float				tox, toy;
	private float				distance;
	private float				angle;
	private float				dx, dy;
	/**
	 * Half the frame texture's height, used as the beam's drawn thickness.
	 */
	private float				laserSize;
	private float				laserHeight;
	private Playerr				ani;
	private int					reflectTime;

	private int					reflectRange;
	/**
	 * Random multiple of dx, dy, redrawn each tick so the beam flickers along its line.
	 */
	private int					ran;
	private Vector<BaseEnemy>	targeted;

	public BulletLine(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer, BaseEnemy target) {
		reflectRange = 120;
		targeted = new Vector<BaseEnemy>();
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(map, x, y, tox, toy, reflectTime, pwoer, target);
	}

	private BulletLine set(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer, BaseEnemy target) {
		this.dead = false;
		setInUse(true);
		// Count 1 here, unlike the -1 the cannons use, so ani.isEnd marks the end of the beam.
		ani.setAction(6, 1);
		laserSize = ani.getCurrFrame().modules[0].textureRegion.getRegionHeight() / 2;
		laserHeight = ani.getCurrFrame().modules[0].textureRegion.getRegionWidth() / 2;
		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.reflectTime = reflectTime;
		this.power = pwoer;
		this.target = target;
		targeted.clear();
		targeted.add(target);
		// A tenth of the start-to-target vector, e.g. (0,0) to (100,50) gives 10 and 5.
		dx = (tox - x) / 10;
		dy = (toy - y) / 10;
		// 勾股定理算出距离
		distance = (float) Math.sqrt((tox - x) * (tox - x) + (y - toy) * (y - toy));
		// 返回反正切值
		angle = (float) MathUtils.atan2(y - toy, x - tox) * 57.295776f;
		return this;
	}

	@Override
	public void execute() {
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// 770,1 is GL_SRC_ALPHA with GL_ONE, additive glow; 770,771 restores normal alpha
		// blending.
		g.setBlendFunction(770, 1);
		TextureRegion textureRegion = ani.getCurrFrame().modules[0].textureRegion;

		// Rotated by 180 - angle, since angle was taken from the target back to the start.
		g.draw(textureRegion, x + offx + dx * ran, y + offy - laserSize + dy * ran, 0, laserSize / 2, distance / 2, laserSize, 0.5f, 0.5f, 180 - angle);
		g.setBlendFunction(770, 771);
	}

	@Override
	public void logic() {
		if (!dead) {
			ran = 0 + Tool.getRandom(10);
			ani.playAction();
			if (ani.isEnd()) {
				dead = true;
				setInUse(false);
			}
		}
	}

	/**
	 * Same pool scheme as the cannons, starting at 32 slots and doubling when all are busy.
	 */
	public static BulletLine newObject(PMap map, float x, float y, float tox, float toy, int reflectTime, int pwoer, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new BulletLine(map, x, y, tox, toy, reflectTime, pwoer, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(map, x, y, tox, toy, reflectTime, pwoer, target);
			}
		}
		BulletLine[] newNodes = new BulletLine[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, tox, toy, reflectTime, pwoer, target);
	}

	@Override
	public void clear() {
		inUse = false;
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Drops every pooled beam and its player; the array keeps its grown length.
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
