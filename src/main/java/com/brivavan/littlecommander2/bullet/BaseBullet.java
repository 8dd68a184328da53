package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.tower.BaseTurret;

/**
 * Whatever flies, bursts or shows over the battle without being a role: bullets, explosions and
 * HUD effects. BulletRender runs logic() and paint() each frame until dead, then clear().
 */
public class BaseBullet {
	public float x, y;
	public float tox, toy;
	public boolean dead;
	public boolean inUse;
	public BaseTurret from;
	public PMap map;
	public float power;
	/** pixels a logic frame */
	public float lineSpeed;
	/** heading in degrees */
	public float angle;
	public int walkType;
	public boolean filterDraw;
	private float speedX, speedY;

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setFrom(BaseTurret from) {
		this.from = from;
	}

	/**
	 * The step of length speed towards (tx, ty); getAngle() then gives its heading.
	 */
	public float[] calcSpeed(float x, float y, float tx, float ty, float speed) {
		float[] s = Tool.calcSpeed(x, y, tx, ty, speed);
		speedX = s[0];
		speedY = s[1];
		return s;
	}

	public void getAngle() {
		angle = (float) Math.toDegrees(Math.atan2(speedY, speedX));
	}

	public void logic() {
	}

	public void paint(Graphics g, float offx, float offy) {
	}

	public void execute() {
	}

	public void clear() {
	}
}
