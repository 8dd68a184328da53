package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A sprite that moves: it follows its path, waypoint by waypoint, at its speed (pixels a logic
 * frame), facing the way it goes. Roles are linked into the map's role list through next.
 */
public class Role extends Block {
	public Role next;
	public Playerr anim;
	public int xTile, yTile;
	public Role target;
	/** heading in degrees, 0 to 360: 0 along x, growing towards y (BaseEnemy picks its action by it) */
	public float angle;
	public float[][] path;
	public int pIndex;
	public boolean onTheMove;
	private float speed;

	public void init() {
	}

	public void logic() {
	}

	public boolean couldMove() {
		return true;
	}

	/**
	 * Sets out along the path from its first point.
	 */
	public void setPath(float[][] path) {
		this.path = path;
		pIndex = 0;
		onTheMove = true;
		setLocation(path[0][0], path[0][1]);
	}

	/**
	 * One logic frame along the path; at its last point the role stops.
	 */
	public void move(PMap map) {
		if (!couldMove() || !inPath()) {
			return;
		}
		float step = getSpeed();
		float[] next = path[pIndex + 1];
		angle = Tool.getAngle(x, y, next[0], next[1], 0);
		if (Tool.getDistanceF(x, y, next[0], next[1]) <= step) {
			setLocation(next[0], next[1]);
			pIndex++;
			onTheMove = pIndex < path.length - 1;
		} else {
			float[] s = calcSpeed(x, y, next[0], next[1], step);
			setLocation(x + s[0], y + s[1]);
		}
	}

	/**
	 * True until the last point of the path is reached.
	 */
	public boolean inPath() {
		return onTheMove && path != null && pIndex < path.length - 1;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float[] calcSpeed(float x, float y, float tx, float ty, float speed) {
		return Tool.calcSpeed(x, y, tx, ty, speed);
	}

	/**
	 * Where the role will be after the given logic frames along its path.
	 */
	public float[] getLocationNextStep(int steps) {
		float px = x, py = y, left = getSpeed() * steps;
		for (int i = pIndex + 1; inPath() && i < path.length && left > 0; i++) {
			float d = Tool.getDistanceF(px, py, path[i][0], path[i][1]);
			if (d >= left) {
				float[] s = Tool.calcSpeed(px, py, path[i][0], path[i][1], left);
				return new float[] { px + s[0], py + s[1] };
			}
			left -= d;
			px = path[i][0];
			py = path[i][1];
		}
		return new float[] { px, py };
	}

	/**
	 * A role's frames are laid out about its position (not from a top-left), so that is its centre.
	 */
	@Override
	public float getCenterX() {
		return x;
	}

	@Override
	public float getCenterY() {
		return y;
	}

	/**
	 * From centre to centre.
	 */
	public float getDistance(Role role) {
		return Tool.getDistanceF(getCenterX(), getCenterY(), role.getCenterX(), role.getCenterY());
	}

	public float getDistance(float x, float y) {
		return Tool.getDistanceF(getCenterX(), getCenterY(), x, y);
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
		if (PMap.tileWH > 0) {
			xTile = (int) x / PMap.tileWH;
			yTile = (int) y / PMap.tileWH;
		}
	}

	/**
	 * The size of the first frame of the animation.
	 */
	public void setRect() {
		if (anim != null) {
			Rectangle r = anim.getFrame(0).getRectangle();
			width = (int) r.width;
			height = (int) r.height;
		}
	}

	public boolean inScreen(float xCamera, float yCamera, float w, float h) {
		return x + width / 2f >= xCamera && x - width / 2f <= xCamera + w && y + height / 2f >= yCamera && y - height / 2f <= yCamera + h;
	}

	public void drawBody(Graphics g, float offx, float offy) {
		if (anim != null) {
			anim.paint(g, x + offx, y + offy);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		drawBody(g, offx, offy);
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
		}
	}
}
