// Stand-in for the obfuscated androidx.compose.runtime.j5_2 (Updater): its members are inline-class mangled (constructor-impl, set-impl), so Java reaches them here.
@file:JvmName("j5_2")

package androidx.compose.runtime

/** Updater.constructor-impl: an Updater is its Composer. */
fun a(composer: Composer): Composer = composer

/** Updater.set-impl: the same body as Updater.set. */
fun <T, V> b(composer: Composer, value: V, block: T.(V) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
