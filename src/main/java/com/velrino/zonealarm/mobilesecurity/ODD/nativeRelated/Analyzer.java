/*
 * Wraps a native analyzer handle. The constructor creates the handle from an APK filename, run
 * passes it to native code with a set of YARA rule names and a StringBuilder for manifest strings,
 * and destroy releases it. The static natives set the native working directory and update rule
 * files without needing a handle.
 */
package com.velrino.zonealarm.mobilesecurity.ODD.nativeRelated;

import java.util.Set;

public class Analyzer {
    public static final int MANIFEST = 0;
    public static final int DEX = 1;

    /**
     * Native pointer returned by init; 0 marks a released analyzer, which run rejects and finalize
     * skips.
     */
    private long inner;

    private native long init(String apk);

    private native void destroy(long ptr);

    private native boolean run(long analyzer, Set<String> yaraFile, StringBuilder manifestStrings);

    public native static boolean updateYaraRules(int file, String sharedFilename);

    /**
     * Sets the working directory used by the native code.
     *
     * @param rootDir the working directory
     */
    public native static void workDir(String rootDir);

    public Analyzer(String apkFilename) {
        this.inner = init(apkFilename);
    }

    public void destroy() {
        destroy(inner);
        inner = 0;
    }

    protected void finalize() {
        if (inner != 0) {
            destroy();
        }
    }

    public boolean run(Set<String> yaraFile, StringBuilder manifestStrings) {
        if (inner == 0) {
            throw new IllegalStateException("Analyzer already released");
        }
        return run(inner, yaraFile, manifestStrings);
    }
}
