/*
 * Client message under code 4802 that names a quest by a short type and a short id.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.cmd.ClientMessage;

public class QuestAwardCS extends ClientMessage {

	public short questType = 0;
	public short questId = 0;
	
	public QuestAwardCS() {
		super((short) 4802);
	}

}
