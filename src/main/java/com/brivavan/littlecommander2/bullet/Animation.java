/*
 * Pools short-lived animation effects in one shared static array, each node wrapping a Playerr
 * that plays one action at a fixed point or on an enemy's position. The newObject overloads hand
 * out an idle node loaded from the same file or grow the array; the node then advances in logic
 * and draws in paint until dead, clear frees it for reuse, and releasePool drops every node.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class Animation extends BaseBullet{
	public Playerr ani;
	public float x, y;
	public BaseEnemy bindRole;
	private static int currIndex = 0;
	/**
	 * Slots fill from the front and are only ever emptied all at once, so the first null marks the
	 * end of the used part; starts with 16 slots and doubles when full.
	 */
	public static Animation[] nodes = new Animation[16];
	
	/**
	 * Extra ticks to stay alive after creation; -1 means none, so the node dies as soon as its
	 * action ends.
	 */
	public int remainTime;

	public Animation(String path, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw) {
		// hasAngle only picks the Playerr constructor here; a reused node keeps the Playerr it was
		// built with, since reuse matches only the file path.
		if (hasAngle){
			ani = new Playerr(path, true,true);
		}else{
			ani = new Playerr(path);
		}
		set(aniNo, null, x, y, filterDraw, -1);
	}
	
	public Animation(String path, BaseEnemy role, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw) {
		if (hasAngle){
			ani = new Playerr(path, true,true);
		}else{
			ani = new Playerr(path);
		}
		set(aniNo, role, x, y, filterDraw, -1);
	}
	
	public Animation(String path, BaseEnemy role, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw, int remainTime) {
		if (hasAngle){
			ani = new Playerr(path, true,true);
		}else{
			ani = new Playerr(path);
		}
		set(aniNo,role, x, y, filterDraw, remainTime);
	}

	/**
	 * Clears dead, marks the node in use, resets rotation and starts action aniNo; returns this so
	 * newObject can hand it straight back.
	 */
	public Animation set(int aniNo,BaseEnemy role, float x, float y, boolean filterDraw, int remainTime){
		this.x = x;
		this.y = y;
		this.bindRole = role;
		dead = false;
		inUse = true;
		this.filterDraw = filterDraw;
		this.remainTime = remainTime;
		ani.setRotate(0);
		ani.setAction(aniNo, 1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (!dead) {
			float dx=x;
			float dy=y;
			// A bound node follows the enemy, drawing at its current position and ignoring its own
			// x and y.
			if(bindRole != null){
				dx = bindRole.x;
				dy = bindRole.y;
			}
			if (filterDraw) {
				// additive blending (src alpha, one)
				 g.setBlendFunction(770, 1);
			}
			ani.paint(g,dx + offx, dy + offy);
			// The blend mode is shared Graphics state, so it must be restored here or later
			// sprites would also draw additively.
			if (filterDraw) {
				// back to normal alpha blending
			     g.setBlendFunction(770, 771);
			    }
		}
	}

	public void logic(){
		if(!dead){
			ani.playAction();
			// remainTime counts down and stops at -1; with 3 the ticks give 2, 1, 0, -1, so the
			// node lives at least four ticks and then dies on the first tick its action has also
			// ended.
			if (remainTime >= 0) remainTime--;
			if (remainTime == -1 && ani.isEnd()) {
				dead = true;
			}
		}
	}

	/**
	 * Only frees the slot and drops the enemy reference; dead and the Playerr are left for set or
	 * releasePool.
	 */
	@Override
	public void clear() {
		
		bindRole = null;
		inUse = false;
		
	}

	public static Animation newObject(String path, boolean hasAngle, float x, float y) {
		// Paths are compared with the .bin suffix, so both spellings share pooled nodes.
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path, 0, hasAngle, x, y, false);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(0,null, x, y, false, -1);
			}
		}

		// Nothing free matched: double the array, copy the nodes and retry, which lands in the
		// first new slot, e.g. index 16 after growing from 16 to 32.
		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,hasAngle,x,y);
	}
	
	public static Animation newObject(String path, int aniNo, float x, float y) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path, aniNo, false, x, y, false);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, false, -1);
			}
		}

		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,aniNo,false,x,y);
	}
	
	public static Animation newObject(String path, int aniNo, boolean hasAngle, float x, float y) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path, aniNo, hasAngle, x, y, false);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, false, -1);
			}
		}

		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,aniNo,hasAngle,x,y);
	}
	
	public static Animation newObject(String path, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path, aniNo, hasAngle, x, y, filterDraw);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, filterDraw, -1);
			}
		}

		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,aniNo,hasAngle,x,y,filterDraw,-1);
	}
	
	public static Animation newObject(String path, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw, int remainTime) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path, null, aniNo, hasAngle, x, y, filterDraw, remainTime);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,null, x, y, filterDraw, remainTime);
			}
		}

		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,aniNo,hasAngle,x,y,filterDraw, remainTime);
	}
	
	public static Animation newObject(String path, BaseEnemy role, int aniNo, boolean hasAngle, float x, float y, boolean filterDraw, int remainTime) {
		if (!path.endsWith(".bin")) path += ".bin";
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new Animation(path,role, aniNo, hasAngle, x, y, filterDraw, remainTime);
				return nodes[i];
			}else if (!((Animation)nodes[i]).inUse && nodes[i].ani.ag.path.equals(path)) {
				return nodes[i].set(aniNo,role, x, y, filterDraw, remainTime);
			}
		}

		int newSize = nodes.length * 2;
		Animation[] newNodes = new Animation[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(path,role,aniNo,hasAngle,x,y,filterDraw, remainTime);
	}
	
	private void release() {
		ani.clear();
		ani = null;
	}

	/**
	 * Frees each Playerr and empties every slot but keeps the grown length.
	 */
	public static void releasePool() {
		currIndex=0;

		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i]==null) continue;
			nodes[i].release();
			nodes[i]=null;
		}
	}

}
