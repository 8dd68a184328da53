/*
 * Draws one rival card in the ladder list and handles a two-step tap flow on it: first select the
 * card, then start a match. The constructor takes layout rectangles from frame 1 of action 9 of
 * player and prepares the map thumbnail from the rival's lineup. It also starts an avatar download
 * when ClientStatics reports that one is needed. The static selItem holds the single selected card
 * across all instances. A tap on area 12 of an unselected card selects it, and a tap on area 11 of
 * the selected card checks tickets and asks the scene to start. clear marks the card as cleared
 * and frees its textures, and avatar downloads that finish afterwards dispose their own texture.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.dlc.scene.LayerGameLadder;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.mapthumb.LSDefenseMapThumb;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class LadderItem extends LC2Item {

	// 几个主图标 + 地图缩略图 + 选中ninepatch + 开始按钮
	private Playerr icon;
	private Playerr player;
	private CollisionArea[] ladderArea;

	/**
	 * Every value drawn on the card comes from here; it is also handed to the ladder player when a
	 * match starts.
	 */
	public AthleticsBrief rivalBrief;

	private LSDefenseMapThumb thumb;

	private LayerGameLadder layerLadder;

	/**
	 * Shared by all LadderItem instances, so selecting one card replaces the previous selection.
	 * Only the selected card draws the highlight and accepts the start button.
	 */
	public static LadderItem selItem;

	/**
	 * Stays null unless a download was needed. In that case it holds the default texture until the
	 * download callback replaces it.
	 */
	public Texture avaterTexture = null;

	/**
	 * Set by clear and read on the main thread by the download callback.
	 */
	private boolean cleared = false;

	/**
	 * Static, so one manager and one tween target serve all cards; drawItem advances the manager
	 * by the frame delta.
	 */
	private static TweenManager tweenManager = new TweenManager();
	private static TweenRole tweenRole = new TweenRole();

	public LadderItem(LayerGameLadder layerLadder, AthleticsBrief rivalBrief, Playerr icon, Playerr player) {
		this.layerLadder = layerLadder;

		this.rivalBrief = rivalBrief;
		this.icon = icon;
		this.player = player;

		this.ladderArea = player.getAction(9).getFrame(1).getReformedCollisionAreas(0, 0);

		thumb = new LSDefenseMapThumb();
		thumb.setThumb(1, 0, rivalBrief.ladderLineup.map, rivalBrief.ladderLineup.map);

		// 下载头像
		if (ClientStatics.isAvaterNeedDown(rivalBrief.avatar)) {
			avaterTexture = AvaterHandler.getDefineTexture();
			String url = ClientStatics.getDownUrl(rivalBrief.playerId, "" + rivalBrief.avatar);
			// The texture swap is posted back to the libGDX main thread with Gdx.app.postRunnable
			// rather than done in the callback itself.
			AvaterHandler.loadAvaterUpdata(url, rivalBrief.avatar, new Callback() {

				@Override
				public void callback(Object obj) {
					final Object object = obj;
					// 切回主线程 更新头像
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							// If clear already ran, the arriving texture is disposed at once,
							// because nothing would dispose it later.
							if (cleared) {
								if (object != null) {
									((Texture) object).dispose();
								}
								return;
							}
							avaterTexture = (Texture) object;
							System.out.println("avaterTexture======= " + avaterTexture);
						}
					});
				}
			});
		}
	}

	@Override
	public void drawItem(Graphics g, float xx, float yy) {
		super.drawItem(g, xx, yy);

		// role.posx/posy from the base class shift every element of the card together.
		xx += role.posx;
		yy += role.posy;

		player.getAction(9).getFrame(1).paintFrame(g, ladderArea[12].centerX() + xx, ladderArea[12].centerY() + yy);

		// Avatar values "1" and "2" pick built-in icon frames. Any other value draws the texture
		// stretched to area 0 with a frame overlay, and nothing at all while avaterTexture is
		// null.
		if (rivalBrief.avatar.equals("1")) {
			icon.getAction(12).getFrame(0).paintFrame(g, ladderArea[0].centerX() + xx, ladderArea[0].centerY() + yy,
					0.7f);
		} else if (rivalBrief.avatar.equals("2")) {
			icon.getAction(12).getFrame(1).paintFrame(g, ladderArea[0].centerX() + xx, ladderArea[0].centerY() + yy,
					0.7f);
		} else {
			if (avaterTexture != null) {
				g.draw(avaterTexture, ladderArea[0].x + xx, ladderArea[0].y + yy, ladderArea[0].width,
						ladderArea[0].height);
				player.getAction(0).getFrame(37).paintFrame(g, ladderArea[0].centerX() + xx, ladderArea[0].centerY() + yy,
						0.88f);
			}
		}

		// 昵称：
		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.nick + Lan.m + rivalBrief.nickname,
				ladderArea[5].x + xx, ladderArea[5].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x333333,
				0xe5e5e5, 3);
		// 战力：
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.power + Lan.m + rivalBrief.power,
				ladderArea[6].x + xx, ladderArea[6].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x333333,
				0xe5e5e5, 3);
		// 参战次数
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.warTims + Lan.m
				+ (rivalBrief.ladderLoseNumber + rivalBrief.ladderWinNumber), ladderArea[7].x + xx,
				ladderArea[7].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);
		// 胜利率
		float winOdds = 0;
		// Example: 3 wins and 5 losses give 0.375; times 10000 is 3750, and cast to int and
		// divided by 100 it is 37.5, shown as 37.5%. The cast truncates to two decimals, so 2 wins
		// of 3 shows 66.66. With no matches the division is skipped and 0.0 is shown.
		if (rivalBrief.ladderLoseNumber + rivalBrief.ladderWinNumber != 0) {
			winOdds = (rivalBrief.ladderWinNumber * 1.0f / (rivalBrief.ladderLoseNumber + rivalBrief.ladderWinNumber));
			winOdds = (int) (10000.0f * winOdds) / 100.0f;
		}
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.winPro + Lan.m + winOdds + "%", ladderArea[8].x + xx,
				ladderArea[8].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);
		// 历史最高排名,即巅峰排名
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.highRank + Lan.m + rivalBrief.ladderHighestRanking,
				ladderArea[9].x + xx, ladderArea[9].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x333333,
				0xe5e5e5, 3);

		// For language 0 the faction emblem moves 30 pixels right and the faction name is not
		// drawn. Factions other than 1, 2 and 3 draw nothing here.
		if (rivalBrief.faction == 1) {
			if (Sys.lan == 0) {
				// 美
				player.getAction(9).getFrame(11).paintFrame(g, ladderArea[1].centerX() + xx + 30,
						ladderArea[1].centerY() + yy, 0.20f);
			} else {
				player.getAction(9).getFrame(11).paintFrame(g, ladderArea[1].centerX() + xx, ladderArea[1].centerY() + yy,
						0.20f);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[0], ladderArea[2].x + xx,
						ladderArea[2].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			}
		} else if (rivalBrief.faction == 2) {
			if (Sys.lan == 0) {
				// 北
				player.getAction(9).getFrame(12).paintFrame(g, ladderArea[1].centerX() + xx + 30,
						ladderArea[1].centerY() + yy, 0.20f);
			} else {
				player.getAction(9).getFrame(12).paintFrame(g, ladderArea[1].centerX() + xx, ladderArea[1].centerY() + yy,
						0.20f);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[1], ladderArea[2].x + xx,
						ladderArea[2].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			}
		} else if (rivalBrief.faction == 3) {
			if (Sys.lan == 0) {
				// 苏
				player.getAction(9).getFrame(13).paintFrame(g, ladderArea[1].centerX() + xx + 30,
						ladderArea[1].centerY() + yy, 0.20f);
			} else {
				player.getAction(9).getFrame(13).paintFrame(g, ladderArea[1].centerX() + xx, ladderArea[1].centerY() + yy,
						0.20f);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.forceName[2], ladderArea[2].x + xx,
						ladderArea[2].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
			}
		}

		// A null bean skips both the emblem and the title. Military picks the emblem frame and
		// rankIndex picks the title text.
		RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance().getRankTitleBean(rivalBrief.rank);
		if (rankBean != null) {
			if (Sys.lan == 0) {
				// 中
				icon.getAction(1).getFrame(rankBean.Military).paintFrame(g,
						ladderArea[3].centerX() + xx + 30, ladderArea[3].centerY() + yy, true, 0.5f);
			} else {
				icon.getAction(1).getFrame(rankBean.Military).paintFrame(g, ladderArea[3].centerX() + xx,
						ladderArea[3].centerY() + yy, true, 0.5f);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.rankTitle[rankBean.rankIndex],
						ladderArea[4].x + xx, ladderArea[4].centerY() + yy, Graphics.LEFT | Graphics.VCENTER,
						0x4c2600, 0xf9d900, 3);
			}
		}

		String rank = " " + Lan.rank + "   " + rivalBrief.ranking;
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, rank, ladderArea[13].x + xx,
				ladderArea[13].centerY() + yy, Graphics.LEFT | Graphics.VCENTER, 0x4c2600,
				new int[] { 0xf9d900, 0xeb9a02 }, 1, true);

		// The nine-patch is 8 pixels larger than area 10 in each dimension and centered on it,
		// leaving a 4-pixel border around the thumbnail drawn next.
		player.getAction(9).getFrame(16).paintNinePatch(g, ladderArea[10].centerX() + xx, ladderArea[10].centerY() + yy,
				ladderArea[10].width + 8, ladderArea[10].height + 8);
		thumb.drawMapThumb(g, ladderArea[10].x + xx, ladderArea[10].y + yy, ladderArea[10].width, ladderArea[10].height);

		// 开始联赛按钮
		if (pushBtnId == 11) {
			// Pressed, the button is 0.85 scale with 26-point text; released, it is 0.9 with
			// 28-point text.
			player.getAction(9).getFrame(15).paintFrame(g, ladderArea[11].centerX() + xx, ladderArea[11].centerY() + yy,
					0.85f);
			LSDefenseGame.instance.font.setSize(26);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.colliage,
					xx + ladderArea[11].centerX(), yy + ladderArea[11].centerY(), Graphics.VCENTER | Graphics.HCENTER,
					0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		} else {
			player.getAction(9).getFrame(15).paintFrame(g, ladderArea[11].centerX() + xx, ladderArea[11].centerY() + yy,
					0.9f);
			LSDefenseGame.instance.font.setSize(28);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.colliage,
					xx + ladderArea[11].centerX(), yy + ladderArea[11].centerY(), Graphics.VCENTER | Graphics.HCENTER,
					0x4c2600, new int[] { 0xf9d900, 0xeb9a02 }, 1, true);
		}

		// The selection highlight is painted after the card's contents so it lies over them.
		if (selItem == this) {
			player.getAction(9).getFrame(14).paintNinePatch(g, xx + ladderArea[12].centerX(),
					yy + ladderArea[12].centerY(), ladderArea[12].width, ladderArea[12].height);
		}

		// Because the update happens here, the shared tweens only move forward while cards are
		// being drawn.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
		// An unselected card responds only to area 12, which selects it; the selected card
		// responds only to area 11, which starts a match.
		if (selItem != this) {
			if (ladderArea[12].contains(x, y)) {
				pushBtnId = 12;
				BaseLayer.playBtn();
			}
		} else {
			if (ladderArea[11].contains(x, y)) {
				pushBtnId = 11;
				BaseLayer.playBtn();
			}
		}
	}

	@Override
	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean actionPerformed) {
		// pushBtnId is checked here, before the base release handler runs at the end.
		if (selItem != this) {
			if (ladderArea[12].contains(x, y) && pushBtnId == 12) {
				selItem = this;
				// Each new selection resets the shared tween target to 0 and tweens it to 1 over
				// one second with Quart.IN easing.
				tweenRole.a = 0f;
				Tween.to(tweenRole, 4, 1f).target(1f).start(tweenManager).ease(Quart.IN);
			}
		} else {
			if (ladderArea[11].contains(x, y) && pushBtnId == 11) {
				// With no tickets left, a toast is shown and the method returns before
				// super.pointerReleased is reached.
				if (LC2Client.gameData.ladderTickets < 1) {
					LC2Client.showToast(Lan.remainCollTimes);
					return;
				}
				// Code 0 stores the rival and its avatar texture in the ladder player, then
				// requests the start at the rival's ranking. Code 1 asks the scene to enter the
				// ladder again. Other codes do nothing.
				Callback callback = new Callback() {
					@Override
					public void callback(int code) {
						if (code == 0) {
							BeanInstance.getInstance().getLadderPlayer().setRivalBrief(rivalBrief, avaterTexture);
							LC2Client.ladderStart(rivalBrief.ranking);
						} else if (code == 1) {
							// 重新请求服务器返回GAMELADDER
							LSDefenseScene.instance.net_EnterLadder(null, 0);
						}
					}
				};

				// The match starts only through the callback passed to net_EnterSet.
				LSDefenseScene.instance.net_EnterSet(callback);
			}
		}
		super.pointerReleased(x, y, actionPerformed);
	}

	@Override
	public void clear() {
		// Set first, so a download that finishes after this point disposes its own texture instead
		// of assigning it.
		cleared = true;
		if (avaterTexture != null) {
			avaterTexture.dispose();
			avaterTexture = null;
		}
		if (thumb != null) {
			thumb.clear();
		}
	}
}
