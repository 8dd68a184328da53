/*
 * Draws one tower row in the lab list and handles taps on it. Each draw works out the tower's
 * state again from the player's tower data (locked, normal, upgrading, max level), then paints the
 * name, level, cost, description and icon, a shrinking progress bar with time left while
 * upgrading, and a marker when the scene's selectItem is this row. A short tap makes this row the
 * scene's selection and clears isFlag. openTween also hooks the fourth row into tutorial group 3
 * once its open animation completes.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.scene.LayerDevelop;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.ActionManager;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

public class LabItem extends LC2Item {
	/**
	 * Only drawItem sets towerState, so getTowerState returns the state found on the last draw.
	 */
	public static final int TOWER_STATE_LOCK = 0;
	public static final int TOWER_STATE_NORMAL = 1;
	public static final int TOWER_STATE_UPGRADE = 2;
	public static final int TOWER_STATE_MAX = 3;

	private LayerDevelop laboratoryScene;

	private Playerr towerIcon;
	private Playerr labItem;

	protected LC2List lc2List;

	public TowerDef.TowerBean towerBean;

	public int sortLayer;

	protected CollisionArea[] labItemArea;

	private float touchY;

	private int towerState = TOWER_STATE_LOCK;

	private boolean isFirst = true;

	private int testRate;

	public String remainTime = "";

	public boolean isFlag = false;

	public LabItem(LayerDevelop laboratoryScene, int id, Playerr towerIcon, Playerr hallPlayer, LC2List list) {
		super();

		this.id = id;

		this.laboratoryScene = laboratoryScene;
		this.towerIcon = towerIcon;
		this.labItem = hallPlayer;
		// Slots in this frame: 0 name, 1 description, 2 time text, 3 icon, 4 progress and
		// selection bar.
		this.labItemArea = labItem.getAction(5).getFrame(1).getReformedCollisionAreas(0, 0);

		// id indexes TowerDef.datas from 0, while the player's tower data is fetched with id+1.
		towerBean = TowerDef.datas[id];
		
		lc2List=list;
	}

	@Override
	public Tween openTween(int i, float offWidth) {
		Tween tw = super.openTween(i, offWidth);

		// The hook is added only while tutorial group 3 runs and only for the item at index 3.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(3) && i == 3) {
			TweenCallback cb = new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					if (type == TweenCallback.COMPLETE) {

						// Area 3 is copied, so the shared slot array is left unchanged, then moved
						// into list space: x by the list's center, y by the list top plus half an
						// item plus three items, the middle of the fourth row; with listArea.y 50
						// and itemHeight 100 that adds 400.
						CollisionArea area = new CollisionArea(labItemArea[3].x, labItemArea[3].y, labItemArea[3].width,
								labItemArea[3].height);
						area.x = (int) lc2List.listArea.centerX() + area.x;
						area.y = (int) (lc2List.listArea.y + lc2List.itemHeight / 2 + lc2List.itemHeight * 3) + area.y;

						TutorialManager.addTutorial3(6, area,
								(byte) 2,
								(byte) 1, (byte) 0, (byte) 0);
						// Tutorial step 6 starts only when ActionManager allows it; the area is
						// registered either way.
						if (ActionManager.getInstance().isCanStart(3, 6))
						{
							LSDefenseGame.instance.turorial.Start((byte) 6);
						}

					}

				}
			};
			tw.setCallback(cb);
		}

		return tw;
	}

	public void drawItem(Graphics g, float sx, float sy) {

		super.drawItem(g, sx, sy);

		sx += role.posx;
		sy += role.posy;

		TowerDataHandler data = BeanInstance.getInstance().getTowerHandleData(id + 1);

		// No tower data means the player lacks this tower, so the row is drawn locked.
		if (data == null) {
			towerState = TOWER_STATE_LOCK;
		} else {
			// Level 20 is tested before building, so a maxed tower never shows the upgrade bar.
			if (data.data.level == 20) {
				towerState = TOWER_STATE_MAX;

			} else if (data.data.building) {
				towerState = TOWER_STATE_UPGRADE;
			} else {
				towerState = TOWER_STATE_NORMAL;
			}
		}

		labItem.getAction(5).getFrame(1).paintFrame(g, sx, sy);


		switch (towerState) {
		case TOWER_STATE_UPGRADE:
			// Build progress bar, clipped to the remaining part
			float buildProgress = data.getBuildProgress();
			
			// The clip keeps bar width times (1-progress) from the bar's left edge: progress 0.25
			// on a 200 px bar leaves 150 px, so the bar shrinks as the build advances; clipBack
			// restores the earlier clip.
			g.setClipF(labItemArea[4].x + sx, g.getClipY(), labItemArea[4].width *(1- buildProgress), g.getClipHeight());
			
			labItem.getAction(5).getFrame(16).paintNinePatch(g, labItemArea[4].centerX() + sx,
					labItemArea[4].centerY() + sy, labItemArea[4].width, labItemArea[4].height);
			
			g.clipBack();

			LSDefenseGame.instance.font.setSize(20);

			// Progress -1 shows the finished label and skips the time text.
			if (buildProgress == -1.0f) {

				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labUpgradeFin, sx + labItemArea[2].x,
						sy + labItemArea[2].centerY(), 6, 3355443, 16711680, 3);
				break;
			}
			timeString(buildProgress, data);
			
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, remainTime, sx + labItemArea[2].x,
					sy + labItemArea[2].centerY(), 6, 3355443, 16711680, 3);
			break;
		case TOWER_STATE_MAX:
			break;
		case TOWER_STATE_NORMAL:
			break;
		}

		LSDefenseGame.instance.font.setSize(23);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[towerBean.mid],
				sx + labItemArea[0].x, sy + labItemArea[0].centerY(), 6, 4990464,
				new int[] { 16374016, 15440386 }, 1, true);
		// The name's width at size 23 places the level text 20 px after the name.
		float width = LSDefenseGame.instance.font.getWidth(Lan.towerName[towerBean.mid]);
		
		// Outside the locked state data is non-null, so data.data.level can be read.
		if (towerState != TOWER_STATE_LOCK) {

			towerIcon.getAction(2).getFrame(id).paintFrame(g, sx + labItemArea[3].centerX(),
					sy + labItemArea[3].centerY(), 0, true, 0.45f, 0.45f);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "(Lv " + data.data.level + ")",
					sx + labItemArea[0].x + width + 20, sy + labItemArea[0].centerY(), 6, 3355443,
					64524, 3);

			labItem.getAction(5).getFrame(19).paintNinePatch(g, sx + labItemArea[3].centerX() + 35,
					sy + labItemArea[3].centerY() + 40, 70, 30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + towerBean.buildMoney,
					sx + labItemArea[3].centerX() + 35, sy + labItemArea[3].centerY() + 40, 3, 3355443, 15066597, 3);

		} else {
			// 光暗
			g.setColor(0.5f, 0.5f, 0.5f, 1.0f);
			towerIcon.getAction(2).getFrame(id).paintFrame(g, sx + labItemArea[3].centerX(),
					sy + labItemArea[3].centerY(), 0, true, 0.45f, 0.45f);
			// The tint goes back to white so later drawing is not dimmed.
			g.setColor(1, 1, 1, 1);
			labItem.getAction(5).getFrame(23).paintFrame(g, sx + labItemArea[3].centerX(),
					sy + labItemArea[3].centerY(), 0.8f);
		}

		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.towerDesc[id], sx + labItemArea[1].x,
				sy + labItemArea[1].centerY(), 6, 3355443, 15066597, 3);
		
		if (laboratoryScene.selectItem == this) {

			labItem.getAction(5).getFrame(8).paintNinePatch(g, (sx + labItemArea[4].centerX()),
					(sy + labItemArea[4].centerY()), labItemArea[4].width, labItemArea[4].height);
			// The clip limits the frame-17 graphic, rotated 90, to a 40 px strip centered on the
			// bar's right edge.
			g.setClipF(sx + labItemArea[4].right() - 20, g.getClipY(), 40, g.getClipHeight());

			labItem.getAction(5).getFrame(17).paintFrame(g, 4 + sx + labItemArea[4].right(),
					sy + labItemArea[4].centerY(), 90, true, 1, 1);

			g.clipBack();

		}
		
		// isFlag puts a marker at the icon's corner until a tap clears it.
		if(isFlag){
		labItem.getAction(0).getFrame(15).paintFrame(g, sx + labItemArea[3].x + 10,
				sy + labItemArea[3].y + 10);}

	}

	/**
	 * Also stores the text in the remainTime field that drawItem draws. With data.remainTime
	 * 172,800,000 ms and progress 0.25, 129,600,000 ms remain: 1 day and 43,200,000 ms for the
	 * clock part.
	 */
	public String timeString(float buildProgress, TowerDataHandler data) {
		// The time left is remainTime*(1-progress). Whole days are taken from it and the rest
		// after those days is shown as HH:MM:SS.
		int day = Tool.mmToDay((long) (data.remainTime * (1 - buildProgress)));
		// 24L keeps the day-to-millisecond product in long arithmetic.
		long timeleft = (long) (data.remainTime * (1 - buildProgress)) - day * 24L * 3600 * 1000;
		remainTime = Lan.labNeed + Lan.m + day + Lan.day + Tool.mmToTimeHHMMSS((long) (timeleft));

		return remainTime;
	}

	@Override
	public void pointerPressed(float sx, float sy) {
		touchY = sy;
		super.pointerPressed(sx, sy);

	}

	@Override
	public void pointerDragged(float sx, float sy) {
		super.pointerDragged(sx, sy);
	}

	@Override
	public void pointerReleased(float sx, float sy, boolean pointer) {
		// A vertical move under 15 counts as a tap, not a scroll: press at y 300 and release at
		// 310 selects, release at 320 does not.
		if (Math.abs(touchY - sy) < 15) {
			laboratoryScene.selectItem = this;
			isFlag = false;
		}

		super.pointerReleased(sx, sy, pointer);
	}

	public int getTowerState(){
		return towerState;
	}
}
