/*
 * Enemy that explodes when it dies, damaging nearby ground turrets and crackable blocks and then
 * spawning an explosion sprite and sound.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.littlecommander2.BulletRender;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class E08 extends BaseEnemy {
    // 死亡时自爆, 攻击范围内的建筑
    public E08(LSDefenseMap wmm) {
        super(wmm);
    }

    public E08(int enemyId, LSDefenseMap wmm, byte modeColor) {
        super(enemyId, wmm, modeColor);
    }

    /**
     * Explosion damage by difficulty: diff 2 uses 200 and diff 3 uses 400, while diff 1 or any
     * other value uses 100.
     */
    public int[] hurt = new int[]{100, 200, 400};

    @Override
    public void die() {
        super.die();
        int hp = hurt[0];
        if (wmm.diff == 1) {
            hp = hurt[0];
        } else if (wmm.diff == 2) {
            hp = hurt[1];
        } else if (wmm.diff == 3) {
            hp = hurt[2];
        }
        int percent = 1;
        // A super enemy hits four times as hard and also multiplies the area threshold by four.
        // Since that threshold is compared with the squared distance, the radius doubles: 10000
        // (radius 100) becomes 40000 (radius 200).
        if (superEnemy) {
            hp *= 4;
            percent = 4;
        }
        LSDefenseMapManager mm = LSDefenseMapManager.instance;
        for (BaseTurret t : mm.turrets) {
            // Only turrets that this enemy's ground fit matches and that are still alive take
            // damage.
            if (!fitGround(t)) {
                continue;
            }
            if (t.hp <= 0) {
                continue;
            }
            float dist = (t.x - x) * (t.x - x) + (t.y - y) * (t.y - y);
            if (dist < exploArea[enemyId] * percent) {
                t.hurt(hp);
            }
        }
        // Walking the list from the end keeps the remaining indices valid if hurt removes a block.
        // Each visible block in range loses half its current hp.
        for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
            CrackableBlock b = LSDefenseMapManager.instance.map.crackSprList.get(i);
            if (b.isVisible()) {
                float dist = (x - b.getCenterX()) * (x - b.getCenterX()) + (y - b.getCenterY())
                        * (y - b.getCenterY());
                if (dist < exploArea[enemyId] * percent) {
                    b.hurt(b.hp * 0.5f, false, null);
                }
            }
        }

        Explo anim = Explo.newObject(Sys.spriteRoot + "Explo_v3", 1, x, y, false);
        if (superEnemy) {
            anim.ani.setScale(2.5f);
        } else {
            anim.ani.setScale(1.25f);
        }
        BulletRender.addExplo(anim);
        SoundPlayer.play(Sys.soundRoot + "explo_building0");
    }
}
