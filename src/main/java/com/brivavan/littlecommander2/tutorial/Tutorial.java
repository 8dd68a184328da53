/*
 * Runs one guided tutorial step at a time. StartGroup selects a group, Start fetches one action of
 * that group from ActionManager and turns off screen dragging, and Paint draws the group's tip
 * plus a pulsing pointer over the action's start area every frame. The pointer handlers swallow
 * touches while a step runs, and pointerReleased completes a step when the touch lands inside the
 * action's end area. finishAction clears the group and turns dragging back on, so StartGroup must
 * be called again before another Start can succeed.
 */
package com.brivavan.littlecommander2.tutorial;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.notification.Dialog_FactionReward;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;

public class Tutorial {

	/**
	 * Static, so it is shared by every Tutorial instance; it only advances when Paint gets past
	 * its guard, so the pulse freezes while no step is being drawn.
	 */
	public static TweenManager tweenManager = new TweenManager();
	private byte state = -1;
	private byte actionId = 0;

	private boolean isPause = false;
	private boolean isTutoring = false;
	private TutoAction action = null;
	public boolean isClickTip = false;
	/**
	 * Orientation last read from the current action: 0 to 3 add a directional arrow, 4 (group 1
	 * only) draws just the ring frame, and -1 draws no pointer.
	 */
	private int pointOri = 0;

	/**
	 * Zero means no group is selected; Start refuses to run and isTutoring() reports false while
	 * it is zero.
	 */
	public byte actionGroup = 0;
	public TweenRole tweenRole = new TweenRole();
	/**
	 * Number of Paint calls still to skip before the tip and pointer appear; it drops by one per
	 * call that passes the guard.
	 */
	public int drawDealy = 0;

	private Playerr tutorial;
	public ActionManager actionManager;

	public Tutorial() {
		tutorial = new Playerr(Sys.spriteRoot + "UI_Tutorial", true, true);
		tutorial.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		actionManager = ActionManager.getInstance();
		tweenRole.scaleX = 0.5F;
		// Animates a value of tweenRole toward 0.9 over 0.7 seconds and yoyos back forever (-1
		// repeats), starting from the 0.5 scaleX set above.
		Tween.to(tweenRole, 2, 0.7F).target(0.9F).repeatYoyo(-1, 0.0F).start(tweenManager);
	}

	public void StartGroup(byte group) {
		actionGroup = group;
		// Notification id 65 is cast to the faction reward dialog and closed if it is open, so it
		// does not sit over the tutorial.
		Dialog_FactionReward reward = (Dialog_FactionReward) NotifyManager.getInstance().getNotifycation(65);
		if (reward != null)
			reward.closeNotify();

	}

	public boolean Start(byte actionID) {
		boolean ret = false;
		// StartGroup has to come first; without a group no action can be looked up.
		if (actionGroup == 0) {
			return ret;
		}
		actionId = actionID;

		TutoAction buf = actionManager.getAction(actionGroup, actionID);
		// A missing action ends any running tutorial and returns false, which leaves the game
		// untutored instead of stuck.
		if (buf == null) {
			finishAction();
			System.err.println("教程未添加");
			return ret;
		}
		// isDead makes each action one-shot, so calling Start again with the same id, or with an
		// action that belongs to another group, returns false.
		if ((buf.actionGroup != actionGroup) || (buf.isDead)) {
			return ret;
		}
		action = buf;
		action.isDead = true;
		isTutoring = true;
		isPause = false;
		isClickTip = false;

		calePointPos();
		// Screen dragging stays off until finishAction, so the player cannot scroll the target
		// area away from the pointer.
		StageApplicationAdapter.instance.setEnableDrag(false);
		return true;
	}

	public void finishAction() {
		if (isTutoring()) {
			action = null;
			isTutoring = false;
			// Clearing the group also makes isTutoring() false, even if a later call sets the
			// isTutoring flag.
			actionGroup = 0;
			System.out.println("结束教程");
			StageApplicationAdapter.instance.setEnableDrag(true);
		}
	}

	public void pauseToturial() {
		if (isTutoring()) {
			isPause = true;
		}
	}

	public TutoAction getCurAction() {
		return action;
	}

	/**
	 * True only when the given group is the one currently running and a step is active.
	 */
	public boolean isTutoGrouping(int groupAction) {
		return actionGroup != 0 && isTutoring && actionGroup == groupAction;
	}

	public boolean isTutoring() {
		if (actionGroup == 0)
			return false;
		return isTutoring;
	}

	private void calePointPos() {
	}

