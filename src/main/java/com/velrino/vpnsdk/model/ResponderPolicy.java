package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.model.UrlPolicy;

public class ResponderPolicy {

    /**
     * Guards workaroundPolicy only; blocklist and allowedTtl are read and written without it.
     */
    private final Object wpLock = new Object();
    // Workaround policy
    private UrlPolicy workaroundPolicy;
    // Blocklist
    private int[] blocklist;
    // TTL for allowed responses
    private int allowedTtl;

    /**
     * Gets the workaround policy
     *
     * @return workaround policy
     */
    public UrlPolicy getWorkaroundPolicy() {
        synchronized (wpLock) {
            return workaroundPolicy;
        }
    }

    public void setWorkaroundPolicy(UrlPolicy value) {
        synchronized (wpLock) {
            workaroundPolicy = value;
        }
    }

    /**
     * Blocklist
     *
     * @return blocklist array
     */
    public int[] getBlocklist() {
        // Returns the stored array itself, so a caller's changes to it are seen by every other
        // reader.
        return blocklist;
    }

    public void setBlocklist(int[] value) {
        blocklist = value;
    }

    /**
     * TTL for allowed responses.
     */
    public int getAllowedTtl() {
        return allowedTtl;
    }

    public void setAllowedTtl(int value) {
        allowedTtl = value;
    }
}
