/*
 * Models one enemy unit on the defense map: it loads stats and sprites from a table entry,
 * advances movement, status effects and death once per tick, and paints itself with overlays and a
 * health bar. move() is the per-tick driver: it applies fire, poison and oil timers, decays the
 * speed buff and hurt tint, and picks a facing action from the angle. Once dead, it counts dieStep
 * up to dieLimit and then removes itself from the map's role list; planes also damage nearby
 * turrets and blocks at that point. hurt() lowers hp and credits the turret that lands the killing
 * blow, while die() switches to the death state and pays out money, score and weapon points.
 * Ground units are painted by drawBody and planes by drawPlane, and getEnemy builds the instance
 * and sets the direction count that move needs.
 */
package com.brivavan.littlecommander2.enemy;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.CycleNumF;
import com.brivavan.engine.util.Point;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Coins;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.towerMode.M16_Honour;
import com.brivavan.littlecommander2.tutorial.TutorialManager;

public class BaseEnemy extends TDRole {
	/**
	 * Vertical gap in pixels between a plane's body and its ground point; the plane's shadow,
	 * falling wreck and crash blast centre are all offset by it.
	 */
	public static final int planeHeight = 80;

	/**
	 * Shared by every enemy: the first tutorial trigger in move sets it and the second trigger
	 * clears it, so the second can only fire after the first.
	 */
	public static boolean isTutoTank = false;

	/**
	 * Experience per enemyId given to the turret that kills the enemy; hurt multiplies it by 10
	 * for M16_Honour towers.
	 */
	public static final int EXP[] = { 1, 1, 2, 2, 2, 2, 3, 4, 5, 2, 2, 3, 5 };
	
	/**
	 * Facing-direction count per enemyId, handed to setDirectSum by getEnemy and used by move to
	 * choose the action from the angle.
	 */
	private static int directSums[] = { 4, 4, 4, 24, 24, 24, 4, 24, 24, 4, 4, 4, 4 };

	public static boolean seeInvisible = false;
	
	public Enemys.EnemysBean bean;

	public LSDefenseMapManager wmm;
	public Rectangle rect;

	public Playerr hpAni;
	public Playerr shadow;
	public Playerr onFireAnim;
	public Playerr swPlayer;
	public Playerr onPoisonAnim;
	public Playerr rank;
	public Playerr smoke[];
	public Point smokePt[];
	public float hp;
	public float maxHp;
	public int wave;
	/**
	 * Packed ARGB tint, one byte per channel, unpacked in the draw methods; 0 means no tint, and
	 * hurtColorDelay counts it down in move.
	 */
	public int hurtColor;
	public int hurtColorDelay;
	public boolean hurtFilterColor;

	public boolean superEnemy;

	/**
	 * Multiplier on the base speed; 1 means no effect, addBuffSpeed only lowers it, and it returns
	 * to 1 when buffRemain reaches zero.
	 */
	public float speedBuffEffect = 1f;
	public int buffRemain;

	/**
	 * Accumulates getSpeed() each tick; walkType 1 enemies start at 5000.
	 */
	public float moveDistance;
	public float tempDistance;
	/**
	 * onFire, onOil and onPoison are tick countdowns; each effect is active while its counter is
	 * positive.
	 */
	public int onFire;
	public int onOil;
	public int onPoison;
	/**
	 * Squared blast radii per enemyId, compared with squared distances when a plane finishes
	 * dying, so 14400 is a radius of 120 and 40000 a radius of 200.
	 */
	public int exploArea[] = {0,0,14400,0,0,0,0,0,40000,14400,14400,14400,40000};
	public float poisonHurt;
	public boolean aimed;
	public boolean die;
	/**
	 * Length of the death sequence in dieStep units; fade alpha is (dieLimit - dieStep) /
	 * dieLimit.
	 */
	public int dieLimit = 100;
	public int dieStep;
	public boolean isTutoEnemy = false;
	private boolean isTutoStart = false;
	public int hpHeight;
	public boolean founded = true;
	public int enemyId;
	/**
	 * Last turret passed to beAttacked; fire and poison tick damage is credited to it.
	 */
	private BaseTurret tower;
	public BaseTurret attackFrom;
	private int dirSum;
	private int moveStep;

