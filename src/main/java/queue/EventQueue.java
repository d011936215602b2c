package queue;

/**
 * The SDK's event queue binding (built with no inputs by both graphs). AppProtectImpl only keeps it
 * in a field; no member of it is called.
 */
public final class EventQueue {
}
