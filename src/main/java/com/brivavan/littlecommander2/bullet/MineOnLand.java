/*
 * A mine lying on the ground stays inert for about three seconds of frames and shows its remaining
 * whole seconds above itself. After that, every tick runs execute, which damages each qualifying
 * enemy within radius r. If any enemy is hit, the mine marks itself dead and spawns an explosion.
 * If none is in range, it stays armed and checks again on the next tick. Instances are pooled like
 * Mine, and clear also unregisters the mine from the launching turret.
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

public class MineOnLand extends BaseBullet {

	public Playerr ani;
	// 爆炸范围与范围平方
	public float r, r2;
	private int activeDelay;

	public static MineOnLand[] nodes = new MineOnLand[16];

	private static int currIndex;

	public MineOnLand(int aniNo, PMap map, float fromX, float fromY, float r, float power) {
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		this.map = map;
		set(aniNo, fromX, fromY, r, power);
	}

	public MineOnLand set(int aniNo, float fromX, float fromY, float r, float power) {
		inUse = true;
		dead = false;

		ani.setAction(aniNo, 1);
		ani.currentFrameID = 0;
		ani.currLast = 750;
		this.x = fromX;
		this.y = fromY;
		this.r = r;
		this.r2 = r * r;
		this.power = power;

		// The delay is counted in ticks, so at 30 fps it is 90 ticks, which shows as 2, 1 and then
		// 0 in paint.
		activeDelay = StageApplicationAdapter.instance.getFps() * 3;

		return this;
	}

	@Override
	public void paint(Graphics g, float gX, float gY) {
		ani.paint(g, x + gX, y + gY);
		// Java integer division truncates toward zero, so at 30 fps an activeDelay from 29 down to
		// -29 shows "0". At -30, sec becomes -1 and the label stops.
		int sec = activeDelay / StageApplicationAdapter.instance.getFps();
		if (sec > -1) {
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + activeDelay / StageApplicationAdapter.instance.getFps(), x + gX, y + gY - 3,3,0,0xffffff,3);
		}
	}

	@Override
	public void logic() {
		if (dead)
			return;
		activeDelay--;
		// Once activeDelay is negative, execute runs every tick until it actually hits something.
		if (activeDelay < 0)
			execute();
		ani.playAction();

		// When the current action ends, playback switches to the action six ids further on, with
		// the same -1 argument Mine passes on its setup.
		if (ani.isEnd()) {
			ani.playAction(ani.currActionId + 6, -1);
		}
	}

	@Override
	public void execute() {
		int num = 0;
		LSDefenseMapManager mm = (LSDefenseMapManager) LSDefenseMapManager.instance;
		for (BaseEnemy e : mm.enemies) {
			// Comparing squared distance with r2 avoids a square root; for r = 50, an enemy 40
			// away gives 1600 < 2500 and is hit.
			if (((x - e.x) * (x - e.x) + (y - e.y) * (y - e.y)) < r2) {
				// Enemies that fail fit(0) or fitGround(from) are skipped without using up a hit
				// index.
				if (!e.fit(0))
					continue;
				if (!e.fitGround(from))
					continue;
				// num counts the enemies hit so far and is passed to the tower mode as the hit
				// index.
				from.towerMode.doActEffect(e, num);
				num++;
				float hurt = from.getModeHurt(power, e);
				e.hurt(hurt, false, from);
				// dead is set per hit, so the explosion and sound below play once no matter how
				// many enemies were struck.
				dead = true;
			}
		}
		if (dead) {
			Animation explo = Animation.newObject(Sys.spriteRoot + "Explo_cannon", 0, x, y);
			BulletRender.addExplo(explo);
			SoundPlayer.play(Sys.soundRoot + "explo_building0");
		}
	}

	@Override
	public void clear() {
		// Besides freeing the pool slot, clear drops this mine from the turret's mines list, which
		// again needs from to be a T10_LandmineTurret.
		inUse = false;
		((T10_LandmineTurret)from).mines.remove(this);
	}

	public static MineOnLand newObject(PMap map, int aniNo, float fromX, float fromY, float r, float power) {
		// Slot reuse and doubling work as in Mine.newObject: a null slot gets a new instance, a
		// slot with inUse false is reset, and a full pool doubles.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new MineOnLand(aniNo, map, fromX, fromY, r, power);
				return nodes[i];
			} else if (nodes[i].inUse == false) {
				return nodes[i].set(aniNo, fromX, fromY, r, power);
			}
		}

		MineOnLand[] sources = new MineOnLand[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			sources[i] = nodes[i];
		}
		nodes = sources;
		return MineOnLand.newObject(map, aniNo, fromX, fromY, r, power);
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
