package com.brivavan.engine.map.perspective;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A map seen from above at a slant: layers of square tiles, a pass grid (0 = free), and sprites
 * in three bands drawn nearer-over-farther by their bottoms, the roles among the middle band.
 * The world camera scrolls it, so the view offsets stay 0. Loading a map makes its manager the
 * current part of the game.
 */
public class PMap {
	/** the edge of a tile in pixels */
	public static int tileWH;

	public MapManager mm;
	public int tileXSum, tileYSum, tileLayer;
	public MapTile[][][] mapArray;
	/** [y][x], 0 = free */
	public byte[][] pass;
	public int mapRealWidth, mapRealHeight;
	public RoleList roleList = new RoleList();
	public float viewX, viewY;
	public int viewWidth = Global.scrWidth, viewHeight = Global.scrHeight;
	public int bgColor = 0xff000000;
	/** image layers: those of negative depth drawn behind everything, the others over it */
	public Block[] layer = new Block[0];
	public Block[] mapSprite_bottom = new Block[0], mapSprite = new Block[0], mapSprite_top = new Block[0];
	public boolean needSortSpr, needSortBottomSpr, needSortTopSpr;
	public String[] imgName;
	public String mapPlace;
	public boolean cleared;

	private static final Comparator<Block> BY_BOTTOM = new Comparator<Block>() {
		@Override
		public int compare(Block a, Block b) {
			return Float.compare(a.getBottomY(), b.getBottomY());
		}
	};

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	/**
	 * Reads Sys.mapRoot + path (".map" added) through loadBaseMap with no roles on it, then makes
	 * the manager current, unless it already is.
	 */
	public void loadMap(String path, int bornX, int bornY, boolean movieMode, boolean executeAutoScript) {
		String file = Sys.mapRoot + (path.endsWith(".map") ? path : path + ".map");
		DataInputStream in = Tool.getDataInputStream(file);
		roleList = new RoleList();
		try {
			loadBaseMap(in);
			in.close();
		} catch (Exception e) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			throw new IllegalStateException("Couldn't load map " + file, e);
		}
		if (mm.game.currSubSys != mm) {
			mm.game.setCurrSys(mm, true, true, null);
		}
	}

	/**
	 * Reads the map's own data; the game's map defines it.
	 */
	public void loadBaseMap(DataInputStream in) throws IOException {
	}

	public void addRole(Role r) {
		roleList.add(r);
	}

	/**
	 * Each role's logic, once a logic frame.
	 */
	public void logic() {
		for (Role r = roleList.start; r != null; r = r.next) {
			r.logic();
		}
	}

	public boolean isPassType(int x, int y, int type) {
		return y >= 0 && y < tileYSum && x >= 0 && x < tileXSum && pass[y][x] == type;
	}

	public int getCellWidth() {
		return tileWH;
	}

	public int getCellHeight() {
		return tileWH;
	}

	/**
	 * The world camera stays inside this rectangle.
	 */
	public void setViewport(int x, int y, int w, int h) {
		StageApplicationAdapter.instance.setLimitRect(x, y, w, h);
	}

	/**
	 * When forced, the view may zoom out no further than the whole map.
	 */
	public void setForceMinRect(boolean force) {
		if (force && mapRealWidth > 0 && mapRealHeight > 0) {
			StageApplicationAdapter.instance.minPinchZoom = Math.max(Global.scrWidth / (float) mapRealWidth, Global.scrHeight / (float) mapRealHeight);
		}
	}

	/**
	 * Keeps the view offsets on the map.
	 */
	public void adjustViewPort() {
		viewX = Math.max(0, Math.min(viewX, mapRealWidth - viewWidth));
		viewY = Math.max(0, Math.min(viewY, mapRealHeight - viewHeight));
	}

	public void sort(Block[] blocks) {
		Arrays.sort(blocks, BY_BOTTOM);
	}

	public void paint(Graphics g, float offx, float offy, boolean withNpc) {
		g.setRenderColor(bgColor);
		g.fillRect(0, 0, mapRealWidth, mapRealHeight);
		g.setRenderColor(0xffffffff);
		drawBg(g, true);
		drawNormalTile(g, offx, offy);
		drawSprites(mapSprite_bottom, g, offx - viewX, offy - viewY, false);
		drawSprites(roleList, mapSprite, g, offx - viewX, offy - viewY, withNpc);
		drawSprites(mapSprite_top, g, offx - viewX, offy - viewY, true);
		drawBg(g, false);
	}

	public void drawBg(Graphics g, boolean behind) {
		for (Block b : layer) {
			if ((b.depth < 0) == behind) {
				b.paint(g, -viewX, -viewY);
			}
		}
	}

	public void drawNormalTile(Graphics g, float offx, float offy) {
		for (int l = 0; l < tileLayer; l++) {
			for (int y = 0; y < tileYSum; y++) {
				for (int x = 0; x < tileXSum; x++) {
					if (mapArray[l][y][x] != null) {
						mapArray[l][y][x].drawCell(g, x * tileWH + offx, y * tileWH + offy);
					}
				}
			}
		}
	}

	/**
	 * The visible blocks of a band, in the order they stand; top is the band over the roles.
	 */
	public void drawSprites(Block[] blocks, Graphics g, float offx, float offy, boolean top) {
		for (Block b : blocks) {
			if (b.isVisible()) {
				b.paint(g, offx, offy);
			}
		}
	}

	/**
	 * The middle band with the roles among it (withNpc), sorted by bottom; roles out of the
	 * camera's view are left out.
	 */
	public void drawSprites(RoleList roles, Block[] blocks, Graphics g, float offx, float offy, boolean withNpc) {
		ArrayList<Block> all = new ArrayList<Block>(Arrays.asList(blocks));
		if (withNpc) {
			OrthographicCamera cam = StageApplicationAdapter.instance.camera;
			float w = cam.viewportWidth * cam.zoom;
			float h = cam.viewportHeight * cam.zoom;
			for (Role r = roles.start; r != null; r = r.next) {
				if (r.inScreen(cam.position.x - w / 2, cam.position.y - h / 2, w, h)) {
					all.add(r);
				}
			}
		}
		if (needSortSpr) {
			all.sort(BY_BOTTOM);
		}
		for (Block b : all) {
			if (b.isVisible()) {
				b.paint(g, offx, offy);
			}
		}
	}
}
