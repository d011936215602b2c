package scans;

/**
 * Something the SDK holds state for that a reset clears (the app list collector, the ARP records of
 * the poisoning detector).
 */
public interface Scannable {
    void onReset();
}
