package com.brivavan.littlecommander2.map;

public class MapBean {
	// 0.地图资源信息
	public byte imgLength;// 此地图所用aniTemp的数量
	public String[] imgName;// 此地图所用aniTemp的名称
	public String mapPlace;// 此地图所用aniTemp所在的文件夹名称
	public int tileW; // 块的大小
	public int tileH;
	public int tileXSum; // 块的总数
	public int tileYSum;
	public int tileLayer;// 地图的层数
	public int[][][] initOrder;// 地图上每块的图块编号
	public byte[][][] rotateOrder;// 地图上每块的旋转度数
	/**
	 * Indexed [y][x], unlike initOrder and rotateOrder, which are [layer][x][y].
	 */
	public byte[][] pass; // 地图上每块的阻碍性
	public boolean isReadEnemy;// 是否读怪物信息
	public int EnemyCount;// 地图上的怪物数量
	/**
	 * Left null when isReadEnemy is false.
	 */
	public EnemyAttri[] enemyAttri;// 地图上的怪物信息
	
	public spriteData[] bottomSprite;// 底层贴图
	public int bottomSpriteCount;
	public spriteData[] mapSprite;// 地形图
	public int mapSpriteCount;
	public spriteData[] topSprite;// 顶层贴图
	public int topSpriteCount;
	
	
	/**
	 * Everything in the file after the base map section.
	 */
	public byte[] otherData;	//多余数据
	

}
