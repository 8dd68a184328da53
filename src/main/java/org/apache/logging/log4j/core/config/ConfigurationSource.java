/*
 * Holds no state: its constructor takes a buffered input stream and keeps nothing from it.
 */
package org.apache.logging.log4j.core.config;

import java.io.BufferedInputStream;

public class ConfigurationSource {

	public ConfigurationSource(BufferedInputStream bufferedInputStream) {
	}

}
