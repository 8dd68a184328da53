/*
 * Keeps a shared list of tutorial steps and draws the on-screen tip boxes for each tutorial stage.
 * Each step is a TutoAction keyed by group and ID, with a start area and a goal area; the
 * addAction overloads build any missing CollisionArea from raw bounds and append the step.
 * getAction searches that list, and isCanStart and setActionRect build on it. Each DrawTip method
 * picks a box, a text and a pointer figure for a stage ID, records the skip-prompt anchor with
 * setSkipPos, then draws the prompt. isClickSkip hit-tests that same anchor, so it follows
 * whichever DrawTip call ran last.
 */
package com.brivavan.littlecommander2.tutorial;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callers normally reach this through getInstance; each instance has its own step list, listeners
 * and skip anchor.
 */
public class ActionManager {

	/**
	 * Set to actionList.size() after every addAction and zeroed by clear; actionList is public, so
	 * any direct change to the list bypasses this count.
	 */
	public int ActionLength = 0;
	public ArrayList<TutoAction> actionList = new ArrayList<TutoAction>();
	/**
	 * Centre of the skip prompt, taken from the last DrawTip call; (-1, -1) hides it. Both start
	 * at 0, so before any DrawTip call the anchor is (0, 0) rather than hidden.
	 */
	private int skipX, skipY;
	private static ActionManager instance;

	/**
	 * The first call creates the instance; later calls return that same object, so steps and
	 * listeners persist until clear is called.
	 */
	public static ActionManager getInstance() {
		if (instance == null) {
			instance = new ActionManager();
		}
		return instance;
	}

	/**
	 * Builds both areas from left, top, width and height floats. The list keeps insertion order
	 * and getAction returns the first match, so adding a second step with the same group and ID
	 * leaves the earlier one in effect.
	 */
	public TutoAction addAction(int actionGroup, int actionID, float x, float y, float width, float height, float goalx,
								float goaly, float widthgoalx, float heightgoaly, byte handlerType, byte oriType, byte type_Totu,
								int ActionListenerId, byte levelStart, byte levelEnd) {
		CollisionArea startRect = new CollisionArea();
		startRect.setBounds(x, y, width, height);
		CollisionArea endRect = new CollisionArea();
		endRect.setBounds(goalx, goaly, widthgoalx, heightgoaly);
		TutoAction myAction = new TutoAction(actionGroup, actionID, startRect, endRect, handlerType, oriType, type_Totu,
				ActionListenerId, levelStart, levelEnd);
		actionList.add(myAction);
		ActionLength = actionList.size();
		return myAction;

	}

	/**
	 * Same as the float overload, but takes a ready start area and builds only the goal area from
	 * its bounds.
	 */
	public TutoAction addAction(int actionGroup, int actionID, CollisionArea startRect, float goalx, float goaly,
								float widthgoalx, float heightgoaly, byte handlerType, byte oriType, byte type_Totu,
								int ActionListenerId, byte levelStart, byte levelEnd) {

		CollisionArea endRect = new CollisionArea();
		endRect.setBounds(goalx, goaly, widthgoalx, heightgoaly);
		TutoAction myAction = new TutoAction(actionGroup, actionID, startRect, endRect, handlerType, oriType, type_Totu,
				ActionListenerId, levelStart, levelEnd);
		actionList.add(myAction);
		ActionLength = actionList.size();
		return myAction;

	}

	/**
	 * Builds only the start area from bounds and takes a ready goal area.
	 */
	public TutoAction addAction(int actionGroup, int actionID, float x, float y, float width, float height,
								CollisionArea endRect, byte handlerType, byte oriType, byte type_Totu, int ActionListenerId, byte levelStart,
								byte levelEnd) {
		CollisionArea startRect = new CollisionArea();
		startRect.setBounds(x, y, width, height);
		TutoAction myAction = new TutoAction(actionGroup, actionID, startRect, endRect, handlerType, oriType, type_Totu,
				ActionListenerId, levelStart, levelEnd);
		actionList.add(myAction);
		ActionLength = actionList.size();
		return myAction;

	}

