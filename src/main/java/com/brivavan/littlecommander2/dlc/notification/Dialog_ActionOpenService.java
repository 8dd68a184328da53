/*
 * Shows a notification dialog with a scrolling list of the player's available activities and a
 * detail panel for the activity whose id is in seleIndex. The constructor loads sprites, hit areas
 * and activity definitions, then calls initActionList, which calls readData and initPaybackList,
 * so the per-player data and the rebate list exist before the first paint. Each frame, paint draws
 * the shell, the list and one of eight layouts keyed by activity id (1–7 or 11). The pointer
 * handlers share the inherited selectButID: press records which region was hit, drag and release
 * forward to the list that was pressed, and release fires an action only when it ends on the
 * region that was pressed. Stage dragging is turned off in the constructor and back on in clear.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.utils.IntArray;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.activity;
import com.brivavan.littlecommander2.def.activity_rebate;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.ActionItem;
import com.brivavan.littlecommander2.dlc.item.PayItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;
import com.brivavan.littlecommander2.util.FairyTool;

public class Dialog_ActionOpenService extends Notification {

	/**
	 * Sprite that supplies every panel frame and every hit area of this dialog; clear nulls it, so
	 * nothing may paint or handle input after clear.
	 */
	private Playerr player;
	protected Playerr iconPlayer;
	/**
	 * area holds the title [0], the close button [1] and the list viewport [2]; index1Area is the
	 * shared detail layout (title, status line, description, number, caption, button [5]); payArea
	 * holds the rebate list viewport [0] and its title, time and rule lines; payItemArea gives the
	 * layout of one rebate row.
	 */
	private CollisionArea[] area,payArea,payItemArea,index1Area;
	/**
	 * Read with a zero offset and handed to every ActionItem as its button shape.
	 */
	private CollisionArea butArea;
	/**
	 * Created on the first initPaybackList call and updated in place after that.
	 */
	private LC2List payList;
	private LC2List actionList;
	
	/**
	 * Per-player activity state, fetched again on each readData call; the .value fields decide the
	 * buy and claim states in paint and HUDPointerReleased.
	 */
	private ActivityData month1Data;
	private ActivityData payBack2Data;
	private ActivityData fb3Data;
	private ActivityData newPlayer4Data;
	private ActivityData matr5Data;
	private ActivityData blue6Data;
	private ActivityData module7Data;
	private ActivityData suggest11Data;
	
	/**
	 * Activity definitions, fetched once in the constructor; they are passed with the matching
	 * data to LC2Client's activity checks and time queries.
	 */
	private activity.activityBean month1Bean;
	private activity.activityBean payBack2Bean;
	private activity.activityBean fb3Bean;
	private activity.activityBean newPlayer4Bean;
	private activity.activityBean matr5Bean;
	private activity.activityBean blue6Bean;
	private activity.activityBean module7Bean;
	private activity.activityBean suggest11Bean;
	
	public Dialog_ActionOpenService() {
		// Sys.lan 2, 1 and 0 select the TW, ZH and EN font sprites; any other value falls back to
		// EN.
		super(-1, 59);
		if (Sys.lan==2) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
		}else if (Sys.lan==1) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
		}else if (Sys.lan==0) {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
		}else {
			fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
		}
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		player = new Playerr(Sys.spriteRoot + "UI_Action_OpenService", true, true);
		// Panel areas are shifted to the HUD centre because the panels are painted at
		// halfHUDW/halfHUDH; payItemArea uses a zero offset because it is relative to each list
		// row.
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		butArea = player.getAction(0).getFrame(1).getReformedCollisionArea(0, 0, 0);
		index1Area = player.getAction(1).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		payArea = player.getAction(2).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		payItemArea = player.getAction(2).getFrame(1).getReformedCollisionAreas(0, 0);
		
		animationOn =true;
		// The ids used here (1–7 and 11) are the same ids used for showArray, seleIndex and
		// getActivityData.
		month1Bean =Lc2DefHandler.getInstance().getActivity(1);
		payBack2Bean=Lc2DefHandler.getInstance().getActivity(2);
		fb3Bean=Lc2DefHandler.getInstance().getActivity(3);
		newPlayer4Bean=Lc2DefHandler.getInstance().getActivity(4);
		matr5Bean=Lc2DefHandler.getInstance().getActivity(5);
		blue6Bean=Lc2DefHandler.getInstance().getActivity(6);
		module7Bean=Lc2DefHandler.getInstance().getActivity(7);
		suggest11Bean =Lc2DefHandler.getInstance().getActivity(11);
		
		// Must come after the beans are loaded, because initActionList passes them to
		// checkPlayerActivity.
		initActionList();
		
		// Paired with setEnableDrag(true) in clear.
		StageApplicationAdapter.instance.setEnableDrag(false);
	}
	
	/**
	 * Rebuilds the activity list from scratch. It first refreshes all data through readData (which
	 * also rebuilds the rebate list). It then keeps only the ids that
	 * LC2Client.checkPlayerActivity accepts, in the fixed order 1–7, then 11.
	 */
	public void initActionList() {
		actionList=new LC2List(area[2]);
		readData();
		// Cleared before filling, so calling this again does not append duplicate ids.
		showArray.clear();
		
		if (LC2Client.checkPlayerActivity(month1Data, month1Bean)) {
			showArray.add(1);
		}
		if (LC2Client.checkPlayerActivity(payBack2Data, payBack2Bean)) {
			showArray.add(2);
		}
		if (LC2Client.checkPlayerActivity(fb3Data, fb3Bean)) {
			showArray.add(3);
		}
		if (LC2Client.checkPlayerActivity(newPlayer4Data, newPlayer4Bean)) {
			showArray.add(4);
		}
		if (LC2Client.checkPlayerActivity(matr5Data, matr5Bean)) {
			showArray.add(5);
		}
		if (LC2Client.checkPlayerActivity(blue6Data, blue6Bean)) {
			showArray.add(6);
		}
		if (LC2Client.checkPlayerActivity(module7Data, module7Bean)) {
			showArray.add(7);
		}
		if (LC2Client.checkPlayerActivity(suggest11Data, suggest11Bean)) {
			showArray.add(11);
		}
		
		ActionItem[] item=new ActionItem[showArray.size];
		
		for (int i = 0; i < showArray.size; i++) {
			// Labels are looked up at id-1; for example id 11 uses Lan.itemStr[10], the same index
			// paint uses for that page.
			item[i]=new ActionItem(showArray.get(i), Lan.itemStr[showArray.get(i)-1], player, butArea, this);
			// Passing the row position with 50 staggers the opening tween, so rows later in the
			// list start from a different point than earlier ones.
			item[i].openTween(i, 50);
		}
		
		// Each row is 80 units high.
		actionList.setListItems(item, 80, true);
	}
	
	/**
	 * Builds one PayItem per entry in activity_rebate.datas and marks each one from
	 * payBack2Data.value. It requires readData to have loaded payBack2Data, because .value is read
	 * without a null check.
	 */
	public void initPaybackList(){
		int xx=activity_rebate.datas.length;
		// The status array must hold at least datas.length+1 elements, because entry i reads
		// element i+1.
		byte[] status=FairyTool.toBinaryByteX(payBack2Data.value);
		PayItem[] payItem=new PayItem[xx];
		for (int i = 0; i < payItem.length; i++) {
			boolean b=false;
			// Element 0 of status is never read. With three rebate entries, elements 1, 2 and 3
			// set the flags of rows 0, 1 and 2.
			if (status[i+1]>0) {
				b=true;
			}
			payItem[i]=new PayItem(i, player, iconPlayer, payItemArea, activity_rebate.datas[i], b);
		}
		// The list object is kept across rebuilds, so only its items are swapped after the first
		// build.
		if (payList==null) {
			payList=new LC2List(payArea[0]);
			// The row height is taken from the row layout's area 8, minus 4.
			payList.setListItems(payItem, (int)payItemArea[8].height-4, true);
		}else {
			payList.updataListItems(payItem, (int)payItemArea[8].height-4, true);
		}
	}
	
	/**
	 * Reloads the player's data for all eight activities from LC2Client.gameData, then rebuilds
	 * the rebate list so its flags match the new payBack2Data.
	 */
	public void readData(){
		month1Data=LC2Client.gameData.getActivityData(1);
		payBack2Data=LC2Client.gameData.getActivityData(2);
		fb3Data=LC2Client.gameData.getActivityData(3);
		newPlayer4Data=LC2Client.gameData.getActivityData(4);
		matr5Data=LC2Client.gameData.getActivityData(5);
		blue6Data=LC2Client.gameData.getActivityData(6);
		module7Data=LC2Client.gameData.getActivityData(7);
		suggest11Data=LC2Client.gameData.getActivityData(11);
		initPaybackList();
	}
	
	/**
	 * Rotation angle for the spinning frame 14, advanced by 2 on each unfinished paint.
	 */
	private int rotate=0;
	/**
	 * Activity id of the detail page shown; it starts at 1, so page 1 is what the dialog shows
	 * first.
	 */
	public int seleIndex=1;
	/**
	 * Ids of the activities currently listed, in list order.
	 */
	private IntArray showArray=new IntArray();
	private Playerr fontPlayer;
	/**
	 * Draws the dialog in layers: the shell, the title, the activity list, then the detail page
	 * chosen by seleIndex, and last the close button. All y positions add the inherited offsetY,
	 * so the whole dialog moves together. A seleIndex outside 1–7 and 11 draws no detail page.
	 */
	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Once finished is set, only super.paint draws.
		if (finished) {
		}else {
			
			g.setColor(1.0F, 1.0F, 1.0F, 1);
			// The angle wraps to 2, not 0. Over successive frames it goes 356, 358, 360, then 2,
			// so 360 is drawn once per turn and 0 only before the first wrap.
			rotate=rotate>=360?2:(rotate+2);
			
			player.getAction(0).getFrame(0).paintFrame(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY);
			
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.actionOpenServiceTitle, area[0].centerX(), area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
			
			// The list is painted before the detail page, so the page draws on top where they
			// overlap.
			actionList.paint(g, 0, offsetY);
			
			// Page 1. It is active while billingRewardTime is still ahead of serverTime.
			if (seleIndex==1) {
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				boolean isActivy=false;
				if (LC2Client.gameData.playerData.billingRewardTime -LC2Client.serverTime>0){
					isActivy=true;
				}
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1]+(isActivy?Lan.actionActive:""), index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				if (isActivy) {
					// The line shows one more than mmToDay returns; if mmToDay gives 4, it shows
					// 5.
					int time=Tool.mmToDay(LC2Client.gameData.playerData.billingRewardTime - LC2Client.serverTime);
					
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.remainCi+"："+(time+1)+Lan.ci, index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);
				}else{
					LSDefenseGame.instance.font.setSize(18);
					// When not active, it shows the open-ended status line used on pages 3 and 11.
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionIng+" : "+Lan.forever+" ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);
				}
				
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.yearCard1, index1Area[2].centerX(),index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, index1Area[2].width);
				
				// The spinning frame 14 and font frame 3 are drawn at the same point (600, 420),
				// offset by 20 on x, so the text sits on the spin.
				player.getAction(0).getFrame(14).paintFrame(g, 5*120, offsetY+70*6, rotate, true, 1.0F, 1.0F);
				fontPlayer.getAction(0).getFrame(3).paintFrame(g, 5*120+20, offsetY+ 70*6,0, true, 1.0F, 1.0F);
				
				
				player.getAction(0).getFrame(3).paintFrame(g, 600, offsetY+550, 0, true, 0.8F, 0.8F);
				{
					LSDefenseGame.instance.font.setSize(22);
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[0], 600, offsetY+542, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 1, true);
				}
				
				LSDefenseMain.numberVipB.drawString(g, "10",index1Area[3].right(),offsetY+index1Area[3].centerY()-20 , 10);
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.yearCard0,index1Area[4].x,offsetY+index1Area[4].centerY()-20, 6, 0x333333, 0x00fc0c,3);
				// The action button is drawn only when not active. While selectButID is 5
				// (pressed), the button is drawn at 0.95 scale with a smaller font; the other
				// pages use the same pattern.
				if (!isActivy) {
					if (selectButID==5) {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
						LSDefenseGame.instance.font.setSize(23);
					}else {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
						LSDefenseGame.instance.font.setSize(25);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.toTo, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}
			}else if (seleIndex==2) {
				// Page 2 uses its own layout (action 2) and the rebate list rather than
				// index1Area.
				player.getAction(2).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				player.getAction(0).getFrame(13).paintFrame(g,1110-130, 290+offsetY-60, 0.6F);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], payArea[1].centerX(), payArea[1].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				LSDefenseGame.instance.font.setSize(17);
				
				long remainTime=LC2Client.getPlayerActivityTime(payBack2Data, payBack2Bean);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.actionRemainTime + "： " + Dialog_ActionCat.mmToTimeHHMM(remainTime), payArea[2].x, payArea[2].centerY()+offsetY, 6, 0x333333, 0x00fc0c, 3);
				
				LSDefenseGame.instance.font.setSize(18);
				// English text is squeezed to 0.9 on x only for the rule line.
				if (Sys.lan == 0) {
					LSDefenseGame.instance.font.setScale(0.9F, 1);
				} 
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.actionRule, payArea[3].x, payArea[3].centerY()+offsetY, 6, 0x333333, 0xe5e5e5, 3);
				
				// The scale is reset for every language, so the squeeze does not carry into
				// payList or later frames.
				LSDefenseGame.instance.font.setScale(1.0F);
				payList.paint(g, 0, offsetY);
			}
			
			else if (seleIndex==3) {
				// Page 3 always shows the open-ended status and always offers the button that
				// opens the shop.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				LSDefenseGame.instance.font.setSize(18);
				
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionIng+" : "+Lan.forever+" ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);


				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionFirstCharge[0], index1Area[2].centerX(), index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				
				LSDefenseMain.numberVipB.drawString(g, "2",index1Area[2].centerX(),index1Area[2].bottom()+offsetY, 10);
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.actionFirstCharge[1],index1Area[2].centerX(),index1Area[2].bottom()+offsetY, 6, 0x333333, 0xe5e5e5,3);
			
				// A negative x scale draws frame 6 mirrored.
				player.getAction(0).getFrame(6).paintFrame(g, 530, offsetY+400, 0, true, -0.6F, 0.6F);
				
				player.getAction(0).getFrame(5).paintFrame(g, 660, offsetY+420, 0, true, 0.6F, 0.6F);
				
				player.getAction(0).getFrame(3).paintFrame(g, 600, offsetY+550, 0, true, 1.0F, 1.0F);
				
				player.getAction(0).getFrame(14).paintFrame(g, 580, offsetY+535, rotate, true, 0.6F, 0.6F);
				
				player.getAction(0).getFrame(12).paintFrame(g, 580, offsetY+530, 0, true, 0.7F, 0.7F);
				
				LSDefenseGame.instance.font.setSize(40);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, "x2",650,offsetY+540, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 3, true);
				
				if (selectButID==5) {
					player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
					LSDefenseGame.instance.font.setSize(23);
				}else {
					player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
					LSDefenseGame.instance.font.setSize(25);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.toTo, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
			}else if (seleIndex==4) {
				// Pages 4 to 7 share one pattern: remaining time, a description, artwork, a price,
				// and a buy button until the activity's value reaches 1.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				long remainTime=LC2Client.getPlayerActivityTime(newPlayer4Data, newPlayer4Bean);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionRemainTime+"："+Dialog_ActionCat.mmToTimeHHMM(remainTime)+"  ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);

				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionNewPlayer, index1Area[2].centerX(), index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				
			
				player.getAction(0).getFrame(6).paintFrame(g, 580, offsetY+400, 0, true, 0.7F, 0.7F);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], 580+10, offsetY+540, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payPrice+"：", 570, offsetY+580, 10, 0x333333, 0xfc6b00, 3);
				
				player.getAction(0).getFrame(10).paintFrame(g, 590, offsetY+585, 0.6F);
				
				LSDefenseGame.instance.font.setSize(22);
				// The price shown comes from recharge bean 8, the same id HUDPointerReleased
				// passes to activityBuy for activity 4; pages 5, 6 and 7 pair with 9, 10 and 11 in
				// the same way.
				String info=Lc2DefHandler.getInstance().getRechargeBean(8).Price;
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, info, 610, offsetY+580, 6, 0x333333, 0xe5e5e5, 3);
				
				
				// A value below 1 shows the buy button; any other value shows the bought text with
				// no button frame.
				if (newPlayer4Data.value<1) {
					if (selectButID==5) {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
						LSDefenseGame.instance.font.setSize(23);
					}else {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
						LSDefenseGame.instance.font.setSize(25);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}else {
					// No setSize here, so the text uses the size last set above (22).
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.alreadyBuy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}
			}
			
			else if (seleIndex==5) {
				// Page 5 draws the price block after the button, unlike page 4.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				long remainTime=LC2Client.getPlayerActivityTime(matr5Data, matr5Bean);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionRemainTime+"："+Dialog_ActionCat.mmToTimeHHMM(remainTime)+"  ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);

				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionMatriPkg, index1Area[2].centerX(), index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				
				player.getAction(0).getFrame(14).paintFrame(g, 580, offsetY+420, rotate, true, 1.1F, 1.1F);
				
				player.getAction(0).getFrame(9).paintFrame(g, 580, offsetY+420);
				
				player.getAction(0).getFrame(3).paintFrame(g, 600, offsetY+520, 0, true, 0.9F, 0.9F);
				
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], 600, offsetY+520-10, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				if (matr5Data.value<1) {
					
					if (selectButID==5) {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
						LSDefenseGame.instance.font.setSize(23);
					}else {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
						LSDefenseGame.instance.font.setSize(25);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}else {
					// The size is still 22 from the label above.
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.alreadyBuy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payPrice+"：", 570, offsetY+580, 10, 0x333333, 0xfc6b00, 3);
				
				player.getAction(0).getFrame(10).paintFrame(g, 590, offsetY+585, 0.6F);
				
				LSDefenseGame.instance.font.setSize(22);
				String info=Lc2DefHandler.getInstance().getRechargeBean(9).Price;
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, info, 610, offsetY+580, 6, 0x333333, 0xe5e5e5, 3);
			}
			
			else if (seleIndex==6) {
				// Page 6 draws its title with outline width 1 rather than 2.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 1, true);
				
				long remainTime=LC2Client.getPlayerActivityTime(blue6Data, blue6Bean);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionRemainTime+"："+Dialog_ActionCat.mmToTimeHHMM(remainTime)+"  ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);

				
				// For English, the description is moved down 30.
				if(Sys.lan==0){
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionBluePkg, index1Area[2].centerX(), index1Area[2].centerY()+30+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				}else{
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionBluePkg, index1Area[2].centerX(), index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				}
			
				player.getAction(0).getFrame(14).paintFrame(g, 580, offsetY+420, rotate, true, 1.1F, 1.1F);
				
				player.getAction(0).getFrame(8).paintFrame(g, 580, offsetY+420);
				
				player.getAction(0).getFrame(3).paintFrame(g, 600, offsetY+520, 0, true, 0.9F, 0.9F);
				
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], 600, offsetY+520-10, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				if (blue6Data.value<1) {
					if (selectButID==5) {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
						LSDefenseGame.instance.font.setSize(23);
					}else {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
						LSDefenseGame.instance.font.setSize(25);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}else {
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.alreadyBuy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payPrice+"：", 570, offsetY+580, 10, 0x333333, 0xfc6b00, 3);
				player.getAction(0).getFrame(10).paintFrame(g, 590, offsetY+585, 0.6F);
				
				LSDefenseGame.instance.font.setSize(22);
				String info=Lc2DefHandler.getInstance().getRechargeBean(10).Price;
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, info, 610, offsetY+580, 6, 0x333333, 0xe5e5e5, 3);
			}
			
			else if (seleIndex==7) {
				// Page 7 follows the same pattern as pages 5 and 6, using frame 7 and recharge
				// bean 11.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 1, true);
				
				long remainTime=LC2Client.getPlayerActivityTime(module7Data, module7Bean);
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionRemainTime+"："+Dialog_ActionCat.mmToTimeHHMM(remainTime)+"  ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.actionModulePkg, index1Area[2].centerX(), index1Area[2].centerY()+offsetY, 3, 0x333333, 0xe5e5e5, 260);
			
				player.getAction(0).getFrame(14).paintFrame(g, 580, offsetY+420, rotate, true, 1.1F, 1.1F);
				
				player.getAction(0).getFrame(7).paintFrame(g, 580, offsetY+420);
				
				player.getAction(0).getFrame(3).paintFrame(g, 600, offsetY+520, 0, true, 0.9F, 0.9F);
					
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[seleIndex-1], 600, offsetY+520-10, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				if (module7Data.value<1) {
					if (selectButID==5) {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
						LSDefenseGame.instance.font.setSize(23);
					}else {
						player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
						LSDefenseGame.instance.font.setSize(25);
					}
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}else {
					LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.alreadyBuy, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				}
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.payPrice+"：", 570, offsetY+580, 10, 0x333333, 0xfc6b00, 3);
				
				player.getAction(0).getFrame(10).paintFrame(g, 590, offsetY+585, 0.6F);
				
				LSDefenseGame.instance.font.setSize(22);
				String info=Lc2DefHandler.getInstance().getRechargeBean(11).Price;
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, info, 610, offsetY+580, 6, 0x333333, 0xe5e5e5, 3);
			}
			
			else if (seleIndex==11) {
				// Page 11. Its title index is 10, because the label array is indexed by id-1.
				player.getAction(1).getFrame(0).paint(g, (float)Global.halfHUDW, (float)Global.halfHUDH+offsetY, false);
				
				LSDefenseGame.instance.font.setSize(25);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.itemStr[10], index1Area[0].centerX(), index1Area[0].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);
				
				// A Duration of 0 shows the open-ended status; any other value shows a countdown
				// from getPlayerActivityTime.
				if (suggest11Bean.Duration==0) {
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionIng+" : "+Lan.forever+" ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);
				}else {
					long remainTime=LC2Client.getPlayerActivityTime(suggest11Data, suggest11Bean);
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "[ "+Lan.actionRemainTime+"："+Dialog_ActionCat.mmToTimeHHMM(remainTime)+"  ]", index1Area[1].centerX(), index1Area[1].centerY()+offsetY, 3, 0x333333, 0x00fc0c, 3);
				}
				
				// English uses size 18 so the tip text fits; other languages use 20.
				if(Sys.lan==0){
					LSDefenseGame.instance.font.setSize(18);
				}else{
					LSDefenseGame.instance.font.setSize(20);
				}
				LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.suggestTIp, index1Area[2].centerX(), index1Area[2].centerY()+20+offsetY, 3, 0x333333, 0xe5e5e5, 260);
				
				player.getAction(0).getFrame(6).paintFrame(g, 600, offsetY+400, 0, true, 0.9F, 0.9F);
				
				// The button is drawn on every visit to this page; the claimed label is added
				// above it rather than replacing it.
				if (selectButID==5) {
					player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 0.95F);
					LSDefenseGame.instance.font.setSize(23);
				}else {
					player.getAction(0).getFrame(1).paintFrame(g, index1Area[5].centerX(), index1Area[5].centerY()+offsetY);
					LSDefenseGame.instance.font.setSize(25);
				}
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.toTo, index1Area[5].centerX(), index1Area[5].centerY()+offsetY, 3, 0x4c2600, new int[]{0xf9d900,0xeb9a02}, 2, true);

				// The claimed label appears when the data exists and its value is at least 1, the
				// opposite of the claim test on release.
				if (suggest11Data!=null && suggest11Data.value>=1) {
					LSDefenseGame.instance.font.setSize(18);
					LSDefenseGame.instance.font.drawBorderedString(g, Lan.alreadyGet, index1Area[5].centerX(), index1Area[5].centerY()-50+offsetY, 3, 0x333333, 0x03e9fc);
				}
			}
			
			// The close button is drawn last so it stays on top, and shrinks to 0.95 while pressed
			// (selectButID 1).
			Frame frame=player.getAction(0).getFrame(11);
			frame.paintFrame(g,area[1].centerX(), area[1].centerY()+offsetY,selectButID==1?0.95F:1.0F);
		}
		
		
	}
	
	/**
	 * Records in selectButID which region the press hit, forwards the press to whichever list it
	 * hit, and plays the button sound. It always returns true.
	 */
	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// The else-if means the activity list takes the press first; the rebate list gets it only
		// outside area[2] and only on page 2.
		if (area[2].contains(x, y)) {
			actionList.pointerPressed(x, y);
			selectButID=2;
			BaseLayer.playBtn();
		}else if (payArea[0].contains(x, y)) {
			if (seleIndex==2) {
				payList.pointerPressed(x, y);
				selectButID=0;
				BaseLayer.playBtn();
			}
		}
		
		// These checks run after the list checks, so where areas overlap, the close or action
		// button overwrites the selectButID set by a list.
		if (area[1].contains(x, y)) {
			selectButID=1;
			BaseLayer.playBtn();
		}
		if (seleIndex==1) {
			// Every page except 2 has the action button at index1Area[5].
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==2) {
			
		}else if (seleIndex==3) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==4) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==5) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==6) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==7) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}else if (seleIndex==11) {
			if (index1Area[5].contains(x, y)) {
				selectButID=5;
				BaseLayer.playBtn();
			}
		}
		
		return true;
	}
	/**
	 * Forwards the drag to the list the press started on (selectButID 2 for the activity list, 0
	 * on page 2 for the rebate list), then defers to the superclass.
	 */
	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (selectButID==2) {
			actionList.pointerDragged(x, y);
		}else if (seleIndex==2&&selectButID==0) {
			payList.pointerDragged(x, y);
		}
		return super.HUDPointerDragged(x, y, pointer);
	}
	/**
	 * Ends list scrolling the same way drag does, then runs the page action. An action fires only
	 * when the release is inside the region that the press recorded in selectButID, so sliding off
	 * a button cancels it.
	 */
	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (selectButID==2) {
			actionList.pointerReleased(x, y);
		}else if (seleIndex==2&&selectButID==0) {
			payList.pointerReleased(x, y);
		}
		
		if (seleIndex==1) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					boolean isActivy=false;
					// Opening the shop uses its own test: it is skipped while mmToDay of the time
					// elapsed since billingRewardTime is under 30.
					if (Tool.mmToDay(LC2Client.serverTime-LC2Client.gameData.playerData.billingRewardTime)<30){
						isActivy=true;
					}
					if (!isActivy) {
						Dialog_Shop shop=new Dialog_Shop();
						NotifyManager.getInstance().addNotifycation(shop);
					}
				}
			}
			
		}else if (seleIndex==2) {
			
		}else if (seleIndex==3) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					// Page 3 opens the shop with no further check.
					Dialog_Shop shop=new Dialog_Shop();
					NotifyManager.getInstance().addNotifycation(shop);
				}
			}
		}else if (seleIndex==4) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					if (newPlayer4Data.value<1) {
						// Starts the purchase of activity 4 with recharge id 8, only while its
						// value is below 1.
						LC2Client.activityBuy(4, 8);
					}else {
					}
				}
			}
		}else if (seleIndex==5) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					if (matr5Data.value<1) {
						LC2Client.activityBuy(5, 9);
					}else {
					}
				}
			}
		}else if (seleIndex==6) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					if (blue6Data.value<1) {
						LC2Client.activityBuy(6, 10);
					}else {
					}
				}
			}
		}else if (seleIndex==7) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					if (module7Data.value<1) {
						LC2Client.activityBuy(7, 11);
					}else {
					}
				}
			}
		}else if (seleIndex==11) {
			if (index1Area[5].contains(x, y)) {
				if (selectButID==5) {
					// The claim request is sent only if the data exists and its value is below 1.
					if (suggest11Data!=null &&suggest11Data.value<1) {
						LC2Client.activitySuggest();
					}
					// handleRate runs on every release on this button, whether or not a claim was
					// sent.
					LSDefenseMain.instance.handler.handleRate();
				}
			}
		}
		
		
		if (area[1].contains(x, y)) {
			if (selectButID==1) {
				// Closes only when both the press and the release were on the close button.
				closeNotify();
			}
		}
		
		return super.HUDPointerReleased(x, y, pointer);
	}
	
	/**
	 * Switches the detail page to the given activity id. For page 2 it rebuilds the rebate rows
	 * from the payBack2Data that readData last loaded, without fetching it again.
	 */
	public void setActionIndex(int ii){
		seleIndex=ii;
		if (seleIndex==2) {
			initPaybackList();
		}
	}
	
	
	
	/**
	 * Releases the main sprite, turns stage dragging back on (it was disabled in the constructor),
	 * and asks the hall layer to re-check its activity and develop flags.
	 */
	@Override
	public void clear() {
		player.clear();
		player=null;
		StageApplicationAdapter.instance.setEnableDrag(true);
		LSDefenseScene.instance.layerHall.checkActivityActive();
		LSDefenseScene.instance.layerHall.checkDevelopFlag();
	}
	
}
