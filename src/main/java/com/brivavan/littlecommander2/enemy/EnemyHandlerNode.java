/*
 * Builds and releases one level's enemy waves for a tower-defence map. request turns the wave
 * number into per-enemy schedules: getEnemyId_Entrance picks enemy groups per entrance, and
 * getEnemyHP_Sum sizes each group and sets its hit points and delays. request then flattens these
 * into the parallel arrays ids, delays, entrance, planeOffset and hp. Each logic() tick spawns
 * enemies whose delay matches the step counter, then removes killed or escaped enemies; doContinue
 * or timeRaceLogic then count down and request the next wave. setPaths must run before
 * firstRequest, because firstRequest and addEnemy depend on paths, pathSum and turnPaths.
 */
package com.brivavan.littlecommander2.enemy;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.lc2.util.AntiCrackNum;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.PerfectRound;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.map.Paths;

import java.util.Vector;

/**
 * ENEMY生成器节点
 *
 */
public class EnemyHandlerNode extends EnemyHandlerConst {

	/** 当前关卡ID **/
	public int level;

	/** 当前游戏模式 **/
	public int mode;

	/**
	 * Passed to BaseEnemy.getEnemy for every spawned enemy.
	 */
	private byte modeColor;

	/** 当前第几波 **/
	public int wave;

	/** 路径集合 **/
	public int[][] paths;

	/** 路径集合对应的转向点集合 **/
	public float[][][] turnPaths;

	/** 路径数量 **/
	public int pathSum;

	/** 敌人ID集合 **/
	public int[] ids;

	/** 敌人出场延迟集合 **/
	public int[] delays;

	/**
	 * Entrance index of each scheduled enemy, parallel to ids; addEnemy wraps it modulo pathSum
	 * before use.
	 */
	public int[] entrance;

	/** 距离地图中线的偏移量 **/
	public int[] planeOffset;

	/** 敌人的血量集合 **/
	public float[] hp;

	/** 下一波准备计数器 **/
	public int counter;

	/** 下一波准备计数器上限 **/
	public int counterLimit = 20;

	/** 最大生命值 **/
	public AntiCrackNum maxLift = new AntiCrackNum();

	/** 当前生命值 **/
	public AntiCrackNum life = new AntiCrackNum();

	/**
	 * When true, addEnemy swaps flying enemies' screen sides, 0 with 1 and 2 with 3, so they cross
	 * the map the other way.
	 */
	public boolean isTurnPath = false;// 路径转向发生时转为true

	/** 刷新步骤 **/
	public int freshStep;

	// 剩余的未出场的敌人，用于限时模式
	public int[] remainIds;
	/**
	 * Filled by recordRemainEnemy with enemies not yet spawned; each delay is stored relative to
	 * the step reached, not absolute.
	 */
	public int[] remainDelays;
	public int[] remainPlaneOffset;
	public int[] remainEntrance;
	public float[] remainHp;

	public boolean nextTypeWalk;
	public boolean nextTypeFly;

	/**
	 * logicCheckDead only handles enemies whose enemyGround equals this value, and addEnemy stamps
	 * it on each enemy it creates, so several nodes can share mm.enemies without handling each
	 * other's enemies.
	 */
	private byte groundFit;

	/**
	 * Grows by each wave's enemy count in request and drops by one per kill or escape in
	 * logicCheckDead.
	 */
	public int alive;
	public LSDefenseMapManager mm;

	/**
	 * One entry per enemy group (an id at an entrance), rebuilt by getEnemyId_Entrance and
	 * getEnemyHP_Sum; request expands each group into e_sums entries of the per-enemy arrays.
	 */
	public int[] e_ids;
	public int[] e_sums;
	public int[] e_entrance;
	public int[] e_delays;
	public int[] e_hp;
	/**
	 * Number of distinct entrances used by the current groups; it raises the wave's hit-point
	 * budget in getEnemyHP_Sum.
	 */
	public int e_pathSum = 0;

	/**
	 * Preview list built by getSum, holding one bean per enemy id with group sizes added together.
	 */
	Vector<LevelWaveBean> nextEnemiesInfoShow = new Vector<LevelWaveBean>();

	public EnemyHandlerManager handlerManager;

	/**
	 * Reset to false each time the next wave is requested and in clear.
	 */
	public boolean startNextWaveTime;

