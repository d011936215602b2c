package com.gallarix.core.model.urlf

import java.util.Collections

/**
 * A missing list defaults to empty rather than null.
 */
data class UrlfDownloadPrevention(val blacklist: List<String> = Collections.emptyList(), val whitelist: List<String> = Collections.emptyList())
