// Stand-in for the obfuscated androidx.compose.runtime.j5_2 (Updater): its members are inline-class mangled (constructor-impl, set-impl), so Java reaches them here.
@file:JvmName("j5_2")

package androidx.compose.runtime

/** Updater.constructor-impl: an Updater is its Composer. */
fun a(composer: Composer): Composer = composer

/** Updater.set-impl. */
fun <T, V> b(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
