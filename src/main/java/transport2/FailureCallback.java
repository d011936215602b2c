/*
 * Receives the exception when an EventSender's send call fails.
 */
package transport2;

public interface FailureCallback {
  void onFailure(Exception exception);
}
