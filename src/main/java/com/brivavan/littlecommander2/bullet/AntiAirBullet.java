/*
 * Flies a pooled projectile in a straight line toward the point where its target's center was at
 * launch, then damages the target and spawns an explosion. Each logic tick moves it one step of
 * lineSpeed and turns the sprite to its heading; paint draws a dark copy that drops away below the
 * shot as it closes in. newObject reuses any idle node regardless of animation and doubles the
 * array when all are busy.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class AntiAirBullet extends BaseBullet{
	public Playerr ani;
	public int r2;
	public BaseEnemy target;
	private static int currIndex=0;
	public static AntiAirBullet[] nodes = new AntiAirBullet[8];
	
	public float distance;
	public float currDistance;
	
	public int aniNo;
	
	public AntiAirBullet(PMap map, int aniNo, int r, float x, float y, float speed, float power, BaseEnemy target, int angle){
		this.map = map;
		ani = new Playerr(Sys.spriteRoot+"Bullet00", true,true);
		set(aniNo, r, x, y, speed, power, target, angle);
	}
	
	/**
	 * target must be non-null; its center is read once here, so the shot does not follow a moving
	 * target.
	 */
	public AntiAirBullet set(int aniNo, int r, float x, float y, float speed, float power, BaseEnemy target, int angle){
		setInUse(true);
		dead = false;
		this.aniNo = aniNo;
		this.r2 = r*r;
		this.x = x;
		this.y = y;
		
		
		
		this.power = power;
		lineSpeed=speed;
		this.tox = target.getCenterX();
		this.toy = target.getCenterY();
		this.target = target;
		ani.setAction(aniNo, -1);
		
		distance = Tool.getDistanceF(x, y, tox, toy);
		
		return this;
	}
	
	public void paint(Graphics g,float offx, float offy){
		// scale is the fraction of the path already covered: with distance 200 and 50 left it is
		// 0.75, so the dark copy sits 60 below and is drawn at x scale 0.625.
		float scale = (distance - currDistance)/distance;
		float height = 80 * scale;
		
		g.setColor(0f, 0f, 0f, 0.8f);
		ani.setScale(0.5f + 0.5f * (1-scale), 1f);
		ani.paint(g, x+offx, y+height+offy);
		ani.setScale(1f,1f);
		g.setColor(1f, 1f, 1f, 1f);
		ani.paint(g, x+offx, y+offy);
	}
	
	public void logic(){
		if(!dead){
			currDistance = Tool.getDistanceF(x, y, tox, toy);
			// Snaps to the aim point when less than one step remains, so the shot never overshoots
			// it.
			if(currDistance < lineSpeed){
				x = tox;
				y = toy;
				execute();
			}else{
				float[] speeds = calcSpeed(x, y, tox, toy, lineSpeed);
				x+= speeds[0];
				y+=speeds[1];
				getAngle();
				ani.setRotate(-angle);
				ani.playAction();
			}
		}
	}
	
	@Override
	public void clear() {
		
		inUse = false;
		
	}
	
	/**
	 * Frees the slot at once, then applies from's tower-mode effect, hurts the target with from's
	 * adjusted power, adds an additively drawn explosion and plays the hit sound.
	 */
	public void execute(){
		dead = true;
		setInUse(false);
		from.towerMode.doActEffect(target, 0);
		float modeHurt = from.getModeHurt(power, target);
		target.hurt(modeHurt,false,from);
		
		BulletRender.addExplo(Animation.newObject(Sys.spriteRoot+"Explo_vehicle", 0, false,x, y, true));
		SoundPlayer.play(Sys.soundRoot + "t05_antiair");
	}

	public static AntiAirBullet newObject(PMap map,int aniNo, int r, float x, float y, float speed,float power, BaseEnemy target, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i]= new AntiAirBullet(map,aniNo, r, x, y, speed, power, target, angle);
				return nodes[i];
			}else if (!nodes[i].isInUse()) {
				return nodes[i].set(aniNo, r, x, y, speed, power, target, angle);
			}
		}

		int newSize = nodes.length * 2;
		AntiAirBullet[] newNodes = new AntiAirBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes; 
		return newObject(map,aniNo,r,x,y,speed, power, target, angle);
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
