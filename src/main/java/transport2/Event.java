package transport2;

public abstract class Event<T> {

  // Creates an event with default priority.
  public static <T> Event<T> f(T payload) {
    return new PayloadEvent<T>(null, payload, EventPriority.DEFAULT, null, null);
  }

  // Creates an event with the highest priority.
  public static <T> Event<T> g(T payload) {
    return new PayloadEvent<T>(null, payload, EventPriority.HIGHEST, null, null);
  }

  public abstract Integer getCode();

  public abstract ProductData getProductData();

  public abstract T getPayload();

  public abstract EventPriority getPriority();

  public abstract EventContext getEventContext();
}
