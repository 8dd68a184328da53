/*
 * Holds the opponent for a ladder match: its brief and detail records, its avatar texture and
 * whether it is played as a robot. The setters clear the robot flag, while initLadderRobot sets it
 * and rebuilds the rival's towers.
 */
package com.brivavan.littlecommander2.map;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.def.AthleticsBrief;
import com.brivavan.lc2.def.AthleticsDetail;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.enemy.TDRole;

public class Player_Ladder {
	public boolean isRobot = false;
	public Texture texture = null;

	public AthleticsBrief rivalBrief;
	public AthleticsDetail rivalDetail;

	public int mapId = 0;

	public Player_Ladder() {
	}

	public void setRivalBrief(AthleticsBrief brief, Texture tex) {
		this.rivalBrief = brief;
		isRobot = false;
		texture = tex;
	}

	public void setRivalDetail(AthleticsDetail detail) {
		this.rivalDetail = detail;
		isRobot = false;
	}

	/**
	 * Needs both rivalBrief and rivalDetail to be set. When the rival shares the player's faction,
	 * the colour moves to the next of three (for example, 2 becomes 0), so the two sides differ.
	 */
	public byte getLadderColor() {
		int battleColor = TDRole.getFactionColor(rivalDetail.faction);
		if (rivalBrief.faction == LC2Client.gameData.getFaction()) {
			battleColor = (battleColor + 1) % 3;
		}
		return (byte) battleColor;
	}

	/**
	 * rivalDetail must already be set, since its lists are cleared in place. The rival gets towers
	 * with ids 1 to half the TowerDef count, all at level 1; ten definitions give ids 1 to 5.
	 */
	public void initLadderRobot() {
		isRobot = true;
		this.rivalDetail.commanderList.clear();
		this.rivalDetail.towerList.clear();
		int count = TowerDef.datas.length / 2;
		for (int i = 0; i < count; i++) {
			TowerData bean = new TowerData();
			bean.id = (short) (i + 1);
			bean.level = 1;
			bean.building = false;
			this.rivalDetail.towerList.add(bean);
		}
	}

}
