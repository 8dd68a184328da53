/*
 * Cannon turret that fires a BigCannonBullet at its target and runs its own per-tick update
 * instead of the base one. While dead, move counts down a death timer and then frees the turret's
 * map tiles. While alive, it runs skills and mode logic, plays the animation, fires when cooldown,
 * range and facing allow, drains health under overload, and starts dying at zero health. The
 * animation action is level × 2 plus 0 in normal mode or 1 otherwise, and setLevel, changeAttMode,
 * att and the end-of-animation reset all reapply that index.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.BigCannonBullet;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T14_KineticCannonTurret extends BaseTurret {
    private static final String CannonBllet1 = null;
    private int cannonBulletSpeed = 60;
    private Playerr misc;
    public Frame laserAim;

    public T14_KineticCannonTurret(int Id, LSDefenseMap map, byte fitGround, byte modeColor) {
        super(Id, map, false, fitGround, modeColor);
        // The Effects sprite is loaded in the constructor, and clear releases it.
        misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
        laserAim = misc.getAction(19).getFrame(0);
        initAttr();
        setLevel(0);
    }

    @Override
    public void clear() {
        super.clear();
        if (misc != null) {
            misc.clear();
            misc = null;
            laserAim = null;
        }
    }

    @Override
    public void setLevel(int level) {
        super.setLevel(level);
        reCaleDealy();
        // For example, level 2 in the second mode selects action 5.
        anim.setAction(level * 2 + (isNormalMode() ? 0 : 1), -1);
    }

    @Override
    public void changeAttMode() {
        super.changeAttMode();
        anim.setAction(level * 2 + (isNormalMode() ? 0 : 1), -1);
    }

    @Override
    public void move(PMap map) {
        if (cleared) return;

        // Death countdown: after dieLimit ticks the turret is deselected, hidden and removed from
        // the role list, and its 2×2 block of pass tiles is freed before mode ranges are
        // refreshed.
        if (die) {
            dieStep++;
            if (dieStep >= dieLimit) {
                if (this.equals(LSDefenseMapManager.instance.selectedTurret))
                    LSDefenseMapManager.instance.selectedTurret = null;
                setVisible(false);
                map.roleList.remove(this);

                map.pass[yTile][xTile] = 0;
                map.pass[yTile + 1][xTile] = 0;
                map.pass[yTile][xTile + 1] = 0;
                map.pass[yTile + 1][xTile + 1] = 0;
                BaseTowerMode.updataModeRangeTower();
            }
        } else {
            runSkillAdd();

            towerMode.logic();

            newBuildTower = false;
            anim.playAction();
            if (anim.isEnd()) {
                attking = false;
                anim.setAction(level * 2 + (isNormalMode() ? 0 : 1), -1);
                anim.playAction();
            }
            // The shell is created on the same tick as att, not at a later animation frame.
            if (canAtt() && inSight() && rotate()) {
                att();
                fireMissile();
                towerMode.doShootBullet();
            }

            // Overload drains maxHp/2000 per tick, so full health lasts 2000 ticks. An explosion
            // plays when health drops past 75%, 50% or 25% of maxHp; the 25% test comes first, so
            // if one tick crosses several thresholds only the lowest triggers.
            if (isOverload()) {
                float before = hp;
                hurt((maxHp / 2000f));
                if (before > maxHp / 4.0f && hp <= maxHp / 4.0f) {
                    BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
                } else if (before > maxHp / 2.0f && hp <= maxHp / 2.0f) {
                    BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
                } else if (before > maxHp / 4.0f * 3 && hp <= maxHp / 4.0f * 3) {
                    BulletRender.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_vehicle", 0, x, y, true));
                }
            }

            if (hp <= 0) {
                die();
            }

            // Counting also begins on the tick die() is called. Here the tiles are freed from the
            // pixel position: one tile for area 1, or 2×2 for area 2.
            if (die) {
                dieStep++;
                if (dieStep >= dieLimit) {
                    setVisible(false);
                    map.roleList.remove(this);
                    if (bean.area == 1) {
                        map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
                    } else if (bean.area == 2) {
                        map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
                        map.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH] = 0;
                        map.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH + 1] = 0;
                        map.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH + 1] = 0;
                    }
                    if (this.equals(LSDefenseMapManager.instance.selectedTurret)) {
                        LSDefenseMapManager.instance.selectedTurret = null;
                    }
                }
            }
            runOnAnger();
        }
    }

    @Override
    public int getMaxAtt(int level) {
        // The second mode halves damage with integer division: 301 becomes 150.
        return attMode == 0 ? super.getMaxAtt(level) : super.getMaxAtt(level) / 2;
    }

    @Override
    public void att() {
        // Only marks the attack and resets the action; fireMissile in move creates the shell.
        canAtt = false;
        attking = true;
        anim.setAction(level * 2 + (isNormalMode() ? 0 : 1), -1);
    }

    private void fireMissile() {
        // The shell starts at the centre of the current frame's first collision area.
        float shotX = x + anim.getCurrFrame().getCollisionArea(0).centerX();
        float shotY = y + anim.getCurrFrame().getCollisionArea(0).centerY();
        int RangeSq = bean.hurtRange[level];

        // The type index is 35 + 2 × level in normal mode and 41 + 2 × level otherwise, so level 1
        // gives 37 or 43. hurtRange is passed as stored, without squaring.
        BigCannonBullet m = BigCannonBullet.newObject(map, isNormalMode(), level, (isNormalMode() ? 35 : 41) + level * 2, RangeSq
                , shotX, shotY, 10.0f, getMaxAtt(level), (BaseEnemy) target);

        m.setFrom(this);
        BulletRender.addBullet(m);
        SoundPlayer.play(Sys.soundRoot + "t14_cannon");
    }
}
