/*
 * A single row in the tower selection list: it draws one tower's name, level, build cost, icon and
 * four module slots, and turns taps into two actions. All hit rects come from frame 7 of action 10
 * of the select sprite, reformed at origin 0,0. Drawing adds the row's x,y to them, while the
 * touch handlers test the received point against them with no offset. A press stores which rect
 * was hit in pushBtnId. A release acts only if that same rect is still under the point, then
 * resets it. In tutorial group 1, openTween also registers tutorial steps for the row with id 1.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.notification.Frame_ModuleEqu;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerSelTower;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.ActionManager;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

public class TowerSelectItem extends LC2Item {
	protected LC2List lc2List;

	protected CollisionArea []towerSelectArea;
	private LayerSelTower layerTower;

	private TowerData towerData;

	private Playerr towerPlayer;
	private Playerr towerSelect;
	
	
	public TowerSelectItem(LayerSelTower layerTower,TowerData encyie,Playerr player,Playerr towerSelectPlayer,LC2List lc2List) {
		this.layerTower = layerTower;

		this.towerData = encyie;
		this.id = towerData.id;
		this.lc2List = lc2List;
		towerPlayer=player;
		towerSelect=towerSelectPlayer;
		// Rect indices used by this class: 0 is the name line, 1 the tower icon and select button,
		// 2 to 5 the module slots, 10 the module-equip button and 11 the anchor for the row
		// background.
		towerSelectArea = towerSelect.getAction(10).getFrame(7).getReformedCollisionAreas(0, 0);
		
	}

	@Override
	public Tween openTween(int index,float offWidth) {
		Tween tween = super.openTween(index,offWidth);
		// Only the row whose id is 1, and only while tutorial grouping 1 is active, gets tutorial
		// steps and a callback; every other row returns the base tween unchanged.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)&&id==1) {
			// Rect 23 of frame 0, reformed around the HUD centre, gives screen coordinates used as
			// the initial target for steps 7, 8 and 14 before the callback sets precise rects.
			CollisionArea area = towerSelect.getAction(10).getFrame(0).getReformedCollisionArea(23, Global.halfHUDW, Global.halfHUDH);
			TutorialManager.addTutorial(7, area, (byte)2, (byte)2, (byte)0, (byte)0);
			TutorialManager.addTutorial(8, area, (byte)2, (byte)2, (byte)0, (byte)0);
			TutorialManager.addTutorial(14, area, (byte)2, (byte)1, (byte)0, (byte)0);

			TweenCallback callback = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Waits for the open animation to complete, so the list has reached its final
					// position before screen rects are computed.
					if (type == TweenCallback.COMPLETE) {
						if (ActionManager.getInstance().isCanStart(1, 8)) {
							// The row rects are row-local, so adding the list's horizontal centre
							// and its top plus half an item height converts them to screen
							// coordinates of the first row. For example, with list y 100 and
							// itemHeight 120, posy is 160.
							int posx = (int) lc2List.listArea.centerX();
							
							int posy = (int) (lc2List.listArea.y+lc2List.itemHeight/2);
							CollisionArea areaTuro = new CollisionArea(posx + towerSelectArea[1].x, posy
								+ towerSelectArea[1].y, towerSelectArea[1].width, towerSelectArea[1].height);
							ActionManager.getInstance().setActionRect(1, 7, areaTuro, areaTuro);
							LSDefenseGame.instance.turorial.Start((byte) 7);
							
							CollisionArea areaTuro1 = new CollisionArea(posx + towerSelectArea[10].x, posy
								+ towerSelectArea[10].y, towerSelectArea[10].width, towerSelectArea[10].height);
							ActionManager.getInstance().setActionRect(1, 8, areaTuro1, areaTuro1);
						} else if (ActionManager.getInstance().isCanStart(1, 14)) {
							LSDefenseGame.instance.turorial.Start((byte) 14);
						}
					}
				}
			};
			tween.setCallback(callback);
		}
    	return tween;
	}


	@Override
	public void drawItem(Graphics g, float x, float y) {
		super.drawItem(g, x, y);
		float drawX = x + role.posx;
		float drawY = y + role.posy;
		
		// The handler is looked up by the row's tower id; its data supplies the build cost and the
		// module slots below, while the name uses the bean looked up directly from towerData.id.
		TowerDataHandler towerHandler = BeanInstance.getInstance().getTowerHandleData(towerData.id);
		TowerDef.TowerBean towerBean=Lc2DefHandler.getInstance().getTowerDef(towerHandler.data.id);
		
		
		towerSelect.getAction(10).getFrame(7).paintFrame(g, towerSelectArea[11].centerX() + drawX, towerSelectArea[11].centerY() + drawY);
		
		TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerData.id);
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[bean.mid], drawX
				+ towerSelectArea[0].x, drawY + towerSelectArea[0].centerY(), Graphics.LEFT | Graphics.VCENTER,
				0x4c2600, new int[] { 0xf9d900, 0xeb9a02, }, 1, true);
		// The guard is needed because the icon frame index is id - 1 (id 3 uses frame 2), so id 0
		// has no icon; the icon is drawn at 0.45 scale.
		if (towerData.id > 0) {
			towerPlayer.getAction(2).getFrame(towerData.id - 1).paintFrame(g, towerSelectArea[1].centerX() + drawX,
					towerSelectArea[1].centerY() + drawY, 0, true, 0.45f, 0.45f);
		}
		// The name is measured so the level label can start 10 px after it. For example, a name 80
		// px wide with rect 0 at x 20 puts the label at drawX + 110.
		float ff = LSDefenseGame.instance.font.getWidth(Lan.towerName[bean.mid]);
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "(Lv:" + (int) towerData.level + ")", 10 + (towerSelectArea[0].x
				+ drawX + ff), drawY + towerSelectArea[0].centerY(), Graphics.LEFT | Graphics.VCENTER,
				0x333333, 0xfc0c, 3);

		// The cost badge is a 70x30 nine-patch centred 35 px right of and 40 px below the icon
		// centre, and the cost text is centred on the same point.
		towerSelect.getAction(5).getFrame(19)
				.paintNinePatch(g, 35 + (towerSelectArea[1].centerX() + drawX), 40 + (towerSelectArea[1].centerY() + drawY),
						70, 30);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, towerBean.buildMoney + "", 35 + (towerSelectArea[1].centerX() + drawX),
				40 + (towerSelectArea[1].centerY() + drawY), Graphics.HCENTER | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);


		// towers 5 and 13 only get tinted empty slots
		boolean flag = false;
		if (towerHandler.data.id == 5 || towerHandler.data.id == 13) {
			flag = true;
		}

		// Slot i is drawn in rect i + 2. A module id m above 0 shows icon frame m - 1 of action 4,
		// and 0 leaves the slot empty.
		for (int i = 0; i < 4; i++) {
			if (flag) {
				g.setColor(0xaaff5555);
				towerSelect.getAction(10).getFrame(19).paintFrame(g, towerSelectArea[i + 2].centerX() + drawX, towerSelectArea[i + 2].centerY() + drawY,0.6f);
				g.setColor(0xffFFFFFF);
			} else {
				towerSelect.getAction(10).getFrame(19).paintFrame(g, towerSelectArea[i + 2].centerX() + drawX, towerSelectArea[i + 2].centerY() + drawY,0.6f);
				if (towerHandler.data.modules[i] > 0) {
					towerPlayer.getAction(4).getFrame(towerHandler.data.modules[i] - 1).paintFrame(g,
							towerSelectArea[i + 2].centerX() + drawX, towerSelectArea[i + 2].centerY() + drawY,0.6f);

					com.brivavan.littlecommander2.def.Module.moduleBean modulebean=Lc2DefHandler.getInstance().getModuleBean(towerHandler.data.modules[i]);
					
					// Quality 2 to 5 maps to border frames 21 to 24, and any other quality uses
					// frame 20. When no module bean is found, no border is drawn.
					if (modulebean != null) {
						if (modulebean.quality == 2) {
							towerSelect.getAction(10).getFrame(21)
									.paintFrame(g, drawX + towerSelectArea[i + 2].centerX(), drawY + towerSelectArea[i + 2].centerY(),true, 0.6f);
						} else if (modulebean.quality == 3) {
							towerSelect.getAction(10).getFrame(22)
									.paintFrame(g, drawX + towerSelectArea[i + 2].centerX(), drawY + towerSelectArea[i + 2].centerY(),true, 0.6f);
						} else if (modulebean.quality == 4) {
							towerSelect.getAction(10).getFrame(23)
									.paintFrame(g, drawX + towerSelectArea[i + 2].centerX(), drawY + towerSelectArea[i + 2].centerY(),true, 0.6f);
						} else if (modulebean.quality == 5) {
							towerSelect.getAction(10).getFrame(24)
									.paintFrame(g, drawX + towerSelectArea[i + 2].centerX(), drawY + towerSelectArea[i + 2].centerY(),true, 0.6f);
						} else {
							towerSelect.getAction(10).getFrame(20)
									.paintFrame(g, drawX + towerSelectArea[i + 2].centerX(), drawY + towerSelectArea[i + 2].centerY(),true, 0.6f);
						}
					}
				}
			}
		}

		// While the equip button is held it is drawn at 0.95 scale as press feedback.
		if (pushBtnId == 10) {
			towerSelect.getAction(10).getFrame(10).paintFrame(g, towerSelectArea[ 10],
					drawX, drawY,0.95f);
		} else {
			towerSelect.getAction(10).getFrame(11).paintFrame(g, towerSelectArea[ 10], drawX,
					drawY);
		}
	}


	@Override
	public void pointerPressed(float x, float y) {
		// Rect 10 is tested first, so where it overlaps rect 1 the equip button takes the press.
		if (towerSelectArea[10].contains(x, y)) {
			pushBtnId = 10;
			BaseLayer.playBtn();
		} else if (towerSelectArea[1].contains(x, y)) {
			pushBtnId = 1;
			BaseLayer.playBtn();
		}
		
		super.pointerPressed(x, y);
	}
	@Override
	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}
	
	@Override
	public void pointerReleased(float x, float y,boolean actionPerformed) {

		// The equip button opens the module-equip notification for this tower; the select button
		// asks the layer to move to this tower id.
		if (towerSelectArea[10].contains(x, y)&&pushBtnId==10) {
			Frame_ModuleEqu moduleEqu=new Frame_ModuleEqu(towerData);
			NotifyManager.getInstance().addNotifycation(moduleEqu);
			
		} else if (towerSelectArea[1].contains(x, y)&&pushBtnId==1) {
			layerTower.aniMovePos(towerData.id);
		}
		// The reset runs on every release, so a later release without a fresh press triggers
		// nothing.
		pushBtnId = -1;
		super.pointerReleased(x, y,actionPerformed);
	}

}
