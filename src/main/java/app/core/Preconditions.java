/*
 * Null check that logs and then throws a NullPointerException whose stack trace starts two frames
 * above where it was built.
 */
package app.core;

import app.log.Logger;

public class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            NullPointerException ex = new NullPointerException(message);
            // The trace is captured when the exception is constructed inside checkNotNull, and
            // this removes its first two frames.
            trimStackTrace(ex);
            Logger.exception(message, ex);
            throw ex;
        }
        return reference;
    }

    private static void trimStackTrace(Exception ex) {
        StackTraceElement[] traceElements = ex.getStackTrace();
        // Traces of two frames or fewer are left untouched. Example: a 10-frame trace becomes 8
        // frames, copied from index 2 on.
        if (traceElements.length > 2) {
            StackTraceElement[] trimmedStackTrace = new StackTraceElement[traceElements.length - 2];
            // remove current and caller methods from stack trace
            System.arraycopy(traceElements, 2, trimmedStackTrace, 0, trimmedStackTrace.length);
            ex.setStackTrace(trimmedStackTrace);
        }
    }
}
