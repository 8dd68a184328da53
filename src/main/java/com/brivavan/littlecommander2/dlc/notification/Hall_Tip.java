/*
 * Scrolls chat tip messages leftward across a translucent banner in the hall HUD, taking them one
 * at a time from MessageManager's shared tip queue. Each paintHUD call draws the messages, moves
 * them 3 px left, and pulls the next queued message once the newest one has cleared noticeDrawX,
 * so tips follow each other in a line. Messages that have left the screen are dropped, and the
 * banner hides when none are left; showShowArray starts the chain.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.chat.LSDChatMessage;
import com.brivavan.littlecommander2.chat.MessageManager;

import java.util.ArrayList;

public class Hall_Tip extends BaseSystem {
	
	private Playerr hallPlayer;
	
	private ArrayList<LSDChatMessage> showArray = new ArrayList<LSDChatMessage>();
	
	private boolean isShow = false;
	
	/**
	 * Once the newest message's right edge (tipDrawX + tipWidth) is left of this x, the next
	 * queued tip is pulled; with scrWidth 1280 that is x 1180.
	 */
	public final int noticeDrawX = Global.scrWidth - 100; 
 		
	public Hall_Tip(Playerr hallPlayer){
		this.hallPlayer=hallPlayer;
	}
	
	@Override
	public void paintHUD(Graphics g) {
		if(!isShow)return;
		
		g.setColor(0,0,0,0.6f);
		g.fillRect(0,100,Global.scrWidth,55);
		
		//聊天图标
		g.setColor(1,1,1,1);
		hallPlayer.getAction(0).getFrame(36).paintFrame(g, 50,127);
		
		//裁剪
		g.setClip(70, 0, Global.scrWidth, Global.scrHeight);
		
		int i;
		
		for (i = 0; i < showArray.size(); i++) {
			LSDChatMessage m = ((LSDChatMessage) showArray.get(i));
			m.drawTip(g,127);
			//获取当期排到的最后一个信息的位置
			if (i == showArray.size() - 1 && (m.tipDrawX + m.tipWidth < (noticeDrawX)) && !m.isAddMessage) {
				boolean isFlag = pullAnMessage();
				if (isFlag) {
					m.isAddMessage = true;
				}
			}	
			m.tipDrawX -= 3;
		}
		
		for (i = 0; i < showArray.size(); i++) {
			LSDChatMessage m = ((LSDChatMessage) showArray.get(i));
			// At most one fully off-screen message is removed per frame; the break stops iteration
			// over the list just changed.
			if (m.tipWidth + m.tipDrawX < 0) {
				showArray.remove(m);
				break;
			}
		}
		
		if(showArray.size()<1){
			isShow=false;
		}
		

		g.resetClip();
	}
	
	/**
	 * Does nothing while showing, because paintHUD already chains later messages itself.
	 */
	public void showShowArray() {
		if (!isShow) {
			pullAnMessage();
		}
	}
	
	/**
	 * Moves the head of the shared queue into showArray and sets isShow; returns false and changes
	 * nothing when the queue is empty.
	 */
	public boolean pullAnMessage() {
		boolean isFlag = true;

		ArrayList<LSDChatMessage> arrayList = MessageManager.getInstance().getTipArray();

		if (arrayList.size() > 0) {
			showArray.add(arrayList.get(0));
			arrayList.remove(0);

			isShow=true;
		} else {
			isFlag = false;
		}
		return isFlag;
	}
	

	@Override
	public void clear() {
		// Messages still waiting in MessageManager's queue are left there.
		showArray.clear();
	}

}
