/*
 * Shows the equipment screen: owned towers (level above 0) in a scrolling list ordered by tower
 * id, together with cash and crystal counters and a back button. The constructor loads the sprites
 * and hit areas and publishes itself as the static instance, and init rebuilds the list from
 * LC2Client's game data each time it runs. A press records a button index. Drags reach the list
 * only when the press began inside it, and a release returns to the hall or opens the shop
 * depending on where it lands. The back key and the back button both call net_EnterHall.
 */
package com.brivavan.littlecommander2.dlc.scene;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.TowerEquItem;
import com.brivavan.littlecommander2.dlc.notification.Dialog_Shop;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class LayerEqu extends BaseLayer {
    /**
     * Holds the most recently constructed layer.
     */
    public static LayerEqu instance;
    private Playerr towerEqu;
    private CollisionArea[] towerEquArea;
    private Playerr towerIcon;
    private LC2List lc2List;
    /**
     * Cleared and refilled on each init, so repeated calls do not duplicate rows.
     */
    private Array<TowerEquItem> lc2Item = new Array<TowerEquItem>();

    public LayerEqu() {
        instance = this;
        towerEqu = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
        // Areas from action 6 frame 0, reformed around half the screen size: index 0 is the title,
        // 7 the back button and 8 the list viewport.
        towerEquArea = towerEqu.getAction(6).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        towerIcon = new Playerr(Sys.spriteRoot + "Icon", true, true);
    }

    @Override
    public void init() {
        initList();
    }

    private void initList() {
        lc2Item.clear();
        ArrayList<TowerData> list = LC2Client.gameData.towerDataList;
        // 排序
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                if (list.get(j - 1).id > list.get(j).id) {
                    TowerData a = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, a);
                }
            }
        }
        for (TowerData towerData : LC2Client.gameData.towerDataList) {
            // Only towers with level above 0 get a row.
            if (towerData.level > 0) {
                TowerEquItem hItem = new TowerEquItem(towerData,towerEqu, towerIcon);
                hItem.openTween(towerData.id, towerEquArea[8].width);
                lc2Item.add(hItem);
            }
        }
        lc2List = new LC2List(towerEquArea[8]);
        // Row height is one third of the viewport height, so a 300-high viewport gives 100-high
        // rows.
        lc2List.setListItems(lc2Item.toArray(TowerEquItem.class), (int) (towerEquArea[8].height / 3f), true);

    }

    @Override
    public void paintHUD(Graphics g) {
        towerEqu.getAction(6).getFrame(0).paint(g);
        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equpConpany, towerEquArea[0].centerX(), towerEquArea[0].centerY(),
            3, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);
        // The counters use LayerHall's static areas, which must already be set when this paints.
        towerEqu.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(), LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width, LayerHall.cashArea1.height);// count
        towerEqu.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2,0f, 0f);
        // The add buttons shrink to 0.95 while their index (3 for cash, 6 for crystal) is
        // selected.
        towerEqu.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0f, 0f, selectBtnID == 3 ? 0.95f : 1f);// add
        LSDefenseGame.instance.font.setSize(24);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.cash + "", LayerHall.cashArea1.centerX(), 0f + LayerHall.cashArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);

        towerEqu.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(), 0f + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width, LayerHall.crysArea1.height);// count
        towerEqu.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2,0f, 0f);
        towerEqu.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0f, 0f, selectBtnID == 6 ? 0.95f : 1f);// add
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, LC2Client.userData.crystal + "", LayerHall.crysArea1.centerX(), 0f + LayerHall.crysArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);
        if (selectBtnID == 7) {
            towerEqu.getAction(6).getFrame(3).paintFrame(g, towerEquArea[7], 0.95f);
        } else {
            towerEqu.getAction(6).getFrame(3).paintFrame(g, towerEquArea[7]);
        }
        if (lc2List != null) {
            lc2List.paint(g, 0f, 0f);
        }
        // Top and bottom borders are painted after the list to cover its edges; they are 10 wider
        // than the viewport and as tall as action 2 frame 7.
        float th = towerEqu.getAction(2).getFrame(7).getRectangle().height;
        towerEqu.getAction(6).getFrame(13).paintNinePatch(g, towerEquArea[8].centerX(), towerEquArea[8].y, 10 + towerEquArea[8].width, th);
        towerEqu.getAction(6).getFrame(14).paintNinePatch(g, towerEquArea[8].centerX(), towerEquArea[8].bottom(), 10 + towerEquArea[8].width, th);
    }

    @Override
    public void logic() {

    }

    @Override
    public void HUDPointerDragged(float x, float y, int pointer) {
        super.HUDPointerDragged(x, y, pointer);
        if (lc2List != null) {
            // A drag is forwarded only when the press started in the list and the point is still
            // inside the viewport.
            if (selectBtnID == 8) {
                if (towerEquArea[8].contains(x, y)) {
                    lc2List.pointerDragged(x, y);
                }
            }
        }
    }

    @Override
    public void HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        // The first matching area wins, checked in this order: back, cash add, crystal add, list.
        if (towerEquArea[7].contains(x, y)) {
            selectBtnID = 7;
            playBtn();
        } else if (LayerHall.cashArea3.contains(x, y)) {
            selectBtnID = 3;
            playBtn();
        } else if (LayerHall.crysArea3.contains(x, y)) {
            selectBtnID = 6;
            playBtn();
        } else if (towerEquArea[8].contains(x, y)) {
            if (lc2List != null) {
                lc2List.pointerPressed(x, y);
                selectBtnID = 8;
            }
        }
    }

    @Override
    public void HUDPointerReleased(float x, float y, int pointer) {
        super.HUDPointerReleased(x, y, pointer);
        // Only the release position decides the action; towerEquArea[3] and the crystal add area
        // both open the shop.
        if (towerEquArea[7].contains(x, y)) {
            LSDefenseScene.instance.net_EnterHall();
        } else if (towerEquArea[3].contains(x, y)) {
            NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
        } else if (LayerHall.crysArea3.contains(x, y)) {
            NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
        } else if (towerEquArea[8].contains(x, y)) {

        }
        // The list is told of every release after a press inside it, even outside the viewport, so
        // its drag state ends.
        if (lc2List != null && selectBtnID == 8) {
            lc2List.pointerReleased(x, y);
        }
    }

    @Override
    public void keyDown(int keyCode) {
        // Back key behaves like the back button and returns to the hall.
        if (keyCode == Keys.BACK) {
            LSDefenseScene.instance.net_EnterHall();
        }
    }

}
