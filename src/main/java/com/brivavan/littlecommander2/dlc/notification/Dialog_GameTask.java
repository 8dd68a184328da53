/*
 * Shows a dialog with a scrolling list of the player's unfinished quests, main quests first and
 * then daily quests, and a single close button. The list is built once in the constructor from
 * LC2Client.gameData, and only quests whose definition has Display set to 1 are shown. When the
 * guide value is 0 it also queues two tutorial steps, the second one pointing at the close button.
 * Touches go both to the close button and to the list, which scrolls itself.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.archive.QuestData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.quest;
import com.brivavan.littlecommander2.def.questdeily;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.GameQuestItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2List;

import java.util.ArrayList;

public class Dialog_GameTask extends Notification {
    private LC2List lc2List;
    private GameQuestItem[] questItem;
    //UI
    private Playerr player;
    private CollisionArea[] area;
    private Playerr iconPlayer;

    public Dialog_GameTask() {
        // animationOn is turned off right after the base constructor runs.
        super(-1, 45);
        animationOn = false;
        this.player = new Playerr(Sys.spriteRoot + "UI_GameTask", true, true);
        // Areas used below: 0 is the close button, 1 the list viewport, 2 the tip text, 3 the
        // title.
        this.area = this.player.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        this.iconPlayer = new Playerr(Sys.spriteRoot + "Icon", true, true);
        this.init();

        // First-time guide: step 26 starts now on a 100 x 100 box centred on the HUD, and step 27
        // is only added, aimed at the close button.
        if (LC2Client.gameData.getGuide() == 0) {
            CollisionArea center = new CollisionArea(Global.halfHUDW - 50, Global.halfHUDH - 50, 100, 100);
            TutorialManager.addTutorial(26, center, (byte) 2, (byte) 1, (byte) 0, (byte) 0);
            LSDefenseGame.instance.turorial.Start((byte) 26);

            TutorialManager.addTutorial(27, area[0], (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        }
    }

    @Override
    public void menuShowFinish() {
        super.menuShowFinish();
    }

    /**
     * Sprites and areas must be loaded before this runs, since each item shares player and
     * iconPlayer and the tween needs the height of area 1.
     */
    private void init() {
        ArrayList<GameQuestItem> questArray = new ArrayList<>();
        ArrayList<QuestData> questDataList = LC2Client.gameData.questDataList;
        ArrayList<DailyQuestData> dailyQuestDataList = LC2Client.gameData.dailyQuestDataList;
        int mainTaskCount = questDataList.size();
        int deilyTaskCount = dailyQuestDataList.size();
        // 任务数
        int taskCount = mainTaskCount + deilyTaskCount;
        // Counts only the items kept, so hidden or completed quests leave no gaps in the tween
        // order.
        int index = 0;
        for (int i = 0; i < mainTaskCount; i++) {
            QuestData data = questDataList.get(i);
            if (!data.isCompleted()) { // 任务未完成
                // Definitions are looked up by the id modulo 1000, so id 2005 uses definition 5 of
                // its type.
                quest.questBean quBean = Lc2DefHandler.getInstance().getQuestBean(data.type, data.id % 1000);
                if (quBean != null && quBean.Display == 1) {
                    GameQuestItem questItem = new GameQuestItem(player, iconPlayer);
                    // Main quests are kind 0 with progress 0; daily quests below are kind 1 and
                    // pass their own value.
                    questItem.setQuest(0, data.type, data.id, data.status, 0);
                    questItem.openTween(index, this.area[1].height);
                    questArray.add(questItem);
                    index++;
                }
            }
        }

        for (int i = 0; i < deilyTaskCount; i++) {
            DailyQuestData data = dailyQuestDataList.get(i);
            if (!data.isCompleted()) {
                questdeily.questdeilyBean quBean = Lc2DefHandler.getInstance().getQuestDailyBean(data.type, data.id % 1000);
                if (quBean != null && quBean.Display == 1) {
                    GameQuestItem questItem = new GameQuestItem(player, iconPlayer);
                    questItem.setQuest(1, data.type, data.id, data.status, data.value);
                    questItem.openTween(index, this.area[1].height);
                    questArray.add(questItem);
                    index++;
                }
            }
        }

        questItem = new GameQuestItem[questArray.size()];
        // If no quest passes the filters, the array and the list are empty.
        questArray.toArray(questItem);


        lc2List = new LC2List(area[1]);
        lc2List.setListItems(questItem, 130, true);
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);
        if (finished) return;
        //绘制界面
        player.getAction(0).getFrame(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH + this.offsetY);
        if (this.selectButID == 0) {
            this.player.getAction(0).getFrame(2).paintFrame(g, this.area[0].centerX(), area[0].centerY() + this.offsetY, 0.95f);
        } else {
            this.player.getAction(0).getFrame(2).paintFrame(g, this.area[0].centerX(), area[0].centerY() + this.offsetY);
        }
        LSDefenseGame.instance.font.setSize(33);
        LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,
                Lan.taskTip,
                this.area[3].centerX(),
                this.area[3].centerY() + this.offsetY,
                3,
                0x4C2600,
                new int[]{0xF9D900, 0xEB9A02},
                1, true);// 标题
        LSDefenseGame.instance.font.setSize(22);
        String tip = Lan.taskTipT;
        LSDefenseGame.instance.font.drawBorderedStringWidth(g,
                tip,
                this.area[2].centerX(),
                this.area[2].centerY(),
                3,
                0x333333,
                0xE5E5E5, 3);
        lc2List.paint(g, 0, this.offsetY);
    }

    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        super.HUDPointerPressed(x, y, pointer);
        if (this.area[0].contains(x, y)) {
            this.selectButID = 0;
            BaseLayer.playBtn();
        }
        // The list receives every press, including one on the close button.
        lc2List.pointerPressed(x, y);
        return true;
    }

    @Override
    public boolean HUDPointerDragged(float x, float y, int pointer) {
        this.lc2List.pointerDragged(x, y);
        return super.HUDPointerDragged(x, y, pointer);
    }

    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {
        if (this.area[0].contains(x, y)) {
            // Closing needs both press and release on the close button; the release is still
            // passed to the list afterwards.
            if (this.selectButID == 0) {
                closeNotify();
            }
        }
        this.lc2List.pointerReleased(x, y);
        return super.HUDPointerReleased(x, y, pointer);
    }

    @Override
    public void clear() {
        // Both sprites are released and set to null, so a second clear call does nothing.
        if (this.player != null) {
            this.player.clear();
            this.player = null;
        }

        if (this.iconPlayer != null) {
            this.iconPlayer.clear();
            this.iconPlayer = null;
        }
    }
}
