/*
 * A notification that flies an ad picture from endArea to the screen centre along a curved path,
 * growing as it nears the centre, then flies it back on the first tap. Type 1, 2 or 3 picks the
 * cat, 7-day or FB sprite; language 1 or 2 loads the variant without the "-En" suffix. The dialog
 * has its own TweenManager, which paint advances by the frame delta, so the motion only progresses
 * while the dialog is painted.
 */
package com.brivavan.littlecommander2.dlc.notification;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;

public class CopyOfDialog_Ad extends Notification{
	private CollisionArea[] area;
	private Playerr player;
	public static final byte AD_CAT = 1;
	public static final byte AD_7Day = 2;
	public static final byte AD_FB = 3;
	
	private TweenManager tweenManager = new TweenManager();
	private TweenRole tweenTop = new TweenRole();

	private Tween tween;
	
	private CollisionArea endArea;
	
	private float dis = 0;
	
	public CopyOfDialog_Ad(byte type,CollisionArea endArea) {
		super(-1, 64);
		this.endArea=endArea;

		// A type other than 1, 2 or 3 leaves player and area unset.
		if (type==1) {
			if(Sys.lan == 1||Sys.lan == 2){
			player=new Playerr(Sys.spriteRoot+"UI_AD_Cat",true,true);
			}else{
				player=new Playerr(Sys.spriteRoot+"UI_AD_Cat-En",true,true);
			}
			area=player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH); 
		}else if (type==2) {
			if(Sys.lan == 1||Sys.lan == 2){
				player=new Playerr(Sys.spriteRoot+"UI_AD_7Day",true,true);
				}else{
					player=new Playerr(Sys.spriteRoot+"UI_AD_7Day-En",true,true);
				}
			
			area=player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH); 
		}else if (type==3) {
			if(Sys.lan == 1||Sys.lan == 2){
				player=new Playerr(Sys.spriteRoot+"UI_AD_FB",true,true);
				}else{
					player=new Playerr(Sys.spriteRoot+"UI_AD_FB-En",true,true);
				}
			area=player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH); 
		}
		
		this.animationOn=true;
		
		// dis is the starting distance to the screen centre, which normalises the scale in paint.
		// It is 0 at the start, 1 at the centre, and 0.5 halfway when dis is 300 px and 150 px
		// remain.
		dis = Tool.getDistanceF(endArea.centerX(), endArea.centerY(), Global.halfHUDW,Global.halfHUDH);
		tweenTop.posx = endArea.centerX();
		tweenTop.posy = endArea.centerY(); 
		// The Catmull-Rom path passes through (900,120) and (750,200) on the way in; the return
		// tween uses the same points in reverse order with Quad.IN.
		tween = Tween.to(tweenTop, 1, 1.0f).waypoint(endArea.centerX(), endArea.centerY()).waypoint(900, 120).waypoint(750, 200).target(Global.halfHUDW,Global.halfHUDH).ease(Quad.OUT).path(TweenPaths.catmullRom).start(tweenManager);
		System.out.println("scale=======================================    "+this+"  "+tweenManager.size());

	}

	@Override
	public void paint(Graphics g, float offx, float offy) {

		if (finished)
			return;

		// The index moves two steps per painted frame in either direction, so the fade runs at
		// twice the one-step rate.
		if (menuIn && menuOffsetIndex < menuOffset.length - 1) {
			menuOffsetIndex++;
			menuOffsetIndex++;
		} else if (!menuIn && menuOffsetIndex > 0) {
			menuOffsetIndex--;
			menuOffsetIndex--;
		}

		// Alpha is menuOffsetIndex divided by the offset array length.
		g.setColor(1, 1, 1, menuOffsetIndex * 1f / menuOffset.length);
		
		// shrinks with the distance to the screen centre
		float scale = 1-Tool.getDistanceF(tweenTop.posx, tweenTop.posy, Global.halfHUDW,Global.halfHUDH)/dis;
		player.getAction(0).getFrame(0).paintFrame(g, tweenTop.posx, tweenTop.posy,0, true,scale,scale);
		
		g.setColor(1, 1, 1, 1);
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		
		super.HUDPointerPressed(x, y, pointer);
		// Only area 0 sets selectButID, but the button sound plays on any press, and returning
		// true consumes the event.
		if (area[0].contains(x, y)) {
			selectButID=0;
		}
		BaseLayer.playBtn();
		return true;
	}
	private boolean isClick=false;
	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		
		// isClick lets only the first release start the return flight; later releases return true
		// without reaching the base handler.
		if (!isClick) {
			isClick = true;
			tween = Tween.to(tweenTop, 1, 1.0f).waypoint(Global.halfHUDW, Global.halfHUDH).waypoint(750, 200)
					.waypoint(900, 120).target(endArea.centerX(), endArea.centerY()).ease(Quad.IN)
					.path(TweenPaths.catmullRom).start(tweenManager);
		} else {
			return true;
		}
		LSDefenseScene.instance.layerHall.tryShowAd();
		this.closeNotify();
		
		// When the return tween ends, the callback calls closeNotify again.
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.END) {
					System.out.println("----------------------hide");
					CopyOfDialog_Ad.this.closeNotify();
				}
			}
		};
		tween.setCallback(callback);
		return super.HUDPointerReleased(x, y, pointer);
	}

	/**
	 * Clears the sprite and drops the reference after the base cleanup.
	 */
	@Override
	public void clear() {
		super.clear();
		player.clear();
		player=null;
	}
}
