/*
 * Paints one item slot: a type-specific icon chosen by type and id from the icon player's actions,
 * then a quality border from the item's definition bean, then a text label through the game's
 * shared font. The three variants follow the same order but differ. drawTypeItem adds a background
 * slot frame first and draws no text for NONE. drawTypeItemNoBot has no background frame and can
 * skip the border. drawTypeItemCheckIn uses other frames for two type-1 ids and picks the text
 * colour by a flag. Each returns the looked-up bean, or null when the lookup finds none, in which
 * case only the icon is painted.
 */
package com.brivavan.littlecommander2;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.lan.Lan;

public class TypePainter {
	/**
	 * Label modes passed as drawType; only drawTypeItem skips the text for NONE, while the other
	 * two variants still draw a label, left as an empty string.
	 */
	public static final byte NONE = 0;
	public static final byte NAME_COUNT = 1;
	public static final byte NAME = 2;
	public static final byte COUNT = 3;

	/**
	 * Anchors icon and text at the centres of the two areas and always draws name plus count.
	 */
	public static TypeIdItems.typeiditemsBean drawTypeItem(Graphics g, float scale, Playerr iconPlayer, int type,
			int id, int num, CollisionArea moduleArea, CollisionArea fontArea, int offsetY) {
		return drawTypeItem(g, scale, iconPlayer, type, id, num, moduleArea.centerX(), moduleArea.centerY(),
				fontArea.centerX(), fontArea.centerY(), offsetY, NAME_COUNT);

	}

	/**
	 * Painting order matters: slot background, icon, quality border, then label, so each later
	 * layer covers the earlier ones.
	 */
	public static TypeIdItems.typeiditemsBean drawTypeItem(Graphics g, float scale, Playerr iconPlayer, int type,
			int id, int num, float moduleAreaX, float moduleAreaY, float fontAreaX, float fontAreaY, int offsetY,
			byte drawType) {
		// background slot
		iconPlayer.getAction(10).getFrame(3).paintFrame(g, moduleAreaX, offsetY + moduleAreaY, scale);

		// Type 5 stacks three layers: a base frame (1 if isAdvanBluePrint, else 0), the item's own
		// icon at a quarter of the scale, and frame 2 shifted 25*scale right and down, e.g. 50
		// pixels at scale 2.
		if (type == 5) {
			if (TypeIdItems.isAdvanBluePrint(id)) {
				iconPlayer.getAction(10).getFrame(1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);

			} else {
				iconPlayer.getAction(10).getFrame(0).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);
			}

			// Ids are 1-based here and for types 4, 6 and 7: id 1 maps to frame 0, so id 0 would
			// ask for frame -1.
			iconPlayer.getAction(2).getFrame(id - 1).paintFrame(g, moduleAreaX,
					moduleAreaY + offsetY, true, 0.25f * scale);
			iconPlayer.getAction(10).getFrame(2).paintFrame(g, moduleAreaX + 25 * scale,
					moduleAreaY + 25 * scale + offsetY, scale);
		} else if (type == 4) {
			iconPlayer.getAction(3).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 6) {
			iconPlayer.getAction(4).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 1 && id == 1) {
			iconPlayer.getAction(9).getFrame(0).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 2) {
			iconPlayer.getAction(9).getFrame(1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 4) {
			iconPlayer.getAction(9).getFrame(3).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		} else if (type == 7) {
			iconPlayer.getAction(14).getFrame(id - 1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		}

		// The size is set on the shared font instance and stays set after return; the cast
		// truncates, so scale 1.5 gives 28 rather than 28.5.
		LSDefenseGame.instance.font.setSize((int) (19 * scale));
		// The lookup happens after the icon is drawn, so an unknown type/id still shows an icon,
		// but gets no border or text.
		TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(type, id);
		// quality border
		if (typeBean != null) {
			// Quality values 1 to 5 map to frames 4 to 8 of action 10; any other value draws no
			// border.
			if (typeBean.quality == 2) {
				iconPlayer.getAction(10).getFrame(5).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 3) {
				iconPlayer.getAction(10).getFrame(6).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);

			} else if (typeBean.quality == 4) {
				iconPlayer.getAction(10).getFrame(7).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 5) {
				iconPlayer.getAction(10).getFrame(8).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 1) {
				iconPlayer.getAction(10).getFrame(4).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			}
		}

		if (typeBean != null && drawType != NONE) {
			String str = "";
			if (drawType == NAME_COUNT) {
				// strIndex indexes the localized name table; with num 3 the label reads "<name>
				// x3".
				str = Lan.typeName[typeBean.strIndex] + " x" + num;
			} else if (drawType == NAME) {
				str = Lan.typeName[typeBean.strIndex];
			} else if (drawType == COUNT) {
				str = "x" + num;
			}
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, fontAreaX, fontAreaY + offsetY, 3,
					0x333333, 256508, 3);
		}

