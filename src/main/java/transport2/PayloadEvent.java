/*
 * The Event implementation that Event.f and Event.g return. It keeps a code, a required payload
 * and a required priority, and builds equality and hashing from those three values.
 */
package transport2;

final class PayloadEvent<T> extends Event<T> {
  private final T payload;
  private final Integer code;
  private final EventPriority priority;

  // eventContext and productData are not kept; their getters always return null.
  PayloadEvent(Integer code, T payload, EventPriority priority, EventContext eventContext, ProductData productData) {
    // A null code is allowed, and equals and hashCode handle it.
    this.code = code;
    // Payload is checked before priority, so when both are null the error names the payload.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    } else {
      this.payload = payload;
      if (priority == null) {
        throw new NullPointerException("Null priority");
      } else {
        this.priority = priority;
      }
    }
  }

  @Override
  public Integer getCode() {
    return this.code;
  }

  @Override
  public ProductData getProductData() {
    return null;
  }

  @Override
  public T getPayload() {
    return this.payload;
  }

  @Override
  public EventPriority getPriority() {
    return this.priority;
  }

  @Override
  public EventContext getEventContext() {
    return null;
  }

  @Override
  public String toString() {
    return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + null + ", eventContext=" + null + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof Event) {
        Event<?> that = (Event<?>)o;
        // Any Event can compare equal, judged through its getters, and a null code matches only a
        // null code.
        if ((this.code == null ? that.getCode() == null : this.code.equals(that.getCode())) && this.payload.equals(that.getPayload()) && this.priority.equals(that.getPriority())) {
          that.getEventContext();
          that.getProductData();
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    // Starts from 0 for a null code, then mixes in payload and priority, multiplying by 1000003
    // between steps. Equal events get equal hashes because equals compares the same three values.
    int h = this.code == null ? 0 : this.code.hashCode();
    h = (h ^ 1000003) * 1000003;
    h ^= this.payload.hashCode();
    h = (h * 1000003) ^ this.priority.hashCode();
    // productData and eventContext are always null and each adds a zero hash
    h *= 1000003;
    h *= 1000003;
    return h;
  }
}
