package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning

/**
 * Whether the URL filtering policy lets the scanned link through: allowed, blocked, or in a blocked
 * category while filtering is not running (so not enforced).
 */
enum class RestrictedState {
    ALLOWED,
    RESTRICTED,
    RESTRICTED_BUT_NOT_ENFORCED
}
