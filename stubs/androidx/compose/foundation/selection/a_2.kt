// Stand-in for foundation SelectableKt under its obfuscated name: d = Modifier.selectable(selected, enabled, role,
// interactionSource, onClick) with defaults (bits 1-3), mangled for Java.
@file:JvmName("a_2")

package androidx.compose.foundation.selection

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@JvmName("d")
fun d(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
    mask: Int,
    marker: Any?,
): Modifier = modifier.selectable(
    selected = selected,
    enabled = if (mask and 2 != 0) true else enabled,
    role = if (mask and 4 != 0) null else role,
    interactionSource = if (mask and 8 != 0) null else interactionSource,
    onClick = onClick,
)
