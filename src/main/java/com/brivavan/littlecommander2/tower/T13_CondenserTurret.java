/*
 * Laser turret that charges a glow over several ticks and then fires one beam along its facing.
 * The beam hurts every matching enemy and every visible crackable block whose centre lies near the
 * beam line. move runs the charge cycle. A shot may start only once lightStep is back at zero.
 * lightStep then climbs to lightStepLimit (one step per tick in normal mode, at once otherwise),
 * the hit is applied at the top, and the glow fades back down. drawAfterBody1 reads the same
 * lightStep and lightAngle to draw the glow, and changeAttMode swaps the step limits to match the
 * second mode's lower damage and shorter delay.
 */
package com.brivavan.littlecommander2.tower;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bean.TacticsHandle;
import com.brivavan.littlecommander2.bean.TowerDataHandler;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.FilterImagelaser;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.lan.Lan;

public class T13_CondenserTurret extends BaseTurret {
    private Frame laserLight;
    private Frame laserImg;
    private Playerr misc;
    private int lightStepLimit = 15;
    private int lightStep = 0;
    /**
     * Kept just under 1/lightStepLimit so the full glow alpha stays below 1: with a limit of 15 it
     * is 15 × (1/15 − 0.001) = 0.985.
     */
    private float lightAlpha = 1.0f / lightStepLimit - 0.001f;
    private int lockStepLimit = 20;
    private int lockStep = lockStepLimit + 1;
    private float lightAngle;
    private int lightLen;

    private BaseEnemy aimed;
    /**
     * True while the glow is idle or fading, false while it charges toward a shot; move flips it
     * at both ends of the charge.
     */
    private boolean lightFallDown = true;

    public T13_CondenserTurret(int Id, LSDefenseMap map, byte fitGround, byte modeColor) {
        super(Id, map, true, fitGround, modeColor);
        // Range bonus and delay are worked out before setLevel(0) applies the starting level.
        initAttr();
        setLevel(0);
    }

