/*
 * Drives the in-game chat overlay as one shared notification with two states: an expanded panel
 * that slides in, and a collapsed strip (finished) that shows the latest global messages inside
 * finishArea. Touching the strip calls showMessage, which restarts the slide-in, refreshes the
 * list through setNewMessage and turns off stage dragging, while closeNotify turns dragging back
 * on. A press records a button id in selectButID, and the matching release acts only if it lands
 * on the same area, switching between world and faction tabs, sending text, toggling translation
 * or closing. logic sends heartbeats less often while collapsed than while expanded.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.chat.LSDChatMessage;
import com.brivavan.littlecommander2.chat.MessageManager;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.FairyTextField;
import com.brivavan.littlecommander2.ui.LC2ChatArea;

import java.util.ArrayList;

public class Frame_Chat extends Notification {

	public static Frame_Chat instance = null;

	/**
	 * Must be set through setFinishArea before the overlay is collapsed, because the collapsed
	 * paint and touch paths read it without a null check.
	 */
	private CollisionArea finishArea;

	protected byte chatGroup = 1;// 1表示世界，2表示军团

	/**
	 * Frame counter shared by both states of logic, so switching states keeps the current count
	 * instead of starting again.
	 */
	private int updataDelay = 0;

	/**
	 * Holds whichever manager list matches chatGroup, and is reassigned on every setNewMessage
	 * call.
	 */
	private ArrayList<LSDChatMessage> chatMessage = new ArrayList<LSDChatMessage>();

	private MessageManager msgManager = MessageManager.getInstance();

	public Playerr hallPlayer;
	public Playerr iconPlayer;
	private Playerr chatPlayer;

	/**
	 * Layout rectangles taken from frame 0 of the chat sprite. The code uses 0 for the text field,
	 * 1 for the message list, 2 and 3 for the world and faction tabs, 4 for send, 5 for the whole
	 * panel, 6 for the arrow and 8 for the translate toggle.
	 */
	private CollisionArea[] chatArea;

	protected FairyTextField textField;

	private LC2ChatArea uiChat;

	public Frame_Chat() {
		super(-1, 52);
		hallPlayer = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
		chatPlayer = new Playerr(Sys.spriteRoot + "UI_Chat", true, true);
		// Areas are reformed around the half-HUD point, so the panel layout is centred on the HUD.
		chatArea = chatPlayer.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		textField = new FairyTextField(chatArea[0], 2, 140, "- -");
		textField.setFontSize(23);
		this.animationOn = true;
		uiChat = new LC2ChatArea(chatArea[1]);
	}

	public void setFinishArea(CollisionArea area) {
		this.finishArea = area;
	}

	/**
	 * Lazily creates the shared overlay on first use. setNewMessage reads chatGroup through this
	 * same instance.
	 */
	public static Frame_Chat getInstance() {
		if (Frame_Chat.instance == null) {
			Frame_Chat.instance = new Frame_Chat();
		}
		return Frame_Chat.instance;
	}

	public void setNewMessage() {
		// Invalid favor entries are first collected and then removed in a second pass, because
		// removing by index inside the loop would shift later entries and skip the one after each
		// removal.
		ArrayList<LSDChatMessage> msgWorld = msgManager.getGlobalMsg();
		ArrayList<LSDChatMessage> clearList = new ArrayList<LSDChatMessage>();
		for (int i = 0; i < msgWorld.size(); i++) {
			LSDChatMessage msg = msgWorld.get(i);
			if (msg.favorMsg != null) {
				if (!msg.favorMsg.isValid()) {
					clearList.add(msg);
				}
			}
		}
		for (int i = 0; i < clearList.size(); i++) {
			msgWorld.remove(clearList.get(i));
		}
		clearList.clear();
		ArrayList<LSDChatMessage> msgFaction = msgManager.getFactionMsgArray();
		for (int i = 0; i < msgFaction.size(); i++) {
			LSDChatMessage msg = msgFaction.get(i);
			if (msg.favorMsg != null) {
				if (!msg.favorMsg.isValid()) {
					clearList.add(msg);
				}
			}
		}
		for (int i = 0; i < clearList.size(); i++) {
			msgFaction.remove(clearList.get(i));
		}

		// Any chatGroup other than 1 or 2 leaves the previously shown list in place.
		if (instance.chatGroup == 1) {
			this.chatMessage = msgManager.getWorldMsgArray();
		} else if (instance.chatGroup == 2) {
			this.chatMessage = msgManager.getFactionMsgArray();
		}
		for (int i = 0; i < chatMessage.size(); i++) {
			LSDChatMessage msg = chatMessage.get(i);
			if (msg.favorMsg != null) {
				msg.favorMsg.updataSelfNum();
			}
		}

		uiChat.setListItems(chatMessage, 100, true, false);
	}

	/**
	 * Flips the global translation flag, switches each global message to its translated or default
	 * text to match, and then rebuilds the visible list so the change appears at once.
	 */
	public void flushTrans() {
		Statics.isTrans = !Statics.isTrans;
		ArrayList<LSDChatMessage> msgWorld = msgManager.getGlobalMsg();
		for (int i = 0; i < msgWorld.size(); i++) {
			if (Statics.isTrans) {
				msgWorld.get(i).tranlate();
			} else {
				msgWorld.get(i).defalut();
			}
		}
		this.setNewMessage();
	}

	public void showMessage() {
		super.initNotification();
		setNewMessage();
		// Drag stays disabled while the panel is open so that list scrolling does not also move
		// the stage. closeNotify restores it.
		StageApplicationAdapter.instance.setEnableDrag(false);
	}

	public void closeNotify() {
		super.closeNotify();
		StageApplicationAdapter.instance.setEnableDrag(true);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (this.animationOn && !finished) {
			// Dimming grows with the slide progress, reaching half opacity when the index reaches
			// the last slot.
			g.setColor(0f, 0f, 0f, 0.5f * menuOffsetIndex / menuOffset.length); // 暗淡背景
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (this.menuIn) {
				if (menuOffsetIndex < (menuOffset.length - 1)) {
					// The index moves two slots per frame, so the slide takes about half as many
					// frames as menuOffset has entries.
					menuOffsetIndex++;
					menuOffsetIndex++;
				}
			} else {
				if (menuOffsetIndex > 0) {
					menuOffsetIndex--;
					menuOffsetIndex--;
				}
			}
			// Once the slide-out reaches index 0, the overlay switches to its collapsed state and
			// skips drawing this frame; the strip appears on the next paint.
			if (!menuIn && menuOffsetIndex == 0) {
				this.finished = true;
				return;
			}
			this.offsetY = menuOffset[this.menuOffsetIndex];
		}

		if (this.finished) {
			chatPlayer.getAction(0).getFrame(5)
					.paintNinePatch(g, finishArea);

			ArrayList<LSDChatMessage> messageList = msgManager.getGlobalMsg();
			int size = messageList.size();
			int index = 0;
			int msgHeight = 0;
			// Walks from the newest message backwards, adding heights until they fill finishArea;
			// index ends at the oldest message to draw. For example, with 30-pixel items and a
			// 100-pixel area, four items give 120 and index becomes size-4. With only two items
			// (60 pixels), index reaches 0.
			for (int i = size - 1; i >= 0; i--) {
				index = i;
				msgHeight += messageList.get(i).smallContentHeight;
				if (msgHeight >= finishArea.height) {
					break;
				}
			}
			g.setClipF(finishArea);
			int h = 0;
			// When the stack is taller than the area, it is drawn bottom-aligned so the newest
			// message sits at the bottom and the oldest is partly cut off by the clip at the top
			// (120-100 leaves 20 pixels hidden). Otherwise it is drawn from the top edge.
			if (msgHeight >= finishArea.height) {
				for (int i = index; i < size; i++) {
					messageList.get(i).drawSmallItem(g, finishArea.x + 10, finishArea.bottom() - msgHeight + h + 5, chatPlayer);
					h += messageList.get(i).smallContentHeight;
				}
			} else {
				for (int i = index; i < size; i++) {
					messageList.get(i).drawSmallItem(g, finishArea.x + 10, finishArea.y + h + 5, chatPlayer);
					h += messageList.get(i).smallContentHeight;
				}
			}
			g.resetClip();
		} else {

			// In the expanded view every element is shifted horizontally by offsetY, the current
			// slide offset.
			chatPlayer.getAction(0).getFrame(2)
					.paintNinePatch(g, chatArea[5].centerX() + offsetY, chatArea[5].centerY(), chatArea[5].width, chatArea[5].height);
			chatPlayer.getAction(0).getFrame(4)
					.paintNinePatch(g, chatArea[0].centerX() + offsetY, chatArea[0].centerY(), chatArea[0].width, chatArea[0].height);
			// The pressed button is drawn slightly smaller with a smaller font to give a pushed
			// look. The same is done for send at area 4.
			if (selectButID == 8) {
				chatPlayer.getAction(0).getFrame(4)
						.paintNinePatch(g, chatArea[8].centerX() + offsetY, chatArea[8].centerY(), chatArea[8].width - 5, chatArea[8].height - 5);
				LSDefenseGame.instance.font.setSize(15);
			} else {
				chatPlayer.getAction(0).getFrame(4)
						.paintNinePatch(g, chatArea[8].centerX() + offsetY, chatArea[8].centerY(), chatArea[8].width, chatArea[8].height);
				LSDefenseGame.instance.font.setSize(16);
			}
			if (Statics.isTrans) {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.autoTranO, chatArea[8].centerX() + offsetY, chatArea[8].centerY(), 3, 0x333333, 0x19E77A, 3);
			} else {
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.autoTranC, chatArea[8].centerX() + offsetY, chatArea[8].centerY(), 3, 0x333333, 0xe5e5e5, 3);
			}
			if (selectButID == 4) {
				chatPlayer.getAction(0).getFrame(4)
						.paintNinePatch(g, chatArea[4].centerX() + offsetY, chatArea[4].centerY(), chatArea[4].width - 8, chatArea[4].height - 2);
				LSDefenseGame.instance.font.setSize(24);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hideString[1], chatArea[4].centerX() + offsetY, chatArea[4].centerY(), 3, 0x333333, 0xe5e5e5, 3);
			} else {
				chatPlayer.getAction(0).getFrame(4)
						.paintNinePatch(g, chatArea[4].centerX() + offsetY, chatArea[4].centerY(), chatArea[4].width, chatArea[4].height);
				LSDefenseGame.instance.font.setSize(26);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.hideString[1], chatArea[4].centerX() + offsetY, chatArea[4].centerY(), 3, 0x333333, 0xe5e5e5, 3);
			}
			chatPlayer.getAction(0).getFrame(1)
					.paintNinePatch(g, chatArea[1].centerX() + offsetY, chatArea[1].centerY(), chatArea[1].width, chatArea[1].height);

			// The active tab uses frame 6 and the inactive one frame 3.
			if (chatGroup == 1) {
				chatPlayer.getAction(0).getFrame(6).paintFrame(g, chatArea[2].centerX() + offsetY, chatArea[2].centerY());
				chatPlayer.getAction(0).getFrame(3).paintFrame(g, chatArea[3].centerX() + offsetY, chatArea[3].centerY());
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.chatGound1, chatArea[2].centerX() + offsetY, chatArea[2].centerY() + 5, 3, 0x333333, 0xe5e5e5, 3);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.chatGound2, chatArea[3].centerX() + offsetY, chatArea[3].centerY() + 5, 3, 0x333333, 0xe5e5e5, 3);
				// The newFavor badge appears on the faction tab only while the world tab is
				// active. Painting the faction tab clears the flag.
				if (ClientStatics.newFavor) {
					hallPlayer.getAction(0).getFrame(15).paintFrame(g, chatArea[3].centerX() + 75 + offsetY, chatArea[3].centerY() - 15);
				}
			} else if (chatGroup == 2) {
				chatPlayer.getAction(0).getFrame(3).paintFrame(g, chatArea[2].centerX() + offsetY, chatArea[2].centerY());
				chatPlayer.getAction(0).getFrame(6).paintFrame(g, chatArea[3].centerX() + offsetY, chatArea[3].centerY());
				LSDefenseGame.instance.font.setSize(22);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.chatGound1, chatArea[2].centerX() + offsetY, chatArea[2].centerY() + 5, 3, 0x333333, 0xe5e5e5, 3);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.chatGound2, chatArea[3].centerX() + offsetY, chatArea[3].centerY() + 5, 3, 0x333333, 0xe5e5e5, 3);
				ClientStatics.newFavor = false;
			}

			if (chatMessage != null)
				uiChat.paint(g, offsetY, 0f, chatArea[1].width, chatPlayer);
			textField.Draw(g, offsetY, 0);

			chatPlayer.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW + 550 + offsetY, Global.halfHUDH);
			chatPlayer.getAction(0).getFrame(7).paintFrame(g, -8 + chatArea[6].centerX() + offsetY, chatArea[6].centerY(), -180f, true, 1f, 1f);
		}
	}

	public void logic() {
		// 计数到上限时发送一次心跳包，之后重新计数
		if (finished) {
			// Counts up to 151 and fires a heartbeat, and the next call resets the count to 0, so
			// collapsed heartbeats come every 152 calls. The expanded branch below uses 60
			// instead, giving one heartbeat every 62 calls.
			updataDelay = updataDelay <= 150 && updataDelay >= 0 ? updataDelay + 1 : 0;
			if (updataDelay > 150)
			{
				LC2Client.heartBeat();
			}
		} else {
			updataDelay = updataDelay <= 60 && updataDelay >= 0 ? updataDelay + 1 : 0;
			if (updataDelay > 60)
			{
				LC2Client.heartBeat();
			}
		}
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (this.finished) {
			// In the collapsed state, only a press inside the strip is consumed, and it arms the
			// release that opens the panel.
			if (finishArea.contains(x, y)) {
				selectButID = 99;
				BaseLayer.playBtn();
				return true;
			}
			return false;
		} else {
			// Each press passes through the text field and list before the buttons are tested, so
			// focus and scrolling start even when a button is hit.
			textField.Press(x, y, new Callback() {
				public void callback(Object obj) {

				}
			});
			uiChat.pointerPressed(x, y);

			if (chatArea[2].contains(x, y)) {
				selectButID = 2;
				BaseLayer.playBtn();
			} else if (chatArea[3].contains(x, y)) {
				selectButID = 3;
				BaseLayer.playBtn();
			} else if (chatArea[4].contains(x, y)) {
				selectButID = 4;
				BaseLayer.playBtn();
			} else if (chatArea[8].contains(x, y)) {
				selectButID = 8;
				BaseLayer.playBtn();
			}
			// A press outside the panel overrides any button id with 99, which the release treats
			// as a request to close.
			if (!chatArea[5].contains(x, y)) {
				selectButID = 99;
				BaseLayer.playBtn();
			}
			return true;
		}
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (this.finished) {
			return false;
		} else {
			uiChat.pointerDragged(x, y);
			return super.HUDPointerDragged(x, y, pointer);
		}
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		if (this.finished) {
			// Opens only when both the press and the release fell inside the strip.
			if (finishArea.contains(x, y) && selectButID == 99) {
				showMessage();
			} else {
				return false;
			}
			return true;
		} else {
			if (this.finished) {
				return false;
			}
			uiChat.pointerReleased(x, y);

			// Each action needs the release to land on the same area whose id the press recorded,
			// so dragging off a button cancels it.
			if (chatArea[2].contains(x, y) && selectButID == 2) {
				chatGroup = 1;
				setNewMessage();
			} else if (chatArea[3].contains(x, y) && selectButID == 3) {
				chatGroup = 2;
				setNewMessage();
			} else if (chatArea[4].contains(x, y) && selectButID == 4) {
				// Whitespace-only input is not sent, but the field is cleared in either case.
				if (!textField.getString().trim().equals("")) {
					LC2Client.chatSendMessage(textField.getString(), chatGroup);
				}
				textField.setString("");
			}
			else if (chatArea[8].contains(x, y) && selectButID == 8) {
				flushTrans();
			}
			if (!chatArea[5].contains(x, y) && selectButID == 99) {
				closeNotify();
			}
			// Sets the shared stopPointerEvent flag on every release handled by the open panel,
			// before passing the release to the base notification.
			LSDefenseGame.stopPointerEvent = true;
			return super.HUDPointerReleased(x, y, pointer);
		}
	}
}
