/*
 * Builds and draws a scaled-down preview of a defense map. setThumb loads the mission's tile grid
 * and slices the path tileset and scene sprites. For game types 1 and 2 it also replaces the right
 * half with a mirrored copy of a second map's left half, re-picks each path tile from its
 * neighbours, rebuilds the pass grid and scatters random crack sprites onto free cells.
 * drawMapThumb then paints the background, path tiles and cracks into a clipped box, scaled from
 * map pixels. setThumb has to run before drawMapThumb, since each draw step reads the state it
 * fills.
 */
package com.brivavan.littlecommander2.mapthumb;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntArray;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.map.MapBean;
import com.brivavan.littlecommander2.map.MapBeanLoader;
import com.brivavan.littlecommander2.map.spriteData;

import java.io.IOException;
import java.util.Vector;

public class LSDefenseMapThumb {
	private MapBean mapBean;
	private Image bg;
	private Image pathImg;
	/* 防守地图相关 */
	private MapBeanLoader mapLoader = new MapBeanLoader();
	/**
	 * Square tileWH slices of the path image in row-major order; an initOrder value is used
	 * directly as an index into this array.
	 */
	private Image[] imgCell;
	
	private int gameType;
	private int tileXSum;
	private int tileYSum;
	private int tileWH;
	private int tileLayer;
	/**
	 * Crack sprites placed by fillCrackBlock; only setThumb empties it, so repeated fill calls add
	 * to the same list before it is copied into mapBean.mapSprite.
	 */
	private Vector<spriteData> spriteVector = new Vector<spriteData>();
	/** 镜像合并的锚点值 */
	private int anthor;
	private int selectMission; // 当前选择的关卡
	private int matchSelectLevel;

	// 地形方块的锚点集合
	private Playerr scenePlayer;
	String scenePath = "";
	final int kindCount = 5;
	// 背景当前选择的地形的方块锚点列表集
	IntArray[] arrayPxp;
	/**
	 * One grid per kind; only its dimensions are read, as that kind's footprint in tiles (rows by
	 * columns).
	 */
	boolean[][][] flagCrack;
	int[][] crackSize;

	public LSDefenseMapThumb() {

	}

	/** 开始使用数据打开一个缩略图地图 */
	public void setThumb(int gameType, int anthor, int selectMission, int matchSelectLevel) {
		this.gameType = gameType;
		this.anthor = anthor;
		this.selectMission = selectMission;
		this.matchSelectLevel = matchSelectLevel;
		spriteVector.clear();
		// 抽取一个地图
		String path = LSDefenseMapManager.getLoadMapPath(selectMission, gameType);
		mapLoader.loadMap(path, -1, -1, false, true);
		// mapBean is edited in place by the mirror, pass and crack steps below.
		mapBean = mapLoader.gMapMessage;
		tileXSum = mapBean.tileXSum;
		tileYSum = mapBean.tileYSum;
		tileWH = mapBean.tileW;
		tileLayer = mapBean.tileLayer;
		initResource();

		// Only game types 1 and 2 get the mirror merge and crack scattering; other types keep the
		// loaded layout and its sprites.
		if (gameType == 1) {
			gamePreCombinMap();
			fillCrackBlock(0, 0, tileXSum, tileYSum, 50);
		} else if (gameType == 2) {
			gamePreCombinMap();
			fillCrackBlock(0, 0, tileXSum, tileYSum, 50);
		}
	}

