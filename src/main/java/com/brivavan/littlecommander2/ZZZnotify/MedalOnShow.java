/*
 * Slides a small banner down from above the screen, holds it, then slides it back up and closes
 * itself. The banner announces either a newly earned medal or a new quest, depending on the show
 * type. All motion advances inside paint, one step per call, through a three-state machine over
 * offY, while logic only checks finished. Layout comes from collision areas of the control
 * sprite's first frame, positioned as offsets from screen centre.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.lan.Lan;

public class MedalOnShow extends Notification {
	private int offY = 0;
	private int state = 0;
	private int delay = 0;
	private int rotate = 0;

	public Playerr medal;
	
	public Playerr ani = new Playerr(Sys.spriteRoot+"UI_Control", true, true);
	
	/**
	 * Initialised from ani at field creation, so it depends on ani being declared and built above
	 * it.
	 */
	private CollisionArea[] area = ani.getAction(0).getFrame(0).getReformedCollisionAreas(0,0);
	
	private int medalId;

	public static final byte SHOW_TYPE_MEDAL=0;
	public static final byte SHOW_TYPE_QUESTTIP=1;
	private byte type;
	
	public MedalOnShow(int medalId,byte type) {
		super(9999999,30);
		System.out.println(medalId);
		medal = new Playerr(Sys.spriteRoot+"UI_Medals", true, true);
		this.medalId = medalId;
		animationOn = false;
		
		this.type=type;
		// Starts 200 pixels above its rest position; state 0 moves it down from here.
		offY = -200;
	}

	@Override
	public void paint(Graphics g, float cx, float cy) {
		if (finished)
			return;
		ani.getAction(0).getFrame(0)
				.paintFrame(g, Global.halfScrW, Global.halfScrH+offY);
		
		if(type==SHOW_TYPE_MEDAL){
			g.setAlpha(0.5f);
			g.setFilter(true);
			// Spins the backing frame 2 degrees per paint; after passing 360 it restarts at 2.
			rotate = rotate > 360 ? 2 : rotate + 2;
			// Language setting 0 stacks the icon and the text centred on area[0]. Other settings
			// use a larger icon, with the label and name aligned to area[1] and area[2].
			if (Sys.lan == 0) {
				ani.getAction(0).getFrame(1)
				.paintFrame(g, Global.halfScrW + area[0].centerX(),
						Global.halfScrH + area[0].centerY() + offY-30, rotate,
						true, 1, 1);
				g.setFilter(false);
				g.setAlpha(1.0f);
				
				medal.getAction(0).getFrame(medalId)
				.paintFrame(g, Global.halfScrW + area[0].centerX(),
						Global.halfScrH + area[0].centerY() + offY-20,(float) 0.3);
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.getModule
						+ (Lan.medalName[medalId]),
						Global.halfScrW + area[0].centerX(),
						Global.halfScrH + area[0].centerY() + offY+25, 3, 0x000000,
						0xffff00, 3);
			}else{
				ani.getAction(0).getFrame(1)
				.paintFrame(g, Global.halfScrW + area[0].centerX(),
						Global.halfScrH + area[0].centerY() + offY, rotate,
						true, 1, 1);
				g.setFilter(false);
				g.setAlpha(1.0f);
				
				medal.getAction(0).getFrame(medalId)
				.paintFrame(g, Global.halfScrW + area[0].centerX(),
						Global.halfScrH + area[0].centerY() + offY,(float) 0.4);
				
				LSDefenseGame.instance.font.setSize(20);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.getModule,
						Global.halfScrW + area[1].right(),
						Global.halfScrH + area[1].centerY() + offY, 10, 0x000000,
						0xffff00, 3);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.medalName[medalId],
						Global.halfScrW + area[2].x,
						Global.halfScrH + area[2].centerY() + offY, 6, 0x000000,
						0xffff00, 3);
			}
		}else if(type==SHOW_TYPE_QUESTTIP){
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g,Lan.newQuest,
					Global.halfScrW + area[0].centerX(),
					Global.halfScrH + area[0].centerY() + offY, 3, 0x000000,
					0xffff00, 3);
		}
		

		// slide in, hold, then slide out and close
		if (state == 0) {
			// Sliding in takes 20 paints at 10 pixels each to go from -200 to 0, clamped at 0.
			offY += 10;
			if (offY >= 0) {
				offY = 0;
				state = 1;
			}
		} else if (state == 1) {
			delay++;
			// Holds for 40 paints before sliding out.
			if (delay >= 40) {
				state = 2;
			}
		} else {
			offY -= 10;
			if (offY <= -200) {
				// After another 20 paints back to -200 the banner closes and releases its sprites.
				closeNotify();
				clear();
			}
		}

	}

	@Override
	public void logic() {
		if (finished)
			return;
	}

	@Override
	public void clear() {
		if(ani!=null){
			ani.clear();
			ani=null;
		}
		if(medal!=null){
			medal.clear();
			medal=null;
		}
	}

}
