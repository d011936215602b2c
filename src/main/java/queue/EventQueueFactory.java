package queue;

import dagger.internal.Factory;

public final class EventQueueFactory implements Factory<EventQueue> {
    private static final EventQueueFactory INSTANCE = new EventQueueFactory();

    public static EventQueueFactory create() {
        return INSTANCE;
    }

    @Override
    public EventQueue get() {
        return new EventQueue();
    }
}
