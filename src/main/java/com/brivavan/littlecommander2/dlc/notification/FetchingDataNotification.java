/*
 * Draws a dimmed full-screen spinner while data is fetched, but only once 1000 ms have passed
 * since the last start. After that delay, each painted frame advances step and angle through
 * logic. Once step passes 151 the message changes, and with a callback set a tap retries; the
 * third retry tap in one showing exits the game instead.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan;

public class FetchingDataNotification extends Notification {
	public Playerr anim;
	public long startTime;

	protected Callback callback;
	private boolean isIgnore;
	private int step;
	private int angle;
	private int id;

	private int repeatTimes = 0;


	private boolean isNetReconnection;

	public FetchingDataNotification() {
		super(1000000, 19);
		anim= new Playerr(Sys.spriteRoot + "UI_FetchingInfo", true, true);
		anim.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		finished = true;
		startTime = System.currentTimeMillis();
		animationOn = false;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (finished){ return;}
		// logic is only called from here, so step counts painted frames after the delay, not
		// elapsed time.
		if (System.currentTimeMillis() - startTime >= 1000) {
			logic();
		} else {
			return;
		}

		g.setRenderColor(0, 0, 0, 0.75f);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		anim.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH, angle, false, 1, 1);
		LSDefenseGame.instance.font.setSize(20);
		if (step > 151) {
			LSDefenseGame.instance.font.drawString(g, Lan.loadingInfo[1], Global.halfHUDW, Global.halfScrH + 100, 3, 0xFFFFFF);
		} else if (isNetReconnection) {
			LSDefenseGame.instance.font.drawString(g, Lan.loadingInfo[2], Global.halfHUDW, Global.halfScrH + 100, 3, 0xFFFFFF);
		} else {
			LSDefenseGame.instance.font.drawString(g, Lan.loadingInfo[0], Global.halfHUDW, Global.halfScrH + 100, 3, 0xFFFFFF);
		}

		// Resets to opaque white so the overlay's dark tint does not carry over into later
		// drawing.
		g.setRenderColor(1, 1, 1, 1);
		g.setColor(1, 1, 1, 1);
		
	}

	@Override
	public void initNotification() {
		startTime = System.currentTimeMillis();
		finished = false;
		isNetReconnection = false;
		step = 0;
		angle = 0;
		repeatTimes = 0;
	}

	/**
	 * 设置联网刷新
	 */
	public void setNetConnection(boolean flag) {
		isNetReconnection = flag;
	}

	/**
	 * Unlike initNotification, this keeps repeatTimes and isNetReconnection, so the retry count
	 * builds up across restarts.
	 */
	public void repeatInit() {
		startTime = System.currentTimeMillis();
		finished = false;
		step = 0;
		angle = 0;
	}

	public void hideFetching() {
		finished = true;
	}

	@Override
	public void logic() {
		step++;
		angle++;
	}



	@Override
	public void clear() {
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		// While shown, every press is consumed by returning true; once finished it returns false.
		if (finished){ return false;}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (finished){ return false;}
		// Taps before the timeout are swallowed. The first retry tap makes repeatTimes 1 and the
		// second makes it 2, and each restarts and calls callback(0); the third reaches 3 and
		// exits.
		if (step > 151) {
			if (callback != null) {
				repeatTimes++;
				if (repeatTimes >= 3) {
					closeNotify();
					LC2Client.ExitGame();
					finished = true;
					return true;
				}
				repeatInit();
				callback.callback(0);
			} else {
				finished = true;
			}
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (finished){ return false;}
		return true;
	}

}
