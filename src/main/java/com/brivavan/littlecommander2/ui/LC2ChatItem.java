/*
 * The base row for LC2ChatArea, whose hooks do nothing here. The area reads contentHeight for
 * layout and hit tests, and sets pushBtnId of the selected row to -1 on release.
 */
package com.brivavan.littlecommander2.ui;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class LC2ChatItem {
	public int contentHeight;
	public int pushBtnId = -1;

	public void drawItem(Graphics g, float offx, float offy, float areaWidth, Playerr player) {

	}

	public void pointerDragged(float x, float y) {

	}

	public void pointerPressed(float x, float y) {

	}

	public void pointerReleased(float x, float y, boolean actionPerformed) {
	}

	public void clear(){

	}
}
