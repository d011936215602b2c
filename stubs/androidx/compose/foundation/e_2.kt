// Stand-in for androidx.compose.foundation.ClickableKt under its obfuscated name: Java cannot call the mangled clickable$default overloads.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class e_2 private constructor() {
    companion object {
        /** ClickableKt.clickable-O2vRcR0$default: a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("f")
        fun f(
            modifier: Modifier,
            interactionSource: MutableInteractionSource?,
            indication: Indication?,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            onClick: () -> Unit,
            mask: Int,
            unused: Any?,
        ): Modifier = modifier.clickable(
            interactionSource,
            indication,
            if (mask and 4 != 0) true else enabled,
            if (mask and 8 != 0) null else onClickLabel,
            if (mask and 16 != 0) null else role,
            onClick,
        )

        /** ClickableKt.clickable-oSLSa3U$default: a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("h")
        fun h(
            modifier: Modifier,
            enabled: Boolean,
            onClickLabel: String?,
            role: Role?,
            interactionSource: MutableInteractionSource?,
            onClick: () -> Unit,
            mask: Int,
            unused: Any?,
        ): Modifier = modifier.clickable(
            if (mask and 1 != 0) true else enabled,
            if (mask and 2 != 0) null else onClickLabel,
            if (mask and 4 != 0) null else role,
            if (mask and 8 != 0) null else interactionSource,
            onClick,
        )
    }
}
