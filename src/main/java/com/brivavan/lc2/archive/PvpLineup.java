/*
 * Stores a ladder lineup: a map number plus an ordered list of tower deployments, exposed directly
 * and by index.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

public class PvpLineup extends SerializableBean {
	// 地图
	@FieldNote(info = "地图")
	public short map = 0;
	// 炮塔部署
	@FieldNote(info = "炮塔部署")
	public ArrayList<TowerDeploy> towerDeployList = new ArrayList<TowerDeploy>();

	@Override
	public String toString() {
		// Prints the map and the deployment count, so map 3 with 4 deployments gives "3:4".
		return String.format("%d:%d", map, towerDeployList.size());
	}

	public int getTowerDeploySize() {
		return towerDeployList.size();
	}

	public ArrayList<TowerDeploy> getAllTowerDeploy() {
		return towerDeployList;
	}

	/**
	 * Indexes the list directly. An index outside 0 to size-1 throws IndexOutOfBoundsException
	 * rather than returning null.
	 */
	public TowerDeploy getTowerDeploy(int index) {
		return towerDeployList.get(index);
	}

	public void clearTowerDeploy() {
		towerDeployList.clear();
	}
}
