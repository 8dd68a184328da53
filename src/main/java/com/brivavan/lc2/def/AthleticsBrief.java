/*
 * Serializable bean summarising one player's ladder standing: ranking, identity, faction and rank
 * bytes, power, win and lose counts, best ranking and a lineup. Every field starts at zero, empty
 * text or a fresh PvpLineup, so none is null after construction.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.archive.PvpLineup;
import com.brivavan.lc2.util.SerializableBean;

public class AthleticsBrief extends SerializableBean {
	public int ranking = 0;
	public int playerId = 0;
	public String nickname = "";
	public String avatar = "";
	public byte faction = 0;
	public byte rank = 0;
	public int power = 0;
	public int ladderWinNumber = 0;
	public int ladderLoseNumber = 0;
	public int ladderHighestRanking = 0;
	public PvpLineup ladderLineup = new PvpLineup();
}
