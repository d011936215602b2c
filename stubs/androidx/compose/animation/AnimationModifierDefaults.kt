// Forwarder for androidx.compose.animation.AnimationModifierKt.animateContentSize with its default arguments: the compiled $default bridge is synthetic and its default spring needs inline-class values Java cannot build.
package androidx.compose.animation

import androidx.compose.ui.Modifier

class AnimationModifierDefaults private constructor() {
    companion object {
        /** animateContentSize() with the default spring and no finished listener. */
        @JvmStatic
        fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()
    }
}