	private void initResource() {
		int bgIndex = 0;
		// The checks run in the order 0, 1, 2, 3 and the first digit found wins; a name with none
		// of these digits falls back to index 0.
		if (mapBean.imgName[0].contains("0")) {
			bgIndex = 0;
		} else if (mapBean.imgName[0].contains("1")) {
			bgIndex = 1;
		} else if (mapBean.imgName[0].contains("2")) {
			bgIndex = 2;
		} else if (mapBean.imgName[0].contains("3")) {
			bgIndex = 3;
		}
		try {
			bg = Image.createImage(Sys.imgRoot + "bg" + bgIndex + ".png");
			pathImg = Image.createImage(Sys.imgRoot + "path" + bgIndex + ".png");

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Example: a 256 by 128 path image with tileWH 32 gives 8 * 4 = 32 cells, and cell 10 is
		// cut at column 10 % 8 = 2, row 10 / 8 = 1, which is pixel (64, 32).
		int tileSum = (pathImg.getWidth() / tileWH) * (pathImg.getHeight() / tileWH);// 图块的个数
		imgCell = new Image[tileSum];
		int tilex, tiley, imgWidth = pathImg.getWidth() / tileWH;
		for (int j = 0; j < tileSum; j++) {
			tilex = (int) (j % imgWidth) * tileWH;
			tiley = (int) (j / imgWidth) * tileWH;
			imgCell[j] = Image.createImage(pathImg, tilex, tiley, tileWH, tileWH, 0);
		}

		if (bgIndex == 0) {
			scenePath = "Scene0";
		} else if (bgIndex == 1) {
			scenePath = "Scene1";
		} else if (bgIndex == 2) {
			scenePath = "Scene2";
		} else if (bgIndex == 3) {
			scenePath = "Scene3";
		}
		// initCaleSceneBlock reads frame sizes from this player, so the player has to be created
		// first.
		scenePlayer = new Playerr(Sys.spriteRoot + scenePath, true, true);
		initCaleSceneBlock(scenePlayer);
	}

	// 镜像合并
	private void gamePreCombinMap() {
		// The mirrored half is written first, then revisePathBlock corrects the tile ids.
		// axisPassScan runs in every case, so pass matches the final initOrder.
		if (anthor == 1) {
			axisCenterAlign();
			revisePathBlock();
		} else if (anthor == 0) {
			axisYAlign();
			revisePathBlock();
		}
		axisPassScan();// 扫描生成pass值
	}

	public void axisYAlign() {
		String path = LSDefenseMapManager.getLoadMapPath(matchSelectLevel, gameType);
		MapBeanLoader pathHandler = new MapBeanLoader();
		pathHandler.loadMap(path, -1, -1, false, true);
		int[][][] initOrder = pathHandler.gMapMessage.initOrder;
		// Example: tileXSum 10 gives mirrorTileX 5, so columns 5..9 are cleared, source column 0
		// lands on 9 and column 4 on 5. With width 11, column 5 is cleared but never refilled.
		int mirrorTileX = tileXSum / 2;
		int mirrorTileW = tileXSum * tileWH;
		for (int z = 0; z < tileLayer; z++) {// 将另一半X轴全部清空为-1
			for (int y = 0; y < tileYSum; y++) {
				for (int x = mirrorTileX; x < tileXSum; x++) {
					if (mapBean.initOrder[z][x][y] >= 0)
						mapBean.initOrder[z][x][y] = -1;
				}
			}
			// Only the second map's left half is read. Ids are swapped in the pairs 0/2, 4/6 and
			// 8/10, which revisePathBlock assigns to left-right mirrored neighbour patterns; other
			// ids are copied unchanged.
			for (int y2 = 0; y2 < tileYSum; y2++) {
				for (int x2 = 0; x2 < mirrorTileX; x2++) {
					int id = initOrder[z][x2][y2];
					if (id >= 0) { // 原始对应点有路径
						if (id == 0) {
							id = 2;
						} else if (id == 2) {
							id = 0;
						} else if (id == 4) {
							id = 6;
						} else if (id == 8) {
							id = 10;
						} else if (id == 6) {
							id = 4;
						} else if (id == 10) {
							id = 8;
						}
						mapBean.initOrder[z][tileXSum - x2 - 1][y2] = id;
					}
				}
			}
		}
		System.out.println("Y轴翻转成\ufffd?");
	}

	/** 中心点镜像合并中，需要随机从素材库中挑选背景地图采用此算法的需要从文件库中提取镜像地图，合并生成一张新的地图 */
	public void axisCenterAlign() {
		MapBeanLoader pathHandler = new MapBeanLoader();
		String path = LSDefenseMapManager.getLoadMapPath(matchSelectLevel, gameType);
		pathHandler.loadMap(path, -1, -1, false, true);
		int[][][] initOrder = pathHandler.gMapMessage.initOrder;
		int mirrorTileX = tileXSum / 2;
		int mirrorTileW = tileXSum * tileWH;
		for (int z = 0; z < tileLayer; z++) {// 将另一半X轴全部清空为-1
			for (int y = 0; y < tileYSum; y++) {
				for (int x = mirrorTileX; x < tileXSum; x++) {
					if (mapBean.initOrder[z][x][y] >= 0)
						mapBean.initOrder[z][x][y] = -1;
				}
			}
			// Each left-half cell goes to its point-reflected cell, for example (1, 2) to (8, 5)
			// on a 10 by 8 map. Ids swap as 0/10, 1/9, 2/8 and 4/6, which are neighbour patterns
			// turned 180 degrees.
			for (int y2 = 0; y2 < tileYSum; y2++) {
				for (int x2 = 0; x2 < mirrorTileX; x2++) {
					int id = initOrder[z][x2][y2];
					if (id >= 0) { // 原始对应点有路径
						if (id == 0) {
							id = 10;
						} else if (id == 10) {
							id = 0;
						} else if (id == 1) {
							id = 9;
						} else if (id == 9) {
							id = 1;
						} else if (id == 2) {
							id = 8;
						} else if (id == 8) {
							id = 2;
						} else if (id == 4) {
							id = 6;
						} else if (id == 6) {
							id = 4;
						}
						mapBean.initOrder[z][tileXSum - x2 - 1][tileYSum - y2 - 1] = id;
					}
				}
			}
		}
		System.out.println("中心翻转成功");
	}

	/** 矫正生成的镜像地图，按相邻路径修改默认的路径图块id */
	public void revisePathBlock() {
		// Works in place. Every test only asks whether a neighbour is non-negative, and every new
		// id is non-negative, so rewriting earlier cells does not change later decisions.
		int[][][] initOrder = mapBean.initOrder;
		for (int z2 = 0; z2 < tileLayer; z2++) {
			for (int y = 0; y < tileYSum; y++) {
				for (int x = 0; x < tileXSum; x++) {
					// Cells on the edge columns become 3 (corners included) and cells on the edge
					// rows become 7, with no neighbour check; this keeps x-1, x+1, y-1 and y+1
					// inside the grid below.
					if (x == 0 || x == tileXSum - 1) {
						if (initOrder[z2][x][y] >= 0)
							initOrder[z2][x][y] = 3;
						continue;
					} else if (y == 0 || y == tileYSum - 1) {
						if (initOrder[z2][x][y] >= 0)
							initOrder[z2][x][y] = 7;
						continue;
					}
					// Neighbours are left x-1, below y+1, right x+1 and above y-1. Ids 0-2 have no
					// neighbour above, 8-10 none below, 0/4/8 none on the left and 2/6/10 none on
					// the right. 3 joins left and right, 7 joins up and down, and a cell with at
					// most one path neighbour keeps its id.
					if (initOrder[z2][x][y] >= 0) {
						if (initOrder[z2][x - 1][y] < 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] < 0) {
							initOrder[z2][x][y] = 0;
						} else if (initOrder[z2][x - 1][y] < 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 4;
						} else if (initOrder[z2][x - 1][y] < 0 && initOrder[z2][x][y + 1] < 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 8;
						} else if (initOrder[z2][x - 1][y] < 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] < 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 7;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] < 0) {
							initOrder[z2][x][y] = 1;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 5;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] < 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 9;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] < 0 && initOrder[z2][x + 1][y] >= 0
								&& initOrder[z2][x][y - 1] < 0) {
							initOrder[z2][x][y] = 3;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] < 0
								&& initOrder[z2][x][y - 1] < 0) {
							initOrder[z2][x][y] = 2;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] >= 0 && initOrder[z2][x + 1][y] < 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 6;
						} else if (initOrder[z2][x - 1][y] >= 0 && initOrder[z2][x][y + 1] < 0 && initOrder[z2][x + 1][y] < 0
								&& initOrder[z2][x][y - 1] >= 0) {
							initOrder[z2][x][y] = 10;
						}
					}
				}
			}
		}
	}

	public void initCaleSceneBlock(Playerr scene) {
		// Frames fall into kinds by fixed ranges: 0..17, 18..25, 26..29, 30..34, and 35 onward
		// into kind 4.
		int size = Statics.crackContent.length;
		int start = 0;
		arrayPxp = new IntArray[kindCount];
		for (int i = 0; i < kindCount; i++)
			arrayPxp[i] = new IntArray();

		crackSize = new int[size][2];

		for (int i = 0; i < size; i++) {// 准备该场景中所有的裂缝碎面数据
			if (i <= 17) {
				arrayPxp[0].add(i);
			} else if (i > 17 && i <= 25) {
				arrayPxp[1].add(i);
			} else if (i > 25 && i <= 29) {
				arrayPxp[2].add(i);
			} else if (i > 29 && i <= 34) {
				arrayPxp[3].add(i);
			} else {
				arrayPxp[4].add(i);
			}
			Rectangle cr = scene.getFrame(i).getRectangle();
			crackSize[i][0] = (int) cr.width;
			crackSize[i][1] = (int) cr.height;
		}

		flagCrack = new boolean[kindCount][][];
		for (int i = 0; i < kindCount; i++) {// 将相同规格的裂缝块归类
			// The first frame of each kind sets the footprint for the whole kind:
			// crackContent[start][0] columns by crackContent[start][1] rows.
			start = arrayPxp[i].get(0);
			int[] frameCount = Statics.crackContent[start];// 显示图层中有5类规格的裂缝
			flagCrack[i] = new boolean[frameCount[1]][frameCount[0]];
		}
	}

	/**
	 * Scans the cells from (btcellx, btcelly) up to, but not including, (endcellx, endcelly) row
	 * by row. At each cell with pass 0 whose Tool.getRandom(100) draw is at most temp, it places
	 * one random crack whose footprint fits.
	 */
	public void fillCrackBlock(int btcellx, int btcelly, int endcellx, int endcelly, int temp) {
		int frameID = 0;// 图片id索引
		int x, y, cellx = 0, celly = 0;
		int line, row, endx, endy, startTileX, startTileY;
		boolean canfind = true;// 判明所有的占位图块是否可以布置
		IntArray canArray; // 可放置的裂缝规格
		
		// 地图水平方向的中线位置
		int halfTileXSum = (int) (tileXSum / 2);

		for (int j = btcelly; j < endcelly; j++) {// y
			for (int i = btcellx; i < endcellx; i++) {// x
				cellx = i;
				celly = j;
				if (mapBean.pass[celly][cellx] == 0) {
					if (Tool.getRandom(100) <= temp) {
						canArray = new IntArray();
						// Kinds are tried in the order 0..4. The first kind that crosses the
						// middle column or runs past the map edge stops the search for this cell.
						// Example: halfTileXSum 5, so a 2-wide kind at cellx 4 ends on column 5
						// and is rejected.
						for (int k = 0; k < kindCount; k++) {// 检查每类规格的裂缝块能否放置
							line = flagCrack[k].length;
							row = flagCrack[k][0].length;

							endx = cellx + row;
							endy = celly + line;
							if (cellx < halfTileXSum && ((endx - 1) >= halfTileXSum))
								break;
							if (endy > tileYSum || endx > tileXSum)
								break;

							canfind = true;
							for (y = celly; y < endy; y++) {// 判明所有的占位图块是否可以布置
								for (x = cellx; x < endx; x++) {
									if (mapBean.pass[y][x] != 0) {
										canfind = false;
										break;
									}
								}
								if (!canfind)
									break;
							}

							if (canfind) {
								canArray.add(k);
							}
						}

						line = Tool.getRandom(canArray.size);
						int kindIndex = canArray.get(line);
						line = Tool.getRandom(arrayPxp[kindIndex].size);
						frameID = arrayPxp[kindIndex].get(line);

						// --找到了索引---
						line = flagCrack[kindIndex].length;
						row = flagCrack[kindIndex][0].length;
						// The sprite is anchored on the footprint's bottom row; celly is a copy of
						// j, so the scan itself skips no rows.
						celly += line - 1;

						spriteData spd = new spriteData();
						spd.aniNo = frameID;
						spd.id = frameID;
						spd.width = crackSize[frameID][0];
						spd.height = crackSize[frameID][1];
						spd.cellx = cellx;
						spd.celly = celly;
						spd.tileXSum = row;
						spd.tileYSum = line;
						// Example: tileWH 32, cellx 3, celly 5, a 2 by 2 footprint and a 60 by 70
						// frame give celly 6, x = 96 - 30 + 16 = 82 and y = 192 - 70 + 16 = 138,
						// so the frame is centred on column 3 with its bottom at the middle of row
						// 6.
						spd.x = (tileWH * cellx) - (spd.width / 2) + (tileWH / 2);
						spd.y = (tileWH * celly) - spd.height + (tileWH / 2);

						// These formulas map the position back to the footprint: (82 + 30) / 32 =
						// 3 and 208 / 32 - 2 + 1 = 5, so columns 3..4 and rows 5..6 are set to
						// pass 1. Later cells then cannot overlap this crack.
						startTileX = ((spd.x + spd.width / 2) / tileWH);
						startTileY = (spd.y + spd.height) / tileWH - spd.tileYSum + 1;
						for (x = startTileX; (x < (startTileX + spd.tileXSum)) && x < mapBean.tileXSum; x++) {// 填充Pass通道
							for (y = startTileY; (y < (startTileY + spd.tileYSum)) && y < mapBean.tileYSum; y++) {
								if (x < 0 || y < 0)
									continue;
								mapBean.pass[y][x] = 1;
							}
						}
						spriteVector.add(spd);
					}
				}
			}
		}
		// mapSprite is replaced by everything gathered since setThumb last cleared the list.
		mapBean.mapSprite = new spriteData[spriteVector.size()];
		spriteVector.toArray(mapBean.mapSprite);
	}

	/** 扫描每个地图层的pass值并收集起来 */
	private void axisPassScan() {
		// pass is indexed [y][x] while initOrder is [z][x][y]. A cell stays 0 only when no layer
		// holds a path tile there.
		int line = mapBean.pass.length;
		int row = mapBean.pass[0].length;
		for (int y = 0; y < line; y++) {
			for (int x = 0; x < row; x++) {
				mapBean.pass[y][x] = 0;
			}
		}
		for (int z = 0; z < tileLayer; z++) {
			for (int x = 0; x < tileXSum; x++) {
				for (int y = 0; y < tileYSum; y++) {
					if (mapBean.initOrder[z][x][y] >= 0)
						mapBean.pass[y][x] = 1;
				}
			}
		}
	}

	// 绘制缩略图------------------------------------------------------------------
	public void drawMapThumb(Graphics g, float x, float y, float w, float h) {// 绘制地图缩略图
		
		int mapWidth = tileXSum * tileWH;
		int mapHeight = tileYSum * tileWH;
		
		// Example: 20 tiles of 32 pixels make the map 640 wide, so w 160 gives wWeight 0.25. The
		// two axes are scaled separately, so the map can stretch.
		float wWeight = w / mapWidth;
		float hWeight = h / mapHeight;

		// The background, then the tiles, then the cracks are drawn, so each layer covers the one
		// before; clipBack restores the clip.
		g.clipRectF(x, y, w, h);

		drawBg(g, x, y, w, h);
		drawTile(g, x, y, wWeight, hWeight);
		drawScene(g, x, y, wWeight, hWeight);

		g.clipBack();

	}

	private void drawBg(Graphics g, float x, float y, float w, float h) {
		// The background is repeated at its own size, not scaled, until it covers w by h, and the
		// clip trims the overflow. In the MIDP anchor constants, 20 is TOP|LEFT.
		for (int i = 0; i < w; i += bg.getWidth()) {
			for (int j = 0; j < h; j += bg.getHeight()) {
				g.drawImage(bg, x + i, y + j, 20);
			}
		}

	}

	private void drawTile(Graphics g, float x, float y, float wWeight, float hWeight) {
		int no = 0;
		// Layers are drawn in order, so a higher z covers a lower one at the same cell.
		for (int z2 = 0; z2 < tileLayer; z2++) {
			for (int y2 = 0; y2 < tileYSum; y2++) {
				for (int x2 = 0; x2 < tileXSum; x2++) {
					no = mapBean.initOrder[z2][x2][y2];
					if (no >= 0) {
						drawCell(g, no, x + (tileWH * x2) * wWeight, y + (tileWH * y2) * hWeight, wWeight, hWeight);
					}
				}
			}
		}

	}

	private void drawCell(Graphics g, int id, float paintx, float painty, float scaleX, float scaleY) {
		// id indexes imgCell directly, so each id in initOrder has to be below the cell count
		// computed in initResource.
		g.draw(imgCell[id].region, paintx, painty, 0, 0, tileWH * scaleX, tileWH * scaleY, 1, 1, 0);
	}

	private void drawScene(Graphics g, float x, float y, float wWeight, float hWeight) {
		spriteData[] data = mapBean.mapSprite;
		for (spriteData sd : data) {
			// Paints frame 0 of action aniNo at the centre of the anchor cell (the footprint's
			// bottom row), scaled by the same factors as the tiles.
			scenePlayer.getAction(sd.aniNo).getFrame(0).paintFrame(g, x + (tileWH * sd.cellx + tileWH / 2) * wWeight,
					y + (tileWH * sd.celly + tileWH / 2) * hWeight, 0, true, wWeight, hWeight);
		}

	}

	public void clear() {
		
	}

}
