/*
 * Registration form built like the login form but from action 1 of the same cover-dialog sprite,
 * with fields for user name and password, a back button in area 5 and a register button in area 6.
 * Each button is armed by a press and fires only when released over it with the same id. Back
 * closes this notification. Register checks the fields for emptiness, then the name, then the
 * password with PropertyHelper; only if all pass does it reset the server address and call
 * LC2Client.userRegister. Failures are reported through LC2Client.showToast.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.helper.PropertyHelper;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.FairyTextField;

public class Dialog_Reg extends Notification {

	/**
	 * Declaration order is required: loginArea reads start's frame, and both text fields read
	 * loginArea, all before the constructor body sets their hint text.
	 */
	private Playerr			start		= new Playerr(Sys.spriteRoot + "UI_CoverDialog", true, true);
	private CollisionArea[]	loginArea	= start.getAction(1).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

	/**
	 * Area indexes as used: 0 heading, 1 and 2 labels, 3 name field, 4 password field, 5 back, 6
	 * register.
	 */
	public FairyTextField	regText		= new FairyTextField(loginArea[3], 2, 12);
	public FairyTextField	pwdText		= new FairyTextField(loginArea[4], 2, 16);

	public Dialog_Reg() {
		super(-1, 7);
		// The hints reuse the same texts that the name and password validation toasts show below.
		regText.setHideString(Lan.regLogin[11]);
		pwdText.setHideString(Lan.regLogin[12]);
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		if (finished) return;
		start.getAction(1).getFrame(0).paint(g, Global.halfScrW, Global.halfScrH + offsetY, false);

		// The field boxes use a frame from action 0, the login layout, while the background and
		// buttons come from action 1.
		start.getAction(0).getFrame(2).paintFrame(g, loginArea[3], 0.0f, offsetY, 1.0f);
		start.getAction(0).getFrame(2).paintFrame(g, loginArea[4], 0.0f, offsetY, 1.0f);

		// The armed button is drawn at 0.95 scale with font size 29 instead of 30.
		if (selectButID == 6) {
			start.getAction(1).getFrame(1).paintFrame(g, loginArea[6], 0.0f, offsetY, 0.95f);
			LSDefenseGame.instance.font.setSize(29);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[1], loginArea[6].centerX(), loginArea[6].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);

		} else {
			start.getAction(1).getFrame(1).paintFrame(g, loginArea[6], 0.0f, offsetY);
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[1], loginArea[6].centerX(), loginArea[6].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
		}
		if (selectButID == 5) {
			start.getAction(1).getFrame(3).paintFrame(g, loginArea[5], 0.0f, offsetY, 0.95f);
			LSDefenseGame.instance.font.setSize(29);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, loginArea[5].centerX(), loginArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);

		} else {
			start.getAction(1).getFrame(3).paintFrame(g, loginArea[5], 0.0f, offsetY);
			LSDefenseGame.instance.font.setSize(30);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.back, loginArea[5].centerX(), loginArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
		}

		LSDefenseGame.instance.font.setSize(33);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.regLogin[1], loginArea[0].centerX(), loginArea[0].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, Statics.colorRGBA, 1, true);

		LSDefenseGame.instance.font.setSize(30);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[2] + "：", loginArea[1].centerX(), loginArea[1].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);

		LSDefenseGame.instance.font.setSize(30);
		LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[3] + "：", loginArea[2].centerX(), loginArea[2].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);

		regText.Draw(g, 0, offsetY);
		pwdText.Draw(g, 0, offsetY);
	}

	@Override
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		// Buttons take priority over fields when their areas overlap.
		if (loginArea[5].contains(x, y)) {
			selectButID = 5;
			BaseLayer.playBtn();
		} else if (loginArea[6].contains(x, y)) {
			selectButID = 6;
			BaseLayer.playBtn();
		} else if (loginArea[3].contains(x, y)) {
			regText.Press(x, y, null);
		} else if (loginArea[4].contains(x, y)) {
			pwdText.Press(x, y, null);
		}
		return true;
	}

	@Override
	public boolean HUDPointerReleased(float x, float y, int pointer) {

		// A release over label area 2 is ignored entirely, including the base handling at the end.
		if (!loginArea[2].contains(x, y)) {
			if (loginArea[5].contains(x, y) && selectButID == 5) {
				closeNotify();
			} else if (loginArea[6].contains(x, y) && selectButID == 6) {
				// Checks run in the order empty, name, password, and the first failure shows its
				// toast and returns before any network call. For example, a non-empty name that
				// validateUsername rejects never reaches the password check.
				if (regText.getString().length() < 1 || pwdText.getString().length() < 1) {
					LC2Client.showToast(Lan.regLogin[4]);
					// The empty-field case returns true, while the two validation failures below
					// return false.
					return true;
				}
				if (!PropertyHelper.validateUsername(regText.getString())) {
					LC2Client.showToast(Lan.regLogin[11]);
					return false;
				}
				if (!PropertyHelper.validatePassword(pwdText.getString())) {
					LC2Client.showToast(Lan.regLogin[12]);
					return false;
				}
				// The server address is reset only after the input has passed every check, unlike
				// in the login form.
				ClientHelper.resetIP();
				LC2Client.userRegister(regText.getString(), pwdText.getString());
			}
		}
		// Reached after back, after a register that passed its checks, and after releases
		// elsewhere, but not after a failed check.
		super.HUDPointerReleased(x, y, pointer);
		return true;
	}

	@Override
	public void clear() {
		// The guard makes repeated clear calls do nothing further.
		if (start != null) {
			start.clear();
			start = null;
		}
	}
}
