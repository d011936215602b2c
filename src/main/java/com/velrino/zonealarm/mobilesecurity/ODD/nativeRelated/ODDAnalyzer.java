/*
 * Process-wide entry point that creates a short-lived Analyzer for each file scanned and forwards
 * work-directory and rule updates to Analyzer's static natives.
 */
package com.velrino.zonealarm.mobilesecurity.ODD.nativeRelated;

import java.util.Set;

public class ODDAnalyzer {

    private static ODDAnalyzer instance = null;

    public static void setup() {
        if (instance == null) {
            instance = new ODDAnalyzer();
        }
    }

    /**
     * Returns null until setup has run once.
     */
    public static ODDAnalyzer getInstance() {
        return instance;
    }

    protected ODDAnalyzer() {
    }

    /**
     * Each call builds its own native analyzer and destroys it right after its run returns, so
     * nothing is kept between scans.
     */
    public boolean run(String filename, Set<String> rules, StringBuilder stringBuilder) {
        final Analyzer analyzer = new Analyzer(filename);
        boolean ret = analyzer.run(rules, stringBuilder);
        analyzer.destroy();
        return ret;
    }

    public void setWorkDir(String rootDir) {
        Analyzer.workDir(rootDir);
    }

    public boolean updateYaraRules(int type, String sharedFilename) {
        return Analyzer.updateYaraRules(type, sharedFilename);
    }
}
