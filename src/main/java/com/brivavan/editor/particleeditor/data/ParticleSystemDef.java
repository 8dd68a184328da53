package com.brivavan.editor.particleeditor.data;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Sys;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A particle system as a .par file describes it, big-endian DataInputStream data:
 * <pre>
 * int     0x43505331 ("CPS1")
 * UTF     texture, under Sys.particleRoot
 * short   maxParticles
 * float   emitPerSecond
 * float   lifeMin, lifeMax              seconds
 * float   vxMin, vxMax, vyMin, vyMax    px per second, as VelocityInitializer takes them
 * float   ax, ay                        px per second²
 * float   sizeStart, sizeEnd            px
 * int     colorStart, colorEnd          ARGB, over the particle's life
 * </pre>
 */
public class ParticleSystemDef {
	public static final int MAGIC = 0x43505331;

	private String texture;
	private int maxParticles;
	private float emitPerSecond, lifeMin, lifeMax, vxMin, vxMax, vyMin, vyMax, ax, ay, sizeStart, sizeEnd;
	private int colorStart, colorEnd;

	public void read(DataInputStream in) throws IOException {
		if (in == null) {
			throw new IOException("No particle file");
		}
		try {
			if (in.readInt() != MAGIC) {
				throw new IOException("Not a particle file");
			}
			texture = in.readUTF();
			maxParticles = in.readShort();
			emitPerSecond = in.readFloat();
			lifeMin = in.readFloat();
			lifeMax = in.readFloat();
			vxMin = in.readFloat();
			vxMax = in.readFloat();
			vyMin = in.readFloat();
			vyMax = in.readFloat();
			ax = in.readFloat();
			ay = in.readFloat();
			sizeStart = in.readFloat();
			sizeEnd = in.readFloat();
			colorStart = in.readInt();
			colorEnd = in.readInt();
		} finally {
			in.close();
		}
	}

	/**
	 * A new system of this kind, its particles glowing over what is below when additive.
	 */
	public CatParticleSystem createParticleSystem(boolean additive) {
		TextureRegion region = new TextureRegion(TextureManager.loadTexture(Sys.particleRoot + texture));
		region.flip(false, true);
		CatParticleSystem ps = new CatParticleSystem(region, maxParticles, emitPerSecond, lifeMin, lifeMax, ax, ay, sizeStart, sizeEnd, colorStart, colorEnd, additive);
		ps.getParticleInitializers().add(new VelocityInitializer(vxMin, vxMax, vyMin, vyMax));
		return ps;
	}
}
