/*
 * Models a destructible map building that acts as an enemy target. It covers a rectangle of whole
 * tiles, marks those tiles as blocked in the map's pass grid while alive, and clears them when
 * destroyed. initProperties must run after the position, size, tile counts and crackProp are set,
 * because it derives the footprint, centre, blocking and hit points from them. Damage goes through
 * hurt; the killing hit plays the explosion, removes the block from the map's crack list and, in
 * game type 0, calls deadBurstCrack to roll a reward. drawBody draws the sprite with its fades,
 * and drawAfterBody draws the fading health bar.
 */
package com.brivavan.littlecommander2.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.ZZZnotify.TowerHelpNotification;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.Coins;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelGQ;
import com.brivavan.littlecommander2.def.LevelTT;
import com.brivavan.littlecommander2.def.LevelZB;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.util.FairyTool;

public class CrackableBlock extends BaseEnemy {
	public int					startTileX, startTileY;
	/**
	 * Footprint size in tiles: tileXSum columns starting at startTileX, and tileYSum rows starting
	 * at startTileY and ending at the row under the sprite's bottom edge.
	 */
	public int					tileXSum = 1, tileYSum = 1;
	/**
	 * Health bar opacity. hurt sets it to 1 and drawAfterBody lowers it by 0.02 per draw, so the
	 * bar fades out over 50 draws after the last hit.
	 */
	public float				hpAlpha;
	/**
	 * Pixel rectangle of the tile footprint, filled by initProperties; distance, centre and hit
	 * tests all use it rather than the sprite bounds.
	 */
	int							rectX, rectY, rectW, rectH;

	static final public int		CANT_CRACK		= 0;
	static final public int		CRACK_MONEY		= 1;
	static final public int		CRACK_POINTS	= 2;
	static final public int		CRACK_CRYSTAL	= 3;
	static final public int		CRACK_TOWER		= 4;
	static final public int		CRACK_MODULE	= 5;
	static final public int		CRACK_CREDITS	= 6;
	static final public int		CRACK_BLUEPRINT	= 7;
	static final public int		CRACK_MATERIAL	= 8;
	static final public int		CRACK_NOTHING	= -1;

	static public final String	propName[]		= { "\u666e\ufffd?\ufffd\u5e03\ufffd?", "\u53ef\u7834\ufffd?-\u6389\u843d\u91d1\u5e01", "\u53ef\u7834\ufffd?-\u6389\u843d\u70b9\u5238", "\u53ef\u7834\ufffd?-\u6389\u843d\u6676\u4f53", "\u53ef\u7834\ufffd?-\u6389\u843d\u70ae\u5854", "\u53ef\u7834\ufffd?-\u6389\u843d\u9053\u5177" };
	/**
	 * Only CRACK_MONEY blocks get a reward roll in deadBurstCrack, which then overwrites this with
	 * the kind actually dropped; CANT_CRACK blocks leave the pass grid untouched in
	 * initProperties.
	 */
	public int					crackProp;
	public int					crackValue;
	protected boolean			aimed;
	public boolean				noCredits;
	public String				path;
	public int					aniNo;
	private int					count			= -1;
	/**
	 * Static, so it counts tower drops across every block instance; this class only ever
	 * increments it.
	 */
	static public int			totalDropTower	= 0;
	private int					crackTowerId	= 0;
	/**
	 * Taken from the manager singleton when the block is created; hurt does nothing while it is
	 * null.
	 */
	public LSDefenseMapManager	wmm				= LSDefenseMapManager.instance;
	/**
	 * Health bar sprite: drawAfterBody paints frame 0 at full size and frame 1 scaled by the hp
	 * fraction; clear releases it and reload rebuilds it.
	 */
	public Playerr				hpAni			= new Playerr(Sys.spriteRoot + "HP", false, false, false, Pixmap.Format.RGBA4444);

	public CrackableBlock(LSDefenseMap map) {
		super(map);
		// Base stats come from enemy bean 1, while hit points are set later by initProperties.
		this.bean = Lc2DefHandler.getInstance().getEnemysBean(1);
		this.enemyGround = 0;
	}

	@Override
	public void init() {
	}

	@Override
	public float getDistance(Role role) {
		return getDistance(role.getCenterX(), role.getCenterY());
	}

	@Override
	public float getDistance(float tx, float ty) {
		float nearest = 1000000;
		for (int i = rectX + 40; i < rectX + rectW; i += 40) {
			for (int j = rectY + 40; j < rectY + rectH; j += 40) {
				float dis = Tool.getDistanceF(i, j, tx, ty);
				if (dis < nearest) {
					nearest = dis;
				}
			}
		}

		return nearest;
	}