	/**
	 * Its value is the alpha of the yellow plunder overlay and is stepped once per draw while
	 * plunder is active.
	 */
	public CycleNumF plunderCycle = new CycleNumF(true, true, 0, 0.4f, 1f,
			0.02f);

	private boolean isSpFound = false;

	private int spFoundAngle = 0;

	private float fireHurt;

	/**
	 * enemyId is assigned before init(), which looks up the table entry with it.
	 */
	BaseEnemy(int id, LSDefenseMap map, byte modeColor) {
		this.map = map;
		this.id = -1;
		this.setTargetColor(modeColor);
		this.setLocation(x, y);
		enemyId = id;
		init();
	}

	/**
	 * Skips init(), so bean, anim and wmm stay unset here; depth is set to the same value init
	 * uses for walkType 1.
	 */
	BaseEnemy(LSDefenseMap map) {
		this.map = map;
		this.depth = 1e4f;
		this.id = -1;
	}

	/**
	 * Maps diff 1, 2 and 3 to indices 0, 1 and 2 (any other value uses 0). Scaling hp and maxHp
	 * together keeps the bar full. wmm must already be set by init.
	 */
	public void setSuperEnemy() {
		superEnemy = true;
		anim.setScale(1.25f);
		int times = 0;
		if (wmm.diff == 1) {
			times = 0;
		} else if (wmm.diff == 2) {
			times = 1;
		} else if (wmm.diff == 3) {
			times = 2;
		}
		hp *= LevelData.superEnemyHpPercent[times];
		maxHp *= LevelData.superEnemyHpPercent[times];
	}

	/**
	 * Loads the table entry, speed, name and every sprite player. It picks animR for modeColor 1,
	 * animG for 2 and animB otherwise. Non-people get four wreck effects: two Smoke and two Flame.
	 * wmm is assigned last, and setSuperEnemy, getScore and die depend on it.
	 */
	@Override
	public void init() {
		bean = Enemys.datas[enemyId];
		if (bean.walkType == 1) {
			moveDistance = 5000;
		}
		if (bean.walkType==1) {
			depth = 1e4f;
		}
		this.setSpeed(bean.speed);
		this.name = bean.name;
		hpAni = new Playerr(Sys.spriteRoot + "HP", false, false, false, Pixmap.Format.RGBA4444);
		String animPath = bean.animB;
		if (modeColor == 1) {
			animPath = bean.animR;
		} else if (modeColor == 2) {
			animPath = bean.animG;
		}
		anim = new Playerr(Sys.spriteRoot + animPath, false, false, false, Pixmap.Format.RGBA4444);
		shadow = new Playerr(Sys.spriteRoot + "E_Shadow", true, true, false, Pixmap.Format.RGBA4444);
		onFireAnim = new Playerr(Sys.spriteRoot + "Effects", true, true);
		onPoisonAnim = new Playerr(Sys.spriteRoot + "Effects", true, true);
		swPlayer = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
		rank = new Playerr(Sys.spriteRoot + "MRank", true, true);

		if (!isPeople()) {
			smoke = new Playerr[4];
			smokePt = new Point[smoke.length];
			for (int i = 0; i < smokePt.length; i++) {
				smokePt[i] = new Point();
			}
			smoke[0] = new Playerr(Sys.spriteRoot + "Smoke");
			smoke[1] = new Playerr(Sys.spriteRoot + "Smoke");
			smoke[2] = new Playerr(Sys.spriteRoot + "Flame");
			smoke[3] = new Playerr(Sys.spriteRoot + "Flame");
		}
		anim.setAction(0, -1);
		setRect();
		// Puts the health bar 16 px above the top of frame 0; a rectangle y of -40 gives hpHeight
		// 56.
		hpHeight = -(int) anim.getFrame(0).getRectangle().y + 16;
		this.wmm = LSDefenseMapManager.instance;
	}

	@Override
	public void setRect() {
		rect = this.anim.getFrame(0).getRectangle();
		width = (int) rect.width;
		height = (int) rect.height;
	}

	public void initHp(float hp) {
		this.maxHp = hp;
		this.hp = hp;
	}

	/**
	 * Narrows to float, so very large values lose precision.
	 */
	public void initHp(double hp) {
		this.maxHp = (float) hp;
		this.hp = (float) hp;
	}

