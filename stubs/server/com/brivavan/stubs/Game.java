/*
 * Stand-in for the game's servers (see StandInServer): the accounts, players and their archives,
 * kept in memory.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.archive.ActivityData;
import com.brivavan.lc2.archive.PlayerArchive;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.archive.UserData;
import com.brivavan.lc2.cmd.ClientMessage;
import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.cmd.cl.SelectServerCL;
import com.brivavan.lc2.cmd.cl.SelectServerLC;
import com.brivavan.lc2.cmd.cl.UserLoginCL;
import com.brivavan.lc2.cmd.cl.UserLoginLC;
import com.brivavan.lc2.cmd.cl.UserRegisterCL;
import com.brivavan.lc2.cmd.cl.UserRegisterLC;
import com.brivavan.lc2.cmd.cs.DiaryQuerySC;
import com.brivavan.lc2.cmd.cs.HeartBeatSC;
import com.brivavan.lc2.cmd.cs.MailQuerySC;
import com.brivavan.lc2.cmd.cs.PlayerCreateCS;
import com.brivavan.lc2.cmd.cs.PlayerCreateSC;
import com.brivavan.lc2.cmd.cs.PlayerEnterCS;
import com.brivavan.lc2.cmd.cs.PlayerEnterSC;
import com.brivavan.lc2.cmd.cs.PlayerLeaveSC;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.lc2.helper.IdHelper;
import com.brivavan.lc2.helper.PropertyHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One lock guards all state; every request is answered under it. A request type not served yet
 * gets its reply with result -99, which the game takes as a refusal.
 */
public class Game {
	/** servers 1 to 3, all on this game server */
	static final int SERVERS = 3;

	private final int gamePort, httpPort;
	private final HashMap<String, UserData> usersByName = new HashMap<String, UserData>();
	private final HashMap<Integer, UserData> users = new HashMap<Integer, UserData>();
	private final HashMap<Integer, String> tokens = new HashMap<Integer, String>();
	/** by user id */
	private final HashMap<Integer, PlayerArchive> players = new HashMap<Integer, PlayerArchive>();
	/** by player id */
	private final HashMap<Integer, Integer> secrets = new HashMap<Integer, Integer>();
	private final HashMap<Integer, ArrayList<Message>> pushes = new HashMap<Integer, ArrayList<Message>>();
	private final HashMap<String, byte[]> avatars = new HashMap<String, byte[]>();
	private final Random random = new Random();

	public Game(int gamePort, int httpPort) {
		this.gamePort = gamePort;
		this.httpPort = httpPort;
	}

	/**
	 * The reply to a request, then the pushes waiting for its player.
	 */
	public synchronized List<Message> handle(Message req) {
		ArrayList<Message> out = new ArrayList<Message>();
		switch (req.procotal) {
		case 1001:
			out.add(register((UserRegisterCL) req));
			break;
		case 1002:
			out.add(login((UserLoginCL) req));
			break;
		case 1004:
			out.add(selectServer((SelectServerCL) req));
			break;
		case 4001:
			out.add(create((PlayerCreateCS) req));
			break;
		case 4002:
			out.add(enter((PlayerEnterCS) req));
			break;
		default:
			ClientMessage cm = (ClientMessage) req;
			Integer secret = secrets.get(cm.playerId);
			if (secret == null || secret != cm.secret) {
				PlayerLeaveSC leave = new PlayerLeaveSC();
				leave.result = PlayerLeaveSC.ERROR_INVALIDSECRET;
				out.add(leave);
				return out;
			}
			out.add(play(archive(cm.playerId), cm));
			ArrayList<Message> waiting = pushes.remove(cm.playerId);
			if (waiting != null) {
				out.addAll(waiting);
			}
		}
		return out;
	}

	/**
	 * A request of a player in the game.
	 */
	private Message play(PlayerArchive pa, ClientMessage req) {
		switch (req.procotal) {
		case 3101: {
			HeartBeatSC rsp = new HeartBeatSC();
			rsp.result = 1;
			rsp.serverTime = System.currentTimeMillis();
			return rsp;
		}
		case 5106: {
			MailQuerySC rsp = new MailQuerySC();
			rsp.result = 1;
			return rsp;
		}
		case 5204: {
			DiaryQuerySC rsp = new DiaryQuerySC();
			rsp.result = 1;
			return rsp;
		}
		default:
			return refusal(req);
		}
	}

