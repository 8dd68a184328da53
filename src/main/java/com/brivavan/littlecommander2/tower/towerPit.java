/*
 * Holds a candidate tower spot as a cell rectangle; isIntersect tests overlap with strict edges,
 * so adjacent spots do not collide.
 */
package com.brivavan.littlecommander2.tower;

class towerPit {
	int startCellx;
	int srattCelly;
	int cellWidth;
	int cellHeight;

	public towerPit(int xx, int yy, int w, int h) {
		startCellx = xx;
		srattCelly = yy;
		cellWidth = w;
		cellHeight = h;
	}

	public boolean isIntersect(towerPit temp) {
		boolean flage = false;
		float tw = cellWidth;
		float th = cellHeight;
		float rw = temp.cellWidth;
		float rh = temp.cellHeight;
		if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0) {
		} else {
			float tx = startCellx;
			float ty = srattCelly;
			float rx = temp.startCellx;
			float ry = temp.srattCelly;
			rw += rx;
			rh += ry;
			tw += tx;
			th += ty;
			// overflow || intersect
			flage = ((rw < rx || rw > tx) && (rh < ry || rh > ty) && (tw < tx || tw > rx) && (th < ty || th > ry));
		}
		return flage;
	}
}
