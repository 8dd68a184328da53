/*
 * PoisonGasMineOnLand is a pooled landed mine that counts down for three seconds of frames before
 * arming. Once armed, it checks every tick for enemies in its radius. On the first tick with any
 * enemy in range, it hurts and poisons all enemies in range that tick, then explodes with an
 * effect and a sound. paint draws the countdown in seconds above the mine. clear frees the pool
 * slot and removes the mine from its turret's mines list.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.tower.T10_LandmineTurret;

public class PoisonGasMineOnLand extends BaseBullet {
	public Playerr ani;

	public float r;
	public float r2;

	private int activeDelay;
	public PoisonGasMineOnLand(int aniNo, PMap map, float x, float y, float r,
			float power) {
		ani = new Playerr("" + Sys.spriteRoot + "Bullet00", true, true);
		this.map = map;
		set(aniNo, x, y, r, power);
	}

	public PoisonGasMineOnLand set(int aniNo, float x, float y, float r, float power) {
		inUse = true;
		dead = false;
		this.ani.setAction(aniNo, 1);
		this.ani.currentFrameID = 0;
		ani.currLast = 750;
		this.x = x;
		this.y = y;
		this.r = r;
		this.r2 = r * r;
		this.power = power;
		// The delay is counted in ticks: fps * 3, for example 180 at 60 fps.
		activeDelay = StageApplicationAdapter.instance.getFps()*3;
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
		// Integer division truncates toward zero. At 60 fps, 150 ticks shows 2, and from -1 down
		// to -59 it still shows 0. The number disappears at -60, which only happens while the
		// armed mine waits for an enemy.
		if (activeDelay / StageApplicationAdapter.instance.getFps() > -1) {
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font
					.drawBorderedStringWidth(g, "" + (activeDelay / StageApplicationAdapter.instance.getFps()), x
							+ offx, y + offy - 3, 3, 0, 0xffffff, 3);
		}
	}

	public void logic() {
		if (dead) {
			return;
		}
		activeDelay--;
		// After the countdown, execute runs on every tick until an enemy is in range.
		if (activeDelay<0) {
			execute();
		}
		ani.playAction();
		// When the one-shot action ends, playback switches to the action six ids later and loops
		// it.
		if(ani.isEnd())ani.playAction(ani.currActionId+6, -1);
	}
	
	@Override
	public void execute() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		int shootSum=0;
		for (BaseEnemy e : mm.enemies) {
			if ((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) < r2) {
				// Walk type 0 is passed rather than the bullet's walkType.
				if (!e.fit(0)) {
					continue;
				}
				if (!e.fitGround(from)) {
					continue;
				}
				from.towerMode.doActEffect(e, shootSum);
				shootSum++;
				float modeHurt = from.getModeHurt(power, e);
				// Each enemy hit takes power as direct damage after mode adjustment, plus poison
				// of power / 150 for 150 ticks. For example, power 300 gives 300 direct and 2
				// poison.
				e.hurt(modeHurt, false, from);
				e.setHurtColor(0xFF00FF00, 150, true);
				e.setOnPoison(150, power/150, from);
				// dead is set inside the loop, but the loop keeps going, so every enemy in range
				// on this tick is hit.
				dead=true;
			}
		}
		if (dead) {
			BulletRender.addExplo(Animation.newObject("" + Sys.spriteRoot
					+ "Explo_cannon", 0, x, y));
			SoundPlayer.play(Sys.soundRoot + "explo_building0");
		}
	}
	
	
	
	@Override
	public void clear() {
		inUse = false;
		((T10_LandmineTurret) from).mines.remove(this);
	}

	public static PoisonGasMineOnLand[] nodes = new PoisonGasMineOnLand[16];
	private static int currIndex = 0;

	/**
	 * A free or null slot is reused. When none is free, the array doubles from its starting 16 and
	 * the call retries.
	 */
	public static PoisonGasMineOnLand newObject(PMap map, int aniNo, float x,
			float y, float r, float power) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new PoisonGasMineOnLand(aniNo, map, x, y, r, power);
				return nodes[i];
			} else if (!nodes[i].inUse)
			{
				return nodes[i].set(aniNo, x, y, r, power);
			}
		}
		int newSize = nodes.length * 2;
		PoisonGasMineOnLand[] newNodes = new PoisonGasMineOnLand[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, aniNo, x, y, r, power);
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
