/*
 * Drives one side's enemy waves. It counts a short delay before playing a start sound, then
 * advances or ends waves according to the map manager's mission type, and passes deaths and leaks
 * on to shared state. When gameType is nonzero, setPaths reverses every path and filters it using
 * the ground fit set in the constructor. request resets the start counter, so the sound plays once
 * per requested wave, and subLife can end the game as a loss.
 */
package com.brivavan.littlecommander2.enemy;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.AchieveManager;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.map.PathHandler;

import java.util.Vector;

public class EnemyHandlerRed extends EnemyHandlerNode {
    public int start;
    /**
     * Number of logic ticks counted by start before the start sound plays.
     */
    public int startDelay = 20;

    public EnemyHandlerRed(LSDefenseMapManager mm, EnemyHandlerManager handlerManager, int level, int mode) {
        super(mm, handlerManager, level, mode);
        // Ground fit 1 is passed later to PathHandler.delectSickPath in setPaths.
        setGroundFit((byte) 1);
    }

    @Override
    public void setPaths(int[][] paths) {
        super.setPaths(paths);
        if (mm.gameType != 0) {
            isTurnPath = true;// 是否是要转身的路径 回头路
            int len = this.paths.length;
            for (int k = 0; k < len; k++) {
                int p = this.paths[k].length;
                // Reverses the order of the x,y pairs in place, and p/4 swaps cover half of the
                // pairs. For p=8 (four pairs), pair 0 swaps with pair 3 and pair 1 with pair 2.
                // For p=6, the middle pair stays put.
                for (int i = 0; i < p / 4; i++) {
                    int tx = this.paths[k][i * 2];
                    int ty = this.paths[k][i * 2 + 1];
                    this.paths[k][i * 2] = this.paths[k][p - i * 2 - 2];
                    this.paths[k][i * 2 + 1] = this.paths[k][p - i * 2 - 1];
                    this.paths[k][p - i * 2 - 2] = tx;
                    this.paths[k][p - i * 2 - 1] = ty;
                }
            }
            // Filtering runs after the reversal, and pathSum is refreshed because the filter may
            // return a different number of paths.
            this.paths = PathHandler.delectSickPath(this.paths, getGroundFit(), mm.gameType);
            this.pathSum = this.paths.length;
        }
    }

    @Override
    public void logic() {
        if (start < startDelay) {
            start++;
        } else if (start == startDelay) {
            SoundPlayer.play(Sys.soundRoot + "ui_start");
            start++;
        }

        logicThisWave();
        logicNextWave();
        logicCheckDead();
    }

    @Override
    public void request(int level, int wave) {
        super.request(level, wave);
        AchieveManager.maxWave++;

        start = 0;
    }

    @Override
    public void logicNextWave() {
        if (mm.missionType == 0) {
            // Waves advance only when alive has dropped to zero and life remains. wave is compared
            // against waves - 1, so the wave numbered waves - 1 finishes the game.
            if (alive <= 0 && life.getValue() > 0) {
                if (mm.isEndless) {
                    doContinue();
                } else if (wave >= LevelGQ.datas[level].waves - 1) {
                    handlerManager.doFinishGame();
                } else {
                    doContinue();
                }
            }
        } else if (mm.missionType == 1) {
            // The modulo test fires only when gameStepMM lands exactly on a multiple of 15000, and
            // never at step 0.
            if (mm.gameStepMM != 0 && mm.gameStepMM % 15000 == 0) {
                startNextWaveTime = true;
                Gdx.app.debug("lc2", "wave=" + wave);
            }

            if (startNextWaveTime) {
                if (mm.isEndless) {
                    doContinue();
                } else {
                    // The limit is missionSum times 60000, so a missionSum of 3 ends the mission
                    // once gameStepMM reaches 180000.
                    if (mm.gameStepMM >= Missions.datas[mm.level].missionSum * 60 * 1000) {
                        handlerManager.doFinishGame();
                    } else {
                        doContinue();
                    }
                }
            }

        } else if (mm.missionType == 2) {
            if (mm.gameStepMM != 0 && mm.gameStepMM % (15000) == 0) {
                startNextWaveTime = true;
                Gdx.app.debug("lc2", "wave=" + wave);
            }
            // Outside endless mode the kill target is checked on every call, not only when a new
            // wave is due.
            if (!mm.isEndless) {
                if (AchieveManager.killEnemyCount >= Missions.datas[mm.level].missionSum) {
                    handlerManager.doFinishGame();
                }
            }
            if (startNextWaveTime) {
                if (mm.isEndless) {
                    doContinue();
                } else {
                    if (AchieveManager.killEnemyCount >= Missions.datas[mm.level].missionSum) {
                        handlerManager.doFinishGame();
                    } else {
                        doContinue();
                    }
                }
            }
        } else if (mm.missionType == 3) { // 限时竞速模式
            timeRaceLogic();
        }
    }

    @Override
    public void enemyDie(Vector<BaseEnemy> dead) {
        for (int i = 0; i < dead.size(); i++) {
            // Each dead enemy's id goes to the blue handler, and this override does not call the
            // superclass.
            handlerManager.handlerBlue.reduceRaceEnemy(dead.get(i).enemyId);
        }
    }

    @Override
    public void subLife(byte theEnemyId) {
        life.subValue(1);
        AchieveManager.leakEnemy++;
        // Life is clamped at zero before the loss is reported.
        if (life.getValue() <= 0) {
            life.setValue(0);
            mm.readyFinishGame(false);
        }

        // Because this tests equality, the danger theme starts only on the leak that brings life
        // to exactly 5.
        if (life.getValue() == 5) {
            mm.playBGMThemeDanger();
        }

    }

    @Override

    public void showPrepare(int level, int wave, boolean hasNextWave) {
        // getSum runs before prepareRed, which is given nextEnemiesInfoShow.
        getSum(level, wave);
        mm.prepareRed(nextEnemiesInfoShow, hasNextWave, wave);
    }

}
