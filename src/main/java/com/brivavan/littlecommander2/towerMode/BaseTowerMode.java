/*
 * Gives each turret a mode object that the turret consults for damage factors, attack bonuses,
 * price factors, range effects and sight checks. getTowerMode maps a mode id to one of the
 * M-prefixed subclasses. Ids without a case get this class, whose hooks return neutral values (1.0
 * factors, 0 bonus, false trigger) or do nothing. The constructor loads the mode's definition into
 * modeDef, and the subclass formulas read attribute_1 and attribute_2 from it. logic must run
 * every tick for periodic range effects. updataModeRangeTower must be rerun to refresh the
 * neighbour data that chain and fort modes cache.
 */
package com.brivavan.littlecommander2.towerMode;

import com.brivavan.engine.map.sprite.Role;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.Module.moduleBean;
import com.brivavan.littlecommander2.def.TypeIdItems;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.BaseTurret;

public class BaseTowerMode {
	public static final byte ENEMY_TYPE_FOOTMAN = 0;
	public static final byte ENEMY_TYPE_ARMOR = 1;
	public static final byte ENEMY_TYPE_AIRFORCE = 2;
	/**
	 * Length of the range-effect cycle. With 30 the counter runs 0..30, so doRangeEffect fires on
	 * the first logic call and then on every 31st call.
	 */
	public int maxDealy = 30;
	/**
	 * Position in that cycle. It starts at 0, so a new mode applies its range effect on its first
	 * tick.
	 */
	private int curDealy = 0;
	
	public static final byte MODE_0_SLOW  = 0x3d;				//61
	public static final byte MODE_1_FIRE  = 0x3e;				//62
	public static final byte MODE_2_CRIT  = 0x41;				//65
	public static final byte MODE_3_SNIPE  = 0x3f;				//63
	public static final byte MODE_4_BREAKDOWN  = 0x45;			//69
	public static final byte MODE_5_THEAIR   = 0x46;			//70
	public static final byte MODE_6_FROST = 0x49;				//73
	public static final byte MODE_7_ANTIHIDE   = 0x42;			//66
	public static final byte MODE_8_ENERGY   = 0x44;			//68
	public static final byte MODE_9_UNENERGY   = 0x4a;			//74
	public static final byte MODE_10_STOREENERGY  = 0x4d;		//77
	public static final byte MODE_11_CHAIN   = 0x4e;			//78
	public static final byte MODE_12_FORT   = 0x4f;				//79
	public static final byte MODE_13_ACCEPTCOMMAND   = 0x4b;	//75
	public static final byte MODE_14_DISTANCEMODE   = 0x47;		//71
	public static final byte MODE_15_TRYBEST  = 0x4c;			//76
	public static final byte MODE_16_HONOUR  = 0x48;			//72
	public static final byte MODE_17_LUCKY   = 0x43;			//67
	public static final byte MODE_18_BOMBER    = 0x40;			//64
	public static final byte MODE_19_CONTROL = 0x50;
	
	public BaseTurret baseTurret;
	/**
	 * Mode id, also read by getModeTitle, where a negative value means no title.
	 */
	private int modeType;
	
	/**
	 * Definition record for modeType, replaced whenever setModeType runs.
	 */
	public moduleBean modeDef;
	
	public BaseTowerMode(BaseTurret baseTurret,int modeType){
		this.baseTurret = baseTurret;
		setModeType(modeType);
	}
	
	public void checkSight(){};
	
	/**
	 * Reassigns the id and reloads modeDef from the shared definition handler. From the next call
	 * on, the subclass formulas read the new mode's attributes.
	 */
	public void setModeType(int modeType)
	{
		this.modeType = modeType;
		modeDef = Lc2DefHandler.getInstance().getModuleBean(modeType);
	}
	
	public void doActEffect(BaseEnemy e,int hurt)
	{
		
	}
	protected void doRangeEffect(){
		
	}
	
	public boolean isTrigger()
	{
		return false;
	}
	
	public float doAttackHurt(BaseEnemy e)
	{
		return 1.0f;
	}
	
	public float addAtkHurt(){
		return 0;
	}
	
	public moduleBean getFuncation()
	{
		return modeDef;
	}
	
