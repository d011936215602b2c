// Stand-in for androidx.compose.foundation.ClickableKt under its R8 name (e_2): clickable(...) with the $default mask, whose JVM name is mangled.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object e_2 {
    /** clickable(enabled, onClickLabel, role, interactionSource, onClick) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("h")
    fun h(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, interactionSource: MutableInteractionSource?,
          onClick: () -> Unit, mask: Int, marker: Any?): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            interactionSource = if (mask and 8 != 0) null else interactionSource,
            onClick = onClick,
        )
}
