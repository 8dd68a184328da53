/*
 * Message built with code 4602, holding a result byte, ticket and buy counts, and an
 * AthleticsDetail for the rival.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.def.AthleticsDetail;

public class AthleticsStartSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NORIVAL = -98;
	public static final byte ERROR_NOTICKET = -97;

	public byte result = 0;
	/**
	 * 竞技票的数量
	 */
	public int ladderTickets = 0;
	/**
	 * 竞技场购买次数
	 */
	public int ladderBuys = 0;
	/**
	 * 对手的详细信息（阵容）
	 */
	public AthleticsDetail rivalDetail = new AthleticsDetail();

	public AthleticsStartSC() {
		super((short) 4602);
	}
}
