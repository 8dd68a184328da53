/*
 * Shows a tip dialog with a title, a scrollable body text and a close button. setString must run
 * before paint, since it builds the LC2ChatArea that paint draws and the pointer handlers feed.
 * The body is one contentItem that wraps the text to the area width; for LADDERTIP it also lists
 * ten reward rows from ladderFlag. Pinch zoom is turned off while the dialog exists and turned
 * back on in clear.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ui.LC2ChatArea;
import com.brivavan.littlecommander2.ui.LC2ChatItem;

import java.util.ArrayList;

public class Dialog_Tip extends Notification {
	public static final byte COMMONTIP = 0;
	public static final byte LADDERTIP = 1;

	/**
	 * A single list entry whose contentHeight is the wrapped line count times the font height plus
	 * 50; for example, 4 lines at a height of 24 give 146.
	 */
	class contentItem extends LC2ChatItem {
		private int fontHeight;
		private ArrayList<String> strList;
		private byte type;

		public contentItem(String str, byte type, int width) {
			this.type = type;
			// Size 20 is set before measuring so the cut lines and the height match the size
			// drawItem uses.
			LSDefenseGame.instance.font.setSize(20);
			fontHeight = (int) LSDefenseGame.instance.font.getHeight();
			strList = LSDefenseGame.instance.font.cutLine(str, width, false);
			contentHeight = (int) (strList.size() * LSDefenseGame.instance.font.getHeight()) + 50;
		}

		@Override
		public void drawItem(Graphics g, float x, float y, float width, Playerr player) {
			LSDefenseGame.instance.font.setSize(20);
			for (int i = 0; i < strList.size(); i++) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, strList.get(i), x - width / 2, y + fontHeight * i, 6, 0x333333, 0x03e9fc, 3);
			}
			if (type == LADDERTIP) {
				// Ladder rows start further down when Sys.lan is 0, at 350 instead of 220 below
				// the item top.
				int initY = 220;
				if (Sys.lan == 0) {
					initY = 350;
				}
				for (int i = 0; i < 10; i++) {
					// This local hides the item's type field; it is the icon kind from row 0 of
					// ladderFlag, where 1 draws frame 3 and 2 draws frame 2, both at 0.6 scale.
					int type = ladderFlag[0][i];
					int value = ladderFlag[1][i];
					if (type == 1) {
						player.getAction(0).getFrame(3).paintFrame(g, x + 100, y + initY + fontHeight * i - 15, 0.6f);
					} else if (type == 2) {
						player.getAction(0).getFrame(2).paintFrame(g, x + 100, y + initY + fontHeight * i - 15, 0.6f);
					}
					LSDefenseGame.instance.font.setSize(20);
					// Row i sits fontHeight*i below initY; for example, i = 6 draws the kind 1
					// icon followed by "x2000".
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + value, x + 120, y + initY + fontHeight * i - 19, 6, 0x333333, 0x03e9fc, 3);
				}
			}
		}
	}

	private LC2ChatArea lc2List;
	// row 0: reward icon kind, row 1: reward amount
	private static final int[][] ladderFlag = { { 2, 2, 2, 2, 2, 2, 1, 1, 1, 1 }, { 50, 40, 30, 20, 15, 10, 2000, 1500, 1000, 500 } };
	private Playerr player = new Playerr(Sys.spriteRoot + "UI_DialogTip", true, true);
	private CollisionArea area[] = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	private String title;

	public Dialog_Tip() {
		super(-1, 61);
		animationOn = true;
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
	}

	public void setString(String title, byte type, String str) {
		this.title = title;
		// A new chat area is built on each call, so it replaces any earlier content.
		lc2List = new LC2ChatArea(area[2]);
		// The wrap width leaves a 10 px margin inside area[2].
		contentItem item = new contentItem(str, type, (int) area[2].width - 10);
		ArrayList<contentItem> list = new ArrayList<contentItem>();
		list.add(item);
		lc2List.setListItems(list, item.contentHeight, true, true);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (!finished) {
			player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + offsetY);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, title + "", area[1].centerX(), area[1].centerY() + offsetY, 3, 0x4c2600, Statics.colorRGBA, 1, true);
			lc2List.paint(g, 0, offsetY, area[2].width, player);
			// Close button, drawn at 0.95 scale while pressed.
			player.getAction(0).getFrame(1).paintFrame(g, area[0].centerX(), area[0].centerY() + offsetY, selectButID == 0 ? 0.95f : 1f);
		}
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (area[0].contains(x, y)) selectButID = 0;
		else if (area[2].contains(x, y)) {
			selectButID = 2;
			// The press is forwarded so the list can start a scroll.
			lc2List.pointerPressed(x, y);
		}
		return true;
	}

	@Override
	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (area[2].contains(x, y) && selectButID == 2) {
			lc2List.pointerDragged(x, y);
		}
		return super.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (area[0].contains(x, y) && selectButID == 0) {
			closeNotify();
		} else if (area[2].contains(x, y) || selectButID == 2) {
			lc2List.pointerReleased(x, y);
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void clear() {
		player.clear();
		player = null;
		// Turns pinch zoom back on after the constructor turned it off.
		StageApplicationAdapter.instance.setEnablePinchZoom(true);
	}
}
