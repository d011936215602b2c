package app.logs.ui;

import app.core.AppUtils;
import app.logging.LogCollector;

/** Field setters for SendLogsViewModel. */
public final class SendLogsFieldSetters {
    /** Sets {@link SendLogsViewModel#utils} field. */
    public static void setScreenNavigator(
            SendLogsViewModel viewModel,
            AppUtils appUtils
    ) {
        // Sets the utils field, despite the method name; appUtils is not checked.
        viewModel.utils = appUtils;
    }

    /** Sets {@link SendLogsViewModel#zaLogsManager} field. */
    public static void setDataSource(
            SendLogsViewModel viewModel,
            LogCollector logsManager
    ) {
        // Sets the zaLogsManager field, despite the method name; the value is not checked.
        viewModel.zaLogsManager = logsManager;
    }
}
