/*
 * Shows an ad panel, chosen by type, that flies out of endArea to the HUD centre and back again.
 * The constructor picks a language-specific sprite, measures the start distance and starts a tween
 * of tweenTop along a curve through two fixed waypoints. paint scales the panel by how close
 * tweenTop is to the centre and advances the tween manager each frame. isClick blocks release
 * handling until the opening tween completes. The first release after that plays the reverse
 * tween, and when it completes the dialog closes and asks the hall to try the next ad.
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

public class Dialog_Ad extends Notification {
	/**
	 * Type codes accepted by the constructor; any other value leaves player and area unset.
	 */
	public static final byte AD_CAT = 1;
	public static final byte AD_7Day = 2;
	public static final byte AD_FB = 3;
	private Playerr player;
	private CollisionArea area[];

	private TweenManager tweenManager = new TweenManager();
	private TweenRole tweenTop = new TweenRole();

	private Tween tween;
	private float dis = 0;
	private CollisionArea endArea;
	
	private boolean isClick = true;

	public Dialog_Ad(byte type, CollisionArea endArea) {
		super(-1, 64);
		this.endArea = endArea;
		if (type == AD_CAT) {

			// Languages 1 and 2 use the base sprite, and every other language uses the -En
			// variant.
			if (Sys.lan == 1 || Sys.lan == 2) {
				player = new Playerr(Sys.spriteRoot + "UI_AD_Cat", true, true);
			} else {
				player = new Playerr(Sys.spriteRoot + "UI_AD_Cat-En", true, true);
			}
			area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		} else if (type == AD_7Day) {

			if (Sys.lan == 1 || Sys.lan == 2) {
				player = new Playerr(Sys.spriteRoot + "UI_AD_7Day", true, true);
			} else {
				player = new Playerr(Sys.spriteRoot + "UI_AD_7Day-En", true, true);
			}
			area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		} else if (type == AD_FB) {

			if (Sys.lan == 1 || Sys.lan == 2) {
				player = new Playerr(Sys.spriteRoot + "UI_AD_FB", true, true);
			} else {
				player = new Playerr(Sys.spriteRoot + "UI_AD_FB-En", true, true);
			}
			area = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		}
		animationOn = false;

		// Full travel distance, which paint uses to turn the tween position into a scale.
		dis = Tool.getDistanceF(endArea.centerX(), endArea.centerY(), Global.halfHUDW, Global.halfHUDH);

		tweenTop.posx = endArea.centerX();
		tweenTop.posy = endArea.centerY();
		// Runs for duration 1 along a Catmull-Rom path, slowing as it nears the centre; paint
		// advances the manager by the frame delta each frame.
		tween = Tween.to(tweenTop, 1, 1).waypoint(endArea.centerX(), endArea.centerY())
				.waypoint(900, 120).waypoint(750, 200)
				.target(Global.halfHUDW, Global.halfHUDH).ease(Quad.OUT).path(TweenPaths.catmullRom)
				.start(tweenManager);
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// The opening has finished, so releases are now accepted.
				if (i == TweenCallback.COMPLETE) {
					isClick = false;
				}
			}
		};
		tween.setCallback(callback);
		System.out.println("scale=======================================    " + this + "  " + tweenManager.size());
		
	}

	@Override
	public void paint(Graphics g,float offx,float offy) {
		if (!finished) {
			// Fades the panel in or out two steps per frame, with menuIn choosing the direction;
			// the alpha is menuOffsetIndex divided by menuOffset.length.
			if (this.menuIn && menuOffsetIndex < menuOffset.length - 1) {
				menuOffsetIndex++;
				menuOffsetIndex++;
			} else if (!this.menuIn && menuOffsetIndex > 0) {
				menuOffsetIndex--;
				menuOffsetIndex--;
			}
			
			g.setColor(1, 1, 1, menuOffsetIndex * 1f / menuOffset.length);
			
			float distance = Tool.getDistanceF(tweenTop.posx, tweenTop.posy, Global.halfHUDW, Global.halfHUDH);
			// Scale is 0 at endArea and 1 at the centre. For example, dis 400 and distance 100
			// give 0.75.
			float scale = 1 - distance / dis;
			player.getAction(0).getFrame(0).paintFrame(g, tweenTop.posx, tweenTop.posy, 0, true, scale, scale);
			g.setColor(1, 1, 1, 1);
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[0].contains(x, y)) {
			selectButID = 0;
		}
		// Plays the button sound on every press, whether or not it lands in area[0].
		BaseLayer.playBtn();
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// Setting isClick here makes later releases return early while the closing tween runs.
		if (!isClick) {
			isClick = true;
			// Retraces the opening path backwards with an accelerating ease, ending at endArea.
			tween = Tween.to(tweenTop, 1, 1).waypoint(Global.halfHUDW, Global.halfHUDH).waypoint(750, 200)
					.waypoint(900, 120)
					.target(endArea.centerX(), endArea.centerY()).ease(Quad.IN).path(TweenPaths.catmullRom)
					.start(tweenManager);
			TweenCallback callback = new TweenCallback() {
				@Override
				public void onEvent(int i, BaseTween<?> baseTween) {
					if (i == TweenCallback.COMPLETE) {
						System.out.println("----------------------hide");
						closeNotify();
						LSDefenseScene.instance.layerHall.tryShowAd();
					}
				}
			};
			tween.setCallback(callback);
			return super.HUDPointerReleased(x, y, pointer);
		}else{
			return true;
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Frees the sprite after the base clear and drops the reference.
		player.clear();
		player = null;
	}

	
	
}
