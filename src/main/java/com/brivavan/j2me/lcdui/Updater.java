package com.brivavan.j2me.lcdui;

/**
 * Work that DecalStage.update() runs each frame.
 */
public interface Updater {
	void update();
}
