/*
 * Registers the game's guided-tutorial steps with ActionManager and attaches to each step the
 * Callback that runs when the step is triggered. Each addTutorial method covers one group number
 * (1 for addTutorial, 2 to 7 for addTutorial2 to addTutorial7) and switches on the action id to
 * build the callback. Most callbacks either start the next step through
 * LSDefenseGame.instance.turorial.Start or end the current one with finishAction, so the chain of
 * ids is held in these callbacks and not in a table. Some callbacks report guide progress to the
 * server through sendTutoFinish. The static baseTurret carries the tower built in group 1's step
 * 16 over to its later upgrade and commander steps.
 */
package com.brivavan.littlecommander2.tutorial;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.MedalNotification;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.commander.TowerCommander;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LabItem;
import com.brivavan.littlecommander2.dlc.item.QuestItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Achieve;
import com.brivavan.littlecommander2.dlc.notification.Dialog_GameTask;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.notification.Frame_ModuleEqu;
import com.brivavan.littlecommander2.dlc.notification.Frame_Quest;
import com.brivavan.littlecommander2.dlc.notification.Frame_UserInfo;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.dlc.scene.LayerGameLocal;
import com.brivavan.littlecommander2.dlc.scene.LayerGameWorldWar;
import com.brivavan.littlecommander2.enemy.TDRole;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.ui.LC2Item;

public class TutorialManager {
	/**
	 * Set only by group 1's step 16 from addTower, then read by steps 18 to 22. It stays null if
	 * step 16 has not run or addTower gave null, and those steps then call finishAction instead of
	 * working on the turret.
	 */
	protected static BaseTurret baseTurret;
	
