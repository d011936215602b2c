/*
 * Declares a logging contract of five string-message methods, two of which take only a message and
 * the rest also taking a Throwable.
 */
package com.gallarix.core.common.logging;

/*
 * Logging interface
 */
public interface ILogServices {
    void v(String msg);

    void i(String msg);

    void w(String msg);

    void w(String msg, Throwable t);

    void e(String msg, Throwable t);
}
