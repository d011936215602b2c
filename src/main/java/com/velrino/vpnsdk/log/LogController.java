/*
 * Wraps a native logging library and keeps a read-only list of the topics that native code knows,
 * fetched once when the class loads. Each topic method passes a name on to native code only if the
 * name appears in that list, so an unknown name is ignored without any error. Init must run before
 * logging is used: it gives native code the log directory and then starts it, at most once per
 * process.
 */
package com.velrino.vpnsdk.log;

import android.content.Context;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.interfaces.LogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogController {

	// Log levels
	public static final int LogLevelError = 1;
	public static final int LogLevelWarning = 2;
	public static final int LogLevelInfo = 3;
	public static final int LogLevelDebug = 4;
	public static final int LogLevelVerbose = 5;

	/**
	 * Guarded by the class lock in Init, so a second or concurrent call does nothing.
	 */
	private static boolean initCalled = false;
	
	/**
	 * Filled while the class is initialised, so the first use of LogController already calls into
	 * native code; getLogTopics hands out this same unmodifiable instance.
	 */
	private static final List<String> _logTopics = Collections.unmodifiableList(getLogTopicsNative());

	public static void Init(Context context) {
		synchronized (LogController.class) {
			if (!initCalled) {
				initCalled = true;
				// The directory is passed before the native init call, so native setup can already
				// use it.
				setLogDir(getLogDir(context));
				init();
			}
		}
	}

	public static void disableTopic(String topic) {
		if (_logTopics.contains(topic)) {
			disableTopicNative(topic);
		}
	}

	private static native void disableTopicNative(String topic);

	public static void disableTopics(List<String> topics) {
		for (String topic : topics) {
			disableTopic(topic);
		}
	}

	public static void enableTopic(String topic) {
		if (_logTopics.contains(topic)) {
			enableTopicNative(topic);
		}
	}

	private static native void enableTopicNative(String topic);

	public static void enableTopics(List<String> topics) {
		for (String topic : topics) {
			enableTopic(topic);
		}
	}

	public static void isTopicEnabled(String topic) {
		if (_logTopics.contains(topic)) {
			isTopicEnabledNative(topic);
		}
	}

	public static String getLogDir(Context context) {
		return UrlReputationSdk.getLogDir(context);
	}

	public static List<String> getLogTopics() {
		return _logTopics;
	}
	
	/**
	 * Asks native code about each known topic in turn and keeps the order of the topic list; the
	 * result is a new list that the caller may change.
	 */
	public static List<String> getEnabledTopics() {
		List<String> enabledTopics = new ArrayList<>();
		for (String topic : _logTopics) {
			if (isTopicEnabledNative(topic)) {
				enabledTopics.add(topic);
			}
		}
		return enabledTopics;
	}

	/**
	 * writes a log message with the given level
	 */
	public static native void logToFile(int logLevel, final String logMessage);

	public static native void setLogDir(String logDir);

	public static native void setFileLogLevel(int logLevel);

	public static void setFileLoggerEnable(boolean enable) {
		setFileLoggerEnableNative(enable);
	}

	/**
	 * listener for when there's new messages to log
	 */
	public static native void setLogListener(LogListener newListener);

	public static native String getLogHash(String data);

	native public static void clearBroadcastIPs();

	native public static void toggleDebugLogs(boolean enable);

	native public static void setBroadcastIPs(int[] ints);

	native public static int getLogLevel();

	native public static void setLogLevel(int level);

	native public static boolean isDebugLogsOn();

	native private static void init();

	private static native ArrayList<String> getLogTopicsNative();

	private static native boolean isTopicEnabledNative(String topic);

	private static native void setFileLoggerEnableNative(boolean enable);
}
