/*
 * Shows a popup listing up to 12 resource rewards, each revealed by a light effect, with a title,
 * a tip line and an OK button. A response is first stored in the static rsp by
 * showRewardDialog(SyncEmpireWelfareSC), and nothing appears until showReward() is called. That
 * call queues the dialog's construction on the libGDX application thread and adds it to
 * NotifyManager. setRewardContent must run before the first paint, because it clears finished and
 * creates the effect players. Pressing and then releasing OK calls LC2Client.empireWelf() and
 * closes the notification.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.cmd.cs.SyncEmpireWelfareSC;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.ArrayList;

public class Dialog_FactionReward extends Notification{

	private Playerr player;
	private Playerr iconPlayer;
	// 奖励文字的框
	private CollisionArea[] area;
	private String factionStr = "";
	private String tip = "";
	private ArrayList<ResourceBean> resourceList;
	
	private Playerr[] effectPlayer;
	private int faction;
	private int cityNumber;
	
	public Dialog_FactionReward(int faction, int cityNumber) {
		super(-1, 65);
		
		this.faction = faction;
		this.cityNumber = cityNumber;
		player = new Playerr(Sys.spriteRoot + "UI_FactionReward", true, true);
		area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		animationOn = false;

		// Does not popup open animations
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		// The dialog stays finished, so paint draws nothing until setRewardContent supplies a
		// non-empty list.
		finished = true;
		tip = Lan.empireWelf;
		// Factions 1–3 map to Lan.forceName[0..2]. Any other value leaves factionStr empty and the
		// "*" placeholder in the tip unreplaced.
		if(faction==1){
			tip = tip.replace("*",Lan.forceName[0]);
			factionStr = Lan.forceName[0];
		}else if(faction==2){
			tip = tip.replace("*",Lan.forceName[1]);
			factionStr = Lan.forceName[1];
		}else if(faction==3){
			tip = tip.replace("*",Lan.forceName[2]);
			factionStr= Lan.forceName[2];
		}
		// For example, with cityNumber 4, every "#" in the tip becomes "4".
		tip = tip.replaceAll("#", cityNumber+"");

	}

	/**
	 * An empty list keeps the dialog finished, so it never draws. Only the first 12 effect players
	 * are created, and that matches the 12-cell limit in paint.
	 */
	public void setRewardContent(ArrayList<ResourceBean> resourceList) {
		this.resourceList = resourceList;
		if (resourceList.size()>0) {
			this.finished = false;
			effectPlayer = new Playerr[resourceList.size()];
			for (int i = 0; i < 12&& i < resourceList.size(); i++) {
				effectPlayer[i] = new Playerr(Sys.spriteRoot+"Effect_RewardLight",true,true);
				// Each cell uses its own action index, so cell i plays action i of the light
				// effect.
				effectPlayer[i].setAction(i,1);
			}
		}else{
			finished = true;
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			int index = 0;
			// 背景框架
			player.getAction(0).getFrame(index).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);

			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, factionStr+Lan.factionReward, area[12].centerX(), area[12].centerY() + offsetY,3,0x4C2600, new int[]{0xF9D900,0xEB9A02},1,true);
			
			LSDefenseGame.instance.font.setSize(16);
			LSDefenseGame.instance.font.drawBorderedStringMulti(g, tip, area[14].centerX(), area[14].centerY() + offsetY,3,0x333333,0xE5E5E5, 5f+area[14].width);


			// 画奖励文字和icon
			for (int i = 0; i < 12 && i < resourceList.size(); i++) {
				ResourceBean r = resourceList.get(i);
				iconPlayer.getAction(10).getFrame(3).paintFrame(g, area[i + 0].centerX(), area[i + 0].centerY() + offsetY, 0.9f);				
				// playAction advances the effect each frame. While the effect is still running and
				// below frame 12, the item and its count are skipped, so the reward appears
				// partway through the light.
				if (!effectPlayer[i].isEnd()) {
					effectPlayer[i].playAction();
					// the item stays hidden until the light effect has reached frame 12
					if(!effectPlayer[i].isEnd() && effectPlayer[i].currentFrameID < 12){
						continue;
					}
					if (effectPlayer[i].isFirstFrame()) {
						SoundPlayer.play("getreward" + SoundPlayer.suffix);
					}
				}
				TypePainter.drawTypeItemNoBot(g, 0.9f, iconPlayer, r.type, r.id, r.number, area[i + 0].centerX(), area[i + 0].centerY(), 0, 0,offsetY, (byte)0,true);
				
				LSDefenseGame.instance.font.setSize(15);
				Lc2DefHandler.getInstance().getTypeItemBean(r.type, r.id);
				LSDefenseGame.instance.font.setSize(17);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x"+r.number, area[i + 0].right()-5, area[i + 0].bottom()-13+offsetY, 40,0x333333,0xE5E5E5,3);
			}
			
			// Effects are painted in a second pass so the light sits on top of the icons and
			// counts drawn above.
			for (int i = 0; i < 12 && i < resourceList.size(); i++) {
				if (!effectPlayer[i].isEnd()) {
					effectPlayer[i].paint(g, area[i + 0].centerX(), area[i + 0].centerY() + offsetY);
					if(!effectPlayer[i].isEnd() && effectPlayer[i].currentFrameID < 12){
						continue;
					}
				}

			}

			// The pressed OK button is drawn smaller (scale 0.85, font 26) than the idle one (0.9,
			// font 28).
			if (selectButID == 13) {
				index = 1;
				player.getAction(0).getFrame(index).paintFrame(g, area[13].centerX(), area[13].centerY() + offsetY, 0.85f);
				
				LSDefenseGame.instance.font.setSize(26);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ok, area[13].centerX(), area[13].centerY()+ offsetY,3,0x4C2600, new int[]{0xF9D900,0xEB9A02},1,true);
			} else {

				index = 1;
				player.getAction(0).getFrame(index).paintFrame(g, area[13].centerX(), area[13].centerY() + offsetY, 0.9f);
				LSDefenseGame.instance.font.setSize(28);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.ok, area[13].centerX(), area[13].centerY()+ offsetY,3,0x4C2600, new int[]{0xF9D900,0xEB9A02},1,true);
			}

		}

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// The press is always consumed. It only arms the button when it lands inside area 13.
		if (area[13].contains(x, y)) {
			selectButID = 13;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {

		// Claiming needs both a press that armed the button and a release inside it.
		if (area[13].contains(x, y) && selectButID == 13) {
			LC2Client.empireWelf();
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	public static void showRewardDialog(final ArrayList<ResourceBean> resourceList,final int faction,final int cityNumber) {

		// During the tutorial the dialog is dropped. showReward has already cleared rsp, so this
		// reward is not shown later.
		if(LSDefenseGame.instance.turorial.isTutoring()) return;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Dialog_FactionReward commonDialog = new Dialog_FactionReward(faction,cityNumber);
				commonDialog.setRewardContent(resourceList);
				NotifyManager.getInstance().addNotifycation(commonDialog);
			}
		});
	}
	public static SyncEmpireWelfareSC rsp = null;
	/**
	 * Only the latest response is kept; a second call before showReward replaces the first.
	 */
	public static void showRewardDialog(SyncEmpireWelfareSC rsp) {
		Dialog_FactionReward.rsp = rsp;
	}
	/**
	 * Shows the stored response once and then clears it, so repeated calls do nothing until a new
	 * response is stored.
	 */
	public static void showReward() {
		if(rsp!=null){
			showRewardDialog(rsp.empireResourceList, rsp.faction, rsp.cityNumber);
			rsp = null;
		}
	}
	
	

}
