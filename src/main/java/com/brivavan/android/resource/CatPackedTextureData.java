/*
 * prepare reads the image's bytes from the pack file and decodes them into a Pixmap of the
 * requested format, and libGDX takes that Pixmap through consumePixmap. Because isManaged returns
 * true, libGDX can call prepare again to reread the pack after the GL context is lost. getWidth
 * and getHeight call prepare when the size is not yet known.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The texture data of one image stored inside a pack file: length bytes from offset.
 */
public class CatPackedTextureData implements TextureData {
	private final FileHandle packFile;
	private final int offset, length;
	private final boolean useMipMaps;
	private final Pixmap.Format format;
	private Pixmap pixmap;
	private int width, height;

	public CatPackedTextureData(FileHandle packFile, int offset, int length, boolean useMipMaps, Pixmap.Format format) {
		this.packFile = packFile;
		this.offset = offset;
		this.length = length;
		this.useMipMaps = useMipMaps;
		this.format = format;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public boolean isPrepared() {
		return pixmap != null;
	}

	@Override
	public void prepare() {
		InputStream in = packFile.read();
		try {
			DataInputStream din = new DataInputStream(in);
			// A pack shorter than offset + length makes this or readFully fail, and the catch
			// wraps the error.
			din.skipNBytes(offset);
			byte[] bytes = new byte[length];
			din.readFully(bytes);
			Pixmap p = new Pixmap(bytes, 0, length);
			// Redrawn with blending off, so alpha is copied rather than blended into the new
			// format.
			if (p.getFormat() != format) {
				Pixmap converted = new Pixmap(p.getWidth(), p.getHeight(), format);
				converted.setBlending(Pixmap.Blending.None);
				converted.drawPixmap(p, 0, 0);
				p.dispose();
				p = converted;
			}
			pixmap = p;
			width = p.getWidth();
			height = p.getHeight();
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't read " + length + " bytes at " + offset + " of " + packFile, e);
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}

	@Override
	public Pixmap consumePixmap() {
		Pixmap p = pixmap;
		// Clearing the field makes isPrepared false again, so the next upload rereads the pack.
		pixmap = null;
		return p;
	}

	@Override
	public boolean disposePixmap() {
		// Tells libGDX to dispose the Pixmap after it has uploaded it.
		return true;
	}

	@Override
	public void consumeCustomData(int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	@Override
	public int getWidth() {
		// A width of 0 means nothing has been read yet; the Pixmap this leaves behind is returned
		// by the next consumePixmap.
		if (width == 0) {
			prepare();
		}
		return width;
	}

	@Override
	public int getHeight() {
		if (height == 0) {
			prepare();
		}
		return height;
	}

	@Override
	public Pixmap.Format getFormat() {
		return format;
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

	@Override
	public boolean isManaged() {
		return true;
	}
}