	private UserRegisterLC register(UserRegisterCL req) {
		UserRegisterLC rsp = new UserRegisterLC();
		// the password comes as Base64 of its MD5, so only the name is checked by the rules
		if (!PropertyHelper.validateUsername(req.username)) {
			rsp.result = UserRegisterLC.ERROR_INVALIDUSERNAME;
		} else if (req.password.isEmpty()) {
			rsp.result = UserRegisterLC.ERROR_INVALIDPASSWORD;
		} else if (usersByName.containsKey(req.username.toLowerCase())) {
			rsp.result = UserRegisterLC.ERROR_DUPLICATE;
		} else {
			UserData user = new UserData();
			user.userId = users.size() + 1;
			user.username = req.username;
			user.password = req.password;
			user.email = req.email;
			user.phone = req.phone;
			user.imei = req.imei;
			user.deviceId = req.deviceId;
			user.registerTime = System.currentTimeMillis();
			users.put(user.userId, user);
			usersByName.put(req.username.toLowerCase(), user);
			rsp.result = 1;
		}
		return rsp;
	}

	private UserLoginLC login(UserLoginCL req) {
		UserLoginLC rsp = new UserLoginLC();
		UserData user = usersByName.get(req.username.toLowerCase());
		if (user == null) {
			rsp.result = UserLoginLC.ERROR_NOACCOUNT;
		} else if (!user.password.equals(req.password)) {
			rsp.result = UserLoginLC.ERROR_PASSWORD;
		} else {
			String token = UUID.randomUUID().toString();
			tokens.put(user.userId, token);
			user.lastLoginTime = System.currentTimeMillis();
			rsp.result = 1;
			rsp.userId = user.userId;
			rsp.token = token;
			rsp.lastServerId = user.lastServerId;
			String[] names = { "Vanguard", "Bastion", "Horizon" };
			for (int id = 1; id <= SERVERS; id++) {
				ServerBean s = new ServerBean();
				s.id = id;
				s.name = names[id - 1];
				s.host = StandInServer.HOST;
				s.port = gamePort;
				s.locale = PropertyHelper.LOCALE_EN;
				s.timezone = TimeZone.getDefault().getID();
				s.status = ServerBean.STATUS_NORMAL;
				rsp.serverList.add(s);
			}
		}
		return rsp;
	}

	private boolean tokenOk(int userId, String token) {
		return token.equals(tokens.get(userId));
	}

	private SelectServerLC selectServer(SelectServerCL req) {
		SelectServerLC rsp = new SelectServerLC();
		if (!tokenOk(req.userId, req.token)) {
			rsp.result = SelectServerLC.ERROR_ILLEGAL;
		} else if (req.serverId < 1 || req.serverId > SERVERS) {
			rsp.result = SelectServerLC.ERROR_NOTOPEN;
		} else {
			users.get(req.userId).lastServerId = req.serverId;
			rsp.result = 1;
			rsp.userId = req.userId;
			rsp.host = StandInServer.HOST;
			rsp.port = gamePort;
		}
		return rsp;
	}

	private PlayerEnterSC enter(PlayerEnterCS req) {
		PlayerEnterSC rsp = new PlayerEnterSC();
		PlayerArchive pa = players.get(req.userId);
		if (!tokenOk(req.userId, req.token)) {
			rsp.result = PlayerEnterSC.ERROR_ILLEGAL;
		} else if (pa == null) {
			rsp.result = PlayerEnterSC.ERROR_NODATA;
		} else {
			pa.playerData.lastLoginTime = System.currentTimeMillis();
			rsp.result = 1;
			rsp.timezone = TimeZone.getDefault().getID();
			rsp.serverTime = System.currentTimeMillis();
			rsp.secret = newSecret(pa.playerData.playerId);
			rsp.playerArchive = pa;
			rsp.avatarDownloadUrlFormat = avatarUrlFormat();
		}
		return rsp;
	}

