// Stand-in for material3 ColorScheme getters under the obfuscated class name (the getters are mangled for Java):
// E = onSurface, F = onSurfaceVariant, M = primary, a = background, t = onBackground; each returns the packed colour value.
@file:JvmName("g1_2")

package app.compose.internal

import androidx.compose.material3.ColorScheme

fun E(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

fun F(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

fun M(scheme: ColorScheme): Long = scheme.primary.value.toLong()
fun a(scheme: ColorScheme): Long = scheme.background.value.toLong()
fun t(scheme: ColorScheme): Long = scheme.onBackground.value.toLong()
