package com.velrino.vpnsdk.interfaces;

/**
 * Implementations of this class will be called with logged messages from the native code
 */
public interface LogListener {
	/**
	 * called for every log message from the native code
	 * @param logLevel the log level of the message
	 * @param logMessage the log message
	 */
	void onLog(int logLevel, final String logMessage);
}
