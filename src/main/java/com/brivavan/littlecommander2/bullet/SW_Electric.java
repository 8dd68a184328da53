/*
 * Animates an electric strike that flies from (x, y) to (tox, toy) above a shadow marker. It then
 * grows an EMP blast at the target that hurts each eligible enemy once as the blast radius passes
 * them, fades the blast out and marks itself dead. logic advances the phase each tick, and paint
 * draws whichever phase ani.isEnd() selects.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

import java.util.ArrayList;

public class SW_Electric extends BaseBullet {

	private float scale;
	/**
	 * Enemies this blast has already struck; it is checked before each hit and only ever grows, so
	 * one blast hurts an enemy at most once.
	 */
	private ArrayList<BaseEnemy> enemyList = new ArrayList<BaseEnemy>();

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);

	public Playerr bomb = new Playerr(Sys.spriteRoot + "Explo_emp", true, true);
	public Playerr shadow = new Playerr(Sys.spriteRoot + "E_Shadow", true, true, false, Pixmap.Format.RGBA4444);

	/**
	 * Fade-out ticks after the blast is fully grown; paint draws the blast at alpha remain / 30.
	 */
	private int remain;
	public float speedX;
	public float speedY;
	public SpecialWeapon sw;

	public SW_Electric(PMap map, float x, float y, float tox, float toy, float speedX, float speedY, SpecialWeapon sw) {
		ani.setAction(0, 1);
		bomb.setLinear();
		bomb.setAction(0, -1);
		bomb.setScale(0.1f);
		shadow.setAction(0, -1);
		remain = 30;
		this.map = map;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.speedX = speedX;
		this.speedY = speedY;
		this.sw = sw;
		enemyList.clear();
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (ani.isEnd()) {
			g.setAlpha(remain / 30f);
			bomb.paint(g, tox + offx, toy + offy);
			g.setAlpha(1);
		} else {
			shadow.paint(g, tox + offx, toy + offy);
			ani.paint(g, x + offx, y + offy);
		}
	}

	@Override
	public void logic() {
		if (!dead) {
			if (ani.isEnd()) {
				bomb.playAction();
				// Scale grows 0.1 per tick up to about 3, so the growth takes roughly 30 ticks;
				// the radius is 310 * scale / 2, for example 155 at scale 1 and 465 at scale 3.
				if (scale < 3) {
					scale += .1f;
					float range = 310 * scale / 2.0f;
					LSDefenseMapManager mm = LSDefenseMapManager.instance;
					for (BaseEnemy enemy : mm.enemies) {
						if (!enemy.fitGround(from))
							continue;
						float dis = (float) Tool.getDistance(enemy.x, enemy.y, tox, toy);
						// each enemy is hit only once by the expanding wave
						if (dis < range) {
							if (!enemyList.contains(enemy)) {
								hurtEnemy(mm, enemy);
								enemyList.add(enemy);
							}
						}
					}

				} else {
					if (remain > 0) {
						remain--;
					} else {
						execute();
					}
				}
				bomb.setScale(scale);
			} else {
				// The shot moves only while y is below toy and is clamped onto it; the switch to
				// the blast phase comes from the flight animation ending, not from the position.
				if (y < toy) {
					x += speedX;
					y += speedY;
					if (y > toy) {
						y = toy;
					}
				}
				ani.playAction();
				if (ani.isEnd()) {
					SoundPlayer.play(Sys.soundRoot + "sw_emp");
				}
			}
		}

	}

	@Override
	public void execute() {
		dead = true;
	}

	/**
	 * Electric planes lose 80% plus 5000, other non-people lose 30% plus 2000, and people take no
	 * damage here; machines and enemy id 12 are also slowed.
	 */
	private void hurtEnemy(LSDefenseMapManager mm, BaseEnemy enemy) {
		if (enemy.isElectricPlane()) {
			enemy.hurtByPercent(0.8f, from);
			enemy.hurt(5000, false, from);
		} else if (!enemy.isPeople()) {
			enemy.hurtByPercent(0.3f, from);
			enemy.hurt(2000, false, from);
		}

		if (enemy.isMachine() || enemy.enemyId == 12) {
			sw.doEnemySlow(enemy, from);
		}

	}

	@Override
	public void clear() {
		ani.clear();
		ani = null;
		bomb.clear();
		bomb = null;
		shadow.clear();
		shadow = null;
	}

}
