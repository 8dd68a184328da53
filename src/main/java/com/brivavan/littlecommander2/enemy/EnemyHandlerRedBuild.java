/*
 * Runs the enemy spawner attached to a red-side building. setBuildCell places the building's exit
 * point and finds the first row below it that crosses the level's walking paths. It then groups
 * those crossings by the path start they share and, for ground build types, builds one route per
 * group from the exit through a chosen crossing. Each wave picks one enemy kind from the build
 * type's list and sizes its count and HP from level tables. logicThisWave then releases spawns on
 * their step, sending walkers down a route and fliers from the exit points before handing them to
 * the building. Nothing runs until setBuildCell sets isRunBuild.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.map.Paths;

import java.util.Vector;

public class EnemyHandlerRedBuild extends EnemyHandlerRed{
	/**
	 * Exit points from createEnemyOutPoint: one cell pair for build types 0 and 1, three pixel
	 * positions for type 2; fliers spawn here.
	 */
	private int[][] flyPosOff;		
	
	/**
	 * Mirroring mode read by createEnemyOutPoint: 1 flips both axes, 0 flips only x, any other
	 * value keeps the given cell.
	 */
	private int anthor;
	
	public int buildType;
	
	/**
	 * Set from the first exit point, so for build type 2 these hold pixel values rather than
	 * cells.
	 */
	public int buildCellx,buildCelly;
	
	public boolean isRunBuild = false;
	
	private BaseEnemyBuild build;
	
	/**
	 * Second route set; when non-null, logicThisWave alternates walkers between it and turnPaths.
	 */
	private float[][][] turn2Paths;
	private int path2Sum;
	/**
	 * Count of enemies released since setBuildCell; its parity alternates route sets and fly
	 * exits.
	 */
	private int outIndex;
	
	/**
	 * Every level path as flat x,y cell pairs; onPath and the supple methods index into it.
	 */
	private int[][] fullPaths;
	
	/**
	 * One crossing of a level path at a cell: index is the path in fullPaths, and cutIndex is the
	 * int offset of the cell's x within that flat array (always even), not a point number.
	 */
	class CutBody{
		int index,cutIndex;
		int cellx,celly;
		public CutBody(int index, int cutIndex, int cellx, int celly) {
			super();
			this.index = index;
			this.cutIndex = cutIndex;
			this.cellx = cellx;
			this.celly = celly;
		}
		
	}
	public Vector<CutBody> cutVector;
	private int[][] pathsTwo;
	
	/**
	 * Enemy ids per build type, one row per type; getEnemyId_Entrance cycles through the row for
	 * buildType.
	 */
	private final int[][] enemyKind = new int[][]{{0,1,2},{3,4,5,6,7,8},{9,10,11,12}};
	
	public EnemyHandlerRedBuild(LSDefenseMapManager mm, EnemyHandlerManager handlerManager,int level,int mode) {
		super(mm, handlerManager,level,mode);
		isRunBuild = false;
		setGroundFit((byte) 1);
	}
	/**
	 * Must run before logic does anything; buildType and anthor are stored first because
	 * createEnemyOutPoint reads them. With no crossing below the exit the building stays idle.
	 */
	public void setBuildCell(int buildCellx,int buildCelly,int buildType,int anthor,BaseEnemyBuild build){
		this.buildType = buildType;
		this.anthor = anthor;
		this.build = build;
		
		outIndex = 0;
		isRunBuild = true;
		
		fullPaths = Paths.getStepPathsCell(Paths.allPaths);
		
		flyPosOff = createEnemyOutPoint(buildCellx,buildCelly);
		
		this.buildCellx = flyPosOff[0][0];
		this.buildCelly = flyPosOff[0][1];
		if(buildType != 2){
			// Scans straight down from the exit column; every path crossing in the first row that
			// has any is kept.
			cutVector = caleWayStartPoint(flyPosOff[0][0],flyPosOff[0][1],32);
			if(cutVector.size()<=0){
				isRunBuild = false;
				LC2Client.showToast("无出兵线路...");
			}else{
				
				// Groups crossings by shared path start and sets addIndex, which the supple
				// methods use as the route count.
				Vector<Point>[] finishPath = caleBuildPath(cutVector);
				CutBody cellBody = cutVector.get(0);
				
				if(buildType == 0){
					int[][] path = suppleFootManCell(finishPath,cutVector);
					setPaths(path,null);
					// Drops a route's first point when the next point lies one cell to its right
					// in the same row, e.g. (4,7),(5,7),… becomes (5,7),….
					for(int i=0;i < paths.length;i++){
						int teLen = paths[i].length;
						if(teLen > 3){
							if(paths[i][0]+1 == paths[i][2] && paths[i][1] == paths[i][3]){
								int[] temp = new int[teLen-2];
								for(int z=0;z < temp.length;z++)
									temp[z] = paths[i][z+2];
								paths[i] = temp;
							}
						}
					}
					
					readyTurnPath();
					
					// Prepends two fixed points to each converted route: the exit cell's right
					// edge at mid-height, then the crossing cell's right edge at mid-height. With
					// tileWH 32 and exit cell (5,3) the first is (192, 112).
					float[][][] newPath = new float[pathSum][][];
					for(int i=0;i < pathSum;i++){
						int goalLen = turnPaths[i].length+2;
						newPath[i] = new float[goalLen][2];
						newPath[i][0] = new float[2];
						newPath[i][1] = new float[2];
						newPath[i][0][0] = (flyPosOff[0][0]+1)*PMap.tileWH;
						newPath[i][0][1] = flyPosOff[0][1]*PMap.tileWH+PMap.tileWH/2;
						newPath[i][1][0] = (cellBody.cellx+1)*PMap.tileWH;
						newPath[i][1][1] = cellBody.celly*PMap.tileWH+PMap.tileWH/2;
						for(int j=2;j < goalLen;j++){
							newPath[i][j] = new float[2];
							for(int z=0; z < turnPaths[i][j-2].length;z++){
								newPath[i][j][z] = turnPaths[i][j-2][z];
							}
						}
					}
					turnPaths = newPath;
				}else if(buildType == 1){
					// Armor routes already hold the exit and crossing cells, so nothing is
					// prepended after conversion.
					int[][] path = suppleArmorCell(finishPath,cutVector,flyPosOff[0][0],flyPosOff[0][1],cellBody.cellx,cellBody.celly);
					setPaths(path,null);
					readyTurnPath();
				}
			}
		}
	}
	/**
	 * Footprint is 3×3 cells, or 2×2 for type 0. With tileXSum 20, cell x 3 and footprint 3,
	 * mirroring gives 20-3-1-2 = 14. Type 0 exits at the cell itself, type 1 one cell to the
	 * right, and type 2 gets three pixel positions at smaller y for fliers.
	 */
	public int[][] createEnemyOutPoint(int buildCellx,int buildCelly){
		int[][] enemyPoint = null;

		int row = 3;
		int line = 3;
		if(buildType == 0){
			row = 2;
			line = 2;
		}
		if(anthor == 1){
			buildCellx = mm.map.tileXSum-buildCellx-1-(row-1);
			buildCelly = mm.map.tileYSum-buildCelly-1+(line-1);
		}else 
			if(anthor == 0){
				buildCellx = mm.map.tileXSum-buildCellx-1-(row-1);
		}
		
		if(buildType == 0){
			enemyPoint = new int[1][2];
			
			enemyPoint[0][0] = buildCellx;
			enemyPoint[0][1] = buildCelly;
		}else 
			if(buildType == 1){
			enemyPoint = new int[1][2];
			
			enemyPoint[0][0] = buildCellx+1;
			enemyPoint[0][1] = buildCelly;
			
		}else
			if(buildType == 2){
			enemyPoint = new int[3][2];
			
			enemyPoint[0][0] = PMap.tileWH*buildCellx+PMap.tileWH;
			enemyPoint[0][1] = PMap.tileWH*buildCelly-PMap.tileWH;
			
			enemyPoint[1][0] = (buildCellx+1)*PMap.tileWH+PMap.tileWH;
			enemyPoint[1][1] = PMap.tileWH*buildCelly-PMap.tileWH;
			
			enemyPoint[2][0] = (buildCellx+1)*PMap.tileWH+PMap.tileWH/2;
			enemyPoint[2][1] = (buildCelly-2)*PMap.tileWH-PMap.tileWH/2;
		}
		
		
		return enemyPoint;
	}
	/**
	 * Returns the crossings of the first row below startCelly where column startCellx meets any
	 * path; it is empty if none exists down to the map's last row.
	 */
	public Vector<CutBody> caleWayStartPoint(int startCellx,int startCelly,int ori){
		Vector<CutBody> cutVector = new Vector<CutBody>();
		for(int i=startCelly+1;i < mm.map.tileYSum;i++){
			onPath(cutVector,startCellx,i);
			if(cutVector.size()>0) break;
		}
		return cutVector;
	}
	private int addIndex = 0;
	/**
	 * Each group is keyed by the first cell of its paths; Point.x is the path index and Point.y
	 * the crossing's position in cutVector. At most four groups exist: a fifth distinct start is
	 * logged and merged into the last group.
	 */
	public Vector<Point>[] caleBuildPath(Vector<CutBody> cutVector){
		Vector<Point>[] finishPath = new Vector[4];
		for(int i=0;i < finishPath.length;i++)
			finishPath[i] = new Vector<Point>();
		
		addIndex = 0;
			
		for(int i=0;i < cutVector.size();i++){
			boolean isHave = false;
			CutBody checkLineIndex = cutVector.get(i);
			for(int j=0;j < finishPath.length;j++){
				if(finishPath[j].size()>0){
					Point lineIndex = finishPath[j].get(0);
					if(fullPaths[checkLineIndex.index][0] == fullPaths[lineIndex.x][0] 
					&&fullPaths[checkLineIndex.index][1] == fullPaths[lineIndex.x][1]){
						isHave = true;
						finishPath[j].add(new Point(checkLineIndex.index,i));
						break;					
					}
				}
			}
			if(!isHave){
				if(addIndex >= finishPath.length){
					System.out.println("路线错误  发现第五条路线 "+(addIndex+1));
					addIndex = finishPath.length-1;
				}
				finishPath[addIndex].add(new Point(checkLineIndex.index,i));
				addIndex++;
			}
		}
		return finishPath;
	}
	/**
	 * Picks one crossing at random per group. In gameType 0 the route is exit, crossing cell, then
	 * the path from the crossing to its end. Otherwise it is the path's cells before the crossing,
	 * then the crossing cell and exit, which setPaths reverses so the route still starts at the
	 * exit.
	 */
	public int[][] suppleArmorCell(Vector<Point>[] finishPath,Vector<CutBody> cutVector,int buildCellx,int buildCelly,int botCellx,int botCelly) {
		int[][] endPath = new int[addIndex][];
		for(int i=0;i < addIndex;i++){
			int index = Tool.getRandom(finishPath[i].size());
			Point lineIndex = finishPath[i].get(index);
			CutBody cutBody = cutVector.get(lineIndex.y);
			if(mm.gameType == 0){
				int laterPathLength = fullPaths[cutBody.index].length - cutBody.cutIndex;
				endPath[i] = new int[laterPathLength+4];
				endPath[i][0] = buildCellx;
				endPath[i][1] = buildCelly;
				
				endPath[i][2] = botCellx;
				endPath[i][3] = botCelly;
				
				for(int j=4;j < endPath[i].length;j++){
					endPath[i][j] = fullPaths[cutBody.index][cutBody.cutIndex+j-4];
				}
			}else{
				endPath[i] = new int[cutBody.cutIndex+4];
				for(int j=0;j < cutBody.cutIndex;j++){
					endPath[i][j] = fullPaths[cutBody.index][j];
				}
				endPath[i][cutBody.cutIndex] = botCellx;
				endPath[i][cutBody.cutIndex+1] = botCelly;
				
				endPath[i][cutBody.cutIndex+2] = buildCellx;
				endPath[i][cutBody.cutIndex+3] = buildCelly;
			}
		}
		
		return endPath;
	}
	/**
	 * Uses the same random pick per group as suppleArmorCell but adds no exit or crossing.
	 * gameType 0 keeps the path from the crossing onward; other modes keep the cells before it,
	 * which is empty if the crossing is the path's first cell.
	 */
	public int[][] suppleFootManCell(Vector<Point>[] finishPath,Vector<CutBody> cutVector) {
		int[][] endPath = new int[addIndex][];
		for(int i=0;i < addIndex;i++){
			int index = Tool.getRandom(finishPath[i].size());
			Point lineIndex = finishPath[i].get(index);
			CutBody cutBody = cutVector.get(lineIndex.y);
			if(mm.gameType == 0){
				int laterPathLength = fullPaths[cutBody.index].length - cutBody.cutIndex;
				endPath[i] = new int[laterPathLength];
				for(int j=0;j < endPath[i].length;j++){
					endPath[i][j] = fullPaths[cutBody.index][cutBody.cutIndex+j];
				}
			}else{
				endPath[i] = new int[cutBody.cutIndex];
				for(int j=0;j < cutBody.cutIndex;j++){
					endPath[i][j] = fullPaths[cutBody.index][j];
				}
			}
		}
		return endPath;
	}
	/**
	 * Copies the routes into paths and pathSum, and the optional second set into pathsTwo and
	 * path2Sum. Outside gameType 0 it reverses each route's point order in place by swapping pairs
	 * from both ends: 6 ints (3 points) swaps points 0 and 2 and leaves the middle one.
	 */
	public void setPaths(int[][] sourcePaths,int[][] source2Paths) {
		paths = new int[sourcePaths.length][];
		
		int line = sourcePaths.length;
		for(int i=0;i < line;i++){
			int row = sourcePaths[i].length;
			paths[i] = new int[row];
			
			for(int j=0;j < row;j++){
				paths[i][j] = sourcePaths[i][j];
			}
		}
		pathSum = paths.length;
		
		if(source2Paths != null){
			pathsTwo = new int[source2Paths.length][];
			
			line = source2Paths.length;
			for(int i=0;i < line;i++){
				int row = source2Paths[i].length;
				pathsTwo[i] = new int[row];
				
				for(int j=0;j < row;j++){
					pathsTwo[i][j] = source2Paths[i][j];
				}
			}
			path2Sum = pathsTwo.length;
		}
		
		if(mm.gameType != 0){
			int length = paths.length;
			for(int i=0;i < length;i++){
				int cellPoint = paths[i].length;
				for(int j=0;j < cellPoint/4;j++){
					int cellx = paths[i][j*2];
					int celly = paths[i][j*2+1];
					
					paths[i][j*2] = paths[i][cellPoint-j*2-2];
					paths[i][j*2+1] = paths[i][cellPoint-j*2-1];
					
					paths[i][cellPoint-j*2-2] = cellx;
					paths[i][cellPoint-j*2-1] = celly;
				}
			}
			if(source2Paths != null){
				length = pathsTwo.length;
				for(int i=0;i < length;i++){
					int cellPoint = pathsTwo[i].length;
					for(int j=0;j < cellPoint/4;j++){
						int cellx = pathsTwo[i][j*2];
						int celly = pathsTwo[i][j*2+1];
						
						pathsTwo[i][j*2] = pathsTwo[i][cellPoint-j*2-2];
						pathsTwo[i][j*2+1] = pathsTwo[i][cellPoint-j*2-1];
						
						pathsTwo[i][cellPoint-j*2-2] = cellx;
						pathsTwo[i][cellPoint-j*2-1] = celly;
					}
				}
			}
		}
	}
	/**
	 * Converts the cell routes into exact float coordinates through Paths.getExactPaths, so it
	 * must follow setPaths.
	 */
	public void readyTurnPath(){
		turnPaths = new float[pathSum][][];
		for(int i=0;i < pathSum;i++){
			turnPaths[i] = Paths.getExactPaths(paths,i,false);
		}
		
		if(pathsTwo != null){
			turn2Paths = new float[path2Sum][][];
			for(int i=0;i < path2Sum;i++){
				turn2Paths[i] = Paths.getExactPaths(pathsTwo,i,false);
			}
		}
	}
	/**
	 * A path that passes the same cell twice yields two entries.
	 */
	public void onPath(Vector<CutBody> cutVector,int tileX,int tileY){
		for(int i=0;i < fullPaths.length;i++){
			for(int j=0;j < fullPaths[i].length;j+=2){
				int tx0 = fullPaths[i][j];
				int ty0 = fullPaths[i][j+1];
				if(tileX == tx0 && tileY == ty0){
					cutVector.add(new CutBody(i,j,tileX,tileY));
				}
			}
		}
	}
	@Override
	public void logicThisWave(){
		// A spawn fires when freshStep reaches its delay; setting the delay to -1 keeps it from
		// firing again.
		freshStep++;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] == freshStep) {
				delays[i] = -1;
				BaseEnemy enemy = BaseEnemy.getEnemy(ids[i], mm.map,getModeColor());
				enemy.setFitGround(getGroundFit());
				
				playBornSound(ids[i]);
				enemy.wave = wave;
				
				double percent = 0;
				// For the HP multiplier, gameType 0 maps difficulty 1–3 to the level's hpcoe entry
				// 0–2, and other difficulties use entry 0. Types 1 and 2 use one per-level value,
				// and any other type leaves it 0.
				if(mm.gameType == 0){
					int times = 0;
					if (mm.diff == 1) {
						times = 0;
					} else if (mm.diff == 2) {
						times = 1;
					} else if (mm.diff == 3) {
						times = 2;
					}
					percent = LevelGQ.datas[mm.level].hpcoe[times];
				}else if(mm.gameType == 2){
					percent = LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe;
				}else if(mm.gameType == 1){
					percent = LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe;
				}
				
				enemy.initHp(hp[i]*percent*LevelData.baseDiff/100.0);					
				
				if (enemy.bean.walkType == 0) {
					float[][] selectPath;
					// With a second route set, even outIndex walks turnPaths and odd outIndex
					// walks turn2Paths; entrance is reduced modulo each set's size.
					if(turn2Paths != null){
						if(outIndex%2 == 0){
							int entranceIndex = entrance[i]%pathSum;
							selectPath = turnPaths[entranceIndex];
						}else{
							int entranceIndex = entrance[i]%path2Sum;
							selectPath = turn2Paths[entranceIndex];
						}
					}else{
						int entranceIndex = entrance[i]%pathSum;
						selectPath = turnPaths[entranceIndex];
					}
					enemy.setPath(selectPath);
					
				} else if (enemy.bean.walkType == 1) {
					int halfW = mm.map.mapRealWidth/ 2;
					int offset = planeOffset[i];
					
					// Enemy 12 is only in build type 2's list, the only type with three exit
					// points, and it always uses the third.
					if(enemy.enemyId == 12){
						int pathId = 2;
						enemy.setLocation(flyPosOff[pathId][0], flyPosOff[pathId][1]);
						
						if(mm.gameType == 0){
							// Fliers cross horizontally: in gameType 0 they go rightward past the
							// map width (halfW*2, rounded down to even) plus their own width,
							// otherwise off the left edge.
							enemy.setFlyTarget(halfW*2 + enemy.width, flyPosOff[pathId][1]);
						}else{
							enemy.setFlyTarget(-enemy.width, flyPosOff[pathId][1]);
						}
						
					}else{
						// Alternates the first two exits by outIndex parity; with a single exit
						// the index is always 0.
						int pathId = (outIndex%2)%flyPosOff.length;
						enemy.setLocation(flyPosOff[pathId][0],flyPosOff[pathId][1]);
						
						if(mm.gameType == 0){
							enemy.setFlyTarget(halfW*2 + enemy.width, flyPosOff[pathId][1]);
						}else{
							enemy.setFlyTarget(-enemy.width, flyPosOff[pathId][1]);
						}
					}					
				}
				build.addEnemy(enemy);
				outIndex++;
			}
		}
	}
	@Override
	public void getEnemyId_Entrance(int wave) {
		int i = wave+1;
		int pathSum = this.pathSum;
		Vector<Integer> pIds = new Vector<Integer>();
		Vector<Integer> pEntrances = new Vector<Integer>();
		int enemyKindCount = enemyKind[buildType].length;
		int kindGap = 32/enemyKindCount;
		
		
		if(Tool.getRandom(100) < 90){
			int kind = enemyKind[buildType][(i/kindGap)%enemyKindCount];
			
			pIds.add(kind);
			pEntrances.add(Tool.getRandom(this.pathSum));
		}else{
			int kind = enemyKind[buildType][Tool.getRandom(enemyKindCount)];
			
			pIds.add(kind);
			pEntrances.add(Tool.getRandom(this.pathSum));
		}
		
		e_ids = new int[pIds.size()];
		e_entrance = new int[pIds.size()];
		boolean[] pathUsed = new boolean[4];
		for (int k = 0; k < pIds.size(); k++) {
			e_ids[k] = pIds.get(k).intValue();
			e_entrance[k] = pEntrances.get(k).intValue();
			pathUsed[e_entrance[k]] = true;
		}
		e_pathSum = 0;
		for (int k = 0; k < pathUsed.length; k++) {
			if (pathUsed[k])
				e_pathSum++;
		}
	}
	@Override
	public void getEnemyHP_Sum(int[] ids, int wave) {
		e_sums = new int[ids.length];
		e_hp = new int[ids.length];
		e_delays = new int[ids.length];

		float waveValue;
		if (wave >= 100) {
			waveValue = LevelData.levelDiffPoints[99];
			waveValue += (float) ((wave - 99) * LevelData.levelPointAdd);
		} else {
			waveValue = LevelData.levelDiffPoints[wave];
		}

		/** 计算路线数与HP的关系 */
		waveValue += e_pathSum * waveValue * 0.5f;
		double percent = 0;
		if(mm.gameType == 0){
			int times = 0;
			if (mm.diff == 1) {
				times = 0;
			} else if (mm.diff == 2) {
				times = 1;
			} else if (mm.diff == 3) {
				times = 2;
			}
			percent = LevelGQ.datas[mm.level].hpcoe[times];
		}else if(mm.gameType == 2){
			percent = LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe;
		}else if(mm.gameType == 1){
			percent = LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe;
		}
		waveValue = (float) (waveValue*percent*LevelData.baseDiff*0.01f)/5.0f;
		
		for (int i = 0; i < ids.length; i++) {
			float totalValue = waveValue / ids.length;

			float enemyValue = Enemys.datas[ids[i]].score;
			if (Enemys.datas[ids[i]].walkType == 1) {
				int diff = 0;
				if (mm.diff == 1) {
					diff = 0;
				} else if (mm.diff == 2) {
					diff = 1;
				} else if (mm.diff == 3) {
					diff = 2;
				}
				enemyValue *= LevelData.diffFlyHpPercent[diff];
			}

			// The count cycles through sumDefine every five waves and is then halved with integer
			// division.
			int enemySum = sumDefine[ids[i]][(wave / 5) % sumDefine[ids[i]].length];

			/** 敌人数量减半 */
			enemySum = enemySum / 2;

			// The HP rate is at least 0.25, and the final HP is rounded down to a multiple of ten,
			// so 537 becomes 530.
			float enemyHpRate = totalValue / enemySum / enemyValue;

			if (enemyHpRate < 0.25f)
				enemyHpRate = 0.25f;

			e_sums[i] = enemySum;
			e_hp[i] = ((int) (Enemys.datas[ids[i]].hp * enemyHpRate)) / 10 * 10;
			e_delays[i] = 0;
		}

		/* 检查delay */
		for (int i = e_entrance.length - 2; i > -1; i--) {
			if (e_entrance[i] == e_entrance[i + 1] && 
					Enemys.datas[ids[i]].walkType == 0 
					&& Enemys.datas[ids[i + 1]].walkType == 0) {
				int totalDelay = (int) ((e_sums[i] + 1) * (area[ids[i]] / Enemys.datas[ids[i]].speed));
				if(totalDelay < 200) totalDelay = 200;
				e_delays[i] = totalDelay/2;
			}
		}
	}
	@Override
	public void logic() {
		if(isRunBuild){
			logicThisWave();
			logicNextWave();
			build.logic();
		}
	}
}
