/*
 * Reads a binary map file into gMapMessage. loadMap resolves the file under the map root, calls
 * loadBaseMap for the fixed layout, and copies whatever bytes remain into otherData. loadBaseMap
 * reads in a strict order: image names, tile size and counts, tile numbers per layer, rotations,
 * the pass grid, optional enemy records, then three sprite lists. Every count drives the reads
 * that follow it, so any change to the order or field widths has to match the file writer exactly.
 */
package com.brivavan.littlecommander2.map;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.awt.Image;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class MapBeanLoader {

	public Image[] mapImg;
	public String mapName;
	public Vector<spriteData> crackSprList = new Vector<spriteData>();
	public MapBean gMapMessage = new MapBean();

	public void loadMap(String mapPath, int cellx, int celly, boolean isCustom, boolean doAutoScript) {
		mapName = mapPath;
		// Adds the .map extension only when the path lacks it, so "a" and "a.map" open the same
		// file.
		String fileName = !mapPath.endsWith(".map") ? mapPath + ".map" : mapPath;
		String filePath = Sys.mapRoot + fileName;
		int i;
		DataInputStream input = Tool.getDataInputStream(filePath);
		try {
			loadBaseMap(input);
			// Treats the stream's available count as the size of the trailing data, so otherData
			// gets whatever the stream reports as still readable.
			int size = input.available();
			gMapMessage.otherData = new byte[size];
			for (i = 0; i < size; i++) {
				gMapMessage.otherData[i] = input.readByte();
			}

			System.out.println("读取成功");
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}

	public void loadBaseMap(DataInputStream input) throws IOException {
		int i, j, k;
		// A signed byte, so more than 127 image names would read as a negative count.
		gMapMessage.imgLength = input.readByte();
		gMapMessage.imgName = new String[gMapMessage.imgLength];
		for (i = 0; i < gMapMessage.imgLength; i++) {
			gMapMessage.imgName[i] = input.readUTF();
		}
		gMapMessage.mapPlace = input.readUTF();
		gMapMessage.tileW = input.readInt();// 获得tile的宽
		gMapMessage.tileH = input.readInt(); // 获得tile的高
		gMapMessage.tileXSum = input.readInt();// 获得地图长宽
		gMapMessage.tileYSum = input.readInt();
		gMapMessage.tileLayer = input.readByte();// 获得地图层数
		// Indexed [layer][x][y], filled x-major to match the file.
		gMapMessage.initOrder = new int[gMapMessage.tileLayer][gMapMessage.tileXSum][gMapMessage.tileYSum];
		for (i = 0; i < gMapMessage.tileLayer; i++) {
			for (j = 0; j < gMapMessage.tileXSum; j++) {
				for (k = 0; k < gMapMessage.tileYSum; k++) {
					int tmp = input.readInt();
					gMapMessage.initOrder[i][j][k] = tmp;

				}
			}
		}
		gMapMessage.rotateOrder = new byte[gMapMessage.tileLayer][gMapMessage.tileXSum][gMapMessage.tileYSum];
		for (i = 0; i < gMapMessage.tileLayer; i++) {
			for (j = 0; j < gMapMessage.tileXSum; j++) {
				for (k = 0; k < gMapMessage.tileYSum; k++) {
					byte tmp = input.readByte();
					gMapMessage.rotateOrder[i][j][k] = tmp;
				}
			}
		}
		// Unlike the other grids, pass is indexed [y][x]; the file is still read x-major, so each
		// byte goes into pass[k][j].
		gMapMessage.pass = new byte[gMapMessage.tileYSum][gMapMessage.tileXSum];
		for (j = 0; j < gMapMessage.tileXSum; j++) {
			for (k = 0; k < gMapMessage.tileYSum; k++) {
				gMapMessage.pass[k][j] = input.readByte();
			}
		}
		// The enemy count and records are present only when this flag is true; otherwise
		// enemyAttri stays null.
		gMapMessage.isReadEnemy = input.readBoolean();
		if (gMapMessage.isReadEnemy) {
			gMapMessage.EnemyCount = input.readInt();
			gMapMessage.enemyAttri = new EnemyAttri[gMapMessage.EnemyCount];
			for (i = 0; i < gMapMessage.EnemyCount; i++) {
				gMapMessage.enemyAttri[i] = new EnemyAttri();
				gMapMessage.enemyAttri[i].id = input.readInt();
				gMapMessage.enemyAttri[i].xTile = input.readInt();
				gMapMessage.enemyAttri[i].yTile = input.readInt();
			}
		}

		// The bottom, map and top sprite lists share one record layout: int, UTF string, nine
		// ints, then two shorts.
		gMapMessage.bottomSpriteCount = input.readInt();
		gMapMessage.bottomSprite = new spriteData[gMapMessage.bottomSpriteCount];
		for (i = 0; i < gMapMessage.bottomSpriteCount; i++) {
			spriteData SD = new spriteData();
			SD.aniNo = input.readInt();
			SD.location = input.readUTF();
			// The id is the index within its own list, so the same ids recur across the three
			// lists.
			SD.id = i;
			SD.x = input.readInt();
			SD.y = input.readInt();
			SD.width = input.readInt();
			SD.height = input.readInt();
			SD.tileXSum = input.readInt();
			SD.tileYSum = input.readInt();
			SD.crackProp = input.readInt();
			SD.crackValue = input.readInt();
			SD.hurtValue = input.readShort();
			SD.depth = input.readShort();
			// Runs after position and size are read, using the map's tile size.
			SD.caleCell(gMapMessage.tileW, gMapMessage.tileH);
			gMapMessage.bottomSprite[i] = SD;
		}

		gMapMessage.mapSpriteCount = input.readInt();
		gMapMessage.mapSprite = new spriteData[gMapMessage.mapSpriteCount];
		for (i = 0; i < gMapMessage.mapSpriteCount; i++) {
			spriteData SD = new spriteData();
			SD.aniNo = input.readInt();
			SD.location = input.readUTF();
			SD.id = i;
			SD.x = input.readInt();
			SD.y = input.readInt();
			SD.width = input.readInt();
			SD.height = input.readInt();
			SD.tileXSum = input.readInt();
			SD.tileYSum = input.readInt();
			SD.crackProp = input.readInt();
			SD.crackValue = input.readInt();
			SD.hurtValue = input.readShort();
			SD.depth = input.readShort();
			SD.caleCell(gMapMessage.tileW, gMapMessage.tileH);
			gMapMessage.mapSprite[i] = SD;
		}

		gMapMessage.topSpriteCount = input.readInt();
		gMapMessage.topSprite = new spriteData[gMapMessage.topSpriteCount];
		for (i = 0; i < gMapMessage.topSpriteCount; i++) {
			spriteData SD = new spriteData();
			SD.aniNo = input.readInt();
			SD.location = input.readUTF();
			SD.id = i;
			SD.x = input.readInt();
			SD.y = input.readInt();
			SD.width = input.readInt();
			SD.height = input.readInt();
			SD.tileXSum = input.readInt();
			SD.tileYSum = input.readInt();
			SD.crackProp = input.readInt();
			SD.crackValue = input.readInt();
			SD.hurtValue = input.readShort();
			SD.depth = input.readShort();
			SD.caleCell(gMapMessage.tileW, gMapMessage.tileH);
			gMapMessage.topSprite[i] = SD;
		}

	}

}
