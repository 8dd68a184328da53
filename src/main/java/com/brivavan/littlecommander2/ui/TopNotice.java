/*
 * Queues short text notices and shows them one at a time near the top centre of the HUD, shared
 * through a lazily created single instance. Each paint call advances a frame counter: the first
 * notice is drawn steady for 60 frames, then fades and drifts upward until it is removed and the
 * next one starts.
 */
package com.brivavan.littlecommander2.ui;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;

import java.util.ArrayList;

public class TopNotice {
	private static TopNotice instance;
	private int delay = 0;
	private float alpha = 1;

	public TopNotice() {
		list.clear();

	}

	public static TopNotice getInstance() {
		if (instance == null) {
			instance = new TopNotice();
		}
		return instance;
	}

	public void clear() {
		list.clear();
	}

	private ArrayList<String> list = new ArrayList<String>();

	public void paint(Graphics g) {
		if (list.size() == 0)
			return;
		int ceny = 200;
		LSDefenseGame.instance.font.setSize(25);
		delay++;
		if (delay < 60) {

			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
					list.get(0), Global.halfHUDW, ceny, 3, 0x4c2600,
					new int[] { 0xf9d900, 0xeb9a02 }, 2, true);

		} else {
			// A second increment makes the fade phase twice as fast, lasting about 29 frames.
			delay++;
			alpha = 1 - (delay - 60) / 60f;

			g.setAlpha(alpha);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
					list.get(0), Global.halfHUDW, ceny - (delay - 60) / 2f,
					3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 2,
					true);
			g.setAlpha(1f);
			// Removed at 118, when alpha has fallen to about 0.03.
			if (delay >= 60 * 2 - 2) {
				list.remove(0);
				delay = 0;
				alpha = 1;
			}
		}
	}

	public void addBillingPaint(String text) {
		// Empty text is ignored.
		if (text.length() >= 1) {
			list.add(text);
		}
	}

}
