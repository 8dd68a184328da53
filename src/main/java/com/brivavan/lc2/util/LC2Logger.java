package com.brivavan.lc2.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log of the protocol layer: each "{}" of a message takes the next argument, info goes to
 * standard output and error to standard error.
 */
public class LC2Logger {
	private static final LC2Logger logger = new LC2Logger();

	public static LC2Logger getLogger() {
		return logger;
	}

	public void info(String format, Object... args) {
		System.out.println(line("INFO", format, args));
	}

	public void error(String format, Object... args) {
		System.err.println(line("ERROR", format, args));
	}

	private String line(String level, String format, Object... args) {
		StringBuilder sb = new StringBuilder();
		sb.append(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date())).append(' ').append(level).append(' ');
		int start = 0;
		for (Object arg : args) {
			int at = format.indexOf("{}", start);
			if (at < 0) {
				break;
			}
			sb.append(format, start, at).append(arg);
			start = at + 2;
		}
		return sb.append(format.substring(start)).toString();
	}
}
