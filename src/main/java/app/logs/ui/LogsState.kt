package app.logs.ui

/** Progress of collecting the logs for a bug report. */
enum class LogsState { LOADING, READY, ERROR }
