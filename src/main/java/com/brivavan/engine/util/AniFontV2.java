/*
 * Draws text with a bitmap font whose glyphs are frames of one action in a Playerr animation. The
 * character at index k of chrAniStr is painted with frame k, and the pen then moves right by
 * chrAniWidth[k] times the scale. drawString measures the string, shifts the start point by the
 * anchor bits, then paints glyph by glyph. drawStringWithSplit adds wrapping, whitespace handling
 * and inline colour codes. After clear the font can no longer draw.
 */
package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AniFontV2 {
	public Playerr ani;
	public static int SPLIT_NONE = 0;
	public static int SPLIT_CHAR = 1;
	public static int SPLIT_WORD = 2;
	/**
	 * Size of module 0 of frame 0. Half of the scaled value is added to x and y before anchoring.
	 */
	public float realWidth, realHeight;
	public int actionId;
	public char[] chrAniStr;
	public float[] chrAniWidth;
	public float chrAniHeight;
	public float scale = 1.0f;
	
	public AniFontV2(Playerr ani, int actionId, char[] chrAniStr,
			int chrAniWidth, int chrAniHeight) {
		this.ani = ani;
		realWidth = ani.getAction(actionId).frames[0].modules[0].width;
		realHeight = ani.getAction(actionId).frames[0].modules[0].height;
		this.actionId = actionId;
		this.chrAniStr = chrAniStr;

		this.chrAniWidth = new float[chrAniStr.length];
		for (int i = 0; i < this.chrAniWidth.length; i++) {
			this.chrAniWidth[i] = chrAniWidth;
		}
		this.chrAniHeight = chrAniHeight;
	}
	
	public AniFontV2(Playerr ani, int actionId, char[] chrAniStr,
			int[] chrAniWidth, int chrAniHeight) {
		this.ani = ani;
		realWidth = ani.getAction(actionId).frames[0].modules[0].width;
		realHeight = ani.getAction(actionId).frames[0].modules[0].height;
		this.actionId = actionId;
		this.chrAniStr = chrAniStr;
		this.chrAniWidth = new float[chrAniStr.length];
		for (int i = 0; i < this.chrAniWidth.length; i++) {
			this.chrAniWidth[i] = chrAniWidth[i];
		}
		this.chrAniHeight = chrAniHeight;
	}

	public AniFontV2(Playerr ani, int actionId, char[] chrAniStr,
			int chrAniHeight) {
		this.ani = ani;
		realWidth = ani.getAction(actionId).frames[0].modules[0].width;
		realHeight = ani.getAction(actionId).frames[0].modules[0].height;
		this.actionId = actionId;
		this.chrAniStr = chrAniStr;
		chrAniWidth = new float[chrAniStr.length];
		for (int i = 0; i < chrAniWidth.length; i++) {
			// The action needs one frame per glyph. A frame with no modules borrows frame 0's
			// width.
			if (ani.getAction(actionId).frames[i].modules.length > 0) {
				chrAniWidth[i] = ani.getAction(actionId).frames[i].modules[0].width;
			} else {
				chrAniWidth[i] = ani.getAction(actionId).frames[0].modules[0].width;
			}
		}
		this.chrAniHeight = chrAniHeight;
	}

	/**
	 * Narrows realWidth and every glyph advance by v, and repeated calls accumulate.
	 */
	public void subWidth(int v) {
		realWidth -= v;
		for (int i = 0; i < chrAniWidth.length; i++) {
			chrAniWidth[i] -= v;
		}
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void drawString(Graphics g, String str, float x, float y, int anchor) {
		drawString(g, str, x, y, anchor, this.scale);
	}
	
	public void drawString(Graphics g, String str, float x, float y, int anchor, float scale) {
		float cHeight = chrAniHeight * scale;
		float rWidth = realWidth * scale;
		float rHeight = realHeight * scale;
		char[] strChrs = str.toCharArray();
		int length = 0;
		for (int i = 0; i < strChrs.length; i++) {
			// Measurement goes through getIndex, which does not lowercase and maps unknown
			// characters to glyph 0. Because length is an int, each addition truncates: widths
			// 10.6 and 10.6 give 10, then 20.
			length += (chrAniWidth[getIndex(strChrs[i])]*scale);
		}
		x = x + .5f * rWidth;
		y = y + .5f * rHeight;
		// horizontal center / right
		if ((anchor & 1) != 0) {
			x -= 0.5f * length;
		}
		else if ((anchor & 8) != 0) {
			x -= length;
		}
		
		// vertical center / bottom or baseline
		if ((anchor & 2) != 0) {
			y -= rHeight/2f;
		}
		else if ((anchor & 0x20) != 0 || (anchor & 0x40) != 0) {
			y -= rHeight;
		}
		float xAdd = 0;
		for (int i = 0; i < strChrs.length; i++) {
			char c = Character.toLowerCase(strChrs[i]);

			for (int k = 0; k < chrAniStr.length; k++) {
				// The input is lowercased, so glyph strings should hold lowercase letters. A
				// character with no drawable glyph is skipped without advancing.
				if ((chrAniStr[k] == c) && ani.getFrameSum() > k + 1) {
					ani.getAction(actionId).getFrame(k)
							.paintFrame(g,x + xAdd, y,false,scale);
					xAdd += (chrAniWidth[k])*scale;
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the unscaled sum of advances, using the same match rule as drawString.
	 */
	public float getWidth(String str) {
		char[] strChs = str.toCharArray();
		float length = 0;
		for (int i = 0; i < strChs.length; i++) {

			char c = Character.toLowerCase(strChs[i]);

			for (int k = 0; k < chrAniStr.length; k++) {
				if ((chrAniStr[k] == c) && ani.getFrameSum() > k + 1) {
					length += (chrAniWidth[k]);
					break;
				}
			}
		}
		return length;
	}

	/**
	 * Returns the first match. A missing character gives 0 rather than failing.
	 */
	private int getIndex(char c) {
		for (int i = 0; i < chrAniStr.length; i++) {
			if (chrAniStr[i] == c) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * spaceWidth is the line limit in scaled units, and flag selects no wrapping, per-character
	 * wrapping or per-word wrapping.
	 */
	public void drawStringWithSplit(Graphics g, String str, float x, float y,
			int anchor, float scale, float spaceWidth, int flag,
			boolean hasColor) {
		float cHeight = chrAniHeight * scale;
		float rWidth = realWidth * scale;
		float rHeight = realHeight * scale;
		char[] strChrs = str.toCharArray();
		int length = 0;
		for (int i = 0; i < strChrs.length; i++) {
			length += (chrAniWidth[getIndex(strChrs[i])]*scale);
		}
		x = x + .5f * rWidth;
		y = y + .5f * rHeight;
		// horizontal center / right
		if ((anchor & 1) != 0) {
			x -= 0.5f * length;
		}
		else if ((anchor & 8) != 0) {
			x -= length;
		}
		
		// vertical center / bottom or baseline
		if ((anchor & 2) != 0) {
			y -= rHeight/2f;
		}
		else if ((anchor & 0x20) != 0 || (anchor & 0x40) != 0) {
			y -= rHeight;
		}

		float xAdd = 0;
		float yAdd = 0;
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];

			for (int k = 0; k < chrAniStr.length; k++) {
				/**
				 * 彩色字
				 */
				if (hasColor && c == '#') {
					StringBuffer bf = new StringBuffer();
					bf.append(strChrs[i + 1]).append(strChrs[i + 2])
							.append(strChrs[i + 3]).append(strChrs[i + 4])
							.append(strChrs[i + 5]).append(strChrs[i + 6]);
					int color = Integer.parseInt(bf.toString(), 16);
					i += 6;
				
					float r = ((color >> 16) & 0xff) / 255f;
					float gg = ((color >> 8) & 0xff) / 255f;
					float b = ((color >> 0) & 0xff) / 255f;
					g.setColor(r, gg, b, g.a);
					break;
				}
				if (flag != SPLIT_NONE) {
					if (flag == SPLIT_CHAR) {
						// Wrapping measures scaled widths, the same units xAdd advances by. i--
						// retries this character on the new line; one at a line's start stays.
						if (xAdd != 0 && chrAniWidth[k] * scale + xAdd > spaceWidth) {
							xAdd = 0;
							yAdd += cHeight;
							i--;
							break;
						}
					} else if (flag == SPLIT_WORD) {
						// Word width is the run length up to the next whitespace times the width
						// at the current k. For example, at widths 10 and scale 1 with a line of
						// 100 and the pen at 60, a five-letter word needs 50 and wraps. A word
						// wider than a whole line needs only one glyph's room, so it breaks per
						// character.
						if ((c != ' ') && (c != '\t') && (c != '\n')
								&& (c != '\r')) {
							float wordWidth = chrAniWidth[k];
							int num = (int) (spaceWidth / chrAniWidth[k]);
							for (int j = i + 1; j < strChrs.length; j++) {
								if (strChrs[j] != ' ' && strChrs[j] != '\t'
										&& strChrs[j] != '\n'
										&& strChrs[j] != '\r') {
									wordWidth += chrAniWidth[k];
								} else {
									break;
								}
							}
							float need = wordWidth * scale > spaceWidth ? chrAniWidth[k] * scale : wordWidth * scale;
							if (xAdd != 0 && need + xAdd > spaceWidth) {
								xAdd = 0;
								yAdd += cHeight;
								i--;
								break;
							}
						}
					}
				}
				if ((chrAniStr[k] == c) && ani.getFrameSum() > k + 1) {
					// Unlike drawString, the frame comes from ani.getFrame(actionId + k) and is
					// offset by yAdd.
					ani.getFrame(actionId + k)
					.paintFrame(g,x + xAdd, y + yAdd,0,false,scale,scale);
					xAdd += (chrAniWidth[k])*scale;
					break;
				} else {
					// Whitespace lands here on the first k that does not match. A line break
					// resets the pen one glyph height down, and a tab advances four widths of
					// glyph 0. A space advances one width, except at the start of a line.
					if (c == '\n' || c == '\r') {
						xAdd = 0;
						yAdd += cHeight;
						break;
					} else if (c == '\t') {
						xAdd += (chrAniWidth[0] * 4) * scale;
						break;
					} else if (c == ' ') {
						if (xAdd != 0) {
							xAdd += (chrAniWidth[0]) * scale;
						}
						break;
					}
				}
			}
		}
		// Colour codes change the shared Graphics colour, so it returns to white with the current
		// alpha.
		g.setColor(1, 1, 1, g.a);
	}

	public void clear() {
		ani.clear();
		ani = null;
		chrAniStr = null;
	}

}
