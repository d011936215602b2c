/*
 * Declares stored state for integrity checks, with paired getters and setters. It covers a
 * compromise flag, dm-verity status and change, a read-write partition, an open Unix socket and
 * Magisk Hide detection. It also holds the Android version, time, value and skip flag from the
 * last verity-mode check, plus a file-existence query.
 */
package com.gallarix.core.common.utils;

public interface IPersistenceManagerDex {
    boolean hasCompromiseProperty();

    void setCompromiseProperty(boolean isCompromised);

    boolean getPreviousDmVerityStatus(); // verity check

    boolean isContainPreviousDmVerityStatus();

    boolean isRWPartitionExists();

    boolean hasUnixSocketOpened();

    boolean isDMVeritiyChanged();

    void setRWPartitionExists(boolean isRwPartitionExist);

    void setDMVeritiyChanged(boolean dmChanged);

    void setUnixSocketOpened(boolean unixSocketExist);

    void setPreviousDmVerityStatus(boolean dmVeritiyOn);

    boolean isMagiskHideDetected();

    void setMagiskHideDetected(boolean isMagiskHide);

    boolean isFileExists(String path);

    int getAndroidVersionInVerityModeLastCheck();

    void setAndroidVersionInVerityModeLastCheck(int version);

    boolean shouldSkipVeritymodeResult();

    void setSkipVeritymodeResult(boolean shouldSkip);

    long getVerityModeLastCheckInMillis();

    void setVerityModeLastCheckInMillis(long lastCheckInMillis);

    String getVerityModeLastValue();

    void setVerityModeLastValue(String verityModeLastValue);

    /**
     * Has a getter only; no setter for this threshold is declared here.
     */
    long getVerityModeChangeThresholdInMillis();
}
