/*
 * Shows the end-of-battle result panel: win or lose buttons, rank and experience bar, merged
 * rewards, up to three animated stars and, in empire games, score and city defence changes. A
 * caller first passes the result with setFinishValue, which resets the star animation and
 * particles, starts the music and may start a tutorial step; one of the set…Sc methods then fills
 * experience, stars and rewards from a server reply. paint redraws every frame and also advances
 * the star animation and the experience count-up. A press only selects a button; the matching
 * release on the same button runs the map manager action, closes the dialog and may show an ad.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.cmd.cs.AthleticsFinishSC;
import com.brivavan.lc2.cmd.cs.EmpireFinishSC;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.MissionInfiniteSC;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;
import java.util.ArrayList;

public class Dialog_GameFinish extends Notification {

	/**
	 * Before and after values of city defence, set only by setEmpireFinishSc and drawn only when
	 * gameType is 2.
	 */
	public int defenceBefore = 0;
	public int defenceAfter = 0;
	
	private LSDefenseMapManager mm;
	private byte gameType;
	private boolean isEndless;
	private boolean win;
	/**
	 * Total experience the result grants; addExp counts up from 0 toward it in paint, one step per
	 * frame.
	 */
	private int rewardExp;
	private int addExp;
	private int addEmpireScore;
	private int star;
	/**
	 * Per-star scale, reset to 5 by initFinishState; paint shrinks it to 1 and then to 0, and a
	 * star at 0 or below is finished.
	 */
	private float[] starScale = { 5, 5, 5 };
	/**
	 * Horizontal push per unit of extra scale, so large stars start spread outward: at scale 5 the
	 * left star is shifted by -30 * 4 = -120.
	 */
	private float[] starOffset = { -30, 00, 30 };
	public CatParticleSystem[] particle = new CatParticleSystem[3];
	/**
	 * Static, so the star particle definition is read from file once and reused by every later
	 * dialog.
	 */
	public static ParticleSystemDef def;
	private Playerr control;
	/**
	 * Both arrays are built from the same layout frame, so an index names the same rectangle in
	 * each; the layout uses 0 for the title, 1–3 for stars, 4–8 for buttons, 9 for the exp bar and
	 * 11–16 and 23–28 for reward slots.
	 */
	private CollisionArea[] winArea;
	private CollisionArea[] loseArea;
	/**
	 * Rewards merged by combineResource; it is cleared on every set…Sc call, so only the latest
	 * reply is shown.
	 */
	public ArrayList<ResourceBean> totleResouce = new ArrayList<ResourceBean>();
	private Playerr iconPlayer;

	public Dialog_GameFinish(LSDefenseMapManager mm) {
		super(-1, 42);
		this.mm = mm;
		animationOn = false;

		control = new Playerr(Sys.spriteRoot + "UI_Control", true, true);

		// Areas are shifted by half the screen size, so the layout is centred on screen.
		winArea = control.getAction(9).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		loseArea = control.getAction(9).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
	}

	private void showAd() {
		// The roll is compared with LC2Client.advertise2, so a larger advertise2 shows the
		// interstitial more often.
		int showAdPrecent = Tool.getRandom(100);
		System.out.println("showAdPrecent2=====   " + showAdPrecent + "  " + LC2Client.advertise2);
		if (showAdPrecent < LC2Client.advertise2) {
			LSDefenseMain.instance.handler.showInterstitialAd((byte) 1);
		}
	}
	
	/**
	 * Must run before paint draws a star, since initFinishState creates the particle objects that
	 * paint updates once a star reaches scale 1.
	 */
	public void setFinishValue(byte gameType, boolean isEndless, boolean win) {
		this.gameType = gameType;
		this.isEndless = isEndless;
		this.win = win;

		initFinishState();
		initNotification();

		MusicPlayer.stopAll();
		if (win)
			MusicPlayer.play(Sys.soundRoot + "ui_win");
		else
			MusicPlayer.play(Sys.soundRoot + "ui_lost");

		if (this.win) {
			// On a win with guide value 1, a tutorial step is aimed at the continue button area
			// (winArea[6]), with a draw delay of 60.
			if (LC2Client.gameData.getGuide() == 1) {
				LSDefenseGame.instance.turorial.StartGroup((byte) 2);
				TutorialManager.addTutorial2(0, winArea[6], (byte) 2, (byte) 1, (byte) 0, (byte) 0);
				LSDefenseGame.instance.turorial.Start((byte) 0);
				LSDefenseGame.instance.turorial.drawDealy = 60;
			}
		}
	}

	/**
	 * Merges both resource lists from the reply and restarts addExp at 0, so the count-up in paint
	 * replays from the start.
	 */
	public void setMissionFinishSc(MissionFinishSC localFinSc) {
		rewardExp = localFinSc.rewardExp;
		addExp = 0;
		// star is used as a count of stars to draw; paint indexes the three-entry star arrays with
		// star - 1, so it must be between 0 and 3.
		star = localFinSc.star;

		combineResource(localFinSc.completeResourceList, localFinSc.internalResourceList);
		initNotification();
	}

	public void setMissionInfiniteSc(MissionInfiniteSC localInfSc) {
		rewardExp = localInfSc.rewardExp;
		addExp = 0;
		star = localInfSc.star;

		combineResource(null, localInfSc.internalResourceList);
		initNotification();
	}

	/**
	 * The empire reply also carries a city defence change and money; isEndless is forced to false.
	 */
	public void setEmpireFinishSc(EmpireFinishSC empireFinish, int empireScore) {
		rewardExp = empireFinish.completeExp;
		addExp = 0;
		isEndless = false;
		addEmpireScore = empireScore;
		star = empireFinish.star;
		defenceBefore = empireFinish.defenceBefore;
		defenceAfter = empireFinish.defenceAfter;

		combineResource(empireFinish.completeResourceList, empireFinish.occupyResourceList);
		// Money is appended as its own entry with id 1 and type 1 after the merge, so it is not
		// added to an existing entry with the same id and type.
		if (empireFinish.completeMoney > 0) {
			ResourceBean moneyBean = new ResourceBean();
			moneyBean.id = 1;
			moneyBean.type = 1;
			moneyBean.number = empireFinish.completeMoney;
			totleResouce.add(moneyBean);
		}
		initNotification();
	}

	public void setLadderFinishSc(AthleticsFinishSC rsp) {
		rewardExp = 0;
		addExp = 0;
		isEndless = false;
		star = rsp.star;

		combineResource(null, rsp.battleResourceList);
		initNotification();
	}

	/**
	 * Builds totleResouce by summing beans that share both id and type; the first bean of each
	 * pair is stored as given, so later duplicates add into that bean object from the caller's
	 * list. Either list may be null and is then skipped. Example: complete {gold 50} and internal
	 * {gold 20, wood 5} give {gold 70, wood 5}.
	 */
	private void combineResource(ArrayList<ResourceBean> completeResourceList, ArrayList<ResourceBean> internalResouceList) {
		totleResouce.clear();

		if (completeResourceList != null) {
			for (ResourceBean bean : completeResourceList) {
				boolean isHaved = false;
				for (int i = 0; i < totleResouce.size(); i++) {
					ResourceBean findBean = totleResouce.get(i);
					if (findBean.id == bean.id && findBean.type == bean.type) {
						findBean.number += bean.number;
						isHaved = true;
						break;
					}
				}
				if (!isHaved)
					totleResouce.add(bean);
			}
		}
		if (internalResouceList != null) {
			for (ResourceBean bean : internalResouceList) {
				boolean isHaved = false;
				for (int i = 0; i < totleResouce.size(); i++) {
					ResourceBean findBean = totleResouce.get(i);
					if (findBean.id == bean.id && findBean.type == bean.type) {
						findBean.number += bean.number;
						isHaved = true;
						break;
					}
				}
				if (!isHaved)
					totleResouce.add(bean);
			}
		}
	}

	/**
	 * Resets all three stars to the large starting scale and places one particle system on each
	 * star slot (winArea 1 to 3).
	 */
	public void initFinishState() {
		for (int i = 0; i < starScale.length; i++) {
			starScale[i] = 5;
			initParticle(i, winArea[i + 1].centerX(), winArea[i + 1].centerY());
		}
	}

	private void initParticle(int i, float x, float y) {
		// If reading the file throws, the stack trace is printed and the partly read definition is
		// still used.
		if (def == null) {
			def = new ParticleSystemDef();

			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot + "Star.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		particle[i] = def.createParticleSystem(false);

		particle[i].setDefaultSecondsElapsed(1f / 20);
		particle[i].setLifeCycle(Integer.MAX_VALUE);
		particle[i].setLifeCycle(1);

		particle[i].setPosition(x, y);

		// Advances the new system by one step of 0.1 seconds before it is first drawn.
		particle[i].onUpdate(0.1f);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (finished)
			return;

		FairyFont font = LSDefenseGame.instance.font;

		// Semi-transparent black fill over the whole screen dims the game behind the dialog.
		g.setRenderColor(0x88000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		g.setColor(1, 1, 1, 1);

		control.getAction(9).getFrame(0).paint(g);

		if (win) {
			control.getAction(9).getFrame(1).paintFrame(g, winArea[0].centerX(), winArea[0].centerY());
			// Only gameType 0 offers replay, endless and continue on a win; other types show a
			// single exit button at slot 5.
			if (gameType == 0) {
				// The button being pressed is drawn at 95% size with a 28-point label instead of
				// 30, so it looks pushed in.
				if (selectButID == 4) {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[4].centerX(), winArea[4].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[4].centerX(), winArea[4].centerY());
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.replay, winArea[4].centerX(), winArea[4].centerY(), 3, 0x4C2600, 0xF9D900, 3);

				if (selectButID == 5) {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[5].centerX(), winArea[5].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[5].centerX(), winArea[5].centerY());
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.endLessMode, winArea[5].centerX(), winArea[5].centerY(), 3, 0x4C2600, 0xF9D900, 3);

				if (selectButID == 6) {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[6].centerX(), winArea[6].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, winArea[6].centerX(), winArea[6].centerY());
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.continu, winArea[6].centerX(), winArea[6].centerY(), 3, 0x4C2600, 0xF9D900, 3);
			} else {
				if (selectButID == 5) {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[5].centerX(), loseArea[5].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[5].centerX(), loseArea[5].centerY(), 1f);
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.exit, winArea[5].centerX(), winArea[5].centerY(), 3, 0x4C2600, 0xF9D900, 3);
			}
		} else {
			control.getAction(9).getFrame(2).paintFrame(g, loseArea[0].centerX(), loseArea[0].centerY());

			// With gameType 0 a loss offers exit (slot 7) and replay (slot 8); the labels are
			// placed with winArea, which holds the same rectangles as loseArea.
			if (gameType == 0) {
				if (selectButID == 7) {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[7].centerX(), loseArea[7].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[7].centerX(), loseArea[7].centerY(), 1f);
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.exit, winArea[7].centerX(), winArea[7].centerY(), 3, 0x4C2600, 0xF9D900, 3);

				if (selectButID == 8) {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[8].centerX(), loseArea[8].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[8].centerX(), loseArea[8].centerY(), 1f);
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.replay, winArea[8].centerX(), winArea[8].centerY(), 3, 0x4C2600, 0xF9D900, 3);
			} else {
				if (selectButID == 5) {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[5].centerX(), loseArea[5].centerY(), 0.95f);
					font.setSize(28);
				} else {
					control.getAction(9).getFrame(7).paintFrame(g, loseArea[5].centerX(), loseArea[5].centerY(), 1f);
					font.setSize(30);
				}
				font.drawBorderedStringWidth(g, Lan.exit, winArea[5].centerX(), winArea[5].centerY(), 3, 0x4C2600, 0xF9D900, 3);
			}
		}

		int rankId = BeanInstance.getInstance().getRankLevel();
		RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance().getRankTitleBean(rankId);
		RankTitle.RankTitleBean nextRankBean = Lc2DefHandler.getInstance().getRankTitleBean(rankId + 1);
		long needExp = BeanInstance.getInstance().getRankNeedExpLevel();

		control.getAction(9).getFrame(3).paintNinePatch(g, winArea[9].centerX(), winArea[9].centerY(), winArea[9].width, winArea[9].height);

		// at the highest rank the exp bar is drawn full
		float clipWidth;
		// With no next rank the bar is filled completely and shows max/max.
		if (nextRankBean == null) {
			clipWidth = winArea[9].width * 1;
		} else {
			// Fill width is the bar width scaled by needExp over the next rank's score; with width
			// 300, needExp 150 and Score 600 the bar is filled to 75.
			clipWidth = winArea[9].width * (needExp / (float) nextRankBean.Score);
		}
		g.setClipF(winArea[9].x, winArea[9].y, clipWidth, winArea[9].height);
		control.getAction(9).getFrame(4).paintNinePatch(g, winArea[9].centerX(), winArea[9].centerY(), winArea[9].width, winArea[9].height);
		g.resetClip();
		if (nextRankBean == null) {
			font.setSize(22);
			font.drawBorderedStringWidth(g, "max/max", winArea[9].centerX(), winArea[9].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		} else {
			font.setSize(22);
			font.drawBorderedStringWidth(g, needExp + "/" + nextRankBean.Score, winArea[9].centerX(), winArea[9].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		}

		iconPlayer.getAction(9).getFrame(3).paintFrame(g, winArea[20], 0, 0);
		font.setSize(22);
		font.drawBorderedStringWidth(g, Lan.rankTitle[rankBean.rankIndex] + " Lv" + rankBean.Lv, winArea[10].centerX(), winArea[10].centerY() + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		if (nextRankBean != null) {
			font.drawBorderedStringWidth(g, Lan.nextLevel + "：" + Lan.rankTitle[nextRankBean.rankIndex] + " Lv" + nextRankBean.Lv, winArea[21].right(), winArea[21].centerY() + offsetY, 10, 0x333333, 0xff0000, 3);
		}

		// Shows how much experience has been counted up so far.
		if (addExp > 0) {
			font.setSize(30);
			font.drawBorderedStringWidth(g, "+" + addExp, winArea[17].x, winArea[18].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
		}

		if (gameType == 2) {
			// Draws the icon for empireDan 1, 2 or 3; any other value draws no icon.
			if (ClientStatics.empireDan == 1) {
				iconPlayer.getAction(11).getFrame(0).paintFrame(g, winArea[19].x + 25, winArea[19].centerY(), 0.35f);
			} else if (ClientStatics.empireDan == 2) {
				iconPlayer.getAction(11).getFrame(1).paintFrame(g, winArea[19].x + 25, winArea[19].centerY(), 0.35f);
			} else if (ClientStatics.empireDan == 3) {
				iconPlayer.getAction(11).getFrame(2).paintFrame(g, winArea[19].x + 25, winArea[19].centerY(), 0.35f);
			}

			font.setSize(25);
			// A negative score already contains its minus sign, so only positive or zero values
			// get a plus prefix.
			if (addEmpireScore < 0) {
				font.drawBorderedStringWidth(g, "" + addEmpireScore, winArea[19].x + 60, winArea[19].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			} else {
				font.drawBorderedStringWidth(g, "+" + addEmpireScore, winArea[19].x + 60, winArea[19].centerY() + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			}

			font.setSize(23);
			font.drawBorderedStringWidth(g, Lan.cityDefense, 750, 430 + offsetY, 6, 0x333333, 0xe5e5e5, 3);
			control.getAction(9).getFrame(8).paintFrame(g, 700, 450 + offsetY, 1f);
			font.drawBorderedStringWidth(g, defenceBefore + "", 795, 465 + offsetY, 10, 0x333333, 0xe5e5e5, 3);
			control.getAction(9).getFrame(9).paintFrame(g, 840, 465 + offsetY, 1f);
			font.drawBorderedStringWidth(g, defenceAfter + "", 900, 465 + offsetY, 3, 0x333333, 0xe5e5e5, 3);
		}

		font.setSize(22);
		font.drawBorderedStringWidth(g, Lan.missionReward + "：", winArea[22].left(), winArea[22].centerY() + 5, 6, 0x333333, 0xe5e5e5, 3);

		if (totleResouce != null) {
			ArrayList<ResourceBean> completeResourceList = totleResouce;
			font.setSize(18);
			// Draws at most six rewards, one per slot from winArea 11 to 16, paired with winArea
			// 23 to 28; the count is drawn only when drawTypeItem returns a bean.
			for (int i = 0; i <= 5 && i < completeResourceList.size(); i++) {
				ResourceBean bean = completeResourceList.get(i);
				TypeIdItems.typeiditemsBean typeBean = TypePainter.drawTypeItem(g, 0.85f, iconPlayer, bean.type, bean.id, bean.number, winArea[i + 11].centerX(), winArea[i + 11].centerY(), winArea[i + 23].centerX(), winArea[i + 23].centerY() - 10, offsetY, (byte) 2);
				if (typeBean != null)
					font.drawBorderedStringWidth(g, "x" + bean.number, winArea[i + 11].right() - 15, winArea[i + 11].bottom() - 15 + offsetY, 40, 0x333333, 0x3e9fc, 3);
			}
		}

		// Draws the three empty star holders behind any earned stars.
		for (int i = 1; i <= 3; i++) {
			control.getAction(9).getFrame(6).paintFrame(g, winArea[i].centerX(), winArea[i].centerY());
		}

		int starNum = 0;
		if (star > 0) {
			starNum = star - 1;
			// Stars animate one after another: the first star still above scale 0 shrinks by 0.4
			// per frame down to 1, then by 0.1 per frame, and the break stops the loop there.
			// About ten frames each means the next star starts roughly 20 frames later.
			for (int i = 0; i <= starNum; i++) {
				float scale = 1;
				if (starScale[i] > 1)
					scale = starScale[i];
				else
					scale = 1f;

				// The star's particle burst plays only once its scale has reached 1.
				if (starScale[i] <= 1) {
					particle[i].onUpdate();
					particle[i].paint(g, 0, 0);
				}
				control.getAction(9).getFrame(5).paintFrame(g, winArea[i + 1].centerX() + starOffset[i] * (scale - 1), winArea[i + 1].centerY(), 0, false, scale, scale);
				if (starScale[i] > 1) {
					starScale[i] -= 0.4f;
					break;
				} else if (starScale[i] > 0) {
					starScale[i] -= 0.1f;
					break;
				}
			}
		} else {
			// With no stars there is no animation to wait for, so slot 0 is marked done and the
			// experience count-up starts at once.
			starScale[starNum] = 0;
		}

		// count the gained exp up once the star animation has finished
		if (starScale[starNum] <= 0 && addExp < rewardExp) {
			int expCha = rewardExp - addExp;
			if (expCha <= 10 && expCha > 0) {
				addExp += 1;
				LC2Client.gameData.playerData.exp += 1;
			} else if (expCha > 10) {
				int addExpl = expCha / 10;
				addExp += addExpl;
				LC2Client.gameData.playerData.exp += addExpl;
			}
		}
	}

	/**
	 * A press only records which button is under the pointer and plays the click sound; the action
	 * waits for the release.
	 */
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);

		if (win) {
			if (gameType == 0) {
				if (winArea[4].contains(x, y)) {
					this.selectButID = 4;
					BaseLayer.playBtn();
				} else if (winArea[5].contains(x, y)) {
					this.selectButID = 5;
					BaseLayer.playBtn();
				} else if (winArea[6].contains(x, y)) {
					this.selectButID = 6;
					BaseLayer.playBtn();
				}
			} else {
				if (loseArea[5].contains(x, y)) {
					this.selectButID = 5;
					BaseLayer.playBtn();
				}
			}
		} else {
			if (gameType == 0) {
				if (loseArea[7].contains(x, y)) {
					this.selectButID = 7;
					BaseLayer.playBtn();
				} else if (loseArea[8].contains(x, y)) {
					this.selectButID = 8;
					BaseLayer.playBtn();
				}
			} else {
				if (loseArea[5].contains(x, y)) {
					this.selectButID = 5;
					BaseLayer.playBtn();
				}
			}
		}
		return true;
	}

	/**
	 * An action fires only if the release lands on the same button that the press selected, so
	 * dragging off a button cancels it. Each action closes the dialog, and all but starting
	 * endless mode may show an ad.
	 */
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (win) {
			if (gameType == 0) {
				if (selectButID == 4 && winArea[4].contains(x, y)) {
					mm.restartGame();
					closeNotify();
					showAd();
				} else if (selectButID == 5 && winArea[5].contains(x, y)) {
					mm.startEndless();
					closeNotify();
				} else if (selectButID == 6 && winArea[6].contains(x, y)) {
					mm.levelGame();
					closeNotify();
					showAd();
				}
			} else {
				if (selectButID == 5 && loseArea[5].contains(x, y)) {
					mm.levelGame();
					closeNotify();
					showAd();
				}
			}
		} else {
			if (gameType == 0) {
				if (selectButID == 7 && loseArea[7].contains(x, y)) {
					mm.levelGame();
					closeNotify();
					showAd();
				} else if (selectButID == 8 && loseArea[8].contains(x, y)) {
					mm.restartGame();
					closeNotify();
					showAd();
				}
			} else {
				if (selectButID == 5 && loseArea[5].contains(x, y)) {
					mm.levelGame();
					closeNotify();
					showAd();
				}
			}
		}

		// Set on every release, even one that hit no button.
		LSDefenseGame.stopPointerEvent = true;

		return super.HUDPointerReleased(x, y, pointer);
	}

	/**
	 * Turns pinch zoom back on and frees both sprite players; as they are set to null, paint must
	 * not run after this.
	 */
	public void clear() {
		StageApplicationAdapter.instance.setEnablePinchZoom(true);

		if (control != null) {
			control.clear();
			control = null;
		}

		if (iconPlayer != null) {
			iconPlayer.clear();
			iconPlayer = null;
		}
	}
}