	/**
	 * Takes both areas ready-made; the other overloads end in the same construct, append and
	 * recount steps.
	 */
	public TutoAction addAction(int actionGroup, int actionID, CollisionArea startRect, CollisionArea endRect,
								byte handlerType, byte oriType, byte type_Totu, int ActionListenerId, byte levelStart, byte levelEnd) {

		TutoAction myAction = new TutoAction(actionGroup, actionID, startRect, endRect, handlerType, oriType, type_Totu,
				ActionListenerId, levelStart, levelEnd);
		actionList.add(myAction);
		ActionLength = actionList.size();
		return myAction;

	}

	/**
	 * Linear scan in insertion order; returns the first step whose group and ID both match, or
	 * null when none does.
	 */
	public TutoAction getAction(int actionGroup, int actionID) {
		for (Iterator i = actionList.iterator(); i.hasNext(); ) {
			TutoAction myAction = (TutoAction) i.next();
			if (myAction.actionID == actionID && myAction.actionGroup == actionGroup) {
				return myAction;
			}
		}
		return null;

	}

	/**
	 * True only when the step is registered and its isDead flag is clear; an unknown group/ID
	 * gives false rather than an exception.
	 */
	public boolean isCanStart(int actionGroup, int actionID) {
		TutoAction tuto = getAction(actionGroup, actionID);
		if (tuto != null && !tuto.isDead) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The step must already exist: getAction returns null for an unknown group/ID, and the field
	 * writes below would then throw NullPointerException.
	 */
	public void setActionRect(int actionGroup, int ActionId, CollisionArea startRect, CollisionArea endRect) {
		TutoAction myAction = getAction(actionGroup, ActionId);
		myAction.startArea = startRect;
		myAction.endArea = endRect;
	}

	/**
	 * Drops the listeners as well as the steps, so setListenerArray must be called again before
	 * ExecuteListener can fire anything.
	 */
	public void clear() {
		ActionLength = 0;
		actionList.clear();
		listener = null;
	}

	/**
	 * Array position is the listener ID: ExecuteListener(id) calls the element at index id.
	 */
	public void setListenerArray(ActionListener... listener) {
		this.listener = listener;
	}

	public ActionListener[] listener;

	/**
	 * An id outside the array, or no array at all, is ignored. For example, with three listeners
	 * set, ids 0 to 2 fire and id 3 or -1 does nothing.
	 */
	public void ExecuteListener(int id) {
		if (listener != null && id >= 0 && id < listener.length) {
			listener[id].onActionFinish();
		}
	}

	/**
	 * Main tutorial stages. Font size and text colour are set once, then the stage ID picks box,
	 * text and figure positions. When Sys.lan is 0, several stages use a larger box and wider
	 * text. From stage 17 on, the text index trails the stage ID (stage 17 shows tutorialTip[16]),
	 * and stage 24 shows tutorialTip[44]. Stage IDs 16, 26 and 27 fall to default.
	 */
	public void DrawTip(Graphics g, Playerr player2, int tutoId) {
		LSDefenseGame.instance.font.setSize(20);
		g.setRenderColor(0xe5e5e5);
		switch (tutoId) {
			case 0:
				// The box is drawn first so the text lands on top. Its width of 800 exceeds 700,
				// so drawFontRect paints the fixed frame and ignores the 800x200 size.
				drawFontRect(g, player2, Global.halfHUDW, 600, 800, 200);

				// The last argument mostly tracks the box width minus 20 (280 for a 300 box); this
				// stage uses 500 to match its wide fixed frame.
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[0], Global.halfHUDW, 600, 3, 500);
				// Action 2 frame 0 is the pointer figure beside each box. Its position is also
				// passed to setSkipPos, so the skip prompt always sits below the figure.
				player2.getAction(2).getFrame(0).paintFrame(g, 240, 530);
				setSkipPos(240, 530);
				// Colour switches only after the tip text, so the continue prompt alone gets this
				// colour.
				g.setRenderColor(0xfc0c);
				// Only stage 0 shows the continue prompt, near the lower right.
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.clickcontinue, 980, 655, 3, 500);
				break;
			case 1:
				// The Sys.lan == 0 branch moves the box 16 pixels further left and enlarges it to
				// fit longer text.
				if (Sys.lan == 0) {
					drawFontRect(g, player2, Global.scrWidth - 146, 440, 282, 120);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[1], Global.scrWidth - 146, 440, 3, 262);
				} else {
					drawFontRect(g, player2, Global.scrWidth - 130, 460, 250, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[1], Global.scrWidth - 130, 460, 3, 230);
				}

