/*
 * Holds the outcome of root and integrity checks as private flags behind accessors and public
 * string fields that callers write directly, with hasRootIndicators combining the flags.
 */
package com.gallarix.common.config;

/**
 * Mutable scan flags. By default dmVerityOn is true, and every other flag is false or null.
 */
public class ScanState {

    private boolean rooted = false;

    /**
     * isDmVerityOn stays true until setCheckEnabled(false) is called.
     */
    private boolean dmVerityOn = true;

    private boolean dmVerityChanged = false;

    private boolean suFileFound = false;

    private boolean unixSocketOpened = false;

    private boolean partitionWritable = false;

    private String magiskHideDescription = null;

    /**
     * No initializer, so false by default; setDetails is its only writer.
     */
    private boolean magiskHideDetected;

    public String suFileDetection;

    public String suFileOutput = null;

    public String rwPermissionOutput = null;

    public String systemPropertyDetection = null;

    public String systemPropertyOutput = null;

    public String ports = null;

    /**
     * Public and false by default; hasRootIndicators does not read it.
     */
    public boolean magiskInstalled;

    public void setRooted(boolean rooted){

    }

    public boolean isDmVerityChanged() {
        return dmVerityChanged;
    }

    public boolean isSuFileFound() {
        return suFileFound;
    }

    public boolean isPartitionWritable() {
        return partitionWritable;
    }

    public boolean hasSystemRootProperties() {
        return rooted;
    }

    public boolean isDmVerityOn() {
        return dmVerityOn;
    }

    public String getMagiskHideDescription() {
        return magiskHideDescription;
    }

    /**
     * Setter names differ from the fields they write: this one stores dmVerityOn, setDismissed
     * stores partitionWritable, setPending stores dmVerityChanged, setConnected stores suFileFound
     * and setFlagged stores unixSocketOpened.
     */
    public void setCheckEnabled(boolean dmVerityOn) {
        this.dmVerityOn = dmVerityOn;
    }

    public void setDismissed(boolean partitionWritable) {
        this.partitionWritable = partitionWritable;
    }

    public void setPending(boolean dmVerityChanged) {
        this.dmVerityChanged = dmVerityChanged;
    }

    public void setConnected(boolean suFileFound) {
        this.suFileFound = suFileFound;
    }

    public void setFlagged(boolean unixSocketOpened) {
        this.unixSocketOpened = unixSocketOpened;
    }

    /**
     * Sets the flag and the description together, so they are always updated as a pair.
     */
    public void setDetails(boolean magiskHideDetected, String magiskHideDescription) {
        this.magiskHideDetected = magiskHideDetected;
        this.magiskHideDescription = magiskHideDescription;
    }

    public boolean isUnixSocketOpened() {
        return unixSocketOpened;
    }

    public boolean isMagiskHideDetected() {
        return magiskHideDetected;
    }

    /**
     * Any one listed flag is enough. suFileFound and dmVerityOn are not counted.
     */
    public boolean hasRootIndicators() {
        // A fresh instance gives false, and setDismissed(true) alone makes it true, while
        // setConnected(true) or setCheckEnabled(false) alone leave it false.
        return rooted || dmVerityChanged || partitionWritable || unixSocketOpened || magiskHideDetected;
    }

}
