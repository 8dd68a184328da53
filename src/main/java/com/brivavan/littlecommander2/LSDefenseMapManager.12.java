/*
 * Sets up a tower-defense battle map. gamePreInit stores the alignment mode and both map ids, then
 * builds the enemy routes, places the rival's towers, and finally picks the control configuration
 * by game type. For ladder or campaign games with anthor 0 or 1, route building also loads a
 * matched map's path definition and merges both route sets through PathHandler. It then gives
 * start and end routes to handlerManager and spawns the buildings. rePlay reuses the stored ids to
 * reload the map file and rerun the same setup. sellTower frees the selected turret's grid cells
 * and refunds its value.
 */
package com.brivavan.littlecommander2;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.archive.TowerDeploy;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.lc2.def.EmpireDetail;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.enemy.BaseEnemyBuild;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.enemy.PathArrow;
import com.brivavan.littlecommander2.map.MatchBean;
import com.brivavan.littlecommander2.map.PathBeanLoader;
import com.brivavan.littlecommander2.map.PathHandler;
import com.brivavan.littlecommander2.map.Paths;
import com.brivavan.littlecommander2.map.Player_Ladder;
import com.brivavan.littlecommander2.map.Player_World;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

import java.util.ArrayList;
import java.util.Vector;

public class LSDefenseMapManager extends MapManager{

	/** 拼接方式 1 居中对齐  0 Y轴对齐  其他为不拼接 */
	protected int anthor;
	/**
	 * Running total of refunds from sold towers, increased on every sellTower call, while money
	 * holds the spendable balance.
	 */
	private int sellMoney;
	
	/** 游戏难度 */
	public byte diff;
	
	/** 游戏所在关卡编号 */
	public int level;
	
	/** 游戏类型 1天梯  2征战  */
	public byte gameType;
	
	public BaseTurret selectedTurret;
	/**
	 * Drives the upgrade HUD fade; sellTower starts it decreasing when the selection is dropped.
	 */
	public CycleNumF upgradeHUDAlpha=new CycleNumF(true,false,0,0,1,0.1f);;
	
	public AntiCrackNumF money=new AntiCrackNumF();
	
	public EnemyHandlerManager handlerManager;
	
	public LSDefenseMap map;
	
	protected int selectedLevel;
	
	protected int matchSelectLevel;
	
