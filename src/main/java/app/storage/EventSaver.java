/*
 * Wraps EventDatabase.saveEvent as a Consumer, so a forEach over new app events can store each
 * one.
 */
package app.storage;

import com.velrino.zonealarm.mobilesecurity.Events.db.AppEvent;

import java.util.function.Consumer;

public final class EventSaver implements Consumer {
    public final EventDatabase eventDatabase;

    public EventSaver(EventDatabase eventDatabase) {
        this.eventDatabase = eventDatabase;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // This is a raw Consumer, so any object that is not an AppEvent makes this cast throw
        // ClassCastException.
        EventDatabase.saveEvent(this.eventDatabase, (AppEvent) obj);
    }
}
