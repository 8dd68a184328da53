/*
 * Shows a modal info card for one medal, either an achievement medal or a mission medal depending
 * on which constructor built it. Both constructors load the card and medal sprite sheets and take
 * the card frame's collision areas as layout slots. paint uses area[0] for the name, area[1] for
 * the icon and progress, area[2] for unlock info, area[3] for the description, area[4] for the
 * close button and area[5] for the category label. While the medal is locked, paint dims the icon
 * and shows progress text. A press and release on area[4] closes the card, and clear releases both
 * sprite players.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.AchieveData;
import com.brivavan.lc2.archive.MedalData;
import com.brivavan.lc2.archive.MissionData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.def.Achieve;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_LocalReady;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

import java.util.ArrayList;
import java.util.Date;

public class MedalNotification extends Notification
{	
	public static final byte MEDAL_TYPE_MISSION=0;
	public static final byte MEDAL_TYPE_ACHIEVE=1;
	
	private byte type=MEDAL_TYPE_MISSION;
	/**
	 * Per-level mission counts filled only by the achievement constructor when the achievement
	 * type is 10; paint reads index goal-1.
	 */
	private int []statCale=new int[3];
	

	/**
	 * Medal index used for the medal sprite frame and the Lan.medalName and Lan.medalDescript
	 * arrays; achievement data is looked up under id+1.
	 */
	private int id;
	/**
	 * Unlock timestamp in milliseconds; the date and nickname are drawn only when the medal is
	 * unlocked and this is above zero.
	 */
	private long time;

	public Playerr anim;
	public CollisionArea []area;
	
	private Playerr uiMedalsPlayer;
	
	private Achieve.AchieveBean medalBean;
	private MedalData medalData;
	/**
	 * Index into Lan.missionMedalOnly; only the mission constructor sets it.
	 */
	private int lanID;
	private Missions.missionsBean missBean;
	
	private boolean medalUnlocked;
	/**
	 * Builds the achievement variant; missBean and lanID stay unset, so paint must take the
	 * MEDAL_TYPE_ACHIEVE branch for cards built here.
	 */
	public MedalNotification(Achieve.AchieveBean missionBean,MedalData medal,int index,long time,boolean unlocked)
	{
		super(1000000,29);
		animationOn=true;
		type=MEDAL_TYPE_ACHIEVE;
		id=index;
		this.time=time;
		medalUnlocked=unlocked;
		
		animationOn=true;
		anim=new Playerr(Sys.spriteRoot+"UI_InfoCard_Knowledge",true,true);
		area=anim.getFrame(1).getReformedCollisionAreas();
		uiMedalsPlayer=new Playerr(Sys.spriteRoot+"UI_Medals",true,true);
		
		medalBean=missionBean;
		medalData=medal;
		
		// count missions by their medal level
		if(missionBean.type==10){
			for(int i=0;i<statCale.length;i++){
				statCale[i]=0;
			}
			ArrayList<MissionData> misList=LC2Client.gameData.getAllMissionData();
			// Counts are cumulative: a mission with status 3 also counts toward levels 1 and 2.
			// For example, statuses 1, 2, 3, 3 give {4, 3, 2}, and any other status adds nothing.
			for(MissionData mission:misList){
				if(mission.status==1){
					statCale[0]++;
					continue;
				}
				if(mission.status==2){
					statCale[0]++;
					statCale[1]++;
					continue;
				}
				if(mission.status==3){
					statCale[0]++;
					statCale[1]++;
					statCale[2]++;
					continue;
				}
			}
		}
	}
	
	/**
	 * Builds the mission variant; medalBean, medalData and time stay unset, which is why paint
	 * only reads them in the achievement branch.
	 */
	public MedalNotification(Missions.missionsBean missionBean,int index,int languageID, boolean unlocked)
	{
		super(1000000,29);
		animationOn=true;
		type=MEDAL_TYPE_MISSION;
		id=index;
		lanID=languageID;
		medalUnlocked=unlocked;
		
		animationOn=true;
		anim=new Playerr(Sys.spriteRoot+"UI_InfoCard_Knowledge",true,true);
		area=anim.getFrame(1).getReformedCollisionAreas();
		uiMedalsPlayer=new Playerr(Sys.spriteRoot+"UI_Medals",true,true);
		
		missBean=missionBean;
		
	}
	
	@Override
	public void menuShowFinish(){
		// When tutorial group 4 is active, queues steps 12 and 13 pointing at the description slot
		// and the close button, and starts step 12 right away.
		if(LSDefenseGame.instance.turorial.isTutoGrouping(4)){
			TutorialManager.addTutorial4(12, area[3], (byte)2, (byte)1, (byte)0, (byte)0);
			LSDefenseGame.instance.turorial.Start((byte)12);
			TutorialManager.addTutorial4(13, area[4], (byte)2, (byte)1, (byte)0, (byte)0);
		}
	}
	
	public void paint(Graphics g,float cx,float cy)
	{
		super.paint(g, cx, cy);
		// The base paint runs first, so the card stops drawing once the notification has finished.
		if(finished)return;
		
		anim.getFrame(1).paintFrame(g,Global.halfScrW,Global.halfScrH+offsetY);
		
		Frame fg=anim.getFrame(2);
		// The close button shrinks to 90% while selectButID is 4, that is, between a press on it
		// and the release.
		fg.paintFrame(g,area[4].centerX(),area[4].centerY()+offsetY,0,false,selectButID==4 ? .9f : 1f,selectButID==4 ? .9f : 1f);
		
		
		// A locked medal is drawn a second time after setting a half-transparent black colour. The
		// colour is then restored to opaque white so later text and sprites are untinted.
		if(!medalUnlocked){
			uiMedalsPlayer.getAction(0).getFrame(id).paintFrame(g,area[1].centerX(),area[1].centerY()+offsetY,0,false,1,1);
			g.setColor(0,0,0,.5f);
			uiMedalsPlayer.getAction(0).getFrame(id).paintFrame(g,area[1].centerX(),area[1].centerY()+offsetY,0,false,1,1);
			g.setColor(1, 1, 1, 1);
		}else{
			uiMedalsPlayer.getAction(0).getFrame(id).paintFrame(g,area[1].centerX(),area[1].centerY()+offsetY,0,false,1,1);
		}
		
		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,Lan.medalName[id],area[0].centerX(),area[0].centerY()+offsetY,3,4990464,new int[]{16374016,15440386},1, true);
		g.setColor(0xfc6b00);
		
		LSDefenseGame.instance.font.setSize(20);
		if(type==MEDAL_TYPE_ACHIEVE){
			String str=Lan.medalDescript[id];
			// Only Chinese, Traditional Chinese, Japanese and English draw a description; any
			// other language type leaves area[3] empty.
			if(Lan.TYPE == Lan.TYPE_CN_ZH || Lan.TYPE == Lan.TYPE_CN_TW){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].x,area[3].y+offsetY,20,area[3].width,30);
			}else if(Lan.TYPE == Lan.TYPE_JP){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].x,area[3].y+offsetY,20,area[3].width,30);
			}else if(Lan.TYPE == Lan.TYPE_EN){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].x,area[3].y+offsetY,20,area[3].width,30);
			}
			g.setColor(1, 1, 1, 1);
			
			if(medalUnlocked && time>0){
				try {
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawString(g,Lan.medalInfo[0]+format(time),area[2].x,area[2].y+30+offsetY,20,0x03e9fc);
					LSDefenseGame.instance.font.drawString(g,Lan.medalInfo[1]+LC2Client.gameData.getNickname(),area[2].x,area[2].y+60+offsetY,20,0x03e9fc);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawString(g,Lan.medalInfo[0],area[2].x,area[2].y+30+offsetY,20,0x03e9fc);
				LSDefenseGame.instance.font.drawString(g,Lan.medalInfo[1] ,area[2].x,area[2].y+60+offsetY,20,0x03e9fc);
				LSDefenseGame.instance.font.setSize(18);

			}
			
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedString(g,Lan.achieveMedals,area[5].centerX(),area[5].centerY()+offsetY,3,0x333333,0xe5e5e5);
			// Achievement data is keyed one above the medal index; a null result is handled below
			// as zero progress.
			AchieveData achiData=LC2Client.gameData.getAchieveData(id+1);//index
			if(!medalUnlocked){
				LSDefenseGame.instance.font.setSize(20);
				// Type 3 shows the current rank title against the goal rank, converting both raw
				// values to rank indexes; nothing is drawn if either lookup yields null.
				if(medalBean.type==3){
					RankTitle.RankTitleBean nowBean=null;
					RankTitle.RankTitleBean needBean=null;
					if(achiData!=null)
						nowBean=Lc2DefHandler.getInstance().getRankTitleBean(achiData.value);
					if(medalBean!=null)
						needBean=Lc2DefHandler.getInstance().getRankTitleBean(medalBean.goal);
					if(nowBean!=null && needBean!=null)
						LSDefenseGame.instance.font.drawBorderedString(g,Lan.rankTitle[nowBean.rankIndex]+"/"+Lan.rankTitle[needBean.rankIndex],area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
				}else if(medalBean.type==4){
					// Type 4 compares the number of owned towers against a fixed total of 19.
					int nowCount=LC2Client.gameData.getAllTowerData().size();
					LSDefenseGame.instance.font.drawBorderedString(g,nowCount+"/19",area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
				}else if(medalBean.type==5||medalBean.type==6||medalBean.type==7||medalBean.type==8||medalBean.type==9){
					//nothing
				}else if(medalBean.type==10){
					// Type 10 shows the cumulative count for the level named by goal, out of 100.
					// For example, goal 2 reads statCale[1], the missions at status 2 or 3.
					if(medalBean.goal==1){
						LSDefenseGame.instance.font.drawBorderedString(g,statCale[0]+"/"+100,area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
					}else if(medalBean.goal==2){
						LSDefenseGame.instance.font.drawBorderedString(g,statCale[1]+"/"+100,area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
					}else if(medalBean.goal==3){
						LSDefenseGame.instance.font.drawBorderedString(g,statCale[2]+"/"+100,area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
					}
				}else{
					// Any other type shows the stored value against the goal, or 0 over the goal
					// when no data exists yet.
					if(achiData!=null)
						LSDefenseGame.instance.font.drawBorderedString(g,achiData.value+"/"+medalBean.goal,area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
					else
						LSDefenseGame.instance.font.drawBorderedString(g,"0/"+medalBean.goal,area[1].centerX(),area[1].bottom()+offsetY,33,0x333333,0xe5e5e5);
				}
				
				
				
			}
		}else if(type==MEDAL_TYPE_MISSION){
			String str=Lan.missionMedalOnly[lanID];
			// For the mission medal equal to the first entry of Dialog_LocalReady.madels, template
			// 0 is used instead, with "#" replaced by a tower name. condition1 is 1-based, so
			// condition1 3 selects towerName[2].
			if(id==Dialog_LocalReady.madels[0])
				str=Lan.missionMedalOnly[0].replace("#", ""+Lan.towerName[missBean.condition1-1]);
			if(Lan.TYPE == Lan.TYPE_CN_ZH || Lan.TYPE == Lan.TYPE_CN_TW){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].centerX(),area[3].y+20+offsetY,17,area[3].width,39);
			}else if(Lan.TYPE == Lan.TYPE_JP){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].centerX(),area[3].y+offsetY,17,area[3].width,39);
			}else if(Lan.TYPE == Lan.TYPE_EN){
				LSDefenseGame.instance.font.drawStringMultiWithColor(g,str,area[3].centerX(),area[3].y+20+offsetY,3,area[3].width,39);
			}
			g.setColor(1, 1, 1, 1);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedString(g,Lan.missionMedals,area[5].centerX(),area[5].centerY()+offsetY,3,0x333333,0xe5e5e5);
		}
		
	}
	
	public String format(long ms)
	{
		// Uses the deprecated Date getters in the default time zone, adding 1900 to the year and 1
		// to the zero-based month; the result is month/day/year without zero padding.
		Date date=new Date(ms);
		int y=date.getYear()+1900;
		int m=date.getMonth()+1;
		int D=date.getDate();
		
		return m+"/"+D+"/"+y;
	}
	
	public void logic()
	{
		if(finished)return;

	}
	
	public void clear()
	{
		if(anim!=null)
		{
			anim.clear();
			anim=null;
		}
		
		if(uiMedalsPlayer!=null){
			uiMedalsPlayer.clear();
			uiMedalsPlayer=null;
		}
		
	}
	
	/**
	 * Every pointer event returns true, so input is consumed while the card is open even outside
	 * the button.
	 */
	public boolean HUDPointerPressed(float cx,float cy,int id)
	{
		if(area[4].contains(cx, cy)){
			selectButID=4;
			BaseLayer.playBtn();
		}
		
		return true;
	}
	public boolean HUDPointerReleased(float cx,float cy,int id)
	{
		// Closing needs both the press and the release inside area[4]; any release clears the
		// selection.
		if(area[4].contains(cx, cy)){
			if(selectButID==4){
				closeNotify();
			}
		}
		selectButID=-1;
		return true;
	}
	public boolean HUDPointerDragged(float cx,float cy,int id)
	{
		return true;
	}
}
