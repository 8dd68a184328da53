/*
 * Draws one leaderboard row, tracks which row is selected, and fetches that row's avatar on
 * demand. Layout comes from the collision areas of action 8, frame 1, which the constructor reads
 * once. drawItem paints the background, rank, faction, VIP level, nickname, rank title and score
 * at those areas. A release makes the row the shared static selection, and the row's next drawItem
 * then calls loadAvater and paints a highlight.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.def.LeaderboardDetail;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class LeaderItem extends LC2Item {

	public LeaderboardDetail tempBrief;
	private Playerr player;
	private CollisionArea[] ladderArea;
	private Playerr iconPlayer;
	/**
	 * Shared by all rows: it holds the row released last, and only that row loads its avatar and
	 * draws the highlight.
	 */
	public static LeaderItem seleItem;
	public Texture avaterTexture = null;
	/**
	 * This is set before the request starts, so each row asks for its avatar at most once, even
	 * though drawItem calls loadAvater on every draw while the row is selected.
	 */
	private boolean isDownAvater = false;
	/**
	 * Set by clear() and checked inside the posted runnable, so a texture that arrives after
	 * clear() is disposed instead of stored.
	 */
	private boolean cleared = false;
	private byte type = 0;

	public LeaderItem(LeaderboardDetail b, byte type, Playerr p, Playerr iconP) {
		this.type = type;
		tempBrief = b;
		player = p;
		// drawItem uses these areas as follows: 0 rank, 1 faction, 2 nickname, 3 rank title, 4
		// score, 5 row background, 6 VIP level.
		ladderArea = player.getAction(8).getFrame(1).getReformedCollisionAreas(0, 0);
		iconPlayer = iconP;
		// A row whose avatar must be downloaded shows the default texture until the download
		// callback replaces it.
		if (ClientStatics.isAvaterNeedDown(b.avatar)) {
			avaterTexture = AvaterHandler.getDefineTexture();
		}
	}

	public void loadAvater() {
		if (!isDownAvater && ClientStatics.isAvaterNeedDown(tempBrief.avatar)) {
			isDownAvater = true;
			String url = ClientStatics.getDownUrl(tempBrief.playerId, "" + tempBrief.avatar);
			AvaterHandler.loadAvaterUpdata(url, tempBrief.avatar, new Callback() {
				@Override
				public void callback(final Object obj) {
					// Gdx.app.postRunnable runs the cleared check and the texture assignment on
					// the libGDX render thread, whichever thread the callback arrives on.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if (cleared) {
								((Texture) obj).dispose();
								return;
							}
							avaterTexture = (Texture) obj;
						}
					});
				}
			});
		}
	}

	@Override
	public Tween openTween(int i, float offWidth) {
		// The row starts shifted horizontally by offWidth and eases to offset 0,0 over 2 seconds;
		// row i waits i*0.4 s, so row 3 starts moving at 1.2 s.
		this.role.posx = offWidth;
		Tween t = Tween.to(role, 1, 2).target(0, 0).start(tweenManager).ease(Quart.OUT).delay(i * 0.4f);
		return t;
	}

	@Override
	public void drawItem(Graphics g, float posx, float posy) {
		super.drawItem(g, posx, posy);
		float sx = posx + role.posx;
		float sy = posy + role.posy;

		// Rows alternate tint by id, with even rows at 0.8 grey and odd rows at 0.7, and the tint
		// applies to the background nine-patch.
		if (id % 2 == 0)
			g.setColor(0.8f, 0.8f, 0.8f, 1);
		else
			g.setColor(0.7f, 0.7f, 0.7f, 1);

		player.getAction(8).getFrame(1)
				.paintNinePatch(g, sx + ladderArea[5].centerX(), sy + ladderArea[5].centerY(), ladderArea[5].width, ladderArea[5].height);
		// The tint is reset so the icons and text below are drawn untinted.
		g.setColor(1, 1, 1, 1);

		int fontOutColor = 0x333333;
		int fontColor = 0xe5e5e5;

		LSDefenseGame.instance.font.setSize(18);

		// Rows 0 to 2 draw frames 0 to 2 of icon action 13 instead of a number, and later rows
		// print tempBrief.ranking; the choice follows the row id, not the ranking value.
		if (id == 0) {
			iconPlayer.getAction(13).getFrame(0)
					.paintFrame(g, ladderArea[0].centerX() + sx, ladderArea[0].centerY() + sy);
		} else if (id == 1)
			iconPlayer.getAction(13).getFrame(1)
					.paintFrame(g, ladderArea[0].centerX() + sx, ladderArea[0].centerY() + sy);
		else if (id == 2)
			iconPlayer.getAction(13).getFrame(2)
					.paintFrame(g, ladderArea[0].centerX() + sx, ladderArea[0].centerY() + sy);
		else {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + tempBrief.ranking, sx
					+ ladderArea[0].centerX(), sy + ladderArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER,
					fontOutColor, fontColor, 3);
		}

		// Factions 1, 2 and 3 map to frames 10, 11 and 12 at quarter scale, and any other faction
		// draws no icon.
		if (tempBrief.faction == 1) {
			player.getAction(8).getFrame(10)
					.paintFrame(g, sx + ladderArea[1].centerX(), sy + ladderArea[1].centerY(), 0.25f);
		} else if (tempBrief.faction == 2) {
			player.getAction(8).getFrame(11)
					.paintFrame(g, sx + ladderArea[1].centerX(), sy + ladderArea[1].centerY(), 0.25f);
		} else if (tempBrief.faction == 3) {
			player.getAction(8).getFrame(12)
					.paintFrame(g, sx + ladderArea[1].centerX(), sy + ladderArea[1].centerY(), 0.25f);
		}

		int vipLv = VipHandler.getVipLevel(tempBrief.totalPaidCrystal);

		// A VIP level of 0 prints nothing; a level of 3 prints "v3", left-aligned at area 6's
		// centre.
		if (vipLv > 0)
			LSDefenseMain.numberVip.drawString(g, "v" + vipLv, sx + ladderArea[6].centerX(), sy
					+ ladderArea[6].centerY(), Graphics.VCENTER | Graphics.LEFT);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + tempBrief.nickname, sx + ladderArea[2].centerX(),
				sy + ladderArea[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, fontOutColor, fontColor, 3);
		// The rank's Military value is used directly as the frame index in icon action 1.
		int lv = Lc2DefHandler.getInstance().getRankTitleBean(tempBrief.rank).Military;
		iconPlayer.getAction(1).getFrame(lv)
				.paintFrame(g, sx + ladderArea[3].centerX(), sy + ladderArea[3].centerY(), true, 0.5f);
		// Rows of type 1 show the empire score, and any other type shows power.
		if (type == 1) {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + tempBrief.empireScore, sx
					+ ladderArea[4].centerX(), sy + ladderArea[4].centerY(), Graphics.HCENTER | Graphics.VCENTER,
					fontOutColor, fontColor, 3);
		} else {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + tempBrief.power, sx + ladderArea[4].centerX(),
					sy + ladderArea[4].centerY(), Graphics.HCENTER | Graphics.VCENTER, fontOutColor, fontColor, 3);
		}

		if (seleItem == this) {
			loadAvater();

			// The highlight is drawn at the row origin and is 8 units taller than the background
			// area.
			player.getAction(8).getFrame(7).paintNinePatch(g, sx, sy, ladderArea[5].width, ladderArea[5].height + 8);

		}

	}

	@Override
	public void pointerPressed(float x, float y) {
		super.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean inRect) {
		super.pointerReleased(x, y, inRect);

		// Any release, inside the rect or not, makes this row the selection.
		seleItem = this;
	}

	@Override
	public void clear() {
		cleared = true;
		if (avaterTexture != null) {
			avaterTexture.dispose();
			avaterTexture = null;
		}
	}

}
