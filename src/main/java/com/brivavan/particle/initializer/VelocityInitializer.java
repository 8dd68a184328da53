package com.brivavan.particle.initializer;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.particle.CatParticleSystem;

/**
 * Gives each particle a velocity, px per second, picked within the ranges. x is counted
 * leftwards: a particle with vx moves by -vx along x; y is counted downwards.
 */
public class VelocityInitializer implements IParticleInitializer {
	private float minVX, maxVX, minVY, maxVY;

	public VelocityInitializer(float minVX, float maxVX, float minVY, float maxVY) {
		setVelocity(minVX, maxVX, minVY, maxVY);
	}

	public void setVelocity(float minVX, float maxVX, float minVY, float maxVY) {
		this.minVX = minVX;
		this.maxVX = maxVX;
		this.minVY = minVY;
		this.maxVY = maxVY;
	}

	@Override
	public void init(CatParticleSystem.Particle p) {
		p.vx = MathUtils.random(minVX, maxVX);
		p.vy = MathUtils.random(minVY, maxVY);
	}
}
