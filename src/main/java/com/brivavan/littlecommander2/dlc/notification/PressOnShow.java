/*
 * Shows a single popup panel that fades in over a dimmed screen and describes either an item
 * (blueprint, material or module) or the tower ability legend. show and showTower place the panel
 * near a point and set the fade to SHOW. Each paint call then moves alpha 0.1 toward 1, or toward
 * 0 after hide, and clears isShow once it reaches 0. The collision areas of the UI_PressOn frame
 * give the layout: area 0 icon, 1 name, 2 count, 3 description, 4 panel size. Counts come from
 * BeanInstance, and texts from Lan indexed by the type item bean's strIndex.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.ModuleData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;

public class PressOnShow{

	/**
	 * Created lazily by getInstance, though the constructor is also public.
	 */
	public static PressOnShow instance;
	private TypeIdItems.typeiditemsBean bean;
	/**
	 * Reused for every item popup to hold type, id and owned count for TypePainter and the count
	 * label.
	 */
	private BurstData data = new BurstData();
	//1 show 2 hide
	private byte action;
	private static final byte SHOW = 1;
	private static final byte HIDE = 2;
	private Playerr pressPlayer;
	private Playerr iconPlayer;
	/**
	 * Areas of frame 0 at offset 0, used as layout rectangles relative to showX and showY; index 4
	 * must exist.
	 */
	private CollisionArea area[];
	private float alpha = 0;
	private boolean isShow = false;
	private boolean isShowTowerMsg = false;
	
	/**
	 * When false, the next hide() only sets it back to true, so one hide call is ignored and a
	 * second one starts the fade-out.
	 */
	private boolean releaseRemove = true;
	
	private int showX, showY;
	
	public static PressOnShow getInstance(){
		if(instance==null)instance = new PressOnShow();
		return instance;
	}
	
	public PressOnShow(){
		iconPlayer = new Playerr(Sys.spriteRoot+"Icon",true,true);
		pressPlayer = new Playerr(Sys.spriteRoot+"UI_PressOn",true,true);
		area = pressPlayer.getAction(0).getFrame(0).getReformedCollisionAreas(0, 0);
	}
	
	public void paint(Graphics g){
		if(!isShow)return;
		
		if(action == SHOW){
			// Starting from 0, about ten frames bring alpha to 1.
			alpha = alpha>=1?1:alpha+0.1f;
		}else{
			alpha = alpha<=0?0:alpha-0.1f;
			// Painting stops only after alpha has fully faded to 0, so hide never cuts the popup
			// off at once.
			if(alpha<=0){
				isShow=false;
			}
		}
		
		// The dim backdrop scales with the fade and reaches at most 0.4 opacity.
		g.setColor(0,0,0,0.4f*alpha);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		
		g.setColor(1,1,1,1);
		g.setAlpha(alpha);
		
		// Legend layout: three icons from action 17, 60 px apart, left of the panel, each with its
		// ground, air or radar line to the right.
		if(isShowTowerMsg){
			pressPlayer.getAction(0).getFrame(0).paintFrame(g, showX,showY);
			this.iconPlayer.getAction(17).getFrame(2).paintFrame(g, showX-150, showY-60);
			this.iconPlayer.getAction(17).getFrame(0).paintFrame(g, showX-150, showY);
			this.iconPlayer.getAction(17).getFrame(1).paintFrame(g, showX-150, showY+60);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.canAtkGround, showX-100, showY-70,
					20, 0x4c2600, 0xf9d900, 330);
			LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.canAtkFly, showX-100, showY-10,
					20, 0x4c2600, 0xf9d900, 330);
			LSDefenseGame.instance.font.drawBorderedStringMulti(g, Lan.canRaderRef, showX-100, showY+50,
					20, 0x4c2600, 0xf9d900, 330);
		}else{
			pressPlayer.getAction(0).getFrame(0).paintFrame(g, showX,showY);
			// Differs from the other branch only in description font size (18 vs 20), a y offset
			// 20 px higher, and the last drawStringMultiWithColor argument (20 vs 30).
			if(Sys.lan==0){
				TypePainter.drawTypeItem(g, 1f, this.iconPlayer, data.burshType, data.burstId, 123, showX+area[0].centerX(),showY+area[0].centerY(), 0f, 0f, 0, (byte) 0);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,Lan.typeName[bean.strIndex], showX+area[1].x,showY+area[1].centerY(),
						6, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1,true);
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,Lan.informationName[2]+ data.burshNum, showX+area[2].x,showY+area[2].centerY(), 6, 0x4c2600, 0xf9d900, 3);
				LSDefenseGame.instance.font.setSize(18);
				g.setColor(0xe5e5e5);
				//描述前留出缩进
				if (Lan.typeEx1[bean.strIndex].length() > 1) 
					LSDefenseGame.instance.font.drawStringMultiWithColor(g,"     " + Lan.typeEx[bean.strIndex] + "\n" + "     "+ Lan.typeEx1[bean.strIndex], showX+area[3].x,showY+area[3].y-20, 20, area[3].width, 20);
				else
					LSDefenseGame.instance.font.drawStringMultiWithColor(g,"     " + Lan.typeEx[bean.strIndex], showX+area[3].x, showY+area[3].y-20, 20, area[3].width, 20);
				
				
			}else{
				TypePainter.drawTypeItem(g, 1f, this.iconPlayer, data.burshType, data.burstId, 123, showX+area[0].centerX(),showY+area[0].centerY(), 0f, 0f, 0, (byte) 0);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,Lan.typeName[bean.strIndex], showX+area[1].x,showY+area[1].centerY(),
						6, 0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1,true);
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g,Lan.informationName[2]+ data.burshNum, showX+area[2].x,showY+area[2].centerY(), 6, 0x4c2600, 0xf9d900, 3);
				
				LSDefenseGame.instance.font.setSize(20);
				g.setColor(0xe5e5e5);
				//描述前留出缩进
				if (Lan.typeEx1[bean.strIndex].length() > 1)
					LSDefenseGame.instance.font.drawStringMultiWithColor(g,"     " + Lan.typeEx[bean.strIndex] + "\n" + "     "+ Lan.typeEx1[bean.strIndex], showX+area[3].x,showY+area[3].y, 20, area[3].width, 30);
				else
					LSDefenseGame.instance.font.drawStringMultiWithColor(g,"     " + Lan.typeEx[bean.strIndex], showX+area[3].x, showY+area[3].y, 20, area[3].width, 30);
			}
			
			// Restores opaque white for later drawing.
			g.setColor(1,1,1,1);
		}
		
		// Resets global alpha so drawing after the popup is not faded.
		g.setAlpha(1);
	}
	
	/**
	 * Ignored while any popup is showing, including during fade-out.
	 */
	public void showTower(float x, float y){
		if(isShow)return;
		isShow = true;
		isShowTowerMsg = true;
		alpha = 0;
		// Centres the panel on the point and moves it right or down by a panel size near the edge;
		// with width 400 and x 100, showX is -100, -300 < 0, so it becomes 300.
		showX = (int) (x-area[4].width/2f);
		showY = (int) (y-area[4].height/2f);
		if(showX-area[4].width/2f < 0)showX += area[4].width;
		if(showY-area[4].height/2f < 0)showY += area[4].height;
		action = SHOW;
	}
	
	public void show(int type, int id, float x, float y){
		show(type,id,x,y,true);
	}
	
	public void show(int type, int id, float x, float y, boolean releaseRemove){
		if(isShow)return;
		
		isShow = true;
		// The four-argument show passes true, so a single hide closes that popup.
		this.releaseRemove=releaseRemove;
		isShowTowerMsg = false;
		alpha = 0;
		
		data.burshType = type;
		data.burstId = id;
		
		bean = Lc2DefHandler.getInstance().getTypeItemBean(type, id);
		if(bean == null){
			isShow = false;
		}
		//5 蓝图 4 材料 6 模块
		if(type == 5){
			BlueprintData data = BeanInstance.getInstance().getBluePrint(id);
			if(data != null) this.data.burshNum = data.number;
		}else if(type == 4){
			MaterialData data = BeanInstance.getInstance().getMaterialData(id);
			if(data != null) this.data.burshNum = data.number;
		}else if(type == 6){
			ModuleData data = BeanInstance.getInstance().getModulesData(id);
			if(data != null) this.data.burshNum = data.number;
		}else{
			// Other type codes cancel the popup before the position or fade state is changed.
			isShow = false;
			return;
		}
		
		showX = (int) (x-area[4].width/2f);
		showY = (int) (y-area[4].height/2f);
		if(showX-area[4].width/2f < 0)showX += area[4].width;
		if(showY-area[4].height/2f < 0)showY += area[4].height;
		
		action = SHOW;
	}
	
	public void hide(){
		if(!releaseRemove)
			releaseRemove=true;
		else
			action = HIDE;
	}
	
	public boolean isShow(){
		return isShow;
	}
	
}