	public void gamePreInit(int anthor,int selectMapId,int matchMapId){
		this.anthor=anthor;
		this.selectedLevel=selectMapId;
		this.matchSelectLevel=matchMapId;
		// Routes and buildings are built before the rival towers are placed, and contConfig must
		// already be assigned because it is configured last.
		this.gamePreCombinMap();
		this.gamePreInitEnemy();
		
		// Ladder (1) and campaign (2) get identical settings with AIM_CRACK_NONE and a false last
		// flag; any other type gets AIM_CRACK_FULL and true.
		if (gameType==1) {//天梯控制器
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_NONE,false);
		} else if(gameType==2) {//征战控制器
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_NONE,false);
		}else {
			this.contConfig.setConfig(true, true,true, MapControlConfig.AIM_CRACK_FULL,true);
		}
		
	}
	
	/**
	 * 	加载地图路线, 需要时与匹配地图拼接, 并生成建筑和敌人路线
	 */
	private void gamePreCombinMap(){
		
		
		PathBeanLoader selfPathDef=null;
		
		PathBeanLoader matchPathDef=null;
		
		Vector<MatchBean> matchPathVector=null;
		
		int[][] paths=null;

		System.out.println("拼接方式  "+anthor+"  原始地图id  "+selectedLevel+"  匹配地图id  "+matchSelectLevel);
		// A combined map is built only for a nonzero gameType with anthor 1, center-aligned; the
		// map is aligned to the matched map before tileXSum and tileYSum are read for matching.
		if (anthor==1&&gameType!=0) {
			//需要匹配地图 
			this.map.axisCenterAlign(matchSelectLevel);//地图对准
			
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			matchPathDef=PathBeanLoader.loadData(matchSelectLevel,gameType);
			// getPathMatch pairs routes of both maps for mode 1, and SplitMapPath turns those
			// pairs into the merged route array.
			matchPathVector=PathHandler.getPathMatch(selfPathDef.paths,matchPathDef.paths,1,this.map.tileXSum,this.map.tileYSum);
			paths=PathHandler.SplitMapPath(matchPathVector, selfPathDef.paths, matchPathDef.paths, 1,this.map.tileXSum,this.map.tileYSum);
			
		}else if (anthor==0&&gameType!=0){
			//需要匹配地图 
			this.map.axisYAlign(matchSelectLevel);//地图对准
			
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			matchPathDef=PathBeanLoader.loadData(matchSelectLevel,gameType);
			matchPathVector=PathHandler.getPathMatch(selfPathDef.paths,matchPathDef.paths,0,this.map.tileXSum,this.map.tileYSum);
			paths=PathHandler.SplitMapPath(matchPathVector, selfPathDef.paths, matchPathDef.paths, 0,this.map.tileXSum,this.map.tileYSum);
			
		}else{//正常模式
			
			// Any other anthor, or gameType 0, uses the own map's routes unchanged, so
			// matchPathDef and matchPathVector stay null.
			selfPathDef=PathBeanLoader.loadData(selectedLevel,gameType);
			paths=selfPathDef.paths;
		}
		
		Paths.setPath(paths);//设置原始地图路线
		
		// This is the same condition as the first two branches, so matchPathVector is non-null
		// inside.
		if (((anthor == 1 || anthor == 0)&&gameType!=0)) {
			
			int[][] matchPaths=PathHandler.calePathHandler(anthor,paths,matchPathVector);
			
			int[][] tempStartPath=null;
			
			// When the map is matched against itself, end points come from each route's first two
			// values: kept as-is for anthor 1 and swapped for anthor 0. For example, {3,7} gives
			// {3,7} in mode 1 and {7,3} in mode 0. Every route must hold at least two values.
			if (selectedLevel==matchSelectLevel) {
				
				tempStartPath=new int[matchPaths.length][2];
				
				for (int i = 0; i < tempStartPath.length; i++) {
					
					int count=matchPaths[i].length;
					
					if(anthor==1)
						for (int j = 0; j < count; j++) {
							tempStartPath[i][0]=matchPaths[i][0];
							tempStartPath[i][1]=matchPaths[i][1];
						}
					else
						for (int j = 0; j < count; j++) {
							tempStartPath[i][0]=matchPaths[i][1];
							tempStartPath[i][1]=matchPaths[i][0];
						}
					
				}
				
			}else {
				
				tempStartPath=PathHandler.calePathHandler(anthor,paths,matchPathVector);
				
			}
			
			
			
			
			
			// There is one start route per entry of matchPaths and one end route per entry of
			// tempStartPath; each is resolved by getMatchPath from its pair of values.
			int[][] startPath=new int[matchPaths.length][];
			for (int i = 0; i < matchPaths.length; i++) {
				startPath[i]=PathHandler.getMatchPath(paths, matchPathVector, matchPaths[i][0], matchPaths[i][1]);
			}
			
			
			int[][] endPath=new int[tempStartPath.length][];
			
			for (int i = 0; i < tempStartPath.length; i++) {
				endPath[i]=PathHandler.getMatchPath(paths, matchPathVector, tempStartPath[i][0], tempStartPath[i][1]);
			}
			
			
			this.handlerManager.setPaths(startPath,endPath);
			
			
			
			// The opposing building takes otherColor and the alignment mode as its side, while the
			// own building is added as a crack block with no side or color.
			if (matchPathDef!=null&&matchPathDef.isbuilded) {//如果需要生成对面的建筑
				
				BaseEnemyBuild eb= this.map.addBuildBlock(matchPathDef.cellx, matchPathDef.celly, matchPathDef.buildType, anthor,otherColor);
				this.handlerManager.setRedBuildCell(matchPathDef.cellx, matchPathDef.celly, matchPathDef.buildType, anthor,eb);
			}
			
			
			if (selfPathDef!=null&&selfPathDef.isbuilded) {//生成自己的建筑
				this.map.addCrackBlock(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType);
			}
			
			
			// Arrows are cleared before firsetRequest, and they are rebuilt by addBuildArrows
			// after either branch.
			this.map.pathManager.setArrows((PathArrow[][]) null);
			this.handlerManager.firsetRequest(true,true);
			
		}else{
			
			// In a single-map game the routes go in as start paths with no end paths, and the
			// building is placed with side 2 and color 1.
			this.handlerManager.setPaths(paths,null);
			
			if (selfPathDef!=null&&selfPathDef.isbuilded) {//如果需要生成建筑
				
				BaseEnemyBuild eb= this.map.addBuildBlock(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType, 2,(byte)1);
				this.handlerManager.setRedBuildCell(selfPathDef.cellx, selfPathDef.celly, selfPathDef.buildType, 2,eb);
				
			}
			
			this.map.pathManager.setArrows((PathArrow[][]) null);
			this.handlerManager.firsetRequest(true,false);
		}
		
		
		//初始化路线
		this.map.pathManager.addBuildArrows();
		
		
		//修饰路障
		this.map.revisePathBlock();
		//修补掉路
		this.map.combineAllBlock();
		
		
		
		// The rival color is passed for both of the last two camps.
		this.handlerManager.setCampColor(selfColor,otherColor,otherColor);
			
	}

	public MapControlConfig contConfig;
	protected byte selfColor;
	protected byte otherColor;
	
	/**
	 * Only ladder and campaign games place rival towers here. otherColor is read as it stands, so
	 * it must already hold the rival color.
	 */
	private void gamePreInitEnemy(){
		if (gameType==1) {
			gamePreInitLadderEnemy();
		}else if(gameType==2){
			gamePreInitWorldEnemy();
		}
		
		
	}
	
	private void gamePreInitLadderEnemy(){
		Player_Ladder rival=BeanInstance.getInstance().getLadderPlayer();
		// Robot rivals are built from their tower list and ladder ranking; real players are built
		// from their saved deployment lineup.
		if (rival.isRobot) {
			ArrayList<TowerData> allList=rival.rivalDetail.towerList;
			TurretHandler.addLadderTower(this.map,allList,rival.rivalDetail.faction,otherColor,rival.rivalBrief.ranking);
		}else {
			AthleticsDetail ld=rival.rivalDetail;
			PvpLineup v=ld.ladderLineup;
			ArrayList<TowerDeploy> list=v.towerDeployList;
			TurretHandler.addDeloyTower(v.towerDeployList,rival.rivalDetail.faction,otherColor);
		}
	}
	private void gamePreInitWorldEnemy(){
		Player_World rival=BeanInstance.getInstance().getWorldPlayer();
		if (rival.isRobot) {
			ArrayList<TowerData> allList=rival.empireData.towerList;
			// Campaign robots get the selected map id where ladder robots get a ranking.
			TurretHandler.addEmpireTower(this.map,allList,rival.empireData.faction,otherColor,selectedLevel);
		}else {
			EmpireDetail ld=rival.empireData;
			PvpLineup v=ld.pvpLineup;
			ArrayList<TowerDeploy> list=v.towerDeployList;
			TurretHandler.addDeloyTower(v.towerDeployList,rival.empireData.faction,otherColor);
		}
	}
	
	/**
	 * Resolves the map file name from the level table for the game type: 1 ladder, 2 campaign,
	 * anything else the regular level table.
	 */
	public static String getLoadMapPath( int id,int gameType ){
		String lpath="";
		if (gameType==1) {
			lpath=Lc2DefHandler.getInstance().getLevelTTBean(id).mapName;
		}else if (gameType==2){
			lpath=Lc2DefHandler.getInstance().getLevelZbBean(id).mapName;
		}else{
			lpath=Lc2DefHandler.getInstance().getLevelGqBean(id).mapName;
		}
		return lpath;
	}
	
	/*********************sell tower********************/
	public void sellTower(){
		
		// An area 1 tower occupies one tile, and an area 2 tower occupies a 2x2 block whose
		// top-left tile lies under the turret's x,y; setting pass to 0 frees those tiles. For
		// example, with tileWH 32 and a turret at (70,40), rows 1-2 and columns 2-3 are cleared.
		// Other area values clear nothing.
		if (selectedTurret.bean.area == 1) {
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
			
		} else if (selectedTurret.bean.area == 2) {
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
			map.pass[(int) selectedTurret.y / PMap.tileWH + 1][(int) selectedTurret.x / PMap.tileWH + 1] = 0;
		}
		// The turret leaves roleList before the mode range update so it no longer counts, and its
		// refund is then credited to both money and sellMoney.
		map.roleList.remove(selectedTurret);
		BaseTowerMode.updataModeRangeTower();
		money.addValue(getSellMoney(selectedTurret));
		sellMoney += getSellMoney(selectedTurret);
		setTowerState(0);
		upgradeHUDAlpha.startSub();
		// selectedTurret must be non-null on entry, and it is cleared once the sale completes.
		selectedTurret = null;
		SoundPlayer.play(Sys.soundRoot + "ui_sell_tower");
	}
	
	
	protected void rePlay() {
		// setLevel gets the stored level, diff, type and colors; the map file for selectedLevel is
		// then reloaded before gamePreInit rebuilds everything with the saved anthor and match id.
		setLevel(level, diff, gameType, selfColor, otherColor);
		String path = getLoadMapPath(selectedLevel,gameType);
		map.loadMap(path, -1, -1, false, true);
		gamePreInit(anthor, selectedLevel, matchSelectLevel);
	}

}
