package com.gallarix.core.model;

/**
 * Row model for the "retry_msg" table: one queued request with target URL, method name, payload
 * and headers. GeneralRetrySendMsgHandler splits the headers on '$'.
 */
public class RetryMsg {
    public static final String TABLE_NAME = "retry_msg";

    public Long id;
    public String targetUrl;
    public String retryType;
    public String requestType;
    public String payload;
    public String headers;

    private Integer retryCount;
    private Long ttl;
    /**
     * These defaults keep serverFailureSupport and priority non-null even with the no-arg
     * constructor. retryCount and ttl stay null until set.
     */
    private Boolean serverFailureSupport = false;
    private Integer priority = 0;

    public RetryMsg() {

    }

    /**
     * The three full constructors differ only in their last argument. This one forces
     * serverFailureSupport to false and leaves priority at 0.
     */
    public RetryMsg(String targetUrl, String retryType, String requestType, String payload, String headers, int retryCount, long ttl) {
        this.targetUrl = targetUrl;
        this.retryType = retryType;
        this.requestType = requestType;
        this.payload = payload;
        this.headers = headers;
        this.retryCount = retryCount;
        this.ttl = ttl;
        this.serverFailureSupport = false;
    }

    /**
     * This constructor sets priority and leaves serverFailureSupport at its false default.
     */
    public RetryMsg(String targetUrl, String retryType, String requestType, String payload, String headers, int retryCount, long ttl, int priority) {
        this.targetUrl = targetUrl;
        this.retryType = retryType;
        this.requestType = requestType;
        this.payload = payload;
        this.headers = headers;
        this.retryCount = retryCount;
        this.ttl = ttl;
        this.priority = priority;
    }

    /**
     * This constructor sets serverFailureSupport and leaves priority at its 0 default.
     */
    public RetryMsg(String targetUrl, String retryType, String requestType, String payload, String headers, int retryCount, long ttl, boolean serverFailureSupport) {
        this.targetUrl = targetUrl;
        this.retryType = retryType;
        this.requestType = requestType;
        this.payload = payload;
        this.headers = headers;
        this.retryCount = retryCount;
        this.ttl = ttl;
        this.serverFailureSupport = serverFailureSupport;
    }


    public Integer getRetryCount() {
        return ModelUtils.notNull(retryCount);
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = ModelUtils.notNull(retryCount);
    }

    public Long getTtl() {
        return ModelUtils.notNull(ttl);
    }

    public void setTtl(Long ttl) {
        this.ttl = ModelUtils.notNull(ttl);
    }

    public Boolean getServerFailureSupport() {
        return ModelUtils.notNull(serverFailureSupport);
    }

    public void setServerFailureSupport(Boolean serverFailureSupport) {
        this.serverFailureSupport = ModelUtils.notNull(serverFailureSupport);
    }

    public Integer getPriority() {
        return ModelUtils.notNull(priority);
    }

    public void setPriority(Integer priority) {
        this.priority = ModelUtils.notNull(priority);
    }

    @Override
    public String toString() {
        return "RetryMsg [targetUrl=" + targetUrl + ", retryType=" + retryType + ", requestType=" + requestType + ", payload=" + payload + ", headers=" + headers + ", retryCount=" + retryCount + ", ttl=" + ttl + ", serverFailureSupport=" + serverFailureSupport
                + ", priority=" + priority + "]";
    }

    /**
     * Copies every field except id, so the target keeps its own row identity.
     */
    public void clone(RetryMsg retryMsg) {
        this.targetUrl = retryMsg.targetUrl;
        this.retryType = retryMsg.retryType;
        this.requestType = retryMsg.requestType;
        this.payload = retryMsg.payload;
        this.headers = retryMsg.headers;
        this.retryCount = retryMsg.retryCount;
        this.ttl = retryMsg.ttl;
        this.serverFailureSupport = retryMsg.serverFailureSupport;
        this.priority = retryMsg.priority;
    }

    /**
     * Hashing covers the request fields, retryCount and serverFailureSupport, matching equals.
     * ttl, priority and id are left out, so two copies of one request with different priorities
     * compare equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((headers == null) ? 0 : headers.hashCode());
        result = prime * result + ((payload == null) ? 0 : payload.hashCode());
        result = prime * result + ((requestType == null) ? 0 : requestType.hashCode());
        // retryCount and serverFailureSupport are unboxed here and must both be non-null. A
        // RetryMsg built with the no-arg constructor has no retryCount until setRetryCount is
        // called.
        result = prime * result + retryCount;
        result = prime * result + ((retryType == null) ? 0 : retryType.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (serverFailureSupport ? 1231 : 1237);
        result = prime * result + ((targetUrl != null) ? targetUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (getClass() != obj.getClass())
            return false;
        com.gallarix.core.model.RetryMsg other = (com.gallarix.core.model.RetryMsg) obj;
        if (headers == null) {
            if (other.headers != null)
                return false;
        } else if (!headers.equals(other.headers))
            return false;
        if (payload == null) {
            if (other.payload != null)
                return false;
        } else if (!payload.equals(other.payload))
            return false;
        if (requestType == null) {
            if (other.requestType != null)
                return false;
        } else if (!requestType.equals(other.requestType))
            return false;
        if (!java.util.Objects.equals(retryCount, other.retryCount))
            return false;
        if (retryType == null) {
            if (other.retryType != null)
                return false;
        } else if (!retryType.equals(other.retryType))
            return false;
        if (serverFailureSupport != other.serverFailureSupport)
            return false;
        if (targetUrl == null) {
            if (other.targetUrl != null)
                return false;
        } else if (!targetUrl.equals(other.targetUrl))
            return false;

        return true;
    }

}
