// Forwarder for androidx.compose.animation.AnimationModifierKt.animateContentSize with its default arguments: the compiled $default bridge is synthetic and its default spring needs inline-class values Java cannot build.
@file:JvmName("AnimationModifierDefaults")

package androidx.compose.animation

import androidx.compose.ui.Modifier

fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()