	/**
	 * Set true at the start of each between-wave countdown in mission type 0 and reset by any
	 * escape; if it is still true at the next countdown, perfectSum rises and a PerfectRound
	 * banner is shown.
	 */
	private boolean perfect = false;
	private int perfectSum;

	public boolean containsSuperEnemy;

	/**
	 * Indexed by enemy id in reduceRaceEnemy, so ids 0 to 14 are valid; each kill takes twice the
	 * entry off raceTime.
	 */
	private int[] enemyDiaAddTime = new int[] { 30, 40, 50, 60, 70, 80, 90,
			100, 110, 120, 130, 140, 150, 160, 170 };
	/**
	 * Countdown of 1200 timeRaceLogic calls; the next timed wave starts once it reaches 0.
	 */
	public int raceTime = 20 * 60;
	public final static int raceMaxTime = 20 * 60;
	public final static int timeRaceTime = (10 * 60) * 1000;
	Vector<EnemyHandlerNode> buildVector = new Vector<EnemyHandlerNode>();// 随本节点一起刷新的附加节点

	/**
	 * setLevel resets wave and detaches build nodes; paths are not set here.
	 */
	public EnemyHandlerNode(LSDefenseMapManager mm,
			EnemyHandlerManager handlerManager, int level, int mode) {
		this.mm = mm;
		this.handlerManager = handlerManager;
		setLevel(level, mode);
		init();
	}

	public void init() {

	}

	public void setLevel(int level, int mode) {
		this.level = level;
		this.mode = mode;
		wave = 0;
		buildVector.clear();

	}

	/**
	 * Copies every row element by element, so later changes to sourcePaths do not reach paths;
	 * pathSum becomes the row count.
	 */
	public void setPaths(int[][] sourcePaths) {
		paths = new int[sourcePaths.length][];
		int line = sourcePaths.length;
		int row;
		for (int i = 0; i < line; i++) {
			row = sourcePaths[i].length;
			paths[i] = new int[row];
			for (int j = 0; j < row; j++) {
				paths[i][j] = sourcePaths[i][j];
			}
		}
		pathSum = paths.length;
	}

	/**
	 * Each path is expanded into its turning-point form before any enemy is placed. alive is reset
	 * to 0 because request only adds to it.
	 */
	public void firstRequest() {
		turnPaths = new float[pathSum][][];
		for (int i = 0; i < pathSum; i++) {
			turnPaths[i] = Paths.getExactPaths(paths, i, true);
		}
		alive = 0;
		request(level, wave);
		showPrepare(level, wave, false);
	}

	public void request(int level, int wave) {
		// Attached build nodes schedule the same level and wave before this node builds its own.
		for (int i = 0; i < buildVector.size(); i++) {
			EnemyHandlerNode temp = buildVector.get(i);
			temp.request(level, wave);
		}
		this.wave = wave;
		freshStep = 0;
		containsSuperEnemy = false;
		// Order matters: getEnemyHP_Sum reads e_entrance and e_pathSum, which getEnemyId_Entrance
		// sets.
		getEnemyId_Entrance(wave);
		getEnemyHP_Sum(e_ids, wave);
		int enemySum = 0;
		for (int i = 0; i < e_sums.length; i++) {
			enemySum = enemySum + e_sums[i];
		}
		ids = new int[enemySum];
		delays = new int[enemySum];
		planeOffset = new int[enemySum];
		entrance = new int[enemySum];
		hp = new float[enemySum];
		int index = 0;
		// Base lead of 30 steps, raised to 120 on wave 0 so the first wave arrives later.
		int defaultDelayAdd = 1 * 30;
		if (wave == 0) {
			defaultDelayAdd = 4 * 30;
		}
		for (int i = 0; i < e_ids.length; i++) {
			for (int j = 0; j < e_sums[i]; j++) {
				ids[index] = e_ids[i];
				entrance[index] = e_entrance[i];
				// Flying enemies take their delay and side offset from tables indexed by group
				// size minus one and position j. The id-based tables are read at id minus 9, so
				// flying ids must be at least 9.
				if (Enemys.datas[e_ids[i]].walkType == 1) {
					delays[index] = (planeDelay[e_sums[i] - 1][j]) + e_delays[i]
							+ delayffset[e_ids[i] - 9] + defaultDelayAdd;
					// Staggers flights by entrance; entrance 2 adds 200 steps.
					delays[index] = delays[index] + entrance[index] * 100;
					planeOffset[index] = planeOffX[e_sums[i] - 1][j]
							+ locOffset[e_ids[i] - 9];
				} else {
					// Ground enemies are spaced by area divided by speed, truncated. With area 60,
					// speed 2 and wave 1, a group of three spawns at steps 30, 60 and 90 plus the
					// group delay.
					delays[index] = ((int) (area[e_ids[i]] / Enemys.datas[e_ids[i]].speed))
							* j
							+ e_delays[i]
							+ defaultDelayAdd;
				}
				hp[index] = e_hp[i];
				index++;
			}
		}
		// Added rather than assigned, because enemies from earlier waves may still be on the map.
		alive = alive + enemySum;
	}

