/*
 * Receives a string back; FairyTextField implements it to take entered text.
 */
package com.brivavan.littlecommander2.ui;

public interface InputListener {
	public void BackMessage(String str);
}
