/*
 * Holds the results of one run of root checks. Private flags are changed through setters, and
 * output and description strings are public fields written directly. The summary method reads five
 * of the flags.
 */
package com.gallarix.core.common.utils;

public class RootStatus {
    private boolean dmVerityChanged = false;
    /**
     * Starts true, unlike the other flags, which start false.
     */
    private boolean dmVerityOn = true;
    /**
     * Public and with no default, so it stays null until a check writes it.
     */
    public String ports;
    private boolean rwPermission = false;
    public String rwPermissionOutput = null;
    private boolean suFile = false;
    public String suFileDetection = null;
    public String suFileOutput = null;
    private boolean isSystemProperty = false;
    public String systemPropertyDetection = null;
    public String systemPropertyOutput = null;
    private boolean openUnixSocket = false;
    /**
     * Public, and not read by oneOfTheRootedNonCommunityDetectionsIsPositive.
     */
    public boolean isMagiskInstalled;
    private boolean magiskHideDetected;
    private String magiskHideDetectionDescription = null;

    /**
     * Returns true when any of dmVerityChanged, rwPermission, openUnixSocket, isSystemProperty or
     * magiskHideDetected is set. suFile and isMagiskInstalled do not count, so a status with only
     * suFile true returns false.
     */
    public boolean oneOfTheRootedNonCommunityDetectionsIsPositive(){
        if (dmVerityChanged||
                rwPermission||
                openUnixSocket||
                isSystemProperty||
                magiskHideDetected) {
            return true;
        }
        return false;

    }

    /**
     * Sets the flag and its description together, so the two always come from the same check.
     */
    public void setMagiskHideResult(boolean magiskHideDetected, String magiskHideDetectionDescription) {
        this.magiskHideDetected = magiskHideDetected;
        this.magiskHideDetectionDescription = magiskHideDetectionDescription;
    }

    public String getMagiskHideDetectionDescription() {
        return magiskHideDetectionDescription;
    }

    /**
     * Returns only the detection flag.
     */
    public boolean magiskHideSucceededAndDetected() {
        return magiskHideDetected;
    }

    public void setDmVerityChanged(boolean dmVerityChanged) {
    }

    public boolean isDmVerityChanged() {
        return dmVerityChanged;
    }

    public void setDmVerityOn(boolean dmVerityOn) {
        this.dmVerityOn = dmVerityOn;
    }

    public boolean isDmVerityOn() {
        return dmVerityOn;
    }

    public void setRwPermission(boolean rwPermission) {
        this.rwPermission = rwPermission;
    }

    public boolean hasRwPermission() {
        return rwPermission;
    }

    public void setSuFile(boolean suFile) {
        this.suFile = suFile;
    }

    public boolean hasSuFile() {
        return suFile;
    }

    public void setOpenUnixSocket(boolean openUnixSocket) {
        this.openUnixSocket = openUnixSocket;
    }

    public boolean hasUnixSocketOpened() {
        return openUnixSocket;
    }

    public void setSystemProperty(boolean isSystemProperty) {
        this.isSystemProperty = isSystemProperty;
    }

    public boolean isSystemProperty() {
        return isSystemProperty;
    }

}
