/*
 * Runs a two-sided defence map: it places towers on the tile grid, marks the tiles they cover as
 * blocked, charges their price and counts builds. It draws the HUD layers that the current state
 * selects. Before each red or blue wave it records the coming enemies and flags entrance arrows on
 * the paths those enemies use. The prepare methods read path and entrance data from
 * handlerManager, so handlerManager must be set before either one is called, and each side's arrow
 * arrays are sized from its path count on the first call only.
 */
package com.brivavan.littlecommander2;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.ToastManager;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameFinish;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.tower.BaseTurret;
import java.util.Vector;

public class LSDefenseMapManager extends MapManager {

	public LSDefenseMap map;

	/**
	 * HUD mode read by paintHUD, where 0, 2, 4 and 5 each select a different set of layers; any
	 * other value draws only notifications, the dialog and toasts.
	 */
	public int state = 0;
	
	public boolean isTutorialMission = false;

	public int buildTowers;
	/**
	 * Build counts indexed by tower id, raised only for paid builds in addTower, so the array must
	 * be longer than any tower id passed there.
	 */
	public int[] towerBuild;

	public AntiCrackNumF money = new AntiCrackNumF();

	public BulletRender bulletRender;
	public EnemyHandlerManager handlerManager;

	public Dialog dialog;
	protected Dialog_GameFinish gameFinish;
	private NotifyManager notifyManager;
	private ToastManager toastManager;

	// begin arrows
	private int[] mapEntranceArrowRed;
	private int[] mapEntranceArrowBlue;
	private int showArrowsRed[];
	private int showArrowsBlue[];
	public Playerr[] arrowsBlue;
	public Playerr[] arrowsRed;

	private int redWave = 0;
	private int blueWave = 0;

