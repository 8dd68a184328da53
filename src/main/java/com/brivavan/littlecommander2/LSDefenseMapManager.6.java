/*
 * Runs the in-map build, upgrade and commander-skill HUD of a tower-defense level. showTowerBuild
 * and showCommandBuild lay out radial menus around a tapped tile or the selected turret in HUD
 * coordinates, and showUpgrade places four upgrade buttons around a turret. Each show method
 * records a menu mode through setTowerState. The draw methods run every frame, ease menu icons
 * toward their targets and slide or rotate the control panel one step per call. Position rows hold
 * [startX, startY, targetX, targetY], so a show method must fill them before the matching draw
 * method moves icons from start to target.
 */
package com.brivavan.littlecommander2;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.util.AntiCrackNumF;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tutorial.ActionManager;

public class LSDefenseMapManager extends MapManager {
	public static TweenManager tweenManager = new TweenManager();
	
	public int addMoney;

	public int addMoneyLimit;

	private int centerX;

	private int centerY;

	public MapControlConfig contConfig;

	public Playerr control;
	public byte gameType;

	Vector2 hudPt0;
	Vector2 hudPt1;
	Vector2 hudPt2;
	Vector2 hudPt3;

	public Playerr icon;
	
	public LSDefenseMap map;
	
	public CollisionArea[] missControl;

	private int selectTileX;

	private int selectTileY;
	public BaseTurret selectedTurret;
	public CollisionArea[] skillUiArea;
	public int towerState = 0;

	/**
	 * Id of the pressed HUD slot, matched against missControl indices 7 to 12 when drawing
	 * highlights; -1 matches no slot.
	 */
	private int pushButId = -1;
	public TweenRole tweenRole = new TweenRole();
	public AntiCrackNumF money = new AntiCrackNumF();

	public short[] towerIds = new short[6];
	public short[] commandIds = new short[5];
	
	/**
	 * Skill charge, divided by each commander's skill cost to get how full that commander's bar is
	 * drawn.
	 */
	public float weaponPoint = 100;

	public CycleNumF upgradeHUDAlpha = new CycleNumF(true, false, 0, 0, 1, 0.1f);

	/**
	 * Rows of [startX, startY, targetX, targetY]; row 5 is written unconditionally, so the array
	 * needs at least six rows of four.
	 */
	private float[][] commandBuildPos;

	private int totleCommand;

	private float[][] towerBuildPos;

	private int totleTower;

	private int selectBuildTowerId;

	private int selectCommandId;

	private int spreadSpeed;

	/**
	 * Footprint code chosen by caleBuildAnthor: 1, 2, 3 or 4 picks the corner the three extra
	 * tiles occupy, -1 means none.
	 */
	private int buildAnthor;

	protected boolean showControls;

	public int[] showControlsOffset;
	public int showControlsStep;

	private int controlRotate;

	/**
	 * Per-commander y offset of the sweep animation drawn over a fully charged skill bar.
	 */
	private int[] skillCdAni;
	

