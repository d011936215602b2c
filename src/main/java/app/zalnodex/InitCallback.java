package app.zalnodex;

/**
 * Result callback of a CoreLibInitializer: true once the component is up, false if it cannot start.
 * SdkManager reports through onInitResult and UrlFilteringManager through onComplete; both forward
 * to setInitialized.
 */
public interface InitCallback {
    void setInitialized(boolean initialized);

    default void onInitResult(boolean initialized) {
        setInitialized(initialized);
    }

    default void onComplete(boolean initialized) {
        setInitialized(initialized);
    }
}
