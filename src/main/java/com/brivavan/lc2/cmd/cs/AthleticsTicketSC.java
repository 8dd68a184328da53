/*
 * Message built with code 4604, holding a result byte, the money type and amount charged, and the
 * ticket and buy counts.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.Message;

public class AthleticsTicketSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;
	public static final byte ERROR_NOBUYS = -97;
	public static final byte ERROR_NOMONEY = -96;
	public static final byte ERROR_NONEED = -98;

	public byte result = 0;
	/**
	 * 1元宝 2银币点券
	 */
	public int moneyType = 0;
	/**
	 * 扣钱的数量
	 */
	public int moneyValue = 0;
	/**
	 * 竞技场票
	 */
	public int ladderTickets = 0;
	/**
	 * 竞技场购买次数
	 */
	public int ladderBuys = 0;

	public AthleticsTicketSC() {
		super((short) 4604);
	}
}
