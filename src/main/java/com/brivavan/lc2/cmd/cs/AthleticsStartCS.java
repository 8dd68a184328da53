/*
 * Message built with code 4602, carrying the rival's ranking.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class AthleticsStartCS extends ClientMessage {
	/**
	 * 对手的阶梯排名
	 */
	public int rivalRanking = 0;

	public AthleticsStartCS() {
		super((short) 4602);
	}
}
