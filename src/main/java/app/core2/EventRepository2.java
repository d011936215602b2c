/*
 * Declares the storage contract for threat events. Callers can fetch all events, one event, or a
 * subset by type or by a where clause with selection arguments, and can delete or clear them.
 * String values and lists can also be saved and read under a key, and implementations choose the
 * backing store.
 */
package app.core2;

import collect.BasicThreatModel;

import java.util.Collection;
import java.util.List;

public interface EventRepository2 {
    String getStoredValue(String s);

    List<BasicThreatModel> getAllEvents();

    List<BasicThreatModel> getEvents(String s, boolean z);

    void putValues(String s, List<String> list);

    void removeIds(List<String> ids);

    BasicThreatModel getEvent(String deviceName);

    void storeStrings(String s, List<String> list);

    List<BasicThreatModel> queryEvents(String where, Collection<String> selectionArgs, boolean reportable);

    void clearType(String threatType);

    List<BasicThreatModel> getEventsFor(String threatType);

    List<BasicThreatModel> filterEvents(String where, Collection<String> selectionArgs);

    boolean contains(BasicThreatModel event);

    boolean delete(BasicThreatModel event);
}
