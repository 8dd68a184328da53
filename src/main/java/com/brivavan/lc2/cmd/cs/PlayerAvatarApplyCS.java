/*
 * Client message under code 4006 that carries an image name string, empty by default.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class PlayerAvatarApplyCS extends ClientMessage {

	public String imageName = "";
	
	public PlayerAvatarApplyCS() {
		super((short) 4006);
	}

}
