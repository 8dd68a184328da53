/*
 * Draws a sliding detail panel for the selected turret. The panel holds a background frame, three
 * bars filled by clipping, previews of the turret at each level and at its current level, the
 * tower name, labelled stat values, two attack-mode captions and an optional equipped-mode title.
 * drawTowerDetails reads selectedTurret, control, towerDetialArea and towerState. Each call moves
 * the private showSelectedTowerStep one step, so the slide advances once per call. Several
 * branches also overwrite entries in the public towerAttPct, towerSpeedPct and towerRangePct
 * tables as they draw, so those entries hold values for the last turret shown. towerDetialArea
 * needs at least 18 entries, because indices 0 to 17 are read.
 */
package com.brivavan.littlecommander2;

import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;
import com.brivavan.littlecommander2.tower.T08_MachineGunTurret;
import com.brivavan.littlecommander2.tower.T12_EnhanceTurret;

public class LSDefenseMapManager extends MapManager {
    /**
     * Turret whose details are drawn. If it is null or has no anim, drawTowerDetails sets
     * towerState to 0 and returns before drawing anything.
     */
    public BaseTurret selectedTurret;
    /**
     * Supplies the panel art through action 1. Frame 0 is the background and frame 1 the empty bar
     * backing. Frames 2 to 4 fill the attack, speed and range bars. Frame 5 sits behind the active
     * mode caption, and frame 7 or 6 is drawn at area 16 for attMode 0 or 1.
     */
    public Playerr control;
    /**
     * Layout rectangles indexed by role: 0-2 are the three level previews, 3 the name, 4 the
     * current-level preview and 5-7 the bars. 8-10 hold labels drawn from their right edge, 11-13
     * values drawn from their left edge, 14-15 the mode captions, 16 the mode frame and 17 the
     * equipped title. Every x read from them is shifted by the slide offset.
     */
    public CollisionArea[] towerDetialArea;
    /**
     * Index into showSelectedTowerOffset. drawTowerDetails keeps it between 0 and the last index,
     * moving it by at most one per call.
     */
    private int showSelectedTowerStep;
    /**
     * Only the value 3 slides the panel toward its resting place. Any other value slides it back.
     * setTowerState(0) is called whenever there is nothing to show.
     */
    public int towerState = 0;
    /**
     * Per-tower percentages indexed by the decremented tower id (0 to 18). drawTowerDetails
     * overwrites entries for the radar, machine gun, 12 and 13 branches, and reads back only the
     * machine gun entry to print it.
     */
    public int[] towerAttPct = new int[] {
        10, 10, 30, 20, 0, 70, 70, 60, 20, 30, 50, 30, 0, 70, 90, 100, 80, 90, 100
    };
    /**
     * Same indexing as towerAttPct. The entries for ids 1, 9, 11, 12 and 13 are rewritten from the
     * live turret each time that turret's panel is drawn.
     */
    public int[] towerSpeedPct = new int[] {
        90, 100, 60, 100, 100, 80, 40, 30, 80, 60, 20, 50, 60, 50, 30, 10, 100, 80, 60
    };
    /**
     * Same indexing as towerAttPct. Only the id 12 branch in its non-normal mode rewrites an entry
     * here, from collected money versus total spend.
     */
    public int[] towerRangePct = new int[] {
        30, 30, 50, 20, 50, 60, 60, 50, 50, 40, 40, 50, 50, 50, 70, 90, 70, 80, 90
    };
    // horizontal slide offsets of the detail panel, one per animation step
    private int[] showSelectedTowerOffset = new int[] {
        -250, -200, -150, -100, -50, 30, 20, 10, 0
    };