	/**
	 * Uses a 1-based wave number i. A slot k of entrance j fires when i is divisible by
	 * waveDefine[j][k]; for example, divisor 3 fires on waves 2, 5, 8 (i = 3, 6, 9). An id of -1
	 * means the slot spawns nothing. Entrances at or beyond pathSum are skipped.
	 */
	public void getEnemyId_Entrance(int wave) {
		int i = wave + 1;
		int maxPath = pathSum;
		Vector<Integer> ids = new Vector<Integer>();
		Vector<Integer> entrance = new Vector<Integer>();
		for (int j = 0; j < waveDefine.length; j++) {
			if (j >= maxPath)
				break;
			for (int k = 0; k < waveDefine[j].length; k++) {
				int active = waveDefine[j][k];
				if (i % active == 0) {
					int ID = enemyDefine[k][level][i % enemyDefine[k][level].length];
					if (ID != -1) {
						ids.add(ID);
						entrance.add(j);
					}
				}
			}
		}

		this.e_ids = new int[ids.size()];
		this.e_entrance = new int[ids.size()];
		// Local array that shadows the field; it marks entrances 0 to 3, so entrance indices must
		// stay below 4.
		boolean[] pathSum = new boolean[4];
		for (int j = 0; j < ids.size(); j++) {
			this.e_ids[j] = ids.get(j);
			this.e_entrance[j] = entrance.get(j);
			pathSum[this.e_entrance[j]] = true;
		}
		e_pathSum = 0;
		for (int j = 0; j < pathSum.length; j++) {
			if (pathSum[j]) {
				e_pathSum++;
			}
		}

	}

