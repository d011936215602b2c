package com.gallarix.common.logging;

/**
 * Logger handed to the encrypted detection libraries (SecurityModule.createLogger), which call it
 * by this interface's name.
 */
public interface LogSink {

    void trace(String s);

    void trace(String s, Throwable t);

    void verbose(String s);

    void verbose(String s, Throwable t);

    void debug(String s);

    void debug(String s, Throwable t);

    void info(String s);

    void info(String s, Throwable t);

    void warn(String s);

    void warn(String s, Throwable t);
}