	public void doShootBullet(){
		
	}
	public float doTowerPrice()
	{
		return 1.0f;
	}
	
	public void doUpdataRangeTower()
	{
		
	}
	
	public void doUpdataCmd(){}
	
	public void logic(){
		if (curDealy == 0) {
			doRangeEffect();
		}
		// At maxDealy the counter wraps to 0. A maxDealy of 0 therefore makes doRangeEffect run on
		// every call.
		curDealy = (curDealy >= maxDealy) ? 0 : curDealy + 1;
	}
	
	/**
	 * Walks the map's role list from start through next and calls doUpdataRangeTower on each
	 * turret's mode. Only M11_Chain and M12_Fort override that hook here, so their neighbour data
	 * is as of the last call. Every turret on the list needs a non-null towerMode.
	 */
	public static void updataModeRangeTower(){
		System.out.println("---------------------更新RangeTowerMode------------------");
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		Role link = mm.map.roleList.start;
		while(link != null){
			if(link instanceof BaseTurret){
				BaseTurret turret = (BaseTurret)link;
				turret.towerMode.doUpdataRangeTower();
			}
			link = link.next;
		}
	}
	
	/**
	 * Picks the subclass by id. Any id without a case gets a plain BaseTowerMode that carries the
	 * same id and definition. Each case ends in break, so case order does not matter.
	 */
	public static BaseTowerMode getTowerMode(BaseTurret tower,int modeId)
	{
		BaseTowerMode mode = null;
		switch(modeId)
		{
		case MODE_0_SLOW:
			mode = new M00_Slow(tower,modeId);
			break;
		case MODE_1_FIRE:
			mode = new M01_Fire(tower, modeId);
			break;
		case MODE_3_SNIPE:
			mode = new M03_Snipe(tower,modeId);
			break;
		case MODE_18_BOMBER:
			mode = new M18_Bomber(tower,modeId);
			break;
		case MODE_2_CRIT:
			mode = new M02_Crit(tower,modeId);
			break;
		case MODE_7_ANTIHIDE:
			mode = new M07_AntiHide(tower,modeId);
			break;
		case MODE_17_LUCKY:
			mode = new M17_Lucky(tower,modeId);
			break;
		case MODE_8_ENERGY:
			mode = new M08_Energy(tower,modeId);
			break;
		case MODE_4_BREAKDOWN:
			mode = new M04_BreakDown(tower,modeId);
			break;
		case MODE_5_THEAIR:
			mode = new M05_Theair(tower,modeId);
			break;
		case MODE_14_DISTANCEMODE:
			mode = new M14_DistanceMode(tower,modeId);
			break;
		case MODE_16_HONOUR:
			mode = new M16_Honour(tower,modeId);
			break;
		case MODE_6_FROST:
			mode = new M06_Frost(tower,modeId);
			break;
		case MODE_9_UNENERGY:
			mode = new M09_UnEnergy(tower,modeId);
			break;
		case MODE_13_ACCEPTCOMMAND:
			mode = new M13_AcceptCommand(tower,modeId);
			break;
		case MODE_15_TRYBEST:
			mode = new M15_TryBest(tower,modeId);
			break;
		case MODE_10_STOREENERGY:
			mode = new M10_StoreEnergy(tower,modeId);
			break;
		case MODE_11_CHAIN:
			mode = new M11_Chain(tower,modeId);
			break;
		case MODE_12_FORT:
			mode = new M12_Fort(tower,modeId);
			break;
		case MODE_19_CONTROL:
			mode = new M19_Control(tower,modeId);
			break;
		}
		if(mode == null){
			mode = new BaseTowerMode(tower,modeId);
		}
		return mode;
	}

	/**
	 * Resolves a display name through the type item table, group 6, and the Lan.typeName strings.
	 * Returns null for a negative id or when no bean is found.
	 */
	public String getModeTitle() {
		if(modeType > -1){
			TypeIdItems.typeiditemsBean bean = Lc2DefHandler.getInstance().getTypeItemBean(6, modeType);
			if(bean != null){
				return Lan.typeName[bean.strIndex];
			}
		}
		
		return null;
	}

	
	
	
}
