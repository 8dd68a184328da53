/*
 * Pairs a current path id with a matched path id.
 */
package com.brivavan.littlecommander2.map;

public class MatchBean {
	int curPathID;
	int mathPathID;

	public MatchBean(int curPathID, int mathPathID) {
		this.curPathID = curPathID;
		this.mathPathID = mathPathID;
	}
}
