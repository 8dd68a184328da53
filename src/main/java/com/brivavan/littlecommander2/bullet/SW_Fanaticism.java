/*
 * Runs a turret rage buff. A ring animation at (x, y) grows from scale 0.5, and when it passes 10
 * every turret on the same ground as from is enraged for dotTime ticks and gets an effect. After
 * that, paint shows a countdown panel that slides in along offsetX. When the buff time has
 * elapsed, the panel slides back out and the object marks itself dead.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class SW_Fanaticism extends BaseBullet {

    public Playerr ani = new Playerr(Sys.spriteRoot + "SpecialWeapon", true, true);
    public Playerr ui;

    public int dotTime;
    public float scale;
    public float x, y;
    public CollisionArea area;
    public int startTime;
    private SpecialWeapon sw;

    /**
     * Horizontal panel positions, stepped one entry per tick: the panel moves right to 20,
     * overshoots, and settles at 0 on the last entry, then walks back down the table on exit.
     */
    private float[] offsetX = {-200, -190, -180, -170, -160, -150, -140, -130, -120, -110, -100, -90, -80, -70, -60,
            -50, -40, -30, -20, -10, 0, 5, 10, 15, 20, 15, 10, 5, 0};
    private int offXIndex;

    public SW_Fanaticism(float x, float y, SpecialWeapon sw, CollisionArea area, int startTime) {
        ani.setAction(4, -1);
        ui = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
        dotTime = (int) sw.getBuffTimes();
        scale = 0.5f;
        ani.setScale(scale);
        this.x = x;
        this.y = y;
        this.area = area;
        this.startTime = startTime;
        this.sw = sw;
        SoundPlayer.play(Sys.soundRoot + "skillhot");
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        if (scale < 10) {
            ani.paint(g, x + offx, y + offy);
        } else {
            ui.getAction(11).getFrame(0).paintFrame(g, area.centerX() + offx + offsetX[offXIndex],
                    area.centerY() + offy);
            // dotTime is divided by 30 and elapsed gameStepMM by 1000 to get seconds; for example,
            // dotTime 300 with 4000 elapsed shows 10 - 4 = 6 seconds, drawn as 00:06.
            int timeLeft = dotTime / 30
                    - (LSDefenseMapManager.instance.gameStepMM - startTime) / 1000;
            int min = 0;
            int sec = 0;
            sec = timeLeft;
            // Splits the seconds into minutes and seconds by repeated subtraction; for example, 75
            // becomes 1 minute and 15 seconds.
            while (sec >= 60) {
                sec -= 60;
                min += 1;
            }
            LSDefenseGame.instance.font.setSize(12);
            LSDefenseGame.instance.font.drawString(g,
                    "0" + min + ":" + (sec < 10 ? "0" : "") + sec, offsetX[offXIndex] + (area.centerX() + offx),
                    20 + area.centerY() + offy, 0xFFFF00);
        }
    }

    @Override
    public void logic() {
        ani.playAction();
        if (scale < 10) {
            // Starting at 0.5 and multiplied by 1.2 per tick, the scale first reaches 10 on the
            // 17th tick (0.5 * 1.2^17 ≈ 11.1), so the enrage step below runs exactly once.
            scale *= 1.2f;
            ani.setScale(scale);
            if (scale >= 10) {
                // expansion finished: enrage turrets on the same ground
                LSDefenseMapManager mm = LSDefenseMapManager.instance;
                for (BaseTurret turret : mm.turrets) {
                    if (from.getFitGround() == turret.getFitGround()) {
                        turret.setOnAnger(dotTime, sw.getBuffAdd1(), sw.getBuffAdd2());
                        BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 12, true,
                                turret.x, turret.y));
                    }
                }

            }
        } else {
            // Elapsed gameStepMM divided by 33 is compared against dotTime; once the time is used
            // up, the panel slides back one step per tick and execute runs when it reaches index
            // 0.
            if (dotTime - (LSDefenseMapManager.instance.gameStepMM - startTime)
                    / 33 <= 0) {
                if (offXIndex > 0)
                    offXIndex--;
                else
                    execute();
            } else {
                if (offXIndex < offsetX.length - 1)
                    offXIndex++;
            }
        }
    }

    @Override
    public void execute() {
        dead = true;
    }

    @Override
    public void clear() {
        ani.clear();
        ani = null;
        ui.clear();
        ui = null;
    }

}
