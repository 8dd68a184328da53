/*
 * Owns the red, red-building and blue enemy handlers for one level and routes setup, per-frame
 * logic and queries to them. setLevel must run first, since it creates the handlers that every
 * other method uses. clear nulls them again, after which any call fails. When gameType is not 0,
 * the blue handler also runs and a time limit picks the finish by remaining lives.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelZB;

public class EnemyHandlerManager {
	/*** 红色方敌人*/
	public EnemyHandlerRed handlerRed;
	public EnemyHandlerRedBuild handlerRedBuild;
	/*** 蓝色方敌人（镜像路径）*/
	public EnemyHandlerBlue handlerBlue;
	private LSDefenseMapManager mm;

	public void setLevel(LSDefenseMapManager mm,int mapId,int difficulty ,int gameType) {
		this.mm = mm;
		handlerRed = new EnemyHandlerRed(mm,this,mapId,difficulty);
		handlerRedBuild = new EnemyHandlerRedBuild(mm,this,mapId,difficulty);
		handlerBlue = new EnemyHandlerBlue(mm,this,mapId,difficulty);



		// Lives come from LevelGQ for game type 0 (red only), from LevelTT for 1 and from LevelZB
		// for 2 (both sides); any other type sets no lives here.
		if (gameType == 0) {
			handlerRed.setLife(LevelGQ.datas[mapId].lives);
		} else if (gameType == 2) {
			handlerRed.setLife(LevelZB.datas[mapId].lives);
			handlerBlue.setLife(LevelZB.datas[mapId].lives);
		}else if(gameType == 1){
			handlerRed.setLife(LevelTT.datas[mapId].lives);
			handlerBlue.setLife(LevelTT.datas[mapId].lives);
		}
	}

	public void setPaths(int [][] redPath,int [][] bluePath){
		// A null path array leaves that side's current paths untouched.
		if (redPath!=null) {
			handlerRed.setPaths(redPath);
		}
		if (bluePath!=null) {
			handlerBlue.setPaths(bluePath);
		}
	}

	public void setRedBuildCell(int cellX,int cellY, int index, int anchor,BaseEnemyBuild build){
		// Each call also passes the building handler to handlerRed.addEnemyBuild after placing the
		// cell.
		handlerRedBuild.setBuildCell(cellX,cellY,index,anchor,build);
		handlerRed.addEnemyBuild(handlerRedBuild);
	}

	public void setCampColor(byte blueColor,byte redColor,byte redBuildColor){
		handlerBlue.setModeColor(blueColor);
		handlerRed.setModeColor(redColor);
		handlerRedBuild.setModeColor(redBuildColor);
	}



	public int getRedLife(){
		return handlerRed.life.getValue();
	}
	public int getRedMaxLife(){ return handlerRed.maxLift.getValue();}
	public int getRedWave(){ return handlerRed.wave;}
	public int getBlueLife(){
		return handlerBlue.life.getValue();
	}
	public int getBlueMaxLife(){ return handlerBlue.maxLift.getValue();}
	public int getBlueWave(){ return handlerBlue.wave;}
	public int [][] getRedPath(){ return handlerRed.paths;}
	public int [][] getBluePath(){ return handlerBlue.paths;}
	public int getRedRaceTime(){
		return handlerRed.raceTime;
	}
	public int getBlueRaceTime(){
		return handlerBlue.raceTime;
	}
	public EnemyHandlerRedBuild getRedBuild(){
		return handlerRedBuild;
	}


	public void firsetRequest(boolean red,boolean blue){
		if (red) {
			handlerRed.firstRequest();
		}
		if (blue) {
			handlerBlue.firstRequest();
		}
	}
	/**
	 * Shows the following wave (wave + 1); 16 selects blue and 1 selects red, and any other value
	 * does nothing.
	 */
	public void showNextPrepare(int fitGround){
		// 16: 蓝色方, 1: 红色方
		if (fitGround==16) {
			handlerBlue.showPrepare(handlerBlue.level,handlerBlue.wave + 1,true);
		}else if (fitGround==1) {
			handlerRed.showPrepare(handlerRed.level,handlerRed.wave + 1,true);
		}
	}
	public void logic(){
		handlerRed.logic();
		handlerRedBuild.logic();
		// Blue logic and the time limit apply only when gameType is not 0. Once gameStepMM reaches
		// 600000, readyFinishGame(false) is called if blue has at least as many lives as red, so a
		// tie also gives false; otherwise readyFinishGame(true) is called.
		if (mm.gameType != 0) {
			handlerBlue.logic();
			// 600000: 最长游戏时间
			if (600000 - mm.gameStepMM <= 0) {
				if (getBlueLife() >= getRedLife()) {
					mm.readyFinishGame(false);
				} else {
					mm.readyFinishGame(true);
				}
			}
		}
	}

	public void doFinishGame() {
		// The finished check keeps this from starting the finish a second time.
		if (!mm.finished) {
			if (mm.gameType == 0) {

			}
			mm.readyFinishGame(true);
		}
	}
	public void clear(){
		handlerRed.clear();
		handlerRed = null;
		handlerBlue.clear();
		handlerBlue = null;
		handlerRedBuild.clear();
		handlerRedBuild = null;
	}
}
