/*
 * Rule files, each with the numeric type sent to the native side, its file name and an in-use
 * flag; initialization loads only in-use files.
 */
package com.velrino.odd;

public enum YaraFile {
    BASE(0, "base.yar", true),
    MANIFEST(1, "manifest.yar", true),
    DEX(2, "dex.yar", true),
    APK(3, "apk.yar", false);

    private final int value;
    private final String filename;
    private final boolean inUse;

    YaraFile(int value, String filename, boolean inUse) {
        this.value = value;
        this.filename = filename;
        this.inUse = inUse;
    }

    public String getFilename() {
        return filename;
    }

    public int getValue() {
        return value;
    }
    /**
     * Linear search on the exact file name; an unknown name such as "x.yar", or null, returns
     * null.
     */
    public static YaraFile fromFilename(String filename) {
        for (YaraFile file : YaraFile.values()) {
            if (file.filename.equals(filename)) {
                return file;
            }
        }
        return null;
    }

    public boolean isInUse() {
        return inUse;
    }
}