	@Override
	public void clear() {
		super.clear();

		if (hpAni != null) {
			hpAni.clear();
			hpAni = null;
		}
		if (shadow != null) {
			shadow.clear();
			shadow = null;
		}
		if (onFireAnim != null) {
			onFireAnim.clear();
			onFireAnim = null;
		}
		if (swPlayer != null) {
			swPlayer.clear();
			swPlayer = null;
		}

		if (onPoisonAnim != null) {
			onPoisonAnim.clear();
			onPoisonAnim = null;
		}
		if (rank != null) {
			rank.clear();
			rank = null;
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

	public void setHurtColor(int hurtColor, int delay, boolean filterColor) {
		this.hurtColor = hurtColor;
		this.hurtColorDelay = delay;
		this.hurtFilterColor = filterColor;
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (anim == null || isPlane()) {
			return;
		}
		if (die) {
			// With dieLimit 100 and dieStep 40, alpha is 0.6.
			float a = (float) (dieLimit - dieStep) / dieLimit;
			if (isPeople()) {
				g.setColor(1, 1, 1, a);
			} else {
				g.setColor(0.1f, 0.1f, 0.1f, a);
			}
			anim.paint(g, x + offx, y + offy);

			if (smoke != null) {
				g.setColor(1, 1, 1, a);
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offx, (y + smokePt[i].y + offy));
				}
			}
			g.setColor(1, 1, 1, 1);
		} else {
			g.setAlpha(0.5f);
			if (isVehicle()) {
				// Vehicle shadows rotate with the facing: action 6 gives 6*15+90 = 180 degrees.
				// The shadow frame is chosen by enemyId.
				shadow.getFrame(enemyId).paintFrame(g, x + offx, 10 + (y + offy), anim.currActionId * 15 + 90, false, 1, 1f);
			} else {
				shadow.getFrame(enemyId).paintFrame(g, x + offx, y + offy + 10);
			}
			g.setAlpha(1f);

			anim.paint(g, x + offx, y + offy);

			// Aimed units get a second filtered pass at half alpha and the aim marker one
			// sprite-height above.
			if (aimed) {
				g.setColor(1, 1, 1, 0.5f);
				g.setFilter(true);
				anim.paint(g, x + offx, y + offy);
				g.setFilter(false);
				g.setColor(1, 1, 1, 1);
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offx, y - this.height + offy);
			}

			if (LSDefenseMapManager.getOnPlunder() > 0) {
				plunderCycle.step();
				g.setColor(1, 1, 0, plunderCycle.value);
				g.setFilter(true);
				anim.paint(g, x + offx, y + offy);
				g.setFilter(false);
				g.setColor(1, 1, 1, 1);
			}
			if (onFire > 0) {
				onFireAnim.playAction(getFireAction(), -1);
				onFireAnim.paint(g, x + offx, y + offy);
			}
			if (onPoison > 0) {
				onPoisonAnim.playAction(8, -1);
				onPoisonAnim.paint(g, x + offx, y + offy);
			}
			// The oil darkening ramps down over the last 20 ticks: onOil 10 gives 10*0.05*0.8 =
			// 0.4 alpha.
			if (onOil > 0) {
				if (onOil < 20) { // 渐渐退去
					g.setColor(0, 0, 0, onOil * 0.05f * 0.8f);
				} else { // 保持这个黑色
					g.setColor(0, 0, 0, 0.8f);
				}
				anim.paint(g, x + offx, y + offy);
				g.setColor(1, 1, 1, 1);
			}

			if (superEnemy) {
				rank.getFrame(2).paintFrame(g, x + offx + 15, y + offy + 15);
			}

			if (isSpFound) {// 加快搜索旋转角度
				// Spins 10 degrees per draw; after the angle passes 360 it restarts at 10.
				spFoundAngle = spFoundAngle > 360 ? 10 : spFoundAngle + 10;
				swPlayer.setRotate(spFoundAngle);
				swPlayer.playAction(15, -1);
				swPlayer.paint(g, x + offx, y + offy);

			}
		}

