/*
 * Holds the opponent for a world battle: its empire record, avatar texture, a background index and
 * a robot flag. updataTexture may swap the texture later from an asynchronous avatar load, and
 * initWorldRobot replaces the empire's commanders and towers with a fixed starter set.
 */
package com.brivavan.littlecommander2.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Callback;
import com.brivavan.lc2.archive.TowerData;
import com.brivavan.lc2.def.EmpireDetail;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.util.AvaterHandler;

public class Player_World {
	public boolean isRobot = false;
	public Texture texture = null;
	public EmpireDetail empireData;
	public int bgIndex;

	public Player_World() {
		
	}

	public void setTexture(Texture t) {
		texture = t;
	}

	/**
	 * If no download is needed, the texture is left as is. Otherwise a default texture is shown at
	 * once, and the loaded one is swapped in through Gdx.app.postRunnable so the assignment
	 * happens on the render thread.
	 */
	public void updataTexture(String ownerAvater, int ownerId) {
		if (ClientStatics.isAvaterNeedDown(ownerAvater)) {
			texture = AvaterHandler.getDefineTexture();
			String downUrl = ClientStatics.getDownUrl(ownerId, "" + ownerAvater);
			AvaterHandler.loadAvaterUpdata(downUrl, ownerAvater, new Callback() {

				@Override
				public void callback(final Object obj) {
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							texture = (Texture) obj;
						}
					});
				}
			});
		}
	}

	public void setEmpireData(EmpireDetail empire) {
		this.empireData = empire;
		isRobot = false;
	}

	/**
	 * empireData must already be set; its lists are cleared in place and refilled with level-1
	 * towers whose ids run from 1 to half the TowerDef count.
	 */
	public void initWorldRobot() {
		isRobot = true;
		this.empireData.commanderList.clear();
		this.empireData.towerList.clear();
		int count = TowerDef.datas.length / 2;
		for (int i = 0; i < count; i++) {
			TowerData bean = new TowerData();
			bean.id = (short) (i + 1);
			bean.level = 1;
			bean.building = false;
			this.empireData.towerList.add(bean);
		}
	}

}
