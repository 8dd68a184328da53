/*
 * Offers one static initialize method that takes any object and a configuration source, and
 * returns without acting on either.
 */
package org.apache.logging.log4j.core.config;

public class Configurator {

	public static void initialize(Object object, ConfigurationSource configurationSource) {
	}

}
