/*
 * Shows the tower selection screen before a fight and lets the player change which towers are
 * equipped. initList sorts the shared tower data by id and fills a scrolling list with the towers
 * whose level is above zero. paintHUD then draws the frame, the cash and crystal counters, the six
 * equipped-tower slots from towerConfig, the commander icons, the list and the uiItems animations,
 * and drops animations that have died. Each button acts only when the pointer is released on the
 * same button that was pressed, which selectBtnID tracks. A tower-slot release stores removeIndex
 * and removeTowerId in static fields for aniRemovePos to read.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.utils.Array;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bullet.BaseBullet;
import com.brivavan.littlecommander2.bullet.UIItemAccelerate;
import com.brivavan.littlecommander2.bullet.UIItemMove;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.TowerSelectItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;
import java.util.Vector;

public class LayerSelTower extends BaseLayer {

    /**
     * Set by setGameType; it is called with 0 by startGame and with 1 when the button at area 7 is
     * released.
     */
    private Callback callback;

    private LC2List lc2List;

    /**
     * Holds the TowerSelectItem objects built by initList until they are copied into an array for
     * lc2List.
     */
    private Array lc2Item = new Array();

    /**
     * Each paintHUD call paints and steps every entry once, then removes any entry whose dead flag
     * is set.
     */
    public Vector<BaseBullet> uiItems = new Vector();

    private Playerr towerSelect = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);

    /**
     * Areas come from frame 0 of action 10, offset by half the screen size. Index 9 bounds the
     * list, 11 to 16 are the tower slots, 17 to 22 the commander slots, 7 and 23 are buttons, and
     * 0 and 8 hold text.
     */
    private CollisionArea[] towerSelectArea = this.towerSelect.getAction(10).getFrame(0)
            .getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

    private Playerr towerPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);

    /**
     * Area index (11 to 16) of the slot last cleared on release. It is static, so every instance
     * reads the same value.
     */
    public static int removeIndex = 0;

    /**
     * Value the cleared slot held in towerConfig. aniRemovePos subtracts one from it to pick the
     * flying icon.
     */
    public static int removeTowerId = 0;

    @Override
    public void init() {
        initList();
        // Tutorial step 11 points at area 17, the first commander slot.
        if (LSDefenseGame.instance.turorial.isTutoGrouping(1)) {
            TutorialManager.addTutorial(11,
                    this.towerSelectArea[17], (byte) 2, (byte) 3, (byte) 0, (byte) 0);
        }
    }

    private void initList() {
        // Both collections are emptied first so that calling initList again does not add duplicate
        // items.
        this.lc2Item.clear();
        this.uiItems.clear();
        ArrayList<TowerData> towerDataList = LC2Client.gameData.towerDataList;
        // Sorts the shared list in place with a bubble sort by ascending id, so every later reader
        // also sees it sorted. Ids 3,1,2 become 1,3,2 and then 1,2,3 in the first pass. An empty
        // or single-entry list skips the loop.
        for (int i = 0; i < towerDataList.size() - 1; i++) {
            for (int j = 1; j < towerDataList.size() - i; j++) {
                if (towerDataList.get(j - 1).id > towerDataList.get(j).id) {
                    TowerData _tw = towerDataList.get(j - 1);
                    towerDataList.set(j - 1, towerDataList.get(j));
                    towerDataList.set(j, _tw);
                }
            }
        }
        lc2List = new LC2List(towerSelectArea[9]);

        for (TowerData towerData : LC2Client.gameData.towerDataList) {
            // Towers at level 0 get no list item.
            if (towerData.level > 0) {
                TowerSelectItem towerEquItem = new TowerSelectItem(this, towerData, towerPlayer, towerSelect,
                        lc2List);
                towerEquItem.openTween(towerData.id, towerSelectArea[9].width);
                lc2Item.add(towerEquItem);
            }
        }
        lc2List.setListItems((LC2Item[]) lc2Item.toArray(TowerSelectItem.class), 132, true);
    }

    public void setGameType(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void paintHUD(Graphics g) {
        towerSelect.getAction(10).getFrame(0).paint(g);
        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.readyFight,
                towerSelectArea[0].centerX(),
                towerSelectArea[0].centerY(), 3, 0x4c2600,
                new int[]{0xf9d900, 0xeb9a02}, 1, true);

        // Cash widget: a nine-patch background, icon frame 19 and button frame 18. The button is
        // drawn at 0.95 while it is the pressed button (3). The crystal widget below follows the
        // same pattern with button id 6.
        towerSelect.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(),
                LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width, LayerHall.cashArea1.height);
        towerSelect.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, 0);
        towerSelect.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0, 0,
                selectBtnID == 3 ? 0.95f : 1);
        LSDefenseGame.instance.font.setSize(24);

        LSDefenseGame.instance.font.drawBorderedStringWidth(
                g,
                "" + LC2Client.userData.cash,
                LayerHall.cashArea1.centerX(),
                0 + LayerHall.cashArea1.centerY(),
                3, 0x333333, 0xe5e5e5, 3);

        towerSelect.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(),
                0 + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width, LayerHall.crysArea1.height);
        towerSelect.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, 0);
        towerSelect.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0, 0,
                selectBtnID == 6 ? 0.95f : 1);

        LSDefenseGame.instance.font.drawBorderedStringWidth(
                g,
                "" + LC2Client.userData.crystal,
                LayerHall.crysArea1.centerX(),
                0 + LayerHall.crysArea1.centerY(),
                3, 0x333333, 0xe5e5e5, 3);

        if (selectBtnID == 7) {
            towerSelect.getAction(8).getFrame(2).paintFrame(g, towerSelectArea[7], 0.95f);
        } else {
            towerSelect.getAction(8).getFrame(2).paintFrame(g, towerSelectArea[7]);
        }

        towerSelect.getAction(10).getFrame(1).paintFrame(g, towerSelectArea[10]);
        // Slot i shows icon frame towerConfig[i]-1 of action 2 at 0.48 scale. A value of zero or
        // less means the slot is empty and nothing is drawn. The loop reads the first six entries.
        short[] towerConfig = LC2Client.gameData.towerConfig;
        for (int i = 0; i < 6; i++) {

            if (towerConfig[i] > 0) {
                towerPlayer
                        .getAction(2)
                        .getFrame(towerConfig[i] - 1)
                        .paintFrame(g, towerSelectArea[11 + i].centerX(), towerSelectArea[11 + i].centerY(), 0, true,
                                0.48f, 0.48f);

            }

        }
        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.fightCommand,
                towerSelectArea[8].centerX(), towerSelectArea[8].centerY(), 3,
                0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);

        // equNum packs commander icons into consecutive areas from 17. A config of {0,5,0,2} draws
        // frame 4 at area 17 and frame 1 at area 18, so zero entries leave no gap.
        int equNum = 0;
        short[] commanderConfig = LC2Client.gameData.commanderConfig;
        for (int i = 0; i < commanderConfig.length; i++) {
            if (commanderConfig[i] > 0) {
                towerPlayer
                        .getAction(14)
                        .getFrame(commanderConfig[i] - 1)
                        .paintFrame(g, towerSelectArea[17 + equNum].centerX(),
                                towerSelectArea[17 + equNum].centerY());
                equNum++;
            }

        }

        // While pressed, the start button is drawn at 0.95 and its label uses font size 25 instead
        // of 27.
        if (selectBtnID == 23) {
            towerSelect.getAction(10).getFrame(8).paintFrame(g, towerSelectArea[23], 0.95f);
            LSDefenseGame.instance.font.setSize(25);
        } else {
            towerSelect.getAction(10).getFrame(8).paintFrame(g, towerSelectArea[23]);
            LSDefenseGame.instance.font.setSize(27);
        }
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.enterFightZone,
                towerSelectArea[23].centerX(), towerSelectArea[23].centerY(), 3,
                0x4c2600, new int[]{0xf9d900, 0xeb9a02}, 1, true);
        if (lc2List != null)
            lc2List.paint(g, 0, 0);

        // The top and bottom caps use the height of frame 7 of action 2 and are 10 wider than the
        // list area. They are painted after the list, so they are drawn over its edges.
        float height = towerSelect.getAction(2).getFrame(7).getRectangle().height;
        towerSelect
                .getAction(10)
                .getFrame(17)
                .paintNinePatch(g, towerSelectArea[9].centerX(), towerSelectArea[9].y, 10 + towerSelectArea[9].width,
                        height);
        towerSelect.getAction(10).getFrame(18).paintNinePatch(g, towerSelectArea[9].centerX(), towerSelectArea[9].bottom(),
                10 + towerSelectArea[9].width, height);

        // Dead items are collected and removed after the loop because removing from uiItems inside
        // a for-each over it would throw ConcurrentModificationException.
        Vector<BaseBullet> toRemove = new Vector<BaseBullet>();
        for (BaseBullet item : uiItems) {
            item.paint(g, 0, 0);
            item.logic();
            if (item.dead) {
                toRemove.add(item);
            }
        }
        uiItems.removeAll(toRemove);
    }

    @Override
    public void HUDPointerDragged(float x, float y, int pointer) {
        super.HUDPointerDragged(x, y, pointer);
        if (lc2List != null)
            lc2List.pointerDragged(x, y);
    }

    @Override
    public void HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        if (lc2List != null)
            lc2List.pointerPressed(x, y);
        // The cash, crystal and area 7 buttons are checked first. The loop below can then
        // overwrite selectBtnID if the point also lies in one of areas 11 to 23.
        if (LayerHall.cashArea3.contains(x, y)) {
            selectBtnID = 3;
            playBtn();
        } else if (LayerHall.crysArea3.contains(x, y)) {
            selectBtnID = 6;
            playBtn();
        } else if (towerSelectArea[7].contains(x, y)) {
            selectBtnID = 7;
            playBtn();
        }
        // The lowest matching area from 11 to 23 wins because of the break.
        for (int i = 11; i <= 23; i++) {
            if (towerSelectArea[i].contains(x, y)) {
                this.selectBtnID = i;
                playBtn();
                break;
            }
        }
    }

    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
        super.HUDPointerReleased(x, y, pointer);
        if (lc2List != null)
            lc2List.pointerReleased(x, y);
        // Button 7 and the start button fire only if the release hits the button that was pressed.
        // selectBtnID is not reset here.
        if (towerSelectArea[7].contains(x, y) && selectBtnID == 7) {
            callback.callback(1);
            LSDefenseGame.stopPointerEvent = true;
        } else {
            if (towerSelectArea[23].contains(x, y) && selectBtnID == 23) {
                startGame();
            } else if (LayerHall.cashArea3.contains(x, y)) {
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            } else if (LayerHall.crysArea3.contains(x, y)) {
                NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
            }
        }
        // On a commander slot that was pressed and released, the scene is asked to enter the
        // command center. The callback passed with that request then calls net_EnterSet.
        for (int i = 17; i <= 22; i++) {
            if (towerSelectArea[i].contains(x, y) && selectBtnID == i) {
                Callback back = new Callback() {
                    @Override
                    public void callback(int code) {
                        LSDefenseScene.instance.net_EnterSet();
                    }
                };
                LSDefenseScene.instance.net_EnterCmdCenter(back);
                break;
            }
        }
        short[] towerConfig = LC2Client.gameData.towerConfig;
        // Only an occupied tower slot reacts. Area i maps to slot i-11, so area 13 clears slot 2.
        // The area index and the slot's towerConfig value are kept for aniRemovePos.
        for (int i = 11; i <= 16; i++) {
            if (towerSelectArea[i].contains(x, y) && selectBtnID == i && towerConfig[i - 11] > 0) {
                LC2Client.TowerClear((byte) (i - 11));
                removeIndex = i;
                removeTowerId = towerConfig[i - 11];
                break;
            }
        }
    }

    /**
     * Flies a tower from the list to the first empty slot, and LC2Client.TowerSet runs only when
     * that animation calls back. It returns early if a live UIItemMove already shows frame
     * listTowerId-1, or if the tower is already equipped.
     */
    public void aniMovePos(final short listTowerId) {
        short[] towerConfig = LC2Client.gameData.towerConfig;
        // 如果已经有动画 则不播放
        for (int i = 0; i < UIItemMove.nodes.length; i++) {
            if (UIItemMove.nodes[i] != null && !UIItemMove.nodes[i].dead) {
                if (UIItemMove.nodes[i].actionNo == listTowerId - 1) {
                    return;
                }
            }
        }

        // 如果已经装备 则不播放
        for (int i = 0; i < towerConfig.length; i++) {
            if (towerConfig[i] == listTowerId) {
                return;
            }
        }

        // ind stays 0 when no slot is empty, so the animation then targets area 11. For a config
        // of {4,0,7,0,0,0}, ind is 1 and the target is area 12.
        int ind = 0;
        for (int i = 0; i < towerConfig.length; i++) {
            if (towerConfig[i] <= 0) {
                ind = i;
                break;
            }
        }
        Callback back = new Callback() {
            @Override
            public void callback(int code) {
                LC2Client.TowerSet(listTowerId);
            }
        };
        // The icon starts at the last HUD release point and ends at the chosen slot's center.
        UIItemMove item = UIItemMove.newObject(listTowerId - 1, listTowerId, LSDefenseGame.hudReleaseX,
                LSDefenseGame.hudReleaseY, this.towerSelectArea[ind + 11].centerX(),
                this.towerSelectArea[ind + 11].centerY(), 40, 0, 0, back);
        uiItems.add(item);
    }

    public void aniRemovePos() {
        // Depends on the static fields set by the last tower-slot release. It shows icon
        // removeTowerId-1 starting from the center of area removeIndex.
        UIItemAccelerate item = new UIItemAccelerate(removeTowerId - 1,
                this.towerSelectArea[removeIndex].centerX(), this.towerSelectArea[removeIndex].centerY(),
                6, -20, 0, 4, 30, -3);
        uiItems.add(item);
        SoundPlayer.play(Sys.soundRoot + "ui_unselect");
    }

    public void startGame() {
        // After the callback runs, pointer events are stopped and pending animations are dropped
        // so none carry over.
        callback.callback(0);
        LSDefenseGame.stopPointerEvent = true;
        this.uiItems.clear();
    }

    @Override
    public void keyDown(int keyCode) {
        // Key code 4 returns the scene to the hall.
        if (keyCode == 4) {
            LSDefenseScene.instance.net_EnterHall();
        }
    }

}
