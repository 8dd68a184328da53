/*
 * Holds one map's permission flags and its aim-crack level, all filled in one setConfig call; the
 * AIM_CRACK constants are the three levels, from full to none.
 */
package com.brivavan.littlecommander2;

public class MapControlConfig {

	public static byte AIM_CRACK_FULL = 0;
	public static byte AIM_CRACK_HALF = 1;
	public static byte AIM_CRACK_NONE = 2;

	boolean canReleaseSkill;
	boolean canBuildTower;
	boolean canUpgradeTower;
	boolean canAtkArmBuild;
	byte AIM_CRACK;

	public void setConfig(boolean canReleaseSkill, boolean canBuildTower, boolean canUpgradeTower, byte AIM_CRACK,
			boolean canAtkArmBuild) {
		this.canReleaseSkill = canReleaseSkill;
		this.canBuildTower = canBuildTower;
		this.canUpgradeTower = canUpgradeTower;
		this.AIM_CRACK = AIM_CRACK;
		this.canAtkArmBuild = canAtkArmBuild;
	}

}
