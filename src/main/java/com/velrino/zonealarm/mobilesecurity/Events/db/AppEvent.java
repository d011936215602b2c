/*
 * Holds one recorded app event: a composite EventId key of hash and path, a nullable name, an
 * integer type and a millisecond timestamp. AppEventInsertAdapter reads these getters to bind
 * rows, and EventId's value equality lets ids built separately match each other.
 */
package com.velrino.zonealarm.mobilesecurity.Events.db;

import java.util.Objects;

public class AppEvent {
    private EventId key;
    private String name;
    private int type;
    private long timestamp;

    /**
     * Unpacks the given key and builds a fresh EventId from its hash and path, so the event keeps
     * its own key instance rather than the caller's.
     */
    public AppEvent(EventId key, String name, int type, long timestamp) {
        this(key.getHash(), key.getPath(), name, type, timestamp);
    }

    AppEvent(String hash, String path, String name, int type, long timestamp) {
        this.key = new EventId(hash, path);
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
    }

    public EventId getId() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public static class EventId {
        private String hash;
        private String path;

        public EventId(String hash, String path) {
            this.hash = hash;
            this.path = path;
        }

        public String getHash() {
            return this.hash;
        }

        public String getPath() {
            return this.path;
        }

        /**
         * Two ids are equal when both hash and path match, with a null matching only a null;
         * hashCode combines the same two fields so ids behave as map and set keys.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof EventId)) {
                return false;
            } else {
                EventId other = (EventId) o;
                return Objects.equals(this.hash, other.hash) && Objects.equals(this.path, other.path);
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.getHash(), this.getPath());
        }
    }
}
