/*
 * Single-method callback; implementers respond in onActionFinish.
 */
package com.brivavan.littlecommander2.tutorial;

public interface ActionListener {
    public void onActionFinish();
}
