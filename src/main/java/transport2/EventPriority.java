/*
 * Priority levels an Event carries; Event.f uses DEFAULT and Event.g uses HIGHEST.
 */
package transport2;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
