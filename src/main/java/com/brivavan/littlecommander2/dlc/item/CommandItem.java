/*
 * One commander row in a shop list. The constructor loads the commander definition and price and
 * caches the hit areas from frame 1 of action 4. Every drawItem call recomputes the purchase state
 * from the owned-commander data and the equipped slot array, paints stats, skill text and a
 * state-specific button, and records isCanBuy. Press and release act on button area 7 using the
 * state and isCanBuy left by the last draw: a release either sends a buy request after a currency
 * check or sends an equip request when a slot is free. openTween also starts tutorial step 12 on
 * item 1 when tutorial group 1 is active.
 */
package com.brivavan.littlecommander2.dlc.item;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.lc2.archive.CommanderData;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.bean.BeanInstance;
import com.brivavan.littlecommander2.def.Commander;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.dlc.scene.BaseLayer;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tutorial.ActionManager;
import com.brivavan.littlecommander2.tutorial.TutorialManager;
import com.brivavan.littlecommander2.ui.LC2Item;
import com.brivavan.littlecommander2.ui.LC2List;

public class CommandItem extends LC2Item {
	
	
	public static final int STATE_UNBUY = 0;
	
	public static final int STATE_BUY_NO_EQU = 1;
	
	public static final int STATE_EQU = 2;
	
	
	/**
	 * Set only in drawItem, so pointerReleased acts on whatever state the most recent draw
	 * computed.
	 */
	private int state;
	protected LC2List lc2List;

	private Commander.CommanderBean commandBean;

	private Playerr commanderItem;
	/**
	 * Areas used by index: 1 name, 2 to 4 stat lines, 5 skill title, 6 description, 7 the action
	 * button, 9 unlock condition, 10 icon, 11 attribute bonus.
	 */
	protected CollisionArea[] commanderItemArea;
	private Playerr iconPlayer;
	private Playerr uiCmdPlayer;
	/**
	 * Reset to true on every draw and cleared only in the unbought branch when a condition fails.
	 */
	private boolean isCanBuy = false;

	private CommanderData commanderData;
	
	private int price;

	public CommandItem(int id, Playerr commanderItem,
			Playerr iconPlayer, Playerr uiCmdPlayer, LC2List lc2List) {
		this.id = id;
		this.commanderItem = commanderItem;
		// Taken at offset 0,0, so the areas are relative to the item; drawItem adds left plus
		// role.posx/posy before painting.
		this.commanderItemArea = commanderItem.getAction(4).getFrame(1)
				.getReformedCollisionAreas(0, 0);
		this.iconPlayer = iconPlayer;
		this.uiCmdPlayer = uiCmdPlayer;
		commandBean = Lc2DefHandler.getInstance().getCommanderBean(id);
		// The price is read once here and used for both display and the currency check.
		price = commandBean.Price;
		this.lc2List = lc2List;
	}

