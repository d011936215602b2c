// Stand-in for Compose's Dp under its obfuscated name: m = constructor-impl, which is the float value itself.
@file:JvmName("h_2")

package j3

fun m(value: Float): Float = value
