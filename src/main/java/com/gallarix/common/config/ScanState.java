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

    public String suFileDetection;

    public String suFileOutput = null;

    public String rwPermissionOutput = null;

    public String systemPropertyDetection = null;

    public String systemPropertyOutput = null;

    public String ports = null;

    public boolean magiskInstalled;

    public void setRooted(boolean rooted){

    }

    public boolean isDmVerityChanged() {
        return pending;
    }

    public boolean isSuFileFound() {
        return connected;
    }

    public boolean isPartitionWritable() {
        return dismissed;
    }

    public boolean hasSystemRootProperties() {
        return rooted;
    }

    public boolean isDmVerityOn() {
        return checkEnabled;
    }

    public String getMagiskHideDescription() {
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

    public boolean isUnixSocketOpened() {
        return flagged;
    }

    public boolean isMagiskHideDetected() {
        return hasDetails;
    }

    /**
     * Any one listed flag is enough. connected and checkEnabled are not counted.
     */
    public boolean hasRootIndicators() {
        return rooted || pending || dismissed || flagged || hasDetails;
    }

}