	@Override
	public Tween openTween(int delay, float toY) {
		Tween tween = super.openTween(delay, toY);
		// Only commander 1 during tutorial group 1 registers the tutorial, using area 7 of frame 0
		// offset by half the HUD width.
		if(LSDefenseGame.instance.turorial.isTutoGrouping(1)&&id==1){
			final CollisionArea area = commanderItem.getAction(4).getFrame(0)
					.getReformedCollisionArea(7, Global.halfHUDW, Global.halfHUDW);
			TutorialManager.addTutorial(12,area, (byte)2, (byte)1,(byte)0,(byte)0);
			TweenCallback callback = new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// When the open tween completes, the button rect is rebuilt at the list's
					// centre x and the vertical centre of its top row: listArea.y 100 and
					// itemHeight 200 give posy 200, to which area 7's offsets are added.
					if(type==TweenCallback.COMPLETE){
						int posx = (int) lc2List.listArea.centerX();
						int posy = (int) (lc2List.listArea.y+lc2List.itemHeight/2);
						CollisionArea areaTuro = new CollisionArea(posx+commanderItemArea[7].x, posy+commanderItemArea[7].y, commanderItemArea[7].width, commanderItemArea[7].height);
						ActionManager.getInstance().setActionRect(1, 12, areaTuro, areaTuro);
						LSDefenseGame.instance.turorial.Start((byte) 12);
					}
				}
			};
			tween.setCallback(callback);
		}
		
		return tween;
	}
	
	@Override
	public void drawItem(Graphics g, float left, float top) {
		super.drawItem(g, left, top);
		float tempLeft = left;
		float tempTop = top;
		tempLeft += role.posx;
		tempTop += role.posy;
		// Owned data is looked up on every draw (type 16); null means not bought.
		commanderData = BeanInstance.getInstance().getCommanderData((byte) 16, id);
		
		if(commanderData!=null){
			boolean isEqu = false;
			// commanderConfig holds the equipped ids, so a match here means this commander is in a
			// slot.
			for (int i = 0; i < LC2Client.gameData.commanderConfig.length; i++) {
				if(id==LC2Client.gameData.commanderConfig[i]){
					state = STATE_EQU;
					isEqu = true;
					break;
				}
			}
			if(!isEqu) state = STATE_BUY_NO_EQU;
		}else{
			state = STATE_UNBUY;
		}
		// Countries 0 to 3 each pick a background frame; any other value draws none.
		if(commandBean.Country==0){
			uiCmdPlayer.getAction(1).getFrame(0).paintFrame(g, tempLeft,tempTop);
		}
		else if(commandBean.Country==1){
			uiCmdPlayer.getAction(1).getFrame(1).paintFrame(g, tempLeft,tempTop);
		}
		else if(commandBean.Country==2){
			uiCmdPlayer.getAction(1).getFrame(2).paintFrame(g, tempLeft,tempTop);
		}
		else if(commandBean.Country==3){
			uiCmdPlayer.getAction(1).getFrame(3).paintFrame(g, tempLeft,tempTop);
		}
		// Frames are indexed id - 1, so commander ids start at 1.
		uiCmdPlayer.getAction(0).getFrame(id - 1).paintFrame(g, tempLeft -110, tempTop);

		LSDefenseGame.instance.font.setSize(24);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.commandName[commandBean.Mid],
				tempLeft+ + commanderItemArea[1].right()+30,
				tempTop+ +commanderItemArea[1].centerY(),24, 0x4c2600,new int[]{0xf9d900,0xeb9a02}, 1, true);

		iconPlayer.getAction(0)
				.getFrame(id - 1)
				.paintFrame(
						g,
						tempLeft + commanderItemArea[10].centerX(),
						tempTop + commanderItemArea[10].centerY() + 10,
						true,0.3f);
		
		LSDefenseGame.instance.font.setSize(17);
		// Stat lines fill areas from 2 upward only for bonuses that are shown: AtkToSoldier 0,
		// AtkToTank 10 and AtkToPlane 5 put tank on area 2 and plane on area 3.
		int index = 2;
		if(commandBean.AtkToSoldier > 0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkEnemy+"+"+commandBean.AtkToSoldier+"%",
					tempLeft+ commanderItemArea[index].right(), tempTop+ commanderItemArea[index].centerY(),
					10,0x03E9FC);
			index ++;
		}
		if(commandBean.AtkToTank > 0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkTank+"+"+commandBean.AtkToTank+"%",
					tempLeft+ commanderItemArea[index].right(), tempTop+ commanderItemArea[index].centerY(),
					10,0x03E9FC);
			index ++;
		}
		if(commandBean.AtkToPlane > 0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAtkAir+"+"+commandBean.AtkToPlane+"%",
					tempLeft+ commanderItemArea[index].right(), tempTop+ commanderItemArea[index].centerY(),
					10,0x03E9FC);
		}
		
		// Only the first positive of Attack, Attack_Speed and Attack_Range is drawn, all in area
		// 11.
		if(commandBean.Attack>0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd+"+"+commandBean.Attack+"%"+Lan.labAttr[0],
					tempLeft+ commanderItemArea[11].right(), tempTop+ commanderItemArea[11].centerY(),
					10,0x03E9FC);
		}else if(commandBean.Attack_Speed>0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd+"+"+commandBean.Attack_Speed+"%"+Lan.labAttr[1],
					tempLeft+ commanderItemArea[11].right(), tempTop+ commanderItemArea[11].centerY(),
					10,0x03E9FC);
		}else if(commandBean.Attack_Range>0){
			LSDefenseGame.instance.font.drawString(g, Lan.cmdAdd+"+"+commandBean.Attack_Range+"%"+Lan.labAttr[2],
					tempLeft+ commanderItemArea[11].right(), tempTop+ commanderItemArea[11].centerY(),
					10,0x03E9FC);
		}
		
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.skill+Lan.m,
				tempLeft+ commanderItemArea[5].x+65, tempTop+ commanderItemArea[5].centerY()-30,20, 0x4c2600,new int[]{0xf9d900,0xeb9a02}, 1, true);
		LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, Lan.skillName[commandBean.Mid],
				tempLeft+ commanderItemArea[5].right(), tempTop+ commanderItemArea[5].centerY()-7,24, 0x4c2600,new int[]{0xf9d900,0xeb9a02}, 1, true);
		
		LSDefenseGame.instance.font.setSize(17);
		g.setColor(0x03E9FC);
		// Every "*" in the template is replaced by the skill's power cost.
		String addStr =  Lan.needPower.replace("*",commandBean.SkPowerPoint+"");
		LSDefenseGame.instance.font.drawStringMultiWithColor(g, Lan.skillDes[commandBean.Mid]+addStr,
				tempLeft+ commanderItemArea[6].x, tempTop+ commanderItemArea[6].y-15,
				20, commanderItemArea[6].width,20);
		// Restores an untinted colour so later frames are drawn normally.
		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		isCanBuy = true;
		int fontColor =0x00FC0C;
		int outColor = 0x333333;
		int cfColor = 0xf9d900;
		int cfOutColor = 0x4c2600;
		float scale = 1.0f;
		int fontSize = 24;
		
		switch (state) {
		case STATE_BUY_NO_EQU:
			// While pressed, the equip button is drawn at 1.2 scale with larger text.
			if(pushBtnId==7){
				commanderItem.getAction(4).getFrame(2)
				.paintFrame(
						g,
						tempLeft+ commanderItemArea[7].centerX(),
						tempTop+ commanderItemArea[7].centerY(), 1.2f);
				LSDefenseGame.instance.font.setSize(29);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.equp,
						tempLeft + commanderItemArea[7].centerX(),
						tempTop + commanderItemArea[7].centerY(),3,0,
						0x228B22,2);
			}else{
				commanderItem.getAction(4).getFrame(2)
				.paintFrame(g, tempLeft + commanderItemArea[7].centerX(),
						tempTop + commanderItemArea[7].centerY());
				LSDefenseGame.instance.font.setSize(24);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.equp,
						tempLeft + commanderItemArea[7].centerX(),
						tempTop + commanderItemArea[7].centerY(),3,0,
						0x228B22,2);
			}
		
		
			break;
		case STATE_EQU:
			// An equipped commander shows only the label, with no button frame.
			LSDefenseGame.instance.font.setSize(24);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.beFight,
					tempLeft + commanderItemArea[7].centerX(),
					tempTop + commanderItemArea[7].centerY(),3,0,
					0x228B22,2);
			break;
		case STATE_UNBUY:
			// Pressed shrinks the buy button to 0.95 with size-24 price text; unpressed uses 1.0
			// and size 26.
			if(pushBtnId==7){
				scale = 0.95f;
				fontSize = 24;
			}else{
				scale = 1.0f;
				fontSize = 26;
			}
			String conditionStr = "";
			fontColor =0x00FC0C;
			outColor = 0x333333;
			// Conditions are checked in order faction (Country 1 to 3), then mission, then rank,
			// and only the first that applies is used; if none applies, the condition text stays
			// empty and buying stays allowed.
			if(commandBean.Country>=1 && commandBean.Country<=3){
				if(commandBean.Country>=1 && commandBean.Country<=3 && commandBean.Country != LC2Client.gameData.getFaction()){
					isCanBuy = false;
				}
				// Faction names are indexed Country - 1, so Country 1 maps to entry 0.
				conditionStr = Lan.forceNameFS[commandBean.Country-1];
			}
			else if(commandBean.Condition>0){
				// With no data for the required mission, buying is blocked.
				if(BeanInstance.getInstance().getMissionData(commandBean.Condition)==null){
					isCanBuy = false;
				}
				conditionStr = Lan.localFinMission+commandBean.Condition+Lan.unlock;
				if (Sys.lan == 0) {
					conditionStr = Lan.mission+" "+commandBean.Condition+" "+Lan.unlock;
				}
			}else if(commandBean.Rank>0){
				if(BeanInstance.getInstance().getRankLevel()< commandBean.Rank){
					isCanBuy = false;
				}
				RankTitle.RankTitleBean rankBean = Lc2DefHandler.getInstance()
						.getRankTitleBean(commandBean.Rank);
				conditionStr = Lan.rankTo+Lan.rankTitle[rankBean.rankIndex];
				if (Sys.lan == 0) {
					conditionStr = Lan.rankTitle[rankBean.rankIndex]+" "+Lan.unlock;
				}
			}
			
			
			// A blocked purchase greys the button: the 0.4 tint stays on the Graphics until it is
			// reset after the condition text.
			if(!isCanBuy){
				g.setColor(0.4f, 0.4f, 0.4f,1.0f);
				fontColor =0xffbbbbbb;
				outColor = 0x000000;
				cfColor = 0xff444444;
				cfOutColor = 0;
			}
			commanderItem.getAction(4).getFrame(2)
			.paintFrame(
					g,
					tempLeft+ commanderItemArea[7].centerX(),
					tempTop+ commanderItemArea[7].centerY(), scale);
			
			// Icon frame 6 for MoneyID 1 (cash), otherwise frame 4; the release check compares
			// cash for 1 and crystal for 2.
			if(commandBean.MoneyID==1){
				commanderItem.getAction(4).getFrame(6)
				.paintFrame(
						g,
						tempLeft+ commanderItemArea[7].centerX()-45,
						tempTop+ commanderItemArea[7].centerY(), scale);
			}else{
				commanderItem.getAction(4).getFrame(4)
				.paintFrame(
						g,
						tempLeft+ commanderItemArea[7].centerX()-45,
						tempTop+ commanderItemArea[7].centerY(), scale);
			}
			LSDefenseGame.instance.font.setSize(fontSize);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, ""+price,
					tempLeft + commanderItemArea[7].centerX()-10,
					tempTop + commanderItemArea[7].centerY(),6,cfOutColor,
					cfColor,3);
			LSDefenseGame.instance.font.setSize(20);
			if (Sys.lan == 0) {
				LSDefenseGame.instance.font.setScale(0.87f, 1.0f);
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, conditionStr,
						tempLeft+ commanderItemArea[9].centerX(), tempTop+ commanderItemArea[9].centerY()+17,
						3,outColor,fontColor,3);
			}else{
				LSDefenseGame.instance.font.drawBorderedStringWidth(g, conditionStr,
						tempLeft+ commanderItemArea[9].centerX(), tempTop+ commanderItemArea[9].centerY()+12,
						3,outColor,fontColor,3);
			}
			
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if(!isCanBuy){
				// Frame 10 is overlaid on the button only when buying is blocked.
				commanderItem.getAction(4).getFrame(10)
				.paintFrame(
						g,
						tempLeft+ commanderItemArea[7].centerX(),
						tempTop+ commanderItemArea[7].centerY(), scale);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void pointerPressed(float x, float y) {
		// A press on the button marks it pushed, which the draw uses for the pressed look and the
		// release requires.
		if (commanderItemArea[7].contains(x, y)) {
			pushBtnId = 7;
			BaseLayer.playBtn();
		}
		super.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(float x, float y) {
		super.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(float x, float y, boolean hasAction) {
		// The release acts only if it lands on the button and the press also began there.
		if (commanderItemArea[7].contains(x, y)&&pushBtnId==7) {
			
			switch (state) {
			case STATE_UNBUY:
				// A blocked purchase or a failed currency check returns here before pushBtnId is
				// cleared and before the base class sees the release.
				if(isCanBuy){
					if (commandBean.MoneyID==1){
						// For example, cash 150 against price 200 shows the toast and sends no
						// request.
						if (LC2Client.userData.cash<price){
							LC2Client.showToast(Lan.cashLass);
							return;
						}
					}else if (commandBean.MoneyID==2){
						if (LC2Client.userData.crystal<price){
							LC2Client.showToast(Lan.crystalLass);
							return;
						}
					}
					// The state changes only after the bought data arrives and the next draw runs.
					LC2Client.commanderBuy((short) id);
				}else{
					return;
				}
				
				break;
			case STATE_BUY_NO_EQU:
				
				// An equip request is sent only when some slot holds -1; the inner scan then
				// always succeeds because that slot is <= 0. A config with 0 but no -1 sends
				// nothing.
				for (int i = 0; i < LC2Client.gameData.commanderConfig.length; i++) {
					if(LC2Client.gameData.commanderConfig[i] == -1){
						boolean canEqu = false;
						for (int z = 0; z < LC2Client.gameData.commanderConfig.length; z++) {
							if (LC2Client.gameData.commanderConfig[z] <= 0) {
								canEqu = true;
								break;
							}
						}

						if(canEqu){
							LC2Client.commanderSet((short) id);
						}
						break;
					}
					
				}
				break;
			default:
				break;
			}
		}
		// Clears the pressed flag for any release that reaches here, on or off the button.
		pushBtnId = -1;
		super.pointerReleased(x, y, hasAction);
	}
}
