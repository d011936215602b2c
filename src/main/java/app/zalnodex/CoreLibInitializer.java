/*
 * Starts initialization and reports its boolean outcome through the given callback's
 * setInitialized.
 */
package app.zalnodex;

public interface CoreLibInitializer {
    void init(InitCallback callback);
}
