/*
 * Draws one row of a server picker: the zone number with the localized server name, a status
 * label, and a highlight ring when this row is the selected one. The selection lives in
 * Frame_SelectServer.selectIndex, which every row reads, so releasing on one row moves the
 * highlight off the others on the next draw. A row is chosen only when both press and release land
 * inside area 2.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.ServerInfo;
import com.brivavan.littlecommander2.dlc.notification.Frame_SelectServer;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

public class Item_SelectServer extends LC2Item {
	private Playerr player;
	private ServerBean bean0;
	private Frame_SelectServer serverFrame;
	private CollisionArea[] serverArea;
	private ServerInfo.ServerInfoBean infoBean;
	/**
	 * id is the row's position, shown as id+1; infoBean is looked up once from bean0.id and reused
	 * on every draw.
	 */
	public Item_SelectServer(Frame_SelectServer serverFrame,Playerr player,int id, ServerBean bean0,ServerBean bean1) {
		this.id=id;
		this.bean0=bean0;
		this.serverFrame=serverFrame;
		this.player=player;
		this.serverArea=player.getAction(2).getFrame(3).getReformedCollisionAreas(0, 0);
		infoBean= Lc2DefHandler.getInstance().getServerInfoBean(bean0.id);
	}
	@Override
	public void drawItem(Graphics g, float sx, float sy) {
		// Area 2 serves at once as the background position, the tap target and the highlight box.
		player.getAction(2).getFrame(3).paintFrame(g, serverArea[2].centerX()+sx, serverArea[2].centerY()+ sy);
		LSDefenseGame.instance.font.setSize(23);
		// Sys.lan picks which name field to show; any value other than 0, 1 or 2 falls back to the
		// en field.
		if (Sys.lan==0) {//en
			LSDefenseGame.instance.font.drawString(g, (id+1)+Lan.serverZone+"   "+infoBean.en, serverArea[0].x + sx, sy + serverArea[0].centerY(), 6, 256508);
		}else if (Sys.lan==1) {//zh
			LSDefenseGame.instance.font.drawString(g, (id + 1) + Lan.serverZone+"   "+infoBean.zh, serverArea[0].x + sx, sy + serverArea[0].centerY(), 6, 256508);
		}else if (Sys.lan==2) {//tw
			LSDefenseGame.instance.font.drawString(g, (id + 1) + Lan.serverZone+"   "+infoBean.tw, serverArea[0].x + sx, sy + serverArea[0].centerY(), 6, 256508);
		}else {
			LSDefenseGame.instance.font.drawString(g, (id + 1) + Lan.serverZone+"   "+infoBean.en, serverArea[0].x + sx, sy + serverArea[0].centerY(), 6, 256508);
		}
		// bean0.status indexes Lan.serverStatus directly, so it must lie within that array.
		LSDefenseGame.instance.font.drawStringWithColor(g, Lan.serverStatus[bean0.status], serverArea[1].centerX() + sx, sy + serverArea[1].centerY(), 3, 1000);
		if (serverFrame.selectIndex == id) {
			// The nine-patch ring is placed 3 px up and left of area 2's center and drawn 4 px
			// larger in each size.
			player.getAction(2).getFrame(4).paintNinePatch(g, serverArea[2].centerX() + sx-3,
					serverArea[2].centerY() + sy-3, serverArea[2].width + 4, serverArea[2].height + 4);
		}
	}

	@Override
	public void pointerPressed(float sx, float sy) {
		super.pointerPressed(sx, sy);
		// pushBtnId 2 marks a press that began on the row button, and the button sound plays at
		// press time.
		if (serverArea[2].contains(sx, sy)) {
			pushBtnId = 2;
			BaseLayer.playBtn();
		}
	}

	@Override
	public void pointerDragged(float sx, float sy) {
		super.pointerDragged(sx, sy);
	}

	@Override
	public void pointerReleased(float sx, float sy, boolean pointer) {
		super.pointerReleased(sx, sy, pointer);
		// Selection needs release inside area 2 and a press that also started there, so a drag
		// that ends on the button does not select it.
		if (serverArea[2].contains(sx, sy) && pushBtnId == 2) {
			if (bean0 == null) {
				return;
			}
			serverFrame.selectIndex = id;
		}
	}
	
}
