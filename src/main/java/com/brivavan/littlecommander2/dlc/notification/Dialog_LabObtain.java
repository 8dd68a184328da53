/*
 * Shows a dialog listing the missions where a given item, identified by type and id, can be
 * obtained. The constructor loads the hall and icon sprites and takes the dialog's hit areas from
 * action 5, frame 20. filterMission then collects the mission beans, and initList wraps them in
 * LabMissionItem rows in an LC2List, behind two fixed leading rows. paint draws the frame, the
 * title, the item icon, the name and the held count (types 5 and 4 only), and then the list.
 * Touches go to the close button (area 5), the icon (area 1) and the list, and clear releases both
 * sprite players.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.def.award;
import com.brivavan.littlecommander2.def.gq_blueprint_index;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.LabMissionItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Dialog_LabObtain extends Notification{

	/**
	 * Set when the item icon is pressed and reset on every press; while it is non-null, paint
	 * shows the press-to-show popup for it.
	 */
	private BurstData showBurst=null;
	public int type;
	public int id;
	private ArrayList<Missions.missionsBean> missionList=new ArrayList<Missions.missionsBean>();
	private Playerr ladder;
	private CollisionArea[] ladderArea;
	private Playerr iconPlayer;
	private LC2List lc2List;
	private LabMissionItem[] misItem;
	public Dialog_LabObtain(int type,int id) {
		super(-1,44);
		animationOn=true;
		ladder=new Playerr(Sys.spriteRoot+"UI_GameHall",true,true);
		// Areas are centred on the half screen size; index 0 is the list viewport, 1 the icon, 2
		// the name, 3 the held count, 4 the title and 5 the close button.
		ladderArea=ladder.getAction(5).getFrame(20).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		iconPlayer=new Playerr(Sys.spriteRoot+"Icon",true,true);
		this.type=type;
		this.id=id;
		
		// Must run before initList, which sizes its row array from missionList.
		filterMission(type, id);
		initList();
	}
	
	private void filterMission(int type,int id){
		missionList.clear();
		// For type 5 the three missions come from the blueprint index entry as miss1, miss2, miss3
		// in that order; with no index entry the list stays empty.
		if (type==5) {
			gq_blueprint_index.gq_blueprint_indexBean gqb=Lc2DefHandler.getInstance().getGq_BluePrint_Index(id);
			if (gqb!=null) {
				Missions.missionsBean m=Lc2DefHandler.getInstance().getMissionBean(gqb.miss1);
				missionList.add(m);
				m=Lc2DefHandler.getInstance().getMissionBean(gqb.miss2);
				missionList.add(m);
				m=Lc2DefHandler.getInstance().getMissionBean(gqb.miss3);
				missionList.add(m);
			}
		}else {
			// Otherwise every award is scanned, and the break adds each award's MissionLevel
			// mission at most once, even if several of its DropID entries match.
			for (award.awardBean _b:award.datas) {
				for (int j = 0; j < _b.DropID.length; j++) {
					BurstData bd=BurstData.parseBursh(_b.DropID[j]);
					if (bd!=null&&bd.burshType==type
							&&bd.burstId==id) {
						Missions.missionsBean m=Lc2DefHandler.getInstance().getMissionBean(_b.MissionLevel);
						missionList.add(m);
						break;
					}
				}
			}
		}
	}
	
	private void initList(){
		ArrayList<MissionData> missions=LC2Client.gameData.missionDataList;
		// Finds the highest mission id the player has data for; if that mission's status is
		// nonzero, the next id is used instead. For example, ids 1 to 7 with mission 7 at status 2
		// give 8, and an empty list leaves 0.
		int atkMaxMission=0;
		for (MissionData md:missions) {
			if (md.id>atkMaxMission) {
				atkMaxMission=md.id;
			}
		}
		if (missions.size()>0) {
			if (LC2Client.gameData.getMissionData(atkMaxMission).status!=0) {
				atkMaxMission++;
			}
		}
		lc2List=new LC2List(ladderArea[0]);
		// Two slots precede the missions: row 0 is kind 3, and row 1 is kind 1 for blueprints or
		// kind 2 otherwise; mission i-2 fills row i.
		misItem=new LabMissionItem[missionList.size()+2];
		misItem[0]=new LabMissionItem(this,ladder,3,null,atkMaxMission);
		misItem[0].openTween(0, ladderArea[0].width);
		if (this.type==5) {
			misItem[1]=new LabMissionItem(this,ladder,1,null,atkMaxMission);
			misItem[1].openTween(0, ladderArea[0].width);
		}else{
			misItem[1]=new LabMissionItem(this,ladder,2,null,atkMaxMission);
			misItem[1].openTween(0, ladderArea[0].width);
		}
		for (int i = 2; i < misItem.length; i++) {
			misItem[i]=new LabMissionItem(this, ladder, 0, missionList.get(i-2),atkMaxMission);
			misItem[i].openTween(i, ladderArea[0].width);
		}
		// Every row is laid out 70 px high.
		lc2List.setListItems(misItem, 70, true);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			ladder.getAction(5).getFrame(20).paintFrame(g, Global.halfHUDW, Global.halfHUDH+offsetY);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.getWay, ladderArea[4].centerX(), ladderArea[4].centerY()+offsetY, 3, 4990464, new int[]{16374016, 15440386},1,true);
			
			// The close button is drawn slightly smaller (0.65 vs 0.7) while it is the selected
			// button, as press feedback.
			if (selectButID==5) {
				ladder.getAction(5).getFrame(13).paintFrame(g, ladderArea[5].centerX(), ladderArea[5].centerY()+offsetY,0.65f);
			}else {
				ladder.getAction(5).getFrame(13).paintFrame(g, ladderArea[5].centerX(), ladderArea[5].centerY()+offsetY,0.7f);
			}
			TypePainter.drawTypeItem(g, 1, iconPlayer, this.type, this.id,0, ladderArea[1].centerX(), ladderArea[1].centerY(), 0, 0,
					offsetY, (byte)0);
			if (type==5) {
				TypeIdItems.typeiditemsBean tb=Lc2DefHandler.getInstance().getTypeItemBean(5, id);
				LSDefenseGame.instance.font.setSize(18);
				// Language 0 wraps the name into 150-px lines stacked 20 px apart; other languages
				// draw it on one line.
				if (Sys.lan==0) {
					ArrayList<String> strs=  LSDefenseGame.instance.font.cutToken(Lan.typeName[tb.strIndex], 150, false);
					for (int i = 0; i < strs.size(); i++) {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, strs.get(i), ladderArea[2].centerX(), ladderArea[2].centerY()+20*i+offsetY, 3, 0x333333, 0x03E9FC,3);
					}
				}else {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[tb.strIndex], ladderArea[2].centerX(), ladderArea[2].centerY()+offsetY, 3, 0x333333, 0x03E9FC,3);
				}
				// The held count falls back to 0 when the player has no blueprint record for this
				// id.
				BlueprintData bd=BeanInstance.getInstance().getBluePrint(id);
				int curCount=0;
				if (bd!=null) {
					curCount=bd.number;
				}
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,Lan.had+"："+curCount, ladderArea[3].centerX(), ladderArea[3].centerY()+25+offsetY, 3, 0x0E935C, 0x00FC0C,3);
			} else if (type==4) {
				TypeIdItems.typeiditemsBean tb=Lc2DefHandler.getInstance().getTypeItemBean(4, id);
				LSDefenseGame.instance.font.setSize(18);
				if (Sys.lan==0) {
					ArrayList<String> strs=  LSDefenseGame.instance.font.cutToken(Lan.typeName[tb.strIndex], 150, false);
					for (int i = 0; i < strs.size(); i++) {
						LSDefenseGame.instance.font.drawBorderedStringWidth(g, strs.get(i), ladderArea[2].centerX(), ladderArea[2].centerY()+20*i+offsetY, 3, 0x333333, 0x03E9FC,3);
					}
				}else {
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.typeName[tb.strIndex], ladderArea[2].centerX(), ladderArea[2].centerY()+offsetY, 3, 0x333333, 0x03E9FC,3);
				}
				
				MaterialData bd=BeanInstance.getInstance().getMaterialData(id);
				int curCount=0;
				if (bd!=null) {
					curCount=bd.number;
				}
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,Lan.had+"："+curCount, ladderArea[3].centerX(), ladderArea[3].centerY()+25+offsetY, 3, 0x0E935C, 0x00FC0C,3);
			}
			lc2List.paint(g, 0, offsetY);
		    // paint burst
			if (showBurst!=null) {
				if (LSDefenseMain.isPressShow()) {
					PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, ladderArea[1].centerX(), ladderArea[1].centerY());
				}
			}
		}
	}
	
	@Override
	public void logic() {
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Clearing here means the popup disappears unless this press lands on the icon again.
		showBurst=null;
		if (ladderArea[5].contains(x, y)) {
			selectButID=5;
			BaseLayer.playBtn();
		}else if (ladderArea[1].contains(x, y)) {
			showBurst=new BurstData(this.type, this.id, 0);
			BaseLayer.playBtn();
		}
		lc2List.pointerPressed(x, y);
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		lc2List.pointerDragged(x, y);
		return super.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Closing needs both the release and the earlier press to be on the close button.
		if (ladderArea[5].contains(x, y)&&selectButID==5) {
			closeNotify();
		}
		lc2List.pointerReleased(x, y);
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	@Override
	public void clear() {
		// The null checks let clear run more than once without failing.
		if (ladder!=null) {
			ladder.clear();
			ladder=null;
		}
		if (iconPlayer!=null) {
			iconPlayer.clear();
			iconPlayer=null;
		}
	}

}
