package app.logs.ui;

/**
 * EmptyLogsCallbacks implements this with methods that do nothing.
 */
public interface LogsCallbacks {
    /**
     * When user input text changes.
     */
    void onTextChanged(String text);

    /**
     * On "Submit" button pressed.
     */
    void onSubmit();
}
