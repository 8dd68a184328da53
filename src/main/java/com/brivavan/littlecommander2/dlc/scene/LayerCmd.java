/*
 * Draws and drives the commander-setup screen: a game-hall background, cash and crystal counters,
 * a go button, six panel slots showing the configured commanders, and a scrolling list of ten
 * command items. initLayer loads the UI_Cmd sprite and builds the list, and clearLayer releases
 * that sprite again. Presses record selectBtnID so paintHUD can draw the touched button slightly
 * shrunk, and releases then act: they open the shop, leave through the callback or net_EnterHall,
 * or clear a slot. Every pointer event is also forwarded to the list, and paintHUD advances the
 * shared tween manager that blinks the scroll arrows.
 */
package com.brivavan.littlecommander2.dlc.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.fairytween.TweenRole;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.CommandItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2List;

public class LayerCmd extends BaseLayer {
    private Callback callback;

    private CommandItem[] commanderItem;

    private LC2List lc2List;

    private Playerr uiCmdPlayer;

    /**
     * Only its a field is read here, starting at 1 and used in paintHUD as the alpha of the scroll
     * arrows.
     */
    public TweenRole tweenRole = new TweenRole();

    /**
     * Static, so one manager is shared by every instance, and it advances only when paintHUD runs,
     * so the blink pauses while no instance is painted.
     */
    public static TweenManager tweenManager = new TweenManager();

