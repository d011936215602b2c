package app.billing

/**
 * Outcome of a Play Billing call. Kotlin form of the decompiled Result.java (which stays pending):
 * the Kotlin callers return a Failure wherever any Result is expected, which needs the covariant
 * Result<out T> with Failure : Result<Nothing>, and pass the reason as internalMessage.
 */
sealed interface Result<out T> {

    /**
     * Carries a string resource for the user, whether the user canceled, and a diagnostic reason
     * text.
     */
    data class Failure(
        val messageRes: Int,
        val isUserCanceled: Boolean = false,
        val internalMessage: String = "",
    ) : Result<Nothing> {
        /** The callers read the reason text under this name (Result.java's getReason). */
        val reason: String get() = internalMessage
    }

    /**
     * The value may be null. equals and hashCode treat it as an ordinary value, and null hashes to
     * 0.
     */
    data class Success<out T>(val value: T) : Result<T>
}
