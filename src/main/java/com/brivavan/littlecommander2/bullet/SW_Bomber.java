/*
 * A bomber that flies right across the map at a fixed speed with a shadow painted 150 units below
 * it, dropping `SW_Bomb` instances that fall those same 150 units. `logic` moves it, calls
 * `execute` on some ticks and marks it dead once it is 200 units past the map's right edge.
 * `execute` takes the drop point from the current frame's collision area and the number of bombs
 * from the weapon level.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.bean.SpecialWeapon;

public class SW_Bomber extends BaseBullet {
	public Playerr ani;
	public SpecialWeapon sw;
	/**
	 * Used both as the shadow offset in `paint` and as each bomb's fall distance, so bombs land on
	 * the line of the plane's shadow.
	 */
	public static final int bomberHeight = 150;
	private int index = 0;
	public CollisionArea dropArea;
	public int aniNo;
	public int exploRadius;
	public SW_Bomber(PMap map, float x, float y, float tox, float toy, int speed, SpecialWeapon sw) {
		ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
		ani.setAction(10, -1);
		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		lineSpeed = speed;
		this.sw = sw;
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		g.setColor(0f, 0f, 0f, 0.5f);
		ani.paint(g, x + offX, y + bomberHeight + offY);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, x + offX, y + offY);
	}

	@Override
	public void logic() {
		if (dead) {
			return;
		}
		x += lineSpeed;

		ani.playAction();
		// Drops happen only when x lands exactly on a multiple of 20: starting at 0 with speed 10,
		// bombs fall at 20, 40, 60, so every second tick.
		if (x % 20 == 0) {
			execute(0);
		}

		if (x > map.mapRealWidth + 200) {
			dead = true;
		}

	}

	public void execute(int index) {
		// The drop point is the centre of this collision area in frame 0 of the current action,
		// offset from the bomber's position.
		dropArea = ani.getCurrAction().getFrame(0).getCollisionArea(index);
		// higher levels drop more bombs in a vertical line
		if (sw.level < 3) {
			int radius = 240;
			// Each bomb drifts right at 10 per tick while falling and is added through
			// `BulletRender.addExplo`, like the blast effects.
			SW_Bomb bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY(), bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
		} else if (sw.level < 7) {
			int radius = 120;
			SW_Bomb bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY(), bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() - 80, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() + 80, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
		} else {
			int radius = 120;
			SW_Bomb bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY(), bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() - 80, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() - 160, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() + 80, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
			bomb = SW_Bomb.newObject(map, x + dropArea.centerX(), y + dropArea.centerY() + 160, bomberHeight, 10, radius, sw);
			bomb.setFrom(from);
			BulletRender.addExplo(bomb);
		}

	}

	@Override
	public void clear() {
		// Frees and nulls the animation, so `paint` and `logic` must not run on this bomber
		// afterwards.
		ani.clear();
		ani = null;
	}

}
