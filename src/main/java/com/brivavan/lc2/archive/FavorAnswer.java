/*
 * One player's response to an aid request: who answered, when, and how many resources; toString
 * prints the player id and amount, for example 7:30.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 * 
 *	援助响应
 */

public class FavorAnswer extends SerializableBean {
	
	@FieldNote(info = "响应玩家")
	public int answerPlayerId = 0;
	@FieldNote(info = "响应时间")
	public long answerTime = 0;
	@FieldNote(info = "资源数量")
	public int resNumber = 0;
	
	public String toString() {
		return String.format("%d:%d", answerPlayerId, resNumber);
	}
	
}
