// Stand-in for androidx.compose.runtime.Updater under its R8 name (j5_2): its inline-class members, which Java cannot call.
package androidx.compose.runtime

object j5_2 {
    /** Updater.constructor-impl: an Updater wraps the composer it is built from. */
    @JvmStatic fun a(composer: Composer): Composer = composer

    /** Updater.set-impl: sets value on the node when inserting or when it changed. */
    @JvmStatic fun <T, V> b(composer: Composer, value: V, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
