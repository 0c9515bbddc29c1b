/*
 * Holds one shared log4j logger named "unsuSegment". It is configured lazily from log4j.properties
 * in the working directory on the first getLogger, or earlier from another file via
 * initialize(String).
 */
package fenbedex.util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class LogUtil {

	public static Logger logger = null;

	public static Logger getLogger() {
		if (logger == null) {
			LogUtil.initialize();
		}
		return logger;
	}
	public static void initialize(String propertyFile)
	{
		PropertyConfigurator.configure(propertyFile);
		logger = Logger.getLogger("unsuSegment");
	}
	private static void initialize() {
		PropertyConfigurator.configure("log4j.properties");
		logger = Logger.getLogger("unsuSegment");
	}
	
	public static void main(String[] args) {
		LogUtil.initialize("log4j.properties");
		LogUtil.getLogger().info("hello");
	}
}
