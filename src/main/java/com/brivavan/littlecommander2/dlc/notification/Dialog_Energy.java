/*
 * Shows empire energy status and lets the player buy energy. The constructor loads UI_GameHall and
 * takes layout rectangles from action 17, frame 14. paint draws the buy count against its cap, the
 * time to the next recovery from LC2Client.runPvpEnergy, the fixed recovery interval, the current
 * energy and the buy price. Pressing area 8 arms the buy button, and releasing on it sends
 * LC2Client.worldWarEnergyBuy without closing; any other release outside area 5 closes the dialog.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.bean.VipHandler;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;

public class Dialog_Energy extends Notification {

	private Playerr gameHall;
	/**
	 * Layout rectangles around the HUD centre: 0 title, 1 buy count, 2 next recovery, 3 and 4
	 * recovery interval, 6 and 9 current energy, 7 price, 8 buy button, and 5 the region where a
	 * release does not close.
	 */
	private CollisionArea[] energyArea;

	public Dialog_Energy() {
		super(-1, 46);
		gameHall = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
		energyArea = gameHall.getAction(17).getFrame(14).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		this.animationOn = true;

	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) {
			return;
		}

		float x = Global.halfHUDW;
		float y = Global.halfHUDH;
		gameHall.getAction(17).getFrame(14).paintFrame(g, x, y);

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.empireEngrgy, energyArea[0].centerX(), energyArea[0].centerY(), 3, 0x4C2600,
				new int[] { 0xF9D900, 0xEB9A02 }, 1, true);

		LSDefenseGame.instance.font.setSize(20);
		String buyStr = Lan.buyTimes + "：";
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, buyStr, energyArea[1].x, energyArea[1].centerY(), 6, 0x333333, 0xE5E5E5, 3);
		// The count is drawn right after the label, offset by the label's measured width at size
		// 20.
		float fw = LSDefenseGame.instance.font.getWidth(buyStr);
		int vipAddBuy = VipHandler.getEmpireBuysPowerTime(VipHandler.getVipLevel());
		// The cap is 5 plus the VIP bonus. When the count reaches it exactly, for example 8/8 with
		// a bonus of 3, the numbers turn red; otherwise they are green.
		if (LC2Client.gameData.energyBuys == vipAddBuy+5) {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) LC2Client.gameData.energyBuys + "/" + (vipAddBuy+5), energyArea[1].x + fw, energyArea[1].centerY(), 6, 0x333333, 0xFF0000, 3);
		} else {
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, (int) LC2Client.gameData.energyBuys + "/" + (vipAddBuy+5), energyArea[1].x + fw, energyArea[1].centerY(), 6, 0x0E935C, 0x00FC0C, 3);
		}
		// Remaining time to the next recovery, converted with Tool.mmToTimeMMSS.
		String needTime = Tool.mmToTimeMMSS((int) LC2Client.runPvpEnergy());
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.recoveryNext + "：" + needTime, energyArea[2].x, energyArea[2].centerY(), 6, 0x333333, 0xE5E5E5,
				3);

		int vipAddEnergy = VipHandler.getEmpireUpperAdd(VipHandler.getVipLevel());
		if (vipAddEnergy + 10 > LC2Client.gameData.energy) {
			long nextAdd = 1800000L * (vipAddEnergy + 10 - LC2Client.gameData.energy - 1);
			Tool.mmToTimeMMSS((int) (LC2Client.runPvpEnergy() + nextAdd));
		}
		// Shows the fixed recovery interval, the same 1800000 step used per missing point in the
		// calculation above.
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.recoveryTime + "：" + Tool.mmToTimeMMSS(1800000), energyArea[4].x, energyArea[3].centerY(), 6, 0x333333,
				0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.curEngrgy + "：", energyArea[9].x, energyArea[9].centerY(), 6, 0x333333, 0xE5E5E5, 3);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, "x" + (int) LC2Client.gameData.energy, energyArea[6].x, energyArea[6].centerY(), 6, 0x333333, 0xE5E5E5,
				3);

		// The pressed buy button is drawn at 0.95 scale with a size 21 label instead of 23.
		if (selectButID == 8) {
			gameHall.getAction(17).getFrame(6).paintFrame(g, energyArea[8].centerX(), energyArea[8].centerY(), 0.95f);
			LSDefenseGame.instance.font.setSize(21);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, energyArea[8].centerX(), energyArea[8].centerY(), 3, 0x4C2600, new int[] {
					0xF9D900, 0xEB9A02 }, 1, true);

		} else {
			gameHall.getAction(17).getFrame(6).paintFrame(g, energyArea[8].centerX(), energyArea[8].centerY());
			LSDefenseGame.instance.font.setSize(23);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.buy, energyArea[8].centerX(), energyArea[8].centerY(), 3, 0x4C2600, new int[] {
					0xF9D900, 0xEB9A02 }, 1, true);
		}
		LSDefenseGame.instance.font.setSize(21);
		// Price shown next to the button, taken from getCollageTimes.
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, "x" + getCollageTimes(), energyArea[7].x, energyArea[7].centerY(), 6, 0x4C2600, new int[] {
				0xF9D900, 0xEB9A02 }, 1, true);

	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		if (energyArea[8].contains(x, y)) {
			selectButID = 8;
			BaseLayer.playBtn();
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {
		// A buy release keeps the dialog open so the player can buy again. The base handler runs
		// in every case and its result is returned.
		if (energyArea[8].contains(x, y) && selectButID == 8) {
			LC2Client.worldWarEnergyBuy();
		} else if (!energyArea[5].contains(x, y)) {
			closeNotify();
		}
		return super.HUDPointerReleased(x, y, pointer);
	}

	private int getCollageTimes() {
		// Price rises by 10 per purchase already made: 0 buys costs 10, and 2 buys cost 30.
		int needMoney = LC2Client.gameData.energyBuys * 10 + 10;
		return needMoney;
	}

	@Override
	public void clear() {
		// Releases the sprite once; repeated calls do nothing.
		if (gameHall != null) {
			gameHall.clear();
			gameHall = null;
		}
	}

}
