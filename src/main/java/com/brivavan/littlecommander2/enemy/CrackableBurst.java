/*
 * Holds a mission's drop table and rolls drops for destroyed blocks, up to a per-mission cap.
 * loadMission resets the tally and, for game type 0 only, fills burstList from the mission
 * definition. Each caleBrush call picks one entry at random and records accepted drops in
 * resourceList, merging entries that share a type and id.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.lc2.util.Tool;
import com.brivavan.littlecommander2.def.Missions;

import java.util.ArrayList;

public class CrackableBurst {
	
	//掉落资源信息
	private Missions.missionsBean		bean;
	//掉落资源列表
	public ArrayList<BurstData> 		resourceList = new ArrayList<BurstData>();
	public ArrayList<BurstData>			burstList = new ArrayList<BurstData>();
	//最大掉落资源个数
	public int                             maxDropCount =0;
	//当前掉落资源个数
	public  int                            curDropCount=0;
	
	public void loadMission(int mission, int gameType){
		
		burstList.clear();
		resourceList.clear();
		curDropCount = 0;
		
		//读取关卡掉落信息
		if(gameType == 0){
			bean = Missions.datas[mission];
			maxDropCount = bean.DropNum;  
			for(int i=0; i < bean.Drop.length; i++ ){
				BurstData bursh = BurstData.parseBursh(bean.Drop[i]);
				if(bursh != null){
					// Entries with a rate of zero or less are left out, so they can never be
					// picked.
					bursh.burshOdds = bean.Rate[i];
					if(bursh.burshOdds > 0)
						burstList.add(bursh);
				}
			}
		}
	}
	
	public BurstData caleBrush(BaseEnemy enemy){
		
		int count = burstList.size();
		if(count > 0){
			// Every listed entry is equally likely to be picked; its own caleBurst then returns
			// null when nothing drops.
			int index = Tool.getRandom(count);
			BurstData data = burstList.get(index);
			BurstData data_1 = data.caleBurst();
			
			// A drop that would push curDropCount past maxDropCount is refused and the method
			// returns null.
			if(data_1 != null && curDropCount +  data_1.burshNum <= maxDropCount){
				
				boolean isFind = false;
				for(BurstData res: resourceList){
					if(res.burshType == data.burshType && res.burstId == data.burstId){
						res.burshNum += data.burshNum;
						curDropCount += data.burshNum;
						isFind = true;
						break;
					}
				}
			
				if(!isFind){
					BurstData res = new BurstData();
					res.burshType = (byte)data.burshType;
					res.burstId = (short)data.burstId;
					res.burshNum = data.burshNum;
					curDropCount += data.burshNum;
					resourceList.add(res);
				}
				
				return data_1;
			}
		}
		return null;
	}
	
	
	public void addResource(int type, int id, int num){
		
		
		
	}
}
