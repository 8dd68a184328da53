/*
 * Serializable bean listing one blueprint and two materials, each as an id and a required number.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.util.SerializableBean;

public class TowerMaterial extends SerializableBean {
	public int blueprintId = 0;
	public int blueprintNumber = 0;
	public int material1Id = 0;
	public int material1Number = 0;
	public int material2Id = 0;
	public int material2Number = 0;
}