	/**
	 * Places a tower on pass, indexed [y][x], and returns it, or returns null when canBuild stays
	 * false. With checkBuildState, the trial marking sets canBuild for area 1 or 2 and then resets
	 * those tiles to 0, so the result depends on the area value alone; without it, canBuild starts
	 * true.
	 */
	private BaseTurret addTower(BaseTurret tower, int x, int y, boolean sub, boolean checkBuildState) {
		boolean canBuild = false;
		if (!checkBuildState) {
			canBuild = true;
		}

		if (checkBuildState) {
			if (tower.bean.area == 1) {
				map.pass[y][x] = 1;
				canBuild = true;
				map.pass[y][x] = 0;
			} else if (tower.bean.area == 2) {
				tower.setLocation(PMap.tileWH * x + (PMap.tileWH - 1), PMap.tileWH * y + (PMap.tileWH - 1));
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				canBuild = true;
				map.pass[y][x] = 0;
				map.pass[y][x + 1] = 0;
				map.pass[y + 1][x] = 0;
				map.pass[y + 1][x + 1] = 0;
			}
		}

		if (canBuild) {
			if (tower.bean.area == 1) {
				// Area 1 covers one tile and centres the tower on it: if tileWH were 32, x = 3
				// gives 96 + 16 = 112.
				map.pass[y][x] = 1;
				tower.setLocation(PMap.tileWH * x + PMap.tileWH / 2, PMap.tileWH * y + PMap.tileWH / 2);
				map.addRole(tower);
			} else if (tower.bean.area == 2) {
				// Area 2 covers the 2x2 block starting at (x, y), so x + 1 and y + 1 must lie
				// inside pass; the tower sits at the block's shared corner, which gives 96 + 31 =
				// 127 with the same numbers.
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				tower.setLocation(PMap.tileWH * x + (PMap.tileWH - 1), PMap.tileWH * y + (PMap.tileWH - 1));
				map.addRole(tower);
			}
			// Only paid builds deduct the tower's price from money and count toward buildTowers
			// and towerBuild.
			if (sub) {
				int needMoney = getTowerBuildPrice(tower.towerId);
				money.subValue(needMoney);
			}
			if (sub) {
				buildTowers++;
				towerBuild[tower.towerId]++;
			}
			tower.setNewBuildTower(true);
		} else {
			tower = null;
		}
		return tower;
	}

	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case 4:
			drawNormalHUD(g);
			break;
		case 5:
			drawHudFightBefore(g);
			drawBuildHUD(g);
			bulletRender.drawPickableHUD(g);
			break;
		case 0:
			drawNormalHUD(g);
			drawBuildHUD(g);
			bulletRender.drawPickableHUD(g);
			break;
		case 2:
			gameFinish.paint(g, 0, 0);
			bulletRender.drawPickableHUD(g);
			break;
		default:
			break;
		}

		// Layers drawn later land on top, so notifications, any open dialog and finally toasts
		// always cover the state-specific HUD.
		notifyManager.drawNotifications(g);

		if (dialog != null) {
			dialog.paint(g, 0, 0);
		}
		toastManager.drawToasts(g);
	}

	private int prepareStepRed;
	private int prepareStepBlue;
	private int prepareStateRed;
	private int prepareStateBlue;
	public Vector<LevelWaveBean> nextEnemiesIdRed;
	public Vector<LevelWaveBean> nextEnemiesIdBlue;

	/**
	 * Arms the red side for its next wave: it stores the enemies, sets the step counter to 0 and
	 * the state to 1, records the wave, and flags the entrance arrows to show.
	 */
	public void prepareRed(Vector<LevelWaveBean> nextEnemies, boolean isNextWave,int _wave) {
		// prepareArrows
		if (mapEntranceArrowRed == null) {
			showArrowsRed = new int[handlerManager.handlerRed.paths.length];
			mapEntranceArrowRed = new int[handlerManager.handlerRed.paths.length];
			for (int i = 0; i < mapEntranceArrowRed.length; i++) {
				// Each path's first point (indexes 0 and 1) is compared with its second (2 and 3):
				// a vertical step picks action 4 when y decreases and 5 otherwise, and a
				// horizontal step picks 7 when x decreases and 6 otherwise.
				if (handlerManager.handlerRed.paths[i][0] == handlerManager.handlerRed.paths[i][2]) { // same column
					if (handlerManager.handlerRed.paths[i][1] > handlerManager.handlerRed.paths[i][3]) {
						mapEntranceArrowRed[i] = 4;
					} else {
						mapEntranceArrowRed[i] = 5;
					}
				} else if (handlerManager.handlerRed.paths[i][0] > handlerManager.handlerRed.paths[i][2]) {
					mapEntranceArrowRed[i] = 7;
				} else {
					mapEntranceArrowRed[i] = 6;
				}
			}
		}
		nextEnemiesIdRed = nextEnemies;
		prepareStepRed = 0;
		prepareStateRed = 1;
		redWave = _wave;
		int i;
		// All flags are cleared first, so only the paths used by this wave show an arrow.
		for (i = 0; i < showArrowsRed.length; i++) {
			showArrowsRed[i] = 0;
		}

		int[] e_entrance = handlerManager.handlerRed.e_entrance;
		int pi = handlerManager.handlerRed.pathSum;
		for (i = 0; i < e_entrance.length; i++) {
			// Entrance values map onto paths modulo pathSum; for example, entrance 5 with pathSum
			// 3 flags path 2. pathSum must be non-zero and the result must be a valid index into
			// showArrowsRed.
			int driection = e_entrance[i] % (pi);
			showArrowsRed[driection] = 180 / 2;
		}

		// Arrow animations start only once the arrowsRed players exist, but the flags are set even
		// while those players are null.
		if (arrowsRed != null) {
			for (i = 0; i < showArrowsRed.length; i++) {
				if (showArrowsRed[i] > 0)
					arrowsRed[i].playAction(mapEntranceArrowRed[i], -1);
			}
		}
		// In the tutorial mission, the red side's wave 2 starts tutorial group 1 at step 29 and
		// pauses the game.
		if (isTutorialMission) {
			if (redWave == 2) {
				LSDefenseGame.instance.turorial.StartGroup((byte) 1);
				LSDefenseGame.instance.turorial.Start((byte) 29);
				pause();
			}
		}
	}

	/**
	 * Mirrors prepareRed using the blue handler and blue arrays, without the tutorial step.
	 */
	public void prepareBlue(Vector<LevelWaveBean> nextEnemies, boolean isNextWave,int _wave) {
		// prepareArrows
		if (mapEntranceArrowBlue == null) {
			showArrowsBlue = new int[handlerManager.handlerBlue.paths.length];
			mapEntranceArrowBlue = new int[handlerManager.handlerBlue.paths.length];
			for (int i = 0; i < mapEntranceArrowBlue.length; i++) {
				if (handlerManager.handlerBlue.paths[i][0] == handlerManager.handlerBlue.paths[i][2]) { // same column
					if (handlerManager.handlerBlue.paths[i][1] > handlerManager.handlerBlue.paths[i][3]) {
						mapEntranceArrowBlue[i] = 4;
					} else {
						mapEntranceArrowBlue[i] = 5;
					}
				} else if (handlerManager.handlerBlue.paths[i][0] > handlerManager.handlerBlue.paths[i][2]) {
					mapEntranceArrowBlue[i] = 7;
				} else {
					mapEntranceArrowBlue[i] = 6;
				}
			}
		}
		nextEnemiesIdBlue = nextEnemies;
		prepareStepBlue = 0;
		prepareStateBlue = 1;
		blueWave = _wave;
		int i;
		for (i = 0; i < showArrowsBlue.length; i++) {
			showArrowsBlue[i] = 0;
		}

		int[] e_entrance = handlerManager.handlerBlue.e_entrance;
		int pi = handlerManager.handlerBlue.pathSum;
		for (i = 0; i < e_entrance.length; i++) {
			int driection = e_entrance[i] % (pi);
			showArrowsBlue[driection] = 180 / 2;
		}

		if (arrowsBlue != null) {
			for (i = 0; i < showArrowsBlue.length; i++) {
				if (showArrowsBlue[i] > 0)
					arrowsBlue[i].playAction(mapEntranceArrowBlue[i], -1);
			}
		}
	}

	/**
	 * Used by states 0 and 4; the report is drawn after the controls, so it lands on top of them.
	 */
	private void drawNormalHUD(Graphics g) {
		drawControls(g);
		drawReport(g);
	}

}
