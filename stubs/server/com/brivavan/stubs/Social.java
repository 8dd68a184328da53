/*
 * Part of the stand-in server (see StandInServer, Game): the players' mail, their diaries, the
 * chat and its favours, and the commander's display, faction and avatar.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.BlueprintData;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.lc2.archive.FavorData;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.archive.MaterialData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.ProtocalNo;
import com.brivavan.lc2.cmd.cs.ChatMessageCS;
import com.brivavan.lc2.cmd.cs.ChatMessageSC;
import com.brivavan.lc2.cmd.cs.DiaryQuerySC;
import com.brivavan.lc2.cmd.cs.DiaryReadAllSC;
import com.brivavan.lc2.cmd.cs.DiaryReadCS;
import com.brivavan.lc2.cmd.cs.DiaryReadSC;
import com.brivavan.lc2.cmd.cs.DiaryViewCS;
import com.brivavan.lc2.cmd.cs.DiaryViewSC;
import com.brivavan.lc2.cmd.cs.FavorAnswerCS;
import com.brivavan.lc2.cmd.cs.FavorAnswerSC;
import com.brivavan.lc2.cmd.cs.FavorAskCS;
import com.brivavan.lc2.cmd.cs.FavorAskSC;
import com.brivavan.lc2.cmd.cs.MailDeleteCS;
import com.brivavan.lc2.cmd.cs.MailDeleteSC;
import com.brivavan.lc2.cmd.cs.MailFetchAllSC;
import com.brivavan.lc2.cmd.cs.MailFetchCS;
import com.brivavan.lc2.cmd.cs.MailFetchSC;
import com.brivavan.lc2.cmd.cs.MailQuerySC;
import com.brivavan.lc2.cmd.cs.MailReadCS;
import com.brivavan.lc2.cmd.cs.MailReadSC;
import com.brivavan.lc2.cmd.cs.MailViewCS;
import com.brivavan.lc2.cmd.cs.MailViewSC;
import com.brivavan.lc2.cmd.cs.MissionAwardSC;
import com.brivavan.lc2.cmd.cs.MissionFinishSC;
import com.brivavan.lc2.cmd.cs.PlayerAvatarApplySC;
import com.brivavan.lc2.cmd.cs.PlayerAvatarCommitCS;
import com.brivavan.lc2.cmd.cs.PlayerAvatarCommitSC;
import com.brivavan.lc2.cmd.cs.PlayerChangeDisplayCS;
import com.brivavan.lc2.cmd.cs.PlayerChangeDisplaySC;
import com.brivavan.lc2.cmd.cs.PlayerChangeFactionCS;
import com.brivavan.lc2.cmd.cs.PlayerChangeFactionSC;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.cmd.cs.SyncChatMessageSC;
import com.brivavan.lc2.def.ResourceBean;
import com.brivavan.lc2.helper.ChatHelper;
import com.brivavan.lc2.helper.PropertyHelper;
import com.brivavan.lc2.helper.ResourceHelper;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.TypeIdItems.typeiditemsBean;
import com.brivavan.littlecommander2.def.reinforce.reinforceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Called by Game under its lock. Mails and diary entries are kept per player, newest first; a
 * chat line or a favour goes to every player whose last chosen server is the sender's (the
 * faction group only to those of the sender's faction), as pushes.
 */
class Social {
	/** crystals a faction change costs, and the time between two, as the client shows them */
	static final int FACTION_PRICE = 200;
	static final long FACTION_GAP = 4 * 60 * 60 * 1000L;
	/** the time between two favours a player asks, and how long one can be answered */
	static final long FAVOR_GAP = 4 * 60 * 60 * 1000L;
	static final long FAVOR_VALID = 60 * 60 * 1000L;
	/** what a new commander finds in the mail */
	static final String WELCOME = "1_2_100:4_1_5";

