/*
 * Plain record of a resource type and id, a lower and upper number, a probability and times.
 */
package com.brivavan.lc2.def;

public class ResourceInfo {
	public int type = 0;
	public int id = 0;
	public int lowerNumber = 0;
	public int upperNumber = 0;
	public int probability = 0;
	public int times = 0;
}
