package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.TextureManager;

import java.io.IOException;

/**
 * An image, or a part of one that shares its texture. The region is flipped for drawing with y
 * growing downwards. Only an image that loaded its texture gives it back on recycle.
 */
public class Image {
	public String path;
	public TextureRegion region;
	private Texture owned;
	private String textureName;

	public Image() {
	}

	private Image(TextureRegion region) {
		this.region = region;
		region.flip(false, true);
	}

	public TextureRegion getRegion() {
		return region;
	}

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}

	public void recycle() {
		if (textureName != null) {
			TextureManager.unloadTexture(textureName);
			textureName = null;
		}
		if (owned != null) {
			owned.dispose();
			owned = null;
		}
	}

	public Image setLinear() {
		region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return this;
	}

	/**
	 * An image file, loaded once however many images use it.
	 */
	public static Image createImage(String path) throws IOException {
		if (!CatFileReader.exists(path)) {
			throw new IOException("No image " + path);
		}
		Image img = new Image(new TextureRegion(TextureManager.loadTexture(path)));
		img.textureName = path;
		img.path = path;
		return img;
	}

	public static Image createImage(FileHandle fh) throws IOException {
		if (fh == null || !fh.exists()) {
			throw new IOException("No image " + fh);
		}
		Image img = new Image(new TextureRegion(TextureManager.loadTexture(fh)));
		img.owned = img.region.getTexture();
		img.path = fh.toString();
		return img;
	}

	/**
	 * The part x, y, w, h of src, sharing its texture; callers pass transform 0.
	 */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		TextureRegion r = src.getRegion();
		Texture t = r.getTexture();
		int left = Math.round(Math.min(r.getU(), r.getU2()) * t.getWidth()), top = Math.round(Math.min(r.getV(), r.getV2()) * t.getHeight());
		Image img = new Image(new TextureRegion(t, left + x, top + y, w, h));
		img.path = src.path;
		return img;
	}
}
