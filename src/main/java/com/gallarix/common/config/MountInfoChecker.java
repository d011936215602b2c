package com.gallarix.common.config;

import android.util.Pair;

import java.util.List;

public interface MountInfoChecker {

    /**
     * Interface constants are implicitly public static final, so this key is shared by all
     * implementers.
     */
    static final String MOUNT_INFO = "mount_info";

    public void addMount(ScanState state);

    public void updateMount(ScanState state);

    public void removeMount(ScanState state);

    public void checkMount(ScanState state);

    public void lockMount(ScanState state);

    public void unlockMount(ScanState state);

    public String buildMountSummary(List pids, List mounts);

    /**
     * Returns a raw Pair whose shape is defined by implementations.
     */
    public Pair verifyMount(ScanState state);

}
