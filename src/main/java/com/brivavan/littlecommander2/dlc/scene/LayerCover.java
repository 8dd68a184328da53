/*
 * Runs the cover screen in one of two states: a login state with account, Google and Facebook
 * sign-in buttons, and a server state with a server picker, a start button and a change-account
 * button. A press stores the touched button's index in selectBtnID. In the server state a release
 * acts only when it lands on that same button, while in the login state it acts on whichever
 * button lies under the release point. net_LoginRespond stores the server list, chooses
 * seleServerIndex and switches to the server state, and selectService then sends the chosen
 * server's id. initLayer must run before painting or touch handling, because both read the sprites
 * and areas it creates.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.cmd.cl.UserRegisterLC;
import com.brivavan.lc2.def.ServerBean;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.littlecommander2.GlobalConfig;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.FacebookUserBean;
import com.brivavan.littlecommander2.bean.GoogleUserBean;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.ServerInfo;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Login;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Reg;
import com.brivavan.littlecommander2.dlc.notification.Frame_SeleCountry;
import com.brivavan.littlecommander2.dlc.notification.Frame_SelectServer;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.ArrayList;

public class LayerCover extends BaseLayer {
    /**
     * Cover sprite: frames 0 and 1 of action 0 give the login and server layouts, and actions 1 to
     * 3 hold the sign-in buttons for each language.
     */
    private Playerr player;
    private Playerr fontPlayer;
    /**
     * Login hit areas: index 0 is account login, 1 is Google, 2 is Facebook, and 3 anchors the
     * title drawn from fontPlayer.
     */
    private CollisionArea[] startArea;
    public static final byte STATE_LOGIN = 0;
    public static final byte STATE_SERVICE = 1;
    private byte state = STATE_LOGIN;
    /**
     * Server-state hit areas: index 0 is the server picker, 1 is start game and 2 is change
     * account.
     */
    private CollisionArea[] serveArea;
    /**
     * Set only by net_LoginRespond, which stores it before switching to STATE_SERVICE, the only
     * state in which it is read while painting.
     */
    private ArrayList<ServerBean> serverList;
    /**
     * Index into serverList, not a server id; being public and static, it outlives this layer and
     * can be changed from outside it.
     */
    public static int seleServerIndex = 0;

    @Override
    public void initLayer() {
        // Sys.lan picks the font sprite: 2 gives TW, 1 gives ZH, and 0 or any other value gives
        // EN.
        if (Sys.lan == 2) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_TW", true, true);
        } else if (Sys.lan == 1) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_ZH", true, true);
        } else if (Sys.lan == 0) {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        } else {
            fontPlayer = new Playerr(Sys.spriteRoot + "Font_EN", true, true);
        }
        player = new Playerr(Sys.spriteRoot + "UI_Cover", true, true);
        // The collision areas of frames 0 and 1 become the clickable rectangles, reformed around
        // half the HUD width and height.
        startArea = player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        serveArea = player.getAction(0).getFrame(1).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
    }

    @Override
    public void clearLayer() {
        // Only the cover sprite is released here; the null check makes a second call do nothing.
        if (player != null) {
            player.clear();
            player = null;
        }
    }

    @Override
    public void paintHUD(Graphics g) {
        // The background is painted first so that the buttons and text overlay it.
        player.getAction(0).getFrame(0).paintFrame(g);
        fontPlayer.getAction(1).getFrame(0).paintFrame(g, startArea[3]);
        if (state == STATE_LOGIN) {
            // Button art is chosen by language: lan 1 uses action 1, lan 2 uses action 2, and
            // anything else uses action 3; the pressed button is drawn at 0.95 instead of 1.
            if (Sys.lan == 1) {
                player.getAction(1).getFrame(0).paintFrame(g, startArea[1], selectBtnID == 1 ? 0.95f : 1);// google
                player.getAction(1).getFrame(1).paintFrame(g, startArea[2], selectBtnID == 2 ? 0.95f : 1);// fb
                player.getAction(1).getFrame(2).paintFrame(g, startArea[0], (selectBtnID == 0 ? 0.95f : 1));// start
            } else if (Sys.lan == 2) {
                player.getAction(2).getFrame(0).paintFrame(g, startArea[1], selectBtnID == 1 ? 0.95f : 1);// google
                player.getAction(2).getFrame(1).paintFrame(g, startArea[2], selectBtnID == 2 ? 0.95f : 1);// fb
                player.getAction(2).getFrame(2).paintFrame(g, startArea[0], (selectBtnID == 0 ? 0.95f : 1));// start
            } else if (Sys.lan == 0) {
                player.getAction(3).getFrame(0).paintFrame(g, startArea[1], selectBtnID == 1 ? 0.95f : 1);// google
                player.getAction(3).getFrame(1).paintFrame(g, startArea[2], selectBtnID == 2 ? 0.95f : 1);// fb
                player.getAction(3).getFrame(2).paintFrame(g, startArea[0], (selectBtnID == 0 ? 0.95f : 1));// start
            } else {
                player.getAction(3).getFrame(0).paintFrame(g, startArea[1], selectBtnID == 1 ? 0.95f : 1);// google
                player.getAction(3).getFrame(1).paintFrame(g, startArea[2], selectBtnID == 2 ? 0.95f : 1);// fb
                player.getAction(3).getFrame(2).paintFrame(g, startArea[0], (selectBtnID == 0 ? 0.95f : 1));// start
            }

            // Version label: the localized prefix plus the platform handler's version name, drawn
            // at the right edge.
            g.setColor(0x03E9FC);
            LSDefenseGame.instance.font.setSize(22);
            LSDefenseGame.instance.font.drawStringWithColor(g, Lan.version + ":" + LSDefenseMain.instance.handler.getVersionName(), Global.scrWidth - 10, 30, 10, 1000);
        } else if (state == STATE_SERVICE) {
            player.getAction(0).getFrame(2).paintFrame(g, serveArea[0], selectBtnID == 0 ? 0.59f : 0.6f);// serve

            // While the picker is pressed, both the text size (23 vs 24) and the frame 4 offset
            // (177 vs 180) shrink slightly.
            if (selectBtnID == 0) {
                LSDefenseGame.instance.font.setSize(23);
                player.getAction(0).getFrame(4).paintFrame(g, serveArea[0], 177, 3);
            } else {
                LSDefenseGame.instance.font.setSize(24);
                player.getAction(0).getFrame(4).paintFrame(g, serveArea[0], 180, 3);
            }
            // Keeps a static index left over from a longer list from reading past the end of the
            // current one.
            if (seleServerIndex < serverList.size()) {
                ServerBean serverBean = serverList.get(seleServerIndex);
                g.setColor(0x03E9FC);
                // The display name comes from local server definitions looked up by id;
                // serverBean.status indexes Lan.serverStatus directly, so it must be a valid index
                // there.
                ServerInfo.ServerInfoBean serverName = Lc2DefHandler.getInstance().getServerInfoBean(serverBean.id);
                LSDefenseGame.instance.font.setSize(22);
                if (Sys.lan == 0) {
                    LSDefenseGame.instance.font.drawStringWithColor(g, serverBean.id + " " + Lan.serverZone + ":  " + serverName.en + "        " + Lan.serverStatus[serverBean.status], serveArea[0].centerX() - 25,
                        serveArea[0].centerY(),  3, 1000);
                } else if (Sys.lan == 1) {
                    LSDefenseGame.instance.font.drawStringWithColor(g, serverBean.id + " " + Lan.serverZone + ":  " + serverName.zh + "        " + Lan.serverStatus[serverBean.status], serveArea[0].centerX() - 25,
                        serveArea[0].centerY(),  3, 1000);
                } else if (Sys.lan == 2) {
                    LSDefenseGame.instance.font.drawStringWithColor(g, serverBean.id + " " + Lan.serverZone + ":  " + serverName.tw + "        " + Lan.serverStatus[serverBean.status], serveArea[0].centerX() - 25,
                        serveArea[0].centerY(),  3, 1000);
                } else {
                    LSDefenseGame.instance.font.drawStringWithColor(g, serverBean.id + " " + Lan.serverZone + ":  " + serverName.en + "        " + Lan.serverStatus[serverBean.status], serveArea[0].centerX() - 25,
                        serveArea[0].centerY(),  3, 1000);
                }
            }

            // Sets the color back to opaque white after the cyan server text, before the start
            // button is painted.
            g.setColor(1f, 1f, 1f, 1f);
            player.getAction(0).getFrame(3).paintFrame(g, serveArea[1], selectBtnID == 1 ? 0.97f : 1);// start
            // Text shrinks from 33 to 32 while start is pressed, matching the 0.97 frame scale.
            if (selectBtnID == 1) {
                LSDefenseGame.instance.font.setSize(32);
            } else {
                LSDefenseGame.instance.font.setSize(33);
            }
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.startGame, serveArea[1].centerX(), serveArea[1].centerY(), 3, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);


            player.getAction(0).getFrame(3).paintFrame(g, serveArea[2], (selectBtnID == 2 ? 0.57f : 0.6f));// change account
            if (selectBtnID == 2) {
                LSDefenseGame.instance.font.setSize(22);
            } else {
                LSDefenseGame.instance.font.setSize(23);
            }
            LSDefenseGame.instance.font.drawBorderedString(g, Lan.changeAccout, serveArea[2].centerX(), serveArea[2].centerY(), 3, 0x333333, 0x03E9FC);
        }
    }

    @Override
    public void HUDPointerPressed(float x, float y, int pointer) {
        // The first area containing the point wins and its index becomes selectBtnID, so array
        // order decides overlaps.
        super.HUDPointerPressed(x, y, pointer);
        if (state == STATE_SERVICE) {
            for (int i = 0; i < serveArea.length; i++) {
                if (serveArea[i].contains(x, y)) {
                    selectBtnID = i;
                    playBtn();
                    return;
                }
            }
        } else if (state == STATE_LOGIN) {
            for (int i = 0; i < startArea.length; i++) {
                if (startArea[i].contains(x, y)) {
                    selectBtnID = i;
                    playBtn();
                    return;
                }
            }
        }
    }

    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
        if (state == STATE_SERVICE) {
            // Requiring selectBtnID to match means that sliding off the pressed button before
            // release cancels the action.
            if (serveArea[2].contains(x, y) && selectBtnID == 2) {
                NotifyManager.getInstance().addNotifycation(new Dialog_Login());
            } else if (serveArea[1].contains(x, y) && selectBtnID == 1) {
                selectService();
            } else if (serveArea[0].contains(x, y) && selectBtnID == 0) {
                // The picker dialog is given the full list and the current index.
                Frame_SelectServer seleServerDlg = new Frame_SelectServer();
                seleServerDlg.setServerList(this.serverList, seleServerIndex);
                NotifyManager.getInstance().addNotifycation(seleServerDlg);
            }
        } else if (state == STATE_LOGIN) {
            // Only the release position is checked here, so a press started elsewhere still fires
            // the button it is released on.
            if (startArea[0].contains(x, y)) {
                NotifyManager.getInstance().addNotifycation( new Dialog_Login());
            } else if (startArea[1].contains(x, y)) {
            	//GooglePlay
            	Callback callback = new Callback(){

					@Override
					public void callback(Object obj) {
						// The platform callback may deliver null; only a non-null result sends a
						// Google login with the returned id.
						GoogleUserBean guBean = (GoogleUserBean)obj;
						System.out.println("GoogleUserBean callback 返回  = " + guBean);
						if(guBean != null){
							System.out.println("GoogleUserBean已获得数据    尝试登陆 " + guBean.toString());
							LC2Client.googleLogin(guBean.id);
						}
					}
            		
            	};
            	LSDefenseMain.instance.handler.loginWithGoogle(callback);
                // The fetching notice is shown right after sign-in is requested, whenever the
                // callback arrives.
                LC2Client.showFetchingNotify(null);
            
            } else if (startArea[2].contains(x, y)) {
            	Callback callback = new Callback(){

					@Override
					public void callback(Object obj) {
						// Same flow as Google: a non-null FacebookUserBean triggers a Facebook
						// login with its id.
						FacebookUserBean guBean = (FacebookUserBean)obj;
						System.out.println("facebookUserBean callback 返回  = " + guBean);
						if(guBean != null){
							System.out.println("facebook已获得数据    尝试登陆 " + guBean.toString());
							LC2Client.facebookLogin(guBean.id);
						}
					}
            		
            	};
            	LSDefenseMain.instance.handler.loginWithFacebook(callback);
            	LC2Client.showFetchingNotify(null);
            }
        }
        super.HUDPointerReleased(x, y, pointer);
    }

    @Override
    public void keyDown(int keyCode) {
        // Back asks the platform handler to show its exit dialog.
        if (keyCode == Keys.BACK) {
            LSDefenseMain.instance.handler.showExitDialog();
        }
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
        	
        }
    }

    public void setState(byte stat) {
        this.state = stat;
    }

    public void selectService() {
        ClientHelper.resetIP();
        // Resets the client address, then sends userId, token and the id of the server at
        // seleServerIndex, so a list holding that index must already be stored.
        LC2Client.SelectServerCL(ClientHelper.userId, ClientHelper.token, serverList.get(seleServerIndex).id);
    }

    public void net_LoginRespond(ArrayList<ServerBean> serverBeanList, int lastid) {
        // An empty list is ignored: nothing is stored and the state stays as it is.
        if (serverBeanList.size() < 1) {
            return;
        }
        serverList = serverBeanList;

        // The last-used server is looked up by id, and if it is absent the index stays 0. Example:
        // ids [5, 8] with lastid 8 give index 1.
        if (lastid != 0) {
            int ss = 0;
            seleServerIndex = ss;
            for (int i = 0; i < serverList.size(); i++) {
                if (serverList.get(i).id == lastid) {
                    ss = i;
                    seleServerIndex = ss;
                    break;
                }
            }
            // last server is closed: fall back to the best available one
            if (serverList.get(ss).status == 0) {
                seleServerIndex = getBastService(serverList);
                _initServerIP(serverList);
            }
        } else {
            seleServerIndex = getBastService(serverList);
            _initServerIP(serverList);
        }
        System.out.println("show server list.");

        // Dialog cleanup is posted to the libGDX application thread: it saves the login dialog's
        // account and password before closing notification 3, and clears notification 7.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                NotifyManager.getInstance().clearNotifycation(7);
                Dialog_Login loginFrame = (Dialog_Login) NotifyManager.getInstance().getNotifycation(3);
                if (loginFrame != null) {
                    GlobalConfig.updataAccount(loginFrame.accountText.getString(), loginFrame.pwdText.getString());
                }
                NotifyManager.getInstance().clearNotifycation(3);
            }
        });
        // The state switches at once, before the posted cleanup has run.
        this.setState(STATE_SERVICE);
    }

    public int getBastService(ArrayList<ServerBean> serverList) {
        // Returns a list index, even though the variable is named id.
        int id = getServerBean(serverList, 1);
        if (id == -1) {
            id = getServerBean(serverList, 2);
            if (id == -1) {
                id = getServerBean(serverList, 3);
                if (id == -1) {
                    id = 0;
                }
            }
        }
        return id;
    }

    /**
     * Language-to-locale mapping: lan 1 to 2, lan 2 to 3, lan 0 to 1, lan 3 to 4, and any other to
     * 1. The first match wins, and with no match seleServerIndex stays unchanged.
     */
    public void _initServerIP(ArrayList<ServerBean> serverList) {
        for (int i = 0; i < serverList.size(); i++) {
            ServerBean serverBean = serverList.get(i);
            if (Sys.lan == 1) {
                if (serverBean.locale == 2) {
                    seleServerIndex = i;
                    return;
                }
            } else if (Sys.lan == 2) {
                if (serverBean.locale == 3) {
                    seleServerIndex = i;
                    return;
                }
            } else if (Sys.lan == 0) {
                if (serverBean.locale == 1) {
                    seleServerIndex = i;
                    return;
                }
            } else if (Sys.lan == 3) {
                if (serverBean.locale == 4) {
                    seleServerIndex = i;
                    return;
                }
            } else {
                if (serverBean.locale == 1) {
                    seleServerIndex = i;
                    return;
                }
            }
        }
    }

    public void net_RegRespond(UserRegisterLC rsp) {
        // On the application thread, saves the account and password if notification 7 is returned
        // as a registration dialog, then clears 7.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                NotifyManager.getInstance().clearNotifycation(7);
                Dialog_Reg regFrame = (Dialog_Reg) NotifyManager.getInstance().getNotifycation(7);
                if (regFrame != null) {
                    GlobalConfig.updataAccount(regFrame.regText.getString(), regFrame.pwdText.getString());
                }
                NotifyManager.getInstance().clearNotifycation(7);
            }
        });

    }

    public void net_CreatePlayer() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Replaces notification 12 with a country selection frame, created with true.
                NotifyManager.getInstance().clearNotifycation(12);
                Frame_SeleCountry f = new Frame_SeleCountry(true);
                NotifyManager.getInstance().addNotifycation(f);
            }
        });

    }

    /**
     * Linear scan returning the first index with the given status, or -1 when there is none.
     */
    public int getServerBean(ArrayList<ServerBean> serverList, int status) {
        for (int i = 0; i < serverList.size(); i++) {
            if (serverList.get(i).status == status) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by id rather than by reference, and returns -1 when the id is absent.
     */
    public int getServerBean(ArrayList<ServerBean> serverList, ServerBean ser) {
        for (int i = 0; i < serverList.size(); i++) {
            if (serverList.get(i).id == ser.id) {
                return i;
            }
        }
        return -1;
    }
}
