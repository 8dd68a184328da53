/*
 * A machine-gun tower that, once it can fire and has turned to face a chosen enemy, applies damage
 * at once instead of sending a travelling bullet, then adds a tracer line, a muzzle flash and a
 * hit effect. attMode picks one of two modes: mode 1 fires ten times slower with 1.5 times the
 * sight and scales damage by enemy kind and difficulty. Outside normal mode, enemies that can be
 * headshot are preferred and may take a thousandfold hit. Shots rotate through
 * machinegunPositionSum muzzle collision areas, a count set by setLevel. init must run before
 * drawBody or move, because both use gunFire without a null check.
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
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.BulletLine;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class T08_MachineGunTurret extends BaseTurret {

	private Playerr gunFire;
	/**
	 * Bonus headshot percent taken from the tower config level in initAttr and added to the
	 * per-level base in getHeadshotPercent.
	 */
	public int headShotPrecentAdd;
	private int machinegunId;
	/**
	 * Number of muzzle collision areas the gun cycles through: 1 at level 0 and 2 at levels 1 and
	 * 2.
	 */
	private int machinegunPositionSum = 1;

	public T08_MachineGunTurret(int towerId, LSDefenseMap mm, byte fitGround, byte color) {
		super(towerId, mm, true, fitGround, color);
		initAttr();
		setLevel(0);
	}

	@Override
	public void initAttr() {
		super.initAttr();
		headShotPrecentAdd = BeanInstance.getInstance().getTowerConfig(getFitGround(), towerId).level;
	}

	public int getHeadshotPercent() {
		// Base chance grows 5 points per level, so at level 2 with a config bonus of 3 the chance
		// is 3 + 2*5 + 10 = 23 percent.
		int base = level * 5 + 10;
		return headShotPrecentAdd + base;
	}

	@Override
	public int getMaxAtt(int l) {
		if (attMode == 0) {
			return super.getMaxAtt(l);
		} else {
			return super.getMaxAtt(l);
		}
	}

	public float getDelay(int l) {
		if (attMode == 0) {
			return super.getDelay(l);
		} else {
			// Mode 1 waits ten times longer between shots, so a base delay of 0.5 becomes 5.
			return super.getDelay(l) * 10;
		}
	}

	@Override
	public int getMaxSight(int l) {
		if (attMode == 0) {
			return super.getMaxSight(l);
		} else {
			// The result is truncated toward zero: a sight of 201 becomes 301.
			return (int) (super.getMaxSight(l) * 1.5f);
		}
	}

	@Override
	public void init() {
		super.init();
		// Muzzle-flash player; it starts ended and is restarted for one play on each shot in move.
		gunFire = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
	}

	@Override
	public void clear() {
		super.clear();
		if (gunFire != null) {
			gunFire.clear();
			gunFire = null;
		}
	}

	@Override
	public void setLevel(int l) {
		super.setLevel(l);
		if (l == 0) {
			machinegunPositionSum = 1;
		} else if (l == 1) {
			machinegunPositionSum = 2;
		} else if (l == 2) {
			machinegunPositionSum = 2;
		}
		// Runs after the muzzle count changes and after super.setLevel, so the delay is recomputed
		// for the new level; levels other than 0 to 2 keep the previous muzzle count.
		reCaleDealy();
	}

	@Override
	public void changeAttMode() {
		super.changeAttMode();
		// inSight reads aiType: 0 picks the nearest enemy and 1 picks the one with the greatest
		// moveDistance.
		if (attMode == 0) {
			this.aiType = 0;
		} else {
			this.aiType = 1;
		}
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		if (cleared) {
			return;
		}
		if (!isNormalMode()) {
			g.setColor(1.0f, 1.0f, 0.7f, 1.0f);
		}
		super.drawBody(g, offx, offy);
		// Color is reset after the body so the flash and anything drawn later are not tinted.
		g.setColor(1f, 1f, 1f, 1f);
		if (!gunFire.isEnd()) {
			g.setFilter(true);
			// The flash sits at the centre of the current muzzle's collision area in the current
			// body frame, rotated by the frame index times angleStep.
			CollisionArea black = anim.getAction(level).getFrame(playFrameID).collides[machinegunId];
			gunFire.getCurrFrame().paintFrame(g, x + offx + black.centerX(), y + offy + black.centerY(),
					-playFrameID * angleStep, true, 1, 1);
			g.setFilter(false);

			// Advancing the flash here, once per draw, is what lets it reach its end and stop
			// being drawn.
			gunFire.playAction();
		}

	}

	@Override
	public void move(PMap map) {
		super.move(map);
		if (cleared) {
			return;
		}
		if (canAtt() && inSight()) {
			if(rotate()) {
				// With two muzzles the index goes 0, 1, 0, 1; with one it stays 0.
				machinegunId = (machinegunId + 1) % machinegunPositionSum;

				if (attMode == 0) {
					gunFire.playAction(11, 1);
				} else {
					gunFire.playAction(12, 1);
				}
				this.att();

				BaseEnemy enemy = (BaseEnemy) target;
				// hurt is an int, so each float multiply below truncates: 45 * 0.8 gives 36 and 7
				// * 0.1 gives 0.
				int hurt = getMaxAtt(level);

				// 根据难度和兵种对伤害进行修正
				if (attMode == 1) {
					// People take double damage at every difficulty; vehicles drop to 80, 50 or 10
					// percent at difficulty 1, 2 or 3; other difficulties and other enemy kinds
					// are left unchanged.
					if (mm.instance.diff == 1) {
						if (enemy.isPeople()) {
							hurt *= 2;
						} else if (enemy.isVehicle()) {
							hurt *= 0.8f;
						}
					} else if (mm.instance.diff == 2) {
						if (enemy.isPeople()) {
							hurt *= 2;
						} else if (enemy.isVehicle()) {
							hurt *= 0.5f;
						}
					} else if (mm.instance.diff == 3) {
						if (enemy.isPeople()) {
							hurt *= 2;
						} else if (enemy.isVehicle()) {
							hurt *= 0.1f;
						}
					}
				}

				boolean headShot = false;
				// 如果确实要打中人，且这个人又可以被击中爆头，且小小随机数达到了打中爆头的概率
				if (!isNormalMode() && enemy.couldBeHeadShot() && Tool.getProb(getHeadshotPercent(), 100)) {
					// Damage of 30 becomes 30000 before getModeHurt is applied.
					hurt *= 1000;
					headShot = true;
				}

				towerMode.doActEffect(enemy, 0);

				float dd = getModeHurt(hurt, enemy);
				enemy.hurt(dd, false, this);

				// The tracer starts at the muzzle that just fired and ends at the target's centre.
				float mx = x + anim.getAction(level).getFrame(playFrameID).getCollisionArea(machinegunId).centerX();
				float my = y + anim.getAction(level).getFrame(playFrameID).getCollisionArea(machinegunId).centerY();
				BulletLine bulletLine = BulletLine.newObject(map, mx, my, target.getCenterX(), target.getCenterY(), level, 0, (BaseEnemy) target);
				BulletRender.addExplo(bulletLine);
                
                if (enemy.isPeople()) {
                    if (headShot) // 爆头
		            {
		                Animation anim = Animation.newObject(Sys.spriteRoot + "Effects", 9, true, enemy.getCenterX(),
		                    enemy.getCenterY() - height);
		                anim.ani.setRotate(90 - angle);
		                BulletRender.addExplo(anim);
		            }else{ // 不是爆头，只是打中人而已
		            	BulletRender.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_blood", 0, enemy.getCenterX(),
		                enemy.getCenterY()));
		            }
                }else{
                	 // The impact animation follows the dominant direction from the tower:
                	 // vertical wins only when distanceY is strictly larger, giving 1 above and 0
                	 // below; otherwise 2 for left and 3 for right. An enemy 50 to the left and 20
                	 // above gets 2.
                	 float distanceX = Math.abs(enemy.getCenterX() - x);
                	 float distanceY = Math.abs(enemy.getCenterY() - y);
                	 int aniNo=0;
                    
                        if (enemy.getCenterX() < x) {
                            if (enemy.getCenterY() < y) // 左上
                            {
                                if (distanceX < distanceY) {
                                    aniNo = 1;
                                } else {
                                    aniNo = 2;
                                }
                            } else { // 左下
                                if (distanceX < distanceY) {
                                    aniNo = 0;
                                } else {
                                    aniNo = 2;
                                }
                            }
                        } else { // 右
                            if (enemy.getCenterY() < y) // 上
                            {
                                if (distanceX < distanceY) {
                                    aniNo = 1;
                                } else {
                                    aniNo = 3;
                                }
                            } else {
                                if (distanceX < distanceY) {
                                    aniNo = 0;
                                } else {
                                    aniNo = 3;
                                }
                            }
                        }
                    
                       Explo  e = Explo.newObject(Sys.spriteRoot + "Explo_bullet", aniNo, enemy.getCenterX(),
                    		   enemy.getCenterY() - (enemy.isPlane()? 80 : 0));
                       BulletRender.addExplo(e);
                }

				if (attMode == 0) {
					SoundPlayer.play(Sys.soundRoot + "t08_mgun0");
				} else {
					SoundPlayer.play(Sys.soundRoot + "t08_mgun4");
				}

				towerMode.doShootBullet();
			
			}
		}

	}

	public boolean inSight() {

		// Enemies the player has marked win first, then a marked block; otherwise every live enemy
		// in range is ranked and aiType chooses among them. In the marked checks && binds before
		// ||, so being listed in extraSight is enough even when out of range.
		towerMode.checkSight();

		// inSight is rebuilt on each call, and extraSight is cleared on every return path, so each
		// list of extra candidates is used only once.
		inSight.clear();

		BaseEnemy e;

		// 优先攻击玩家指定的目标
		if (mm.aimedEnemy != null) {
			e = mm.aimedEnemy;
			if (e.hp > 0 && e.fit(bean.bulletType) && (contains(extraSight, e) || e.getDistance(this) <= getMaxSight(level) &&
					e.fitGround(this))) {
				inSight.add(e);
				target = e;
				getAngle();
				extraSight.clear();
				return true;
			}
		}

		if (mm.aimedBlock != null) {
			e = mm.aimedBlock;
			if (e.hp > 0 && e.fit(bean.bulletType) && (contains(extraSight, e) || e.getDistance(this) <= getMaxSight(level) &&
					e.fitGround(this))) {
				inSight.add(e);
				target = e;
				getAngle();
				extraSight.clear();
				return true;
			}
		}

		int i;
		float dis;
		float tempDisLongest = 0;
		// Large starting values so that the first enemy in range always becomes the nearest and
		// the weakest.
		float tempDisNearest = 999999f;
		float tempHpStrongest = 0;
		float tempHpWeakest = 999999f;

		BaseEnemy enemyStrongest = null;
		BaseEnemy enemyWeakest = null;
		BaseEnemy enemyNearest = null;
		BaseEnemy enemyLongest = null;

		// 索敌，找攻击目标
		// mm.enemies为当前所有怪物
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		// The local mm shadows the field and points at the manager singleton that holds the live
		// enemy list.
		for (BaseEnemy tempEnemy : mm.enemies) {
			e = tempEnemy;
			dis = e.getDistance(this);
			// The cached distance is reused by the extraSight loop, which reads tempDistance
			// instead of measuring again.
			e.tempDistance = dis;

			if (e.hp > 0 && dis <= getMaxSight(level) && bulletOK(e) && e.fitGround(this)) {
				inSight.add(e);

				if (tempDisNearest > dis) {
					tempDisNearest = dis;
					enemyNearest = e;
				}

				// 该怪物可被爆头且该塔不是普通模式
				if (!isNormalMode() && e.couldBeHeadShot()) {
					// Adding 10000 puts any headshot-capable enemy ahead: one at moveDistance 300
					// scores 10300 and beats a plain enemy at 5000.
					if (tempDisLongest < e.moveDistance + 10000) {
						tempDisLongest = e.moveDistance + 10000;
						enemyLongest = e;
					}
				} else {
					if (tempDisLongest < e.moveDistance) {
						tempDisLongest = e.moveDistance;
						enemyLongest = e;
					}
				}

				float eHp = e.hp;
				// 非普通模式下，步兵的hp按1计算
				if (!isNormalMode() && e.isPeople()) {
					eHp = 1f;
				}

				if (tempHpWeakest > eHp) {
					tempHpWeakest = e.hp;
					enemyWeakest = e;
				}
				if (tempHpStrongest < e.hp) {
					tempHpStrongest = e.hp;
					enemyStrongest = e;
				}
			}
		}
		BaseEnemy tempE;
		for (i = 0; i < extraSight.size(); i++) {
			tempE=extraSight.get(i);
			// Blocks are skipped here, and extraSight enemies are accepted without a range check.
			if(tempE instanceof CrackableBlock) continue;
			e=tempE;
			if (e.hp > 0 && bulletOK(e) && e.fitGround(this)) {
				dis = e.tempDistance;

				if (tempDisNearest > dis) {
					tempDisNearest = dis;
					enemyNearest = e;
				}

				// 该怪物可被爆头且该塔不是普通模式
				if (!isNormalMode() && e.couldBeHeadShot()) {
					if (tempDisLongest < e.moveDistance + 10000) {
						tempDisLongest = e.moveDistance + 10000;
						enemyLongest = e;
					}
				} else {
					if (tempDisLongest < e.moveDistance) {
						tempDisLongest = e.moveDistance;
						enemyLongest = e;
					}
				}

				float eHp = e.hp;
				// 非普通模式下，步兵的hp按1计算
				if (!isNormalMode() && e.isPeople()) {
					eHp = 1f;
				}

				if (tempHpWeakest > eHp) {
					tempHpWeakest = eHp;
					enemyWeakest = e;
				}
				if (tempHpStrongest < e.hp) {
					tempHpStrongest = e.hp;
					enemyStrongest = e;
				}
			}
		}

		// Any aiType from 0 to 3 replaces target, with null when nothing qualified; any other
		// value keeps the previous target.
		if (aiType == 1) {
			target = enemyLongest;
		} else if (aiType == 0) {
			target = enemyNearest;
		} else if (aiType == 2) {
			target = enemyStrongest;
		} else if (aiType == 3) {
			target = enemyWeakest;
		}

		extraSight.clear();

		if (target != null) {
			// getAngle turns the aim toward the new target before move calls rotate.
			getAngle();

			return true;
		} else {
			return false;
		}
	}

}
