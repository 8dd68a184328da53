/*
 * Resolves asset names to libGDX file handles in internal, external or absolute storage, chosen by
 * the shared static readLocation. It also opens data streams, either from a plain file or from an
 * entry inside pack files indexed by CatPackReader. setUseBinPackage loads each pack's index into
 * the shared reader and switches getStream to pack lookup. The last opened pack handle and its
 * path are cached in static fields and reused while lookups keep hitting the same pack, so every
 * setting here applies to all callers.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.InputStream;

public class CatFileReader {

	/**
	 * Location codes for read; REC_PACK has no case in either switch, so it takes the default
	 * internal branch.
	 */
	public static final int INTERNAL = 0;
	public static final int EXTERNAL = 1;
	public static final int ABSOLUTE = 2;
	public static final int REC_PACK = 3;
	
	/**
	 * Pack handle cached by getStream; handlePath records which pack it came from, so a lookup in
	 * another pack reopens it.
	 */
	public static FileHandle handle;
	public static String handlePath;
	
	public static int readLocation = INTERNAL;
	/**
	 * Prefixes joined directly to the file name for external and absolute reads, so a prefix needs
	 * its own trailing slash.
	 */
	public static String externalSuffix = "/sdcard/";
	public static String absoluteSuffix = "/sdcard/";
	
	public static boolean usePackage = false;
	public static CatPackReader reader = new CatPackReader();
	
	/**
	 * Returns a handle for fileName at the current readLocation, or null when nothing exists
	 * there; an unknown code reads internal storage.
	 */
	public static FileHandle read(String fileName) {
		FileHandle fh = null;
		switch (readLocation) {
		case INTERNAL:
			fh = Gdx.files.internal(fileName);
			break;
		case EXTERNAL:
			fh = Gdx.files.external(externalSuffix + fileName);
			break;
		case ABSOLUTE:
			fh = Gdx.files.absolute(absoluteSuffix + fileName);
			break;
		default:
			fh = Gdx.files.internal(fileName);
			break;
		}

		return (fh.exists() ? fh : null);
	}
	
	/**
	 * Same lookup as read(String), but the explicit location ignores readLocation.
	 */
	public static FileHandle read(String fileName, int location) {
		FileHandle fh = null;
		switch (location) {
		case INTERNAL:
			fh = Gdx.files.internal(fileName);
			break;
		case EXTERNAL:
			fh = Gdx.files.external(externalSuffix + fileName);
			break;
		case ABSOLUTE:
			fh = Gdx.files.absolute(absoluteSuffix + fileName);
			break;
		default:
			fh = Gdx.files.internal(fileName);
			break;
		}

		return (fh.exists() ? fh : null);
	}
	
	public static void setFileReadLocation(int location) {
		readLocation = location;
	}
	
	public static void setExternalSuffix(String suffix) {
		externalSuffix = suffix;
	}
	
	public static void setAbsoluteSuffix(String suffix) {
		absoluteSuffix = suffix;
	}
	
	public static boolean exists(String filePath){
		return (read(filePath) != null);
	}
	
	public static DataInputStream getStream(String path) {
		DataInputStream dis = null;
		
		if(usePackage && reader.names != null){
			// Only the base name is matched, so "data/img/a.png" looks up "a.png", and the first
			// matching entry across all loaded packs wins.
			String newName = path.substring(path.lastIndexOf("/") + 1, path.length());
			String packagePath = null;
			int dataOffset = 0;
			int offset = 0;
			int len = 0;
			int i = 0;
			for (i = 0; i < reader.names.length; i++) {
				if(reader.names[i].equals(newName)){
					packagePath = reader.packPath[i];
					dataOffset = reader.dataOffset[i];
					offset = reader.offsets[i];
					len = reader.lens[i];
					break;
				}
			}			
			
			// A zero length means no entry matched (or the entry is empty), so the original path
			// is read instead.
			if(len == 0){
				Gdx.app.error("cat-engine", "No Pcaked file as \"" + newName + "\"! load from original file: " + path);
				FileHandle fh = read(path);
				if(fh == null) return null;
				dis = new DataInputStream(fh.read());
			}else {
				// The pack is reopened only when the entry lives in a different pack than the
				// cached handle.
				if(handle == null || !packagePath.equals(handlePath)){
					handle = read(packagePath);
					handlePath = packagePath;
				}
				// Each call opens a fresh stream from the start of the pack, so the skip below
				// counts from byte zero.
				InputStream in = handle.read();
				
				dis = new DataInputStream(in);
				// position the stream at the entry's data inside the pack
				long totalOffset = dataOffset + offset;
				try {
					dis.skip(totalOffset);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}			
		}else {
			FileHandle fh = read(path);
			if(fh == null) return null;
			dis = new DataInputStream(fh.read());
		}		
		return dis;
	}
	
	/**
	 * Appends each pack's index in argument order, then enables pack lookup; on duplicate names
	 * earlier packs win, because getStream stops at the first match.
	 */
	public static void setUseBinPackage(String ... packagePath){	
		for (int i = 0; i < packagePath.length; i++) {
			reader.addPackedData(packagePath[i]);
		}
		usePackage = true;
	}
}
