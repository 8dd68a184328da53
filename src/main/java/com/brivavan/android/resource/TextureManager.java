/*
 * Keeps a shared, reference-counted cache of textures keyed by name, held in four parallel lists
 * (name, texture, use count, read location) whose index i always describes the same entry.
 * loadTexture returns a cached entry and raises its count, or builds one through getTexture and
 * appends it to all four lists. unloadTexture lowers the count and disposes the texture once it
 * reaches one. getTexture reads image bytes from a packed archive indexed by reader when package
 * mode is on and a match exists, otherwise from the image's own file through CatFileReader.
 * reloadTexture rebuilds entries whose GL handle has become 0.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Tool;

import java.util.ArrayList;

public class TextureManager {
	private static final boolean buffTexture = true;
	private static final boolean linear = false ;
	public static FileHandle handle;
	public static String handlePath;
	/**
	 * Every add or remove must touch all four lists together, or the shared index stops lining up.
	 */
	private static ArrayList<String> texturesName = new ArrayList<String>();
	private static ArrayList<Texture> textures = new ArrayList<Texture>();
	private static ArrayList<Integer> texturesSum = new ArrayList<Integer>();
	private static ArrayList<Integer> textureLocation = new ArrayList<Integer>();

	public static boolean useImagePackage = false;
	public static boolean useRGBA4444 = false;
	// 保存不能抗锯齿的帧图片ID
	public static ArrayList<String> nearestTextureName = new ArrayList<String>();

	/**
	 * The reader's names, packPath, dataOffset, offsets and lens arrays are matched by index, and
	 * setUseImagePackage fills them.
	 */
	public static CatPackReader reader = new CatPackReader();

	/**
	 * The size estimate counts 4 bytes per pixel for every texture, even in RGBA4444 mode; for
	 * example, a 1024x1024 texture adds 4 MB. Logging is raised to debug for the dump and then set
	 * to none, which leaves logging off afterwards.
	 */
	public static void printMemoryUse() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.debug("cat-engine", "===============MEMORY USE(TextureManager)=================");
		Gdx.app.debug("cat-engine", "Auth datas with:" + texturesName.size() + " " + textures.size() + " " + texturesSum.size());
		for (int i = 0; i < texturesName.size(); i++) {
			Gdx.app.debug("cat-engine", "name: [" + texturesName.get(i) + "], instance = " + texturesSum.get(i)) ;
		}
		long size = 0;
		for (Texture t : textures) {
			size+=t.getWidth()*t.getHeight()*4; // 4: 一个像素4个字节
		}
		System.out.println("Total texture memory = " + Tool.scaleNum(2, size/1024/1024f) + "MB");
		Gdx.app.debug("cat-engine", "=======================END OF PRINT==========================");
		Gdx.app.setLogLevel(Application.LOG_NONE);
	}

	/**
	 * 往得不能抗锯齿的列表中添加
	 */
	public static void addNearestTexture(String texture) {
		nearestTextureName.add(texture);
	}

	/**
	 * 是否不能设置抗锯齿
	 */
	public static boolean cantAntiAlias(String texture) {
		// Matching is by substring, so a registered entry "ui/" marks any texture whose name
		// contains it, such as "ui/btn.png".
		for (int i = 0; i < nearestTextureName.size(); i++) {
			if (texture.contains(nearestTextureName.get(i))) {
				System.out.println("无法设置抗锯齿【" + texture + "】");
				return true;
			}
		}
		return false;
	}

	public static Texture loadTexture(String name) {
		return loadTexture(name, 0);
	}

	public static Texture loadTexture(String name, int readLocation) {
		// A cache hit matches the exact name only and ignores readLocation.
		for (int i = 0; i < texturesName.size(); i++) {
			String buff = (String) texturesName.get(i);
			if (name.equals(buff)) {
				texturesSum.set(i, ((Integer) texturesSum.get(i)) + 1);
				Gdx.app.debug("cat-engine", "buff " + name);
				Texture t = textures.get(i);
				return t;
			}
		}
		Texture t = getTexture(name, useRGBA4444?Pixmap.Format.RGBA4444:Pixmap.Format.RGBA8888, readLocation);
		// If the first getTexture call returns null, the same call is tried once more. Only when
		// both attempts fail does it return null, and nothing is registered then.
		if (t == null) {
			Gdx.app.debug("cat-engine", "loadTexture(" + name + ")" + texturesName.size() + " " + textures.size() + " " + texturesSum.size());
			t = getTexture(name, useRGBA4444?Pixmap.Format.RGBA4444:Pixmap.Format.RGBA8888, readLocation);
			if (t == null)
				return null;
			textures.add(t);
			texturesName.add(name);
			texturesSum.add(1);
			textureLocation.add(readLocation);
		} else {
			Gdx.app.debug("cat-engine", "loadTexture(" + name + ")");
			textures.add(t);
			texturesName.add(name);
			texturesSum.add(1);
			textureLocation.add(readLocation);
		}
		return t;
	}

	/**
	 * This is the same flow with an explicit format, but a cache hit returns the existing texture
	 * whatever format it was built with.
	 */
	public static Texture loadTexture(String name, int readLocation,Pixmap.Format format) {
		for (int i = 0; i < texturesName.size(); i++) {
			String buff = (String) texturesName.get(i);
			if (name.equals(buff)) {
				texturesSum.set(i, ((Integer) texturesSum.get(i)) + 1);
				Texture t = textures.get(i);
				return t;
			}
		}
		Texture t = getTexture(name, format, readLocation);
		if (t == null) {
			Gdx.app.debug("cat-engine", "loadTexture(" + name + ")");
			t = getTexture(name, format, readLocation);
			if (t == null)
				return null;
			textures.add(t);
			texturesName.add(name);
			texturesSum.add(1);
			textureLocation.add(readLocation);
		} else {
			Gdx.app.debug("cat-engine", "loadTexture(" + name + ")");
			textures.add(t);
			texturesName.add(name);
			texturesSum.add(1);
			textureLocation.add(readLocation);
		}
		return t;
	}
	
	public static void setUseImagePackage(String... packagePath){
		// Package mode stays on once set, and each path is appended to the reader's index.
		useImagePackage = true;
		for(int i=0;i<packagePath.length;i++){
			reader.addPackedData(packagePath[i]);
		}
	}
	
	public static void setExcept(String... imgNames){
		// These full paths are compared in getTexture and always load from their own file, even
		// when a packed copy exists.
		TextureManager.imgNames = imgNames;
	}
	
	public static Texture getTexture(String name, Pixmap.Format format,int readLocation) {
		Texture t;
		if(useImagePackage && reader.names != null){
			// The directory is stripped, so "img/ui/btn.png" becomes "btn.png". Packed entries are
			// matched by bare file name, which means two images with the same file name in
			// different folders resolve to the same packed entry.
			String newName = name.substring(name.lastIndexOf("/")+1, name.length());
			String packagePath=null;
			int dataOffset=0;
			int offset=0;
			int len=0;
			boolean directRead = false;
			if(imgNames != null){
				for(int i=0;i<imgNames.length;i++){
					if(imgNames[i].equals(name)){
						directRead = true;
						break;
					}
				}
			}
			if(!directRead){
				for(int i=0;i<reader.names.length;i++){
					if(reader.names[i].equals(newName)){
						packagePath = reader.packPath[i];
						dataOffset = reader.dataOffset[i];
						offset = reader.offsets[i];
						len = reader.lens[i];
						break;
					}
				}
			}
			// len stays 0 when the name is excepted, not found, or the packed entry is empty.
			// Every one of these cases falls back to reading the plain file.
			if(len==0){
				Gdx.app.error("cat-engine", "No Pcaked Image as \""+newName+"\"! load image from original file: "+name);
				FileHandle handle = CatFileReader.read(name, readLocation);
				if (handle == null)
					t = null;
				else
					t = new Texture(handle, format, false);
			}else{
				// The package file handle is cached in the static handle and handlePath fields. It
				// is reopened only when a different package is needed, so consecutive loads from
				// one package share the handle.
				if(TextureManager.handle==null || !packagePath.equals(TextureManager.handlePath)){
					TextureManager.handle = CatFileReader.read(packagePath, readLocation);
					TextureManager.handlePath = packagePath;
				}
				
				// The entry's bytes start at dataOffset+offset within the package file; for
				// example, dataOffset 64 and offset 1000 read len bytes starting at 1064.
				CatPackedTextureData data = new CatPackedTextureData(TextureManager.handle, dataOffset+offset, len, false, format);
				t = new Texture(data);
			}
		}else{
			FileHandle handle = CatFileReader.read(name, readLocation);
			if (handle == null)
				t = null;
			else
				t = new Texture(handle, format, false);
		}
		return t;
	}

	public static String[] imgNames = null;
	
	/**
	 * 重新装入材质
	 */
	public static void reloadTexture() {
		Gdx.app.debug("cat-engine", "TextureManager.reloadTexture()");
		// A handle of 0 means the GL object no longer exists, so that entry is disposed and
		// rebuilt from its stored name and location. Its use count is kept. The format comes from
		// the current useRGBA4444 value, not the one the texture was first built with.
		for (int i = 0; i < texturesName.size(); i++) {
			String name = (String) texturesName.get(i);
			int sum = (Integer) texturesSum.get(i);
			int readLocation = (Integer) textureLocation.get(i);
			Texture t = textures.get(i);
			if (t.getTextureObjectHandle() == 0) {
				t.dispose();
				Texture newTexture = TextureManager.getTexture(name, useRGBA4444?Pixmap.Format.RGBA4444:Pixmap.Format.RGBA8888,readLocation);
				textures.set(i, newTexture);
			}
		}
	}

	public static void unloadTexture(String name) {
		boolean unloaded = false;
		if (name != null) {
			for (int i = 0; i < texturesName.size(); i++) {
				if (name.equals((String) texturesName.get(i))) {
					int sum = (Integer) texturesSum.get(i);
					// When the count is 1, the entry is removed from all four lists before
					// disposal; when it is above 1, only the count drops. The error below is
					// logged only when the name is null or matched nothing.
					if ((sum == 1)) {
						Texture t = (Texture) textures.get(i);
						textures.remove(i);
						texturesName.remove(i);
						texturesSum.remove(i);
						textureLocation.remove(i);

						t.dispose();
					} else if (sum > 1)
						texturesSum.set(i, ((Integer) texturesSum.get(i)) - 1);
					unloaded = true;
				}
			}
		}
		if (!unloaded)
			Gdx.app.error("cat-engine", "Unload Texture Error: No such texture[" + name + "]!");
	}

	public static void unloadTexture(Texture texture) {
		// The entry is found by the Texture object itself rather than by name.
		int toRemove = textures.indexOf(texture);
		if (toRemove == -1) {
			Gdx.app.error("cat-engine", "Unload Texture Error: No such texture[" + texture + "]!");
			return;
		}
		int sum = (Integer) texturesSum.get(toRemove);
		if ((sum == 1)) {
			Texture t = (Texture) textures.get(toRemove);
			textures.remove(toRemove);
			texturesName.remove(toRemove);
			texturesSum.remove(toRemove);
			textureLocation.remove(toRemove);
			t.dispose();
		} else if (sum > 1)
			texturesSum.set(toRemove, ((Integer) texturesSum.get(toRemove)) - 1);
	}

	public static void clear() {
		// Every cached texture is disposed regardless of its count, so references handed out
		// earlier become invalid.
		for (int i = 0; i < textures.size(); i++) {
			Texture t = (Texture) textures.get(i);
			t.dispose();
		}
		texturesName.clear();
		textures.clear();
		texturesSum.clear();
		textureLocation.clear();
	}

	public static void setTextureFilter(String path, Texture.TextureFilter filter0, Texture.TextureFilter filter1) {
		// Only the first exact name match is changed, and a name that is not cached has no effect.
		for (int i = 0; i < texturesName.size(); i++) {
			if (texturesName.get(i).equals(path)) {
				textures.get(i).setFilter(filter0, filter1);
				break;
			}
		}
	}

	public static Texture loadTexture(FileHandle file) {
		// This bypasses the cache entirely, so the caller owns the texture and must dispose it.
		Texture t = new Texture(file, useRGBA4444?Pixmap.Format.RGBA4444:Pixmap.Format.RGBA8888, false);
		return t;
	}

	static final String[] kNoCompressExt = { ".jpg", ".jpeg", ".png", ".gif", ".wav", ".mp2", ".mp3", ".ogg", ".aac", ".mpg", ".mpeg", ".mid", ".midi", ".smf", ".jet", ".rtttl", ".imy", ".xmf", ".mp4", ".m4a", ".m4v",
			".3gp", ".3gpp", ".3g2", ".3gpp2", ".amr", ".awb", ".wma", ".wmv" };
}
