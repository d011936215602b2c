/*
 * Declares root checks. Most record their findings into a passed RootStatus. The su check also
 * returns a type and description pair, and the unofficial-ROM check takes property and file lists
 * and returns a string.
 */
package com.gallarix.core.common.utils;

import android.util.Pair;

import com.gallarix.core.enums.RootDetectionType;

import java.util.List;

public interface IRootDetection {

    void runStatistics(RootStatus results);

    void runPropertyCheck(RootStatus results);

    void runRwCheck(RootStatus results);

    void runDmCheck(RootStatus results);

    Pair<RootDetectionType, String> runSuCheck(RootStatus results);

    String runUnofficialRomCheck(List<String> properties, List<String> files);

    void runSocketCheck(RootStatus results);

    String MOUNT_INFO = "mount_info";

    void runMagiskHideCheck(RootStatus results);
}
