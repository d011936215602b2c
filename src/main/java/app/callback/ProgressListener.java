/*
 * Callback pair that reports integer progress updates and then a single finish notice.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(int i);

    void onFinished();
}
