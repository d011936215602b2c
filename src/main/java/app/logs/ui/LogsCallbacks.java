package app.logs.ui;

/**
 * EmptyLogsCallbacks implements this with methods that do nothing.
 */
public interface LogsCallbacks {
    /**
     * On "Submit" button pressed, with the user's text.
     */
    void onSubmitClicked(String text);

    /**
     * When the error dialog is dismissed.
     */
    void onErrorDismissed();
}
