/*
 * Builds and draws the animated arrows that trace enemy paths and the red build route on the map.
 * drawArrows builds the path arrows lazily on its first call, from the red handler's paths, with
 * one arrow per segment between consecutive path points. addBuildArrows builds a separate set from
 * the build cell to the first cut cell, or drops it when no build is running. Each draw call
 * paints an arrow and then advances it, so calling these once per frame animates them. clear
 * releases both sets, and the next drawArrows rebuilds the path arrows.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.map.Paths;

public class PathArrowManager {
	private LSDefenseMapManager lsmm;
	private PathArrow[][] arrows;

	public PathArrowManager(LSDefenseMapManager mm) {
		lsmm = mm;
	}

	public void setArrows(PathArrow[][] arr) {
		arrows = arr;
	}

	private PathArrow[] buildArrow;

	public void addBuildArrows() {
		EnemyHandlerRedBuild build = lsmm.handlerManager.getRedBuild();
		if (build.isRunBuild && build.buildType != 2) {
			// Half a tile centres the x on the cell; buildType 0 shifts x by a full tile instead.
			int offTileWH = PMap.tileWH / 2;
			if (build.buildType == 0) {
				offTileWH = PMap.tileWH;
			}
			// One row holding start cell x,y and then target cell x,y, the shape getStepPathsCell
			// takes.
			int[][] temp = new int[1][4];
			temp[0][0] = build.buildCellx;
			temp[0][1] = build.buildCelly;
			temp[0][2] = build.cutVector.get(0).cellx;
			temp[0][3] = build.cutVector.get(0).celly;
			int[][] pathCell = Paths.getStepPathsCell(temp);
			int len = pathCell[0].length;
			float[][] path = new float[len - 1][2];
			// Each cell pair yields a centre point and a second point half a tile lower. For len 6
			// (three cells), path has 5 points: cells 0 and 1 give two each, and cell 2 gives only
			// its centre before the break.
			for (int i = 0; i < len / 2; i++) {
				path[i * 2][0] = pathCell[0][i * 2] * PMap.tileWH + offTileWH;
				path[i * 2][1] = pathCell[0][i * 2 + 1] * PMap.tileWH + PMap.tileWH / 2;
				if (i * 2 + 1 < len - 1) {
					path[i * 2 + 1][0] = pathCell[0][i * 2] * PMap.tileWH + offTileWH;
					path[i * 2 + 1][1] = pathCell[0][i * 2 + 1] * PMap.tileWH + PMap.tileWH;
				} else {
					break;
				}
			}
			// One arrow per segment, so an n-point path gives n-1 arrows.
			buildArrow = new PathArrow[path.length - 1];
			for (int i = 0; i < buildArrow.length; i++) {
				buildArrow[i] = new PathArrow();
				buildArrow[i].pathId = 0;
				buildArrow[i].setPath(path);
				buildArrow[i].setPathIndex(i);
			}
		} else {
			buildArrow = null;
		}
	}

	public void drawArrows(Graphics g, float offx, float offy) {
		// Built only once; arrows stays set until clear, even if the handler's paths change.
		if (arrows == null) {
			PathArrow[][] as = new PathArrow[lsmm.handlerManager.handlerRed.pathSum][];
			for (int i = 0; i < lsmm.handlerManager.handlerRed.pathSum; i++) {
				float[][] paths = Paths.getExactPaths2(lsmm.handlerManager.handlerRed.paths, i);
				as[i] = new PathArrow[paths.length - 1];
				for (int j = 0; j < as[i].length; j++) {
					as[i][j] = new PathArrow();
					as[i][j].pathId = i;
					as[i][j].setPath(paths);
					as[i][j].setPathIndex(j);
				}
			}
			setArrows(as);
		}
		g.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		for (int i = 0; i < arrows.length; i++) {
			for (int j = 0; j < arrows[i].length; j++) {
				if (arrows[i][j] == null) continue;
				arrows[i][j].paint(g, offx, offy);
				// Moving after painting advances every arrow one step per call.
				arrows[i][j].move(lsmm.map);
			}
		}
	}

	public void drawBuildArrow(Graphics g, float offx, float offy) {
		if (buildArrow == null) return;
		for (int i = 0; i < buildArrow.length; i++) {
			buildArrow[i].drawBodyAlpha(g, offx, offy);
			buildArrow[i].move(lsmm.map);
		}
	}

	/**
	 * Frees both arrow sets so the next drawArrows rebuilds from the current paths.
	 */
	public void clear() {
		if (arrows != null) {
			for (int i = 0; i < arrows.length; i++) {
				for (int j = 0; j < arrows[i].length; j++) {
					arrows[i][j].clear();
					arrows[i][j] = null;
				}
				arrows[i] = null;
			}
			arrows = null;
		}
		if (buildArrow != null) {
			for (int i = 0; i < buildArrow.length; i++) {
				buildArrow[i].clear();
				buildArrow[i] = null;
			}
			buildArrow = null;
		}
	}

}
