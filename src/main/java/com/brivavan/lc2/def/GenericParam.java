/*
 * Bean with four int, four long and four String slots; the String slots start null, not empty,
 * unlike the text fields of the other beans.
 */
package com.brivavan.lc2.def;

import com.brivavan.lc2.util.SerializableBean;

public class GenericParam extends SerializableBean {
	public int[] iparams = new int[4];
	public long[] lparams = new long[4];
	public String[] sparams = new String[4];
}