    @Override
    public void initAttr() {
        reCalePowerAdd();
        float rangeAdd = 0;
        // Both bonuses are fractions of the level-0 sight: sight 200 with a 0.1 config bonus and a
        // 0.05 tactics bonus gives 20 + 10, stored as 30 after truncation to int.
        rangeAdd += (getMaxSight(0) * TowerDataHandler.getRangeAddPercent(BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId)));
        rangeAdd += (getMaxSight(0) * TacticsHandle.getTower_Range(getFitGround()));
        this.rangeAdd = (int) rangeAdd;
        reCaleDealy();
    }

    @Override
    public void setLevel(int level) {
        super.setLevel(level);
        // Delay is recomputed after every level change, because getDelay depends on both level and
        // attack mode.
        reCaleDealy();
    }

    @Override
    public void init() {
        super.init();
        // Beam and glow textures both come from action 19 of the Effects sprite; lightLen takes
        // the glow's width so the glow can be drawn centred on the muzzle.
        misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
        laserImg = misc.getAction(19).getFrame(3);
        laserLight = misc.getAction(19).getFrame(4);
        lightLen = laserLight.modules[0].width;
    }

    @Override
    public void clear() {
        super.clear();
        // Guarded so a second clear, or a clear before init, does nothing further.
        if (misc != null) {
            misc.clear();
            misc = null;
            laserImg = null;
            laserLight = null;
        }
    }

    @Override
    public void changeAttMode() {
        super.changeAttMode();
        // Each mode resets the charge: mode 0 charges over 15 ticks, the other over 10. The glow
        // restarts at zero in the idle state, so a new shot can begin as soon as the base checks
        // allow.
        if (attMode == 0) {
            lightStepLimit = 15;
            lightAlpha = 1.0f / lightStepLimit - 0.001f;
            lockStepLimit = 20;
            lockStep = lockStepLimit + 1;
        } else {
            lightStepLimit = 10;
            lightAlpha = 1.0f / lightStepLimit - 0.001f;
            lockStepLimit = 2;
            lockStep = lockStepLimit + 1;
        }
        lightStep = 0;
        lightFallDown = true;
    }

    @Override
    public float getDelay(int level) {
        // In the second mode the turret fires 15 times as often: a base delay of 30 becomes 2.
        return attMode == 0 ? super.getDelay(level) : super.getDelay(level) / 15;
    }

    @Override
    public int getMaxAtt(int level) {
        // In the second mode each hit deals a twelfth of the damage, using integer division: 1200
        // becomes 100 and 11 becomes 0.
        return attMode == 0 ? super.getMaxAtt(level) : super.getMaxAtt(level) / 12;
    }

    @Override
    public void move(PMap map) {
        super.move(map);
        // Stops here if super.move has cleared the turret this tick.
        if (cleared) return;

        // A new shot needs the previous glow fully faded (lightStep at 0) and all base checks for
        // cooldown, range and facing to pass.
        if (lightFallDown && lightStep == 0 && canAtt() && inSight() && rotate()) {
            att();
            lightFallDown = false;
            // Random start angle for the spinning glow drawn in drawAfterBody1.
            lightAngle = Tool.getRandom(360);
            aimed = (BaseEnemy) target;
        }
        if (lightFallDown) {
            if (lightStep > 0) {
                lightStep--;
            }
        } else {
            // Normal mode climbs one step per tick, so with a limit of 15 the beam fires 15 ticks
            // after the shot starts; the other mode jumps straight to the limit and fires on the
            // same tick.
            if (isNormalMode()) {
                if (lightStep < lightStepLimit)
                    lightStep++;
            } else {
                if (lightStep < lightStepLimit)
                    lightStep = lightStepLimit;
            }
        }
        // Reached only on the tick the charge tops out. Setting lightFallDown makes the next tick
        // step back down, so the damage below runs once per charge.
        if (lightStep == lightStepLimit) {
            if (isNormalMode()) {
                SoundPlayer.play(Sys.soundRoot + "t13_laser0");
            } else {
                SoundPlayer.play(Sys.soundRoot + "t13_laser1");
            }
            lightFallDown = true;
            lockStep = 0;
            // The muzzle offset is the centre of the first collision area of the current animation
            // frame.
            float extraX = anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
            float extraY = anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();

            // The end point lies 2048 units away along the turret's angle. 0.017453292 converts
            // degrees to radians and the y term is negated, so angle 0 gives (0, −2048) and angle
            // 90 gives (2048, 0).
            float targetAddX = 2048 * MathUtils.cos(0.017453292f * (90 - angle));
            float targetAddY = -2048 * MathUtils.sin(0.017453292f * (90 - angle));

            // hurtRange is squared so it can be compared with the squared distance from
            // pointToLineSq without taking a square root.
            float range = bean.hurtRange[level] * bean.hurtRange[level];
            int i = 0;
            LSDefenseMapManager mm = LSDefenseMapManager.instance;
            for (BaseEnemy e : mm.enemies) {
                // Each enemy near the beam line whose ground type matches this turret is hit; i
                // counts the hits so far and is passed to the mode effect.
                if (Tool.pointToLineSq(x + extraX, y + extraY, x + targetAddX, y + targetAddY, e.x, e.y) < range && e.fitGround(this)) {
                    float power = getModeHurt(getMaxAtt(level), e);
                    towerMode.doActEffect(e, i);
                    i++;
                    e.hurt(power, false, this);
                    BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_Ion", 0, true, e.x, e.y, true));
                }
            }
            // Visible crackable blocks on the same line take the same damage, but without the
            // ground-type check or the mode effect.
            for (int ii = LSDefenseMapManager.instance.map.crackSprList.size() - 1; ii > -1; ii--) {
                CrackableBlock c = LSDefenseMapManager.instance.map.crackSprList.get(ii);
                if (c.isVisible()) {
                    if (Tool.pointToLineSq(x + extraX, y + extraY, x + targetAddX, y + targetAddY, c.getCenterX(), c.getCenterY()) < range) {
                        float power = getModeHurt(getMaxAtt(level), c);
                        c.hurt(power, false, this);
                        BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_Ion", 0, true, c.getCenterX(), c.getCenterY(), true));
                    }
                }
            }
            // Visual beam only: width 32 in mode 0 and 8 otherwise, with no target attached.
            addLaser(x + extraX, y + extraY, x + targetAddX, y + targetAddY, attMode == 0 ? 32 : 8, null);
            // The shot consumes the stored target and spin angle; the next charge sets its own.
            aimed = null;
            target = null;
            lightAngle = 0;
            towerMode.doShootBullet();
        }
    }

    @Override
    public void drawAfterBody1(Graphics g, float offx, float offy) {
        if (cleared) return;

        if (towerCommand.cmdID > 0) {
            mm.icon.getAction(14).getFrame(towerCommand.cmdID - 1).paintFrame(g, x + offx, y + offy - towerHeight, 0.5f);
            // The icon is painted again at 0.6 scale except while the shadow animation is in
            // frames 0–2 of action 2.
            if (shadow.isEnd() || shadow.currActionId != 2 || shadow.currentFrameID != 0 && shadow.currentFrameID != 1 && shadow.currentFrameID != 2) {
                mm.icon.getAction(14).getFrame(towerCommand.cmdID - 1).paintFrame(g, x + offx, y + offy - towerHeight, 0.6f);
            }
            if (!shadow.isEnd) {
                shadow.paint(g, x + offx, y + offy - towerHeight / 2.0f + 9);
                shadow.playAction();
            }
        }

        Commander.CommanderBean commandBean = towerCommand.bean;
        if (cmdAlpha > 0 && commandBean != null) {
            // cmdAlpha can exceed 1, so it is clamped for drawing. It drops by 0.015 per draw, so
            // starting from 1 the panel fades out in about 67 draws.
            g.setAlpha(cmdAlpha > 1 ? 1 : cmdAlpha);
            LSDefenseGame.instance.font.setSize(20);
            float centerX = x + offx;
            float centerY = y + offy - towerHeight - 80;
            shadow.getAction(3).getFrame(0).paintNinePatch(g, centerX, centerY - 3, 350, 120);

            int index = 0;
            if (commandBean.AtkToSoldier > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkEnemy + "+" + commandBean.AtkToSoldier + "%", centerX, centerY - 45 + 0, 3, 0x3e9fc);
                index++;
            }
            if (commandBean.AtkToTank > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkTank + "+" + commandBean.AtkToTank + "%", centerX, centerY - 45 + index * 25, 3, 0x3e9fc);
                index++;
            }
            if (commandBean.AtkToPlane > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkAir + "+" + commandBean.AtkToPlane + "%", centerX, centerY - 45 + index * 25, 3, 0x3e9fc);
                index++;
            }

            if (commandBean.Attack > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+" + commandBean.Attack + "%" + Lan.labAttr[0], centerX, centerY - 45 + index * 25, 3, 0x3e9fc);
            } else if (commandBean.Attack_Speed > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+" + commandBean.Attack_Speed + "%" + Lan.labAttr[1], centerX, centerY - 45 + index * 25, 3, 0x3e9fc);
            } else if (commandBean.Attack_Range > 0) {
                LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd + "+" + commandBean.Attack_Range + "%" + Lan.labAttr[2], centerX, centerY - 45 + index * 25, 3, 0x3e9fc);
            }
            g.setAlpha(1.0f);
            cmdAlpha -= 0.015f;
        }

        float baseScale = 1f;

        // In the second mode the glow is drawn at half size.
        if (!isNormalMode()) {
            baseScale = 0.5f;
        }

        // Glow alpha follows the charge: at step 10 of 15 it is 10 × 0.0657 ≈ 0.66. Blend 770/1
        // (source alpha, one) draws the glow additively, and 770/771 restores normal alpha
        // blending afterwards.
        if (lightStep > 0) {
            lightAngle += 1;
            g.setColor(1, 1, 1, lightStep * lightAlpha);
            g.setBlendFunction(770, 1);
            float extraX = anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerX();
            float extraY = anim.getAction(level).getFrame(playFrameID).getCollisionArea(0).centerY();
            // One copy spins with lightAngle and one stays at angle 0; both rotate about the
            // texture centre (lightLen / 2, integer division).
            g.draw(laserLight.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, baseScale, baseScale, lightAngle);
            g.draw(laserLight.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, baseScale, baseScale, 0);
            g.setBlendFunction(770, 771);
            g.setColor(1, 1, 1, 1);
        }
    }

    /**
     * Wraps the beam texture in a FilterImagelaser between the two points and hands it to
     * BulletRender's effect list.
     */
    private void addLaser(float x, float y, float tox, float toy, int power, BaseEnemy target) {
        FilterImagelaser ls = new FilterImagelaser(x, y, tox, toy, power, laserImg.modules[0].textureRegion, target);
        BulletRender.addExplo(ls);
    }
}