	/**
	 * Loads the sprite by name, starts the action, and takes width and height from the first
	 * frame's rectangle; hpHeight is the frame's negated y offset plus 16.
	 */
	public void setAni(String name, int aniNo) {
		this.name = name;
		this.path = Sys.spriteRoot + name;
		this.aniNo = aniNo;
		this.anim = new Playerr(Sys.spriteRoot + name, true, true);
		anim.playAction(aniNo, count);
		Rectangle rect = anim.getAction(aniNo).getFrame(0).getRectangle();
		width = (int) rect.width;
		height = (int) rect.height;
		this.hpHeight = (-(int) rect.y) + 16;
	}

	/**
	 * Reuses an already loaded player; unlike the name overload it does not start the action or
	 * change name or hpHeight.
	 */
	public void setAni(Playerr ag, int aniNo) {
		this.anim = ag;
		this.path = ag.ag.path;
		this.aniNo = aniNo;
		Rectangle rect = anim.getAction(aniNo).getFrame(0).getRectangle();
		width = (int) rect.width;
		height = (int) rect.height;
	}

	/**
	 * Used as the body's draw alpha: drawBody raises it by 0.01 per draw up to 1, so
	 * setGlobalAngle(0) fades the block in over 100 draws.
	 */
	float globalAngle = 1;

	public void setGlobalAngle(float angle) {
		this.globalAngle = angle;
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (isVisible()) {
			globalAngle += 0.01f;
			globalAngle = globalAngle < 1 ? globalAngle : 1;
			g.setAlpha(globalAngle);
			// While dying, dieStep grows by 5 per draw and the tint alpha falls linearly; once
			// dieStep passes dieLimit the block hides and stops drawing. If dieLimit were 100,
			// after 10 draws dieStep is 50 and alpha 0.5.
			if (die) {
				dieStep += 5;
				if (dieStep > dieLimit) {
					setVisible(false);
					return;
				} else {
					float a = (float) (dieLimit - dieStep) / dieLimit;
					g.setColor(1, 1, 1, a);
				}
			}
			anim.playAction(aniNo, count);
			anim.paint(g, getPaintX() + offx, y + height + offy);
			// Resets the tint so the highlight and aim marker below do not inherit the death fade.
			g.setColor(1, 1, 1, 1);

			// An aimed, living block gets a second, half-transparent filtered pass over its sprite
			// as a highlight.
			if (aimed && !die) {
				g.setColor(1, 1, 1, 0.5f);
				g.setFilter(true);
				anim.paint(g, getPaintX() + offx, y + height + offy);
				g.setFilter(false);
				g.setColor(1, 1, 1, 1);
			}

			if (aimed) {
				wmm.aim.playAction(0, -1);
				// Shifted right by half a tile per extra column so the marker sits over the middle
				// of wide blocks.
				wmm.aim.paint(g, getPaintX() + (tileXSum - 1) * PMap.tileWH / 2 + offx, y + offy);
			}

			g.setColor(1, 1, 1, 1);
			// Restores the shared Graphics state so later sprites are not drawn faded.
			g.setAlpha(1);
		}
	}

	public void drawAfterBody(Graphics g, float offx, float offy) {
		if (isVisible()) {
			if (hp > 0 && hpAlpha > 0) {
				g.setColor(1, 1, 1, hpAlpha);
				hpAlpha -= 0.02f;
				float percent = hp / maxHp;
				// Frame 1 is scaled horizontally by the hp fraction and moved left by 12.5 × (1 −
				// percent) pixels; at half health that is 6.25 pixels.
				hpAni.getFrame(1).paintFrame(g, this.getCenterX() + offx - 25 * 0.5f * (1 - percent), y + offy, 0, true, percent, 1);
				hpAni.getFrame(0).paintFrame(g, this.getCenterX() + offx, y + offy);
				g.setColor(1, 1, 1, 1);
			}
		}
	}

	@Override
	public float getBottomY() {
		return y + height + depth;
	}

	@Override
	public float getPaintX() {
		// Horizontal centre of the sprite, where anim.paint is anchored; the vertical anchor is
		// the bottom edge, as in getPaintY.
		return x + (width >> 1);
	}

	@Override
	public float getPaintY() {
		return y + (float) height;
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
		if (hpAni != null) {
			hpAni.clear();
			hpAni = null;
		}
		if (smoke != null) {
			for (int i = 0; i < smoke.length; i++) {
				if (smoke[i] != null) {
					smoke[i].clear();
					smoke[i] = null;
				}
			}
			smoke = null;
		}
		smokePt = null;
	}

