/*
 * Contract for reloadable data; load returns whether loading succeeded.
 */
package com.brivavan.lc2.info;

public interface FileLoader {

	public boolean load();

}
