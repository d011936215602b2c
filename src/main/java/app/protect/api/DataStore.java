package app.protect.api;

/**
 * The worker graph's data store binding (AppComponent's reporterProvider, built by
 * ReporterModule). AppProtectImpl only keeps it in a field; no member of it is called.
 */
public final class DataStore {
}
