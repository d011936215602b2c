/*
 * Logging sink with five levels; only error also takes a throwable.
 */
package com.velrino.odd;

public interface Logger {

    void warn(String message);

    void info(String message);

    void error(String message, Throwable exception);

    void debug(String message);
    void verbose(String message);
}
