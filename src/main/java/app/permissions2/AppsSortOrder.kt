package app.permissions2

/** Order of the overview rows: by permission name, or by how many apps hold it (most first). */
enum class AppsSortOrder { SORT_BY_A_Z, SORT_BY_COUNT }
