/*
 * Ground enemy that stays faint until it is found. The found flag set in init decides the alpha of
 * every painted layer, whether setAimed may mark the enemy, and the distance it reports, which
 * hides it from every role but the radar turret. Planes return early from drawBody, so this class
 * draws only ground units.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;

/*** 隐形敌人 */
public class E06 extends BaseEnemy {
    /*** 未被发现时的透明度 */
    private float baseAlpha = 0.25f;
    /*** 被发现时的透明度 */
    private float foundAlpha = 1.0f;

    public E06(LSDefenseMap wmm) {
        super(wmm);
    }

    public E06(int enemyId, LSDefenseMap wmm, byte modeColor) {
        super(enemyId, wmm, modeColor);
    }

    @Override
    public void init() {
        super.init();
        setFounded(false, false);
        if (seeInvisible) {
            setFounded(true, false);
        }
    }



    @Override
    public void drawBody(Graphics g, float offsetX, float offsetY) {
        if (anim == null) {
            return;
        }
        if (isPlane()) {
            return;
        }
        if (die) {
            // Fades over the death: with dieLimit 20 and dieStep 5, alpha is 1.0 * 15 / 20 = 0.75.
            // Because it uses foundAlpha, even a never-found enemy fades out from full visibility.
            float alpha = foundAlpha * (dieLimit - dieStep) / dieLimit;
            if (isPeople()) {
                g.setColor(1.0f, 1.0f, 1.0f, alpha);
            } else {
                g.setColor(0.1f, 0.1f, 0.1f, alpha);
            }
            anim.paint(g, x + offsetX, y + offsetY);
            if (smoke != null) {
                g.setColor(1.0f, 1.0f, 1.0f, alpha);
                for (int i = 0; i < smoke.length; i++) {
                    smoke[i].paint(g, x + smokePt[i].x + offsetX, y + smokePt[i].y + offsetY);
                }
            }
            g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
            // Shadow and body use 1.0 once found and 0.25 before, so an unseen enemy shows as a
            // faint ghost.
            g.setColor(1.0f, 1.0f, 1.0f, founded ? foundAlpha : baseAlpha);
            shadow.getFrame(enemyId).paintFrame(g, x + offsetX, y + offsetY);

            anim.paint(g, x + offsetX, y + offsetY);
            // The aimed glow is a second filtered pass at half the current alpha, followed by the
            // aim marker drawn height pixels above the enemy.
            if (aimed) {
                g.setColor(1.0f, 1.0f, 1.0f, (founded ? foundAlpha : baseAlpha) * 0.5f);
                g.setFilter(true);
                anim.paint(g, x + offsetX, y + offsetY);
                g.setFilter(false);
                g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                wmm.aim.playAction(0, -1);
                wmm.aim.paint(g, x + offsetX, y - height + offsetY);
            }

            if (LSDefenseMapManager.getOnPlunder() > 0) {
                plunderCycle.step();
                g.setColor(1.0f, 1.0f, 0.0f, plunderCycle.value);
                g.setFilter(true);
                anim.paint(g, x + offsetX, y + offsetY);
                g.setFilter(false);
                g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }

            g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            if (superEnemy) {
                rank.getFrame(2).paintFrame(g, x + offsetX + 15, y + offsetY + 15);
            }
        }

        if (hurtColor != 0 && hp > 0) {
            // Unpacks hurtColor as ARGB and scales only its alpha by visibility: 0x80FF0000 on an
            // unfound enemy gives red at 128 / 255 * 0.25, about 0.13.
            float aa = ((hurtColor >>> 24) & 255) / 255f * (founded ? foundAlpha : baseAlpha);
            float rr = ((hurtColor >>> 16) & 255) / 255f;
            float gg = ((hurtColor >>> 8) & 255) / 255f;
            float bb = ((hurtColor) & 255) / 255f;
            // With hurtFilterColor the flash is drawn additively, and normal alpha blending is put
            // back right after so later sprites are not brightened.
            g.setColor(rr, gg, bb, aa);
            // 770 = GL_SRC_ALPHA, 1 = GL_ONE, 771 = GL_ONE_MINUS_SRC_ALPHA
            if (hurtFilterColor)
                g.setBlendFunction(770, 1);
            anim.paint(g, x + offsetX, y + offsetY);

            if (hurtFilterColor)
                g.setBlendFunction(770, 771);
            g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            // The flash is cleared only once hurtColorDelay is zero or below, so the next draw
            // skips this block.
            if (hurtColorDelay <= 0) {
                hurtColor = 0;
            }
        }
        drawHp(g, x, y, offsetX, offsetY);

    }

    @Override
    public void setAimed(boolean aimed) {
        if (founded) {
            this.aimed = aimed;
        } else {
            this.aimed = false;
        }
    }

    @Override
    public float getDistance(Role t) {
        return founded ? super.getDistance(t) : (t instanceof T04_RadarTurret) ? (float) Math.sqrt((x - t.x) * (x - t.x)
                + (y - t.y) * (y - t.y)) : 100000.0f;
    }
}
