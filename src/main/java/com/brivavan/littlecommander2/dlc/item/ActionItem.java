/*
 * A selectable row in an action dialog: drawItem paints frame 1 of action 0 and the bordered
 * title, then frame 2 as a nine-patch highlight over the hit area when the dialog's seleIndex
 * equals this item's id. A press inside the area sets the dialog's selectButID to 0. A release
 * inside calls setActionIndex with this id only if selectButID is 2 at that moment, and this check
 * runs before the base class handles the release.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.dlc.notification.Dialog_ActionOpenService;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.ui.LC2Item;

public class ActionItem extends LC2Item {
	private static BurstData showBurst = null;
	private String title;
	private CollisionArea area;
	private static int showId = -1;
	private Dialog_ActionOpenService dialog;
	private Playerr player;

	public ActionItem(int id, String tit, Playerr player, CollisionArea area,
			Dialog_ActionOpenService dialog) {
		this.id = id;
		title = tit;
		this.player = player;
		this.area = area;
		this.dialog = dialog;
	}

	@Override
	public void drawItem(Graphics g, float posx2, float posy2) {
		super.drawItem(g, posx2, posy2);
		player.getAction(0).getFrame(1).paintFrame(g, posx2, posy2);
		LSDefenseGame.instance.font.setSize(22);
		// Language 0 text is squeezed to 90% width; the scale is reset to 1.0 after drawing so
		// later text is not affected.
		if (Sys.lan == 0) {
			LSDefenseGame.instance.font.setScale(0.9f, 1.0f);
		}
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, title, posx2,
				posy2, 3, 0x333333, 0xe5e5e5, 3);
		LSDefenseGame.instance.font.setScale(1.0f);
		if (dialog.seleIndex == id) {
			player.getAction(0).getFrame(2).paintNinePatch(g, posx2, posy2,
					area.width, area.height);
		}
	}

	@Override
	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
		if (area.contains(x, y)) {
			dialog.selectButID = 0;
		}
	}

	@Override
	public void pointerReleased(float x, float y, boolean hasAction) {
		if (area.contains(x, y) && dialog.selectButID == 2) {
			dialog.setActionIndex(id);
		}
		super.pointerReleased(x, y, hasAction);
	}
}
