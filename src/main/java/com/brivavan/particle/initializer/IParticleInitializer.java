package com.brivavan.particle.initializer;

import com.brivavan.particle.CatParticleSystem;

/**
 * Sets up each particle as it is born.
 */
public interface IParticleInitializer {
	void init(CatParticleSystem.Particle p);
}
