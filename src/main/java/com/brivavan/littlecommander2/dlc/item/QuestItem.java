/*
 * Draws one entry of a quest list and handles its action button, for normal quests (questType 0)
 * and daily quests (questType 1). setQuest stores the entry's code, progress value and status, and
 * may start a tutorial step. drawItem looks up the definition from the code and writes the
 * description, the goal with progress and the reward icons, plus a button whose look follows
 * status. A press on the button area followed by a release on it calls clickButton. clickButton
 * either jumps to the scene where the quest is played (status 0) or asks LC2Client to grant the
 * reward (status 1).
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.quest;
import com.brivavan.littlecommander2.def.questdeily;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Achieve;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

public class QuestItem extends LC2Item {

	private Playerr iconPlayer;
	private Playerr mail;
	private LC2List lc2List;
	public byte status;// 0: not accomplished, 1: reward can be received

	/**
	 * Declared here, so inside this class id and type mean these short fields. id packs a group
	 * and an entry, which drawItem splits as id / 1000 and id % 1000.
	 */
	private short id, type;
	private CollisionArea questArea[];
	private int questType;
	private float pressedY;
	/**
	 * Current progress, shown against the definition's Target as value/Target.
	 */
	private int value;

	public QuestItem(Playerr iconPlayer, Playerr mail, LC2List list) {
		super();
		this.iconPlayer = iconPlayer;
		this.mail = mail;
		this.lc2List = list;

		// Area 0 positions the description, 1 the goal line and 2 the reward label. From 4 onward,
		// areas come in pairs of reward icon and count. 0x0C is the button and 0xD positions the
		// background frame.
		questArea = this.mail.getAction(0xF).getFrame(0x1).getReformedCollisionAreas(0, 0);

	}

	public void setQuest(int questType, short type, short id, byte status, int value) {
		this.questType = questType;
		this.type = type;
		this.id = id;
		this.status = status;
		this.value = value;

		// The tutorial hook fires only during tutorial group 2, for the normal quest with type 1
		// and code 1001.
		if (LSDefenseGame.instance.turorial.isTutoGrouping(2) && type == 1 && id == 1001 && questType == 0) {
			if (status == 1) {
				// A copy is made so the shared layout area is not shifted. It is moved by the
				// list's horizontal center, and by the top of the list plus half an item height,
				// before being handed to the tutorial.
				CollisionArea area = new CollisionArea(questArea[0x0C].x, questArea[0x0C].y, questArea[0x0C].width, questArea[0x0C].height);
				area.x = (int) lc2List.listArea.centerX() + area.x;
				area.y = (int) (lc2List.listArea.y + lc2List.itemHeight / 2) + area.y;

				TutorialManager.addTutorial2(0x2, area, (byte) 0x2, (byte) 0, (byte) 0, (byte) 0);
				LSDefenseGame.instance.turorial.Start((byte) 0x2);

			} else {
				// When the reward is not yet claimable, tutorial 4 is started and no pointer area
				// is added.
				LSDefenseGame.instance.turorial.Start((byte) 0x4);
			}

		}

	}

	@Override
	public void drawItem(Graphics g, float px, float py) {
		super.drawItem(g, px, py);

		// The layout is offset by the role's current position, so every area below is drawn
		// relative to it.
		px += this.role.posx;
		py += this.role.posy;

		this.mail.getAction(0xF).getFrame(0x1).paintFrame(g, questArea[0xD].centerX() + px, questArea[0xD].centerY() + py);

		// For id 1001, type2 is 1 and id2 is 1, the two keys used to look up the definition
		// tables.
		int type2 = id / 1000;
		int id2 = id % 1000;
		String[] DropID;
		if (questType == 1) {
			questdeily.questdeilyBean bean = Lc2DefHandler.getInstance().getQuestDailyBean(type2, id2);
			LSDefenseGame.instance.font.setSize(0x19);

			// The # in the description template is replaced with the target, so a template with
			// Target 5 reads 5 in that place.
			String name = Lan.questDeilyNote[bean.Note].replace("#", "" + bean.Target);

			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, name, px + questArea[0].x, py + questArea[0].centerY(), 0x6, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.goal + Lan.m, px + questArea[1].x, py + questArea[1].centerY(), 6, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.reward + Lan.m, px + questArea[2].x, py + questArea[2].centerY(), 6, 0x333333, 0xE5E5E5, 0x3);

			// The progress line starts 10 past the measured width of the goal label.
			float desWidth = LSDefenseGame.instance.font.getWidth(Lan.goal + Lan.m);
			float drawPosX = px + questArea[1].x + desWidth + 10;
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, name +
					"   " + value + "/" + bean.Target, drawPosX, py + questArea[1].centerY(), 6, 0x333333, 0xE5E5E5, 0x3);

			// Status 0 shows the go-to label on frame 4, and status 1 shows the receive label on
			// frame 3. Any other status shows only frame 6, with no text. A pressed button shrinks
			// to 0.95 and uses font 25 instead of 27.
			if (status == 0) {
				if (pushBtnId == 12) {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py, 0.95f);
				} else {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
				}

				LSDefenseGame.instance.font.setSize(pushBtnId == 12 ? 25 : 27);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.toTo, px + questArea[0x0C].centerX(), py
						+ questArea[0x0C].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
			} else if (status == 1) {
				if (pushBtnId == 12) {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py, 0.95f);
				} else {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
				}

				LSDefenseGame.instance.font.setSize(pushBtnId == 12 ? 25 : 27);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.receive, px + questArea[0x0C].centerX(), py
						+ questArea[0x0C].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			} else {
				this.mail.getAction(0xF).getFrame(6).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
			}

			DropID = bean.DropID;
		} else {

			quest.questBean bean = Lc2DefHandler.getInstance().getQuestBean(type2, id2);
			LSDefenseGame.instance.font.setSize(0x19);
			// Without a definition nothing more is drawn, including the rewards.
			if (bean == null) {
				return;
			}

			String name = "";
			if (bean.Type == 1) {
				// Type 1 shows Target + 1, so a Target of 0 reads as 1.
				name = Lan.questNote[bean.Note].replace("#", "" + (bean.Target + 1));
			} else if (bean.Type == 6) {
				// Type 6 shows the rank title name for Target; if no rank entry exists, the
				// description stays empty.
				RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance().getRankTitleBean(bean.Target);
				if (rankBean != null) {
					name = Lan.questNote[bean.Note].replace("#", Lan.rankTitle[rankBean.rankIndex]);
				}
			} else {
				name = Lan.questNote[bean.Note].replace("#", "" + bean.Target);
			}

			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, name, px + questArea[0].x, py + questArea[0].centerY(), 0x6, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
			float desWidth = LSDefenseGame.instance.font.getWidth(Lan.goal + Lan.m);
			float drawPosX = px + questArea[1].x + desWidth + 10;
			LSDefenseGame.instance.font.setSize(20);
			// Types 1 and 6 show no progress counter, only the description.
			if (bean.Type == 1 || bean.Type == 6) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, name, drawPosX, py + questArea[1].centerY(), 6, 0x333333, 0xE5E5E5, 0x3);
			} else {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, name +
						"   " + value + "/" + bean.Target, drawPosX, py + questArea[1].centerY(), 6, 0x333333, 0xE5E5E5, 0x3);
			}
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.goal + Lan.m, px + questArea[1].x, py + questArea[1].centerY(), 6, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.reward + Lan.m, px + questArea[2].x, py + questArea[2].centerY(), 6, 0x333333, 0xE5E5E5, 0x3);

			// Same button rules as the daily branch: frame and label follow status, and a pressed
			// button is drawn smaller.
			if (status == 0) {
				if (pushBtnId == 12) {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py, 0.95f);
				} else {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
				}

				LSDefenseGame.instance.font.setSize(pushBtnId == 12 ? 25 : 27);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, "" + Lan.toTo, px + questArea[0x0C].centerX(), py
						+ questArea[0x0C].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);
			} else if (status == 1) {
				if (pushBtnId == 12) {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py, 0.95f);
				} else {
					this.mail.getAction(0xF).getFrame((status == 0 ? 4 : 3)).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
				}

				LSDefenseGame.instance.font.setSize(pushBtnId == 12 ? 25 : 27);
				LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, "" + Lan.receive, px + questArea[0x0C].centerX(), py
						+ questArea[0x0C].centerY(), 3, 0x4C2600, new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

			} else {
				this.mail.getAction(0xF).getFrame(6).paintFrame(g, questArea[0x0C].centerX() + px, questArea[0x0C].centerY() + py);
			}

			DropID = bean.DropID;
		}

		if (DropID != null) {
			for (int i = 0; i < DropID.length; i++) {
				// Reward i uses area 4 + 2i for the icon and the next area for its count, so the
				// first reward uses 4 and 5 and the fourth uses 10 and 11. Entries that do not
				// parse leave their pair empty.
				int index = 4 + i * 2;
				float scale = 0.6f;

				String dropPars = DropID[i];
				BurstData bursh = BurstData.parseBursh(dropPars);
				if (bursh != null) {
					TypePainter.drawTypeItem(g, scale, iconPlayer, bursh.burshType, bursh.burstId, bursh.burshNum, questArea[index].centerX()
							+ px, questArea[index].centerY() + py, questArea[index + 1].x + px, questArea[index + 1].centerY() + py, 0, (byte) 0);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + bursh.burshNum, questArea[index + 1].x + px, questArea[index + 1].centerY()
							+ py, 6, 0x333333, 0xE5E5E5, 0x3);
				}

			}

		}

	}

	@Override
	public void pointerPressed(float x, float y) {
		pressedY = y;
		super.pointerPressed(x, y);

		// Marking the button as pressed on down lets pointerReleased require that both the press
		// and the release fall inside it.
		if (questArea[0x0C].contains(x, y)) {
			pushBtnId = 0x0000000c;
			BaseLayer.playBtn();
		}

	}

	@Override
	public void pointerReleased(float x, float y, boolean actionPerformed) {

		if (questArea[0x0C].contains(x, y) && pushBtnId == 0x0000000c) {
			clickButton();
		}

	}

	/**
	 * Any status other than 0 or 1, or any questType other than 0 or 1, leads to no action.
	 */
	public void clickButton() {

		if (questType == 0) {
			if (status == 0) {
				sceneToType(questType, type, id);
			} else if (status == 1) {
				// Normal and daily rewards go through separate client calls, both keyed by type
				// and id.
				LC2Client.questAwardReceive(type, id);
			}
		} else if (questType == 1) {

			if (status == 0) {
				sceneToType(questType, type, id);
			} else if (status == 1) {
				LC2Client.questDeilyAwardReceive(type, id);
			}
		}

	}

	public void sceneToType(int questType, int type, int id) {
		// Notifications are released before switching, so for type 7 the achievement dialog is
		// added after that release.
		NotifyManager.getInstance().release();
		if (questType == 0) {

			// Normal quest types 1, 2, 3 and 6 lead to the local game, 4 to the ladder, 5 to the
			// world war update, 9 to the lab, 10 to net_EnterEqu, 7 to the achievement dialog and
			// 8 to the command center. Other types only release notifications.
			if (type == 1 || type == 2 || type == 3 || type == 6) {

				LSDefenseScene.instance.net_EnterLocalGame();
			} else if (type == 4) {
				LC2Client.ladderEnter(false);
			} else if (type == 5) {
				LC2Client.worldWarUpdateEnter(false);

			} else if (type == 9) {
				LSDefenseScene.instance.net_EnterLab();
			} else if (type == 10) {
				LSDefenseScene.instance.net_EnterEqu();
			} else if (type == 7) {
				NotifyManager.getInstance().addNotifycation(new Dialog_Achieve());
			} else if (type == 8) {
				LSDefenseScene.instance.net_EnterCmdCenter(null);
			}

		} else if (questType == 1) {

			// Daily types 1, 4 and 5 lead to the local game, 2 to the ladder and 3 to the world
			// war update. The same number can lead elsewhere for a normal quest: type 2 opens the
			// ladder here but the local game there.
			if (type == 1 || type == 4 || type == 5) {

				LSDefenseScene.instance.net_EnterLocalGame();

			} else if (type == 2) {
				LC2Client.ladderEnter(false);
			} else if (type == 3) {
				LC2Client.worldWarUpdateEnter(false);
			}

		}
	}

}