		return typeBean;

	}

	/**
	 * Same as drawTypeItem without the background slot frame; drawQuil decides whether the quality
	 * border is drawn.
	 */
	public static TypeIdItems.typeiditemsBean drawTypeItemNoBot(Graphics g, float scale, Playerr iconPlayer, int type,
			int id, int num, float moduleAreaX, float moduleAreaY, float fontAreaX, float fontAreaY, int offsetY,
			byte drawType, boolean drawQuil) {
		if (type == 5) {
			if (TypeIdItems.isAdvanBluePrint(id)) {
				iconPlayer.getAction(10).getFrame(1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);

			} else {
				iconPlayer.getAction(10).getFrame(0).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);
			}

			iconPlayer.getAction(2).getFrame(id - 1).paintFrame(g, moduleAreaX,
					moduleAreaY + offsetY, true, 0.25f * scale);
			// Unlike drawTypeItem, this overlay is offset by a fixed 25 pixels that does not
			// follow scale.
			iconPlayer.getAction(10).getFrame(2).paintFrame(g, moduleAreaX + 25, moduleAreaY + 25
					+ offsetY, scale);
		} else if (type == 4) {
			iconPlayer.getAction(3).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 6) {
			iconPlayer.getAction(4).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 1 && id == 1) {
			iconPlayer.getAction(9).getFrame(0).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 2) {
			iconPlayer.getAction(9).getFrame(1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 4) {
			iconPlayer.getAction(9).getFrame(3).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		} else if (type == 7) {
			iconPlayer.getAction(14).getFrame(id - 1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		}

		LSDefenseGame.instance.font.setSize((int) (19 * scale));
		TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(type, id);
		// Bean lookup still runs when drawQuil is false, because the label and the return value
		// need it.
		if (typeBean != null && drawQuil) {
			if (typeBean.quality == 2) {
				iconPlayer.getAction(10).getFrame(5).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 3) {
				iconPlayer.getAction(10).getFrame(6).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);

			} else if (typeBean.quality == 4) {
				iconPlayer.getAction(10).getFrame(7).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 5) {
				iconPlayer.getAction(10).getFrame(8).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 1) {
				iconPlayer.getAction(10).getFrame(4).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			}
		}

		// The label is drawn whenever the bean exists; drawType NONE matches no branch and passes
		// the empty string.
		if (typeBean != null) {
			String str = "";
			if (drawType == NAME_COUNT) {
				str = Lan.typeName[typeBean.strIndex] + " x" + num;
			} else if (drawType == NAME) {
				str = Lan.typeName[typeBean.strIndex];
			} else if (drawType == COUNT) {
				str = "x" + num;
			}
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, fontAreaX, fontAreaY + offsetY, 3,
					0x333333, 256508, 3);
		}

		return typeBean;

	}

	/**
	 * Same order as drawTypeItem but with no background slot frame; the border is always drawn
	 * when a bean exists, and grayColor chooses the label colour.
	 */
	public static TypeIdItems.typeiditemsBean drawTypeItemCheckIn(Graphics g, float scale, Playerr iconPlayer,
			int type, int id, int num, float moduleAreaX, float moduleAreaY, float fontAreaX, float fontAreaY,
			int offsetY, byte drawType, boolean grayColor) {
		if (type == 5) {
			if (TypeIdItems.isAdvanBluePrint(id)) {
				iconPlayer.getAction(10).getFrame(1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);

			} else {
				iconPlayer.getAction(10).getFrame(0).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
						scale);
			}

			iconPlayer.getAction(2).getFrame(id - 1).paintFrame(g, moduleAreaX,
					moduleAreaY + offsetY, true, 0.25f * scale);
			// As in drawTypeItemNoBot, the 25-pixel overlay offset is not multiplied by scale.
			iconPlayer.getAction(10).getFrame(2).paintFrame(g, moduleAreaX + 25, moduleAreaY + 25
					+ offsetY, scale);
		} else if (type == 4) {
			iconPlayer.getAction(3).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 6) {
			iconPlayer.getAction(4).getFrame(id - 1).paintFrame(g, moduleAreaX,
					offsetY + moduleAreaY, scale);
		} else if (type == 1 && id == 1) {
			// Type-1 ids 1 and 2 use frames 4 and 5 of action 9 instead of 0 and 1; id 4 keeps
			// frame 3.
			iconPlayer.getAction(9).getFrame(4).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 2) {
			iconPlayer.getAction(9).getFrame(5).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					0.5f * scale);
		} else if (type == 1 && id == 4) {
			iconPlayer.getAction(9).getFrame(3).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		} else if (type == 7) {
			iconPlayer.getAction(14).getFrame(id - 1).paintFrame(g, moduleAreaX, offsetY + moduleAreaY,
					scale);
		}

		LSDefenseGame.instance.font.setSize((int) (19 * scale));
		TypeIdItems.typeiditemsBean typeBean = Lc2DefHandler.getInstance().getTypeItemBean(type, id);
		if (typeBean != null) {
			if (typeBean.quality == 2) {
				iconPlayer.getAction(10).getFrame(5).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 3) {
				iconPlayer.getAction(10).getFrame(6).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);

			} else if (typeBean.quality == 4) {
				iconPlayer.getAction(10).getFrame(7).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 5) {
				iconPlayer.getAction(10).getFrame(8).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			} else if (typeBean.quality == 1) {
				iconPlayer.getAction(10).getFrame(4).paintFrame(g, moduleAreaX, moduleAreaY + offsetY,
						true, scale);
			}
		}

		if (typeBean != null) {
			String str = "";
			if (drawType == NAME_COUNT) {
				str = Lan.typeName[typeBean.strIndex] + " x" + num;
			} else if (drawType == NAME) {
				str = Lan.typeName[typeBean.strIndex];
			} else if (drawType == COUNT) {
				str = "x" + num;
			}
			// Both branches keep the 0x333333 border; only the fill differs, 0x676B6F when
			// grayColor is set and 0xE5E5E5 otherwise.
			if (grayColor) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, fontAreaX, fontAreaY + offsetY,
						3, 0x333333, 0x676B6F, 3);
			} else {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, str, fontAreaX, fontAreaY + offsetY,
						3, 0x333333, 0xE5E5E5, 3);
			}

		}

		// Returned even when null, so callers must check before reading quality or strIndex.
		return typeBean;

	}
}
