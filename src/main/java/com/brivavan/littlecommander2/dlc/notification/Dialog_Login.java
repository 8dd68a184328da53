/*
 * Login form that lays out two text fields and two buttons on rectangles taken from one
 * cover-dialog sprite frame, paints them shifted by offsetY, and routes touches to the fields or
 * buttons. A button is armed by a press (selectButID 5 or 6) and fires only if the release lands
 * on the same button. Area 5 opens a registration dialog on top, and area 6 sends the typed
 * account and password through LC2Client.userLogin. Whenever the dialog gains focus, the fields
 * are refilled from GlobalConfig's saved credentials, and clear releases the sprite.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.chat.MessageManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.FairyTextField;

public class Dialog_Login extends Notification {

    /**
     * Field order matters: loginArea reads from start, so start must be declared first. Both are
     * initialized before the constructor body runs, which is why the text fields can be built from
     * loginArea there.
     */
    private Playerr               start      = new Playerr(Sys.spriteRoot + "UI_CoverDialog", true, true);
    /**
     * Area indexes as used: 0 heading, 1 and 2 field labels, 3 account field, 4 password field, 5
     * register button, 6 login button, all laid out around the screen centre.
     */
    private CollisionArea[]       loginArea  = start.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

    public FairyTextField         accountText;
    public FairyTextField         pwdText;

    public Dialog_Login() {
        super(-1, 3);
        // Clears the client's reconnection flag as soon as a login dialog is created.
        LC2Client.isLinkReConnection = false;
        accountText = new FairyTextField(loginArea[3], 2, 12);
        pwdText = new FairyTextField(loginArea[4], 2, 16);
        accountText.setHideString(Lan.enterAccount);
        pwdText.setHideString(Lan.enterPwd);
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);
        if (finished) return;
        // The background is painted first, then the field boxes and buttons, and the text fields
        // last so typed text sits on top of their boxes.
        start.getAction(0).getFrame(0).paint(g, Global.halfScrW, Global.halfScrH + offsetY, false);
        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.regLogin[0], loginArea[0].centerX(), loginArea[0].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, Statics.colorRGBA, 1, true);

        start.getAction(0).getFrame(2).paintFrame(g, loginArea[3], 0.0f, offsetY, 1.0f);
        start.getAction(0).getFrame(2).paintFrame(g, loginArea[4], 0.0f, offsetY, 1.0f);

        // The armed button is drawn at 0.95 scale with a font one size smaller, giving it a
        // pressed look.
        if (selectButID == 6) {
            start.getAction(0).getFrame(1).paintFrame(g, loginArea[6], 0.0f, offsetY, 0.95f);
            LSDefenseGame.instance.font.setSize(29);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[0], loginArea[6].centerX(), loginArea[6].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);

        } else {
            start.getAction(0).getFrame(1).paintFrame(g, loginArea[6], 0.0f, offsetY);
            LSDefenseGame.instance.font.setSize(30);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[0], loginArea[6].centerX(), loginArea[6].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
        }
        if (selectButID == 5) {
            start.getAction(0).getFrame(3).paintFrame(g, loginArea[5], 0.0f, offsetY, 0.95f);
            LSDefenseGame.instance.font.setSize(29);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[1], loginArea[5].centerX(), loginArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);

        } else {
            start.getAction(0).getFrame(3).paintFrame(g, loginArea[5], 0.0f, offsetY);
            LSDefenseGame.instance.font.setSize(30);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[1], loginArea[5].centerX(), loginArea[5].centerY() + offsetY, Graphics.HCENTER | Graphics.VCENTER, 0x4c2600, 0xf9d900, 3);
        }

        LSDefenseGame.instance.font.setSize(30);
        // Labels are left-aligned starting at their area's centre x, not at its left edge.
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[2] + "：", loginArea[1].centerX(), loginArea[1].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);

        LSDefenseGame.instance.font.setSize(30);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.regLogin[3] + "：", loginArea[2].centerX(), loginArea[2].centerY() + offsetY, Graphics.LEFT | Graphics.VCENTER, 0x333333, 0xe5e5e5, 3);

        accountText.Draw(g, 0, offsetY);
        pwdText.Draw(g, 0, offsetY);
    }

    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        // Buttons are tested before fields, so an overlap resolves to the button; a press outside
        // all four areas sets nothing in this method.
        if (loginArea[5].contains(x, y)) {
            selectButID = 5;
            BaseLayer.playBtn();
        } else if (loginArea[6].contains(x, y)) {
            selectButID = 6;
            BaseLayer.playBtn();
        } else if (loginArea[3].contains(x, y)) {
            accountText.Press(x, y, null);
        } else if (loginArea[4].contains(x, y)) {
            pwdText.Press(x, y, null);
        }
        return true;
    }

    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {
        if (loginArea[5].contains(x, y) && selectButID == 5) {
            // Register opens a new dialog above this one instead of closing the login form.
            NotifyManager.getInstance().addNotifycation(new Dialog_Reg());
        } else if (loginArea[6].contains(x, y) && selectButID == 6) {
            // Message history is cleared and the server address reset before the empty-field
            // check, so both happen even when the login is refused.
            MessageManager.getInstance().clear();
            ClientHelper.resetIP();
            if (accountText.getString().length() < 1 || pwdText.getString().length() < 1) {
                LC2Client.showToast(Lan.regLogin[4]);
                // Returning here skips the base release handling below.
                return true;
            }
            LC2Client.userLogin(accountText.getString(), pwdText.getString());
        }
        super.HUDPointerReleased(x, y, pointer);
        return true;
    }

    @Override
    public void obtainFocus() {
        // Runs each time the dialog gains focus, so anything typed in the fields is replaced by
        // the saved values.
        accountText.setString(GlobalConfig.saveAccount);
        pwdText.setString(GlobalConfig.savePwd);
    }

    @Override
    public void clear() {
        // The null check lets clear be called more than once; the area array and text fields are
        // left intact.
        if (start != null) {
            start.clear();
            start = null;
        }
    }
}
