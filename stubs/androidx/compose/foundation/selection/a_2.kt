// Stand-in for androidx.compose.foundation.selection.SelectableKt under its R8 name (a_2): selectable(...) with the $default mask, whose JVM name is mangled.
package androidx.compose.foundation.selection

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object a_2 {
    /** selectable(selected, enabled, role, interactionSource, onClick) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("d")
    fun d(modifier: Modifier, selected: Boolean, enabled: Boolean, role: Role?, interactionSource: MutableInteractionSource?,
          onClick: () -> Unit, mask: Int, marker: Any?): Modifier =
        modifier.selectable(
            selected = selected,
            enabled = if (mask and 2 != 0) true else enabled,
            role = if (mask and 4 != 0) null else role,
            interactionSource = if (mask and 8 != 0) null else interactionSource,
            onClick = onClick,
        )
}
