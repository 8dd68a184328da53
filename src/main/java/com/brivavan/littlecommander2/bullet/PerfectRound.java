/*
 * A pooled on-screen flourish plays action 61 once at a position. When round is above 1, it also
 * pops an "x<round>" label whose size follows the fontScale curve tick by tick. The label starts
 * growing once the action reaches frame 5, and the effect marks itself dead when the action ends.
 * The pool starts with two slots and doubles like the bullet pools.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.j2me.lcdui.Graphics;

public class PerfectRound extends BaseBullet {

	public Playerr ani;
	public AniFont aniFont;
	public int round;
	/**
	 * Per-tick label scale over 21 entries: it grows to 1.2, settles at 1, then shrinks to 0, so
	 * the label ends invisible.
	 */
	public float[] fontScale = new float[] { 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.1f, 1.0f, 1f, 1f, 1f, 1f, 1f, 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f, 0f, 0f };;

	/**
	 * -1 means the label has not started; paint draws nothing until logic raises it to 0.
	 */
	private int fontScaleIndex = -1;

	public static PerfectRound[] nodes = new PerfectRound[2];
	private static int currIndex;

	public PerfectRound(int round, float fromX, float fromY) {
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		// The font's character set covers 'x' and the digits, which is every character the "x" +
		// round label can contain.
		aniFont = new AniFont(new Playerr(Sys.spriteRoot + "Bullet00", true, true), 134, new char[] { 'x', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' }, 18, 24);
		set(round, fromX, fromY);
	}

	public PerfectRound set(int round, float fromX, float fromY) {
		setInUse(true);
		dead = false;

		this.round = round;

		this.x = fromX;
		this.y = fromY;

		ani.setAction(61, 1);
		fontScaleIndex = -1;

		return this;
	}

	@Override
	public void paint(Graphics g, float gX, float gY) {
		if (dead)
			return;
		ani.paint(g, x + gX, y + gY);

		// The label is drawn at fixed screen coordinates that ignore gX/gY, and only for round 2
		// and above.
		if (round > 1 && fontScaleIndex >= 0)
			aniFont.drawString(g, "x" + round, Global.halfScrW + 145, 224, 3, fontScale[fontScaleIndex]);
	}

	@Override
	public void logic() {
		if (dead)
			return;
		ani.playAction();
		if (ani.isEnd())
			execute();
		// From frame 5 on, the index advances one entry per tick and stops at the last entry, 0f.
		if (ani.currentFrameID >= 5 && fontScaleIndex < (fontScale.length - 1))
			fontScaleIndex++;
	}

	@Override
	public void clear() {
	}

	@Override
	public void execute() {
		dead = true;
	}

	public static PerfectRound newObject(int round, float ax, float ay) {
		// A null slot gets a new instance, a slot with isInUse false is reset, and a full pool
		// doubles from 2.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new PerfectRound(round, ax, ay);
				return nodes[i];
			} else if (nodes[i].isInUse() == false) {
				return nodes[i].set(round, ax, ay);
			}
		}

		PerfectRound[] sources = new PerfectRound[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			sources[i] = nodes[i];
		}
		nodes = sources;
		return PerfectRound.newObject(round, ax, ay);
	}

	/**
	 * Both players are freed, the effect's own and the one wrapped by the font.
	 */
	private void release() {
		ani.clear();
		ani = null;
		aniFont.clear();
		aniFont = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

}
