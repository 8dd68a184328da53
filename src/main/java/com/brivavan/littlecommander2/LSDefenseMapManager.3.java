/*
 * Runs touch input and drawing for a tower-defense battle map, on top of the base MapManager. The
 * press, drag and release handlers branch on `state`: 0 sends taps to turret handling, pickable
 * items or special weapons; 5 sends them to turret handling and tower placement on free tiles; 4
 * moves the laser. Drawing stacks the map, enemy path arrows, bullets, planes, explosions and
 * decals, with HUD overlays for the turret upgrade menu and the command icons. `pointerPressed`
 * stores the camera position that drag and release later compare against, and `pointerReleased`
 * always clears the per-gesture selection fields at its end. A weapon costs `weaponPoint`; when
 * that runs short, a dialog offers to pay with crystals instead.
 */
package com.brivavan.littlecommander2;
import java.util.Iterator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.ZZZnotify.Dialog;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;
import com.brivavan.littlecommander2.bullet.SW_Light;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.BaseEnemyBuild;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.enemy.EnemyHandlerManager;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.TurretHandler;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class LSDefenseMapManager extends MapManager {
	
	/**
	 * Static handle that the runnable in releaseNetSkill reads to set the selected weapon.
	 */
	public static LSDefenseMapManager instance;
	
	public LSDefenseMap map;
	public EnemyHandlerManager handlerManager;
	public MapControlConfig contConfig;
	
	public BulletRender bulletRender;
	
	/**
	 * Picks the input branch: 0, 5 and 4 are handled in the pointer methods, and drawNormal hides
	 * the path arrows while it is 5.
	 */
	public int state = 0;
	/**
	 * In state 5, a release places a tower only while this is 0; a second finger while it is 2
	 * closes the upgrade menu.
	 */
	public int towerState = 0;
	public AntiCrackNumF money = new AntiCrackNumF();
	public BaseTurret selectedTurret;
	/**
	 * Index of the highlighted upgrade-menu button (0 upgrade, 1 sell, 2 details, 3 command);
	 * press and release set it back to -1.
	 */
	public int selectedUpgradeMenu;
	public Playerr control;
	public Playerr icon;
	public boolean isPaused;
	private int pushButId = -1;
	public Dialog dialog;
	public short[] towerIds = new short[6];
	public short[] commandIds = new short[5];
	/**
	 * Each row holds current x, current y, target x and target y of one icon; drawBuildCommand
	 * moves current toward target.
	 */
	private float[][] commandBuildPos;
	private int selectBuildTowerId;
	private int selectCommandId;
	/**
	 * Energy pool for special weapons, reduced by the weapon's skill-point cost only when a
	 * release succeeds.
	 */
	public float weaponPoint = 100;
	public SpecialWeapon selectedWeapon;
	public SpecialWeaponFinish finishWeapon;
	private boolean loadFinish;
	private int spreadSpeed;
	public Playerr[] arrowsRed;
	/**
	 * A slot's arrow is drawn only while its value is above zero; index i also selects the i-th
	 * path start.
	 */
	private int[] showArrowsRed;
	public Playerr[] arrowsBlue;
	private int[] showArrowsBlue;

	/**
	 * Stepped once per upgrade-menu draw; the menu is hidden while its value is at or below 0, and
	 * startSub begins the fade-out.
	 */
	public CycleNumF upgradeHUDAlpha = new CycleNumF(true,false, 0, 0, 1, 0.1f);

	
	public CrackableBlock aimedBlock;
	public BaseEnemy aimedEnemy;
	public byte gameType;
	
	public BaseTurret currHandleTurret= null;
	
	/**
	 * Camera position at press, compared with the camera on release.
	 */
	private float camX;
	private float camY;
	/**
	 * Camera position at press; a drag counts as a camera drag once the camera has moved more than
	 * 20 units from it.
	 */
	private float cameraX;
	private float cameraY;
	private float pressX;
	private float pressY;
	/**
	 * Last weapon release point, reused by releaseNetSkill when the skill fires later.
	 */
	protected float releaseSkillx;
	protected float releaseSkilly;
	private int selectTileX;
	private int selectTileY;
	private SW_Light sw_Light;
	private float weaponX;
	private float weaponY;
	private boolean isDragCamera = false;
	protected boolean showControls;
	private int putTowerLv;
	private int putTowerSelect;
	
	/**
	 * Needs a non-null selectedTurret. Each call moves every icon by at most spreadSpeed toward
	 * its target, so the icons spread out over several frames. Example: at distance 3 with
	 * spreadSpeed 5 the icon snaps onto its target, so it never overshoots or jitters.
	 */
	private void drawBuildCommand(Graphics g) {
		Vector2 hudPt=StageApplicationAdapter.instance.convertPt2HUD(selectedTurret.x, selectedTurret.y);
				
		float centerX=hudPt.x;
		float centerY=hudPt.y;
		
		g.setAlpha(0.9f);
		control.getAction(6).getFrame(8).paintFrame(g,centerX,centerY, 0.8f);
		g.setAlpha(1);

		for(int i=0;i<commandBuildPos.length;i++){
			if(Tool.getDistance(commandBuildPos[i][0], commandBuildPos[i][1], commandBuildPos[i][2], commandBuildPos[i][3])<spreadSpeed){
				commandBuildPos[i][0]=commandBuildPos[i][2];
				commandBuildPos[i][1]=commandBuildPos[i][3];
			}else{
				float []speed=Tool.calcSpeed(commandBuildPos[i][0], commandBuildPos[i][1], commandBuildPos[i][2], commandBuildPos[i][3], spreadSpeed);
				commandBuildPos[i][0]+=speed[0];
				commandBuildPos[i][1]+=speed[1];
			}
			float offx=commandBuildPos[i][0];
			float offy=commandBuildPos[i][1];
			
			// Rows past the commandIds slots draw nothing, except the very last row, which gets a
			// fixed control button.
			if(i<commandIds.length){
				int id=commandIds[i];
				if(id>0){
					Commander.CommanderBean bean=Lc2DefHandler.getInstance().getCommanderBean(id);
					icon.getAction(14).getFrame(bean.Mid).paintFrame(g, offx, offy, 0.8f);
					
					// The highlighted icon is drawn a second time with a filtered half-alpha white
					// tint.
					if(selectCommandId==i){
						g.setFilter(true);
						g.setColor(1, 1, 1, 0.5f);
						icon.getAction(14).getFrame(bean.Mid).paintFrame(g, offx, offy, 0.8f);
						g.setColor(1, 1, 1, 1);
						g.setFilter(false);
					}
				}
			}else if(i==commandBuildPos.length-1){
				control.getAction(5).getFrame(5).paintFrame(g, offx, offy);
				
				if(selectCommandId==i){
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					control.getAction(5).getFrame(5).paintFrame(g, offx, offy);
					g.setColor(1, 1, 1, 1);
					g.setFilter(false);
				}
			}
		}
		
	}

	/**
	 * A null turret drops the menu by setting towerState to 0. The hudPt0..hudPt3 fields must
	 * already hold the button positions.
	 */
	private void drawUpgradeMenu(Graphics g) {
		if(selectedTurret==null){
			setTowerState(0);
		}else{
		
		upgradeHUDAlpha.step();
		if(upgradeHUDAlpha.value<=0){
		}else{
		
		g.setAlpha(upgradeHUDAlpha.value);
		
		final int UPGRADE=0,MAX_LEVEL=1,SELL=2,DETAILS=3,COMMAND=4,NO_MONEY=6;
		int drawIndex=0;
		// Price to go up from the current level.
		int upgradeMoney=getTowerLevelPrice(selectedTurret,selectedTurret.level);
		
		// Example: level 2 gives MAX_LEVEL. Level 1 with money 80 and a price of 100 gives
		// NO_MONEY; with money 120 it gives UPGRADE.
		drawIndex= selectedTurret.level==2?MAX_LEVEL:UPGRADE;
		drawIndex= selectedTurret.level!=2&&money.getValue()<upgradeMoney?NO_MONEY:drawIndex;
		
		control.getAction(5).getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
		if(selectedUpgradeMenu==0){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(drawIndex).paintFrame(g, hudPt0.x, hudPt0.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(DETAILS).paintFrame(g, hudPt1.x, hudPt1.y);
		if(selectedUpgradeMenu==2){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(DETAILS).paintFrame(g, hudPt1.x, hudPt1.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(SELL).paintFrame(g, hudPt2.x, hudPt2.y);
		if(selectedUpgradeMenu==1){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(SELL).paintFrame(g, hudPt2.x, hudPt2.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		control.getAction(5).getFrame(COMMAND).paintFrame(g, hudPt3.x, hudPt3.y);
		if(selectedUpgradeMenu==3){
			g.setFilter(true);
			g.setColor(1,1,1,0.5f);
			control.getAction(5).getFrame(COMMAND).paintFrame(g, hudPt3.x, hudPt3.y);
			g.setColor(1,1,1,1);
			g.setFilter(false);
		}
		
		LSDefenseGame.instance.font.setSize(16);
		
		// The price is printed only when an upgrade is still possible.
		if(drawIndex==UPGRADE||drawIndex==NO_MONEY)
		LSDefenseGame.instance.font.drawString(g,upgradeMoney+"",hudPt0.x, hudPt0.y+29,17, 0xffff00);
		
		// New builds show the refund in green, all others in yellow.
		if(selectedTurret.isNewBuildTower()){
			LSDefenseGame.instance.font.drawString(g,getSellMoney(selectedTurret)+"",hudPt2.x, hudPt2.y+29,17, 0x00ff00);
		}else{
			LSDefenseGame.instance.font.drawString(g,getSellMoney(selectedTurret)+"",hudPt2.x, hudPt2.y+29,17, 0xffff00);
		}
		
		g.setAlpha(1);
		}
		}
	}

	/**
	 * HUD positions of the upgrade, details, sell and command buttons, in that order.
	 */
	Vector2 hudPt0;
	Vector2 hudPt1;
	Vector2 hudPt2;
	Vector2 hudPt3;

	/**
	 * Draw order sets layering: planes cover bullets, explosions cover planes, and decals are
	 * drawn last.
	 */
	protected void drawNormal(Graphics g, float wX, float wY) {

		map.paint(g, wX, wY, true);
		
		if(state!=5){

			for(int i=0;i<showArrowsRed.length;i++)
			{
				if(showArrowsRed[i]<=0)continue;
				int[][] paths=handlerManager.getRedPath();
				// Tile coordinates are turned into the tile's centre pixel: with tileWH 40, tile 3
				// gives 3*40+20 = 140.
				arrowsRed[i].paint(g, paths[i][0]*PMap.tileWH+PMap.tileWH/2, paths[i][1]*PMap.tileWH+PMap.tileWH/2);
			}
			// Blue-path arrows appear only when gameType is not 0; the blue tint is reset to white
			// after each one.
			if(gameType!=0)
				for(int i=0;i<showArrowsBlue.length;i++)
				{
					if(showArrowsBlue[i]<=0)continue;
					g.setColor(0,0,1,1);
					int[][] paths=handlerManager.getBluePath();
					arrowsBlue[i].paint(g, paths[i][0]*PMap.tileWH+PMap.tileWH/2, paths[i][1]*PMap.tileWH+PMap.tileWH/2);
					g.setColor(1,1,1,1);
				}
		}
		
		bulletRender.drawBullets(g, wX, wY);
		 
		map.drawPlane(g, wX, wY);
		
		bulletRender.drawExplo(g, wX, wY);
		
		drawDecalStage(g);
		
	}
	
	@Override
	public void pointerPressed(float x, float y, int pointer){
		// Input is ignored until loading finishes and while a dialog is open.
		if(!loadFinish)return;
		if(dialog!=null)return;
		if(blockMapHandle)return;


		camX =StageApplicationAdapter.instance.camera.position.x;
		camY =StageApplicationAdapter.instance.camera.position.y;
		
		
		selectedUpgradeMenu=-1;

		pressX=x;pressY=y;
		isDragCamera=false;
		
		cameraX=StageApplicationAdapter.instance.camera.position.x;
		cameraY=StageApplicationAdapter.instance.camera.position.y;
		
		if(state==0){
			// A tap that no turret handles is tried against pickable bullet-layer items.
			if(!caseTowerPressed(x, y, pointer)){
				bulletRender.checkPickable(x,y);
			}
		}else if(state==5){
			caseTowerPressed(x, y, pointer);
		}else if(state==4){
			sw_Light.setLaserPos(x, y);
		}
		
	}
	
	/**
	 * Clears aim on every block and enemy, then aims at the nearest enemy closer than one tile,
	 * skipping enemyGround 16. Only when no enemy is close does it aim at the first live block
	 * that contains the point. Returns true when something was aimed.
	 */
	private boolean checkAim(float x,float y){
		boolean aimChanged=false;
		for (Iterator<CrackableBlock> iterator = map.crackSprList.iterator(); iterator.hasNext();) {
			CrackableBlock cb = iterator.next();
			cb.setAimed(false);
		}
		Role link=map.roleList.start;
		BaseEnemy minEnemy=null;
		float minDistance=PMap.tileWH;
		for(;link!=null;link=link.next){
			if(link instanceof BaseEnemy){
				BaseEnemy enemy=(BaseEnemy) link;
				if(enemy.enemyGround==16)continue;
				enemy.setAimed(false);
				float distance=enemy.getDistance(x, y);
				if(distance<minDistance){
					minDistance=distance;
					minEnemy=enemy;
				}
			}
		}
		//aim enemies first, blocks only when no enemy is near
		if(minEnemy==null){
			for(int i=0;i<map.crackSprList.size();i++){
				CrackableBlock cb=map.crackSprList.get(i);
				// AIM_CRACK_NONE returns false from inside the loop, so it only takes effect when
				// there is at least one block.
				if(contConfig.AIM_CRACK==MapControlConfig.AIM_CRACK_NONE)return false;
				// AIM_CRACK_HALF skips blocks on the right half: with tileXSum 30, startTileX 15
				// and above are skipped.
				if((contConfig.AIM_CRACK==MapControlConfig.AIM_CRACK_HALF&&cb.startTileX>=map.tileXSum/2)||
						(!contConfig.canAtkArmBuild&&cb instanceof BaseEnemyBuild)||
						cb.die)continue;
				if(cb.inside(x, y)){
					aimedBlock=cb;
					aimedBlock.setAimed(true);
					aimedEnemy=null;
					aimChanged=true;
					return aimChanged;
				}
			}
		}else{
			aimedEnemy=minEnemy;
			minEnemy.setAimed(true);
			aimedBlock=null;
			aimChanged=true;
			return aimChanged;
		}
		return aimChanged;
	}
	
	@Override
	public void pointerDragged(float x, float y, int pointer){
		if(!loadFinish)return;
		if(dialog!=null)return;

		
		float camX =StageApplicationAdapter.instance.camera.position.x;
		float camY =StageApplicationAdapter.instance.camera.position.y;
		
		if(Tool.getDistance(cameraX, cameraY, camX, camY)>20){
			isDragCamera=true;
		}
		
		// A second finger while the upgrade menu is open fades the menu out, returns to state 0
		// and turns pinch zoom back on.
		if(StageApplicationAdapter.instance.currPoints>1){
			if(towerState==2){
				state=0;
				upgradeHUDAlpha.startSub();
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				
			}
	
		}		

			if(state==0){
				if(!caseTowerDragged(x, y, pointer)){
					bulletRender.checkPickable(x,y);
					if(selectedWeapon!=null){
						weaponX=x;
						weaponY=y;
						if(selectedWeapon.id!=1){
							showControls=false;
						}
						// Weapon 7 previews its target tile, in one colour when it is on a path
						// and in another when it is not.
						if(selectedWeapon.id==7){
							int tileX = (int) x / PMap.tileWH;
							int tileY = (int) y / PMap.tileWH;
							
							if (onPath(tileX, tileY)) {
								map.setLightLine(tileX,tileY,1, 0x8867CD00);
							}else{
								map.setLightLine(tileX,tileY,1, 0x88FF0000);
							}
								
						}
						
					}else if(finishWeapon!=null){
						weaponX=x;
						weaponY=y;
					}
				}

			}else if(state==5){
				caseTowerDragged(x, y, pointer);
			}else if(state==4){
				sw_Light.setLaserPos(x, y);
			}
	}
	private boolean couldReleaseWeapon;
	protected boolean blockMapHandle;
	@Override
	public void pointerReleased(float x, float y, int pointer){
		if(!loadFinish)return;
		if(dialog!=null)return;
		
		// Clears the weapon-7 preview line on every release.
		map.setLightLine(-1,-1,1, 0);
		float camX =StageApplicationAdapter.instance.camera.position.x;
		float camY =StageApplicationAdapter.instance.camera.position.y;

		if(Math.abs(camX-this.camX)>PMap.tileWH||
				Math.abs(camY-this.camY)>PMap.tileWH){

		}
		// A blocked release is consumed once and clears the flag.
		if(blockMapHandle){
			blockMapHandle=false;
			return;
		}
		
		if (state == 0) {
			if(couldReleaseWeapon){
				
				if(selectedWeapon!=null){
					weaponX=x;
					weaponY=y;
					
					releaseSkillx=x;
					releaseSkilly=y;
					
					// When the cost exceeds the points held, a purchase dialog opens instead of
					// releasing the weapon.
					int weaponCost=selectedWeapon.getUseSkillPoint();
					if(weaponCost>weaponPoint){
						if(selectedWeapon.id!=9){
							showControls=true;
						}
						
						// Weapon 7 aimed off the path is cancelled with no dialog.
						if(selectedWeapon.id==7){
							
							int tileX = (int) x / PMap.tileWH;
							int tileY = (int) y / PMap.tileWH;
							if (!onPath(tileX, tileY)) {
								selectedWeapon=null;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);
								
								return;
							}
						}
						
						// Crystal price of the skill. Both dialog answers clear selectedWeapon and
						// set stopPointerEvent; only answer 0 spends crystals, and only if enough
						// are held.
						final int needCrystal=Lc2DefHandler.getInstance().getCommanderBean(selectedWeapon.id).SkDiamond;
						
						Commander.CommanderBean bean=Lc2DefHandler.getInstance()
								.getCommanderBean(selectedWeapon.id);
	        			String skillName="";
	        			if(bean!=null)skillName=Lan.skillName[bean.Mid];
	        			
						showControls=true;
						dialog=Dialog.createDialog(selectedWeapon,new Dialog.DialogCallBack() {
							@Override
							public void callback(int option) {
								if(option==0){
									if(LC2Client.gameData.getCrystal()>=needCrystal){
									LC2Client.gameReleaseSkill(selectedWeapon.id);
									}else{
										LC2Client.showToast(Lan.youdonthavecrystals);
									}
									StageApplicationAdapter.instance.setEnablePinchZoom(true);
									
									selectedWeapon=null;
									LSDefenseGame.stopPointerEvent=true;
								}else if(option==1){
									selectedWeapon=null;
									LSDefenseGame.stopPointerEvent=true;
									StageApplicationAdapter.instance.setEnablePinchZoom(true);
									
								}
							}
						}, Lan.tipTitle, Lan.noEnoughPower+","+Lan.credits4Power0.replace("*", needCrystal+"")+skillName+"?", Lan.yes, Lan.no);
				        
					}else{
					if(selectedWeapon.id!=9){
						showControls=true;
					}
					// Points are deducted and the game unpaused only when the release reports
					// success.
					boolean success=releaseSpecialWeapon(selectedWeapon.id, x, y);
					if( success){
						weaponPoint-=weaponCost;
						isPaused=false;
					}
					}
					
					LSDefenseGame.stopPointerEvent=true;

				}else if(finishWeapon!=null){
					weaponX=x;
					weaponY=y;
					
					releaseSkillx=x;
					releaseSkilly=y;
					
					

					// The finish weapon always asks for confirmation at a fixed price of 50
					// crystals.
					dialog=Dialog.createDialog(null,new Dialog.DialogCallBack() {
						@Override
						public void callback(int option) {
							if(option==0){
								if(LC2Client.gameData.getCrystal()>=50){
									LC2Client.gameReleaseFinishSkill();
								}else{
									LC2Client.showToast(Lan.youdonthavecrystals);
								}
								
								finishWeapon=null;
								LSDefenseGame.stopPointerEvent=true;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);
								
							}else if(option==1){
								finishWeapon=null;
								LSDefenseGame.stopPointerEvent=true;
								StageApplicationAdapter.instance.setEnablePinchZoom(true);

								
							}
						}
					}, Lan.tipTitle, Lan.noEnoughPower+","+Lan.creditsFinish.replace("*", 50+""), Lan.yes, Lan.no);
		        }
			}else{
				// Without a pending weapon release, any armed weapon is dropped and the tap goes
				// to turret handling.
				selectedWeapon=null;
				finishWeapon=null;
				caseTowerReleased(x,y,pointer);
			}
			
		}else if(state==5){
			// A gesture that moved the camera does not place or select anything.
			if(isDragCamera){
				return;
			}
			if(towerState==0){
				int selectTileX = (int) x / PMap.tileWH;
				int selectTileY = (int) y / PMap.tileWH;
				// Keeps a two-tile border: with tileXSum 20, only x values 2..17 can take a tower.
				if (selectTileX <= 1 || selectTileX >= map.tileXSum - 2
						|| selectTileY <= 1 || selectTileY >= map.tileYSum - 2) {
				} else {
					// A tower is built only on tiles whose pass value is 0 and only when the
					// config allows building; otherwise the tap goes to turret handling.
					if (contConfig.canBuildTower&&map.pass[selectTileY][selectTileX] == 0) {
						addTower(towerIds[putTowerSelect], putTowerLv, selectTileX, selectTileY);
					}else{
						caseTowerReleased(x, y, pointer);
					}
				}
			}else{
				caseTowerReleased(x,y,pointer);
			}
		}
		// Per-gesture selections are cleared whichever branch ran, except the early returns above.
		couldReleaseWeapon=false;
		blockMapHandle=false;
		selectedUpgradeMenu=-1;
		currHandleTurret=null;
		selectBuildTowerId=-1;
		selectCommandId=-1;
	}
	
	/**
	 * Runs on the render thread through postRunnable. It selects the skill, resumes the game and
	 * fires it at the last saved release point.
	 */
	public void releaseNetSkill(final int skillID){
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				SpecialWeapon newWeaponSpe = new SpecialWeapon(skillID);
				instance.selectedWeapon = newWeaponSpe;
				resume();
				if(selectedWeapon.id!=9){
					showControls=true;
				}
				releaseSpecialWeapon(selectedWeapon.id, releaseSkillx, releaseSkilly);
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				
			}
			
		});
	}
	
	@Override
	public void pointerEnd(){
		pushButId=-1;
	}
	
	/**
	 * New builds refund the build price plus all level prices. Other turrets refund half of each
	 * price, scaled by the hp ratio. Example: build 100 and level-0 price 60 at level 1 give 50+30
	 * = 80; at hp 50 of 100 that becomes 40.
	 */
	private int getSellMoney(BaseTurret selectedTurret){
		int money=0;
		
		int buildMoney=getTowerBuildPrice(selectedTurret);
		
		if(selectedTurret.isNewBuildTower()){
			money+=buildMoney;
			for(int i=0;i<selectedTurret.level;i++){
				money+=getTowerLevelPrice(selectedTurret, i);
			}
		}else{//upgrade sell price *0.5, scaled by remaining hp
			// Compound assignment truncates: a build price of 101 adds 50.
			money+=buildMoney*0.5f;
			for(int i=0;i<selectedTurret.level;i++){
				money+=Math.round(getTowerLevelPrice(selectedTurret, i)*0.5f);
			}
			money=(int)(money*selectedTurret.hp/selectedTurret.maxHp);
		}
		
		// Never returns less than 0.
		if(money<0)money=0;
		return money;
	}

	/**
	 * Builds the turret through TurretHandler, places it with the overload, then refreshes the
	 * tower-mode ranges, since the new turret can change them.
	 */
	public BaseTurret addTower(int index, int tileX, int tileY, boolean useMoney, boolean testPath, byte fitGround,
			byte modeColor) {
		BaseTurret tower = TurretHandler.getTower(map, index, false, fitGround, modeColor);
		BaseTurret addTower=addTower(tower, tileX, tileY, useMoney, testPath);
		BaseTowerMode.updataModeRangeTower();
		return addTower;
	}
	
}