	public void getEnemyHP_Sum(int[] ids, int wave) {
		e_sums = new int[ids.length];
		e_hp = new int[ids.length];
		e_delays = new int[ids.length];
		float waveValue;
		// From wave 100 on, difficulty grows linearly from entry 99: wave 100 gives
		// levelDiffPoints[99] plus levelPointAdd.
		if (wave >= 100) {
			waveValue = LevelData.levelDiffPoints[99];
			waveValue = waveValue + ((wave - 99) * LevelData.levelPointAdd);
		} else {
			waveValue = LevelData.levelDiffPoints[wave];
		}

		// Each entrance used adds half the base value; two entrances double it.
		waveValue = waveValue + waveValue * e_pathSum * 0.5f;

		double percent = 0;
		int final_diff = 0;
		// Level coefficient by game type; difficulty 1 to 3 maps to column 0 to 2, and any other
		// value uses column 0.
		if (mm.gameType == 0) {
			if (mm.diff == 1) {
				final_diff = 0;
			} else if (mm.diff == 2) {
				final_diff = 1;
			} else if (mm.diff == 3) {
				final_diff = 2;
			}
			percent = LevelGQ.datas[mm.level].hpcoe
					[final_diff];
		} else if (mm.gameType == 2) {
			percent = LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe;
		} else if (mm.gameType == 1) {
			percent = LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe;
		}
		waveValue = (float) (waveValue * percent * LevelData.baseDiff * 0.01f);
		for (int j = 0; j < ids.length; j++) {
			// The budget is split evenly between groups, whatever their ids.
			float totalValue = waveValue / ids.length;
			float enemyValue = Enemys.datas[ids[j]].score;
			// Flying enemies' score is scaled by a per-difficulty factor, which changes the hit
			// points they get from the same budget.
			if (Enemys.datas[ids[j]].walkType == 1) {
				final_diff = 0;
				if (mm.diff == 1) {
					final_diff = 0;
				} else if (mm.diff == 2) {
					final_diff = 1;
				} else if (mm.diff == 3) {
					final_diff = 2;
				}
				enemyValue = enemyValue * LevelData.diffFlyHpPercent[final_diff];
			}

			// Group size for this id; the column moves on every 5 waves and wraps, so waves 0 to 4
			// use column 0 and waves 5 to 9 use column 1.
			int enemySum = sumDefine[ids[j]][(wave / 5)
					% sumDefine[ids[j]].length];
			// The rate is budget per enemy over the id's score, floored at 0.25, so hit points
			// never fall below a quarter of the base value.
			float enemyHpRate = totalValue / enemySum / enemyValue;
			if (enemyHpRate < 0.25f) {
				enemyHpRate = 0.25f;
			}
			// Base hit points 150 at rate 1.37 give 205.5, which truncates to 205 and rounds down
			// to 200 in the next statement.
			e_sums[j] = enemySum;
			// 血量取整到10
			e_hp[j] = (int) ((Enemys.datas[ids[j]].hp * enemyHpRate)) / 10 * 10;

			// Groups start with no extra delay; only the loop below adds one.
			e_delays[j] = 0;

		}

		// 将相同出发点的两个敌人进行间隔的设置
		for (int j = e_entrance.length - 2; j > -1; j--) {
			// Walking backwards over the groups, two adjacent ground groups at the same entrance
			// hold back the earlier one by half of (count + 1) times spacing, using at least 200.
			// Five enemies spaced 30 apart give 180, which is raised to 200, so the delay is 100.
			if (e_entrance[j] != e_entrance[j + 1]) {
				continue;
			}
			if (Enemys.datas[ids[j]].walkType != 0) {
				continue;
			}
			if (Enemys.datas[ids[j + 1]].walkType != 0) {
				continue;
			}

			int tt = (int) ((e_sums[j] + 1) * (area[ids[j]] / Enemys.datas[ids[j]].speed));
			if (tt < 200) {
				tt = 200;
			}
			e_delays[j] = tt / 2;
		}

	}

