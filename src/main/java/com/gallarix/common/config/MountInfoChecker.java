/*
 * Root and integrity checks that each receive a shared ScanState; the void checks have no other
 * result channel in this interface, while checkRoot returns a Pair.
 */
package com.gallarix.common.config;

import android.util.Pair;

import java.util.List;

public interface MountInfoChecker {

    static final String MOUNT_INFO = "mount_info";

    public void checkMagisk(ScanState state);

    public void checkDmVerity(ScanState state);

    public void checkPartitionWritable(ScanState state);

    public void checkUnixSocket(ScanState state);

    public void checkSystemProperties(ScanState state);

    public void finishChecks(ScanState state);

    /**
     * Takes two lists and returns a String.
     */
    public String findUnofficialRom(List roms, List romPackages);

    public Pair checkRoot(ScanState state);

}
