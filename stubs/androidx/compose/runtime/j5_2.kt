// Stand-in for Compose's Updater under its obfuscated name: a = constructor-impl (the composer itself), b = set-impl.
@file:JvmName("j5_2")

package androidx.compose.runtime

fun a(composer: Composer): Composer = composer

fun <T, V> b(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