	/**
	 * Each call advances the step by one. Every enemy whose delay equals the new step spawns, and
	 * its delay becomes -1, which recordRemainEnemy reads as already spawned.
	 */
	public void logicThisWave() {

		freshStep++;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] == freshStep) {
				delays[i] = -1;
				BaseEnemy e = addEnemy(entrance[i], ids[i], hp[i],
						planeOffset[i], i);

				// 判定教学
				if (LSDefenseGame.instance.turorial.isTutoring()) {
					if (wave == 0 && i == delays.length - 1
							&& mm.gameType == 0 && level == 0) {
						e.initHp(e.maxHp * 20);
						e.isTutoEnemy = true;
					} else if (wave == 0 && i != delays.length - 1
							&& mm.gameType == 0 && level == 0) {
						e.initHp(e.maxHp * 0.5f);
					}
				} else {
					// Outside the tutorial, the first enemy of level 0, wave 2 becomes the
					// 20-times tutorial tank only while BaseEnemy.isTutoTank is set.
					if (level == 0 && wave == 2 && BaseEnemy.isTutoTank
							&& i == 0 && mm.gameType == 0) {
						e.initHp(e.maxHp * 20);
						e.isTutoEnemy = true;
					}
				}
			}
		}

	}

	public void logicNextWave() {

	}

	/**
	 * The local mm shadows the field with the shared manager instance.
	 */
	public void logicCheckDead() {
		Vector<BaseEnemy> quitList = new Vector<BaseEnemy>();
		LSDefenseMapManager mm = LSDefenseMapManager.instance;

		for (BaseEnemy e : mm.enemies) {
			if (e.enemyGround != groundFit) {
				continue;
			}
			// A living enemy with no hit points left is queued to die; any other enemy that has
			// left its path counts as escaped.
			if (!e.die && e.hp <= 0) {
				quitList.addElement(e);
				playDieAnimation(e); // 敌人死亡的爆炸动画
			} else {
				if (e.inPath()) {
					continue;
				}
				Gdx.app.debug("lc2", "EnemyHandler.logic() sub enemy life");
				e.setVisible(false);
				mm.map.roleList.remove(e);
				e.hp = 0;
				alive--;
				subLife(e.bean.life);// 扣除生命
				perfect = false;
				perfectSum = 0;
				SoundPlayer.play(Sys.soundRoot + "ui_pass");
				// Running out of life stops the scan; enemies already queued still die below.
				if (life.getValue() <= 0) {
					break;
				}

			}
		}

		// 播放死亡音效
		if (quitList.size() > 0) {
			playDieSound(quitList);

			// enemyDie runs only for game types other than 0.
			if (mm.gameType != 0) {
				enemyDie(quitList);
			}
		}

		for (int i = 0; i < quitList.size(); i++) {
			BaseEnemy e = quitList.elementAt(i);
			e.die();
			alive--;
		}

	}

	/**
	 * On the first call the next wave is previewed and the perfect-round check runs. counter then
	 * climbs to counterLimit, so with the limit of 20 the 21st call advances wave and requests it.
	 */
	public void doContinue() {
		if (counter < counterLimit) {
			if (counter == 0) {
				showPrepare(level, wave + 1, false);
				if (mm.missionType == 0) {
					if (perfect) {
						perfectSum++;
						PerfectRound p = new PerfectRound(perfectSum,
								Global.halfScrW, Global.halfScrH);
						BulletRender.addAnimHud(p);
					}
					perfect = true;
				}
			}
			counter++;
		} else {
			counter = 0;
			wave++;
			request(level, wave);
			startNextWaveTime = false;
		}
	}

	/**
	 * Fills the preview for a wave without building spawn arrays, but it overwrites the e_ group
	 * arrays that request also uses.
	 */
	public void getSum(int level, int wave) {
		this.reportWave = wave;
		reportMoney = 0;
		this.nextTypeWalk = false;
		this.nextTypeFly = false;
		getEnemyId_Entrance(wave);
		getEnemyHP_Sum(e_ids, wave);
		nextEnemiesInfoShow.clear();
		boolean contains = false;
		for (int i = 0; i < e_ids.length; i++) {
			LevelWaveBean bean = new LevelWaveBean();
			bean.wave = wave;
			bean.enemyId = e_ids[i];
			bean.sum = e_sums[i];
			// Spawn spacing in steps, computed the same way request spaces ground enemies.
			bean.divide = (int) (area[e_ids[i]] / Enemys.datas[e_ids[i]].speed);
			bean.hp = e_hp[i];
			bean.entrance = e_entrance[i];
			bean.delay = e_delays[i];
			contains = false;

			// Groups with the same enemy id merge into the first bean, summing counts and keeping
			// that bean's hit points, entrance and delay.
			for (LevelWaveBean levelWaveBean : nextEnemiesInfoShow) {
				if (levelWaveBean.enemyId == bean.enemyId) {
					levelWaveBean.sum += bean.sum;
					contains = true;
					break;
				}
			}

			if (!contains) {
				nextEnemiesInfoShow.add(bean);
			}
		}

	}

	/**
	 * Growth factor for non-mission game types; addEnemy passes the enemy's position in the wave
	 * as id. Wave 3 at position 2 gives 1.5^2 × 1.5 = 3.375; wave 0 gives 1.
	 */
	private float getEnemyHpTimes(int wave, int id) {
		if (wave < 1) {
			return 1.0f;
		}
		return (float) (Math.pow(1.5, wave - 1) * (1 + 0.25 * id));
	}

	/**
	 * add an enemy on screen
	 * 
	 * @param index
	 *            :第几个敌人
	 */
	public BaseEnemy addEnemy(int entrance, int ids, float hp,
			int planeOffset, int index) {
		entrance = entrance % pathSum;

		BaseEnemy e = BaseEnemy.getEnemy(ids, mm.map, this.getModeColor());

		e.setFitGround(getGroundFit());
		// At most one super enemy is rolled per wave, because request clears containsSuperEnemy.
		if (!containsSuperEnemy) {
			boolean superEnemy = rollSuperEnemy(level, ids);
			if (superEnemy) {
				containsSuperEnemy = true;
				e.setSuperEnemy();
			}
		}
		playBornSound(ids);
		e.wave = wave;
		float missionDiffHp = 0;
		if (mm.gameType == 0) {
			int final_diff = 0;
			if (mm.diff == 1) {
				final_diff = 0;
			} else if (mm.diff == 2) {
				final_diff = 1;
			} else if (mm.diff == 3) {
				final_diff = 2;
			}
			missionDiffHp = LevelGQ.datas[level].hpcoe
					[final_diff];
		} else if (mm.gameType == 2) {
			missionDiffHp = LevelZB.datas[level].hpcoe;
		} else if (mm.gameType == 1) {
			missionDiffHp = LevelTT.datas[level].hpcoe;
		}
		// Scales the scheduled hit points by the level coefficient and baseDiff again, on top of
		// the scaling in getEnemyHP_Sum.
		float goalHp = (float) (hp * missionDiffHp * LevelData.baseDiff / 100d);
		if (mm.gameType == 0) {
			e.initHp(goalHp);
		} else {
			goalHp = goalHp * getEnemyHpTimes(wave, index);
			e.initHp(goalHp);
		}

		// 行走的敌人
		if (e.bean.walkType == 0) {
			e.setPath(turnPaths[entrance], entrance);
		}
		// 飞行的敌人
		else if (e.bean.walkType == 1) {

			// halfH sits 80 pixels off the map's vertical middle, and loc shifts the lane
			// sideways.
			int halfW = mm.map.mapRealWidth / 2;
			int halfH = mm.map.mapRealHeight / 2 - 80;
			int loc = planeOffset;
			// Maps the entrance to a screen side for this level. Side 0 starts half a width off
			// the x-0 edge and flies past the far edge; side 1 is the reverse; sides 2 and 3 do
			// the same on y.
			entrance = LevelData.horizontal[level][entrance];

			if (isTurnPath) {
				if (entrance == 0) {
					entrance = 1;
				} else if (entrance == 1) {
					entrance = 0;
				} else if (entrance == 2) {
					entrance = 3;
				} else if (entrance == 3) {
					entrance = 2;
				}
			}
			if (entrance == 0) {
				e.setLocation(0 - e.width / 2, halfH + loc);
				e.setFlyTarget(halfW * 2 + e.width, halfH + loc);
			} else if (entrance == 1) {
				e.setLocation(halfW * 2 + e.width / 2, halfH + loc);
				e.setFlyTarget(0 - e.width, halfH + loc);
			} else if (entrance == 2) {
				e.setLocation(halfW + loc, 0 - e.height / 2);
				e.setFlyTarget(halfW + loc, halfH * 2 + e.height);
			} else if (entrance == 3) {
				e.setLocation(halfW + loc, halfH * 2 + e.height / 2);
				e.setFlyTarget(halfW + loc, 0 - e.height);
			}

		}

		mm.map.addRole(e);

		return e;
	}
	
	public int reportMoney;
	public int reportWave;
	/**
	 * Sets current and maximum life to the same value.
	 */
	public void setLife(int life) {
		this.life.setValue(life);
		maxLift.setValue(life);
	}

	/**
	 * Empty here; logicCheckDead calls it with the escaped enemy's life value.
	 */
	public void subLife(byte life) {

	}

	/**
	 * Spawning runs before the death check, so an enemy spawned this tick is checked in the same
	 * tick.
	 */
	public void logic() {
		logicThisWave();
		logicNextWave();
		logicCheckDead();
	}

	/**
	 * Must run before request, which replaces the arrays and resets freshStep. A delay of 150 at
	 * step 100 is kept as 50, so that enemy spawns on step 50 of the new wave.
	 */
	public void recordRemainEnemy() {
		int remainEnemy = 0;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] != -1) {
				remainEnemy++;
			}
		}
		remainIds = new int[remainEnemy];
		remainDelays = new int[remainEnemy];
		remainPlaneOffset = new int[remainEnemy];
		remainEntrance = new int[remainEnemy];
		remainHp = new float[remainEnemy];
		remainEnemy = 0;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] != -1) {
				remainIds[remainEnemy] = ids[i];
				remainDelays[remainEnemy] = delays[i] - freshStep;
				remainPlaneOffset[remainEnemy] = planeOffset[i];
				remainEntrance[remainEnemy] = entrance[i];
				remainHp[remainEnemy] = hp[i];
				remainEnemy++;
			}
		}
	}

	/**
	 * Appends the leftovers after the new wave's arrays. alive is not raised for them because the
	 * earlier request already counted them.
	 */
	public void combinRemainEnemy() {
		int[] tempIds = new int[ids.length + remainIds.length];
		int[] tempDelays = new int[delays.length + remainDelays.length];
		int[] tempPlaneOffset = new int[planeOffset.length
				+ remainPlaneOffset.length];
		int[] tempEntrance = new int[entrance.length + remainEntrance.length];
		float[] tempHp = new float[hp.length + remainHp.length];

		System.arraycopy(ids, 0, tempIds, 0, ids.length);
		System.arraycopy(remainIds, 0, tempIds, ids.length, remainIds.length);

		System.arraycopy(delays, 0, tempDelays, 0, delays.length);
		System.arraycopy(remainDelays, 0, tempDelays, delays.length,
				remainDelays.length);

		System.arraycopy(planeOffset, 0, tempPlaneOffset, 0, planeOffset.length);
		System.arraycopy(remainPlaneOffset, 0, tempPlaneOffset,
				planeOffset.length, remainPlaneOffset.length);

		System.arraycopy(entrance, 0, tempEntrance, 0, entrance.length);
		System.arraycopy(remainEntrance, 0, tempEntrance, entrance.length,
				remainEntrance.length);

		System.arraycopy(hp, 0, tempHp, 0, hp.length);
		System.arraycopy(remainHp, 0, tempHp, hp.length, remainHp.length);

		ids = tempIds;
		delays = tempDelays;
		planeOffset = tempPlaneOffset;
		entrance = tempEntrance;
		hp = tempHp;
	}

	public void clear() {
		startNextWaveTime = false;

	}

	public void enemyDie(Vector<BaseEnemy> list) {

	}

	/**
	 * Enemy id 2 (entry 50) takes 100 steps off the timer; the result is clamped at 0.
	 */
	public void reduceRaceEnemy(int enemyID) {
		raceTime = raceTime - enemyDiaAddTime[enemyID] * 2;
		if (raceTime < 0) {
			raceTime = 0;
		}
	}

	/**
	 * Ticks raceTime down to 0, then runs the same counter as doContinue without the perfect
	 * check. The next wave keeps unspawned enemies, which requires the record, request, combine
	 * order, and the timer is refilled.
	 */
	public void timeRaceLogic() {
		if (raceTime <= 0) {
			if (counter < counterLimit) {
				if (counter == 0) {
					showPrepare(level, wave + 1, false);
				}
				counter++;
			} else {
				counter = 0;
				wave++;
				recordRemainEnemy();
				request(level, wave);
				combinRemainEnemy();
				startNextWaveTime = false;
				raceTime = raceMaxTime;
			}
		} else {
			raceTime--;
			if (raceTime < 0) {
				raceTime = 0;
			}
		}
	}

	public void addEnemyBuild(EnemyHandlerNode buildNode) {
		buildVector.add(buildNode);
	}

	/**
	 * Ids 0 to 12 have entry sounds; any other id is silent.
	 */
	public void playBornSound(int enemyID) {
		if (enemyID == 0 || enemyID == 1 || enemyID == 2) {
			SoundPlayer.play(Sys.soundRoot + "enter_soldier");
		}
		else if (enemyID == 3  || enemyID == 5 || enemyID == 8) {
			SoundPlayer.play(Sys.soundRoot + "enter_truck");
		} else if (enemyID == 4) {
			SoundPlayer.play(Sys.soundRoot + "enter_tank0");
		} else if (enemyID == 7) {
			SoundPlayer.play(Sys.soundRoot + "enter_tank2");
		}else if (enemyID == 6) {
			SoundPlayer.play(Sys.soundRoot + "enter_robo");
		} else if(enemyID == 9){
			SoundPlayer.play(Sys.soundRoot + "enter_fly");
		} else if (enemyID == 10) {
			SoundPlayer.play(Sys.soundRoot + "enter_heli");
		} else if (enemyID == 11) {
			SoundPlayer.play(Sys.soundRoot + "enter_plane");
		}else if (enemyID == 12) {
			SoundPlayer.play(Sys.soundRoot + "enter_kirlo");
		}
	}

	public void playDieSound(Vector<BaseEnemy> list) {
		for (int i = 0; i < list.size(); i++) {
			BaseEnemy enemy = list.get(i);
			int enemyID = enemy.bean.ID;
			if (enemyID == 0 || enemyID == 1 || enemyID == 2) {
				// Soldier deaths append a random suffix from Tool.getRandom(4), picking among
				// soldier death clips.
				SoundPlayer.play(Sys.soundRoot + "die_soldier"
						+ Tool.getRandom(4));
			} else if (enemyID == 3 || enemyID == 4 || enemyID == 5) {
				SoundPlayer.play(Sys.soundRoot + "explo_common");
			} else if (enemyID == 6 || enemyID == 7 || enemyID == 8) {
				SoundPlayer.play(Sys.soundRoot + "explo_common");
			} else if(enemyID == 9){
				SoundPlayer.play(Sys.soundRoot + "die_fly");
			} else if (enemyID == 10) {
				SoundPlayer.play(Sys.soundRoot + "die_heli");
			} else if (enemyID == 11) {
				SoundPlayer.play(Sys.soundRoot + "die_plane");
			} else if (enemyID == 12) {
				SoundPlayer.play(Sys.soundRoot + "explo_common");
			}
		}

	}

	public void playDieAnimation(BaseEnemy e) {
		if (e.bean.ID == 3 || e.bean.ID == 4 || e.bean.ID == 5 || e.bean.ID == 6 || e.bean.ID == 7 || e.bean.ID == 8 || e.bean.ID == 9) {
			// Addition binds tighter than the shift, so the random value plus the box origin is
			// halved: 30 + 10 = 40 gives 20.
			float ranX = Tool.getRandom((int) e.rect.width) + (int) e.rect.x >> 1;
			float ranY = Tool.getRandom((int) e.rect.height) + (int) e.rect.y >> 1;
			BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true));
			ranX = Tool.getRandom((int) e.rect.width) + (int) e.rect.x >> 1;
			ranY = Tool.getRandom((int) e.rect.height) + (int) e.rect.y >> 1;
			BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true));
		} else if (e.bean.ID == 10 || e.bean.ID == 11 || e.bean.ID == 12){
			// Aircraft (ids 10 to 12) take the explosion area from the current animation frame and
			// get four explosions; vehicles 3 to 9 get two, and soldiers get none.
			Rectangle toDrawRect = e.anim.getCurrFrame().getRectangle();
			float ranX = Tool.getRandom((int) toDrawRect.width) + (int) toDrawRect.x >> 1;
			float ranY = Tool.getRandom((int) toDrawRect.height) + (int) toDrawRect.y >> 1;
			Explo ex1 = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true);
			BulletRender.addExplo(ex1);
			ranX = Tool.getRandom((int) toDrawRect.width) + (int) toDrawRect.x >> 1;
			ranY = Tool.getRandom((int) toDrawRect.height) + (int) toDrawRect.y >> 1;
			Explo ex2 = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true);
			BulletRender.addExplo(ex2);
			ranX = Tool.getRandom((int) toDrawRect.width) + (int) toDrawRect.x >> 1;
			ranY = Tool.getRandom((int) toDrawRect.height) + (int) toDrawRect.y >> 1;
			Explo ex3 = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true);
			BulletRender.addExplo(ex3);
			ranX = Tool.getRandom((int) toDrawRect.width) + (int) toDrawRect.x >> 1;
			ranY = Tool.getRandom((int) toDrawRect.height) + (int) toDrawRect.y >> 1;
			Explo ex4 = Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, e.x + ranX, e.y + ranY, true);
			BulletRender.addExplo(ex4);
		}
	}

	/**
	 * Empty here; called at the start and when each between-wave countdown begins.
	 */
	public void showPrepare(int level, int wave, boolean isNextWave) {

	}

	public byte getGroundFit() {
		return groundFit;
	}

	/**
	 * Chooses which enemies this node's logicCheckDead handles.
	 */
	public void setGroundFit(byte groundFit) {
		this.groundFit = groundFit;
	}

	public void setModeColor(byte modeColor) {
		this.modeColor = modeColor;
	}

	public byte getModeColor() {
		return modeColor;
	}

}
