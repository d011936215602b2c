package com.gallarix.core.model;

/**
 * Row model for the "event_msg" table. Only ttl goes through ModelUtils.notNull, on both get and
 * set.
 */
public class EventMsg {
    public static final String TABLE_NAME = "event_msg";


    public Long id;
    public String type;
    public String data;
    public Integer retryCount;

    public Integer priority = 0;
    private Long ttl;

    /**
     * The no-arg constructor leaves every field null except priority, which starts at 0.
     */
    public EventMsg() {

    }

    public EventMsg(String type, String data, int retryCount, long ttl, int priority) {
        init(type, data, retryCount, ttl, priority);
    }

    private void init(String type, String data, int retryCount, long ttl, int priority) {
        this.type = type;
        this.data = data;
        this.retryCount = retryCount;
        this.priority = priority;
        this.ttl = ttl;
    }

    public Long getTtl() {
        return ModelUtils.notNull(ttl);
    }

    public void setTtl(Long ttl) {
        this.ttl = ModelUtils.notNull(ttl);
    }

    @Override
    public String toString() {
        return "EventMsg [type=" + type + ", retryCount=" + retryCount + ", ttl=" + ttl + ", priority=" + priority + ", data=" + data + "]";
    }

    /**
     * Copies every field except id, so the target keeps its own row identity.
     */
    public void clone(EventMsg retryMsg) {
        this.type = retryMsg.type;
        this.data = retryMsg.data;
        this.retryCount = retryMsg.retryCount;
        this.ttl = retryMsg.ttl;
        this.priority = retryMsg.priority;
    }

    /**
     * Hashing uses only retryCount, data and type. ttl, priority and id are ignored here and in
     * equals, so messages differing only in those compare equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // retryCount is unboxed here, so it must be set before the object is hashed.
        result = prime * result + retryCount;
        result = prime * result + ((data == null) ? 0 : data.hashCode());
        result = prime * result + ((type != null) ? type.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (getClass() != obj.getClass())
            return false;
        com.gallarix.core.model.EventMsg other = (com.gallarix.core.model.EventMsg) obj;
        if (retryCount == null ? other.retryCount != null : !retryCount.equals(other.retryCount))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        if (data == null) {
            if (other.data != null)
                return false;
        } else if (!data.equals(other.data))
            return false;

        return true;
    }
}
