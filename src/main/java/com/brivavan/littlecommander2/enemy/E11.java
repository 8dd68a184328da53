/*
 * Flying enemy that is drawn faint until found, with its shadow painted 80 pixels below the body.
 * The found flag set in init controls the drawing alpha, whether the plane can be aimed and the
 * distance turrets see. While dying, it falls onto its shadow, shrinking and turning grey.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.tower.T04_RadarTurret;

/*** 隐形飞行敌人 */
public class E11 extends BaseEnemy {
	/*** 未被发现时的透明度 */
	private float baseAlpha = 0.45f;
	/*** 被发现时的透明度 */
	private float foundAlpha = 1.0f;

	public E11(LSDefenseMap wmm) {
		super(wmm);
	}

	public E11(int enemyId, LSDefenseMap wmm, byte modeColor) {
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
	public void die() {
		super.die();
	}

	@Override
	public void drawPlane(Graphics g, float offsetX, float offsetY) {
		if (anim == null) {
			return;
		}
		// alpha stays 1.0 while alive and fades by (dieLimit - dieStep) / dieLimit while dying.
		float alpha = 1.0f;
		if (die) {
			alpha = foundAlpha * (dieLimit - dieStep) / dieLimit;
		}
		float ba = founded ? foundAlpha : baseAlpha;
		// While dying, visibility no longer counts (ba becomes 1.0), the shadow is capped at half
		// alpha, and shadow and body shrink from scale 1.0 to 0.8; at dieStep 10 of 20 the scale
		// is 0.9.
		if (die) {
			ba = 1.0f;
			g.setColor(0.0f, 0.0f, 0.0f, ba * (alpha < 0.5f ? alpha : 0.5f));
			float scale = 0.8f + 0.2f * (dieLimit - dieStep) / dieLimit;
			// Frames whose first rotate value is 2 are mirrored with a negative x scale and tilted
			// the other way.
			if (anim.getCurrFrame().rotate[0] == 2) {
				anim.getCurrFrame().paintFrame(g, x + offsetX, y + 80 + offsetY, -15, false, true, -scale, scale);
			} else {
				anim.getCurrFrame().paintFrame(g, x + offsetX, y + 80 + offsetY, 15, false, true, scale, scale);
			}
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offsetX, y - height + offsetY);
			}
			g.setColor(0.5f, 0.5f, 0.5f, 1.0f);
			scale = 0.8f + 0.2f * (dieLimit - dieStep) / dieLimit;
			if (anim.getCurrFrame().rotate[0] == 2) {
				// The body drops by dieStep * 80 / dieLimit, so on the last step it lands on the
				// shadow's 80-pixel offset, and the smoke falls with it.
				anim.getCurrFrame().paintFrame(g, x + offsetX, (y + (dieStep * 80) / dieLimit) + offsetY, -15, false,
						true, -scale, scale);
			} else {
				anim.getCurrFrame().paintFrame(g, x + offsetX, (y + (dieStep * 80) / dieLimit) + offsetY, 15, false,
						true, scale, scale);
			}
			if (smoke != null) {
				g.setColor(1.0f, 1.0f, 1.0f, alpha);
				for (int i = 0; i < smoke.length; i++) {
					smoke[i].paint(g, x + smokePt[i].x + offsetX, y + smokePt[i].y
							+ (dieStep * 80) / dieLimit + offsetY);
				}
			}

			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			if (alpha < 0.2f) {
				alpha = alpha;
			} else {
				alpha = 0.2f;
			}
			// While alive, the shadow alpha is 0.2 times the visibility, for example 0.09 when
			// unfound (0.2 * 0.45).
			g.setColor(0.0f, 0.0f, 0.0f, alpha * ba);
			anim.paint(g, x + offsetX, y + 80 + offsetY);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (aimed) {
				wmm.aim.playAction(0, -1);
				wmm.aim.paint(g, x + offsetX, y - height + offsetY);
			}
			g.setColor(1.0f, 1.0f, 1.0f, founded ? foundAlpha : baseAlpha);
			anim.paint(g, x + offsetX, y + offsetY);

			if (LSDefenseMapManager.getOnPlunder() > 0) {
				plunderCycle.step();
				float a = plunderCycle.value;
				g.setColor(1.0f, 1.0f, 0.0f, ((founded ? foundAlpha : baseAlpha) * a));
				g.setFilter(true);
				anim.paint(g, x + offsetX, y + offsetY);
				g.setFilter(false);
				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}

			// Aimed planes get a half-alpha filtered pass and then an additive pass, and normal
			// blending is restored afterwards.
			if (aimed) {
				g.setColor(1.0f, 1.0f, 1.0f, (founded ? foundAlpha : baseAlpha) * 0.5f);
				g.setFilter(true);
				anim.paint(g, x + offsetX, y + offsetY);
				g.setFilter(false);

				// 770 = GL_SRC_ALPHA, 1 = GL_ONE, 771 = GL_ONE_MINUS_SRC_ALPHA
				g.setBlendFunction(770, 1);
				anim.paint(g, x + offsetX, y + offsetY);
				g.setBlendFunction(770, 771);
			}

			if (superEnemy) {
				// The rank icon sits by the shadow, 80 pixels lower than the body.
				rank.getFrame(2).paintFrame(g, x + offsetX + 15, y + 80 + offsetY + 15);
			}
		}

		if (hurtColor != 0 && hp > 0) {
			// When unfound, the flash alpha is scaled by ba: 0.45 while alive, or 1.0 if this runs
			// during death.
			float aa = ((hurtColor >>> 24) & 255) / 255f * (founded ? foundAlpha : ba);
			float rr = ((hurtColor >>> 16) & 255) / 255f;
			float gg = ((hurtColor >>> 8) & 255) / 255f;
			float bb = ((hurtColor) & 255) / 255f;
			g.setColor(rr, gg, bb, aa);
			if (hurtFilterColor)
				g.setBlendFunction(770, 1);
			anim.paint(g, x + offsetX, y + offsetY);

			if (hurtFilterColor)
				g.setBlendFunction(770, 771);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (hurtColorDelay <= 0) {
				hurtColor = 0;
			}
		}
		drawHp(g, x, y, offsetX, offsetY);
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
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
		// Same rule as the ground version: while unfound, only a T04_RadarTurret measures the real
		// distance, and every other role gets 100000.
		return founded ? super.getDistance(t) : (t instanceof T04_RadarTurret) ? (float) Math.sqrt((x - t.x) * (x - t.x)
				+ (y - t.y) * (y - t.y)) : 100000.0f;
	}

}
