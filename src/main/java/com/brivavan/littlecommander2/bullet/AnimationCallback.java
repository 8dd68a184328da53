/*
 * Plays a one-shot animation from a pooled node and notifies a Callback once its action ends.
 * newObject reuses an idle node loaded from the same file or doubles the array; logic must run
 * each frame to advance the action and fire the callback, and releasePool frees every Playerr.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;

public class AnimationCallback extends BaseBullet{
	public Playerr ani;
	public float x, y;
	
	private static int currIndex = 0;
	public static AnimationCallback[] nodes = new AnimationCallback[16];
	
	public Callback callback;
	
	public AnimationCallback(String path, int aniNo, float x, float y, boolean filterDraw, Callback callback) {
		ani = new Playerr(path);
		set(aniNo, x, y, filterDraw, callback);
	}
	
	public AnimationCallback set(int aniNo, float x, float y, boolean filterDraw, Callback callback){
		this.x = x;
		this.y = y;
		dead = false;
		inUse = true;
		this.filterDraw = filterDraw;
		this.callback = callback;
		ani.setRotate(0);
		ani.setAction(aniNo, 1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (!dead) {
			float dx=x;
			float dy=y;
			if (filterDraw) {
				// additive blending (src alpha, one)
				 g.setBlendFunction(770, 1);
			}
			ani.paint(g,dx + offx, dy + offy);
			if (filterDraw) {
				// back to normal alpha blending
			     g.setBlendFunction(770, 771);
			    }
		}
	}

	public void logic(){
		if(!dead){
			ani.playAction();
			// dead is set before calling back, so the callback runs at most once per play even if
			// logic keeps being called.
			if (ani.isEnd()) {
				dead = true;
				if (callback != null) {
					callback.callback(0);
				}
			}
		}
	}

	/**
	 * Only frees the slot; the callback reference stays until set replaces it.
	 */
	@Override
	public void clear() {
		
		inUse = false;
		
	}

	public static AnimationCallback newObject(String path, int aniNo, float x, float y, Callback callback) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new AnimationCallback(path, aniNo, x, y, false, callback);
				return nodes[i];
			}else if (!((AnimationCallback)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo, x, y, false, callback);
			}
		}

		int newSize = nodes.length * 2;
		AnimationCallback[] newNodes = new AnimationCallback[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,aniNo,x,y,callback);
	}
	
	private void release() {
		ani.clear();
		ani = null;
	}

	public static void releasePool() {
		currIndex=0;

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i]==null) continue;
			nodes[i].release();
			nodes[i]=null;
		}
	}

}