		// Unpacks the ARGB tint, so 0x80FF0000 gives alpha 128/255 and red 1. When hurtFilterColor
		// is set it blends additively, then restores normal alpha blending. It is skipped once hp
		// is 0 or less.
		if (hurtColor != 0 && hp>0) {
			float aa = (hurtColor >>> 24 & 0xff) / 255f;
			float rr = (hurtColor >>> 16 & 0xff) / 255f;
			float gg = (hurtColor >>> 8 & 0xff) / 255f;
			float bb = (hurtColor & 0xff) / 255f;

			g.setColor(rr, gg, bb, aa);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			anim.paint(g, x + offx, y + offy);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			g.setColor(1, 1, 1, 1);
		}
		drawHp(g, this.x, this.y, offx, offy);
	}

	/**
	 * The fill frame is scaled horizontally by percent and shifted left by (1 - percent) * 12.5 to
	 * stay left-aligned, so percent 0.6 shifts it 5 px. The outline frame is drawn over it.
	 * Nothing is drawn at hp 0 or less.
	 */
	public void drawHp(Graphics g, float x, float y, float offx, float offy) {
		if (hp > 0) {
			float percent = (hp / maxHp);
			hpAni.getFrame(1).paintFrame(g, x + offx - (1 - percent) * 12.5f, y + offy - hpHeight, 0, true, percent, 1);
			hpAni.getFrame(0).paintFrame(g, x + offx, y + offy - hpHeight);
			g.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Draws a dark copy planeHeight below the body as a shadow, with alpha capped at 0.2.
	 */
	public void drawPlane(Graphics g, float offx, float offy) {
		if (anim == null)
			return;

		float a = 1;
		if (die) {
			a = (float) (dieLimit - dieStep) / dieLimit;
		}

		if (die) {
			g.setColor(0, 0, 0, a < 0.2f ? a : 0.2f);

			// Shrinks from 1.0 to 0.8 over the death sequence; halfway gives 0.9.
			float scale = 0.8f + 0.2f * (dieLimit - dieStep) / dieLimit;

			// Frames with rotate[0] == 2 are mirrored through a negative x scale and tilted the
			// other way.
			if (anim.getCurrFrame().rotate[0] == 2) {
				anim.getCurrFrame().paintFrame(g, x + offx, y + planeHeight + offy, -15, false, true, -scale, scale);
			} else
				anim.getCurrFrame().paintFrame(g, x + offx, y + planeHeight + offy, 15, false, true, scale, scale);
			g.setColor(1, 1, 1, 1);

			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offx, y - this.height + offy);
			}
			g.setColor(0.5f, 0.5f, 0.5f, 1);
			scale = 0.8f + 0.2f * (dieLimit - dieStep) / dieLimit;
			if (anim.getCurrFrame().rotate[0] == 2) {
				// The wreck sinks toward its shadow in integer arithmetic; dieStep 50 of 100 moves
				// it down 50*80/100 = 40 px.
				anim.getCurrFrame().paintFrame(g, x + offx, y + dieStep * planeHeight / dieLimit + offy, -15, false, true, -scale, scale);
			} else
				anim.getCurrFrame().paintFrame(g, x + offx, y + dieStep * planeHeight / dieLimit + offy, 15, false, true, scale, scale);

			if (smoke != null) {
				g.setColor(1, 1, 1, a);
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offx, (y + smokePt[i].y + dieStep * planeHeight / dieLimit + offy));
				}
			}
			g.setColor(1, 1, 1, 1);
		} else {
			// a is 1 on this branch, so the shadow alpha is 0.2.
			if (!(a < 0.2f)) {
				a = 0.2f;
			}
			g.setColor(0, 0, 0, a);
			anim.paint(g, x + offx, y + planeHeight + offy);
			g.setColor(1, 1, 1, 1);
			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offx, y - this.height + offy);
			}
			anim.paint(g, x + offx, y + offy);

			if (LSDefenseMapManager.getOnPlunder() > 0) {
				plunderCycle.step();
				g.setColor(1, 1, 0, plunderCycle.value);
				g.setFilter(true);
				anim.paint(g, x + offx, y + offy);
				g.setFilter(false);
				g.setColor(1, 1, 1, 1);
			}
			if (onFire > 0) {
				onFireAnim.playAction(getFireAction(), -1);
				onFireAnim.paint(g, x + offx, y + offy);
			}

			// An aimed plane gets an additive red pass, and normal blending is restored
			// afterwards.
			if (aimed) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				g.setColor(1, 0.21f, 0.21f, 1);
				anim.paint(g, x + offx, y + offy);
				g.setColor(1, 1, 1, 1);
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}

		if (hurtColor != 0 && !die) {
			float aa = (hurtColor >>> 24 & 0xff) / 255f;
			float rr = (hurtColor >>> 16 & 0xff) / 255f;
			float gg = (hurtColor >>> 8 & 0xff) / 255f;
			float bb = (hurtColor & 0xff) / 255f;

			g.setColor(rr, gg, bb, aa);

			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			anim.paint(g, x + offx, y + offy);
			if (hurtFilterColor) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			g.setColor(1, 1, 1, 1);
			// The tint is also cleared here once its delay has run out.
			if (hurtColorDelay <= 0) {
				hurtColor = 0;
			}
		}
		drawHp(g, this.x, this.y, offx, offy);
	}

	protected void playAniState(LSDefenseMap map) {

	}

	public void setDirectSum(int dirSum) {
		this.dirSum = dirSum;
	}

	@Override
	public boolean couldMove() {
		return !die || isPlane();
	}

	@Override
	public void move(PMap map) {
		if (couldMove()) {
			super.move(map);
			// isTutoStart limits each enemy to one tutorial trigger. This trigger sets the shared
			// isTutoTank flag, pauses the manager and starts tutorial step 17.
			if (isTutoEnemy && !isTutoStart && LSDefenseGame.instance.turorial.isTutoGrouping(1) && x > 800) {// 移动到中间坦克集合的位置
				isTutoTank = true;
				isTutoStart = true;
				LSDefenseMapManager.instance.pause();
				LSDefenseGame.instance.turorial.Start((byte) 17);
			} else if (isTutoEnemy && !isTutoStart && isTutoTank && y > 300) {// 在发射道具处
				isTutoTank = false;
				isTutoStart = true;
				LSDefenseMapManager.instance.pause();
				CollisionArea area = new CollisionArea(1114, 579, 157, 120);
				TutorialManager.addTutorial(28, area, (byte) 2, (byte) 1, (byte) 0, (byte) 0);
				LSDefenseGame.instance.turorial.StartGroup((byte) 1);
				LSDefenseGame.instance.turorial.Start((byte) 28);
			}
		}
		// Fire clears any oil and deals fireHurt every tick, credited to the stored tower.
		if (onFire > 0) {
			onFire--;
			onOil = 0;
			hurt(fireHurt, false, tower);
		}
		if (onPoison > 0) {
			onPoison--;

			hurt(poisonHurt, false, tower);
		}
		// While oiled, the unit requests a half-speed slow lasting 5 ticks on every tick, so the
		// slow lasts until the oil runs out.
		if (onOil > 0) {
			onOil--;
			if (speedBuffEffect > 0.1f)
				addBuffSpeed(0.5f, 5);
		}

		if (hurtColor != 0) {
			hurtColorDelay--;
			if (hurtColorDelay <= 0) {
				hurtColor = 0;
			}
		}
		if (!isPlane()) {
			// Rounds the angle to the nearest of dirSum sectors using integer steps. With dirSum 4
			// and angle 100: (100+45)/90 → 1. With 24: 180/24 = 7 and 360/24 = 15, so (100+7)/15 →
			// 7. dirSum must be non-zero before this runs.
			anim.currActionId = (((int) ((angle + (180 / dirSum)) / (360 / dirSum))) % dirSum);
			if (die && containsDeathAnim()) {
				// Death animations sit after the dirSum facing actions.
				anim.currActionId += dirSum;
			}
		}
		// The animation freezes while the speed multiplier is near zero.
		if (speedBuffEffect > 0.01f) {
			anim.playAction();
		}
		moveStep++;
		if (this.buffRemain > 0) {
			this.buffRemain--;
			if (buffRemain == 0)
				this.speedBuffEffect = 1f;
		}
		this.moveDistance += this.getSpeed();

		// Planes advance dieStep by 3 per tick, so with dieLimit 100 they finish after 34 ticks
		// instead of 100.
		if (die) {
			if (dieStep < dieLimit) {
				dieStep++;
				if (isPlane()) {
					dieStep++;
					dieStep++;
				}
				if (smoke != null) {
					for (int i = 0; i < smoke.length; i++) {
						smoke[i].playAction();
					}
				}
			} else {
				if (isPlane()) {
					Rectangle rect = this.anim.getCurrFrame().getRectangle();
					// Each blast lands at half the sum of a random offset and the frame origin,
					// moved down planeHeight to the ground point.
					float ranX = (((Tool.getRandom((int) rect.width) + (int) rect.x) >> 1));
					float ranY = planeHeight + (((Tool.getRandom((int) rect.height) + (int) rect.y) >> 1));
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));

					ranX = (((Tool.getRandom((int) rect.width) + (int) rect.x) >> 1));
					ranY = planeHeight + (((Tool.getRandom((int) rect.height) + (int) rect.y) >> 1));
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));

					ranX = (((Tool.getRandom((int) rect.width) + (int) rect.x) >> 1));
					ranY = planeHeight + (((Tool.getRandom((int) rect.height) + (int) rect.y) >> 1));
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));

					ranX = (((Tool.getRandom((int) rect.width) + (int) rect.x) >> 1));
					ranY = planeHeight + (((Tool.getRandom((int) rect.height) + (int) rect.y) >> 1));
					BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, x + ranX, y + ranY, false));

					if(enemyId==12){
						Explo anim = Explo.newObject(Sys.spriteRoot + "Explo_v3", 1, x, y + planeHeight , false);
						BulletRender.addExplo(anim);
					}
					SoundPlayer.play(Sys.soundRoot + "explo_building2");

				}
				// Crash damage hits turrets within the squared radius whose ground mask fits. It
				// is 50, 100 or 200 times the difficulty index 0–2, so it is zero at diff 1;
				// enemyId 12 at diff 3 deals 400.
				if(enemyId == 9 || enemyId == 10 || enemyId==11 || enemyId==12){
					LSDefenseMapManager mm = LSDefenseMapManager.instance;
					for(BaseTurret tower : mm.turrets){
						if(fitGround(tower)){
							if ((this.x-tower.x)*(this.x-tower.x)+(this.y+planeHeight-tower.y)*(this.y+planeHeight-tower.y)< exploArea[enemyId]) {
								int times = 0;
								if (wmm.diff == 1) {
									times = 0;
								} else if (wmm.diff == 2) {
									times = 1;
								} else if (wmm.diff == 3) {
									times = 2;
								}
								if(enemyId == 9){
									tower.hurt(50*times);
								}else if(enemyId == 10 || enemyId==11){
									tower.hurt(100*times);
								}else if(enemyId == 12){
									tower.hurt(200*times);
								}
							}
						}
					}
					// Iterates backwards over the block list; each visible block in range loses a
					// quarter of its current hp.
					for(int i=LSDefenseMapManager.instance.map.crackSprList.size()-1; i>-1; i--){
						CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList.get(i);
						if(block.isVisible()){
							if ((this.x - block.getCenterX())*(this.x - block.getCenterX())+(this.y+planeHeight-block.getCenterY())*(this.y+planeHeight-block.getCenterY()) < exploArea[enemyId]) {
								block.hurt(block.hp * 0.25f, false, null);
							}
						}
					}
				}
				// The enemy is hidden and removed from roleList only after the full death
				// sequence.
				setVisible(false);
				map.roleList.remove(this);
			}
		}
	}

	@Override
	public float getSpeed() {
		return super.getSpeed() * speedBuffEffect;
	}

	/**
	 * Only a stronger slow replaces the current one; an equal or weaker one is ignored and leaves
	 * the existing timer alone.
	 */
	public void addBuffSpeed(float effect, int buffRemain) {
		if (this.speedBuffEffect > effect) {
			this.speedBuffEffect = effect;
			this.buffRemain = buffRemain;
		}
	}

	/**
	 * A kill is credited only on the step that takes hp from above 0 to 0 or below, so hits on an
	 * already-dead enemy add nothing. It also requires towerId > 0. hurt itself never sets die.
	 */
	public void hurt(float power, boolean phyHurt, BaseTurret tower) {
		float lastHp = hp;
		hp -= power;
		if (lastHp > 0 && hp <= 0 && tower != null && tower.towerId > 0) {
			LSDefenseMapManager.instance.killsByTower[tower.towerId]++;
			if (tower.towerMode instanceof M16_Honour) {
				tower.addExp(EXP[enemyId] * 10);
			} else
				tower.addExp(EXP[enemyId]);
		}
	}

	public void beAttacked(BaseTurret tower) {
		this.tower = tower;
	}

	/**
	 * Builds a straight two-point path and picks the action from the dominant axis; a tie counts
	 * as horizontal.
	 */
	public void setFlyTarget(int tx, int ty) {
		this.targetX = tx;
		this.targetY = ty;
		setPath(new float[][] { { x, y }, { tx, ty } });
		this.onTheMove = true;

		if (Math.abs(targetY - y) > Math.abs(targetX - x)) {
			if (targetY < y) {
				// 向上走
				anim.setAction(1);
			} else
				// 向下走
				anim.setAction(0);
		} else {
			if (targetX < x) {// 向左走
				anim.setAction(2);
			} else
				// 向右走
				anim.setAction(3);
		}
	}

	/**
	 * bean.score is scaled by the percentage rate for the level and difficulty, so score 50 at
	 * rate 120 gives 60. A diff outside 1–3 yields 0.
	 */
	public int getScore() {
		int i = 0;
		if (wmm.diff == 1) {
			float f = bean.score;
			i = (int) (LevelData.scoreRate[wmm.level][0] * f * 0.01f);
		} else if (wmm.diff == 2) {
			i = (int) (bean.score * LevelData.scoreRate[wmm.level][1] * 0.01f);
		} else if (wmm.diff == 3) {
			i = (int) (bean.score * LevelData.scoreRate[wmm.level][2] * 0.01f);
		}
		return i;
	}

	/**
	 * Enters the death state; people switch to action currActionId + 4. The wreck effects are
	 * scattered over the current frame, raised by planeHeight for planes; enemyId 0 skips this.
	 */
	public void die() {
		die = true;
		dieStep = 0;
		if (isPeople()) {
			anim.setAction(anim.currActionId + 4, -1);
		}
		if (enemyId != 0 && smokePt != null) {
			Rectangle rect = anim.getCurrFrame().getRectangle();
			for (int i = 0; i < smokePt.length; i++) {
				smokePt[i] = new Point();
				smokePt[i].x = (int) (((Tool.getRandom((int) rect.width) + (int) rect.x) >> 1));
				smokePt[i].y = (((Tool.getRandom((int) rect.height) + (int) rect.y) >> 1));
				if (isPlane()) {
					smokePt[i].y -= planeHeight * 1;
				}
			}
		}

		// Money is paid only when gameType is 0. Plunder doubles both the money and the coin drop
		// value.
		if (wmm.gameType == 0) {
			LSDefenseMapManager.instance.addMoney((LSDefenseMapManager.getOnPlunder() > 0 ? 2 : 1) * bean.money);
		}
		LSDefenseMapManager.instance.addScore(this.enemyId, this.getScore(), this.modeColor);

		BulletRender.addExplo(Coins.newObject(Sys.spriteRoot + "Bullet00", 1, x, y, false, (LSDefenseMapManager.getOnPlunder() > 0 ? 2 : 1) * bean.money));

		// ids 7 and 11 give 5 weapon points, 8 and 12 give 10, and every other id gives 1.
		if (enemyId == 7)
			wmm.addWeaponPts(5);
		else if (enemyId == 8)
			wmm.addWeaponPts(10);
		else if (enemyId == 11)
			wmm.addWeaponPts(5);
		else if (enemyId == 12)
			wmm.addWeaponPts(10);
		else
			wmm.addWeaponPts(1);
	}

	public boolean isPeople() {
		// id 9 is also a plane, so it gets both people and plane handling.
		return enemyId == 0 || enemyId == 1 || enemyId == 2 || enemyId == 9;
	}

	public boolean containsDeathAnim() {
		return enemyId == 0 || enemyId == 1 || enemyId == 2 || enemyId == 6 || enemyId == 9;
	}

	public boolean couldBeHeadShot() {
		return enemyId == 0 || enemyId == 1 || enemyId == 2;
	}

	public boolean isPlane() {
		return enemyId == 9 || enemyId == 10 || enemyId == 11 || enemyId == 12;
	}

	public boolean isElectricPlane() {
		return enemyId == 9 || enemyId == 10 || enemyId == 11;
	}

	public boolean isVehicle() {
		return enemyId == 3 || enemyId == 4 || enemyId == 5 || enemyId == 7 || enemyId == 8;
	}

	public boolean isSmallVehicle() {
		return enemyId == 3 || enemyId == 4 || enemyId == 5;
	}

	public boolean isMachine() {
		return enemyId == 3 || enemyId == 4 || enemyId == 5 || enemyId == 6 || enemyId == 7 || enemyId == 8;
	}

	public boolean isBuilding() {
		return false;
	}

	/**
	 * Ids without a case build E00 but keep the given id. The direction count is always set here,
	 * and move needs it.
	 */
	public static BaseEnemy getEnemy(int id, LSDefenseMap commanderMap, byte modeColor) {

		BaseEnemy enemy;
		switch (id) {
		case 0:
			enemy = new E00(id, commanderMap, modeColor);
			break;
		case 1:
			enemy = new E01(id, commanderMap, modeColor);
			break;
		case 2:
			enemy = new E02(id, commanderMap, modeColor);
			break;
		case 3:
			enemy = new E03(id, commanderMap, modeColor);
			break;
		case 4:
			enemy = new E04(id, commanderMap, modeColor);
			break;
		case 5:
			enemy = new E05(id, commanderMap, modeColor);
			break;
		case 6:
			enemy = new E06(id, commanderMap, modeColor);
			break;
		case 7:
			enemy = new E07(id, commanderMap, modeColor);
			break;
		case 8:
			enemy = new E08(id, commanderMap, modeColor);
			break;
		case 9:
			enemy = new E09(id, commanderMap, modeColor);
			break;
		case 10:
			enemy = new E10(id, commanderMap, modeColor);
			break;
		case 11:
			enemy = new E11(id, commanderMap, modeColor);
			break;
		case 12:
			enemy = new E12(id, commanderMap, modeColor);
			break;
		default:
			enemy = new E00(id, commanderMap, modeColor);
			break;
		}
		enemy.setDirectSum(directSums[id]);
		return enemy;
	}

	public void setAimed(boolean aimed) {
		this.aimed = aimed;
	}

	public void setFounded(boolean founded, boolean isSpFound) {

		this.founded = founded;
		this.isSpFound = isSpFound;
	}

	public void setAttackFrom(BaseTurret turret) {
		this.attackFrom = turret;
	}

	/**
	 * Returns effect action 4 for ids 0, 1, 2 and 6, action 5 for 3–5, and 6 for every other id.
	 */
	private int getFireAction() {
		int i = 6;
		if (enemyId == 0 || enemyId == 1 || enemyId == 2 || enemyId == 6) {
			i = 4;
		} else if (enemyId == 3 || enemyId == 4 || enemyId == 5) {
			i = 5;
		} else if (enemyId == 7) {

		} else if (enemyId == 8) {

		}
		return i;
	}

	/**
	 * Replaces the fire duration and damage instead of adding to them, and records the tower for
	 * credit.
	 */
	public void setOnFire(int onFire, float fireHurt, BaseTurret tower) {
		this.onFire = onFire;
		this.fireHurt = fireHurt;
		beAttacked(tower);
	}

	public void setOnOil(int onOil) {
		this.onOil = onOil;
	}

	public void setOnPoison(int onPoison, float poisonHurt, BaseTurret tower) {
		this.onPoison = onPoison;
		this.poisonHurt = poisonHurt;
		beAttacked(tower);
	}

	/**
	 * walkType 2 matches every enemy.
	 */
	public boolean fit(int walkType) {
		return walkType == bean.walkType || walkType==2;
	}
	
	public boolean fitGround(BaseTurret turret){
		// A null turret always fits; otherwise the two ground bitmasks must share no bit.
		return turret==null?true:(turret.enemyGround & this.enemyGround) == 0;
	}

	/**
	 * maxHp 400 at 0.1 gives 40, halved to 20 for a super enemy; the kill credit still goes
	 * through hurt.
	 */
	public void hurtByPercent(float percent, BaseTurret tower) {
		
		float hurt = maxHp*percent;
		if(superEnemy)
			hurt *= 0.5f;
		hurt(hurt,false,tower);
	}

}
