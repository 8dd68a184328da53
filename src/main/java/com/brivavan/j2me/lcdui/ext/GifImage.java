/*
 * Wraps an animated GIF as a looping Image backed by a libGDX Animation of texture regions, and
 * falls back to the plain Image loader for any other file. The static createImage overloads check
 * the file with GifDecoder, decode every frame and record the path. The path overloads first
 * resolve a FileHandle through CatFileReader. Size comes from the first frame, and the frame drawn
 * depends on the time elapsed since construction.
 */
package com.brivavan.j2me.lcdui.ext;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.j2me.lcdui.Image;

import java.io.IOException;

public class GifImage extends Image {

	private com.badlogic.gdx.graphics.g2d.Animation<TextureRegion> anim;

	/**
	 * Construction time in milliseconds; getRegion measures animation time from it, so each
	 * GifImage starts at its first frame.
	 */
	private long createTime;

	public GifImage(Animation<TextureRegion> anim) {
		this.anim = anim;
		createTime = System.currentTimeMillis();
	}

	public static Image createImage(FileHandle handle, boolean shouldSkipLast) throws IOException {
		Image image = null;
		if (GifDecoder.isGif(handle)) {
			Animation<TextureRegion> anim = GifDecoder.loadGIFAnimation(handle.read(), shouldSkipLast);
			GifImage gifImage = new GifImage(anim);
			image = gifImage;
			gifImage.path = handle.toString();
			// Logs an estimate of texture memory as frames × width × height × 4 bytes per pixel /
			// 1024, e.g. 10 frames of 100×100 give 390k after integer division.
			System.out.println("Gif[" + gifImage.path + "]占用内存：" + anim.getKeyFrames().length * gifImage.getWidth() * gifImage.getHeight() * 4 / 1024 + "k");

		} else {
			image = Image.createImage(handle);
		}
		return image;
	}

	public static Image createImage(String path, boolean shouldSkipLast) throws IOException {
		FileHandle fileHandle = CatFileReader.read(path, 0);
		return createImage(fileHandle, shouldSkipLast);
	}

	public static Image createImage(FileHandle handle) throws IOException {
		Image image = null;
		if (GifDecoder.isGif(handle)) {
			// Same path as the two-argument overload, with shouldSkipLast fixed to false.
			Animation<TextureRegion> anim = GifDecoder.loadGIFAnimation(handle.read(), false);
			GifImage gifImage = new GifImage(anim);
			image = gifImage;
			gifImage.path = handle.toString();
			System.out.println("Gif[" + gifImage.path + "]占用内存：" + anim.getKeyFrames().length * gifImage.getWidth() * gifImage.getHeight() * 4 / 1024 + "k");

		} else {
			image = Image.createImage(handle);
		}
		return image;
	}

	public static Image createImage(String path) throws IOException {
		FileHandle fileHandle = CatFileReader.read(path, 0);
		return createImage(fileHandle);
	}

	@Override
	public int getWidth() {
		// Every size query reads frame 0, so the first frame sets the reported width and height.
		return anim.getKeyFrames()[0].getRegionWidth();
	}

	@Override
	public int getHeight() {
		return anim.getKeyFrames()[0].getRegionHeight();
	}

	@Override
	public void recycle() {
		// Disposes each frame's texture; afterwards anim is null, so any later size or region call
		// on this image throws a NullPointerException.
		for (int i = 0; i < anim.getKeyFrames().length; i++) {
			anim.getKeyFrames()[i].getTexture().dispose();
			anim.getKeyFrames()[i] = null;
		}
		anim = null;
	}

	@Override
	public TextureRegion getRegion() {
		// Elapsed milliseconds become seconds (1500 ms gives 1.5), and the animation loops, so
		// playback repeats for as long as the image is drawn.
		TextureRegion region = anim.getKeyFrame((System.currentTimeMillis() - createTime) * 0.001f, true);
		if (region == null) {
			// Falls back to the first frame when the animation returns no region.
			region = anim.getKeyFrames()[0];
		}
		return region;
	}

	@Override
	public Image setLinear() {
		// Linear filtering is set on every frame's texture, since each frame can carry its own
		// texture.
		for (int i = 0; i < anim.getKeyFrames().length; i++) {
			anim.getKeyFrames()[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return this;
	}

}
