/*
 * Walks hall enemies along a fixed three-leg path: each HallEnemy starts at (0,0) and moves 4 px
 * per frame toward wayPoint1, then wayPoint2, then endPoint. When it reaches the end it removes
 * itself from the shared list. paint drives both movement and drawing, and addEnemy spawns a
 * walker. getInstance keeps the pointArea from its first call and ignores later arguments.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

/**该类中设置大厅中的怪物行走图及其路线
 */
public class LSDGameHallAni {
	
	private static LSDGameHallAni instance = null;
	
	protected ArrayList<HallEnemy> array = new ArrayList<HallEnemy>();
	
	Vector2 startPoint = new Vector2(0,0);
	Vector2 wayPoint1 = new Vector2(703,527);
	Vector2 wayPoint2 = new Vector2(854,418);
	Vector2 endPoint = new Vector2(1280,660);
	
	private CollisionArea pointArea[];
	
	public LSDGameHallAni(CollisionArea[] pointArea){
		this.pointArea=pointArea;
	}
	
	public static LSDGameHallAni getInstance(CollisionArea[] pointArea){
		if(instance==null)
			instance= new LSDGameHallAni(pointArea);
		return instance;
	}
	
	public void paint(Graphics g){
		for(int i=0;i<array.size();i++){
			HallEnemy ene = array.get(i);
			int size = array.size();
			ene.paint(g);
			// ene.paint may remove the enemy from the list; stepping i back keeps the next enemy
			// from being skipped.
			if(array.size()<size){i--;}
		}
	}
	
	public void addEnemy(){
		HallEnemy ene= new HallEnemy();
		array.add(ene);
	}
	
	
	class HallEnemy {
		
		private float posx,posy;
		private int wayIndex=0;
		private int lineSpeed = 4;
		private Playerr player;
		
		public HallEnemy(){
			player = new Playerr(Sys.spriteRoot+"EB05",true,true);
			player.setAction(9, -1);
		}
		
		public void paint(Graphics g){
			
			// wayIndex 0, 1 and 2 select the next point on the path.
			Vector2 target=endPoint;
			if(wayIndex==0){target=wayPoint1;}
			if(wayIndex==1){target=wayPoint2;}
			if(wayIndex==2){target=endPoint;}
			
			// Moves by the [dx, dy] pair Tool.calcSpeed returns for this target at lineSpeed.
			float[] speed = Tool.calcSpeed(posx, posy, target.x,target.y, lineSpeed);
			posx += speed[0];
			posy += speed[1];
			
			if(wayIndex==0){
				// The arrival radius equals the step size, so a waypoint counts as reached when it
				// is less than one step away.
				if(Tool.getDistance(posx, posy, wayPoint1.x,wayPoint1.y)<lineSpeed){
					wayIndex=1;
				}
			}else if(wayIndex==1){
				if(Tool.getDistance(posx, posy, wayPoint2.x,wayPoint2.y)<lineSpeed){
					wayIndex=2;
				}
			}else if(wayIndex==2){
				if(Tool.getDistance(posx, posy, endPoint.x,endPoint.y)<lineSpeed){
					// Removal during the outer loop is covered by the size check in
					// LSDGameHallAni.paint.
					array.remove(this);
				}
			}

			player.playAction();
			player.paint(g, posx, posy);
			System.out.println(posx+"   "+posy);
		}
		
	}
}
