/*
 * SW_AirShip is a special-weapon strike: a formation of three bombers, built from the current
 * faction's sprite sheet, that flies horizontally across the map. Each tick moves x by lineSpeed.
 * Whenever x is an exact multiple of 150, execute drops one SW_AirShipBomb under each bomber. The
 * flight ends once x drops below -200, and clear releases the animation.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.dlc.client.LC2Client;

public class SW_AirShip extends BaseBullet{
	public Playerr ani;
	public CollisionArea dropArea;
	public int aniNo;
	public SpecialWeapon sw;
	public static final int bomberHeight = 150;
	private int index=0;
	public SW_AirShip(PMap map,float x,float y,float tox,float toy,int speed,SpecialWeapon sw) {
		String str = Statics.getFactionEnemy(LC2Client.gameData.getFaction());
		ani = new Playerr("" + Sys.spriteRoot+str+"12",false,false,false,Pixmap.Format.RGBA4444);
		// The drop point is the centre of the first collision area in frame 0 of action 2,
		// measured relative to a bomber.
		dropArea=ani.getAction(2).getFrame(0).getReformedCollisionArea(0, 0, 0);
		ani.setAction(2,-1);
		this.map=map;
		this.x=x;
		this.y=y;
		this.tox=tox;
		this.toy=toy;
		this.lineSpeed=speed;
		this.sw=sw;
	}
	
	@Override
	public void paint(Graphics g, float offx, float offy) {
		// Each bomber's half-transparent shadow is drawn 150 below it, then the bombers are drawn
		// at (x, y-150), (x-150, y) and (x, y+150).
		g.setColor(0, 0, 0, 0.5f);
		ani.paint(g, x+offx, y+bomberHeight+offy-bomberHeight);
		ani.paint(g, x+offx-bomberHeight, y+bomberHeight+offy);
		ani.paint(g, x+offx, y+bomberHeight+offy+bomberHeight);
		
		g.setColor(1, 1, 1, 1);
		ani.paint(g, x+offx, y+offy-bomberHeight);
		ani.paint(g, x+offx-bomberHeight, y+offy);
		ani.paint(g, x+offx, y+offy+bomberHeight);
	}

	@Override
	public void logic() {
		if(dead)return;
		
		x+=this.lineSpeed;
		ani.playAction();
		// x is a float, so bombs drop only when it lands exactly on a multiple of 150. For
		// example, starting at 1200 with speed -10 drops bombs at 1050, 900 and so on.
		if(x%bomberHeight==0){
			execute(0);
		}
		
		if (x<-200) {
			dead=true;
		}
	}



	public void execute(int index) {
		int radius=240;
		// Each bomb falls 150 minus the drop point's y offset, so it lands at the shadow line.
		// Every bomb has radius 240.
		float height = bomberHeight - dropArea.centerY();
		
		SW_AirShipBomb bomb;
		
		bomb = SW_AirShipBomb.newObject(map, x+dropArea.centerX()-bomberHeight, y+dropArea.centerY(), height,0, radius,sw);
		bomb.setFrom(from);
		BulletRender.addExplo(bomb);	
		
		bomb = SW_AirShipBomb.newObject(map, x+dropArea.centerX(), y+dropArea.centerY()-bomberHeight, height, 0, radius,sw);
		bomb.setFrom(from);
		BulletRender.addExplo(bomb);
		
		bomb = SW_AirShipBomb.newObject(map, x+dropArea.centerX(), y+dropArea.centerY()+bomberHeight, height, 0, radius,sw);
		bomb.setFrom(from);
		BulletRender.addExplo(bomb);
		
		
	}
	
	@Override
	public void clear() {
		ani.clear();
		ani=null;
	}

}