    /**
     * Paints the whole panel in fixed order: background, bar backings, clipped fills, level
     * previews, level labels, name, stat rows, mode captions, then title. Everything after the
     * guard shares one offset, so the panel slides as a unit.
     */
    private void drawTowerDetails(Graphics g) {
        // Guard before any anim or bean access. Resetting towerState here means the next selection
        // starts its slide from the outward direction.
        if (selectedTurret == null) {
            setTowerState(0);
            return;
        } else if(selectedTurret.anim==null){
            setTowerState(0);
            return;
        }
        // Slide stepping. With towerState 3 starting at step 0, eight calls reach step 8, passing
        // offsets -250 through -50, then 30, 20, 10 and 0, which overshoots and settles. Any other
        // state walks back one step per call, and the panel is still drawn at step 0.
        if (towerState == 3) {
            if (showSelectedTowerStep < showSelectedTowerOffset.length - 1) {
                showSelectedTowerStep++;
            }
        } else if (showSelectedTowerStep > 0) {
            showSelectedTowerStep--;
        }
        // The offset is subtracted from every x. An offset of -250 therefore draws the panel 250
        // pixels right of its layout, and 30 draws it 30 pixels left.
        int offset = showSelectedTowerOffset[showSelectedTowerStep];

        int towerId = selectedTurret.towerId;
        // The background frame is centred on the screen centre and moved with the slide.
        control.getAction(1).getFrame(0).paintFrame(g, Global.halfScrW - offset, Global.halfScrH);

        Lc2DefHandler.getInstance().getTowerDef(towerId);

        // From here on, towerId is one lower than the turret's own id. Lan.towerName,
        // Lan.towerMode, the percentage tables and every later towerId test use this value. A
        // turret with id 5, for example, reads Lan.towerName[4] and enters the towerId == 4
        // branches.
        towerId--;
        String name = Lan.towerName[towerId];

        // base attribute bar
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[5].centerX() - offset, towerDetialArea[5].centerY(),
                towerDetialArea[5].width, towerDetialArea[5].height);
        // Speed bar backing, drawn like the attack one in area 6.
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[6].centerX() - offset, towerDetialArea[6].centerY(),
                towerDetialArea[6].width, towerDetialArea[6].height);
        // Range bar backing in area 7.
        control.getAction(1).getFrame(1).paintNinePatch(g,
                towerDetialArea[7].centerX() - offset, towerDetialArea[7].centerY(),
                towerDetialArea[7].width, towerDetialArea[7].height);

        // Default fill fractions. Attack is max attack over ten times base attack: bassatk 20 with
        // max attack 100 gives 100/200 = 0.5, a half bar. Speed is compared with 1.5 times
        // 30/delay[2], and range with five times maxsight[2]. The divisions are float and the
        // results are not clamped.
        float actProgress = selectedTurret.getMaxAtt(selectedTurret.level) / (selectedTurret.bean.bassatk * 10F);
        float spdProgress = selectedTurret.getAttSpeed(selectedTurret.level) / (30F / selectedTurret.bean.delay[2] * 1.5F);
        float rangeProgress = selectedTurret.getMaxSight(selectedTurret.level) / (selectedTurret.bean.maxsight[2] * 5F);

        // if has enhance ability
        if (towerId == 4) {// radar turret
            // The radar bar counts affected turrets against 20, so 5 turrets fill a quarter of the
            // bar.
            actProgress = ((T04_RadarTurret)selectedTurret).getEffectTurretSum() / 20F;
        } else if (towerId == 8 && !selectedTurret.isNormalMode()) { // machine gun
            // In its non-normal mode the machine gun's attack bar shows the headshot percentage as
            // a fraction, so 25 gives 0.25.
            actProgress = ((T08_MachineGunTurret)selectedTurret).getHeadshotPercent() / 100F;
        } else if (towerId == 9 && !selectedTurret.isNormalMode()) {
            // The speed bar becomes the slow-effect fraction itself, so a slow effect of 0.3 fills
            // 30 percent.
            spdProgress = selectedTurret.getSlowEff(selectedTurret.level) * 100 / 100F;
        } else if (towerId == 12) {
            // In normal mode, id 12 reuses getMaxAtt as a percentage on the speed bar, so 50 fills
            // half. In the other mode all three bars change: gold sum over 10, max attack over
            // 300, and allMoney over 1000, so 500 collected fills half the range bar.
            if (selectedTurret.isNormalMode()) {
                spdProgress = ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) / 100F;
            } else {
                actProgress = ((T12_EnhanceTurret)selectedTurret).getEffectGoldSum() / 10F;
                spdProgress = selectedTurret.getMaxAtt(selectedTurret.level) / 300F;
                rangeProgress = ((T12_EnhanceTurret)selectedTurret).allMoney / 1000F;
            }
        }
        // Each fill frame is painted at full bar width, but the clip set just before it shows only
        // the left fraction. The clip also follows the slide offset.
        g.setClipF(towerDetialArea[5].x - offset, towerDetialArea[5].y,
                towerDetialArea[5].width * actProgress, towerDetialArea[5].height);
        control.getAction(1).getFrame(2).paintNinePatch(g,
                towerDetialArea[5].centerX() - offset, towerDetialArea[5].centerY(),
                towerDetialArea[5].width, towerDetialArea[5].height);
        // Same clipping for the speed fill in area 6.
        g.setClipF(towerDetialArea[6].x - offset, towerDetialArea[6].y,
                towerDetialArea[6].width * spdProgress, towerDetialArea[6].height);
        control.getAction(1).getFrame(3).paintNinePatch(g,
                towerDetialArea[6].centerX() - offset, towerDetialArea[6].centerY(),
                towerDetialArea[6].width, towerDetialArea[6].height);
        // Same clipping for the range fill in area 7.
        g.setClipF(towerDetialArea[7].x - offset, towerDetialArea[7].y,
                towerDetialArea[7].width * rangeProgress, towerDetialArea[7].height);
        control.getAction(1).getFrame(4).paintNinePatch(g,
                towerDetialArea[7].centerX() - offset, towerDetialArea[7].centerY(),
                towerDetialArea[7].width, towerDetialArea[7].height);
        // Clears the range-bar clip. Without this, every preview and text drawn later would be cut
        // to the range bar.
        g.resetClip();

        // offYt is the vertical nudge added to every preview and scalet their scale. Both stay at
        // their defaults unless the next test matches.
        float offYt = 0;
        float scalet = 1;

        // Turrets whose bean.area is 2 draw all four previews at 0.6 scale.
        if (selectedTurret.bean.area == 2) {
            offYt = 0;
            scalet = 0.6f;
        }

        // Ids 7 and 10 store level art at actions 0, 2 and 4. Every preview is shifted right by
        // the centre x of action 4's first frame and up by half its centre y.
        if (towerId == 7 ||
                towerId == 10) {
            Rectangle rect = selectedTurret.anim.getAction(4).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Second level preview, using action 2.
            selectedTurret.anim.getAction(2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Third level preview, using action 4.
            selectedTurret.anim.getAction(4).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // The current preview picks action level*2, so level 0 matches the first preview and
            // level 2 matches the third (action 4).
            selectedTurret.anim.getAction(selectedTurret.level * 2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 11) {
            // Id 11 spaces its level art four actions apart (0, 4, 8). The offset rectangle comes
            // from action 0.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Second level preview, using action 4.
            selectedTurret.anim.getAction(4).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Third level preview, using action 8.
            selectedTurret.anim.getAction(8).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level uses action level*4. Unlike the other branches, it is centred on area
            // 4 with no rectangle shift.
            selectedTurret.anim.getAction(selectedTurret.level * 4).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() - offset,
                            towerDetialArea[4].centerY() + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 14) {
            // Id 14 keeps two actions per level: the even one for normal mode, the next for the
            // other mode. For example, level 1 in the other mode paints action 3 in the current
            // slot.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(selectedTurret.isNormalMode() ? 0 : 1).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview: action 2, or 3 outside normal mode.
            selectedTurret.anim.getAction(2 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview: action 4, or 5 outside normal mode.
            selectedTurret.anim.getAction(4 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current preview: level*2 plus the mode step.
            selectedTurret.anim.getAction(selectedTurret.level * 2 + (selectedTurret.isNormalMode() ? 0 : 1)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 15 || towerId == 18) {
            // Ids 15 and 18 use four actions per level, with the non-normal variant two actions
            // after the normal one. Level 2 in the other mode therefore paints action 10.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();

            selectedTurret.anim.getAction(selectedTurret.isNormalMode() ? 0 : 2).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview: action 4, or 6 outside normal mode.
            selectedTurret.anim.getAction(4 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0).paintFrame(g,
                    towerDetialArea[1].centerX() + rect.centerX() - offset,
                    towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Level 3 preview: action 8, or 10 outside normal mode.
            selectedTurret.anim.getAction(8 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current preview: level*4 plus 0 or 2.
            selectedTurret.anim.getAction(selectedTurret.level * 4 + (selectedTurret.isNormalMode() ? 0 : 2)).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else
        if (towerId == 16 || towerId == 17) {
            // Ids 16 and 17 use one action per level: 0, 1 and 2, with the current preview at
            // action level.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview from action 1.
            selectedTurret.anim.getAction(1).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview from action 2.
            selectedTurret.anim.getAction(2).getFrame(0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level picks the action with the same index as the zero-based level.
            selectedTurret.anim.getAction(selectedTurret.level).getFrame(0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        } else {
            // All other towers use one action per level, like the previous branch. Turrets with
            // needRotate take frame 15 of each action instead of frame 0.
            Rectangle rect = selectedTurret.anim.getAction(0).getFrame(0).getRectangle();
            selectedTurret.anim.getAction(0).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[0].centerX() + rect.centerX() - offset,
                            towerDetialArea[0].centerY() - rect.centerY() / 2F - 0 + offYt,
                            0, true, scalet, scalet);

            // Level 2 preview, same frame choice.
            selectedTurret.anim.getAction(1).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[1].centerX() + rect.centerX() - offset,
                            towerDetialArea[1].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);

            // Level 3 preview, same frame choice.
            selectedTurret.anim.getAction(2).getFrame(selectedTurret.needRotate ? 15 : 0).paintFrame(g,
                    towerDetialArea[2].centerX() + rect.centerX() - offset,
                    towerDetialArea[2].centerY() - rect.centerY() / 2F + offYt,
                    0, true, scalet, scalet);

            // Current level preview, same frame choice.
            selectedTurret.anim.getAction(selectedTurret.level).getFrame(selectedTurret.needRotate ? 15 : 0)
                    .paintFrame(g,
                            towerDetialArea[4].centerX() + rect.centerX() - offset,
                            towerDetialArea[4].centerY() - rect.centerY() / 2F + offYt,
                            0, true, scalet, scalet);
        }

        // level is zero-based, so level 2 is labelled Lv3. The three fixed labels under areas 0 to
        // 2 name the previews.
        LSDefenseGame.instance.font.setSize(18);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv" + (selectedTurret.level + 1), towerDetialArea[4].centerX() - offset, towerDetialArea[4].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv1", towerDetialArea[0].centerX() - offset, towerDetialArea[0].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv2", towerDetialArea[1].centerX() - offset, towerDetialArea[1].bottom(), 3, 0x333333, 0x03E9FC, 3);
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, "Lv3", towerDetialArea[2].centerX() - offset, towerDetialArea[2].bottom(), 3, 0x333333, 0x03E9FC, 3);

        LSDefenseGame.instance.font.setSize(25);
        // Tower name in larger text, centred in area 3, using a separate colour pair.
        LSDefenseGame.instance.font.drawBorderedStringWidth(g, name, towerDetialArea[3].centerX() - offset, towerDetialArea[3].centerY(), 3, 0x4C2600, 0xF9D900, 3);

        // offy lifts every label and value 3 pixels above its area centre. offsetX is 0 and adds
        // nothing.
        int offy = 3;
        int offsetX = 0;

        // Id 1 replaces the speed row with slow effect, printed as a percent.
        if (towerId == 1) {
            LSDefenseGame.instance.font.setSize(18);
            // Labels end at the right edge of areas 8 to 10. Values start at the left edge of
            // areas 11 to 13.
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.slowEffect, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getSlowEff(selectedTurret.level) * 100) + "%",
                    towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            // Stores the slow effect as a whole percent, truncated, so 0.35 becomes 35.
            towerSpeedPct[towerId] = (int)(selectedTurret.getSlowEff(selectedTurret.level) * 100);
        } else
        if (towerId == 4) {// radar Turret
            // Radar rows: affected-turret count, attack speed and range.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.effectSum + Lan.m, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + ((T04_RadarTurret)selectedTurret).getEffectTurretSum(),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            // Attack speeds of 30 or more are shown as the text DOT instead of a per-second rate.
            if (Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) >= 30) {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            // The stored percentage is ten per affected turret, so 3 turrets give 30.
            towerAttPct[towerId] = ((T04_RadarTurret)selectedTurret).getEffectTurretSum() * 10;
        } else
        if (towerId == 8 && !selectedTurret.isNormalMode()) { // machine gun
            // Machine gun outside normal mode stores its headshot percent first, then prints it
            // from the table with a percent sign.
            towerAttPct[towerId] = ((T08_MachineGunTurret)selectedTurret).getHeadshotPercent();
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.headshot, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, towerAttPct[towerId] + "%",
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            // Same rule as the radar: 30 or more per second prints DOT.
            if (Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) >= 30) {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
        } else
        if (towerId == 9) {
            // Id 9 in normal mode shows damage, speed and range, and sets its speed percentage to
            // 50. The other mode shows slow effect instead and derives the percentage from it.
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.setSize(18);
                LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                        towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                if (selectedTurret.isNormalMode()) {
                    LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                            towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                } else {
                    LSDefenseGame.instance.font.drawString(g, "DOT",
                            towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                }
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

                if (selectedTurret.isNormalMode()) {
                    towerSpeedPct[towerId] = 50;
                } else {
                    towerSpeedPct[towerId] = 100;
                }
            } else {
                // Non-normal id 9: the slow effect is printed as a percent in the middle row.
                LSDefenseGame.instance.font.setSize(18);
                LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.slowEffect, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                        towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getSlowEff(selectedTurret.level) * 100) + "%",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

                // The slow fraction becomes a truncated percent, so 0.42 gives 42.
                towerSpeedPct[towerId] = (int)(selectedTurret.getSlowEff(selectedTurret.level) * 100);
            }
        } else
        if (towerId == 11) {
            // Id 11 prints DOT for speed outside normal mode. Its speed percentage is 50 in normal
            // mode and 100 otherwise.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            if (selectedTurret.isNormalMode()) {
                towerSpeedPct[towerId] = 50;
            } else {
                towerSpeedPct[towerId] = 100;
            }
        } else
        if (towerId == 12) {
            // Id 12 uses different labels for its two modes. Its values are drawn without offsetX.
            LSDefenseGame.instance.font.setSize(18);
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, Lan.effectSum + Lan.m, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[0] + Lan.m, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);
            } else {
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[3], towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[1], towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
                LSDefenseGame.instance.font.drawString(g, Lan.enhance[2], towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);
            }
            // Normal mode shows affected-turret count, getMaxAtt as a percent, and range.
            if (selectedTurret.isNormalMode()) {
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).getEffectTurretSum(),
                        towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) + "%",
                        towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                        towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
            } else {
                // The other mode shows gold sum, a per-time collection rate and total collected
                // money.
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).getEffectGoldSum(),
                        towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
                // getMoneyMaxDelay is divided by 30 and passed to Tool.scaleNum with 2. A delay of
                // 45, for example, gives 1.5, followed by s/ and Lan.ci.
                LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(2, ((T12_EnhanceTurret)selectedTurret).getMoneyMaxDelay() / 30F) + "s/" + Lan.ci,
                        towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
                LSDefenseGame.instance.font.drawString(g, "" + ((T12_EnhanceTurret)selectedTurret).allMoney,
                        towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
            }

            if (selectedTurret.isNormalMode()) {
                towerSpeedPct[towerId] = 50;
            } else {
                // Integer division happens before the doubling, so a max attack of 100 gives 33 *
                // 2 = 66.
                towerSpeedPct[towerId] = ((T12_EnhanceTurret)selectedTurret).getMaxAtt(selectedTurret.level) / 3 * 2;
                int all = ((T12_EnhanceTurret)selectedTurret).allMoney;
                int price = 0;
                // price is the total spent on the turret: build price plus the level price for
                // every level below the current one. It must not be zero, or the integer division
                // below throws ArithmeticException.
                int buildMoney = getTowerBuildPrice(selectedTurret);
                price += buildMoney;
                for (int i = 0; i < selectedTurret.level; i++) {
                    price += getTowerLevelPrice(selectedTurret, i);
                }
                towerAttPct[towerId] = 0;
                // Money collected as a percent of total spend. Each full 100 above 100 moves to
                // the attack entry as 10. For example, 350 becomes range 50 and attack 30, and
                // exactly 200 stops at range 100 with attack 10.
                towerRangePct[towerId] = all * 100 / price;
                while (towerRangePct[towerId] > 100) {
                    towerRangePct[towerId] -= 100;
                    towerAttPct[towerId] += 10;
                }
            }
        } else
        if (towerId == 13) {
            // Id 13 prints damage, speed and range directly. Its attack and speed percentages are
            // fixed per mode: 40 and 30 in normal mode, 70 and 80 otherwise.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level)) + "/s",
                    towerDetialArea[12].x - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);

            if (selectedTurret.isNormalMode()) {
                towerAttPct[towerId] = 40;
                towerSpeedPct[towerId] = 30;
            } else {
                towerAttPct[towerId] = 70;
                towerSpeedPct[towerId] = 80;
            }
        } else {
            // Default rows. Attack speed below 1 goes to Tool.scaleNum with 2, so a value like
            // 0.25 keeps both decimals. Speeds from 1 up to 30 use 1. Speeds of 30 or more print
            // DOT.
            LSDefenseGame.instance.font.setSize(18);
            LSDefenseGame.instance.font.drawString(g, Lan.damage, towerDetialArea[8].right() - offset, towerDetialArea[8].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.speed, towerDetialArea[9].right() - offset, towerDetialArea[9].centerY() - offy, 10, 0xDDDDDD);
            LSDefenseGame.instance.font.drawString(g, Lan.range, towerDetialArea[10].right() - offset, towerDetialArea[10].centerY() - offy, 10, 0xDDDDDD);

            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxAtt(selectedTurret.level),
                    towerDetialArea[11].x + offsetX - offset, towerDetialArea[11].centerY() - offy, 6, 0xFFFFFF);
            if (selectedTurret.getAttSpeed(selectedTurret.level) < 30) {
                float ss;
                if (selectedTurret.getAttSpeed(selectedTurret.level) < 1) {
                    ss = Tool.scaleNum(2, selectedTurret.getAttSpeed(selectedTurret.level));
                } else {
                    ss = Tool.scaleNum(1, selectedTurret.getAttSpeed(selectedTurret.level));
                }
                LSDefenseGame.instance.font.drawString(g, ss + "/s",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            } else {
                LSDefenseGame.instance.font.drawString(g, "DOT",
                        towerDetialArea[12].x + offsetX - offset, towerDetialArea[12].centerY() - offy, 6, 0xFFFFFF);
            }
            LSDefenseGame.instance.font.drawString(g, "" + selectedTurret.getMaxSight(selectedTurret.level),
                    towerDetialArea[13].x + offsetX - offset, towerDetialArea[13].centerY() - offy, 6, 0xFFFFFF);
        }

        // Mode captions. For attMode 0, frame 5 highlights area 14 and caption 0 gets the first
        // colour pair while caption 1 gets the second. attMode 1 swaps them. Any other attMode
        // draws neither captions nor the area 16 frame.
        LSDefenseGame.instance.font.setSize(18);
        if (selectedTurret.attMode == 0) {
            control.getAction(1).getFrame(7).paintFrame(g, towerDetialArea[16].centerX() - offset, towerDetialArea[16].centerY());
            control.getAction(1).getFrame(5).paintFrame(g, towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY());

            // Each caption is split on spaces into one word per line, 25 pixels apart and centred
            // vertically. With three words, ((3-1)*25)/2 = 25, so the lines sit at centre -25, 0
            // and +25. Lan.towerMode[towerId] needs two entries.
            String[] mod = Lan.towerMode[towerId][0].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0x4C2600, 0xF9D900);
            }
            mod = Lan.towerMode[towerId][1].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0xE4E3E3, 0x555555);
            }
        } else
        if (selectedTurret.attMode == 1) {
            // attMode 1 draws frame 6 at area 16 and moves the highlight frame to area 15.
            control.getAction(1).getFrame(6).paintFrame(g, towerDetialArea[16].centerX() - offset, towerDetialArea[16].centerY());
            control.getAction(1).getFrame(5).paintFrame(g, towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY());

            String[] mod = Lan.towerMode[towerId][0].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[14].centerX() - offset, towerDetialArea[14].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0xE4E3E3, 0x555555);
            }
            mod = Lan.towerMode[towerId][1].split(" ");
            for (int i = 0; i < mod.length; i++) {
                LSDefenseGame.instance.font.drawBorderedStringRGBA(g, mod[i],
                        towerDetialArea[15].centerX() - offset, towerDetialArea[15].centerY() - ((mod.length-1)*25)/2 + i*25,
                        3, 0x4C2600, 0xF9D900);
            }
        }

        // A null title draws no equipped line. Otherwise Lan.equped, a space and the title are
        // centred in area 17 at size 20.
        String modeTitle = selectedTurret.towerMode.getModeTitle();
        if (modeTitle != null) {
            LSDefenseGame.instance.font.setSize(20);
            LSDefenseGame.instance.font.drawBorderedString(g, Lan.equped + " " + modeTitle,
                    towerDetialArea[17].centerX() - offset, towerDetialArea[17].centerY() - offy, 3, 0x333333, 0xE5E5E5);
        }
    }

}