	/**
	 * Builds the callback for a group-1 step and registers it. The area and button-hit arguments
	 * are each passed twice to addAction, with -1 fixed between them. An id with no case (outside
	 * 0 to 29) is still registered, with a null callback.
	 */
	public static void addTutorial(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// A step already registered in group 1 is left as it is, so a repeated call cannot replace
		// its callback or area.
		if (ActionManager.getInstance().getAction(1, actionID)!=null) {
			return;
		}
		// Stays null for ids that match no case below.
		Callback callBack = null;
        switch (actionID) {
        case 0:
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Step 0 only moves the tutorial on to step 1.
                    LSDefenseGame.instance.turorial.Start((byte)1);
                }
            };
            break;
        case 1:
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Step 1 enters the single-player screen. It starts no further step here.
                	LSDefenseScene.instance.net_EnterLocalGame();
                }
            };
            break;
        case 2://// 选择第一个关卡
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Mission index 0. Group 5's step 20 uses index 1 for the second mission.
                    LayerGameLocal.startMission(0);
                }
            };
            break;
        case 3://// 选择第二波
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Steps 3, 4 and 5 only chain forward, to 4, 5 and 6.
                	LSDefenseGame.instance.turorial.Start((byte)4);
                }
            };
            break;
        case 4://// 显示单位
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)5);
                }
            };
            break;
        case 5://// 点击暂停
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)6);
                }
            };
            break;
        case 6://// 选择重新开始， 进入编组界面
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Same call as group 5's step 21, but with mission 0 instead of 1.
                    Dialog_LocalReady.startGame(0,(byte)1);
                }
            };
            break;
        case 7://// 点击战术装备
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Moves the set layer with aniMovePos before starting step 8.
                	LSDefenseScene.instance.layerSeT.aniMovePos((short)1);
                	LSDefenseGame.instance.turorial.Start((byte)8);
                }
            };
            break;
        case 8://// 安装模块 打开
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Loads tower data 1 from the client's game data and shows it in a
                    // Frame_ModuleEqu through NotifyManager. No next step is started here.
                    TowerData data = LC2Client.gameData.getTowerData(1);
                    Frame_ModuleEqu lm = new Frame_ModuleEqu(data);
                    NotifyManager.getInstance().addNotifycation(lm);
                }
            };
            break;
        case 9://// 安装模块
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Sends the install request with the fixed arguments 1, 0 and 1 and moves
                	// straight on to step 10, without waiting for a reply.
                	LC2Client.moduleInstall((short) 1, (byte) 0, 1);
                	LSDefenseGame.instance.turorial.Start((byte)10);
                }
            };
            break;
        case 10://// 取消TD模块界面
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Closes the notification looked up with id 5, then continues with step 11.
                    Notification lm = NotifyManager.getInstance().getNotifycation(5);
                    lm.closeNotify();
                    LSDefenseGame.instance.turorial.Start((byte)11);
                }
            };
            break;
        case 11://// 点击司令部
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Passed to net_EnterCmdCenter, so returning to the set screen happens
                    // whenever that method invokes it, not at once.
                    Callback back = new Callback() {
                        @Override
						public void callback(int value) {
                        	LSDefenseScene.instance.net_EnterSet();
                        }
                    };
                    LSDefenseScene.instance.net_EnterCmdCenter(back);
                }
            };
            break;
        case 12://// 安装指挥官1
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Sets commander 1 for the player, then starts step 13.
                	LC2Client.commanderSet((short)1);
                	LSDefenseGame.instance.turorial.Start((byte)13);
                }
            };
            break;
        case 13://// 再次点击返回
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    LSDefenseScene.instance.net_EnterSet();
                }
            };
            break;
        case 14://// 点击战斗
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Step 14 starts the game from the set layer. Steps 13 and 14 start no next
                    // step themselves.
                    LSDefenseScene.instance.layerSeT.startGame();
                }
            };
            break;
        case 15://// 点击建筑
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Grid position (5, 4) must match the one step 16 builds on.
                    LSDefenseMapManager.instance.showTowerBuild(5, 4);
                }
            };
            break;
        case 16://// 建造第一座塔
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // The faction colour comes from the player's faction. The tower is type 1 at
                    // (5, 4), and the result is kept in baseTurret for steps 18 to 22.
                    byte faction = TDRole.getFactionColor(LC2Client.gameData.getFaction());
                    baseTurret = LSDefenseMapManager.instance.addTower(1, 5, 4, true, false, (byte)16, faction);
                    LSDefenseMapManager.instance.putTowerbol = true;
                    LSDefenseMapManager.instance.setTowerState(0);
                    // Jumps to step 25, which opens the game-task dialog, not to step 17.
                    LSDefenseGame.instance.turorial.Start((byte)25);
                }
            };
            break;
        case 17://// 使用技能
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // The weapon is selected before releaseSpecialWeapon is called with 1, 0, 0,
                    // then the paused map is resumed.
                    LSDefenseMapManager.instance.selectedWeapon = SpecialWeapon.getSpecialWeapon(1);
                    LSDefenseMapManager.instance.releaseSpecialWeapon(1, 0, 0);
                    LSDefenseMapManager.instance.resume();
                }
            };
            break;
        case 18://// 升级菜单
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Step 18 writes selectedTurret before the null check, so a missing turret
                	// also clears the selection. Steps 20 to 22 write it only inside the check.
                	LSDefenseMapManager.instance.selectedTurret = baseTurret;
                    if (baseTurret !=null) {
						// Shows the upgrade menu for the saved turret and moves to step 19.
						LSDefenseMapManager.instance.showUpgrade();
						LSDefenseGame.instance.turorial.Start((byte)19);
					}else {
						LSDefenseGame.instance.turorial.finishAction();
					}
                }
            };
            break;
        case 19://// 升级塔1
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseMapManager.instance.selectedTurret = baseTurret;
                    if (baseTurret !=null) {
						// Raises the saved turret's level, then starts step 20, which reopens the
						// upgrade menu.
						LSDefenseMapManager.instance.addTowerLevel();
						 LSDefenseGame.instance.turorial.Start((byte)20);
					}else {
						LSDefenseGame.instance.turorial.finishAction();
					}
                   
                }
            };
            break;
        case 20://// 升级菜单
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    if (baseTurret !=null) {
                    	LSDefenseMapManager.instance.selectedTurret = baseTurret;
						LSDefenseMapManager.instance.showUpgrade();
						 LSDefenseGame.instance.turorial.Start((byte)21);
					}else {
						LSDefenseGame.instance.turorial.finishAction();
					}
                   
                }
            };
            break;
        case 21://// 指挥选择菜单
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    if (baseTurret !=null) {
                    	LSDefenseMapManager.instance.selectedTurret = baseTurret;
                    	 // Opens the commander menu for the turret and sets tower state 4 before
                    	 // moving to step 22.
                    	 LSDefenseMapManager.instance.showCommandBuild();
                         LSDefenseMapManager.instance.setTowerState(4);
                         LSDefenseGame.instance.turorial.Start((byte)22);
					}else {
						LSDefenseGame.instance.turorial.finishAction();
					}
                   
                }
            };
            break;
        case 22://// 安装指挥官
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    if (baseTurret !=null) {
                    	LSDefenseMapManager.instance.selectedTurret = baseTurret;
                        // Uses the first entry of commandIds. That array has not yet been reloaded
                        // from the player's config, which step 23 does afterwards.
                        TowerCommander.setCommandToTower(baseTurret, LSDefenseMapManager.instance.commandIds[0]);
                        // Tower state goes back to 0, as after building in step 16, before step
                        // 23.
                        LSDefenseMapManager.instance.setTowerState(0);
                        LSDefenseGame.instance.turorial.Start((byte)23);
					}else {
						LSDefenseGame.instance.turorial.finishAction();
					}
                    
                }
            };
            break;
        case 23://// 进入游戏开始
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Resumes the map, ends the step, then copies the player's tower and commander
                    // configs into the map manager. Each copy loop is bounded by the manager's
                    // array length, so each config array must be at least that long.
                    // sendTutoFinish then raises the guide level once.
                    LSDefenseMapManager.instance.resume();
                    // 完成新手引导
              	    LSDefenseGame.instance.turorial.finishAction();
                    for (int i=0;i<LSDefenseMapManager.instance.towerIds.length;i++) {
                    	LSDefenseMapManager.instance.towerIds[i] = LC2Client.gameData.towerConfig[i];
					}
                    for (int i=0;i<LSDefenseMapManager.instance.commandIds.length;i++) {
                    	LSDefenseMapManager.instance.commandIds[i] = LC2Client.gameData.commanderConfig[i];
					}
                    sendTutoFinish();
                }
            };
            break;
        case 24://// 战斗结束
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    LSDefenseMapManager.instance.resume();
                    // Step 24 resumes play and pauses the tutorial instead of finishing it.
                    LSDefenseGame.instance.turorial.pauseToturial();
                }
            };
            break;
        case 25: {
        	callBack = new Callback() {
        		@Override
				public void callback(int value) {
        			 // Step 25 only opens a new Dialog_GameTask. Step 27 later closes it.
        			 Dialog_GameTask dialog = new Dialog_GameTask();
        			 NotifyManager.getInstance().addNotifycation(dialog);
        		}
        	};
        } break;
        case 26: {
        	callBack = new Callback() {
        		@Override
				public void callback(int value) {
        			 // Step 26 only starts step 27.
        			 LSDefenseGame.instance.turorial.Start((byte)27);
        		}
        	};
        } break;
		case 27: {
			callBack = new Callback() {
				@Override
				public void callback(int value) {
					// The notification found with id 45 is cast to Dialog_GameTask and closed if
					// present. Step 24 is started either way.
					Dialog_GameTask dialog = (Dialog_GameTask) NotifyManager.getInstance().getNotifycation(45);
					if (dialog != null) {
						dialog.closeNotify();
					}
					LSDefenseGame.instance.turorial.Start((byte)24);
				}
			};
		}break;
		case 28:{
		    callBack = new Callback() {
				@Override
				public void callback(int value) {
					// Step 28 sets speed level 0 and ends the special-weapon release with false
					// before resuming. Step 29 resumes and sets speed level 1. Both then end the
					// step.
					LSDefenseMapManager.instance.speedUpLv = 0;
				    LSDefenseMapManager.instance.releaseSpecialWeaponFinish(false);
				    LSDefenseMapManager.instance.resume();
				    LSDefenseGame.instance.turorial.finishAction();
				}
		    };
		}break;
		case 29:{
			callBack = new Callback() {
				@Override
				public void callback(int value) {
					LSDefenseMapManager.instance.resume();
				    LSDefenseMapManager.instance.speedUpLv = 1;
				    LSDefenseGame.instance.turorial.finishAction();
				}
		    };
		}break;
        }
        // Runs for every id, after the switch, so the registered action gets whichever callback
        // the switch chose.
        TutoAction action = ActionManager.getInstance().addAction(1, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
        action.setCallBack(callBack);
	}
	
	/**
	 * Group 2 covers steps 0 to 4, entering the hall and collecting a quest reward. Any other id
	 * is registered with a null callback.
	 */
	public static void addTutorial2(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// A step already registered in group 2 is kept, so repeat calls change nothing.
		if(ActionManager.getInstance().getAction(2, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
		case 0://// 进入大厅
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                // setCurrSys switches to the scene and runs the inner callback. Only from there
                // are the hall layer shown, the hall entered, the music forced on and step 1
                // started.
                LSDefenseGame.instance.setCurrSys(LSDefenseScene.instance, true, true, new Callback() {
                    @Override
					public void callback(int value) {
                        LSDefenseScene.instance.setShowLayerNow(LSDefenseScene.instance.layerHall);
                        LSDefenseScene.instance.net_EnterHall();
                        LSDefenseScene.playForceBGM();
                        LSDefenseGame.instance.turorial.Start((byte)1);
                    }
                });
                }
            };
			break;
		case 1://// 任务 领取奖励
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Pulls quests with true and sends the guide-progress report at the same
                    // moment.
                    LC2Client.questPull(true);
                    sendTutoFinish();
                }
            };
			break;
		case 2: //// 长按领取 提示教程
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Looks up the quest frame with id 10 and, if it is open, presses the button
                    // of its first list item, which stands in for the player's long press.
                    Frame_Quest notification = (Frame_Quest) NotifyManager.getInstance().getNotifycation(10);
                    if (notification != null) {
                        QuestItem item = (QuestItem) notification.lc2List.getListItems()[0];
                        if (item != null) {
                            item.clickButton();
                        }
                    }
                }
            };
			break;
        case 3: {//// 点击加号
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Closes notification 56 before moving on to step 4.
                    Notification notification = NotifyManager.getInstance().getNotifycation(56);
                    notification.closeNotify();
                    LSDefenseGame.instance.turorial.Start((byte)4);
                }
            };
        }
            break;
        case 4: {//// 点击加号后 执行完成任务
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Ends the step first. The quest frame (id 10) is closed and the hall rebuilt
                    // only if it is open. Without it, finishAction is called a second time.
                    LSDefenseGame.instance.turorial.finishAction();
                    Notification notification = NotifyManager.getInstance().getNotifycation(10);
                    if (notification != null) {
                        notification.closeNotify();
                        LSDefenseScene.instance.layerHall.initLayer();
                    } else {
                        LSDefenseGame.instance.turorial.finishAction();
                    }
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 2 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(2, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	/**
	 * Group 3 covers steps 5 to 8, the lab visit. Its ids follow on from group 2's, and the other
	 * ids are registered with a null callback.
	 */
	public static void addTutorial3(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// Existing group-3 steps are kept as they are.
		if(ActionManager.getInstance().getAction(3, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
        case 5: {// 进入实验室
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                        // The lab tutorial reports guide progress on its first step, as soon as
                        // the lab is entered.
                        LSDefenseScene.instance.net_EnterLab();
                        sendTutoFinish();
                }
            };
        }
            break;
        case 6: {// 选择第四项
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Index 3 is the fourth lab item. If the list is null or holds three items or
                    // fewer, nothing is selected and step 7 is never started.
                    LC2Item[] items = LSDefenseScene.instance.layerLab.labList.getListItems();
                    if ((items != null) && (items.length > 3)) {
                        LSDefenseScene.instance.layerLab.selectItem = (LabItem) items[3];
                        LSDefenseGame.instance.turorial.Start((byte)7);
                    }
                }
            };
        }
            break;
        case 7: {// 进入 建筑实验
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Sends a build request for 4, then moves to step 8 without waiting for a
                    // reply.
                    LC2Client.tower_Build(4);
                    LSDefenseGame.instance.turorial.Start((byte)8);
                }
            };
        }
            break;
        case 8: {// 提示完成
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Ends the lab tutorial and goes back to the hall.
                    LSDefenseGame.instance.turorial.finishAction();
                    // 返回上一层
                    LSDefenseScene.instance.net_EnterHall();
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 3 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(3, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	/**
	 * Group 4 covers steps 9 to 13, the player-info and medal panels. Other ids get a null
	 * callback.
	 */
	public static void addTutorial4(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// Existing group-4 steps are kept as they are.
		if(ActionManager.getInstance().getAction(4, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
        case 9: {// 玩家信息面板介绍
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Opens the user-info frame and reports guide progress on this first step.
                    Frame_UserInfo userInfo = new Frame_UserInfo();
                    NotifyManager.getInstance().addNotifycation(userInfo);
                    sendTutoFinish();
                }
            };
        }
            break;
        case 10: {// 点击勋章
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Opens the achievement dialog. Step 11 finds it again with id 41.
                    Dialog_Achieve achieve = new Dialog_Achieve();
                    NotifyManager.getInstance().addNotifycation(achieve);
                }
            };
        }
            break;
        case 11: {// 显示指定奖励
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Shows medal 8 in the achievement dialog if it is open. Otherwise this step
                    // does nothing.
                    Dialog_Achieve achieve = (Dialog_Achieve) NotifyManager.getInstance().getNotifycation(41);
                    if (achieve != null) {
                        achieve.showMedalID(8);
                    }
                }
            };
        }
            break;
        case 12: {// 点击教程屏蔽
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Step 12 only starts step 13.
                	LSDefenseGame.instance.turorial.Start((byte)13);
                }
            };
        }
            break;
        case 13: {// 关闭所有界面
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Ends the step, then closes the achievement dialog (41), the user-info frame
                    // (11) and the medal notification (29), each only if present, and rebuilds the
                    // hall layer.
                    LSDefenseGame.instance.turorial.finishAction();
                    Dialog_Achieve achieve = (Dialog_Achieve) NotifyManager.getInstance().getNotifycation(41);
                    if (achieve != null) {
                        achieve.closeNotify();
                    }
                    Frame_UserInfo userInfo = (Frame_UserInfo) NotifyManager.getInstance().getNotifycation(11);
                    if (userInfo != null) {
                        userInfo.closeNotify();
                    }
                    MedalNotification notification = (MedalNotification) NotifyManager.getInstance().getNotifycation(29);
                    if (notification != null) {
                        notification.closeNotify();
                    }
                    LSDefenseScene.instance.layerHall.initLayer();
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 4 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(4, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	/**
	 * Group 5 covers steps 14 to 21, choosing a tactic skill and then starting the second mission.
	 * Other ids get a null callback.
	 */
	public static void addTutorial5(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// Existing group-5 steps are kept as they are.
		if(ActionManager.getInstance().getAction(5, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
        case 14: {// 点击进入
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                        // Enters the strategy screen and reports guide progress on this first
                        // step.
                        LSDefenseScene.instance.net_EnterStr();
                        sendTutoFinish();
                }
            };
        }
            break;
        case 15: {// 显示选中的技能
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)16);
                }
            };
        }
            break;
        case 16: {// 选中第一个技能
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Selects skill index 0 on the strategy layer, which step 17's strategyAdd
                    // then follows.
                    LSDefenseScene.instance.layerStr.selectSkill = 0;
                    LSDefenseGame.instance.turorial.Start((byte)17);
                }
            };
        }
            break;
        case 17: {// 添加进战术配置
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Adds strategy 1, then moves to step 18.
                    LC2Client.strategyAdd((byte) 1);
                    LSDefenseGame.instance.turorial.Start((byte)18);
                }
            };
        }
            break;
        case 18: {// 点击确定
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Returns to the hall and starts step 19, which then enters single-player.
                    LSDefenseScene.instance.net_EnterHall();
                    LSDefenseGame.instance.turorial.Start((byte)19);
                }
            };
        }
            break;
        case 19: {// 单人模式返回
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    LSDefenseScene.instance.net_EnterLocalGame();
                }
            };
        }
            break;
        case 20: {// 选择第二个关卡
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Mission index 1 is the second mission, after group 1's index 0.
                    LayerGameLocal.startMission(1);
                }
            };
        }
            break;
        case 21: {// 进入第二个关卡
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    // Ends the tutorial step before starting the game with mission 1.
                    LSDefenseGame.instance.turorial.finishAction();
                    Dialog_LocalReady.startGame(1,(byte)1);
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 5 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(5, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	/**
	 * Group 6 covers steps 0 to 6 of the world-war tutorial. Its ids start again at 0 because they
	 * are kept under their own group number.
	 */
	public static void addTutorial6(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// Existing group-6 steps are kept as they are.
		if(ActionManager.getInstance().getAction(6, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
        case 0: {// 世界战
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                        // Requests world-war entry with true, sets LayerGameWorldWar.isMove and
                        // reports guide progress on this first step.
                        LC2Client.worldWarUpdateEnter(true);
                        LayerGameWorldWar.isMove = true;
                        sendTutoFinish();
                }
            };
        }
            break;
        case 1: {// 显示详细信息
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Steps 1 to 3 only chain forward, to steps 2, 3 and 4.
                	LSDefenseGame.instance.turorial.Start((byte)2);
                }
            };
        }
            break;
        case 2: {// 显示立即发动
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)3);
                }
            };
        }
            break;
        case 3: {// 关闭详细
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)4);
                }
            };
        }
            break;
        case 4: {// 关闭名字
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Hides names on the world-war layer before step 5.
                	LSDefenseScene.instance.layerWorldWar.showName = false;
                	LSDefenseGame.instance.turorial.Start((byte) (5));
                }
            };
        }
            break;
        case 5: {// 关闭立即发动
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                    LSDefenseGame.instance.turorial.Start((byte) (6));
                }
            };
        }
            break;
        case 6: {// 结束教程
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Ends the tutorial and sets LSDefenseGame.stopPointerEvent.
                	LSDefenseGame.instance.turorial.finishAction();
                	LSDefenseGame.stopPointerEvent = true;
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 6 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(6, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	
	/**
	 * Group 7 covers steps 0 to 4 for the ladder. It follows group 6's pattern without the two
	 * name steps.
	 */
	public static void addTutorial7(int actionID,CollisionArea tragetArea,byte maskStartType,byte sCheckHitFunc,byte funcEndType,byte mCheckButtonHit){
		// Existing group-7 steps are kept as they are.
		if(ActionManager.getInstance().getAction(7, actionID)!=null) return;
		Callback callBack=null;
		switch (actionID) {
        case 0: {// 进入天梯
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                        // Enters the ladder with true and reports guide progress on this first
                        // step.
                        LC2Client.ladderEnter(true);
                        sendTutoFinish();
                }
            };
        }
            break;
        case 1: {// 显示详细信息
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Steps 1 to 3 only chain forward, to steps 2, 3 and 4.
                	LSDefenseGame.instance.turorial.Start((byte)2);
                }
            };
        }
            break;
        case 2: {// 显示立即发动
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)3);
                }
            };
        }
            break;
        case 3: {// 关闭详细
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	LSDefenseGame.instance.turorial.Start((byte)4);
                }
            };
        }
            break;
        case 4: {// 结束教程
            callBack = new Callback() {
                @Override
				public void callback(int value) {
                	// Ends the tutorial and sets LSDefenseGame.stopPointerEvent, as step 6 of
                	// group 6 does.
                	LSDefenseGame.instance.turorial.finishAction();
                	LSDefenseGame.stopPointerEvent = true;
                }
            };
        }
            break;
		default:
			break;
		}
		// Registers the action in group 7 with the same argument layout as addTutorial.
		TutoAction action=ActionManager.getInstance().addAction(7, actionID, tragetArea, tragetArea, maskStartType, sCheckHitFunc, funcEndType, -1, mCheckButtonHit, mCheckButtonHit);
		action.setCallBack(callBack);
	}
	
	
	/**
	 * Sends the next guide level to the server. Stored levels 0 to 6 send level plus one, so level
	 * 3 sends 4, and level 7 sends 99. Any other value, including 99, sends nothing, so calls
	 * after the guide is finished have no effect.
	 */
	public static void sendTutoFinish(){
		// Each branch reads getGuide() again, and the first value that matches decides the level
		// sent.
		if (LC2Client.gameData.getGuide()==0) {
			LC2Client.playerGuide((short) 1);
		}else if (LC2Client.gameData.getGuide()==1) {
			LC2Client.playerGuide((short) 2);
		}else if (LC2Client.gameData.getGuide()==2) {
			LC2Client.playerGuide((short) 3);
		}else if (LC2Client.gameData.getGuide()==3) {
			LC2Client.playerGuide((short) 4);
		}else if (LC2Client.gameData.getGuide()==4) {
			LC2Client.playerGuide((short) 5);
		}else if (LC2Client.gameData.getGuide()==5) {
			LC2Client.playerGuide((short) 6);
		}else if (LC2Client.gameData.getGuide()==6) {
			LC2Client.playerGuide((short) 7);
		}else if (LC2Client.gameData.getGuide()==7) {
			// Level 7 jumps to 99 instead of 8.
			LC2Client.playerGuide((short) 99);
		}
	}
}
