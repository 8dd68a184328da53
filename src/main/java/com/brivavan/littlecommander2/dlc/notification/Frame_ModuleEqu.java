/*
 * Shows a panel for fitting modules onto one tower. It draws the tower's name, description and
 * icon, four stat bars, four module slots, and a scrolling list of the modules whose type matches
 * the selected slot. The constructor loads two sprite sets, reads the layout areas from action 7
 * frame 0 of the hall sprite and fetches the tower's handler data; initList then builds one item
 * row per module type. paint fetches the tower data again on every frame and draws from it. A
 * press records which button was hit in selectButID, and the release acts only if the pointer is
 * still on that same button. Towers with id 5 or 13 are special cases: their slots cannot be
 * selected, their speed row is hidden, and their range and tech rows move up by one area index.
 */
package com.brivavan.littlecommander2.dlc.notification;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.ZZZnotify.Notification;
import com.brivavan.littlecommander2.ZZZnotify.NotifyManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Module;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.item.ModuleEquItem;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.dlc.scene.LayerHall;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;
import com.brivavan.littlecommander2.ui.LC2List;

/**
 * Notification subclass that owns the hall and icon sprite players until clear releases them.
 */
public class Frame_ModuleEqu extends Notification {
    private Playerr towerEqu;
    /**
     * Layout rectangles indexed by fixed numbers as the code uses them: 0 title, 7 close button, 8
     * icon, 9 name, 10 description, 11 to 14 stat bars, 15 to 18 stat labels, 19 to 22 bonus
     * texts, 23 caption, 24 list viewport, and 25 to 28 the four module slots.
     */
    private CollisionArea[] towerEquArea;
    private Playerr towerIcon;
    private TowerData towerDef;
    /**
     * Holds 0 or -1 and is added to the area indices of the range and tech rows. In pointer
     * handling, -1 also blocks slot selection; paint computes its own local copy from the tower id
     * instead of reading this field.
     */
    private int isSpeTower = 0; //0 不是 -1 是
    /**
     * Picks the row of lc2Item shown in the list and the slot at towerEquArea[selectItemIndex +
     * 25] that gets the highlight frame.
     */
    private byte selectItemIndex;//0-3
    private TowerDataHandler towerData;
    /**
     * One row per module type 0 to 3, each sized exactly to the number of modules of that type.
     */
    private ModuleEquItem lc2Item[][];
    private LC2List lc2List;        //装备

    public Frame_ModuleEqu(TowerData towerDef) {
        super(-1, 5);
        this.towerDef = towerDef;
        this.animationOn = false;
        towerEqu = new Playerr(Sys.spriteRoot + "UI_GameHall", true, true);
        // The reformed areas are computed with the half screen width and height, and every
        // rectangle used below comes from this single frame.
        towerEquArea = towerEqu.getAction(7).getFrame(0).getReformedCollisionAreas(
                Global.halfScrW, Global.halfScrH);
        towerIcon = new Playerr(Sys.spriteRoot + "Icon", true, true);
        // Has to run before initList, because every ModuleEquItem is built with towerData.data.
        towerData = BeanInstance.getInstance().getTowerHandleData(towerDef.id);//获取塔数据
        initList();
    }

