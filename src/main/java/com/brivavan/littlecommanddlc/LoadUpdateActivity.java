package com.brivavan.littlecommanddlc;

import android.app.Activity;

/**
 * Android Activity subclass with two public methods, checkUpdate and readyUpdata, whose bodies are
 * empty.
 */
public class LoadUpdateActivity extends Activity{

	public void checkUpdate(){
		
	}

	public void readyUpdata(){
		
	}
}