	public void showCommandBuild() {
		// Entries are spaced by 360 / (count + 1), leaving one extra angle for row 5 after the
		// last commander. With three commanders the step is 90 and the start is 180 - 270 = -90,
		// so commanders sit at -90, 0 and 90 degrees and row 5 sits at 180, each 100 HUD units
		// from the turret.
		selectCommandId = -1;
		int i;
		totleCommand = 0;
		for (i = 0; i < commandIds.length; i++) {
			if (commandIds[i] > 0) {
				totleCommand++;
			}
		}

		int Distance = 100;
		int anger = (360 / (totleCommand + 1));

		// This local shadows the hudPt0 field, so the upgrade button positions are left untouched.
		Vector2 hudPt0 = StageApplicationAdapter.instance.convertPt2HUD(
				selectedTurret.x, selectedTurret.y);
		float centerX = hudPt0.x;
		float centerY = hudPt0.y;

		int starAnger1 = 180 - (totleCommand * anger);
		for (i = 0; i < commandIds.length; i++) {
			if (commandIds[i] > 0) {
				commandBuildPos[i][0] = centerX;
				commandBuildPos[i][1] = centerY;
				commandBuildPos[i][2] = MathUtils.cosDeg(starAnger1)
						* Distance + centerX;
				commandBuildPos[i][3] = MathUtils.sinDeg(starAnger1)
						* Distance + centerY;
				starAnger1 += anger;
			}
		}
		

		commandBuildPos[5][0] = centerX;
		commandBuildPos[5][1] = centerY;
		commandBuildPos[5][2] = MathUtils.cosDeg(starAnger1)
				* Distance + centerX;
		commandBuildPos[5][3] = MathUtils.sinDeg(starAnger1)
				* Distance + centerY;

		setTowerState(4);

		// The tutorial action rectangle is a 100 by 100 box centred on row 0's target.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
			CollisionArea box = new CollisionArea(commandBuildPos[0][2] - 50,
					commandBuildPos[0][3] - 50, 100, 100);
			ActionManager.getInstance().setActionRect(1, 22, box, box);
		}
	}

	public void showTowerBuild(int selectTileX, int selectTileY) {
		// In modes other than 0, building is allowed only on the left half of the map.
		if (gameType==0||selectTileX < map.tileXSum / 2) {
			
			selectBuildTowerId = -1;

			// The tile centre is computed in map pixels and then converted, so the centerX and
			// centerY fields end up in HUD space for drawBuildTower.
			centerX = PMap.tileWH * selectTileX + PMap.tileWH
					/ 2;
			centerY = PMap.tileWH * selectTileY + PMap.tileWH
					/ 2;

			Vector2 vePoint = StageApplicationAdapter.instance.convertPt2HUD(
					centerX, centerY);
			centerX = (int) vePoint.x;
			centerY = (int) vePoint.y;

			int i;
			boolean isHaveArea2 = false;
			totleTower = 0;
			
			for (i = 0; i < towerIds.length; i++) {
				if (towerIds[i] > 0) {
					totleTower++;
					TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerIds[i]);
					if (bean.area==2) {
						isHaveArea2 = true;
					}
				}
			}

			int Distance = 125;
			// Needs at least one positive tower id, because the count divides 360.
			int anger = (360 / totleTower);

			// Slots are placed by array index rather than by count of valid towers. With four
			// towers the step is 90, so slot i sits at 90 * i - 90 degrees, 125 units from the
			// centre.
			for (i = 0; i < towerIds.length; i++) {
				if (towerIds[i] != -1) {
					towerBuildPos[i][0] = centerX;
					towerBuildPos[i][1] = centerY;
					towerBuildPos[i][2] = centerX
							+ MathUtils.cosDeg(anger * i - 90)
							* Distance;
					towerBuildPos[i][3] = centerY
							+ MathUtils.sinDeg(anger * i - 90)
							* Distance;
				}
			}

			caleBuildAnthor(isHaveArea2, selectTileX, selectTileY);
			setTowerState(1);
			
			if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
				CollisionArea box=new CollisionArea(towerBuildPos[0][2]-50,towerBuildPos[0][3]-50,100,100);
				ActionManager.getInstance().setActionRect(1, 16, box, box);
				LSDefenseGame.instance.turorial.Start((byte) 16);
			}
		}
	}

	/**
	 * Picks which 2x2 block around the tapped tile an area-2 tower would cover. Each branch needs
	 * the three neighbouring cells to have pass value 0 and the block to stay away from the outer
	 * two-tile border. Branches are tried in order, so the first fitting corner wins. Example:
	 * tile (5,5) gets code 1 when cells (6,5), (5,6) and (6,6) are 0, and 6 < tileXSum - 2 and 6 <
	 * tileYSum - 2.
	 */
	private void caleBuildAnthor(boolean isHaveArea2, int selectTileX,
			int selectTileY) {
		boolean isNearCenter = false;
		// In versus mode, the column just left of the middle line can only grow to the left
		if (gameType!=0&&selectTileX == map.tileXSum / 2 - 1) {
			isNearCenter = true;
		}
		buildAnthor = -1;
		if (isHaveArea2 && !isNearCenter) {
			if (map.pass[selectTileY + 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX + 1] == 0
					&& map.pass[(selectTileY + 1)][(selectTileX + 1)] == 0
					&& (selectTileX + 1) < (this.map.tileXSum - 2)
					&& (selectTileY + 1) < (this.map.tileYSum - 2)) {
				buildAnthor = 1;
			} else if (map.pass[selectTileY][selectTileX - 1] == 0
					&& map.pass[(selectTileY + 1)][(selectTileX - 1)] == 0
					&& map.pass[selectTileY + 1][selectTileX] == 0
					&& (selectTileX - 1) > 1
					&& (selectTileY + 1) < (this.map.tileYSum - 2)) {

				buildAnthor = 2;
			} else if (map.pass[(selectTileY - 1)][selectTileX] == 0
					&& map.pass[(selectTileY - 1)][(selectTileX + 1)] == 0
					&& map.pass[selectTileY][selectTileX + 1] == 0
					&& (selectTileX + 1) < (this.map.tileXSum - 2)
					&& (selectTileY - 1) > 1) {

				buildAnthor = 4;
			} else if (map.pass[(selectTileY - 1)][(selectTileX - 1)] == 0
					&& map.pass[selectTileY - 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX - 1] == 0
					&& (selectTileX - 1) > 1 && (selectTileY - 1) > 1) {

				buildAnthor = 3;
			}
		} else if (isNearCenter) {
			if (map.pass[selectTileY][selectTileX - 1] == 0
					&& map.pass[selectTileY + 1][selectTileX - 1] == 0
					&& map.pass[selectTileY + 1][selectTileX] == 0
					&& selectTileX - 1 > 1 && selectTileY + 1 < map.tileYSum - 2) {

				buildAnthor = 2;
			} else if (map.pass[selectTileY - 1][selectTileX - 1] == 0
					&& map.pass[selectTileY - 1][selectTileX] == 0
					&& map.pass[selectTileY][selectTileX - 1] == 0
					&& selectTileX - 1 > 1 && selectTileY - 1 > 1) {
				buildAnthor = 3;
			}
		}
	}

	public void showUpgrade() {
		
		// Upgrade buttons appear only when the config allows upgrades and the turret's fit-ground
		// value is 16.
		if (contConfig.canUpgradeTower && selectedTurret.getFitGround() == 16) {
			setTowerState(2);
			upgradeHUDAlpha.startAdd();
			float x = selectedTurret.x;
			float y = selectedTurret.y;
			float width = control.getAction(5).getFrame(0).getRectangle().width;
			// The offset is the button sprite width scaled by the inverse of the target pinch
			// zoom. The four points lie above, right of, below and left of the turret in map
			// coordinates and are converted to HUD space.
			float scale = 1 / StageApplicationAdapter.instance.targetPinchZoom;
			float dis = width * scale;

			hudPt0 = StageApplicationAdapter.instance.convertPt2HUD(x, y - dis);
			hudPt1 = StageApplicationAdapter.instance.convertPt2HUD(x + dis, y);
			hudPt2 = StageApplicationAdapter.instance.convertPt2HUD(x, y + dis);
			hudPt3 = StageApplicationAdapter.instance.convertPt2HUD(x - dis, y);
			
			
			// Tutorial step 19 targets the top button and step 21 the left one.
			if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
				CollisionArea box=new CollisionArea(hudPt0.x-50,hudPt0.y-50,100,100);
				ActionManager.getInstance().setActionRect(1, 19, box, box);
				
				CollisionArea box2=new CollisionArea(hudPt3.x-50,hudPt3.y-50,100,100);
				ActionManager.getInstance().setActionRect(1, 21, box2, box2);
			}
		}
	}

	/**
	 * Drawn in map pixels: tile3 marks the chosen tile, and tile2 marks the three extra cells of
	 * the footprint whose code caleBuildAnthor stored.
	 */
	public void drawBuildTile(Graphics g) {
		if (towerState == 1) {
			int centerX = selectTileX * LSDefenseMap.tileWH
					+ LSDefenseMap.tileWH / 2;
			int centerY = selectTileY * LSDefenseMap.tileWH
					+ LSDefenseMap.tileWH / 2;

			g.setFilter(true);
			map.tile3.paintFrame(g, centerX, centerY);
			g.setFilter(false);

			if (buildAnthor == 1) {
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY);
				map.tile2.paintFrame(g, centerX, LSDefenseMap.tileWH + centerY);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX,
						LSDefenseMap.tileWH + centerY);
			} else if (buildAnthor == 2) {
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY);
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH,
						LSDefenseMap.tileWH + centerY);
				map.tile2.paintFrame(g, centerX, LSDefenseMap.tileWH + centerY);
			} else if (buildAnthor == 4) {
				map.tile2.paintFrame(g, centerX, centerY - LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY
						- LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, LSDefenseMap.tileWH + centerX, centerY);
			} else if (buildAnthor == 3) {
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY
						- LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, centerX, centerY - LSDefenseMap.tileWH);
				map.tile2.paintFrame(g, centerX - LSDefenseMap.tileWH, centerY);
			}
		}
	}

	/**
	 * Advances each tower icon by spreadSpeed per call toward its target. The icon snaps to the
	 * target once it is closer than one step, so it never overshoots.
	 */
	private void drawBuildTower(Graphics g) {
		control.getAction(6).getFrame(8).paintFrame(g, centerX, centerY, 1.0f);
		for (int i = 0; i < towerIds.length; i++) {
			if (towerIds[i] > 0) {

				int buildMoney = getTowerBuildPrice(towerIds[i]);
				boolean moneyLess = false;

				if (money.getIntValue() < buildMoney) {
					moneyLess = true;
				}

				if (Tool.getDistance(towerBuildPos[i][0], towerBuildPos[i][1],
						towerBuildPos[i][2], towerBuildPos[i][3]) < spreadSpeed) {
					towerBuildPos[i][0] = towerBuildPos[i][2];
					towerBuildPos[i][1] = towerBuildPos[i][3];
				} else {
					float[] speed = Tool.calcSpeed(towerBuildPos[i][0],
							towerBuildPos[i][1], towerBuildPos[i][2],
							towerBuildPos[i][3], spreadSpeed);
					towerBuildPos[i][0] += speed[0];
					towerBuildPos[i][1] += speed[1];
				}
				float offx = towerBuildPos[i][0];
				float offy = towerBuildPos[i][1];

				// Towers the player cannot afford are tinted grey, and their price is drawn grey
				// instead of yellow.
				if (moneyLess) {
					g.setColor(0.5f, 0.5f, 0.5f, 1.0f);
				}
				// Frame index is id - 1, so tower ids start at 1.
				icon.getAction(2).getFrame(towerIds[i] - 1).paintFrame(g, offx,
						offy, 0.0f, true, 0.45f, 0.45f);
				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				// The selected entry is redrawn at half alpha with filtering to highlight it.
				if (selectBuildTowerId == i) {
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					icon.getAction(2).getFrame(towerIds[i] - 1).paintFrame(g,
							offx, offy, 0.0f, true, 0.45f, 0.45f);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					g.setFilter(false);
				}

				control.getAction(8).getFrame(21)
						.paintFrame(g, offx, 37 + offy);

				LSDefenseGame.instance.font.setSize(18);
				if (moneyLess) {
					LSDefenseGame.instance.font.drawString(g, buildMoney + "",
							offx, offy + 37, 3, 0xe4e3e3);
				} else {
					LSDefenseGame.instance.font.drawString(g, buildMoney + "",
							offx, offy + 37, 3, 0xf9d900);
				}

			}
		}
	}

	private void drawControls(Graphics g) {
		// showControlsStep moves one index per frame, toward 0 when shown and toward the last
		// offset when hidden. It indexes showControlsOffset to slide the skill panel.
		if (showControls) {
			if (showControlsStep > 0) {
				showControlsStep--;
			}
		} else {
			if (showControlsStep < showControlsOffset.length - 1) {
				showControlsStep++;
			}
		}
		if (contConfig.canReleaseSkill) {
			drawHudCommandSkill(g);
		}

		// The toggle arrow turns 10 degrees per frame and is clamped at 0 when shown and 180 when
		// hidden.
		if (showControls && controlRotate != 0) {
			if (controlRotate - 10 <= 0) {
				controlRotate = 0;
			} else {
				controlRotate -= 10;
			}
		} else if (!showControls && controlRotate != 180) {
			if (controlRotate + 10 >= 180) {
				controlRotate = 180;
			} else {
				controlRotate += 10;
			}
		}

		if (showControls) {
			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX(), 2 + missControl[13].centerY(),
					controlRotate + 180, true, 1.0f, 1.0f);

		} else {
			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX() - 1,
					2 + missControl[13].centerY(), controlRotate + 180, true,
					1.0f, 1.0f);

			// The tween manager advances only while the controls are hidden. It drives the faint
			// pulsing copy of the toggle button drawn at tweenRole.a * 0.2 alpha.
			tweenManager.update(Gdx.graphics.getDeltaTime());
			g.setFilter(true);
			g.setAlpha(tweenRole.a * 0.2f);

			control.getAction(8).getFrame(10).paintFrame(g, missControl[13], 0.0f,
					0.0f);
			control.getAction(8).getFrame(11).paintFrame(g,
					missControl[13].centerX() - 1,
					2 + missControl[13].centerY(), controlRotate + 180, true,
					1.0f, 1.0f);

			g.setAlpha(1.0f);
			g.setFilter(false);
		}

		
			// Mode 0 draws the local HUD; other modes draw the control HUD and the ladder HUD.
			if (gameType==0) {
				drawHudLocal(g);
			}else {
				drawHudControl(g);
				drawHudBatterLadder(g);
			}
		
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		// Pending money is paid out once its countdown runs out
		if (addMoney > 0 && addMoneyLimit > 0) {
			// Once the countdown reaches zero the condition fails, so the payout happens once per
			// countdown.
			addMoneyLimit--;
			if (addMoneyLimit == 0) {
				addMoney(addMoney);
			}
		}

		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	private void drawHudCommandSkill(Graphics g) {
		// Buttons slide by twice the offset, while cost labels below use the offset once.
		float offsetY = showControlsOffset[showControlsStep] * 2;
		LSDefenseGame.instance.font.setSize(23);
		// Commander i is drawn in slot 11 - i, so up to five commanders fill slots 11 down to 7.
		for (int i = 0; i < commandIds.length && i < 5; i++) {
			if (commandIds[i] > 0) {
				int id = commandIds[i];
				int mid = Lc2DefHandler.getInstance()
						.getCommanderBean(commandIds[i]).Mid;
				// Fill fraction is capped at 1. With weaponPoint 100 and a skill cost of 200 it is
				// 0.5, so the clip shows the bottom half of the bar.
				float process = weaponPoint / SpecialWeapon.getSkillPoint(id);
				if (process > 1) {
					process = 1;
				}

				float height = skillUiArea[0].height * process;
				g.setClipF(missControl[11 - i].centerX() + skillUiArea[0].x,
						missControl[11 - i].centerY() + skillUiArea[0].bottom()
								- 1 - height + offsetY, skillUiArea[0].width,
						height);
				control.getAction(8).getFrame(8).paintFrame(g,
						missControl[11 - i].centerX() + skillUiArea[0].centerX(),
						missControl[11 - i].centerY() + skillUiArea[0].centerY()
								+ offsetY);
				// When fully charged, a highlight climbs 2 pixels per frame and restarts at the
				// bar bottom once it leaves the bar's vertical range.
				if (process >= 1) {
					if (skillCdAni[i] < skillUiArea[0].y
							|| skillCdAni[i] > skillUiArea[0].bottom()) {
						skillCdAni[i] = (int) skillUiArea[0].bottom();
					}
					skillCdAni[i] -= 2;
					g.setFilter(true);
					float barPro=Math.abs(skillCdAni[i])*0.3f;
					control.getAction(8).getFrame(23).paintFrame(g,
							missControl[11 - i].centerX() + skillUiArea[0].centerX()-10+barPro,
							missControl[11 - i].centerY() + skillCdAni[i]+ offsetY, 0.5f*Math.abs(skillCdAni[i]), true, 1.0f, 1.0f);
					g.setFilter(false);
				}
				// The clip is cleared before the frame, icon and cost label are drawn, so only the
				// fill bar is cut.
				g.resetClip();
				control.getAction(8).getFrame(2).paintFrame(g,
						missControl[11 - i], 0.0f, offsetY);
				icon.getAction(0).getFrame(mid).paintFrame(g,
						(6 + missControl[11 - i].centerX()),
						(missControl[11 - i].centerY() - 1) + offsetY, true,
						0.53f);
				if (pushButId == (11 - i)) {
					g.setFilter(true);
					g.setColor(1, 1, 1, 0.5f);
					icon.getAction(0).getFrame(mid).paintFrame(g,
							(6 + missControl[11 - i].centerX()),
							(missControl[11 - i].centerY() - 1) + offsetY,
							true, 0.53f);
					g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
					g.setFilter(false);
				}
				

				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				control.getAction(8).getFrame(21).paintFrame(g,
						missControl[11 - i].centerX()
								+ skillUiArea[1].centerX(),
						missControl[11 - i].centerY()
								+ showControlsOffset[showControlsStep]
								+ skillUiArea[1].centerY());

				control.getAction(8).getFrame(5).paintFrame(
						g,
						missControl[11 - i].centerX()
								+ skillUiArea[1].centerX() - 25,
						missControl[11 - i].centerY()
								+ showControlsOffset[showControlsStep]
								+ skillUiArea[1].centerY() + 1, 0.5f);

				LSDefenseGame.instance.font.drawString(g, ""
						+ SpecialWeapon.getSkillPoint(id), missControl[11 - i]
						.centerX()
						+ 5
						+ skillUiArea[1].centerX(), missControl[11 - i]
						.centerY()
						+ showControlsOffset[showControlsStep]
						+ skillUiArea[1].centerY(), 3, 0xfc0c);

			}
		}

		// Slot 12 is a separate button with a fixed icon and the same press highlight.
		control.getAction(8).getFrame(22).paintFrame(g, missControl[12], 0.0f,
				offsetY);
		icon.getAction(0).getFrame(10).paintFrame(g,
				(missControl[12].centerX()),
				(missControl[12].centerY() - 1) + offsetY, true, 0.7f);
		if (pushButId == 12) {
			g.setFilter(true);
			
			g.setColor(1, 1, 1, 0.5f);
			icon.getAction(0).getFrame(10).paintFrame(g,
					(missControl[12].centerX()),
					(missControl[12].centerY() - 1) + offsetY, true, 0.7f);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			g.setFilter(false);
		}
		

		// Slot 17 holds a nine-patch panel showing the FIN_SKILL_SPEND value.
		control.getAction(8).getFrame(21).paintNinePatch(g,
				missControl[17].centerX(),
				missControl[17].centerY() + offsetY, missControl[17].width,
				missControl[17].height);
		control.getAction(8).getFrame(24).paintFrame(g, missControl[17], -25,
				5 + offsetY, 0.7f);

		LSDefenseGame.instance.font.setSize(25);
		
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, ""
				+ Statics.FIN_SKILL_SPEND, 45 + missControl[17].x,
				missControl[17].centerY() + showControlsOffset[showControlsStep],
				6, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
	}
}
