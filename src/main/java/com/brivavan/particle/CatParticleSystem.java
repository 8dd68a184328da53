/*
 * Runs a small particle emitter. onUpdate first ages, accelerates and moves the live particles,
 * dropping those that have reached their life. Then, while lifeCycle is positive, it builds up
 * fractional emissions at emitPerSecond and spawns particles at the current position, passing each
 * one through the registered initializers. Once lifeCycle is zero or below and the list is empty,
 * the die handler fires. The dead flag keeps it from firing again until setLifeCycle is given a
 * positive count. paint only reads the list, blending size and colour by age over life.
 */
package com.brivavan.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.particle.initializer.IParticleInitializer;

import java.util.ArrayList;

/**
 * Emits particles at its position while its life cycle lasts, moves them and draws them. When
 * the life cycle is over and the last particle has died, the die handler is called, once.
 */
public class CatParticleSystem {

	/**
	 * Called from onUpdate on the first update that finds lifeCycle at zero or below and no
	 * particle left.
	 */
	public interface ParticleSystemDieHandler {
		void handle();
	}

	/**
	 * Velocity is in pixels per second, and age and life are in seconds; a particle is removed on
	 * the update where its age reaches its life.
	 */
	public static class Particle {
		public float x, y, vx, vy, age, life;
	}

	private final TextureRegion region;
	private final int maxParticles;
	/**
	 * ax and ay are per-second accelerations: onUpdate takes ax from vx and adds ay to vy. Since x
	 * moves by -vx, a positive ax pushes particles towards larger x.
	 */
	private final float emitPerSecond, lifeMin, lifeMax, ax, ay, sizeStart, sizeEnd;
	private final Color colorStart = new Color(), colorEnd = new Color();
	private final boolean additive;
	private final ArrayList<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<Particle> particles = new ArrayList<Particle>();
	private float x, y;
	/** logic updates left to emit */
	private int lifeCycle = Integer.MAX_VALUE;
	/**
	 * The step onUpdate() uses; at 0.05 s, twenty updates move particles on by one second.
	 */
	private float defaultSecondsElapsed = 0.05f;
	/**
	 * Fractional emissions carried from one update to the next; e.g. 100 per second at 0.05 s adds
	 * 5, and 5 particles spawn if there is room.
	 */
	private float toEmit;
	private ParticleSystemDieHandler dieHandler;
	/**
	 * True once the die handler has been called; only setLifeCycle with a positive count clears
	 * it.
	 */
	private boolean dead;

	public CatParticleSystem(TextureRegion region, int maxParticles, float emitPerSecond, float lifeMin, float lifeMax, float ax, float ay, float sizeStart,
			float sizeEnd, int colorStart, int colorEnd, boolean additive) {
		this.region = region;
		this.maxParticles = maxParticles;
		this.emitPerSecond = emitPerSecond;
		this.lifeMin = lifeMin;
		this.lifeMax = lifeMax;
		this.ax = ax;
		this.ay = ay;
		this.sizeStart = sizeStart;
		this.sizeEnd = sizeEnd;
		Color.argb8888ToColor(this.colorStart, colorStart);
		Color.argb8888ToColor(this.colorEnd, colorEnd);
		this.additive = additive;
	}

	public ArrayList<IParticleInitializer> getParticleInitializers() {
		return initializers;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Emits for n more updates: Integer.MAX_VALUE for ever, 0 stops now.
	 */
	public void setLifeCycle(int n) {
		lifeCycle = n;
		// A count of zero or less leaves dead as it is, so stopping a system that has already died
		// does not fire the handler again.
		if (n > 0) {
			dead = false;
		}
	}

	public void setDefaultSecondsElapsed(float s) {
		defaultSecondsElapsed = s;
	}

	public void setOnParticlesDie(ParticleSystemDieHandler handler) {
		dieHandler = handler;
	}

	public void onUpdate() {
		onUpdate(defaultSecondsElapsed);
	}

	public void onUpdate(float secondsElapsed) {
		// Walking backwards lets remove(i) drop a particle without skipping the one after it.
		for (int i = particles.size() - 1; i >= 0; i--) {
			Particle p = particles.get(i);
			p.age += secondsElapsed;
			if (p.age >= p.life) {
				particles.remove(i);
				continue;
			}
			// Velocity changes before position, so this step's acceleration already counts in this
			// step's move.
			p.vx -= ax * secondsElapsed;
			p.vy += ay * secondsElapsed;
			p.x -= p.vx * secondsElapsed;
			p.y += p.vy * secondsElapsed;
		}
		if (lifeCycle > 0) {
			// Integer.MAX_VALUE is never counted down. A count of 1 still emits on this update,
			// and the next update takes the else branch.
			if (lifeCycle != Integer.MAX_VALUE) {
				lifeCycle--;
			}
			toEmit += emitPerSecond * secondsElapsed;
			// Spawning stops at maxParticles with toEmit left over. Position and a random life are
			// set before the initializers run, so an initializer may overwrite them.
			for (; toEmit >= 1 && particles.size() < maxParticles; toEmit--) {
				Particle p = new Particle();
				p.x = x;
				p.y = y;
				p.life = MathUtils.random(lifeMin, lifeMax);
				for (IParticleInitializer in : initializers) {
					in.init(p);
				}
				particles.add(p);
			}
			// Capping the carry at 1 stops a backlog building up. E.g. 5.3 owed with room for only
			// 2 leaves 3.3, which is cut to 1, so freed slots are not flooded later.
			toEmit = Math.min(toEmit, 1);
		} else if (particles.isEmpty() && !dead) {
			dead = true;
			if (dieHandler != null) {
				dieHandler.handle();
			}
		}
	}

	/**
	 * Each particle at its place plus (offx, offy), sized and coloured by its age.
	 */
	public void paint(Graphics g, float offx, float offy) {
		Color c = g.getColor();
		// The caller's colour is saved so it can be restored at the end, and its alpha a scales
		// each particle's alpha.
		float r = c.r, gr = c.g, b = c.b, a = c.a;
		if (additive) {
			g.setFilter(true);
		}
		for (Particle p : particles) {
			// t runs from 0 at birth towards 1, because onUpdate removes particles whose age has
			// reached their life; e.g. sizeStart 8, sizeEnd 2 and t 0.5 give size 5.
			float t = p.age / p.life;
			float size = sizeStart + (sizeEnd - sizeStart) * t;
			g.setColor(colorStart.r + (colorEnd.r - colorStart.r) * t, colorStart.g + (colorEnd.g - colorStart.g) * t, colorStart.b + (colorEnd.b - colorStart.b) * t,
					(colorStart.a + (colorEnd.a - colorStart.a) * t) * a);
			g.drawImage(region, p.x + offx, p.y + offy, size, size, Graphics.HCENTER | Graphics.VCENTER);
		}
		if (additive) {
			g.setFilter(false);
		}
		g.setColor(r, gr, b, a);
	}
}
