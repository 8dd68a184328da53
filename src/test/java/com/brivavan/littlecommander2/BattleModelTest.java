/*
 * Runs the game headless and checks its battle model: loading a map into the grid, wave makeup
 * from the level tables, and the points an enemy route is walked through. game() starts the game
 * once for the class and points Sys.mapRoot at a temporary directory. It then writes a 5×3 map and
 * its path file there under the names that levels 0 and 20 load, so the level tests read this map
 * and not a shipped one. All tests share one map manager, so each sets its level and loads before
 * it checks anything.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.enemy.EnemyHandlerNode;
import com.brivavan.littlecommander2.map.Paths;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class BattleModelTest {
	static LSDefenseMain main;
	static LSDefenseMapManager mm;
	/** [y][x]: the tile numbers and pass flags of the written map */
	static final int[][] TILES = { { 0, 1, 1, 1, 2 }, { -1, 3, -1, 3, -1 }, { 4, 4, 4, 4, 4 } };
	/**
	 * Row 1 is all 1s; it is the row the path file below runs along.
	 */
	static final int[][] PASS = { { 0, 0, 1, 0, 0 }, { 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1 } };

	@BeforeClass
	public static void game() throws Exception {
		HeadlessGdx.start();
		ILSDefenseHandlerAdapter handler = new ILSDefenseHandlerAdapter();
		main = new LSDefenseMain(handler, handler);
		main.create();
		main.render();
		mm = LSDefenseGame.instance.mm;
		File dir = Files.createTempDirectory("maps").toFile();
		// Sys.mapRoot is joined directly to file names, hence the trailing slash.
		Sys.mapRoot = dir.getPath() + "/";
		// the map of the first campaign level, written over: tiles of path0.png, 40 px, no blocks
		String name = LSDefenseMapManager.getLoadMapPath(0, 0);
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name + ".map")));
		out.writeByte(1);
		out.writeUTF("path0");
		out.writeUTF("test");
		out.writeInt(40);
		out.writeInt(40);
		out.writeInt(5);
		out.writeInt(3);
		out.writeByte(1);
		// Tiles are written column by column (x outer, y inner), so TILES is read transposed from
		// its [y][x] layout. A -1 leaves the cell empty, which is null in mapArray.
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 3; y++) {
				out.writeInt(TILES[y][x]);
			}
		}
		// 15 zero bytes, one per cell of the 5×3 grid, between the tile numbers and the pass
		// flags.
		out.write(new byte[15]);
		// Pass flags in the same column-major order; the asserts expect them back as
		// mm.map.pass[y][x].
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 3; y++) {
				out.writeByte(PASS[y][x]);
			}
		}
		out.writeBoolean(false);
		out.write(new byte[12]);
		out.close();
		out = new DataOutputStream(new FileOutputStream(new File(dir, name + ".map.path")));
		// After a leading 1 come 5 cell points (x, 1) for x from 0 to 4, along the all-passable
		// middle row.
		out.writeInt(1);
		out.writeInt(5);
		for (int x = 0; x < 5; x++) {
			out.writeInt(x);
			out.writeInt(1);
		}
		out.writeBoolean(false);
		out.write(new byte[12]);
		out.close();
		// and level 20's, the same
		for (String file : new String[] { ".map", ".map.path" }) {
			// Level 20 gets copies, so the wave test can load it with its own tables over the same
			// grid.
			Files.copy(new File(dir, name + file).toPath(), new File(dir, LSDefenseMapManager.getLoadMapPath(20, 0) + file).toPath());
		}
	}

	@Test
	public void mapLoadsItsGridAndStartsTheBattleOnce() throws Exception {
		// setLevel alone does not make the battle current; loading the map does.
		mm.setLevel(0, (byte) 1, (byte) 0, 0, 1);
		assertTrue(LSDefenseGame.instance.currSubSys != mm);
		mm.map.loadMap(LSDefenseMapManager.getLoadMapPath(0, 0), -1, -1, false, true);
		assertSame("loading a level makes the battle current", mm, LSDefenseGame.instance.currSubSys);
		assertEquals(40, PMap.tileWH);
		assertEquals(5, mm.map.tileXSum);
		assertEquals(3, mm.map.tileYSum);
		// 5 tiles × 40 px = 200.
		assertEquals(200, mm.map.mapRealWidth);
		for (int y = 0; y < 3; y++) {
			assertArrayEquals(new byte[] { (byte) PASS[y][0], (byte) PASS[y][1], (byte) PASS[y][2], (byte) PASS[y][3], (byte) PASS[y][4] }, mm.map.pass[y]);
			for (int x = 0; x < 5; x++) {
				if (TILES[y][x] < 0) {
					assertNull(mm.map.mapArray[0][y][x]);
				} else {
					assertEquals(TILES[y][x], mm.map.mapArray[0][y][x].no);
				}
			}
		}
		assertTrue(mm.map.isPassType(0, 0, 0));
		assertTrue(!mm.map.isPassType(2, 0, 0) && !mm.map.isPassType(5, 0, 0));
		// loadFinish is private, so it is set by reflection to mark the battle as already loaded
		// before the reload.
		java.lang.reflect.Field loadFinish = LSDefenseMapManager.class.getDeclaredField("loadFinish");
		loadFinish.setAccessible(true);
		loadFinish.set(mm, true);
		mm.map.loadMap(LSDefenseMapManager.getLoadMapPath(0, 0), -1, -1, false, true);
		// Still true after the reload, so loadMap on a loaded battle does not reset it.
		assertTrue("a replay reloads without starting over", (Boolean) loadFinish.get(mm));
	}

	@Test
	public void wavesBringTheEnemiesOfTheLevelTables() {
		mm.setLevel(20, (byte) 1, (byte) 0, 0, 1);
		mm.map.loadMap(LSDefenseMapManager.getLoadMapPath(20, 0), -1, -1, false, true);
		mm.gamePreInit(0, 20, 20);
		EnemyHandlerNode red = mm.handlerManager.handlerRed;
		// wave 8: foot soldiers every wave, tanks every third, the boss every ninth
		red.getSum(20, 8);
		// Ids and counts line up by index. Counting wave 0 as the first, wave 8 is the ninth, a
		// multiple of both three and nine, so tanks and the boss join the soldiers.
		assertArrayEquals(new int[] { 0, 3, 8 }, red.e_ids);
		assertArrayEquals(new int[] { 5, 3, 1 }, red.e_sums);
		// wave 0 counts as the first: the second foot soldier of the order, alone
		red.getSum(20, 0);
		assertArrayEquals(new int[] { 1 }, red.e_ids);
		assertArrayEquals(new int[] { 4 }, red.e_sums);
		assertTrue(red.e_hp[0] > 0);
	}

	@Test
	public void enemiesWalkARouteEndingOnADiagonalStepByStepToItsEnd() {
		// the last leg goes one cell right and two down, walked as an L
		PMap.tileWH = 40;
		// Cell pairs (0,0), (2,0) and (3,2).
		int[][] route = { { 0, 0, 2, 0, 3, 2 } };
		// Both path builders are held to the same two checks.
		for (float[][] points : new float[][][] { Paths.getExactPaths(route, 0, false), Paths.getExactPaths2(route, 0) }) {
			for (int i = 1; i < points.length; i++) {
				// Each step must be shorter than a tile, so no cell is skipped, including on the
				// diagonal leg.
				assertTrue("point " + i + " of " + points.length, Math.hypot(points[i][0] - points[i - 1][0], points[i][1] - points[i - 1][1]) < PMap.tileWH);
			}
			// The end is the centre of column 3: (3 + 0.5) × 40 = 140, matched exactly.
			assertEquals(PMap.tileWH * 3.5f, points[points.length - 1][0], 0);
		}
	}
}