	private final Game game;
	private final HashMap<Integer, ArrayList<MailData>> mails = new HashMap<Integer, ArrayList<MailData>>();
	private final HashMap<Integer, ArrayList<DiaryData>> diaries = new HashMap<Integer, ArrayList<DiaryData>>();
	private final HashMap<Integer, FavorData> favors = new HashMap<Integer, FavorData>();
	private long lastId;

	Social(Game game) {
		this.game = game;
	}

	Message play(PlayerArchive pa, ClientMessage req) {
		switch (req.procotal) {
		case ProtocalNo.PN_CS_PLAYERCHANGEDISPLAY:
			return display(pa, (PlayerChangeDisplayCS) req);
		case ProtocalNo.PN_CS_PLAYERCHANGEFACTION:
			return faction(pa, (PlayerChangeFactionCS) req);
		case ProtocalNo.PN_CS_PLAYERAVATARAPPLY: {
			PlayerAvatarApplySC rsp = new PlayerAvatarApplySC();
			rsp.result = 1;
			rsp.uploadUrl = "http://" + StandInServer.HOST + ":" + game.httpPort + "/upload";
			return rsp;
		}
		case ProtocalNo.PN_CS_PLAYERAVATARCOMMIT: {
			PlayerAvatarCommitSC rsp = new PlayerAvatarCommitSC();
			String avatar = ((PlayerAvatarCommitCS) req).avatar;
			if (game.getAvatar(avatar) == null) {
				rsp.result = PlayerAvatarCommitSC.ERROR_INVALIDAVATAR;
			} else {
				pa.playerData.avatar = avatar;
				rsp.result = 1;
				rsp.avatar = avatar;
			}
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILVIEW: {
			MailViewSC rsp = new MailViewSC();
			MailViewCS cs = (MailViewCS) req;
			List<MailData> list = mails(pa);
			rsp.mailList.addAll(list.subList(Math.min(cs.offset, list.size()), Math.min(cs.offset + cs.number, list.size())));
			rsp.result = 1;
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILREAD: {
			MailReadSC rsp = new MailReadSC();
			MailData mail = mail(pa, ((MailReadCS) req).mailId);
			rsp.mailId = ((MailReadCS) req).mailId;
			if (mail == null) {
				rsp.result = MailReadSC.ERROR_ILLEGAL;
			} else {
				mail.status = Math.max(mail.status, MailData.STATUS_READ);
				rsp.result = 1;
			}
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILFETCH: {
			MailFetchSC rsp = new MailFetchSC();
			ArrayList<MailData> list = new ArrayList<MailData>();
			for (long id : ((MailFetchCS) req).mailIdList) {
				MailData mail = mail(pa, id);
				if (mail != null) {
					list.add(mail);
				}
			}
			rsp.mailIdList = fetch(pa, list, rsp.resourceList);
			rsp.result = rsp.mailIdList.isEmpty() ? MailFetchSC.ERROR_NONEED : 1;
			rsp.playerArchive = pa;
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILDELETE: {
			MailDeleteSC rsp = new MailDeleteSC();
			MailData mail = mail(pa, ((MailDeleteCS) req).mailId);
			rsp.mailId = ((MailDeleteCS) req).mailId;
			rsp.result = mail != null && mails(pa).remove(mail) ? 1 : MailDeleteSC.ERROR_ILLEGAL;
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILFETCHALL: {
			MailFetchAllSC rsp = new MailFetchAllSC();
			rsp.result = fetch(pa, mails(pa), new ArrayList<ResourceBean>()).isEmpty() ? MailFetchAllSC.ERROR_NONEED : 1;
			rsp.playerArchive = pa;
			return rsp;
		}
		case ProtocalNo.PN_CS_MAILQUERY: {
			MailQuerySC rsp = new MailQuerySC();
			for (MailData mail : mails(pa)) {
				rsp.number += mail.status == MailData.STATUS_RECV ? 1 : 0;
			}
			rsp.result = 1;
			return rsp;
		}
		case ProtocalNo.PN_CS_DIARYVIEW: {
			DiaryViewSC rsp = new DiaryViewSC();
			DiaryViewCS cs = (DiaryViewCS) req;
			List<DiaryData> list = diaries(pa);
			rsp.diaryList.addAll(list.subList(Math.min(cs.offset, list.size()), Math.min(cs.offset + cs.number, list.size())));
			rsp.result = 1;
			return rsp;
		}
		case ProtocalNo.PN_CS_DIARYREAD: {
			DiaryReadSC rsp = new DiaryReadSC();
			rsp.diaryId = ((DiaryReadCS) req).diaryId;
			rsp.result = DiaryReadSC.ERROR_ILLEGAL;
			for (DiaryData d : diaries(pa)) {
				if (d.id == rsp.diaryId) {
					d.status = Math.max(d.status, DiaryData.STATUS_READ);
					rsp.result = 1;
				}
			}
			return rsp;
		}
		case ProtocalNo.PN_CS_DIARYREADALL: {
			DiaryReadAllSC rsp = new DiaryReadAllSC();
			for (DiaryData d : diaries(pa)) {
				rsp.execution |= d.status == DiaryData.STATUS_RECV;
				d.status = Math.max(d.status, DiaryData.STATUS_READ);
			}
			rsp.result = 1;
			return rsp;
		}
		case ProtocalNo.PN_CS_DIARYQUERY: {
			DiaryQuerySC rsp = new DiaryQuerySC();
			for (DiaryData d : diaries(pa)) {
				rsp.number += d.status == DiaryData.STATUS_RECV ? 1 : 0;
			}
			rsp.result = 1;
			return rsp;
		}
		case ProtocalNo.PN_CS_CHATMESSAGE:
			return chat(pa, (ChatMessageCS) req);
		case ProtocalNo.PN_CS_FAVORASK:
			return favorAsk(pa, (FavorAskCS) req);
		case ProtocalNo.PN_CS_FAVORANSWER:
			return favorAnswer(pa, (FavorAnswerCS) req);
		default:
			return Game.refusal(req);
		}
	}

	/**
	 * A new commander gets the welcome mail.
	 */
	PlayerCreateSC created(PlayerCreateSC rsp) {
		if (rsp.result == 1) {
			mail(rsp.playerArchive.playerData.playerId, "Welcome, Commander", "Headquarters sends you some crystals and steel to start with. Good luck!", WELCOME);
		}
		return rsp;
	}

	/**
	 * A campaign mission ended (won or lost): an entry in the diary.
	 */
	MissionFinishSC battle(PlayerArchive pa, MissionFinishSC rsp) {
		if (rsp.result == 1 || rsp.result == MissionFinishSC.ERROR_NOTCOMPLETE) {
			ArrayList<ResourceBean> got = new ArrayList<ResourceBean>(rsp.internalResourceList);
			got.addAll(rsp.completeResourceList);
			String text = (rsp.result == 1 ? "Victory, " + rsp.star + " star(s), exp +" + rsp.rewardExp : "Defeat") + ". Gained: " + names(got);
			diary(pa, "Battle: mission " + (rsp.missionId + 1), text, ResourceHelper.composeResource(got));
		}
		return rsp;
	}

	/**
	 * The medal reward of a mission was taken: an entry in the diary.
	 */
	MissionAwardSC reward(PlayerArchive pa, MissionAwardSC rsp) {
		if (rsp.result == 1) {
			String got = ResourceHelper.composeResource(rsp.achieveResourceList);
			diary(pa, "Reward: mission " + (rsp.missionId + 1), "All six medals earned. Reward: " + names(rsp.achieveResourceList), got);
		}
		return rsp;
	}

	/**
	 * "Gold x200, Common Steel x2" by the names of typeiditems.bin; "nothing" for none.
	 */
	private static String names(List<ResourceBean> list) {
		String text = "";
		for (ResourceBean rb : list) {
			typeiditemsBean bean = Lc2DefHandler.getInstance().getTypeItemBean(rb.type, rb.id);
			if (rb.number > 0) {
				text += (text.isEmpty() ? "" : ", ") + (bean == null ? rb.type + "_" + rb.id : bean.name) + " x" + rb.number;
			}
		}
		return text.isEmpty() ? "nothing" : text;
	}

	private ArrayList<MailData> mails(PlayerArchive pa) {
		ArrayList<MailData> list = mails.get(pa.playerData.playerId);
		if (list == null) {
			list = new ArrayList<MailData>();
			mails.put(pa.playerData.playerId, list);
		}
		return list;
	}

	private MailData mail(PlayerArchive pa, long id) {
		for (MailData mail : mails(pa)) {
			if (mail.id == id) {
				return mail;
			}
		}
		return null;
	}

	/**
	 * A system mail to a player.
	 */
	void mail(int playerId, String title, String content, String attachment) {
		MailData mail = new MailData();
		mail.id = ++lastId;
		mail.srcName = "Headquarters";
		mail.dstId = playerId;
		mail.title = title;
		mail.content = content;
		mail.attachment = attachment;
		mail.type = MailData.TYPE_SYSTEM;
		mail.status = MailData.STATUS_RECV;
		mail.sendTime = System.currentTimeMillis();
		mails(game.archive(playerId)).add(0, mail);
	}

	/**
	 * Gives the attachments of those mails not yet taken; the ids of the mails taken.
	 */
	private ArrayList<Long> fetch(PlayerArchive pa, List<MailData> list, ArrayList<ResourceBean> got) {
		ArrayList<Long> ids = new ArrayList<Long>();
		for (MailData mail : list) {
			ArrayList<ResourceBean> res = ResourceHelper.parseResource(mail.attachment);
			if (!res.isEmpty() && mail.status != MailData.STATUS_FETCH) {
				for (ResourceBean rb : res) {
					game.give(pa, rb);
				}
				got.addAll(res);
				mail.status = MailData.STATUS_FETCH;
				ids.add(mail.id);
			}
		}
		return ids;
	}

	private ArrayList<DiaryData> diaries(PlayerArchive pa) {
		ArrayList<DiaryData> list = diaries.get(pa.playerData.playerId);
		if (list == null) {
			list = new ArrayList<DiaryData>();
			diaries.put(pa.playerData.playerId, list);
		}
		return list;
	}

	private void diary(PlayerArchive pa, String title, String content, String attachment) {
		DiaryData d = new DiaryData();
		d.id = ++lastId;
		d.playerId = pa.playerData.playerId;
		d.playerName = pa.playerData.nickname;
		d.title = title;
		d.content = content;
		d.attachment = attachment;
		d.type = DiaryData.TYPE_SYSTEM;
		d.status = DiaryData.STATUS_RECV;
		d.time = System.currentTimeMillis();
		diaries(pa).add(0, d);
	}

	private PlayerChangeDisplaySC display(PlayerArchive pa, PlayerChangeDisplayCS req) {
		PlayerChangeDisplaySC rsp = new PlayerChangeDisplaySC();
		if (!PropertyHelper.validateNickname(req.nickname)) {
			rsp.result = PlayerChangeDisplaySC.ERROR_INVALIDNICKNAME;
		} else if (!PropertyHelper.isValidAvatar(req.avatar)) {
			rsp.result = PlayerChangeDisplaySC.ERROR_INVALIDAVATAR;
		} else if (req.nickname.equals(pa.playerData.nickname) && req.avatar.equals(pa.playerData.avatar)) {
			rsp.result = PlayerChangeDisplaySC.ERROR_NONEED;
		} else if (!req.nickname.equalsIgnoreCase(pa.playerData.nickname) && game.nicknameTaken(req.nickname)) {
			rsp.result = PlayerChangeDisplaySC.ERROR_NICKNAMEDUPLICATE;
		} else {
			pa.playerData.nickname = req.nickname;
			pa.playerData.avatar = req.avatar;
			rsp.result = 1;
			rsp.nickname = req.nickname;
			rsp.avatar = req.avatar;
		}
		return rsp;
	}

	private PlayerChangeFactionSC faction(PlayerArchive pa, PlayerChangeFactionCS req) {
		PlayerChangeFactionSC rsp = new PlayerChangeFactionSC();
		long now = System.currentTimeMillis();
		if (!PropertyHelper.isValidFaction(req.faction)) {
			rsp.result = PlayerChangeFactionSC.ERROR_INVALIDFACTION;
		} else if (req.faction == pa.playerData.faction) {
			rsp.result = PlayerChangeFactionSC.ERROR_NONEED;
		} else if (now - pa.factionTime < FACTION_GAP) {
			rsp.result = PlayerChangeFactionSC.ERROR_NOINTERVAL;
		} else if (pa.playerData.crystal < FACTION_PRICE) {
			rsp.result = PlayerChangeFactionSC.ERROR_NOMONEY;
		} else {
			pa.playerData.crystal -= FACTION_PRICE;
			pa.playerData.faction = req.faction;
			pa.factionTime = now;
			rsp.result = 1;
		}
		rsp.faction = (byte) pa.playerData.faction;
		rsp.factionTime = pa.factionTime;
		rsp.money = pa.playerData.crystal;
		return rsp;
	}

	private ChatMessageSC chat(PlayerArchive pa, ChatMessageCS req) {
		ChatMessageSC rsp = new ChatMessageSC();
		if (!ChatHelper.isValidGroup(req.group)) {
			rsp.result = ChatMessageSC.ERROR_INVALIDGROUP;
		} else if (req.channel != ChatHelper.CHANNEL_PLAYER) {
			rsp.result = ChatMessageSC.ERROR_INVALIDCHANNEL;
		} else if (req.content.trim().isEmpty() || !ChatHelper.isValidMessage(req.content)) {
			rsp.result = ChatMessageSC.ERROR_INVALIDCONTENT;
		} else {
			say(pa, req.group, req.content);
			rsp.result = 1;
		}
		return rsp;
	}

	/**
	 * A player's line to everyone on the player's server (the faction group: of the same faction),
	 * the player too.
	 */
	private void say(PlayerArchive pa, int group, String content) {
		int server = serverOf(pa);
		for (PlayerArchive to : game.players.values()) {
			if (serverOf(to) == server && (group == ChatHelper.GROUP_WORLD || to.playerData.faction == pa.playerData.faction)) {
				SyncChatMessageSC push = new SyncChatMessageSC();
				push.srcId = pa.playerData.playerId;
				push.srcName = pa.playerData.nickname;
				push.totalPaidCrystal = pa.playerData.totalPaidCrystal;
				push.group = (byte) group;
				push.channel = ChatHelper.CHANNEL_PLAYER;
				push.content = content;
				game.pushes.computeIfAbsent(to.playerData.playerId, k -> new ArrayList<Message>()).add(push);
			}
		}
	}

	/**
	 * A favour: an item of reinforce.bin, asked in the faction's chat, once in FAVOR_GAP.
	 */
	private FavorAskSC favorAsk(PlayerArchive pa, FavorAskCS req) {
		FavorAskSC rsp = new FavorAskSC();
		long now = System.currentTimeMillis();
		if (Lc2DefHandler.getInstance().getreinforce(req.resType, req.resId) == null || req.resNumber < 1) {
			rsp.result = FavorAskSC.ERROR_NOARCHIVE;
		} else if (now - pa.favorTime < FAVOR_GAP) {
			rsp.result = FavorAskSC.ERROR_TIMEINTERVAL;
		} else {
			FavorData favor = new FavorData();
			favor.id = (int) ++lastId;
			favor.favorAsk.askPlayerId = pa.playerData.playerId;
			favor.favorAsk.askNickname = pa.playerData.nickname;
			favor.favorAsk.askFaction = pa.playerData.faction;
			favor.favorAsk.askTime = now;
			favor.favorAsk.resType = req.resType;
			favor.favorAsk.resId = req.resId;
			favor.favorAsk.resNumber = req.resNumber;
			favors.put(favor.id, favor);
			pa.favorTime = now;
			say(pa, ChatHelper.GROUP_FACTION, ChatHelper.getFavorString(favor, 0));
			rsp.result = 1;
			rsp.favorTime = now;
		}
		return rsp;
	}

	/**
	 * One of the item asked, from a player of the asker's faction who holds it: the helper gets
	 * the item's Price, the asker the item by mail, and the faction sees the count go up.
	 */
	private FavorAnswerSC favorAnswer(PlayerArchive pa, FavorAnswerCS req) {
		FavorAnswerSC rsp = new FavorAnswerSC();
		FavorData favor = favors.get(req.favorId);
		if (favor == null) {
			rsp.result = FavorAnswerSC.ERROR_NOARCHIVE;
			return rsp;
		}
		rsp.favorData = favor;
		reinforceBean bean = Lc2DefHandler.getInstance().getreinforce(favor.favorAsk.resType, favor.favorAsk.resId);
		int held = held(pa, favor.favorAsk.resType, favor.favorAsk.resId);
		if (System.currentTimeMillis() - favor.favorAsk.askTime > FAVOR_VALID) {
			rsp.result = FavorAnswerSC.ERROR_ALREADYEXPIRED;
		} else if (favor.favorAsk.askPlayerId == pa.playerData.playerId) {
			rsp.result = FavorAnswerSC.ERROR_SELFFORBIDDEN;
		} else if (favor.favorAsk.askFaction != pa.playerData.faction) {
			rsp.result = FavorAnswerSC.ERROR_FACTION;
		} else if (favor.getAnswerNumber() >= favor.favorAsk.resNumber) {
			rsp.result = FavorAnswerSC.ERROR_ALREADYFULL;
		} else if (held < 1) {
			rsp.result = FavorAnswerSC.ERROR_NOTENOUGH;
		} else {
			ResourceBean item = new ResourceBean();
			item.type = favor.favorAsk.resType;
			item.id = favor.favorAsk.resId;
			item.number = -1;
			game.give(pa, item);
			for (ResourceBean rb : ResourceHelper.parseResource(bean.Price)) {
				game.give(pa, rb);
			}
			favor.obtainFavorAnswer(pa.playerData.playerId).resNumber++;
			favor.obtainFavorAnswer(pa.playerData.playerId).answerTime = System.currentTimeMillis();
			pa.favorAnswers++;
			item.number = 1;
			mail(favor.favorAsk.askPlayerId, "A gift from " + pa.playerData.nickname, pa.playerData.nickname + " answered your request.", ResourceHelper.composeResource(item));
			PlayerArchive asker = game.archive(favor.favorAsk.askPlayerId);
			say(asker, ChatHelper.GROUP_FACTION, ChatHelper.getFavorString(favor, favor.getAnswerNumber()));
			rsp.result = 1;
			rsp.playerArchive = pa;
		}
		return rsp;
	}

	private int serverOf(PlayerArchive pa) {
		return game.users.get(pa.playerData.account).lastServerId;
	}

	private static int held(PlayerArchive pa, int type, int id) {
		if (type == ResourceHelper.TYPE_MATERIAL) {
			MaterialData m = pa.getMaterialData(id);
			return m == null ? 0 : m.number;
		} else if (type == ResourceHelper.TYPE_BLUEPRINT) {
			BlueprintData b = pa.getBlueprintData(id);
			return b == null ? 0 : b.number;
		}
		return 0;
	}
}
