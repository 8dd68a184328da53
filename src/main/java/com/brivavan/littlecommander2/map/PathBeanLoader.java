/*
 * Loads a level's path file: path cells, then a flag with the build cell and build type.
 * setBuildDef sets the same build fields directly.
 */
package com.brivavan.littlecommander2.map;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;

import java.io.DataInputStream;

public class PathBeanLoader {
	public int[][] paths;
	public int buildType;
	public boolean isbuilded;
	public int cellx;
	public int celly;

	public void setBuildDef(int cx, int cy, int type) {
		isbuilded = true;
		cellx = cx;
		celly = cy;
		buildType = type;
	}

	public static PathBeanLoader loadData(int level, int gameType) {
		PathBeanLoader pathDef = new PathBeanLoader();
		String mapPath = LSDefenseMapManager.getLoadMapPath(level, gameType);
		// The path file sits beside the map file as "<map>.map.path".
		String urlName = mapPath + ".map.path";
		DataInputStream input = Tool.getDataInputStream(Sys.mapRoot + urlName);
		try {
			int pathSum = input.readInt();
			pathDef.paths = new int[pathSum][];
			for (int i = 0; i < pathSum; i++) {
				int len = input.readInt();
				// Each path is stored flat as x,y pairs, so a path of len cells takes len*2 ints.
				pathDef.paths[i] = new int[len * 2];
				for (int z = 0; z < len; z++) {
					int cx = input.readInt();
					int cy = input.readInt();
					pathDef.paths[i][z * 2] = cx;
					pathDef.paths[i][z * 2 + 1] = cy;
				}
			}
			pathDef.isbuilded = false;
			pathDef.isbuilded = input.readBoolean();

			pathDef.cellx = input.readInt();
			pathDef.celly = input.readInt();
			pathDef.buildType = input.readInt();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pathDef;
	}
}
