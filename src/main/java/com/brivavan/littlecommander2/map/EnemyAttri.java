package com.brivavan.littlecommander2.map;

/**
 * Read by MapBeanLoader.loadBaseMap when the map file's isReadEnemy flag is true.
 */
class EnemyAttri {
	public int id; // 怪物id
	public int xTile; // 怪物沿某一方向的出道点
	public int yTile; // 怪物沿某一方向的出道点
}
