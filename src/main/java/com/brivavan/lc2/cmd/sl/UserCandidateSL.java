/*
 * Message sharing code 2101 with UserCandidateLS, but carrying a user id and a server id instead
 * of a token.
 */
package com.brivavan.lc2.cmd.sl;

import com.brivavan.lc2.cmd.Message;

public class UserCandidateSL extends Message {
	public int userId = 0;
	public int serverId = 0;

	public UserCandidateSL() {
		super((short) 2101);
	}
}
