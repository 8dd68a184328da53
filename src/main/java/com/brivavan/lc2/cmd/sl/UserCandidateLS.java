/*
 * Message with code 2101 carrying a user id and a text token.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class UserCandidateLS extends Message {
	public int userId = 0;
	public String token = "";

	public UserCandidateLS() {
		super((short) 2101);
	}
}
