/*
 * A map building that holds a queue of enemies and lets them onto the map one at a time from its
 * logic tick. setBuildType loads the sprite set for the colour and loops the idle action for the
 * build type. It also empties the queue, so it has to run before a handler fills the queue through
 * addEnemy. logic releases the head of the queue on each tick, but an enemy with id 12 first plays
 * action 3 once and is released at frame 6. initProperties blocks the building's tiles on the map
 * and gives it a very large HP; when damage brings HP to zero, the red build handler's isRunBuild
 * flag is cleared.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.util.Vector;

public class BaseEnemyBuild extends CrackableBlock {
	private int buildType;
	private Playerr scene;
	private Vector<BaseEnemy> enemyVector = new Vector<BaseEnemy>();
	/**
	 * Set while the one-shot action 3 plays for an enemy with id 12; while it is set, no other
	 * enemy leaves the queue.
	 */
	private boolean isAirShip12 = false;

	public BaseEnemyBuild(LSDefenseMap map) {
		super(map);
		enemyVector.clear();
	}

	@Override
	public void initProperties() {
		// The footprint starts at the tile under the horizontal centre; the row start is chosen so
		// the bottom row is the tile holding y+height, e.g. tileWH 32, y+height 320, tileYSum 2
		// gives 10-2+1 = 9, so rows 9 and 10.
		startTileX = (int) (x + width / 2) / PMap.tileWH;
		startTileY = (int) ((y + height) / PMap.tileWH) - tileYSum + 1;

		rectX = startTileX * PMap.tileWH;
		rectY = startTileY * PMap.tileWH;
		rectW = tileXSum * PMap.tileWH;
		rectH = tileYSum * PMap.tileWH;
		rect = new Rectangle(rectX, rectY, rectW, rectH);

		xTile = (int) getCenterX() / PMap.tileWH;
		yTile = (int) getCenterY() / PMap.tileWH;

		PMap pmap = LSDefenseMapManager.instance.map;
		// Both loops stop at the map edge and skip negative indices, so a footprint partly off the
		// map never indexes outside pass.
		for (int i = startTileX; i < startTileX + tileXSum && i < pmap.tileXSum; i++) {
			for (int j = startTileY; j < startTileY + tileYSum && j < pmap.tileYSum; j++) {
				if (i < 0 || j < 0) {
					continue;
				}
				pmap.pass[j][i] = 1;// 堵死地图通道.使炮台不能建在建筑物上
			}
		}

		if (wmm.diff == 1) {

		} else if (wmm.diff == 2) {

		} else if (wmm.diff == 3) {

		}
		initHp(1000000f);
	}

	/**
	 * Loads the sprite set for colorType 0, 2 or 1 and loops action buildType (0 to 2) forever; it
	 * also clears the queue and cancels any launch in progress.
	 */
	public void setBuildType(int buildType, byte colorType) {
		this.buildType = buildType;
		if (colorType == 0) {
			scene = new Playerr(Sys.spriteRoot + "SceneEB", true, true);
		} else if (colorType == 2) {
			scene = new Playerr(Sys.spriteRoot + "SceneEG", true, true);
		} else if (colorType == 1) {
			scene = new Playerr(Sys.spriteRoot + "SceneER", true, true);
		}

		if (buildType == 0) {
			scene.setAction(0, -1);
		} else if (buildType == 1) {
			scene.setAction(1, -1);
		} else if (buildType == 2) {
			scene.setAction(2, -1);
		}
		enemyVector.clear();
		isAirShip12 = false;
	}

	public void addEnemy(BaseEnemy baseEnemy) {
		enemyVector.add(baseEnemy);
	}

	/**
	 * Enemies leave in FIFO order; the head is handed to the map as a role and then removed, and
	 * an empty queue does nothing.
	 */
	public void outEnemy() {
		if (enemyVector.size() > 0) {
			BaseEnemy baseEnemy = enemyVector.get(0);
			map.addRole(baseEnemy);
			enemyVector.remove(0);
		}
	}

	@Override
	public void logic() {
		scene.playAction();

		// An ordinary enemy at the head leaves on this tick; id 12 stays queued and only starts
		// the launch action.
		if (enemyVector.size() > 0 && !isAirShip12) {
			BaseEnemy baseEnemy = enemyVector.get(0);
			if (baseEnemy.enemyId == 12) {
				isAirShip12 = true;
				scene.setAction(3, 1);
			} else {
				outEnemy();
			}
		} else if (isAirShip12) {
			// The isFirstFrame check limits the release to the first tick of frame 6, even when
			// that frame lasts several ticks.
			if (scene.currActionId == 3 && scene.currentFrameID == 6 && scene.isFirstFrame()) {
				outEnemy();
			}
			if (scene.isEnd()) {
				// After a launch the building goes back to looping action 2, whatever build type
				// it was given.
				scene.setAction(2, -1);
				isAirShip12 = false;
			}
		}

		if (aimed) {
			wmm.aim.playAction(0, -1);
		}
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (!isVisible()) {
			return;
		}

		// Fade-in: alpha rises by 0.01 per draw until it reaches 1, so it takes about 100 draws.
		globalAngle = globalAngle + 0.01f < 1 ? globalAngle + 0.01f : 1;
		g.setAlpha(globalAngle);

		if (die) {
			// Death fade: dieStep grows by 5 per draw and alpha is (dieLimit-dieStep)/dieLimit,
			// e.g. dieLimit 100 and dieStep 50 give 0.5; once past the limit the building is
			// hidden.
			dieStep += 5;
			if (dieStep > dieLimit) {
				setVisible(false);
				return;
			}
			float alpha = (float) (dieLimit - dieStep) / dieLimit;
			g.setColor(1f, 1f, 1f, alpha);
		}

		scene.paint(g, getPaintX() + offx, y + height + offy);
		g.setColor(1f, 1f, 1f, 1f);

		if (aimed && !die) {
			// A second pass at half alpha with filtering on draws the highlight for an aimed
			// building.
			g.setColor(1f, 1f, 1f, 0.5f);
			g.setFilter(true);
			scene.paint(g, getPaintX() + offx, y + height + offy);
			g.setFilter(false);
			g.setColor(1f, 1f, 1f, 1f);
		}

		if (aimed) {
			wmm.aim.paint(g, getPaintX() + (tileXSum - 1) * PMap.tileWH / 2 + offx, y + offy);
		}

		if (map.lsmm.isPaused || map.lsmm.state == 5) {
			map.pathManager.drawBuildArrow(g, offx, offy);
		}

		g.setColor(1f, 1f, 1f, 1f);
		g.setAlpha(1f);
	}

	@Override
	public void hurt(float power, boolean phyHurt, BaseTurret turret) {
		super.hurt(power, phyHurt, turret);
		// Reaching zero HP stops the red build handler, which also stops this building's logic,
		// because that handler calls it.
		if (hp <= 0) {
			wmm.handlerManager.getRedBuild().isRunBuild = false;
		}
	}

}
