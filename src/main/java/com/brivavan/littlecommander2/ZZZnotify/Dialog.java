/*
 * A modal dialog drawn from the UI_Dialog sprite, with a title, a message and one to three
 * buttons. createDialog fills in the text and measures the message to estimate its line count.
 * paint fades the dialog in, and after a button is chosen fades it out. At zero alpha it clears
 * the sprite and drops the scene's and map manager's references to it. A press records the
 * button's area index in selectButID. A release over that same area starts the fade-out and
 * reports a result to the callback.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;

public class Dialog extends Notification {
	public static final int CENTER = 0;

	public static final int MULTI = 1;

	public String title;

	public String message;
	/**
	 * CENTER or MULTI, chosen in createDialog from the measured message width.
	 */
	public int textType = MULTI;

	private int width = 600;
	private int height = 250;

	public String[] options;

	/**
	 * Estimated number of wrapped lines of the message. It is 1 for short text.
	 */
	public int lineSum = 1;

	/**
	 * The default callback does nothing, so release handling can always call it. createDialog
	 * replaces it only when given a non-null one.
	 */
	public DialogCallBack callback = new DialogCallBack() {
		public void callback(int ret) {
		}
	};

	/**
	 * Fade level in the range 0 to 1. alphaAdd is true while showing and false once a button has
	 * been released, which starts the fade-out.
	 */
	private float alpha = 0;
	private boolean alphaAdd = true;

	private Playerr anim;
	private CollisionArea[] animArea;

	public Object userData;

	public Dialog(Object userData) {
		super(1000000, 18);

		this.userData = userData;

		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		// Areas 0 to 6 of frame 0 are used, moved around the HUD center. Area 3 holds the title,
		// area 4 the message, and the rest are button slots.
		animArea = anim.getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	public void setCallback(DialogCallBack callback) {
		this.callback = callback;
	}

	public static Dialog createDialog(Object userData, DialogCallBack callback, String title,
			String message, String... options) {
		Dialog dialog = new Dialog(userData);
		if (callback != null) {
			dialog.callback = callback;
		}
		dialog.title = title;
		dialog.message = message;

		// The size is set before measuring because the width depends on it. A width of 1300 gives
		// 1300/520 + 1 = 3 lines, while a width of exactly 520 stays CENTER with 1 line.
		LSDefenseGame.instance.font.setSize(18);
		float len = LSDefenseGame.instance.font.getWidth(message);
		if (len > 520) {
			dialog.textType = MULTI;
			dialog.lineSum = ((int) len / 520) + 1;
		} else {
			dialog.textType = CENTER;
			dialog.lineSum = 1;
		}

		dialog.options = options;
		return dialog;
	}

	public void paint(Graphics g, float offx, float offy) {
		// anim is null after clear, so nothing is drawn once the fade-out has finished.
		if (anim != null) {
			if (alphaAdd) {
				if (alpha < 1f) {
					// Starting from 0, seven calls reach 1.05, which is clamped to 1.
					alpha += 0.15f;
					if (alpha > 1f) {
						alpha = 1f;
					}
				}
			} else {
				if (alpha > 0f) {
					alpha -= 0.15f;
					// Reaching zero ends the dialog here, before any drawing. The early return
					// keeps the code below from using the cleared sprite.
					if (alpha <= 0f) {
						finished = true;
						clear();

						LSDefenseScene.instance.dialog = null;
						LSDefenseMapManager.instance.dialog = null;
						return;
					}
				}
			}
			g.setAlpha(alpha);
			// height grows only past four lines. For example, lineSum 6 gives 360.
			if (lineSum > 4) {
				height = lineSum * 60;
			}
			// The frame is drawn at the screen center, while the areas were placed around the HUD
			// center.
			anim.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
			LSDefenseGame.instance.font.setSize(33);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, title,
					animArea[3].centerX(), animArea[3].centerY(), 3, 0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1,true);
			LSDefenseGame.instance.font.setSize(20);
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.drawStringMultiWithColor(g, message + "",
						animArea[4].centerX(), animArea[4].y + 20, 17, animArea[4].width);
			} else {
				LSDefenseGame.instance.font.drawStringMultiWithColor(g, message + "",
						animArea[4].centerX(), animArea[4].y + 20, 17, animArea[4].width);
			}
			
			
			
			LSDefenseGame.instance.font.setSize(30);
			// a pressed button (selectButID equals its area index) is drawn shrunk
			if (options.length == 1) {
				// Single button: area 1.
				boolean select = false;
				if (selectButID == 1) {
					select = true;
				}
				anim.getFrame(1).paintFrame(g, animArea[1].centerX(), animArea[1].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[0], animArea[1]
						.centerX(), animArea[1].centerY(), 3,
						0x4c2600,new int[] {0xf9d900, 0xeb9a02}, 1,true);
			} else if (options.length == 2) {
				// Two buttons: options[0] in area 0 and options[1] in area 2.
				boolean select = false;
				if (selectButID == 0) {
					select = true;
				}
				anim.getFrame(1).paintFrame(g, animArea[0].centerX(), animArea[0].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[0], animArea[0]
						.centerX(), animArea[0].centerY(), 3,
						0x4c2600, new int[] {0xf9d900, 0xeb9a02},1,true);
				if (selectButID == 2) {
					select = true;
				} else {
					select = false;
				}
				anim.getFrame(1).paintFrame(g, animArea[2].centerX(), animArea[2].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[1], animArea[2]
						.centerX(), animArea[2].centerY(), 3,
						0x4c2600, new int[] {0xf9d900, 0xeb9a02},1,true);
			} else if (options.length == 3) {
				// Three buttons: options[0] in area 5, options[1] in area 1 and options[2] in area
				// 6.
				boolean select = false;
				if (selectButID == 5) {
					select = true;
				}
				anim.getFrame(1).paintFrame(g, animArea[5].centerX(), animArea[5].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[0], animArea[5]
						.centerX(), animArea[5].centerY(), 3,
						0x4c2600, new int[] {0xf9d900, 0xeb9a02},1,true);
				if (selectButID == 1) {
					select = true;
				} else {
					select = false;
				}
				anim.getFrame(1).paintFrame(g, animArea[1].centerX(), animArea[1].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[1], animArea[1]
						.centerX(), animArea[1].centerY(), 3,
						0x4c2600, new int[] {0xf9d900, 0xeb9a02},1,true);
				if (selectButID == 6) {
					select = true;
				} else {
					select = false;
				}
				anim.getFrame(1).paintFrame(g, animArea[6].centerX(), animArea[6].centerY(), 0,
						false, select ? 0.9f : 1, select ? 0.9f : 1);
				LSDefenseGame.instance.font.setScale(select ? 0.9f : 1);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, options[2], animArea[6]
						.centerX(), animArea[6].centerY(), 3,
						0x4c2600, new int[] {0xf9d900, 0xeb9a02},1,true);
			}
			g.setAlpha(1);
		}
	}

	public boolean HUDPointerPressed(float x, float y, int id) {
		// Once fading out, input is refused by returning false.
		if (!alphaAdd) {
			return false;
		}
		// Only areas that hold a button for the current option count can be selected.
		if (options.length == 1) {
			if (animArea[1].contains(x, y)) {
				selectButID = 1;
				BaseLayer.playBtn();
				return true;
			}
		} else if (options.length == 2) {
			if (animArea[0].contains(x, y)) {
				selectButID = 0;
				BaseLayer.playBtn();
				return true;
			}
			if (animArea[2].contains(x, y)) {
				selectButID = 2;
				BaseLayer.playBtn();
				return true;
			}
		} else if (options.length == 3) {
			if (animArea[5].contains(x, y)) {
				selectButID = 5;
				BaseLayer.playBtn();
				return true;
			}
			if (animArea[1].contains(x, y)) {
				selectButID = 1;
				BaseLayer.playBtn();
				return true;
			}
			if (animArea[6].contains(x, y)) {
				selectButID = 6;
				BaseLayer.playBtn();
				return true;
			}
		}
		// A press outside every button still returns true, but leaves selectButID unchanged.
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int id) {
		if (!alphaAdd) {
			return false;
		}
		if (options.length == 1) {
			// Each button acts only if the release lands on the same area that was pressed.
			// Pressing one button and releasing elsewhere falls through to the reset below.
			if (selectButID == 1) {
				if (animArea[1].contains(x, y)) {
					selectButID = 1;
					alphaAdd = false;
					callback.callback(0);
					return true;
				}
			}
		} else if (options.length == 2) {
			if (selectButID == 0) {
				if (animArea[0].contains(x, y)) {
					// With two buttons, area 0 reports 0 and area 2 reports 1.
					alphaAdd = false;
					callback.callback(0);
					return true;
				}
			}
			if (selectButID == 2) {
				if (animArea[2].contains(x, y)) {
					selectButID = 2;
					alphaAdd = false;
					callback.callback(1);
					return true;
				}
			}
		} else if (options.length == 3) {
			// With three buttons, area 5 reports 0, area 1 reports 2 and area 6 reports 1.
			if (selectButID == 5) {
				if (animArea[5].contains(x, y)) {
					alphaAdd = false;
					callback.callback(0);
					return true;
				}
			}
			if (selectButID == 1) {
				if (animArea[1].contains(x, y)) {
					alphaAdd = false;
					callback.callback(2);
					return true;
				}
			}
			if (selectButID == 6) {
				if (animArea[6].contains(x, y)) {
					alphaAdd = false;
					callback.callback(1);
					return true;
				}
			}
		}
		// A release that did not complete a button clears the selection and raises the game's
		// stopPointerEvent flag.
		selectButID = -1;
		LSDefenseGame.stopPointerEvent = true;
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int id) {
		// Drags are refused during the fade-out and otherwise reported as handled.
		if (!alphaAdd) {
			return false;
		}
		return true;
	}

	/**
	 * Receives the chosen button's result number, which is given once per dialog when its fade-out
	 * starts.
	 */
	public static interface DialogCallBack {
		public void callback(int ret);
	}

}
