/*
 * Animated arrow that walks a float path point by point and jumps back to the start on reaching
 * the last point, drawn with the animation frame chosen by pathId.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

public class PathArrow extends Role{
	public int pathId;
	public PathArrow(){
		anim = new Playerr(Sys.spriteRoot+"Arrow",true,true);
		setSpeed(4.0f);
	}
	@Override
	public void drawBody(Graphics g, float offx, float offy){
		anim.getFrame(pathId).paintFrame(g, x, y, angle, false, 1.0f, 1.0f);
	}
	public void drawBodyAlpha(Graphics g, float offx, float offy){
		// Alpha is the straight distance left to the last point over the distance from first to
		// last: 50 of 200 gives 0.25, so the arrow fades as it nears the end.
		float maxDis = Tool.getDistanceF(path[0][0], path[0][1], path[path.length-1][0], path[path.length-1][1]);
		float dis = Tool.getDistanceF(x, y, path[path.length-1][0], path[path.length-1][1]);
		g.setAlpha(dis/maxDis);
		anim.getFrame(pathId).paintFrame(g, x, y, angle, false, 1.0f, 1.0f);
		g.setAlpha(1f);
	}
	@Override
	public void move(PMap map) {
		float[] nextPath = path[pIndex + 1];
		float[] speeds = calcSpeed(x, y, nextPath[0], nextPath[1], getSpeed());
		angle = Tool.getAngle(x, y, nextPath[0], nextPath[1], 180);
		x += speeds[0];
		y += speeds[1];
		// Once within one speed step of the next point the arrow advances; reaching the final
		// index snaps it back to point 0.
		if (Tool.getDistanceF(x, y, nextPath[0], nextPath[1]) < getSpeed()) {
			pIndex++;
			if (pIndex == path.length - 1) {
				setPathIndex(0);
			}
		}
	}
	public void setPathIndex(int pIndex){
		this.pIndex = pIndex;
		x = path[pIndex][0];
		y = path[pIndex][1];
	}
}
