/*
 * Missile turret that starts an attack animation when it can fire and launches a V3MissileBullet
 * partway through that animation. att records the target's position and switches to the attack
 * action; move fires once that action reaches frame 4 and returns to idle when it ends. Actions
 * come four per level: level × 4 plus 0 for normal idle, 1 for normal attack, 2 for second-mode
 * idle and 3 for second-mode attack. Apart from the firing moment, move follows the same death,
 * overload and dying steps as the kinetic cannon, and rotation is switched off with
 * setNeedRotate(false).
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.V3MissileBullet;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.towerMode.BaseTowerMode;

public class T15_V3MissileTurret extends BaseTurret {
    private static final String CannonBllet1 = null;
    private int cannonBulletSpeed = 60;
    private Playerr misc;
    public Frame laserAim;
    private float targetX, targetY;

    public T15_V3MissileTurret(int Id, LSDefenseMap map, byte fitGround, byte modeColor) {
        super(Id, map, false, fitGround, modeColor);
        misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
        laserAim = misc.getAction(19).getFrame(0);
        initAttr();
        setLevel(0);
        setNeedRotate(false);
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
        // Does not call super.setLevel, so the health bonus, action choice and max-level count are
        // handled here. Raising the level adds 500 (area 1) or 1000 (area 2) to both hp and maxHp.
        int old = this.level;
        this.level = level;
        if (level > old) {
            if (bean.area == 1) {
                hp += 500f;
                maxHp += 500f;
            } else if (bean.area == 2) {
                hp += 1000f;
                maxHp += 1000f;
            }
            hpAlpha = 1f;
        }
        // Keeps the action slot within the new level: attacking in the second mode (slot 3) at
        // level 0 and then upgrading to level 1 gives action 7.
        int i = anim.currActionId % 4;
        anim.setAction(level * 4 + i, -1);

        // Counts a tower reaching level 2 in the map manager, once for each setLevel(2) call.
        if (level == 2) {
            mm.maxLvTowerBuild[this.towerId]++;
        }
        reCaleDealy();
    }

    @Override
    public void changeAttMode() {
        super.changeAttMode();
        anim.setAction(level * 4 + (isNormalMode() ? 0 : 2), -1);
    }

    @Override
    public void move(PMap map) {
        if (cleared) return;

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
            // Odd actions are attack actions; the missile leaves only in frame 4, while currLast
            // equals Global.FRAME_PER_MM.
            if (anim.currActionId % 2 == 1 && anim.currentFrameID == 4 && anim.currLast == Global.FRAME_PER_MM) {
                fireMissile();
                towerMode.doShootBullet();
            }
            if (anim.isEnd()) {
                attking = false;
                anim.setAction(level * 4 + (isNormalMode() ? 0 : 2), -1);
                anim.playAction();
            }
            // Starting an attack only switches the animation; the missile leaves later, at frame
            // 4.
            if (canAtt() && inSight() && rotate()) {
                att();
            }

            // Same overload drain as the cannon: maxHp/2000 per tick, with at most one threshold
            // explosion per tick and the 25% test checked first.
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

            // Also runs on the tick die() is called; tiles are freed from the pixel position
            // according to area.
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
    public void att() {
        canAtt = false;
        attking = true;
        // The target position is saved so a missile launched after the target is gone can still
        // fly to that spot.
        targetX = target.x;
        targetY = target.y;
        // Attack action: slot 1 in normal mode, 3 otherwise.
        anim.setAction(level * 4 + (isNormalMode() ? 1 : 3), 1);
    }

    @Override
    public int getMaxAtt(int level) {
        // The second mode halves damage with integer division.
        return attMode == 0 ? super.getMaxAtt(level) : super.getMaxAtt(level) / 2;
    }

    private void fireMissile() {
        int RangeSq = bean.hurtRange[level];
        // Launched from the turret's own position rather than a muzzle point; the type index is 47
        // or 53, plus 2 × level.
        V3MissileBullet m = V3MissileBullet.newObject(map, level, isNormalMode(), (isNormalMode() ? 47 : 53) + level * 2, RangeSq
                , x, y, 10.0f, getMaxAtt(level), (BaseEnemy) target);
        m.setFrom(this);
        BulletRender.addBullet(m);
        // If the target became null during the wind-up, the position saved in att becomes the
        // destination.
        if (target == null) {
            m.setTargetPos(targetX, targetY);
        }
        SoundPlayer.play(Sys.soundRoot + "t15_v3");
    }
}