	@Override
	public void reload() {
		// Releases the old players before replacing them; path must already be set by one of the
		// setAni overloads.
		clear();

		anim = new Playerr(path, true, true);
		hpAni = new Playerr(Sys.spriteRoot + "HP", false, false, false, Pixmap.Format.RGBA4444);
	}

	@Override
	public void hurt(float power, boolean phyHurt, BaseTurret turret) {
		if (hp <= 0)
			return;
		if (!isVisible())
			return;
		if (wmm == null)
			return;
		hpAlpha = 1;
		hp -= power;
		if (hp <= 0) {
			// Any exception from addBuildTear is swallowed so the block still dies.
			try {
				wmm.addBuildTear(anim.currActionId);
			} catch (Exception e) {
			}
			die = true;
			dieStep = 0;
			int i, j;
			// Bounds checks on both ends skip footprint tiles that lie outside the map.
			for (i = startTileX; i < startTileX + tileXSum && i < map.tileXSum; i++) {
				for (j = startTileY; j < (startTileY + tileYSum) && j < map.tileYSum; j++) {
					if (i >= 0 && j >= 0) {
						map.pass[j][i] = 0;
					}
				}
			}

			BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_building", 0, true, getCenterX(), getCenterY(), false));
			SoundPlayer.play(Sys.soundRoot + "explo_building" + Tool.getRandom(3));

			map.crackSprList.remove(this);

			if (LSDefenseMapManager.instance.gameType == 0)
				deadBurstCrack(turret);
		}
	}

