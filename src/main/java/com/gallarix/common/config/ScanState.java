package com.gallarix.common.config;

/**
 * Mutable scan flags. By default checks are enabled, and every other flag is false or null.
 */
public class ScanState {

    private boolean rooted = false;

    private boolean checkEnabled = true;

    private boolean pending = false;

    private boolean connected = false;

    private boolean flagged = false;

    private boolean dismissed = false;

    private String reason = null;

    private boolean hasDetails;

    public String label;

    public String packageHint = null;

    public String summary = null;

    public String path = null;

    public String sourceName = null;

    public String installer = null;

    public boolean forced;

    public void setRooted(boolean rooted){

    }

    public boolean isPending() {
        return pending;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isRooted() {
        return rooted;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public String getReason() {
        return reason;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Sets the flag and the reason together, so they are always updated as a pair.
     */
    public void setDetails(boolean details, String reason) {
        hasDetails = details;
        this.reason = reason;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean hasDetails() {
        return hasDetails;
    }

    /**
     * Any one listed flag is enough. connected and checkEnabled are not counted.
     */
    public boolean hasAnyFlag() {
        return rooted || pending || dismissed || flagged || hasDetails;
    }

}
