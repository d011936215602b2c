/*
 * Sends events, either reporting failure through a FailureCallback or with no response.
 */
package transport2;

public interface EventSender<T> {
  void send(Event<T> event, FailureCallback callback);
  void sendWithoutResponse(Event<T> event);
}
