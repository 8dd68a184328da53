/*
 * Pooled floating reward popup: each instance plays one animation picked from crackProp, rises
 * with a decaying speed while fading, and draws either the number in sum or an item icon with its
 * name. newObject hands out instances from the static nodes array and set loads their state. logic
 * advances one frame and flags dead when the animation ends, and clear makes the slot reusable.
 * releasePool drops every instance along with its animation.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.lan.Lan;

public class Coins extends BaseBullet {
	private static int currIndex = 0;
	/**
	 * Shared pool that starts at 16 slots and doubles whenever no slot is empty or reusable for
	 * the requested path.
	 */
	public static Coins[] nodes = new Coins[16];

	public float x, y;
	public int crackProp, sum;
	private String crackName = "";
	public Playerr ani;
	private float movey = 0;
	private float moveSpeed = 10;
	private float alpha = 1;
	/**
	 * Collision areas of frame 0 of action 60, fetched once; area[0] places the item icon and
	 * area[1] places the item name.
	 */
	private CollisionArea[] area;
	private Playerr icon;
	public int delayFrame;

	public Coins(String path, int crackProp, float centerX, float centerY, boolean filterDraw, int sum, int delay) {
		ani = new Playerr(path, true, true);
		area = ani.getAction(60).getFrame(0).getReformedCollisionAreas(0, 0);
		icon = LSDefenseMapManager.instance.icon;
		set(crackProp, centerX, centerY, filterDraw, sum, delay);
	}

	public Coins set(int crackProp, float centerX, float centerY, boolean filterDraw, int sum, int delay) {
		this.crackProp = crackProp;
		x = centerX;
		y = centerY;
		this.sum = sum;
		this.delayFrame = delay;
		dead = false;
		inUse = true;
		this.filterDraw = filterDraw;
		// Values 1, 6 and 3 pick numeric animations 7, 8 and 9, and 4 picks 59 with an empty name.
		// Values 5, 7 and 8 all use action 60 and look up a name with sum as the id under
		// categories 6, 5 and 4. Any other value keeps the previous action.
		if (crackProp == 1) {
			ani.setAction(7, 1);
		} else if (crackProp == 6) {
			ani.setAction(8, 1);
		} else if (crackProp == 3) {
			ani.setAction(9, 1);
		} else if (crackProp == 4) {
			ani.setAction(59, 1);
			crackName = "";
		} else if (crackProp == 5) {
			ani.setAction(60, 1);
			TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(6, sum);
			crackName = Lan.typeName[typeBean.strIndex];
		} else if (crackProp == 7) {
			ani.setAction(60, 1);
			TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(5, sum);
			crackName = Lan.typeName[typeBean.strIndex];
		} else if (crackProp == 8) {
			ani.setAction(60, 1);
			TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(4, sum);
			crackName = Lan.typeName[typeBean.strIndex];
		}
		// Motion and fade are reset so a reused instance starts at rest and opaque.
		movey = 0;
		moveSpeed = 10;
		alpha = 1;
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		// Nothing is drawn while the start delay runs, so a delayed popup appears only after logic
		// has counted the delay down.
		if (delayFrame > 0 || dead)
			return;

		g.setColor(1, 1, 1, alpha);
		ani.paint(g, x + offx, y + offy - movey);
		// Numeric variants print sum at the center of the current frame's first collision area;
		// the others draw an icon frame indexed by sum and then the name.
		if (crackProp == 1 || crackProp == 6 || crackProp == 3) {
			LSDefenseGame.instance.font.setSize(21);
			LSDefenseGame.instance.font.drawString(g, sum + "", x + ani.getCurrFrame().collides[0].centerX() + offx,
					y + ani.getCurrFrame().collides[0].centerY() - movey + offy, 3);
		} else {
			if (crackProp == 5)
				icon.getAction(4).getFrame(sum).paintFrame(g, x + area[0].centerX() + offx,
						y + area[0].centerY() - movey + offy, 0.3F);
			else if (crackProp == 7)
				icon.getAction(2).getFrame(sum).paintFrame(g, x + area[0].centerX() + offx,
						y + area[0].centerY() - movey + offy, true, 0.1f);
			else if (crackProp == 8)
				icon.getAction(3).getFrame(sum).paintFrame(g, x + area[0].centerX() + offx,
						y + area[0].centerY() - movey + offy, 0.3F);
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawString(g, crackName + "", x + area[1].centerX() + offx,
					y + area[1].centerY() - movey + offy, 3);

		}
		// Restores opaque white so the fade does not carry into later drawing.
		g.setColor(1, 1, 1, 1);
	}

	public void paintMoney(Graphics g, float offx, float offy) {

	}

	public void logic() {
		if (delayFrame > 0) {
			delayFrame--;
			return;
		}
		if (dead)
			return;

		// Rise speed decays by 10% per frame, so the offset goes 10, 19, 27.1 and approaches 100
		// pixels in total; alpha loses 0.03 per frame and reaches 0.7 after 10 frames.
		movey += moveSpeed;
		moveSpeed *= 0.9f;
		alpha -= 0.03f;
		ani.playAction();

		if (ani.isEnd()) {
			dead = true;
		}
	}

	@Override
	public void clear() {
		inUse = false;
	}

	public static Coins newObject(String path, int crackProp, float centerX, float centerY, boolean filterDraw,
			int sum) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Coins(path, crackProp, centerX, centerY, filterDraw, sum, 0);
				return nodes[i];
			} else {
				// Reuse needs a free slot whose animation came from the same path, because the
				// loaded animation stays with the instance; the .bin suffix was added above so the
				// comparison matches.
				if (!nodes[i].inUse && nodes[i].ani.ag.path.equals(path)) {
					return nodes[i].set(crackProp, centerX, centerY, filterDraw, sum, 0);
				}
			}
		}
		// When no slot fits, the entries are copied into an array twice as long (16 to 32) and the
		// call retries, which fills the first new empty slot.
		int newSize = nodes.length * 2;
		Coins nn[] = new Coins[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nn[i] = nodes[i];

		}
		nodes = nn;
		return newObject(path, crackProp, centerX, centerY, filterDraw, sum);
	}

	public static Coins newObject(String path, int crackProp, float centerX, float centerY, boolean filterDraw, int sum,
			int delay) {
		if (!path.endsWith(".bin"))
			path = path + ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Coins(path, crackProp, centerX, centerY, filterDraw, sum, delay);
				return nodes[i];
			} else {
				if (!nodes[i].inUse && nodes[i].ani.ag.path.equals(path)) {
					return nodes[i].set(crackProp, centerX, centerY, filterDraw, sum, delay);
				}
			}
		}
		int newSize = nodes.length * 2;
		Coins nn[] = new Coins[newSize];
		for (int i = 0; i < nodes.length; i++) {
			nn[i] = nodes[i];

		}
		nodes = nn;
		return newObject(path, crackProp, centerX, centerY, filterDraw, sum, delay);
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				// Frees each animation and empties the slot, so the next request builds a new
				// instance.
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