    /**
     * Works in two passes over Module.datas: the first counts the modules of each type so each row
     * gets an exact size, the second fills the rows using the same counters as write positions. A
     * module whose type is outside 0 to 3 matches no case in either pass, so it is never listed.
     */
    private void initList() {
        int atkNum = 0, speedNum = 0, rangeNum = 0, skillNum = 0;
        //存放不同类型的模块个数
        for (int i = 0; i < Module.datas.length; i++) {
            Module.moduleBean mod = Module.datas[i];
            switch (mod.type) {
                case 0:
                    atkNum++;
                    break;
                case 1:
                    speedNum++;
                    break;
                case 2:
                    rangeNum++;
                    break;
                case 3:
                    skillNum++;
                    break;
            }
        }
        // Outer array sized 4 to line up with slot indices 0 to 3, so selectItemIndex can index it
        // directly.
        lc2Item = new ModuleEquItem[4][];
        //放置不同类型的模块item
        lc2Item[0] = new ModuleEquItem[atkNum];
        lc2Item[1] = new ModuleEquItem[speedNum];
        lc2Item[2] = new ModuleEquItem[rangeNum];
        lc2Item[3] = new ModuleEquItem[skillNum];
        // The counters are reset so the second pass can reuse them as the next free index in each
        // row.
        atkNum = 0;
        speedNum = 0;    //初始化模块物品创建与位置
        rangeNum = 0;
        skillNum = 0;
        // The list is created before the items because each item is given a reference to it.
        lc2List = new LC2List(towerEquArea[24]);
        for (int i = 0; i < Module.datas.length; i++) {
            Module.moduleBean mod = Module.datas[i];
            switch (mod.type) {
                case 0://攻击模块
                    lc2Item[0][atkNum] = new ModuleEquItem((short) mod.id, (byte) 0, towerData.data, towerIcon, towerEqu, lc2List);
                    // openTween gets the item's position within its own type row and the list
                    // viewport width.
                    lc2Item[0][atkNum].openTween(atkNum, towerEquArea[24].width);//开始创建
                    atkNum++;
                    break;
                case 1://攻速模块
                    lc2Item[1][speedNum] = new ModuleEquItem((short) mod.id, (byte) 1, towerData.data, towerIcon, towerEqu, lc2List);
                    lc2Item[1][speedNum].openTween(speedNum, towerEquArea[24].width);
                    speedNum++;
                    break;
                case 2://范围模块
                    lc2Item[2][rangeNum] = new ModuleEquItem((short) mod.id, (byte) 2, towerData.data, towerIcon, towerEqu, lc2List);
                    lc2Item[2][rangeNum].openTween(rangeNum, towerEquArea[24].width);
                    rangeNum++;
                    break;
                case 3://特殊模块
                    lc2Item[3][skillNum] = new ModuleEquItem((short) mod.id, (byte) 3, towerData.data, towerIcon, towerEqu, lc2List);
                    lc2Item[3][skillNum].openTween(skillNum, towerEquArea[24].width);
                    skillNum++;
                    break;
            }
        }
        // Sorts the special row by ascending Price by comparing every pair (i, j) and swapping
        // when the item at i is cheaper. Example with prices [3,1,2]: at i=1, j=0 gives 1<3, so
        // they swap to [1,3,2]; at i=2, j=1 gives 2<3, so they swap to [1,2,3]. The tween
        // positions were set before this sort.
        for (int i = 0; i < lc2Item[3].length; i++) {    //对特殊模块列表进行排序
            for (int j = 0; j < lc2Item[3].length; j++) {
                if (lc2Item[3][i].moduleBean.Price < lc2Item[3][j].moduleBean.Price) {
                    ModuleEquItem temp = lc2Item[3][j];
                    lc2Item[3][j] = lc2Item[3][i];
                    lc2Item[3][i] = temp;
                }
            }
        }

        // The list opens on the attack row, which matches the default selectItemIndex of 0.
        lc2List.setListItems(lc2Item[0], 138, true);

        // Tower ids 5 and 13 are flagged here with -1; the flag later makes HUDPointerPressed
        // ignore taps on the slots.
        if (towerData.data.id == 5 || towerData.data.id == 13) {
            selectItemIndex = 0;
            lc2List.setListItems(lc2Item[selectItemIndex], 138, true);
            isSpeTower = -1;
        }
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        // Once finished is set, nothing is drawn.
        if (!finished) {
            //背景
            towerEqu.getAction(7).getFrame(0).paint(g);
            // Fetched again on every frame, so the name, bars and slots always come from the
            // handler's current data, including right after an uninstall request.
            towerData = BeanInstance.getInstance().getTowerHandleData(towerDef.id);//获取塔数据
            //标题
            LSDefenseGame.instance.font.setSize(33);
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.equpConpany, towerEquArea[0].centerX(), towerEquArea[0].centerY(), 3, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);
            //商城购买金币、水晶
            towerEqu.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.cashArea1.centerX(), LayerHall.cashArea1.centerY(), LayerHall.cashArea1.width, LayerHall.cashArea1.height);
            towerEqu.getAction(0).getFrame(19).paintFrame(g, LayerHall.cashArea2, 0, 0);
            // A button is drawn at 0.95 scale while selectButID marks it as pressed; the crystal
            // button and the close button follow the same rule with ids 6 and 7.
            towerEqu.getAction(0).getFrame(18).paintFrame(g, LayerHall.cashArea3, 0, 0, selectButID == 3 ? 0.95f : 1);
            LSDefenseGame.instance.font.setSize(24);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.userData.cash, LayerHall.cashArea1.centerX(), 0 + LayerHall.cashArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);
            towerEqu.getAction(0).getFrame(17).paintNinePatch(g, LayerHall.crysArea1.centerX(), 0 + LayerHall.crysArea1.centerY(), LayerHall.crysArea1.width, LayerHall.crysArea1.height);
            towerEqu.getAction(0).getFrame(20).paintFrame(g, LayerHall.crysArea2, 0, 0);
            towerEqu.getAction(0).getFrame(18).paintFrame(g, LayerHall.crysArea3, 0, 0, selectButID == 6 ? 0.95f : 1);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "" + LC2Client.userData.crystal, LayerHall.crysArea1.centerX(), 0 + LayerHall.crysArea1.centerY(), 3, 0x333333, 0xE5E5E5, 3);
            //关闭按钮
            if (selectButID == 7) towerEqu.getAction(7).getFrame(3).paintFrame(g, towerEquArea[7], 0.95f);
            else towerEqu.getAction(7).getFrame(3).paintFrame(g, towerEquArea[7]);
            //防御塔区域
            LSDefenseGame.instance.font.setSize(22);

            // Name and description are looked up by the tower definition's mid, not by the tower
            // id.
            LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.towerName[Lc2DefHandler.getInstance().getTowerDef(towerData.data.id).mid], towerEquArea[9].centerX(), towerEquArea[9].centerY() - 15f, 3, 0x4C2600, new int[]{0xF9D900, 0xEB9A02}, 1, true);
            TowerDef.TowerBean bean = Lc2DefHandler.getInstance().getTowerDef(towerData.data.id);
            LSDefenseGame.instance.font.setSize(15);
            g.setColor(0xE5E5E5);
            LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.towerDesc2[bean.mid], towerEquArea[10].centerX(), towerEquArea[10].y - 25, 17, towerEquArea[10].width, 20);

            towerIcon.getAction(2).getFrame(bean.mid).paintFrame(g, towerEquArea[8].centerX(), towerEquArea[8].centerY(), 0, true, 0.6f, 0.6f);

            //动态攻击、攻速、范围属性框
            int isSpeTower = 0;
            if (towerData.data.id == 5 || towerData.data.id == 13) {
                isSpeTower = -1;
            }
            //攻击属性
            towerEqu.getAction(7).getFrame(4).paintNinePatch(g, towerEquArea[11].centerX(), towerEquArea[11].centerY(), towerEquArea[11].width, towerEquArea[11].height);


            // For tower 5 the bonus is the value of the first slot. (m % 20) + (m / 20) * 20
            // equals m for any positive int; for example m=45 gives 5 + 40 = 45.
            if (towerData.data.id == 5) {
                LSDefenseGame.instance.font.setSize(15);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.effectSum, towerEquArea[15].x, towerEquArea[15].centerY(), 6, 0, 0xffffff, 3);
                int addCount = 0;
                int module = towerData.data.modules[0];//取第一个模块
                if (module > 0) {
                    addCount = (module % 20) + (module / 20) * 20;
                }
                // Base value is 3 plus the radar level count.
                float towerAtk = 3 + T04_RadarTurret.getRaderLevelCount(towerData.data.level);//基础角色攻击
                // The clip width sets how full the bar is, as a fraction of bassatk * 10. Example:
                // base 5 plus bonus 10, with bassatk 5, gives 15/50, so 30% of the bar width.
                g.setClipF(towerEquArea[11].x, towerEquArea[11].y, (towerAtk + addCount) / ((towerData.getTowerDefBean().bassatk) * 10) * towerEquArea[11].width, towerEquArea[11].height);
                towerEqu.getAction(7).getFrame(5).paintNinePatch(g, towerEquArea[11].centerX(), towerEquArea[11].centerY(), towerEquArea[11].width, towerEquArea[11].height);
                g.resetClip();
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (addCount), towerEquArea[19].x, towerEquArea[19].centerY(), 6, 0, 0x00FC0C, 3);
                LSDefenseGame.instance.font.drawString(g, "" + ((int) towerAtk + addCount), towerEquArea[11].centerX(), towerEquArea[11].centerY(), 3);
            } else if (towerData.data.id == 13) {
                LSDefenseGame.instance.font.setSize(15);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.enhance[0], towerEquArea[15].x, towerEquArea[15].centerY(), 6, 0, 0xffffff, 3);
                float towerAtk = T12_EnhanceTurret.getEnhanceLevelCount(towerData.data.level);
                float extraAtk = 0;
                int module = towerData.data.modules[0];//取第一个模块
                if (module > 0) {
                    extraAtk = (module % 20) + (module / 20) * 20;
                    extraAtk *= 3;
                }
                g.setClipF(towerEquArea[11].x, towerEquArea[11].y, (towerAtk + extraAtk) / ((towerData.getTowerDefBean().bassatk) * 10) * towerEquArea[11].width, towerEquArea[11].height);
                towerEqu.getAction(7).getFrame(5).paintNinePatch(g, towerEquArea[11].centerX(), towerEquArea[11].centerY(), towerEquArea[11].width, towerEquArea[11].height);
                g.resetClip();
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) extraAtk + "%", towerEquArea[19].x, towerEquArea[19].centerY(), 6, 0, 0x00FC0C, 3);
                LSDefenseGame.instance.font.drawString(g, "" + (int) (towerAtk + extraAtk), towerEquArea[11].centerX(), towerEquArea[11].centerY(), 3);
            } else {
                LSDefenseGame.instance.font.setSize(15);
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[0], towerEquArea[15].x, towerEquArea[15].centerY(), 6, 0, 0xffffff, 3);
                // Attack is scaled by (1 + power percent). The bonus text truncates the percent,
                // so 0.257 shows as "+25%".
                float towerAtk = towerData.getTowerAtk() + towerData.getTowerAtk() * TowerDataHandler.getPowerAddPercent(towerData.data);
                float extraAtk = TowerDataHandler.getPowerAddPercent(towerData.data) * 100;
                g.setClipF(towerEquArea[11].x, towerEquArea[11].y, towerAtk / ((towerData.getTowerDefBean().bassatk) * 10) * towerEquArea[11].width, towerEquArea[11].height);
                towerEqu.getAction(7).getFrame(5).paintNinePatch(g, towerEquArea[11].centerX(), towerEquArea[11].centerY(), towerEquArea[11].width, towerEquArea[11].height);
                g.resetClip();
                LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) extraAtk + "%", towerEquArea[19].x, towerEquArea[19].centerY(), 6, 0, 0x00FC0C, 3);
                LSDefenseGame.instance.font.drawString(g, "" + (int) towerAtk, towerEquArea[11].centerX(), towerEquArea[11].centerY(), 3);

            }
            //计算攻击属性 结束
            if (isSpeTower == -1) {
                // Alpha 0 makes the whole speed row invisible for the special towers while keeping
                // the drawing code shared; alpha is set back to 1 after the row.
                g.setAlpha(0);
            }
            //攻速属性
            LSDefenseGame.instance.font.setSize(15);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[1], towerEquArea[16].x, towerEquArea[16].centerY(), 6, 0, 0xffffff, 3);
            towerEqu.getAction(7).getFrame(4).paintNinePatch(g, towerEquArea[12].centerX(), towerEquArea[12].centerY(), towerEquArea[12].width, towerEquArea[12].height);
            float addSpeed = TowerDataHandler.getSpeedAddPercent(towerData.data);
            float towerSpeed = towerData.getTowerSpeed();
            float extraSpeed = addSpeed * 100;
            // Speed shown is 30 / towerSpeed, scaled by (1 + bonus) only when the bonus is
            // positive. Example: towerSpeed 15 with bonus 0.2 gives 2 * 1.2 = 2.4, drawn as
            // "2.4/s" with the bar filled to 2.4/30, which is 8%.
            float actSpeed = 30 / towerSpeed;
            if (addSpeed > 0) {
                actSpeed = 30 / towerSpeed * (1 + addSpeed);
            }

            g.setClipF(towerEquArea[12].x, towerEquArea[12].y, actSpeed / 30 * towerEquArea[12].width, towerEquArea[12].height);
            towerEqu.getAction(7).getFrame(6).paintNinePatch(g, towerEquArea[12].centerX(), towerEquArea[12].centerY(), towerEquArea[12].width, towerEquArea[12].height);
            g.resetClip();
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) extraSpeed + "%", towerEquArea[20].x, towerEquArea[20].centerY(), 6, 0, 0x00FC0C, 3);
            // Multiplying by 100, casting to int and dividing by 100f cuts the value to two
            // decimals, so 2.456 becomes 2.45.
            LSDefenseGame.instance.font.drawString(g, ((int) (actSpeed * 100)) / 100f + "/s", towerEquArea[12].centerX(), towerEquArea[12].centerY(), 3);
            g.setAlpha(1);

            //范围属性
            LSDefenseGame.instance.font.setSize(15);
            // With the -1 offset, a special tower's range row uses the label, bar and bonus areas
            // of the hidden speed row (16, 12, 20), and its tech row moves up in the same way.
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[2], towerEquArea[isSpeTower + 17].x, towerEquArea[isSpeTower + 17].centerY(), 6, 0, 0xffffff, 3);
            towerEqu.getAction(7).getFrame(4).paintNinePatch(g, towerEquArea[isSpeTower + 13].centerX(), towerEquArea[isSpeTower + 13].centerY(), towerEquArea[isSpeTower + 13].width, towerEquArea[isSpeTower + 13].height);
            float towerRange = towerData.getTowerRange() + towerData.getTowerRange() * TowerDataHandler.getRangeAddPercent(towerData.data);
            float extraRange = TowerDataHandler.getRangeAddPercent(towerData.data) * 100;
            // Range bar is full at maxsight[2] * 5.
            g.setClipF(towerEquArea[isSpeTower + 13].x, towerEquArea[isSpeTower + 13].y, towerRange / ((towerData.getTowerDefBean().maxsight[2]) * 5) * towerEquArea[isSpeTower + 13].width, towerEquArea[isSpeTower + 13].height);
            towerEqu.getAction(7).getFrame(7).paintNinePatch(g, towerEquArea[isSpeTower + 13].centerX(), towerEquArea[isSpeTower + 13].centerY(), towerEquArea[isSpeTower + 13].width, towerEquArea[isSpeTower + 13].height);
            g.resetClip();
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, "+" + (int) extraRange + "%", towerEquArea[isSpeTower + 21].x, towerEquArea[isSpeTower + 21].centerY(), 6, 0, 0x00FC0C, 3);


            LSDefenseGame.instance.font.drawString(g, "" + (int) towerRange, towerEquArea[isSpeTower + 13].centerX(), towerEquArea[isSpeTower + 13].centerY(), 3);

            LSDefenseGame.instance.font.setSize(15);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.labAttr[3], towerEquArea[isSpeTower + 18].x, towerEquArea[isSpeTower + 18].centerY(), 6, 0, 0xffffff, 3);
            towerEqu.getAction(7).getFrame(4).paintNinePatch(g, towerEquArea[isSpeTower + 14].centerX(), towerEquArea[isSpeTower + 14].centerY(), towerEquArea[isSpeTower + 14].width, towerEquArea[isSpeTower + 14].height);
            float towerTech = towerData.getTowerTech();
            // towerTech is a float, so this is a fractional division; the bar is full when tech
            // reaches the maximum.
            g.setClipF(towerEquArea[isSpeTower + 14].x, towerEquArea[isSpeTower + 14].y, towerTech / towerData.getTowerMaxTech() * towerEquArea[isSpeTower + 14].width, towerEquArea[isSpeTower + 14].height);
            towerEqu.getAction(7).getFrame(8).paintNinePatch(g, towerEquArea[isSpeTower + 14].centerX(), towerEquArea[isSpeTower + 14].centerY(), towerEquArea[isSpeTower + 14].width, towerEquArea[isSpeTower + 14].height);
            g.resetClip();
            LSDefenseGame.instance.font.drawString(g, (int) towerTech + "/" + towerData.getTowerMaxTech(), towerEquArea[isSpeTower + 14].centerX(), towerEquArea[isSpeTower + 14].centerY(), 3);
            LSDefenseGame.instance.font.setSize(22);
            LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.inSideItem, towerEquArea[23].centerX(), towerEquArea[23].centerY(), 3, 0, 0xA6A6A6, 3);
            //模块图标 0-3
            for (int i = 0; i < 4; i++) {
                if (isSpeTower == -1) {
                    g.setColor(1f, 0.3f, 0.3f, 0.9f);
                    towerEqu.getAction(7).getFrame(17).paintFrame(g, towerEquArea[i + 25], 0.9f);
                    g.setColor(1f, 1f, 1f, 1f);
                } else {
                    towerEqu.getAction(7).getFrame(17).paintFrame(g, towerEquArea[i + 25], 0.9f);
                    // Slot values are 1-based module ids and 0 means an empty slot, which is why
                    // the icon frame is id - 1.
                    if (towerData.data.modules[i] > 0) {
                        towerIcon.getAction(4).getFrame(towerData.data.modules[i] - 1).paintFrame(g, towerEquArea[i + 25], 0.9f);
                        Module.moduleBean modulebean = Lc2DefHandler.getInstance().getModuleBean(towerData.data.modules[i]);
                        // Qualities 2 to 5 pick border frames 19 to 22 and any other quality picks
                        // 18. If no bean is found, the icon is drawn without a border.
                        if (modulebean != null) {
                            if (modulebean.quality == 2) {
                                towerEqu.getAction(7).getFrame(19).paintFrame(g, towerEquArea[i + 25], true, 0.9f);
                            } else if (modulebean.quality == 3) {
                                towerEqu.getAction(7).getFrame(20).paintFrame(g, towerEquArea[i + 25], true, 0.9f);
                            } else if (modulebean.quality == 4) {
                                towerEqu.getAction(7).getFrame(21).paintFrame(g, towerEquArea[i + 25], true, 0.9f);
                            } else if (modulebean.quality == 5) {
                                towerEqu.getAction(7).getFrame(22).paintFrame(g, towerEquArea[i + 25], true, 0.9f);
                            } else {
                                towerEqu.getAction(7).getFrame(18).paintFrame(g, towerEquArea[i + 25], true, 0.9f);
                            }
                        }
                    }
                }
            }
            //装备选择框
            towerEqu.getAction(7).getFrame(13).paintNinePatch(g, towerEquArea[selectItemIndex + 25].centerX(), towerEquArea[selectItemIndex + 25].centerY(), 10 + towerEquArea[selectItemIndex + 25].width, towerEquArea[selectItemIndex + 25].height + 10);
            //列表
            if (lc2List != null) lc2List.paint(g, 0, 0);
            // Top and bottom caps are drawn after the list, so they cover the list's edges at the
            // viewport's top y and bottom.
            float height = towerEqu.getAction(2).getFrame(7).getRectangle().height;
            towerEqu.getAction(7).getFrame(14).paintNinePatch(g, towerEquArea[24].centerX(), towerEquArea[24].y, 10 + towerEquArea[24].width, height);
            towerEqu.getAction(7).getFrame(15).paintNinePatch(g, towerEquArea[24].centerX(), towerEquArea[24].bottom(), 10 + towerEquArea[24].width, height);
        }
    }

    @Override
    public boolean HUDPointerDragged(float x, float y, int pointer) {
        // Drags reach the list only while inside its viewport.
        if (lc2List != null && towerEquArea[24].contains(x, y)) lc2List.pointerDragged(x, y);
        return true;
    }

    @Override
    public boolean HUDPointerPressed(float x, float y, int pointer) {
        // The superclass handler runs first, then the buttons in this panel are checked.
        super.HUDPointerPressed(x, y, pointer);
        // A press only records the button id and plays the click sound; the action itself waits
        // for the release.
        if (LayerHall.cashArea3.contains(x, y)) {
            selectButID = 3;
            BaseLayer.playBtn();
        } else if (LayerHall.crysArea3.contains(x, y)) {
            selectButID = 6;
            BaseLayer.playBtn();
        } else if (towerEquArea[7].contains(x, y)) {
            selectButID = 7;
            BaseLayer.playBtn();
        }

        // A tap on the slot that is already selected and holds a module sends an uninstall
        // request. Any tap on a slot then selects it and reloads the list with that slot's type
        // row.
        for (byte i = 0; i < 4; i++) {
            if (towerEquArea[i + 25].contains(x, y)) {
                // Exits the slot loop entirely, so special towers never change the selection or
                // the list.
                if (isSpeTower == -1) break;//特殊塔不能选择模块
                if (selectItemIndex == i && towerData.data.modules[i] > 0) {
                    //卸下模块
                    LC2Client.moduleUnInstall(towerData.data.id, i);
                }
                selectItemIndex = i;
                BaseLayer.playBtn();
                lc2List.setListItems(lc2Item[selectItemIndex], 138, true);
            }
        }
        // Forwarded only when the press lands inside the list viewport.
        if (lc2List != null && towerEquArea[24].contains(x, y)) lc2List.pointerPressed(x, y);
        return true;
    }

    @Override
    public boolean HUDPointerReleased(float x, float y, int pointer) {
        // Read before the superclass handler runs, so the check uses the button recorded at press
        // time even if that handler changes selectButID.
        int pressedID = selectButID;
        super.HUDPointerReleased(x, y, pointer);
        // The cash and crystal buttons both open the same shop dialog.
        if (pressedID == 3 && LayerHall.cashArea3.contains(x, y)) {
            NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
        } else if (pressedID == 6 && LayerHall.crysArea3.contains(x, y)) {
            NotifyManager.getInstance().addNotifycation(new Dialog_Shop());
        } else if (pressedID == 7 && towerEquArea[7].contains(x, y)) {
            // Setting finished stops drawing in paint.
            finished = true;
        }
        // The release goes to the list even outside its viewport, so the list always sees the end
        // of a press it received.
        if (lc2List != null) lc2List.pointerReleased(x, y);
        return true;
    }

    @Override
    public void clear() {
        // Releases both sprite players and nulls them; lc2List and the items still hold the
        // references they were given at construction.
        if (towerEqu != null) {
            towerEqu.clear();
            towerEqu = null;
        }
        if (towerIcon != null) {
            towerIcon.clear();
            towerIcon = null;
        }
    }


}
