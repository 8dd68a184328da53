/*
 * Reads one animation file into images, modules, frames and actions, in that order, because each
 * later part refers to the earlier ones by index: modules name an image, placements name a module,
 * steps name a frame. If reading fails partway, release() gives back the images loaded so far
 * before the exception leaves. Playerr keeps one AnimGroup per path and counts its holders in
 * users; the last holder calls release().
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One loaded animation file, shared by every Playerr of that path: its images, modules, the pool
 * of frames and the actions. The layout is Playerr's.
 */
public class AnimGroup {
	public static final int MAGIC = 0x43414E31;

	/** the file, ending in ".bin" */
	public String path;
	public Texture[] textures;
	public String[] textureNames;
	public Frame[] frames;
	public Action[] actions;
	/**
	 * Changed only by Playerr, under its groups lock; release() follows when this drops to 0.
	 */
	int users;
	private boolean buffTexture;

	/**
	 * buffTexture picks between TextureManager's shared copy of each image and a Texture owned by
	 * this group alone.
	 */
	AnimGroup(String path, boolean buffTexture, boolean linear, boolean useMipMaps, com.badlogic.gdx.graphics.Pixmap.Format format) throws IOException {
		this.path = path;
		this.buffTexture = buffTexture;
		DataInputStream in = CatFileReader.getStream(path);
		if (in == null) {
			throw new IOException("No animation " + path);
		}
		boolean loaded = false;
		try {
			if (in.readInt() != MAGIC) {
				throw new IOException("Not an animation: " + path);
			}
			// The directory, with its trailing '/': "sprite/hero.bin" gives "sprite/", and a path
			// without '/' gives "" (lastIndexOf -1, plus 1).
			String dir = path.substring(0, path.lastIndexOf('/') + 1);
			textures = new Texture[in.readShort()];
			textureNames = new String[textures.length];
			for (int i = 0; i < textures.length; i++) {
				String name = dir + in.readUTF();
				textureNames[i] = name;
				textures[i] = buffTexture ? TextureManager.loadTexture(name, CatFileReader.readLocation, format)
						: new Texture(CatFileReader.read(name), format, useMipMaps);
				if (textures[i] == null) {
					throw new IOException("No image " + name + " for " + path);
				}
				// Linear only when asked for and TextureManager allows it for this image.
				Texture.TextureFilter filter = linear && !TextureManager.cantAntiAlias(name) ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest;
				textures[i].setFilter(filter, filter);
			}
			Module[] modules = new Module[in.readShort()];
			for (int i = 0; i < modules.length; i++) {
				// Java evaluates arguments left to right, so image, x, y, w, h are read in file
				// order.
				TextureRegion region = new TextureRegion(textures[in.readShort()], in.readShort(), in.readShort(), in.readShort(), in.readShort());
				region.flip(false, true);
				modules[i] = new Module(region);
			}
			frames = new Frame[in.readShort()];
			for (int i = 0; i < frames.length; i++) {
				int n = in.readShort();
				Module[] placed = new Module[n];
				float[] locx = new float[n], locy = new float[n];
				int[] rotate = new int[n];
				for (int k = 0; k < n; k++) {
					placed[k] = modules[in.readShort()];
					locx[k] = in.readShort();
					locy[k] = in.readShort();
					rotate[k] = in.readByte();
				}
				CollisionArea[] areas = new CollisionArea[in.readShort()];
				for (int k = 0; k < areas.length; k++) {
					areas[k] = new CollisionArea(in.readShort(), in.readShort(), in.readShort(), in.readShort());
				}
				frames[i] = new Frame(placed, locx, locy, rotate, areas);
			}
			actions = new Action[in.readShort()];
			for (int i = 0; i < actions.length; i++) {
				Frame[] steps = new Frame[in.readShort()];
				int[] ticks = new int[steps.length];
				for (int k = 0; k < steps.length; k++) {
					// Steps share Frame objects from the pool, so a frame used by several actions
					// is one instance.
					steps[k] = frames[in.readShort()];
					ticks[k] = in.readShort();
				}
				actions[i] = new Action(steps, ticks);
			}
			loaded = true;
		} finally {
			// Images are loaded one at a time, so the array may be partly filled; release() skips
			// the null entries.
			if (!loaded && textures != null) {
				release();
			}
			in.close();
		}
	}

	void release() {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i] == null) {
				continue;
			}
			if (buffTexture) {
				TextureManager.unloadTexture(textureNames[i]);
			} else {
				textures[i].dispose();
			}
		}
	}
}
