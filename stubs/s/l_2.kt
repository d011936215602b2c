// Stand-in for the obfuscated s.l_2 (androidx.compose.animation.core.AnimationSpecKt): infiniteRepeatable-9IiC70o takes a StartOffset and is inline-class mangled.
@file:JvmName("l_2")

package s

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable

/** infiniteRepeatable with the default start offset. */
fun <T> e(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode): InfiniteRepeatableSpec<T> =
    infiniteRepeatable(animation, repeatMode)