	/**
	 * Only CRACK_MONEY blocks drop anything. Such a block may spawn a free tower at its position;
	 * otherwise it takes a mission drop from wmm.burstCrack, or failing that crystals, or failing
	 * that money.
	 */
	public void deadBurstCrack(BaseTurret turret) {
		boolean couldTower = false;
		// Locals taken from the sprite's bottom-centre; they shadow the fields of the same names,
		// which hold the footprint's top row.
		int startTileX = (int) ((x + width / 2) / PMap.tileWH);
		int startTileY = (int) ((y + height) / PMap.tileWH);

		// A tower may only spawn if the block stays at least two tiles from every map edge, and
		// blocks of 2×2 or more also check tileYSum−1 rows upward. On a 20-column map, a small
		// block needs a column from 2 to 17.
		if (tileXSum >= 2 && tileYSum >= 2) {
			if (startTileX > 1 && startTileX + tileXSum - 1 < map.tileXSum - 2 && startTileY - tileYSum + 1 > 1 && startTileY + tileYSum - 1 < map.tileYSum - 2) {
				couldTower = true;
			}
		} else {
			if (startTileX > 1 && startTileX < map.tileXSum - 2 && startTileY > 1 && startTileY < map.tileYSum - 2) {
				couldTower = true;
			}
		}

		boolean tower = false;
		boolean specialTower = false;
		if (crackProp == CRACK_MONEY) {
			int prob = 0;
			// Second argument to Tool.getProb below: 5 for blocks of at least 2×2, 10 for smaller
			// ones.
			if (tileXSum >= 2 && tileYSum >= 2) {
				prob = 5;
			} else {
				prob = 10;
			}
			boolean addProb = false;
			if (turret != null) {
				if (turret.towerMode.isTrigger()) {
					addProb = true & addProb | false;
				}
			}

			boolean burshTower = false;
			boolean tutorialT = true;

			// In tutorial missions, an extra roll of under 6 out of 100 must also pass before a
			// tower can drop; elsewhere tutorialT stays true.
			if (LSDefenseMapManager.instance.isTutorialMission) {
				if (Tool.getRandom(100) < 6) {
					tutorialT = true;
				} else {
					tutorialT = false;
				}
			}

			// A tower drops when the spot allows it and the tutorial roll passed, and either
			// wmm.mode is 1 with a turret kill and a coin flip, or the getProb roll succeeds.
			if ((wmm.mode == 1 && (turret != null && Tool.getRandomBoolean()) || Tool.getProb(1, prob) || addProb) && couldTower && tutorialT) {
				burshTower = true;
			}

			if (burshTower) {
				// 掉落炮塔
				crackProp = CRACK_TOWER;
				if (tileXSum >= 2 && tileYSum >= 2) {
					crackTowerId = Tool.getRandomIn(14, 15);
				} else {
					crackTowerId = Tool.getRandomIn(2, 13);
				}
				totalDropTower++;

				byte fitGround = 16;
				// fitGround is 16 by default; outside game type 0, a block on the right half of
				// the map uses 1 instead.
				if (wmm.gameType != 0 && this.startTileX >= this.map.tileXSum / 2) {
					fitGround = 1;
				}
				tower = true;
				BaseTurret t = null;
				// Large blocks place the tower one tile up and left of the centre tile; small ones
				// place it on the centre tile.
				if (tileXSum >= 2 && tileYSum >= 2) {
					t = wmm.addTower(crackTowerId, (int) getCenterX() / PMap.tileWH - 1, (int) getCenterY() / PMap.tileWH - 1, false, false, fitGround, getFactionColor(LC2Client.gameData.getFaction()));
				} else {
					t = wmm.addTower(crackTowerId, (int) getCenterX() / PMap.tileWH, (int) getCenterY() / PMap.tileWH, false, false, fitGround, getFactionColor(LC2Client.gameData.getFaction()));
				}
				if (specialTower && t instanceof T04_RadarTurret) {
					t.setLevel(2);
				}
			} else {
				// 掉落资源
				int addCrystal = VipHandler.getDailyCrackCrystal(VipHandler.getVipLevel());
				boolean beyondCrystal = false;
				// beyondCrystal holds while today's natural crystals are below the daily cap,
				// which is the base cap plus the VIP bonus; crystals drop only while it holds.
				if (LC2Client.gameData.playerData.todayNaturalCrystal < ClientStatics.DEALY_MISSION_MAXCRYSTAL + addCrystal)// 未达到最大数量
				{
					beyondCrystal = true;
				}

				// A mission drop takes priority. Types 6, 5 and 4 each spawn a pickup carrying the
				// drop's id; any other type drops nothing at all, not even money.
				BurstData caleBrush = wmm.burstCrack.caleBrush(this);
				if (caleBrush != null) {
					if (caleBrush.burshType == 6) {
						SoundPlayer.play(Sys.soundRoot + "ui_get_module");

						// 掉落芯片
						this.crackProp = CRACK_MODULE;
						BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", crackProp, getCenterX(), getCenterY(), false, caleBrush.burstId));
					} else if (caleBrush.burshType == 5) {
						SoundPlayer.play(Sys.soundRoot + "ui_get_module");

						// 掉落科技零件
						this.crackProp = CRACK_BLUEPRINT;
						BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", crackProp, getCenterX(), getCenterY(), false, caleBrush.burstId));
					} else if (caleBrush.burshType == 4) {
						SoundPlayer.play(Sys.soundRoot + "ui_get_module");

						// 掉落合成材料
						this.crackProp = CRACK_MATERIAL;
						BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", crackProp, getCenterX(), getCenterY(), false, caleBrush.burstId));
					}
				} else if (!noCredits && Tool.getProb(1, 25) && beyondCrystal) {
					this.crackProp = CRACK_CRYSTAL;
					// The amount is tileYSum, clipped to what is left of the cap. With a total cap
					// of 10 and 9 already gained, a 3-row block gives 1.
					crackValue = tileYSum;
					if (LC2Client.gameData.playerData.todayNaturalCrystal + crackValue > ClientStatics.DEALY_MISSION_MAXCRYSTAL + addCrystal) {
						crackValue = ClientStatics.DEALY_MISSION_MAXCRYSTAL + addCrystal - LC2Client.gameData.playerData.todayNaturalCrystal;
					}

					LSDefenseMapManager.instance.addBurshCrystal(crackValue);

					BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", crackProp, getCenterX(), getCenterY(), false, crackValue));
					SoundPlayer.play(Sys.soundRoot + "ui_get_credits");
				} else {
					this.crackProp = CRACK_MONEY;
					// Money fallback is 20 per footprint tile, so a 2×3 block gives 120.
					crackValue = tileXSum * tileYSum * 20;
					LSDefenseMapManager.instance.money.addValue(crackValue);
					BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", crackProp, getCenterX(), getCenterY(), false, crackValue));
				}
			}

		}

		// After a tower drop, a help notification is queued when the tower's help flag is unset
		// and the tower is not marked seen; updataTowerHelp then sets the flag so the check fails
		// next time.
		if (tower) {
			byte towerFlag[] = FairyTool.toBinaryByteX(LC2Client.gameData.towerSeen);
			if (crackTowerId > 0 && !GlobalConfig.getTowerHelp(crackTowerId) && towerFlag[crackTowerId] == 0) {
				TowerHelpNotification n = new TowerHelpNotification(crackTowerId);
				NotifyManager.getInstance().addNotifycation(n);
				GlobalConfig.updataTowerHelp(crackTowerId);
			}
		}
	}

