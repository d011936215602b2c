/*
 * Static argument and state checks that build an exception, trim the first two frames from its
 * stack trace, log it at error level and throw it. Each check has its own exception type, and
 * unsupported returns its exception instead of throwing so the call site can throw it.
 */
package com.gallarix.core.common.utils;

import app.log.Logger;

/**
 * a wrapper to nicely syntax checking method arguments
 */
public class Preconditions {

    /**
     * A false condition throws IllegalStateException rather than IllegalArgumentException.
     */
    public static void checkCondition(boolean conditionResult, String errorMessage) {
        if (!conditionResult) {
            IllegalStateException ise = new IllegalStateException(errorMessage);
            removeIrrelevantStackElements(ise);
            Logger.error(errorMessage, ise);
            throw ise;
        }
    }

    /**
     * Casts reference to T once isInstance accepts it; otherwise the message names both the
     * runtime class and the expected class.
     */
    public static <T, J> T checkInstanceOf(J reference, Class<T> clazz, String errorMessage) {
        Boolean retValue = clazz.isInstance(reference);
        if (retValue) {
            return (T)reference;
        } else {
            String message = String.format("%s => %s not derives from %s", errorMessage, reference.getClass().getCanonicalName(), clazz.getCanonicalName());
            IllegalArgumentException iae = new IllegalArgumentException(message);
            removeIrrelevantStackElements(iae);
            Logger.error("checkType: " + message, iae);
            throw iae;
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            NullPointerException npe = new NullPointerException(message);
            removeIrrelevantStackElements(npe);
            Logger.error(message, npe);
            throw npe;
        }
        return reference;
    }

    /**
     * Null is checked first, so a null reference throws NullPointerException, not
     * IllegalArgumentException, with the same message.
     */
    public static <T, J> T checkNotNullAndInstanceOf(J reference, Class<T> clazz, String errorMessage) {
        return checkInstanceOf(checkNotNull(reference, errorMessage), clazz, errorMessage);
    }


    /**
     * remove the current and wrapping method stack lines from the stack trace
     */
    private static void removeIrrelevantStackElements(Exception e) {
        // For example, a 5-frame trace keeps frames 2 to 4, three in all; a trace of two frames or
        // fewer is left whole.
        StackTraceElement[] stack = e.getStackTrace();
        // note: the first two elements are the current method, and the wrapping method on top of them
        // we remove them from the trace hence [2...length]
        if (stack.length > 2) {
            StackTraceElement[] newStack = new StackTraceElement[stack.length - 2];
            System.arraycopy(stack, 2, newStack, 0, newStack.length);
            e.setStackTrace(newStack);
        }
    }

    /**
     * Builds and logs the exception like the checks but returns it, so a call site can write throw
     * unsupported(message).
     */
    public static UnsupportedOperationException unsupported(String message) {
        UnsupportedOperationException uoe = new UnsupportedOperationException(message);
        removeIrrelevantStackElements(uoe);
        Logger.error("unsupported: " + message, uoe);
        return uoe;
    }
}