				player2.getAction(2).getFrame(0).paintFrame(g, 900, 530);
				setSkipPos(900, 530);
				break;
			case 2:
				drawFontRect(g, player2, 370, 270, 300, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[2], 370, 270, 3, 280);
				// The last two arguments are x and y scales, as in drawFontRect, so -1 mirrors the
				// figure. Here it stands at x 650, right of the box at 370, and is mirrored to
				// face it.
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 270, 0, true, -1, 1);
				setSkipPos(650, 270);
				break;
			case 3:

				drawFontRect(g, player2, 750, 250, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[3], 750, 250, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 1000, 400, 0, true, -1, 1);
				setSkipPos(1000, 400);
				break;
			case 4:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 400, 250, 320, 115);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[4], 400, 250, 3, 300);
				} else {
					drawFontRect(g, player2, 400, 250, 300, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[4], 400, 250, 3, 280);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 700, 400, 0, true, -1, 1);
				setSkipPos(700, 400);
				break;
			case 5:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 850, 230, 300, 110);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[5], 850, 230, 3, 280);

				} else {
					drawFontRect(g, player2, 850, 230, 300, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[5], 850, 230, 3, 280);

				}
				// Scale 1 keeps the figure unmirrored; here it stands at x 500, left of the box at
				// 850.
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 350, 0, true, 1, 1);
				setSkipPos(500, 350);
				break;
			case 6:
				drawFontRect(g, player2, 630, 380, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[6], 630, 380, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 900, 480, 0, true, -1, 1);
				setSkipPos(900, 480);
				break;
			case 7:
				drawFontRect(g, player2, 500, 170, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[7], 500, 170, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 200, 0, true, -1, 1);
				setSkipPos(800, 200);
				break;
			case 8:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 1100, 170, 340, 130);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[8], 1100, 170, 3, 320);

				} else {
					drawFontRect(g, player2, 1080, 170, 300, 110);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[8], 1080, 170, 3, 280);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 600, 400, 0, true, 1, 1);
				setSkipPos(600, 400);
				break;
			case 9:
				drawFontRect(g, player2, 750, 170, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[9], 750, 170, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 450, 200, 0, true, 1, 1);
				setSkipPos(450, 200);
				break;
			case 10:
				drawFontRect(g, player2, 900, 50, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[10], 900, 50, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 600, 200, 0, true, 1, 1);
				setSkipPos(600, 200);
				break;
			case 11:
				drawFontRect(g, player2, 640, 225, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[11], 640, 225, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 400, 0, true, 1, 1);
				setSkipPos(400, 400);
				break;
			case 12:
				drawFontRect(g, player2, 750, 360, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[12], 750, 360, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 470, 500, 0, true, 1, 1);
				setSkipPos(470, 500);
				break;
			case 13:
				drawFontRect(g, player2, 900, 50, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[13], 900, 50, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 600, 200, 0, true, 1, 1);
				setSkipPos(600, 200);
				break;
			case 14:
				drawFontRect(g, player2, 1020, 350, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[14], 1020, 350, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 400, 0, true, 1, 1);
				setSkipPos(650, 400);
				break;
			case 15:
				drawFontRect(g, player2, 800, 370, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[15], 800, 370, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 1100, 400, 0, true, -1, 1);
				setSkipPos(1100, 400);
				break;
			// No case 16 exists, so stage 16 falls to default and keeps the previous skip anchor.
			case 17:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 1050, 440, 310, 110);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[16], 1050, 440, 3, 280);

				} else {
					drawFontRect(g, player2, 1050, 440, 300, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[16], 1050, 440, 3, 280);

				}
				player2.getAction(2).getFrame(0).paintFrame(g, 750, 550, 0, true, 1, 1);
				setSkipPos(750, 550);
				break;
			case 18:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 340, 500, 310, 110);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[17], 340, 500, 3, 280);

				} else {
					drawFontRect(g, player2, 340, 500, 300, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[17], 340, 500, 3, 280);

				}

				player2.getAction(2).getFrame(0).paintFrame(g, 650, 300, 0, true, -1, 1);
				setSkipPos(650, 300);
				break;
			case 19:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 340, 500, 310, 110);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[18], 340, 500, 3, 280);

				} else {
					drawFontRect(g, player2, 340, 500, 300, 100);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[18], 340, 500, 3, 280);
				}

				player2.getAction(2).getFrame(0).paintFrame(g, 650, 300, 0, true, -1, 1);
				setSkipPos(650, 300);
				break;
			case 20:
				drawFontRect(g, player2, 340, 500, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[19], 340, 500, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 300, 0, true, -1, 1);
				setSkipPos(650, 300);
				break;
			case 21:
				drawFontRect(g, player2, 340, 500, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[20], 340, 500, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 300, 0, true, -1, 1);
				setSkipPos(650, 300);
				break;
			case 22:
				// Stage 22 draws no box and hides the skip prompt.
				setSkipPos(-1, -1);
				break;
			case 23:
				drawFontRect(g, player2, 700, 300, 300, 100);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[21], 700, 300, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(400, 300);
				break;
			case 24:
				drawFontRect(g, player2, 700, 300, 300, 100);
				// Uses tutorialTip[44] rather than continuing the trailing index used by stage 23.
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[44], 700, 300, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(400, 300);
				break;
			case 25:
				drawFontRect(g, player2, 180, 470, 300, 100);
				// Stages 25, 28 and 29 draw single Lan strings instead of tutorialTip entries.
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialAdd1, 180, 470, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 450, 500, 0, true, -1, 1);
				setSkipPos(450, 500);
				break;
			case 28:
				drawFontRect(g, player2, 1100, 420, 320, 140);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutoFS, 1100, 420, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 500, 0, true, 1, 1);
				setSkipPos(800, 500);
				break;
			case 29:
				drawFontRect(g, player2, 1040, 270, 320, 140);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.pointSpeed, 1040, 270, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 760, 200, 0, true, 1, 1);
				setSkipPos(760, 200);
				break;
			// Unlisted stages draw nothing and do not call setSkipPos, so the prompt stays at
			// whatever anchor the last drawn stage set.
			default:
				break;
		}
		// Resets to opaque white so the skip prompt is not tinted by the tip or continue-prompt
		// colours.
		g.setRenderColor(1.0f, 1.0f, 1.0f, 1);
		drawSkipString(g);
	}

	/**
	 * Second tutorial group, showing tutorialTip[22] to [24]. Every listed case hides the skip
	 * prompt. This method never sets a render colour, so the tip text uses whatever colour was
	 * last set on g.
	 */
	public void DrawTip2(Graphics g, Playerr player2, int actionID) {
		LSDefenseGame.instance.font.setSize(20);

		int startX;
		int startY;

		switch (actionID) {
			case 0:
				drawFontRect(g, player2, 700, 300, 300, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[22], 700, 300, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(-1, -1);
				break;
			case 1:
				startX = 200;
				startY = 400;
				drawFontRect(g, player2, startX, startY, 300, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[23], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 450, 0, true, -1, 1);
				setSkipPos(-1, -1);
				break;
			case 2:
				startX = 900;
				startY = 450;
				drawFontRect(g, player2, startX, startY, 300, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[24], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 600, 400, 0, true, 1, 1);
				setSkipPos(-1, -1);
				break;
			case 3:
				setSkipPos(-1, -1);
				break;
			case 4:
				setSkipPos(-1, -1);
				break;
			default:
				break;
		}
		// After any listed case the anchor is (-1, -1), so this returns without drawing. Only an
		// unlisted ID can draw a prompt, at the anchor left by an earlier call.
		drawSkipString(g);
	}

	/**
	 * Third group; its IDs continue from 5 to 8, and cases 6 and 8 draw no box and hide the skip
	 * prompt.
	 */
	public void DrawTip3(Graphics g, Playerr player2, int actionID) {
		LSDefenseGame.instance.font.setSize(20);

		int startX;
		int startY;

		switch (actionID) {
			case 5:
				startX = 850;
				startY = 400;
				drawFontRect(g, player2, startX, startY, 300, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[25], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 1150, 300, 0, true, -1, 1);
				setSkipPos(1150, 300);
				break;
			case 6:
				setSkipPos(-1, -1);
				break;
			case 7:
				if (Sys.lan == 0) {
					startX = 1000;
					startY = 327;
					// Both language branches share the anchor and text width; only the box size
					// differs.
					drawFontRect(g, player2, startX, startY, 360, 140);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[26], startX, startY, 3, 330);

				} else {
					startX = 1000;
					startY = 327;
					drawFontRect(g, player2, startX, startY, 350, 130);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[26], startX, startY, 3, 330);

				}

				player2.getAction(2).getFrame(0).paintFrame(g, 670, 300, 0, true, 1, 1);
				setSkipPos(670, 300);
				break;
			case 8:
				setSkipPos(-1, -1);

				break;
			default:
				break;
		}
		drawSkipString(g);
	}

	/**
	 * Fourth group, for IDs 9 to 13; only 9 and 12 draw a box, and the other listed IDs hide the
	 * skip prompt.
	 */
	public void DrawTip4(Graphics g, Playerr player2, int actionID) {
		LSDefenseGame.instance.font.setSize(20);

		int startX;
		int startY;

		switch (actionID) {
			case 9:
				startX = 200;
				startY = 300;
				drawFontRect(g, player2, startX, startY, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[27], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 300, 0, true, -1, 1);
				setSkipPos(500, 300);
				break;
			case 10:
				setSkipPos(-1, -1);
				break;
			case 11:
				setSkipPos(-1, -1);
				break;
			case 12:
				if (Sys.lan == 0) {
					startX = 770;
					startY = 230;
					// When Sys.lan is 0 the box grows from 400x150 to 420x185 for longer text,
					// while the text width stays at 380.
					drawFontRect(g, player2, startX, startY, 420, 185);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[28], startX, startY, 3, 380);
				} else {
					startX = 770;
					startY = 230;
					drawFontRect(g, player2, startX, startY, 400, 150);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[28], startX, startY, 3, 380);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 1100, 300, 0, true, -1, 1);
				setSkipPos(1100, 300);
				break;
			case 13:
				setSkipPos(-1, -1);
				break;
			default:
				break;
		}
		drawSkipString(g);
	}

	/**
	 * Fifth group, for IDs 14 to 21; only 14, 15 and 19 draw a box and leave a skip prompt.
	 */
	public void DrawTip5(Graphics g, Playerr player2, int actionID) {
		LSDefenseGame.instance.font.setSize(20);
		int startX;
		int startY;

		switch (actionID) {
			case 14:
				startX = 500;
				startY = 500;
				drawFontRect(g, player2, startX, startY, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[29], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 400, 0, true, -1, 1);
				setSkipPos(800, 400);
				break;
			case 15:
				startX = 800;
				startY = 300;
				drawFontRect(g, player2, startX, startY, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[30], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 200, 0, true, 1, 1);
				setSkipPos(500, 200);
				break;
			case 16:
				setSkipPos(-1, -1);
				break;
			case 17:
				setSkipPos(-1, -1);
				break;
			case 18:
				setSkipPos(-1, -1);
				break;
			case 19:
				startX = 1100;
				startY = 400;
				drawFontRect(g, player2, startX, startY, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[31], startX, startY, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 400, 0, true, 1, 1);
				setSkipPos(800, 400);
				break;
			case 20:
				setSkipPos(-1, -1);
				break;
			case 21:
				setSkipPos(-1, -1);
				break;

			default:
				break;
		}
		drawSkipString(g);
	}

	/**
	 * Sixth group. The extra off value animates the arrows in case 1. Each call shifts the arrows'
	 * y by off and passes off / 30f to the frame-1 draws, so the caller should vary off from frame
	 * to frame.
	 */
	public void DrawTip6(Graphics g, Playerr player2, int actionID, int off) {
		LSDefenseGame.instance.font.setSize(20);

		switch (actionID) {
			case 0:
				drawFontRect(g, player2, 980, 400, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[32], 980, 400, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 400, 0, true, 1, 1);
				setSkipPos(650, 400);
				break;
			case 1:
				// Three arrow pairs use action 1: frame 1 at a fixed spot and frame 0 offset by
				// off. For example, off 15 puts the first arrow at y 345 and passes 0.5 to frame
				// 1.
				player2.getAction(1).getFrame(1).paintFrame(g, 135, 180, off / 30f);
				// The -1 y scale flips the upper arrows vertically; the middle pair at x 270 uses
				// 1.
				player2.getAction(1).getFrame(0).paintFrame(g, 135, (off + 330), 0, true, 1, -1);
				player2.getAction(1).getFrame(1).paintFrame(g, 270, 590, off / 30f);
				player2.getAction(1).getFrame(0).paintFrame(g, 270, (off + 530), 0, true, 1, 1);
				player2.getAction(1).getFrame(1).paintFrame(g, 1200, 180, off / 30f);
				player2.getAction(1).getFrame(0).paintFrame(g, 1200, (off + 330), 0, true, 1, -1);

				if (Sys.lan == 0) {
					// This is the largest box in the group, with a 380 text width in both
					// languages.
					drawFontRect(g, player2, 820, 300, 420, 190);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[33], 820, 300, 3, 380);

				} else {
					drawFontRect(g, player2, 820, 300, 400, 150);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[33], 820, 300, 3, 380);

				}

				player2.getAction(2).getFrame(0).paintFrame(g, 500, 300, 0, true, 1, 1);
				setSkipPos(500, 300);
				break;
			case 2:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 500, 300, 380, 180);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[34], 500, 300, 3, 340);
				} else {
					drawFontRect(g, player2, 500, 300, 360, 150);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[34], 500, 300, 3, 340);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 300, 0, true, -1, 1);
				setSkipPos(800, 300);
				break;
			case 3:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 700, 300, 380, 180);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[35], 700, 300, 3, 340);
				} else {
					drawFontRect(g, player2, 700, 300, 360, 150);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[35], 700, 300, 3, 340);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(400, 300);

				break;
			case 4:
				drawFontRect(g, player2, 1100, 400, 300, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[36], 1100, 400, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 800, 500, 0, true, 1, 1);
				setSkipPos(800, 500);
				break;
			case 5:
				drawFontRect(g, player2, 200, 400, 320, 120);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[37], 200, 400, 3, 300);
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 500, 0, true, -1, 1);
				setSkipPos(500, 500);
				break;
			case 6:
				if (Sys.lan == 0) {
					// When Sys.lan is 0 the box is 500x230 with a 480 text width, against 460x180
					// and 440 otherwise.
					drawFontRect(g, player2, 800, 300, 500, 230);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[38], 800, 300, 3, 480);
				} else {
					drawFontRect(g, player2, 800, 300, 460, 180);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[38], 800, 300, 3, 440);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(400, 300);
				break;
			default:
				break;
		}
		drawSkipString(g);
	}

	/**
	 * Seventh group, for IDs 0 to 4, with tutorialTip[39] to [43]; off is accepted but not used
	 * here.
	 */
	public void DrawTip7(Graphics g, Playerr player2, int actionID, int off) {
		LSDefenseGame.instance.font.setSize(20);
		switch (actionID) {
			case 0:
				if (Sys.lan == 0) {
					// When Sys.lan is 0 the box and text width are both larger.
					drawFontRect(g, player2, 780, 400, 400, 155);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[39], 780, 400, 3, 380);
				} else {
					drawFontRect(g, player2, 780, 400, 360, 130);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[39], 780, 400, 3, 340);
				}
				player2.getAction(2).getFrame(0).paintFrame(g, 450, 400, 0, true, 1, 1);

				setSkipPos(450, 400);

				break;
			case 1:
				if (Sys.lan == 0) {
					drawFontRect(g, player2, 800, 450, 400, 140);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[40], 800, 450, 3, 380);
				} else {
					drawFontRect(g, player2, 800, 450, 360, 130);
					LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[40], 800, 450, 3, 340);
				}

				player2.getAction(2).getFrame(0).paintFrame(g, 500, 450, 0, true, 1, 1);
				setSkipPos(500, 450);
				break;
			case 2:
				drawFontRect(g, player2, 350, 450, 300, 130);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[41], 350, 450, 3, 280);
				player2.getAction(2).getFrame(0).paintFrame(g, 650, 450, 0, true, -1, 1);
				setSkipPos(650, 450);
				break;
			case 3:
				drawFontRect(g, player2, 810, 300, 400, 150);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[42], 810, 300, 3, 380);
				player2.getAction(2).getFrame(0).paintFrame(g, 500, 300, 0, true, 1, 1);
				setSkipPos(500, 300);
				break;
			case 4:
				drawFontRect(g, player2, 800, 300, 400, 130);
				LSDefenseGame.instance.font.drawStringWithColor(g, Lan.tutorialTip[43], 800, 300, 3, 350);
				player2.getAction(2).getFrame(0).paintFrame(g, 400, 300, 0, true, 1, 1);
				setSkipPos(400, 300);
				break;
			default:
				break;
		}
		drawSkipString(g);
	}

	/**
	 * Passing (-1, -1) hides the skip prompt; drawSkipString and isClickSkip both test for exactly
	 * that pair.
	 */
	private void setSkipPos(int x, int y) {
		skipX = x;
		skipY = y;
	}

	/**
	 * Draws the prompt 160 pixels below the anchor, under the pointer figure; it returns early
	 * when the anchor is hidden.
	 */
	private void drawSkipString(Graphics g) {
		if (skipX == -1 && skipY == -1) {
			return;
		}
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.clickSkip, skipX, skipY + 160, 3, 0x4c2600,
				Statics.colorRGBA, 1, true);

	}

	/**
	 * Returns false while hidden. Otherwise it tests a 120x50 region around the prompt. For the
	 * anchor (650, 400) it passes left 590, top 535 (400 + 160 - 25), width 120 and height 50.
	 */
	public boolean isClickSkip(int x, int y) {
		if (skipX == -1 && skipY == -1) {
			return false;
		}
		return Tool.inside(x, y, skipX - 60, skipY + 160 - 25, 120, 50);
	}

	// Wide boxes use the fixed frame; narrower ones scale the 450x180 frame to the requested size.
	public void drawFontRect(Graphics g, Playerr p, float x, float y, float w, float h) {
		// The 10-pixel x offset applies only to the fixed-frame branch; the scaled branch draws at
		// x, y unchanged.
		float helpfuncx = 10;
		float helpfuncy = 0;
		float sx = 1, sy = 1;
		if (w > 700) {
			float posx_ = x + helpfuncx;
			float posy_ = y + helpfuncy;
			p.getAction(3).getFrame(0).paintFrame(g, posx_, posy_);
		} else {
			// For a 300x100 box, sx is 300 / 450 (about 0.67) and sy is 100 / 180 (about 0.56).
			sx = w / 450;
			sy = h / 180;
			p.getAction(3).getFrame(1).paintFrame(g, x, y, 0, false, sx, sy);
		}
	}
}