	/**
	 * Uses the column under the sprite's horizontal centre and the tileYSum rows ending at the row
	 * of its bottom edge. With 40-pixel tiles, x 100, width 40, y 60, height 60 and tileYSum 2,
	 * this gives column 3 and rows 2 to 3.
	 */
	public void initProperties() {
		startTileX = (int) (x + width / 2) / PMap.tileWH;
		startTileY = (int) ((y + height) / PMap.tileWH) - tileYSum + 1;
		rectX = startTileX * PMap.tileWH;
		rectY = startTileY * PMap.tileWH;
		rectW = tileXSum * PMap.tileWH;
		rectH = tileYSum * PMap.tileWH;
		this.rect = new Rectangle(rectX, rectY, rectW, rectH);
		xTile = (int) getCenterX() / PMap.tileWH;
		yTile = (int) getCenterY() / PMap.tileWH;

		// Only crackable blocks mark their tiles as blocked (1) in pass.
		if (crackProp != CANT_CRACK) {
			int i, j;
			PMap map = LSDefenseMapManager.instance.map;
			for (i = startTileX; i < startTileX + tileXSum && i < map.tileXSum; i = i + 1) {
				for (j = startTileY; j < (startTileY + tileYSum) && j < map.tileYSum; j++) {
					if (i >= 0 && j >= 0) {
						map.pass[j][i] = 1;
					}
				}
			}
		}

		// Difficulty 1, 2 and 3 map to steps 0, 1 and 2; any other value is treated like 1.
		int times = 0;
		if (wmm.diff == 1) {
			times = 0;
		} else if (wmm.diff == 2) {
			times = 1;
		} else if (wmm.diff == 3) {
			times = 2;
		}
		float baseValue = 500;
		double percent = 1;
		// HP is 500 per tile, times the level coefficient × baseDiff / 100 × (times + 1); types 1
		// and 2 triple that, and other types use 1. For type 0, difficulty 2, coefficient 100 and
		// baseDiff 1 on a 2×2 block: percent is 2, so hp is 4000.
		if (wmm.gameType == 0) {
			percent = (LevelGQ.datas[LSDefenseMapManager.instance.level].hpcoe[times] * LevelData.baseDiff) / 100.0;
			percent = percent * (times + 1);
		} else if (wmm.gameType == 2) {
			percent = (LevelZB.datas[LSDefenseMapManager.instance.level].hpcoe * LevelData.baseDiff) / 100.0;
			percent = percent * (times + 1) * 3;
		} else if (wmm.gameType == 1) {
			percent = (LevelTT.datas[LSDefenseMapManager.instance.level].hpcoe * LevelData.baseDiff) / 100.0;
			percent = percent * (times + 1) * 3;
		}
		initHp(baseValue * tileXSum * tileYSum * percent);
	}

	@Override
	public boolean couldBeHeadShot() {
		return false;
	}

	/**
	 * Point test against the tile footprint, not the sprite bounds.
	 */
	public boolean inside(float x, float y) {
		return Tool.inside(x, y, rectX, rectY, rectW, rectH);
	}

	@Override
	public void setAimed(boolean b) {
		this.aimed = b;
	}

	/**
	 * Logs the footprint rectangle with 1-based tile coordinates.
	 */
	public void print() {
		Gdx.app.debug("lc2", "" + rectX + " " + rectY + " " + rectW + " " + rectH + "  tile(" + (startTileX + 1) + "," + (startTileY + 1) + ")");
	}

	@Override
	public boolean isPeople() {
		return false;
	}

	@Override
	public boolean isPlane() {
		return false;
	}

	@Override
	public boolean isBuilding() {
		return true;
	}

	@Override
	public float[] getLocationNextStep(int steps) {
		float[] xy = { getCenterX(), getCenterY() };
		return xy;
	}

	@Override
	public float getCenterX() {
		// Centres come from the tile footprint, so they can differ from the sprite's paint
		// position.
		return rectX + rectW / 2;
	}

	@Override
	public float getCenterY() {
		return rectY + rectH / 2;
	}

	/**
	 * A value of zero or less kills the block at once with no fade (hidden, dieStep at dieLimit)
	 * and clears its tiles in pass. Unlike hurt, it plays no effects, leaves crackSprList alone
	 * and drops nothing.
	 */
	public void setHp(float hp) {
		this.hp = hp;
		if (this.hp <= 0) {
			setVisible(false);
			die = true;
			dieStep = dieLimit;

			PMap map = LSDefenseMapManager.instance.map;
			int i, j;
			for (i = startTileX; i < startTileX + tileXSum && i < map.tileXSum; i = i + 1) {
				for (j = startTileY; j < (startTileY + tileYSum) && j < map.tileYSum; j++) {
					if (i >= 0 && j >= 0) {
						map.pass[j][i] = 0;
					}
				}
			}
		}
	}
}
