package com.brivavan.promotion.bean;

/**
 * The channel the promotion system reports for.
 */
public class PromoProtocal {
	public static int channel = PromoConfig.CHANNEL_GP;

	public static void setChannel(int channel) {
		PromoProtocal.channel = channel;
	}
}
