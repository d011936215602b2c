/*
 * Callback receiving a channel id and a message when a reader reports an exception.
 */
package vpn;

public interface ReaderExceptionListener {
    void onReaderException(int channelId, String message);
}
