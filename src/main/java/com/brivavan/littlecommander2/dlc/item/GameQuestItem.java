/*
 * Draws one quest row in a list: the row's frame art, the quest's note text, a goal line, a reward
 * label and up to several reward icons with counts. setQuest stores the quest kind and a packed
 * id; drawItem unpacks that id, looks up a daily or a regular quest definition depending on
 * questType, and fills text and icon slots taken from the collision areas of the same frame it
 * paints. setQuest has to run before the first draw, since every lookup uses the stored fields.
 */
package com.brivavan.littlecommander2.dlc.item;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.TypePainter;
import com.brivavan.littlecommander2.def.Lc2DefHandler;
import com.brivavan.littlecommander2.def.RankTitle;
import com.brivavan.littlecommander2.def.quest;
import com.brivavan.littlecommander2.def.questdeily;
import com.brivavan.littlecommander2.enemy.BurstData;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.LC2Item;

public class GameQuestItem extends LC2Item {
	private Playerr player;
	private Playerr iconPlayer;
	private byte status;
	private short type;
	private short id;
	private int questType;
	private int value;
	private float pressedY;
	private CollisionArea[] questArea;

	public GameQuestItem(Playerr player, Playerr iconPlayer) {
		this.player=player;
		this.iconPlayer=iconPlayer;
		// Layout slots are read once at offset (0,0) from the very frame drawItem paints: 0 note,
		// 1 goal, 2 reward label, then from 4 on alternating icon and count slots, so the frame
		// needs 4+2n areas to show n rewards.
		questArea = player.getAction(0).getFrame(1).getReformedCollisionAreas(0, 0);
	}
	public void setQuest(int questType,short type, short id, byte status, int value) {
		this.questType=questType;
		this.type = type;
		this.id = id;
		this.status = status;
		this.value = value;
	}

	@Override
	public void drawItem(Graphics g, float sx, float sy) {
		super.drawItem(g, sx, sy);
		// role.posx/posy move the origin to this item's place in the list; every slot offset is
		// added on top of it.
		sx += role.posx;
		sy += role.posy;
		
		player.getAction(0).getFrame(1).paintFrame(g, sx, sy);
		// The packed id holds a table number in the thousands and an entry below 1000: id 2015
		// gives type0 2 and id0 15.
		int type0 = this.id / 1000;
		int id0 = this.id % 1000;
		String[] dropID;
		if (this.questType==1) {//日常任务
			questdeily.questdeilyBean bean=Lc2DefHandler.getInstance().getQuestDailyBean(type0, id0);
			LSDefenseGame.instance.font.setSize(25);
			// The "#" in the note template becomes the quest's Target, so Target 10 yields a note
			// containing "10".
			String note=Lan.questDeilyNote[bean.Note].replace("#", ""+ bean.Target);
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g,note, sx + questArea[0].x,sy + questArea[0].centerY(),
					6, 4990464,new int[] { 16374016, 15440386 },1, true);
			LSDefenseGame.instance.font.setSize(20);
			// The goal line repeats the same filled-in note after the goal label and separator.
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.goal + Lan.m + note, sx + questArea[1].x,
					sy + questArea[1].centerY(), 6, 3355443, 15066597, 3);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.reward + Lan.m, sx + questArea[2].right(),
					sy + questArea[2].centerY(), 10, 3355443, 15066597, 3);
			dropID=bean.DropID;
		} else {
			quest.questBean bean = Lc2DefHandler.getInstance().getQuestBean(type0, id0);
			LSDefenseGame.instance.font.setSize(25);
			String note = Lan.questNote[bean.Note].replace("#", "" + bean.Target);
			// Type 1 shows Target+1 instead, so Target 4 is displayed as 5.
			if (bean.Type==1) {//过关
				//自定义的过关
				note=Lan.questNote[bean.Note].replace("#", ""+(bean.Target+1));
			}else if (bean.Type==6) {//等级
				// Type 6 fills "#" with a rank title name and "*" with that rank's level; if no
				// rank bean is found, the plain Target text from the line above stays.
				RankTitle.RankTitleBean rankBean= Lc2DefHandler.getInstance().getRankTitleBean(bean.Target);
				if (rankBean!=null) {
					String title = Lan.questNote[bean.Note].replace("#", Lan.rankTitle[rankBean.rankIndex]);
					//另一个*
					note=title.replace("*", ""+rankBean.Lv);
				}
			}
			LSDefenseGame.instance.font.drawBorderedStringWidthBiColorRGBA(g, note, sx + questArea[0].x,sy + questArea[0].centerY(),
					6, 4990464,new int[] { 16374016, 15440386 },1, true);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.goal + Lan.m + note, sx + questArea[1].x,
					sy + questArea[1].centerY(), 6, 3355443, 15066597, 3);
			LSDefenseGame.instance.font.setSize(20);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.reward + Lan.m, sx + questArea[2].right(),
					sy + questArea[2].centerY(), 10, 3355443, 15066597, 3);
			dropID=bean.DropID;
		}
		
		if (dropID!=null) {
			for (int i = 0; i < dropID.length; i++) {
				// Each reward uses an icon slot and the count slot after it: reward 0 uses areas 4
				// and 5, reward 1 uses 6 and 7.
				int index=4+i*2;
				String dropPars=dropID[i];
				BurstData bursh=BurstData.parseBursh(dropPars);
				// An entry that parseBursh returns null for leaves its slots empty but still uses
				// up its index.
				if (bursh!=null) {
					TypePainter.drawTypeItem(g, 0.45f, iconPlayer, bursh.burshType, bursh.burstId, bursh.burshNum, sx+questArea[index].centerX(), sy+questArea[index].centerY(), questArea[index].centerX(), questArea[index].centerY(), 0, (byte) 0);
					LSDefenseGame.instance.font.setSize(20);
					LSDefenseGame.instance.font.drawBorderedStringWidth(g,"x"+bursh.burshNum, sx+questArea[index+1].x, sy + questArea[index + 1].centerY(), 6,3355443,15066597,3);
				}
			}
		}
	}

	
	@Override
	public void pointerPressed(float sx, float sy) {
		// The press y is recorded before the base class handles the press.
		pressedY = sy;
		super.pointerPressed(sx, sy);
	}

	@Override
	public void pointerReleased(float sx, float sy, boolean pointer) {

	}
}
