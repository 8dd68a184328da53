/*
 * A turret that fires a cannon shell each frame in which it can attack, sees its target and has
 * turned to face it. fireMissile launches both the shell and a muzzle explosion from the centre of
 * the first collision area of the current body frame. The shell aims at where the target is
 * predicted to be, plus random scatter. Its damage is scaled by difficulty and enemy type. gunFire
 * is created in init and released in clear, and drawBody plays it as a muzzle flash at the same
 * point.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.CannonBullet;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class T06_CannonTurret extends BaseTurret
{

    private Playerr gunFire;
    /**
     * Per-step shell speed, used both to build the bullet and to estimate how many steps ahead to
     * lead the target.
     */
    private int cannonBulletSpeed = 60;

    public T06_CannonTurret(int id, LSDefenseMap map, byte fitGround, byte modeColor)
    {
        super(id, map, true, fitGround, modeColor);
        initAttr();
        setLevel(0);
    }

    public void init()
    {
        super.init();
        gunFire = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
    }

    public void clear()
    {
        super.clear();
        if(gunFire != null)
        {
            gunFire.clear();
            gunFire = null;
        }
    }

    public void move(PMap map)
    {
        super.move(map);
        // Because of short-circuit evaluation, rotate() runs only when the tower is live, can
        // attack and sees its target.
        if(!cleared && canAtt() && inSight() && rotate())
        {
            att();
            fireMissile();
            towerMode.doShootBullet();
        }
    }

    public void setLevel(int level)
    {
        super.setLevel(level);
        // The fire delay is recomputed on every level change, including the constructor's
        // setLevel(0).
        reCaleDealy();
    }

    public void drawBody(Graphics g, float offx, float offy)
    {
        if(cleared)
        {
            return;
        }
        super.drawBody(g, offx, offy);
        // The flash is drawn only while its action is unfinished, and playAction() advances it
        // once per draw.
        if(!gunFire.isEnd())
        {
            g.setFilter(true);
            CollisionArea c = anim.getAction(level).getFrame(playFrameID).collides[0];
            Frame currFrame = gunFire.getCurrFrame();
            float baseX = x + offx;
            float fireX = c.centerX() + baseX;
            float baseY = y + offy;
            // Rotation is the negated frame index times angleStep, so the flash turns with the
            // turret frame.
            currFrame.paintFrame(g, fireX, c.centerY() + baseY, -playFrameID * angleStep, true, 1.0F, 1.0F);
            g.setFilter(false);
            gunFire.playAction();
        }
    }

    private void fireMissile()
    {
        gunFire.playAction(10, 1);
        float mx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
        float my = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();
        // A zero-centred random offset on each axis scatters shells around the predicted point.
        float targetOffx = Tool.getRandom(30) - 15;
        float targetOffy = Tool.getRandom(30) - 15;
        int hurtRange = bean.hurtRange[level];
        BaseEnemy enemy = (BaseEnemy)target;
        // Lead steps are sight range over shell speed: a 600 sight gives 600 / 60 = 10 steps. The
        // result is capped at 40.
        int step = getMaxSight(level) / cannonBulletSpeed;
        if(step > 40)
        {
            step = 40;
        }
        float tempLoc[] = target.getLocationNextStep(step);
        float targetx = tempLoc[0] + targetOffx;
        float targety = tempLoc[1] + targetOffy;
        int hurt = getMaxAtt(level);
        // Higher difficulty weakens the cannon against infantry and doubles it against vehicles
        if(LSDefenseMapManager.instance.diff == 1)
        {
            if(enemy.isPeople())
            {
                hurt = (int)(hurt * 0.75F);
            } else
            if(enemy.isVehicle())
            {
                hurt *= 2;
            }
        } else
        if(LSDefenseMapManager.instance.diff == 2)
        {
            if(enemy.isPeople())
            {
                hurt = (int)(hurt * 0.5F);
            } else
            if(enemy.isVehicle())
            {
                hurt *= 2;
            }
        } else
        if(LSDefenseMapManager.instance.diff == 3)
        {
            if(enemy.isPeople())
            {
                hurt = (int)(hurt * 0.25F);
            } else
            if(enemy.isVehicle())
            {
                hurt *= 2;
            }
        }
        BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon1", 0, mx, my));
        CannonBullet bullet = CannonBullet.newObject(map, level + 13, bean.hurtRange[level], mx, my, cannonBulletSpeed, hurt, targetx, targety, angle);
        // Records this tower as the shell's source.
        bullet.setFrom(this);
        BulletRender.addBullet(bullet);
        SoundPlayer.play(Sys.soundRoot + "t06_cannon");
    }
}
