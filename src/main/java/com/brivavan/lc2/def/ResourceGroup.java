/*
 * Plain pair of a drop group id and its probability; it does not extend SerializableBean.
 */
package com.brivavan.lc2.def;

public class ResourceGroup {
	public int dropGroup = 0;
	public int probability = 0;
}
