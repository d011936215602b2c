package zenrolor;

/**
 * Watches the network for changes between start() and stop().
 */
public interface ConnectivityWatcher {
    void start();

    void stop();
}
