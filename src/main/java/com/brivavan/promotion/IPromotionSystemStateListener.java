package com.brivavan.promotion;

/**
 * Told when the promotion panel changes state: -1 closed, 0 to 3 one of its pages open.
 */
public interface IPromotionSystemStateListener {
	void stateChanged(int from, int to);
}
