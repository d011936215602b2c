/*
 * Argument and state checks that pass the value through when the check holds. On failure they log
 * at info level, then throw IllegalArgumentException, NullPointerException or
 * IllegalStateException.
 */
package app.core2;

import app.log.Logger;

public class Preconditions {

  /**
   * obj must be non-null, since the failure message reads its class; use checkNotNullAndType when
   * null is possible. The isInstance test backs the unchecked cast.
   */
  public static <T,J> T checkType(J obj, Class<T> type, String errorMessage) {
    if (type.isInstance(obj)) {
      return (T) obj;
    } else {
      final String message = String.format("%s => %s not derives from %s",
              errorMessage, obj.getClass().getCanonicalName(), type.getCanonicalName());
      IllegalArgumentException e = new IllegalArgumentException(message);
      trimStackTrace(e);
      Logger.info("checkType: " + message, e);
      throw e;
    }
  }

  public static <T> T checkNotNull(T value, String errorMessage) {
    if (value == null) {
      NullPointerException e = new NullPointerException(errorMessage);
      trimStackTrace(e);
      Logger.info(errorMessage, e);
      throw e;
    }
    return value;
  }

  /**
   * Drops the first two frames of the exception's trace so it begins further up the call chain; a
   * trace of two frames or fewer is left unchanged.
   */
  private static void trimStackTrace(Exception e) {
    final StackTraceElement[] trace = e.getStackTrace();
    if (trace.length > 2) {
      StackTraceElement[] trimmedTrace = new StackTraceElement[trace.length - 2];
      System.arraycopy(trace, 2, trimmedTrace, 0, trimmedTrace.length);
      e.setStackTrace(trimmedTrace);
    }
  }

  public static void checkState(boolean state, String errorMessage) {
    if (!state) {
      IllegalStateException e = new IllegalStateException(errorMessage);
      trimStackTrace(e);
      Logger.info(errorMessage, e);
      throw e;
    }
  }

  public static <T,J> T checkNotNullAndType(J value, Class<T> type, String errorMessage) {
    // Null is tested first, so a null value gives a NullPointerException with errorMessage instead
    // of failing inside checkType.
    return checkType(checkNotNull(value, errorMessage), type, errorMessage);
  }

}
