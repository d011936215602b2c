package app.threat;

/**
 * The causes of the stored root state: which indicators made RootDetector leave Normal. It is kept
 * as Gson JSON under ROOT_DETECTION_CAUSE, so the field names are the stored keys.
 */
public class RootCheckResult {
    private boolean suFileCause;
    private boolean dmVerityCause;
    private boolean partitionCause;
    private boolean unixSocketCause;
    private boolean systemPropertyCause;
    private boolean mountCause;
    private boolean magiskCause;

    public boolean isSuFileCause() {
        return suFileCause;
    }

    public void setSuFileCause(boolean suFileCause) {
        this.suFileCause = suFileCause;
    }

    public boolean isDmVerityCause() {
        return dmVerityCause;
    }

    public void setDmVerityCause(boolean dmVerityCause) {
        this.dmVerityCause = dmVerityCause;
    }

    public boolean isPartitionCause() {
        return partitionCause;
    }

    public void setPartitionCause(boolean partitionCause) {
        this.partitionCause = partitionCause;
    }

    public boolean isUnixSocketCause() {
        return unixSocketCause;
    }

    public void setUnixSocketCause(boolean unixSocketCause) {
        this.unixSocketCause = unixSocketCause;
    }

    public boolean isSystemPropertyCause() {
        return systemPropertyCause;
    }

    public void setSystemPropertyCause(boolean systemPropertyCause) {
        this.systemPropertyCause = systemPropertyCause;
    }

    public boolean isMountCause() {
        return mountCause;
    }

    public void setMountCause(boolean mountCause) {
        this.mountCause = mountCause;
    }

    public boolean isMagiskCause() {
        return magiskCause;
    }

    public void setMagiskCause(boolean magiskCause) {
        this.magiskCause = magiskCause;
    }

    /**
     * Forgets every cause.
     */
    public void clear() {
        suFileCause = false;
        dmVerityCause = false;
        partitionCause = false;
        unixSocketCause = false;
        systemPropertyCause = false;
        mountCause = false;
        magiskCause = false;
    }

    @Override
    public String toString() {
        return "RootCheckResult{suFile=" + suFileCause + ", dmVerity=" + dmVerityCause + ", partition=" + partitionCause
                + ", unixSocket=" + unixSocketCause + ", systemProperty=" + systemPropertyCause + ", mount=" + mountCause
                + ", magisk=" + magiskCause + "}";
    }
}
