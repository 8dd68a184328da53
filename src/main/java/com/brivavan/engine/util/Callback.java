/*
 * Base callback with button and result-code constants. Each overload only sets free to true.
 */
package com.brivavan.engine.util;

public class Callback {

	public static final int BUTTON0 = 0;
	public static final int BUTTON1 = 1;
	public static final int BUTTON2 = 2;
	
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	
	public boolean free;

	public Callback() {
		
	}
	
	public void callback(int code) {
		free = true;
	}
	
	public void callback(Object obj) {
		free = true;
	}
	
	public void callback(int code, Object obj) {
		free = true;
	}
}
