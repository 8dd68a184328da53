package com.brivavan.lc2.util;

import java.io.File;

public class FileUtil {

	/**
	 * Resolves a relative path against the working directory.
	 */
	public static String getAbsolutePath(String relative) {
		return new File(relative).getAbsolutePath();
	}
}
