/*
 * Plays a staged strike at the map's centre as a state machine advanced once per logic tick. DOWN
 * moves a light from above the map to its centre, READY lasts one tick, LIGHT grows and fades that
 * light, and BOMB plays a nuclear explosion on top. Halfway through the explosion, execute spawns
 * an SW_SkyCrackBomb carrying this strike's from. The strike dies when the explosion animation
 * ends.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.bean.SpecialWeaponFinish;

public class SW_SkyCrack extends BaseBullet {

	private static final int STATE_DOWN = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LIGHT = 2;
	private static final int STATE_BOMB = 3;

	public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
	private float lineSpeed = 15;
	private Vector2 bombPos = new Vector2();
	private Vector2 goalPos = new Vector2();

	public int aniNo;
	private float scaleX = 0.5f;
	private int angle = 0;
	private float alpha = 1f;
	private int state = STATE_DOWN;
	public SpecialWeaponFinish sw;
	/**
	 * Explosion shown during STATE_BOMB, 40 above bombPos; it is scaled 3 and set to play once
	 * when that state begins.
	 */
	private Playerr bombPlayer = new Playerr(Sys.spriteRoot + "Effect_Nuclear", true, true);
	/**
	 * Frame drawn for the light: action 14, frame 0 while descending, switched to action 2, frame
	 * 0 when READY ends.
	 */
	public Frame lightFrame;

	public SW_SkyCrack(PMap map, SpecialWeaponFinish sw) {
		ani.setAction(14, 1);
		lightFrame = ani.getAction(14).getFrame(0);
		this.map = map;
		this.sw = sw;
		bombPos.set(map.mapRealWidth / 2, -50);
		goalPos.set(map.mapRealWidth / 2, map.mapRealHeight / 2);
		// Overrides the field's initial 15. With mapRealHeight 480, for example, the light covers
		// the 290 units from -50 to 240 and switches to READY on the tenth tick.
		lineSpeed = 30;
	}

	@Override
	public void paint(Graphics g, float offX, float offY) {
		switch (state) {
		case STATE_DOWN:
			// Every state draws at bombPos in map coordinates, ignoring offX and offY.
			lightFrame.paintFrame(g, bombPos.x, bombPos.y, 0, true, 1, 1);
			break;
		case STATE_READY:
			ani.paint(g, bombPos.x, bombPos.y);
			break;
		case STATE_LIGHT:
			g.setAlpha(alpha);
			lightFrame.paintFrame(g, bombPos.x, bombPos.y, 0, true, scaleX, scaleX, true);
			g.setAlpha(1);
			break;
		case STATE_BOMB:
			g.setAlpha(alpha);
			lightFrame.paintFrame(g, bombPos.x, bombPos.y, 0, true, scaleX, scaleX, true);
			g.setAlpha(1);
			bombPlayer.paint(g, bombPos.x, bombPos.y - 40);
			break;
		default:
			break;
		}

	}

	@Override
	public void logic() {
		if (dead == false) {
			switch (state) {
			case STATE_DOWN:
				// Switches to READY once within one step of the goal instead of overshooting;
				// bombPos is left where it is, not set to goalPos.
				if (Tool.getDistance(bombPos.x, bombPos.y, goalPos.x, goalPos.y) < lineSpeed) {
					state = STATE_READY;
				} else {
					float[] speed = calcSpeed(bombPos.x, bombPos.y, goalPos.x, goalPos.y, lineSpeed);
					bombPos.x += speed[0];
					bombPos.y += speed[1];
				}
				break;
			case STATE_READY:
				state = STATE_LIGHT;
				lightFrame = ani.getAction(2).getFrame(0);
				break;
			case STATE_LIGHT:
				// scaleX grows by 0.5 and alpha drops by 0.1 per tick, so BOMB starts after about
				// three LIGHT ticks, when alpha is near 0.7; angle is counted but never drawn.
				angle = angle > 360 ? 5 : angle + 5;
				scaleX += 0.5f;
				alpha = alpha <= 0 ? 0 : alpha - 0.1f;
				if (alpha <= 0.7f) {
					state = STATE_BOMB;
					bombPlayer.setScale(3);
					bombPlayer.setAction(0, 1);
					ScFuncLib.splash(1, 0xaaffffff, 0x66000000);
					ScFuncLib.shock(12, 3);
				}
				break;
			case STATE_BOMB:
				angle = angle > 360 ? 5 : angle + 5;
				scaleX += 0.5f;
				alpha = alpha <= 0 ? 0 : alpha - 0.1f;
				bombPlayer.playAction();
				// spawn the falling bomb once, halfway through the explosion animation
				if (bombPlayer.currActionId == 0) {
					if (bombPlayer.currentFrameID == bombPlayer.getCurrActionFrameSum() / 2 && bombPlayer.isFirstFrame()) {
						execute();
					}
				}
				// dead is set here, not in execute, so the strike stays alive to finish the
				// explosion after the bomb is spawned.
				if (bombPlayer.isEnd()) {
					dead = true;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void execute() {
		// Launches the follow-up bomb at the map's horizontal centre, with beginY 100 below the
		// vertical centre; it is registered through addExplo rather than addBullet.
		int ex = map.mapRealWidth / 2;
		int ey = map.mapRealHeight / 2;
		float beginY = ey + 100;
		SW_SkyCrackBomb bomb = SW_SkyCrackBomb.newObject(map, ex, -100, beginY, 0, 200, sw);
		bomb.setFrom(from);
		BulletRender.addExplo(bomb);
	}

	@Override
	public void clear() {
		ani.clear();
		ani = null;
		bombPlayer.clear();
		bombPlayer = null;
	}

}
