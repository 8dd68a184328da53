/*
 * Enemy handler for the blue side. Its paths are filtered for its ground fit, its lost lives can
 * end the game, and kills of its enemies are reported to the red handler's race list.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.map.PathHandler;

import java.util.Vector;

public class EnemyHandlerBlue extends EnemyHandlerNode {
	public EnemyHandlerBlue(LSDefenseMapManager mm, EnemyHandlerManager handlerManager, int mapId,int diff) {
		super(mm, handlerManager, mapId,diff);
		// 1 << 4 is 16, the value EnemyHandlerManager.showNextPrepare treats as the blue side.
		setGroundFit((byte) (1 << 4));
	}

	@Override
	public void setPaths(int[][] _paths) {
		super.setPaths(_paths);
		// { 蓝色敌人 镜像路径
		paths = PathHandler.delectSickPath(paths, getGroundFit(), mm.gameType);
		// pathSum is recomputed from the filtered array so that it matches the paths that remain.
		pathSum = paths.length;
		// }
	}

	@Override
	public void logicNextWave() {
		// 3: 计时竞赛模式
		if (mm.missionType == 3) {
			timeRaceLogic();
		}
	}

	@Override
	public void enemyDie(Vector<BaseEnemy> dieEnemies) {
		// 击杀蓝色敌人 需要将红色的比赛敌人从竞赛列表中移除
		for (int i = 0; i < dieEnemies.size(); i++) {
			handlerManager.handlerRed.reduceRaceEnemy(dieEnemies.get(i).enemyId);
		}
	}

	@Override
	public void subLife(byte cost) {
		// cost is ignored, so each leak takes exactly one life. Reaching 0 clamps the life and
		// starts the finish once, and landing on exactly 5 switches to the danger theme.
		life.subValue(1);
		if (life.getValue() <= 0) {
			life.setValue(0);
			if (!mm.finished) {
				mm.readyFinishGame(true);
			}
		}
		if (life.getValue() == 5) {
			mm.playBGMThemeDanger();
		}
	}

	@Override
	public void showPrepare(int level, int wave, boolean show) {
		getSum(level, wave);
		mm.prepareBlue(nextEnemiesInfoShow, show, wave);
	}
}
