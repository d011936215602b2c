// Stand-in for androidx.compose.runtime.Updater under its obfuscated name: Java cannot call the inline class's constructor-impl and set-impl.
package androidx.compose.runtime

class j5_2 private constructor() {
    companion object {
        /** Updater.constructor-impl(Composer): an Updater is its Composer on the JVM. */
        @JvmStatic
        @JvmName("a")
        fun a(composer: Composer): Composer = composer

        /** Updater.set-impl(Composer, value, block) */
        @JvmStatic
        @JvmName("b")
        fun <T, V> b(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
    }
}
