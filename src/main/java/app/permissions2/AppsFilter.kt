package app.permissions2

/** Which permission rows the overview lists: all of them, or only those some app holds. */
enum class AppsFilter { ALL, NOT_EMPTY }
