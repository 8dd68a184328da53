/*
 * Keeps one eagerly created registry that maps short lowercase names to FileLoader instances. A
 * loader registered under a class-style name can later be reloaded by any name with the same last
 * segment, and reload calls load and logs the outcome.
 */
package com.brivavan.lc2.info;

import com.brivavan.lc2.util.LC2Logger;

import java.util.HashMap;

public class FileLoaderManager {

	private static FileLoaderManager singleton;

	static {
		singleton = new FileLoaderManager();
	}

	public static FileLoaderManager getInstance() {
		return singleton;
	}

	private HashMap<String, FileLoader> fileLoaderMap;

	public FileLoaderManager() {
		fileLoaderMap = new HashMap<String, FileLoader>();
	}

	/**
	 * Registering the same base name again replaces the earlier loader.
	 */
	public void register(String name, FileLoader fileLoader) {
		String baseName = getBaseName(name);
		LC2Logger.getLogger().info("File loader manager register [{}]", baseName);
		fileLoaderMap.put(baseName, fileLoader);
	}

	public void reload(String name) {
		String baseName = getBaseName(name);
		LC2Logger.getLogger().info("File loader manager reload [{}]", baseName);
		FileLoader fileLoader = fileLoaderMap.get(baseName);
		// An unknown name is logged as a reload request and then ignored.
		if (fileLoader != null) {
			if (fileLoader.load()) {
				LC2Logger.getLogger().info("File loader manager reload [{}] successful", baseName);
			} else {
				LC2Logger.getLogger().error("File loader manager reload [{}] failed", baseName);
			}
		}
	}

	/**
	 * For example, "com.x.TowerInfo" and "towerinfo" both map to "towerinfo".
	 */
	private String getBaseName(String fullName) {
		String baseName = fullName;
		int index = fullName.lastIndexOf(".");
		if (index >= 0) {
			baseName = fullName.substring(index + 1);
		}
		return baseName.toLowerCase();
	}

};
