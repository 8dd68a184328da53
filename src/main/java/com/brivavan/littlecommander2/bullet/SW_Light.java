/*
 * Drives a laser strike. It first shows a green aiming reticle that grows at the start point for
 * aimTimeLimit ticks, then fires a beam that drifts toward the target set by setLaserPos. Each
 * tick, the beam damages enemies and visible crackable blocks within the weapon's hurt range. It
 * lasts laserContinueTime ticks, during which the screen darkens and the beam widens, holds, then
 * shrinks. When the time runs out, isLighting turns false and both logic and paint do nothing;
 * dead is set only by execute.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class SW_Light extends BaseBullet {

	private float laserY = -100;
	private int laserTime = 0;

	private float laserTransparency = 0;
	private float laseralpha = 0;

	/**
	 * Scroll offset of the beam texture; it wraps at 307 so the tiled frame appears to flow.
	 */
	private int laserOffset;

	private boolean laserAlphaAdd;

	private float laserScale;

	private float laserX, laserTargetX, laserTargetY;

	private int aimTimeLimit = 60;
	private int aimTime;
	private int laserContinueTime;
	private boolean isLighting = true;

	private float lasetTime;

	public SW_Light(PMap map, float x, float y, float tox, float toy, float speedX, float speedY, SpecialWeapon sw) {
		this.map = map;
		this.sw = sw;
		this.laserX = x;
		this.laserY = y;
		this.laserTargetX = laserX;
		this.laserTargetY = laserY;
		aimTime = 0;
		laserTime = 0;
		laserTransparency = 0;
		laserContinueTime = (int) sw.getBuffTimes();
		this.dead = false;
		isLighting = true;
	}

	public void setLaserPos(float x, float y) {
		this.laserTargetX = x;
		this.laserTargetY = y;
	}

	private Playerr specialWeapon = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	private Playerr effects = new Playerr(Sys.spriteRoot + "Effects", true, true);
	private Frame laserAim;
	public SpecialWeapon sw;

	{
		// An instance initializer runs after the field initializers above it, so effects already
		// exists here.
		laserAim = effects.getAction(19).getFrame(0);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (dead)
			return;
		if (!isLighting)
			return;
		if (aimTime < aimTimeLimit) {
			// The reticle grows linearly from nothing to 240 by 120 over the aim phase; for
			// example, at tick 30 of 60 it is 120 by 60.
			float scale = (aimTime + 0.0f) / aimTimeLimit;
			g.setFilter(true);
			g.setColor(0.2f, 1, 0, 1);
			g.drawImage(laserAim.modules[0].textureRegion, laserX, laserY, 240 * scale, 120 * scale, 3);
			g.drawImage(laserAim.modules[0].textureRegion, laserX, laserY, 240 * scale, 120 * scale, 3);
			g.drawImage(laserAim.modules[0].textureRegion, laserX, laserY, 240 * scale, 120 * scale, 3);
			g.setColor(1, 1, 1, 1);
			g.setFilter(false);
		} else {
			specialWeapon.getAction(2).getFrame(0).paintFrame(g, laserX, laserY, 0, false, laserScale, laserScale);

			g.setColor(0x000000);
			g.setAlpha(laserTransparency);
			g.fillRect(0, 0, map.mapRealWidth, map.mapRealHeight);
			g.setColor(1, 1, 1, 1);
			g.setFilter(true);

			laserOffset = (laserOffset + 15) % 307;
			// The beam body is clipped to the area above laserY, so the column rises only upward
			// from the impact point.
			g.setClipMap(0, 0, map.mapRealWidth, (int) laserY);
			specialWeapon.getAction(2).getFrame(1).paintFrame(g, laserX, laserY + laserOffset, 0, false, laserScale, 1);
			g.resetClip();

			specialWeapon.getAction(2).getFrame(0).paintFrame(g, laserX, laserY, 0, false, laserScale, laserScale);

			g.setAlpha(laseralpha);
			specialWeapon.getAction(2).getFrame(0).paintFrame(g, laserX, laserY, 0, false, laserScale, laserScale);

			g.setColor(1, 1, 1, 1);
			g.setFilter(false);
		}

	}

	public boolean isisLighting() {
		return isLighting;
	}

	@Override
	public void logic() {
		if (dead)
			return;
		if (!isLighting)
			return;
		aimTime++;
		// The fire sounds play once, on the tick the aim phase ends; damage starts on the next
		// tick.
		if (aimTime == aimTimeLimit) {
			SoundPlayer.play(Sys.soundRoot + "sw_laser1");
			MusicPlayer.play(Sys.soundRoot + "fire");
		}
		if (aimTime > aimTimeLimit) {
			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			for (BaseEnemy enemy : mm.enemies) {
				if (!enemy.fitGround(from))
					continue;
				// Every enemy in range takes the full set of effects again on each tick of the
				// beam, not once per strike.
				if (Tool.getDistance(laserX, laserY, enemy.x, enemy.y) < sw.getHurtRange()) {
					sw.hurtEnemy(enemy, from);
					sw.doEnemyBiochValue(enemy, from);
					sw.doEnemyFire(enemy, from);
					sw.doEnemySlow(enemy, from);
				}
			}
			for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
				CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
				if (block.isVisible()) {
					if (Tool.getDistance(laserX, laserY, block.getCenterX(), block.getCenterY()) < sw.getHurtRange()) {
						sw.hurtCrack(block, from);
					}
				}
			}
			laserTime++;
			float laserSpeed = 5;
			if (laserTime >= laserContinueTime) {
				isLighting = false;
			}

			float[] xy = Tool.calcSpeed(laserX, laserY, laserTargetX, laserTargetY, laserSpeed);
			float difx = laserTargetX - laserX;
			float dify = laserTargetY - laserY;

			// Each axis snaps to its target once it is within one step of 5, which prevents
			// overshoot.
			if (Math.abs(difx) > laserSpeed) {
				laserX += xy[0];
			} else {
				laserX = laserTargetX;
			}
			if (Math.abs(dify) > laserSpeed) {
				laserY += xy[1];
			} else {
				laserY = laserTargetY;
			}

			// Over the first 50 ticks, darkness rises 0.015 per tick to about 0.3 and width rises
			// 0.02 per tick, capped at 1. In the final 50 ticks, darkness falls 0.15 per tick and
			// width falls 0.02 per tick.
			if (laserTime < 50) {
				if (laserTransparency < .3f) {
					laserTransparency += 0.015f;
				}
				laserScale += 0.02f;
				if (laserScale > 1) {
					laserScale = 1;
				}
			} else if (laserTime <= laserContinueTime - 50) {

			} else {
				if (laserTransparency > 0f) {
					laserTransparency -= 0.15f;
				}
				if (laserScale > 0) {
					laserScale -= 0.02f;
				}
			}

			// Triangle wave for the overlay alpha: at 0.025 per tick it takes 40 ticks to rise and
			// 40 to fall.
			if (laserAlphaAdd) {
				laseralpha += 0.025f;
				if (laseralpha > 1) {
					laseralpha = 1;
					laserAlphaAdd = false;
				}
			} else {
				laseralpha -= 0.025f;
				if (laseralpha < 0) {
					laseralpha = 0;
					laserAlphaAdd = true;
				}
			}

		}

	}

	@Override
	public void execute() {
		dead = true;
		setInUse(false);
	}

	@Override
	public void clear() {
		specialWeapon.clear();
		specialWeapon = null;
		effects.clear();
		effects = null;
	}

}