	private PlayerCreateSC create(PlayerCreateCS req) {
		PlayerCreateSC rsp = new PlayerCreateSC();
		if (!users.containsKey(req.userId) || players.containsKey(req.userId)) {
			rsp.result = PlayerCreateSC.ERROR_ALREADYEXIST;
		} else if (!PropertyHelper.validateNickname(req.nickname)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDNICKNAME;
		} else if (!PropertyHelper.isValidAvatar(req.avatar)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDAVATAR;
		} else if (!PropertyHelper.isValidGender(req.gender)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDGENDER;
		} else if (!PropertyHelper.isValidFaction(req.faction)) {
			rsp.result = PlayerCreateSC.ERROR_INVALIDFACTION;
		} else if (nicknameTaken(req.nickname)) {
			rsp.result = PlayerCreateSC.ERROR_NICKNAMEDUPLICATE;
		} else {
			PlayerArchive pa = newArchive(req);
			players.put(req.userId, pa);
			rsp.result = 1;
			rsp.timezone = TimeZone.getDefault().getID();
			rsp.serverTime = System.currentTimeMillis();
			rsp.secret = newSecret(pa.playerData.playerId);
			rsp.playerArchive = pa;
			rsp.avatarDownloadUrlFormat = avatarUrlFormat();
		}
		return rsp;
	}

	private boolean nicknameTaken(String nickname) {
		for (PlayerArchive pa : players.values()) {
			if (pa.playerData.nickname.equalsIgnoreCase(nickname)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new commander: some cash, crystals and energy, the Gatling tower researched and set, and
	 * the activities 1 to 12 running from now.
	 */
	private PlayerArchive newArchive(PlayerCreateCS req) {
		long now = System.currentTimeMillis();
		PlayerArchive pa = new PlayerArchive();
		pa.playerData.playerId = IdHelper.getHumanId(players.size() + 1);
		pa.playerData.account = req.userId;
		pa.playerData.type = PropertyHelper.TYPE_NOMAL;
		pa.playerData.promotion = req.promotion;
		pa.playerData.nickname = req.nickname;
		pa.playerData.avatar = req.avatar;
		pa.playerData.gender = req.gender;
		pa.playerData.faction = req.faction;
		pa.playerData.cash = 2000;
		pa.playerData.crystal = 100;
		pa.playerData.createTime = now;
		pa.playerData.lastLoginTime = now;
		pa.playerData.loginDays = 1;
		pa.energy = 30;
		pa.energyTime = now;
		pa.dailyTime = now;
		TowerData gatling = new TowerData();
		gatling.id = 1;
		gatling.level = 1;
		pa.towerDataList.add(gatling);
		pa.towerConfig[0] = 1;
		for (short id = 1; id <= 12; id++) {
			ActivityData a = new ActivityData();
			a.id = id;
			a.startTime = now;
			pa.activityDataList.add(a);
		}
		return pa;
	}

	private int newSecret(int playerId) {
		int secret = 1 + random.nextInt(Integer.MAX_VALUE - 1);
		secrets.put(playerId, secret);
		return secret;
	}

	private String avatarUrlFormat() {
		return "http://" + StandInServer.HOST + ":" + httpPort + "/avatar/%d/%s";
	}

	private PlayerArchive archive(int playerId) {
		for (PlayerArchive pa : players.values()) {
			if (pa.playerData.playerId == playerId) {
				return pa;
			}
		}
		return null;
	}

	/**
	 * The request's own reply class, with result -99.
	 */
	static Message refusal(Message req) {
		String name = req.getClass().getName();
		try {
			Message rsp = (Message) Class.forName(name.substring(0, name.length() - 2) + (name.endsWith("CL") ? "LC" : "SC")).getDeclaredConstructor().newInstance();
			Field result = rsp.getClass().getField("result");
			if (result.getType() == byte.class) {
				result.setByte(rsp, (byte) -99);
			} else {
				result.setInt(rsp, -99);
			}
			return rsp;
		} catch (Exception e) {
			throw new IllegalStateException("No reply for " + name, e);
		}
	}

	void putAvatar(String name, byte[] data) {
		avatars.put(name, data);
	}

	byte[] getAvatar(String name) {
		return avatars.get(name);
	}
}