    private Playerr commander = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);// 父节点位图

    /**
     * Layout and hit areas come from frame 0 of action 4, offset by half the screen size. The
     * indices used here are 0 for the go label, 1 to 6 for the panel slots, 7 for the list bounds,
     * 8 for the title, 15 for the go button, and 16 and 17 for the down and up arrows.
     */
    private CollisionArea[] commanderArea = commander.getAction(4).getFrame(0)
            .getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

    private Playerr iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);// 父节点位图

    public LayerCmd() {
        super();

        // The tween runs a from 1 toward 0 over 0.7 s and yoyos without end (-1), pausing 0.25 s
        // between legs.
        tweenRole.a = 1;
        // 滚动箭头的闪烁动画
        Tween.to(tweenRole, 4, 0.7f).target(0).repeatYoyo(-1, 0.25f).start(tweenManager);
    }

    @Override
    public void init() {
        // During tutorial group 1, tutorial 13 is anchored on the go button area.
        if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
            TutorialManager.addTutorial(13, commanderArea[15], (byte) 2,
                    (byte) 3, (byte) 0, (byte) 0);
        }
    }

    @Override
    public void initLayer() {
        // This must come before initList, because each CommandItem is built with this player.
        uiCmdPlayer = new Playerr(Sys.spriteRoot + "UI_Cmd", true, true);
        initList();
    }

    @Override
    public void clearLayer() {
        if (uiCmdPlayer != null) {
            // Nulling it lets the next initLayer load a fresh sprite.
            uiCmdPlayer.clear();
            uiCmdPlayer = null;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void initList() {
        lc2List = new LC2List(commanderArea[7]);// 这个commanderArea不能乱拿，一定得是整个列表的父节点
        lc2List.setMod(0);
        commanderItem = new CommandItem[10];
        for (int i = 0; i < commanderItem.length; i++) {
            // Items at indices 0 to 9 get ids 1 to 10 and share the layer's sprites and list.
            commanderItem[i] = new CommandItem(i + 1, commander, iconPlayer, uiCmdPlayer, lc2List);
            // The item's opening tween is given both the item's index and the list width.
            commanderItem[i].openTween(i, commanderArea[7].width);
        }
        lc2List.showWholeItem();
        lc2List.setListItems(commanderItem, 535, true);
    }

    @Override
    public void paintHUD(Graphics g) {
        // 背景
        commander.getAction(4).getFrame(0)
                .paint(g);

        {// 右上角标题

            // Font size is shared state, so it is set before each block of text; the crystal
            // counter further down reuses the 24 set for cash.
            LSDefenseGame.instance.font.setSize(33);
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(
                    g, Lan.commandControl, commanderArea[8].centerX(),
                    commanderArea[8].centerY(), 3, 0x4c2600, new int[] {
                    0xf9d900, 0xeb9a02
            }, 1, true);

            // 绘制顶部钱
            {
                commander.getAction(0).getFrame(17)
                        .paintNinePatch(g, LayerHall.cashArea1.centerX(),
                                LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width,
                                LayerHall.cashArea1.height);// 黑背景

                commander.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, 0);// 钱ICON

                // This frame shrinks to 0.95 only while selectBtnID is 11, set when a press lands
                // on the cash button.
                commander.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0, 0,
                        (selectBtnID == 11) ? 0.95f : 1.f);

                LSDefenseGame.instance.font.setSize(24);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                        "" + LC2Client.userData.cash, LayerHall.cashArea1.centerX(),
                        (0 + LayerHall.cashArea1.centerY()),
                        3,
                        0x333333, 0xe5e5e5, 3);

            }
            // 绘制顶部晶体矿
            {
                commander.getAction(0).getFrame(17)
                        .paintNinePatch(g, LayerHall.crysArea1.centerX(),
                                0 + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width,
                                LayerHall.crysArea1.height);// 黑背景

                commander.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, 0);// 晶体矿ICON

                commander.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0, 0,
                        (selectBtnID == 14) ? 0.95f : 1.f);

                LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                        "" + LC2Client.userData.crystal, LayerHall.crysArea1.centerX(),
                        0 + LayerHall.crysArea1.centerY(),
                        3,
                        0x333333, 0xe5e5e5, 3);

            }
        }

        {// 底部按钮---go
            if (selectBtnID == 15) {
                commander.getAction(4).getFrame(3).paintFrame(g, commanderArea[15], 0.95f);
            } else {
                commander.getAction(4).getFrame(3).paintFrame(g, commanderArea[15]);
            }
            LSDefenseGame.instance.font.setSize(22);
            // The go label is centred on area 0, not on the button area 15.
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
                    Lan.commandOut, commanderArea[0].centerX(),
                    commanderArea[0].centerY(), 3, 0x4c2600, new int[] {
                    0xf9d900, 0xeb9a02
            }, 1, true);
        }

        {// 面板ICON
            short[] commanderConfig = LC2Client.gameData.commanderConfig;
            // Slot i of commanderConfig maps to area i+1, and 0 means empty. A positive value n
            // picks icon frame n-1, so commanderConfig[2]=5 draws frame 4 in area 3.
            for (int i = 0; i < commanderConfig.length; i++) {
                if (commanderConfig[i] > 0) {
                    iconPlayer.getAction(14).getFrame(commanderConfig[i] - 1).paintFrame(g,
                            commanderArea[i + 1].centerX(), commanderArea[i + 1].centerY());
                }
            }
        }

        {// 绘制列表
            if (lc2List != null) {
                lc2List.paint(g, 0, 0);
            }
            // Both divider lines take their height from action 2 frame 7 and are 10 px wider than
            // the list.
            float hy = commander.getAction(2).getFrame(7).getRectangle().height;
            commander.getAction(4).getFrame(8)
                    .paintNinePatch(g, commanderArea[7].centerX(), commanderArea[7].y,
                            commanderArea[7].width + 10, hy);// 列表上方线
            commander.getAction(4).getFrame(9)
                    .paintNinePatch(g, commanderArea[7].centerX(), commanderArea[7].bottom(),
                            commanderArea[7].width + 10, hy);// 列表下方线
            // 渐显动画
            g.setAlpha(tweenRole.a);
            // An arrow shows only when the list can scroll further that way; both arrows use frame
            // 12, with -1 or 1 as the last argument.
            if (!lc2List.isTop()) {// 不在最上面
                commander.getAction(4).getFrame(12).paintFrame(g, commanderArea[17], 0, 0,
                        -1);
            }
            if (!lc2List.isBottom()) {// 不在最下面
                commander.getAction(4).getFrame(12).paintFrame(g, commanderArea[16], 0, 0,
                        1);
            }
            // Full opacity is restored so later drawing is not faded by the blink alpha.
            g.setAlpha(1f);
        }

        // This moves every tween on the shared manager forward by the frame time, the arrow blink
        // among them.
        tweenManager.update(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void HUDPointerPressed(float mousePressedX, float mousePressedY, int pointer) {
        super.HUDPointerPressed(mousePressedX, mousePressedY, pointer);
        {// 顶部按钮处理
            // Checks run in priority order, so one press selects at most one top button or slot.
            if (LayerHall.cashArea3.contains(mousePressedX, mousePressedY)) {// 金币
                selectBtnID = 11;
                playBtn();
            } else if (LayerHall.crysArea3.contains(mousePressedX, mousePressedY)) {
                // 晶体矿
                selectBtnID = 14;
                playBtn();
            } else if (commanderArea[15].contains(mousePressedX, mousePressedY)) {
                // 出门
                selectBtnID = 15;
                playBtn();
            } else {
                // Slots 1 to 6 map to commanderConfig[0] to [5], and a slot can be selected only
                // if it holds a commander.
                for (byte i = 1; i <= 6; i++) {
                    if (commanderArea[i].contains(mousePressedX, mousePressedY)
                            && LC2Client.gameData.commanderConfig[i - 1] > 0) {// >0代表有指挥官
                        selectBtnID = i;
                        playBtn();
                        break;
                    }
                }
            }
        }

        {// 多选项
            if (lc2List != null) {
                // The list gets the press even when a button above was hit.
                lc2List.pointerPressed(mousePressedX, mousePressedY);
            }
        }
    }

    @Override
    public void HUDPointerDragged(float mousePressedX, float mousePressedY, int pointer) {
        super.HUDPointerDragged(mousePressedX, mousePressedY, pointer);
        {// 多选项
            if (lc2List != null) {
                lc2List.pointerDragged(mousePressedX, mousePressedY);
            }
        }
    }

    @Override
    public void HUDPointerReleased(float mousePressedX, float mousePressedY, int pointer) {
        super.HUDPointerReleased(mousePressedX, mousePressedY, pointer);
        {// 顶部按钮处理
            // The top buttons act on the release position alone, and both cash and crystal open
            // the same shop dialog.
            if (LayerHall.cashArea3.contains(mousePressedX, mousePressedY)) {// 金币
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            } else if (LayerHall.crysArea3.contains(mousePressedX, mousePressedY)) {
                // 晶体矿
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            } else if (commanderArea[15].contains(mousePressedX, mousePressedY)) {
                // 出门
                if (callback != null) {
                    // An embedding screen can take over leaving through the callback, which
                    // receives 0; without one the layer returns to the hall.
                    callback.callback(0);
                } else {
                    LSDefenseScene.instance.net_EnterHall();
                }
            }
        }

        {// 面板点击移除指挥官
            // A slot is cleared only when the press and the release both land on it, because
            // selectBtnID must still equal the slot. Pressing and releasing on slot 3, for
            // example, calls commanderClear with 2.
            for (byte i = 1; i <= 6; i++) {
                if (commanderArea[i].contains(mousePressedX, mousePressedY)
                        && selectBtnID == i && LC2Client.gameData.commanderConfig[i - 1] > 0) {
                    LC2Client.commanderClear((byte) (i - 1));
                    break;
                }
            }
        }

        {// 多选项
            if (lc2List != null) {
                lc2List.pointerReleased(mousePressedX, mousePressedY);
            }
        }

    }

    @Override
    public void keyDown(int keyCode) {
        // Back always returns to the hall and, unlike the go button, ignores the callback.
        if (keyCode == Input.Keys.BACK) {// 返回
            LSDefenseScene.instance.net_EnterHall();
        }
    }

}
