/*
 * Draws one page of ten inventory slots from a shared list of rewards and shows a popup for the
 * slot tapped on release. The page id selects list entries id*10 to id*10+9. setPkgContent must
 * supply the list before drawing or releasing. The popup state is static, so one popup is shared
 * across pages, and showId names the page that owns it.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.dlc.notification.PressOnShow;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.ui.LC2Item;

import java.util.ArrayList;

public class Pkg_Item extends LC2Item {

	private Playerr iconPlayer;
	private CollisionArea[] pkgArea;

	private ArrayList<BurstData> array;

	public static BurstData showBurst = null;
	/**
	 * pressIndex is the slot, 0 to 9, on the owning page where the popup is anchored.
	 */
	public static int pressIndex = -1;
	public static int showId = -1;

	public Pkg_Item(int index, Playerr iconPlayer, Playerr hallPlayer) {
		super();
		this.id = index;
		this.iconPlayer = iconPlayer;
		// The slot layout comes from frame 2 of action 0x14 and must hold at least ten areas.
		pkgArea = hallPlayer.getAction(0x14).getFrame(2).getReformedCollisionAreas(0, 0);

	}

	public void setPkgContent(ArrayList<BurstData> array) {
		this.array = array;
	}

	@Override
	public void drawItem(Graphics g, float px, float py) {
		super.drawItem(g, px, py);

		for (int i = 0; i < 10; i++) {

			// For page 2, slot 3 maps to list entry 23; slots past the end of the list show only
			// their background.
			int index = id * 10 + i;

			iconPlayer.getAction(0xA).getFrame(0x3).paintFrame(g, pkgArea[i].centerX() + px, pkgArea[i].centerY() + py);

			if (index < array.size()) {

				BurstData data = array.get(index);

				TypePainter.drawTypeItemNoBot(g, 1f, iconPlayer, data.burshType, data.burstId, data.burshNum, pkgArea[i].centerX() + px, pkgArea[i].centerY() + py, pkgArea[i].centerX() + px, pkgArea[i].centerY() + 30 + py, 0, (byte) 3, true);

			}

		}

		if (showBurst != null && id == showId)

		{
			PressOnShow.getInstance().show(showBurst.burshType, showBurst.burstId, pkgArea[pressIndex].centerX() + px, pkgArea[pressIndex].centerY() + py, false);
		}

	}

	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);

		// A new press hides any popup; it reopens only when pointerReleased lands on a filled
		// slot.
		pressIndex = -1;
		showBurst = null;

	}

	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);

	}

	public void pointerReleased(float x, float y, boolean actionPerformed) {
		super.pointerReleased(x, y, actionPerformed);

		for (int i = 0; i <= 9; i++) {
			if (pkgArea[i].contains(x, y)) {

				int index = id * 10 + i;

				if (index < array.size()) {
					BurstData data = array.get(index);
					pressIndex = i;
					showId = id;
					// The count is stored as 0 because the popup is given only the type and id.
					showBurst = new BurstData(data.burshType, data.burstId, 0);
					BaseLayer.playBtn();
					break;
				}

			}
		}

	}

}
