/*
 * Keeps the in-battle bullets, mines, explosion-like effects, particle systems, pickables and HUD
 * animations in static Vector lists that every instance shares, and runs them each frame. The
 * static add methods file objects into lists, and addExplo chooses a list by runtime type and
 * animation path. stepBullets advances logic and drops dead or picked entries. The draw methods
 * paint each list in a fixed order, and that order sets the layering. executePickable, release and
 * clear empty the lists, and release also calls clear() on each entry first.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.BaseBullet;
import com.brivavan.littlecommander2.bullet.BulletLine;
import com.brivavan.littlecommander2.bullet.Coins;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.FilterImagelaser;
import com.brivavan.littlecommander2.bullet.ImageLaser0;
import com.brivavan.littlecommander2.bullet.Pickable;
import com.brivavan.littlecommander2.bullet.Poison;
import com.brivavan.littlecommander2.bullet.SW_AirShipBomb;
import com.brivavan.littlecommander2.bullet.SW_Bomb;
import com.brivavan.littlecommander2.bullet.SW_SkyCrackBomb;
import com.brivavan.particle.CatParticleSystem;

import java.util.Vector;

public class BulletRender {
	/**
	 * All lists are static, so they are shared by every BulletRender and outlive any one of them;
	 * an entry stays until stepBullets, a draw method, executePickable, release or clear removes
	 * it.
	 */
	public static Vector<BaseBullet> mines = new Vector<BaseBullet>();
	public static Vector<BaseBullet> bullets = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo_filter = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo_normal = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo_coins = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo_single = new Vector<BaseBullet>();
	public static Vector<CatParticleSystem> particles = new Vector<CatParticleSystem>();
	public static Vector<BaseBullet> overSky = new Vector<BaseBullet>();
	public static Vector<Pickable> pickable = new Vector<Pickable>();
	public static Vector<BaseBullet> animBottom = new Vector<BaseBullet>();
	public static Vector<BaseBullet> animHUD = new Vector<BaseBullet>();
	/**
	 * Read only for its view offset in drawExplo.
	 */
	private LSDefenseMap map;
	/**
	 * Read only for its pause flag in checkPickable.
	 */
	private LSDefenseMapManager lsmm;

	public BulletRender(LSDefenseMap map, LSDefenseMapManager lsmm) {
		this.map = map;
		this.lsmm = lsmm;
	}

	/**
	 * The instanceof checks run top to bottom and the first match wins; an object of none of these
	 * types is put in no list, so it is never stepped or drawn.
	 */
	public static void addExplo(BaseBullet explo) {
		if (explo instanceof Explo) {

			// An Explo whose animation path ends with Explo_v3 or Explo_emp goes to explo_single;
			// any other Explo goes by its filterDraw flag.
			if (((Explo) explo).ani.ag.path.endsWith("Explo_v3") || ((Explo) explo).ani.ag.path.endsWith("Explo_emp"))
				explo_single.add(explo);
			else {
				if (explo.filterDraw)
					explo_filter.add(explo);
				else
					explo_normal.add(explo);
			}
		} else if (explo instanceof Animation) {
			// Animation follows the same path and filterDraw rule as Explo.
			if (((Animation) explo).ani.ag.path.endsWith("Explo_v3") || ((Animation) explo).ani.ag.path.endsWith("Explo_emp"))
				explo_single.add(explo);
			else {
				if (explo.filterDraw)
					explo_filter.add(explo);
				else
					explo_normal.add(explo);
			}
		} else if (explo instanceof Coins) {
			explo_coins.add(explo);
		} else if (explo instanceof BulletLine) {
			explo_filter.add(explo);
		} else if (explo instanceof Poison) {
			explo_filter.add(explo);
		} else if (explo instanceof ImageLaser0) {
			explo_filter.add(explo);
		} else if (explo instanceof FilterImagelaser) {
			explo_filter.add(explo);
		} else if (explo instanceof SW_Bomb) {
			explo_normal.add(explo);
		}else if(explo instanceof SW_AirShipBomb){
			explo_normal.add(explo);
		} else if (explo instanceof SW_SkyCrackBomb) {
			explo_normal.add(explo);
		}
	}

	public static void addBullet(BaseBullet bullet) {
		bullets.add(bullet);
	}

	public static void removeBullet(BaseBullet bullet) {
		bullets.remove(bullet);
	}

	public static void addMine(BaseBullet bullet) {
		mines.add(bullet);
	}

	public static void addOverSkyObject(BaseBullet overSkyObj) {
		overSky.add(overSkyObj);
	}

	public static void addAnimHud(BaseBullet baseBullet) {
		animHUD.add(baseBullet);
	}

	public static void addAnimBottom(BaseBullet baseBullet) {
		animBottom.add(baseBullet);
	}

	/**
	 * Linear scan by equals(), so adding a system that is already present leaves just one entry.
	 */
	public static void addParticle(CatParticleSystem particle) {
		boolean contains = false;
		for (int i = 0; i < BulletRender.particles.size(); i++) {
			if (BulletRender.particles.get(i).equals(particle)) {
				contains = true;
				break;
			}
		}
		if (!contains)
			particles.add(particle);
	}

	/**
	 * Removes only the first entry equal to the argument.
	 */
	public static void removeParticle(CatParticleSystem particle) {
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).equals(particle)) {
				particles.remove(i);
				break;
			}
		}
	}

	public void paint(Graphics g, float offx, float offy) {

	}

	/**
	 * Every entry is painted at map.viewX/viewY. The lists are painted filter, normal, single,
	 * overSky, then coins, so each later list lands on top of the earlier ones.
	 */
	public void drawExplo(Graphics g, float offx, float offy) {
		for (int i = 0; i < explo_filter.size(); i++) {
			BaseBullet bullet = explo_filter.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}
		for (int i = 0; i < explo_normal.size(); i++) {
			BaseBullet bullet = explo_normal.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}
		for (int i = 0; i < explo_single.size(); i++) {
			BaseBullet bullet = explo_single.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}
		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet bullet = overSky.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}
		for (int i = 0; i < explo_coins.size(); i++) {
			BaseBullet bullet = explo_coins.elementAt(i);
			bullet.paint(g, map.viewX, map.viewY);
		}
	}

	public void drawMine(Graphics g, float offx, float offy) {
		for (int i = 0; i < mines.size(); i++) {
			BaseBullet bullet = mines.elementAt(i);
			bullet.paint(g, offx, offy);
		}

		// animBottom is stepped here during drawing rather than in stepBullets; a dead entry is
		// cleared and removed, and i-- keeps the element that shifts into slot i from being
		// skipped.
		for (int i = 0; i < animBottom.size(); i++) {
			BaseBullet bullet = animBottom.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				animBottom.removeElement(bullet);
				i--;
			} else
				bullet.logic();
			bullet.paint(g, offx, offy);
		}
	}

	public void drawBullets(Graphics g, float offx, float offy) {
		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			bullet.paint(g, offx, offy);
		}
		for (int i = 0; i < particles.size(); i++) {
			CatParticleSystem particle = particles.elementAt(i);
			particle.paint(g, offx, offy);
		}
		for (int i = 0; i < pickable.size(); i++) {
			BaseBullet bullet = pickable.elementAt(i);
			bullet.paint(g, offx, offy);
		}
	}

	/**
	 * HUD animations are stepped and painted at offset 0,0; dead entries are removed without a
	 * call to clear().
	 */
	public void drawPickableHUD(Graphics g) {
		for (int i = 0; i < animHUD.size(); i++) {
			BaseBullet bullet = animHUD.elementAt(i);
			if (bullet.dead) {
				animHUD.removeElement(bullet);
				i--;
			} else
				bullet.logic();
			bullet.paint(g, 0, 0);
		}
	}

	/**
	 * Passes the point and the current HUD position to every pickable; nothing is passed while the
	 * map manager is paused.
	 */
	public void checkPickable(float x, float y) {
		if (!lsmm.isPaused) {
			for (int i = 0; i < pickable.size(); i++) {
				Pickable pick = pickable.get(i);
				pick.pick(x, y, Global.HUDcurrX, Global.HUDcurrY);
			}
		}
	}

	/**
	 * One tick over each list in a fixed order: a dead entry gets clear() and is removed, and the
	 * rest run logic(). With [a(dead), b], a is removed at i=0, i drops to -1, the loop raises it
	 * to 0, and b is then processed instead of skipped.
	 */
	public void stepBullets() {
		for (int i = 0; i < mines.size(); i++) {
			BaseBullet bullet = mines.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				mines.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}

		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				bullets.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}
		for (int i = 0; i < explo_filter.size(); i++) {
			BaseBullet bullet = explo_filter.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				explo_filter.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}
		for (int i = 0; i < explo_normal.size(); i++) {
			BaseBullet bullet = explo_normal.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				explo_normal.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}

		for (int i = 0; i < explo_coins.size(); i++) {
			BaseBullet bullet = explo_coins.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				explo_coins.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}
		for (int i = 0; i < explo_single.size(); i++) {
			BaseBullet bullet = explo_single.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				explo_single.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}
		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet bullet = overSky.elementAt(i);
			if (bullet.dead) {
				bullet.clear();
				overSky.removeElement(bullet);
				i--;
			} else
				bullet.logic();
		}

		// A pickable leaves the list once picked, without a call to clear().
		for (int i = 0; i < pickable.size(); i++) {
			Pickable pick = pickable.elementAt(i);
			if (pick.picked) {
				pickable.removeElement(pick);
				i--;
			} else
				pick.logic();
		}

		// Particles are only updated here; none is removed, so each stays until removeParticle,
		// release or clear takes it out.
		for (int i = 0; i < particles.size(); i++) {
			CatParticleSystem par = particles.elementAt(i);
			par.onUpdate();
		}
	}

	/**
	 * Settles every pending pickable at once: each is auto-picked at its position converted to HUD
	 * coordinates and then cleared, and the list is emptied. Each HUD animation then runs
	 * execute() and clear(), and that list is emptied as well.
	 */
	public void executePickable() {
		for (int i = 0; i < pickable.size(); i++) {
			Pickable pick = pickable.elementAt(i);

			Vector2 hud = StageApplicationAdapter.instance.convertPt2HUD(pick.x, pick.y);
			pick.autoPick(hud.x, hud.y);

			pick.clear();
		}
		pickable.clear();

		for (int i = 0; i < animHUD.size(); i++) {
			BaseBullet pick = animHUD.elementAt(i);
			pick.execute();
			pick.clear();
		}
		animHUD.clear();
	}

	/**
	 * Calls clear() on each entry of every BaseBullet list before emptying that list; particle
	 * systems are only dropped from their list.
	 */
	public void release() {
		for (int i = 0; i < mines.size(); i++) {
			BaseBullet bullet = mines.elementAt(i);
			bullet.clear();
		}
		mines.clear();

		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet bullet = bullets.elementAt(i);
			bullet.clear();
		}
		bullets.clear();
		for (int i = 0; i < explo_filter.size(); i++) {
			BaseBullet bullet = explo_filter.elementAt(i);
			bullet.clear();
		}
		explo_filter.clear();
		for (int i = 0; i < explo_normal.size(); i++) {
			BaseBullet bullet = explo_normal.elementAt(i);
			bullet.clear();
		}
		explo_normal.clear();
		for (int i = 0; i < explo_coins.size(); i++) {
			BaseBullet bullet = explo_coins.elementAt(i);
			bullet.clear();

		}
		explo_coins.clear();
		for (int i = 0; i < explo_single.size(); i++) {
			BaseBullet bullet = explo_single.elementAt(i);
			bullet.clear();

		}
		explo_single.clear();
		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet bullet = overSky.elementAt(i);
			bullet.clear();
		}
		overSky.clear();

		for (int i = 0; i < pickable.size(); i++) {
			BaseBullet bullet = pickable.elementAt(i);
			bullet.clear();
		}
		pickable.clear();
		for (int i = 0; i < animHUD.size(); i++) {
			BaseBullet bullet = animHUD.elementAt(i);
			bullet.clear();
		}
		animHUD.clear();
		for (int i = 0; i < animBottom.size(); i++) {
			BaseBullet bullet = animBottom.elementAt(i);
			bullet.clear();
		}
		animBottom.clear();
		particles.clear();
	}

	/**
	 * Empties the lists without calling clear() on their entries, and leaves animHUD and
	 * animBottom untouched.
	 */
	public void clear() {
		mines.clear();
		bullets.clear();
		explo_filter.clear();
		explo_normal.clear();
		explo_coins.clear();
		explo_single.clear();
		overSky.clear();
		particles.clear();
		pickable.clear();
	}

}
