package com.brivavan.promotion.bean;

/**
 * The channels the game is published on, as ILSDefenseHandler numbers them.
 */
public class PromoConfig {
	public static final int CHANNEL_GP = 0;
}