	public void Paint(Graphics g, int gameLevel) {

		// The current action is only drawn on the level it was defined for (levelStart); a paused
		// step draws nothing at all.
		if ((!isTutoring()) || (isPause) || gameLevel != action.levelStart)

			return;
		CollisionArea buf = action.startArea;

		drawReverseRect(g, buf.x, buf.y, buf.width, buf.height);
		if (buf != null) {
			byte oriType = action.oriType;
		}
		// While the delay counts down, only the start-area rectangle is drawn, and the tween still
		// advances below.
		if (drawDealy > 0) {
			drawDealy--;
		} else {
			switch (actionGroup) {
			case 1:
				actionManager.DrawTip(g, tutorial, action.actionID);
				// In group 1, action 23 shows only its tip, with no pointer.
				if (action.actionID != 23) {
					pointOri = action.oriType;
					if (pointOri != -1) {
						// Orientation 4 draws the pulsing ring at the centre with no arrow.
						if (pointOri == 4) {
							tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
						} else {
							tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
							// The arrow sits off pixels from the centre and moves with the pulse;
							// for example, a scaleX of 0.5 gives 15 and 0.9 gives 27.
							int off = (int) (tweenRole.scaleX * 30);
							// Orientation 1 puts the arrow above the centre, unrotated; 0 puts it
							// below, rotated 180; 2 puts it to the right, rotated -90; 3 puts it
							// to the left, rotated 90.
							if (pointOri == 1)
								tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
							else if (pointOri == 0)
								tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
							else if (pointOri == 2)
								tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
							else if (pointOri == 3)
								tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
						}
					}
				}

				break;
			case 2:
				actionManager.DrawTip2(g, tutorial, action.actionID);
				tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
				pointOri = action.oriType;
				int off = (int) (tweenRole.scaleX * 30);
				if (pointOri == 1)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				else if (pointOri == 0)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				else if (pointOri == 2)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				else if (pointOri == 3)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				break;
			case 3:
				actionManager.DrawTip3(g, tutorial, action.actionID);
				tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
				pointOri = action.oriType;
				off = (int) (tweenRole.scaleX * 30);
				if (pointOri == 1)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				else if (pointOri == 0)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				else if (pointOri == 2)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				else if (pointOri == 3)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				break;
			case 4:
				actionManager.DrawTip4(g, tutorial, action.actionID);
				tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
				pointOri = action.oriType;
				off = (int) (tweenRole.scaleX * 30);
				if (pointOri == 1)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				else if (pointOri == 0)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				else if (pointOri == 2)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				else if (pointOri == 3)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				break;
			case 5:
				actionManager.DrawTip5(g, tutorial, action.actionID);
				tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
				pointOri = action.oriType;
				off = (int) (tweenRole.scaleX * 30);
				if (pointOri == 1)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				else if (pointOri == 0)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				else if (pointOri == 2)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				else if (pointOri == 3)
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				break;
			case 6:
				// Groups 6 and 7 pass the offset to their tip drawing and draw the ring only for
				// orientations 0 to 3, while groups 2 to 5 always draw the ring.
				off = (int) (tweenRole.scaleX * 30);
				actionManager.DrawTip6(g, tutorial, action.actionID, off);
				pointOri = action.oriType;
				if (pointOri == 1) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				} else if (pointOri == 0) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				} else if (pointOri == 2) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				} else if (pointOri == 3) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				}
				break;
			case 7:
				off = (int) (tweenRole.scaleX * 30);
				actionManager.DrawTip7(g, tutorial, action.actionID, off);
				pointOri = action.oriType;
				if (pointOri == 1) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() - off);
				} else if (pointOri == 0) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX(), buf.centerY() + off, 180F, true, 1, 1);
				} else if (pointOri == 2) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() + off, buf.centerY(), -90F, true, 1, 1);
				} else if (pointOri == 3) {
					tutorial.getAction(1).getFrame(1).paintFrame(g, buf.centerX(), buf.centerY(), tweenRole.scaleX);
					tutorial.getAction(1).getFrame(0).paintFrame(g, buf.centerX() - off, buf.centerY(), 90F, true, 1, 1);
				}
				break;
			default:
				break;
			}
		}
		// Advances the pulse by the frame's delta time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	public boolean pointerPressed(float x, float y, int pointer) {
		// Returns true while tutoring, so the press never reaches the game beneath.
		boolean ret = true;
		if (!isTutoring()) {
			ret = false;
		} else if (isPause) {
		}
		return ret;
	}

	public boolean pointerReleased(float x, float y, int pointer) {
		boolean ret = false;
		if (isTutoring()) {
			// While paused, for example while a step's callback runs, releases are swallowed
			// without checking any area.
			if (isPause) {
				return true;
			}
			// A step only completes when the action uses handler type 2 and tutorial type 0; other
			// types inside the end area fall through and are simply consumed.
			if (action.endArea.contains(x, y)) {
				if (action.handlerType == 2) {
					if (action.tutoType == 0) {
						action.isDead = true;
						if (action.callBack != null) {
							// Pausing first hides the pointer during the callback; a callback that
							// calls Start for the next action clears the pause again.
							pauseToturial();
							action.callBack.callback(0);
							BaseLayer.playBtn();
						} else {
							finishAction();
						}
					}
					return true;
				}
			} else {
				// A release outside the end area ends the whole tutorial only when it hits the
				// skip button; the finish is applied to the tutorial held by
				// LSDefenseGame.instance.
				if (actionManager.isClickSkip((int) x, (int) y)) {
					TutorialManager.sendTutoFinish();
					LSDefenseGame.instance.turorial.finishAction();

				}

			}
			// Any release during tutoring is consumed, whether or not it completed the step.
			ret = true;
		}
		return ret;

	}

	public boolean pointerDragged(float x, float y, int pointer) {
		boolean ret = true;
		if (!isTutoring()) {
			ret = false;
		} else if (isPause) {

		}
		return ret;
	}

	private void drawReverseRect(Graphics g, float x, float y, float w, float h) {
	}
}
