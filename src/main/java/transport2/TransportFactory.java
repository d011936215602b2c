/*
 * Supplies an EventSender for a tag and an event type, given a Transformer that turns T into byte
 * arrays.
 */
package transport2;

public interface TransportFactory {
  <T> EventSender<T> getTransport(String tag, Class<T> eventType,
                                  PermAppListItemData api,
                                  Transformer<T, byte[]> transformer);
}
