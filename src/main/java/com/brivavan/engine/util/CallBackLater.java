package com.brivavan.engine.util;

/**
 * A callback that the battle runs at the end of its logic step.
 */
public class CallBackLater extends Callback {
}
