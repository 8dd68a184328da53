/*
 * Holds one diary entry: player id and name, title, content, attachment text, type, status and
 * time; toString prints "playerId:title".
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class DiaryData extends SerializableBean {
	public static final byte TYPE_SYSTEM = 1;// 系统
	
	/**
	 * Status goes 1 received, 2 read, 3 claimed; the int status field holds these byte values.
	 */
	public static final byte STATUS_RECV = 1;// 已接收
	public static final byte STATUS_READ = 2;// 已查看
	public static final byte STATUS_FETCH = 3;// 已领取
	
	@FieldNote(info="ID")
	public long id = 0;
	@FieldNote(info="玩家ID")
	public int playerId = 0;
	@FieldNote(info="玩家名称")
	public String playerName = "";
	@FieldNote(info="标题")
	public String title = "";
	@FieldNote(info="内容")
	public String content = "";
	@FieldNote(info="附件")
	public String attachment = "";
	@FieldNote(info="类型")
	public int type = 0;
	@FieldNote(info="状态")
	public int status = 0;
	@FieldNote(info="时间")
	public long time = 0;

	@Override
	public String toString() {
		return String.format("%d:%s", playerId, title);
	}
}
